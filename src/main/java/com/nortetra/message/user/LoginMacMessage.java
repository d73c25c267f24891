/*
 * Builds the login-by-device-key request (type 1) from a nickname, game id and key, and decodes
 * the reply into a server time and a User. serverTime stays -1 until encode has read a reply.
 */
package com.nortetra.message.user;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.User;

import java.io.IOException;

/**
 * Logs in by device key (1). Reply: long server time (-1 = refused), int user id, nickname, key.
 */
public final class LoginMacMessage extends AbstractMessage {
	private long serverTime = -1;
	private User user;

	public LoginMacMessage() {
		super(1);
	}

	public LoginMacMessage(String nickname, int gameId, String mac) {
		this();
		put("nickname", nickname);
		put("gameId", gameId);
		put("mac", mac);
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		serverTime = buffer.getLong();
		// The reply's int, first string and second string become the User's id, nickname and key,
		// in that order, because Java evaluates constructor arguments left to right.
		user = new User(buffer.getInt(), buffer.getString(), buffer.getString());
	}

	public long getServerTime() {
		return serverTime;
	}

	public User getUser() {
		return user;
	}
}
