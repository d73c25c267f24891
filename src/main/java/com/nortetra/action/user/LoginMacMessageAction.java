package com.nortetra.action.user;

import com.nortetra.GameClient;
import com.nortetra.action.AbstractAction;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.exception.NoInitDoActionException;
import com.nortetra.message.AbstractMessage;
import com.nortetra.message.user.LoginMacMessage;

/**
 * Login reply: keeps the user the server sent (unless the login was refused), then reports the
 * server time.
 */
public final class LoginMacMessageAction extends AbstractAction<ILoginMacDo> {
	private static final LoginMacMessageAction instance = new LoginMacMessageAction();

	public static LoginMacMessageAction getInstance() {
		return instance;
	}

	@Override
	public void doAction(AbstractMessage message) throws NoInitDoActionException {
		LoginMacMessage reply = (LoginMacMessage) message;
		if (reply.getServerTime() != -1) {
			GameClient.getInstance().setUser(reply.getUser());
		}
		getDo().doLoginMac(reply.getServerTime());
	}
}
