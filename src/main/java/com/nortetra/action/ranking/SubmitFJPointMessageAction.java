/*
 * Passes the text of an activity-points reply (id 5 in MessageNum) to the registered
 * ISubmitFJPointDo.
 */
package com.nortetra.action.ranking;

import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.ranking.SubmitFJPointMessage;

/**
 * Reply to points submitted for an activity.
 */
public final class SubmitFJPointMessageAction extends AbstractAction<ISubmitFJPointDo> {
	private static final SubmitFJPointMessageAction instance = new SubmitFJPointMessageAction();

	public static SubmitFJPointMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		// getDo runs before anything is delivered; with no callback registered, the thrown
		// exception drops the reply.
		getDo().doFJPoint(((SubmitFJPointMessage) message).getText());
	}
}
