/*
 * Clears GameClient's user before telling the registered IDroppedDo that the session is gone.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;

/**
 * The server dropped the session: the user is forgotten and the game told.
 */
public final class DroppedMessageAction extends AbstractAction<IDroppedDo> {
	private static final DroppedMessageAction instance = new DroppedMessageAction();

	public static DroppedMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		// The user is forgotten before getDo can throw, so a missing callback still leaves later
		// requests sending -1 as the user id.
		GameClient.getInstance().setUser(null);
		getDo().doDropped();
	}
}
