package com.nortetra.message.ranking;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.io.IOException;

/**
 * Submits points (4) for activity type 0 (the main ranking) or an activity. Reply to type 0: int
 * result (1 = stored); an activity's reply is a SubmitFJPointMessage.
 */
public final class SumitGamePointMessage extends AbstractMessage {
	private int result;

	public SumitGamePointMessage() {
		super(4);
	}

	public SumitGamePointMessage(int userId, int gameId, int activityType, int point) {
		this();
		put("userId", userId);
		put("gameId", gameId);
		put("activityType", activityType);
		put("point", point);
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		result = buffer.getInt();
	}

	public int getResult() {
		return result;
	}
}
