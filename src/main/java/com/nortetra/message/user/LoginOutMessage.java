package com.nortetra.message.user;

import com.nortetra.message.AbstractMessage;

/**
 * Ends the session (3). The server sends no reply.
 */
public final class LoginOutMessage extends AbstractMessage {

	public LoginOutMessage(int userId) {
		super(3);
		put("userId", userId);
	}
}
