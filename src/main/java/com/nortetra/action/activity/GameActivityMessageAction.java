/*
 * Forwards an activity-list reply to the registered IGameActivityDo by casting the message to
 * GameActivityMessage and passing on its list.
 */
package com.nortetra.action.activity;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.activity.GameActivityMessage;

/**
 * Activity list reply.
 */
public final class GameActivityMessageAction extends AbstractAction<IGameActivityDo> {
	private static final GameActivityMessageAction instance = new GameActivityMessageAction();

	public static GameActivityMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		// getDo throws when nothing is registered, so the list is then never delivered.
		getDo().doGameActivity(((GameActivityMessage) message).getList());
	}
}
