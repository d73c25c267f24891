package com.nortetra.message.ranking;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.UserGamePoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a ranking (2): with a version, the national and regional ranking of the main points;
 * without, the list of one activity type. Reply: a message, int n, n rows (int user id, nickname,
 * int point).
 */
public final class ShowRankingMessage extends AbstractMessage {
	private String msg;
	private final List<UserGamePoint> list = new ArrayList<UserGamePoint>();

	public ShowRankingMessage() {
		super(2);
	}

	public ShowRankingMessage(int userId, int gameId, int type, String version) {
		this();
		put("userId", userId);
		put("gameId", gameId);
		put("type", type);
		if (version != null) {
			put("version", version);
		}
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		msg = buffer.getString();
		for (int n = buffer.getInt(); n > 0; n--) {
			list.add(new UserGamePoint(buffer.getInt(), buffer.getString(), buffer.getInt()));
		}
	}

	public String getMsg() {
		return msg;
	}

	public List<UserGamePoint> getList() {
		return list;
	}
}
