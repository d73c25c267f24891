package com.nortetra.message.user;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.io.IOException;

/**
 * Completes the player's info, the nickname first (7). Reply: int result (1 = taken), the nickname
 * the server now holds.
 */
public final class CompleteInfoMessage extends AbstractMessage {
	private int result;
	private String nickName;

	public CompleteInfoMessage() {
		super(7);
	}

	public CompleteInfoMessage(int userId, String nickName, int sex, int age, String extra1, String extra2) {
		this();
		put("userId", userId);
		put("nickName", nickName);
		put("sex", sex);
		put("age", age);
		put("extra1", extra1);
		put("extra2", extra2);
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		result = buffer.getInt();
		nickName = buffer.getString();
	}

	public int getResult() {
		return result;
	}

	public String getNickName() {
		return nickName;
	}
}
