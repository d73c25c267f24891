/*
 * Handles the info reply. On result 1, it copies the server's nickname into the user GameClient
 * holds, skipping the copy when no user is logged in. It then reports the result, whatever its
 * value.
 */
package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.CompleteInfoMessage;

/**
 * Info reply: on success the user's nickname becomes the one the server holds, then the result is
 * reported.
 */
public final class CompleteInfoMessageAction extends AbstractAction<ICompleteInfoDo> {
	private static final CompleteInfoMessageAction instance = new CompleteInfoMessageAction();

	public static CompleteInfoMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		CompleteInfoMessage reply = (CompleteInfoMessage) message;
		// The nickname is updated before getDo runs, so the callback already sees the new name.
		// The update still happens even if no callback is registered and the exception follows.
		if (reply.getResult() == 1 && GameClient.getInstance().getUser() != null) {
			GameClient.getInstance().getUser().setNickname(reply.getNickName());
		}
		getDo().doCompleteInfo(reply.getResult());
	}
}
