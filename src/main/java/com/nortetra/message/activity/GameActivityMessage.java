/*
 * Serves as both the activity request and the reader of its reply. The two-argument constructor
 * adds the form fields to send. The no-argument one, which MessageNum uses, adds only msgId and is
 * filled by encode, which appends one GameActivity for each entry in the reply.
 */
package com.nortetra.message.activity;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;
import com.nortetra.pojo.activity.GameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the operator activities (6); needs no login. Reply: int n, n activities (int type,
 * title, content, g1 to g5).
 */
public final class GameActivityMessage extends AbstractMessage {
	/**
	 * Never cleared, so one instance should read exactly one reply.
	 */
	private final List<GameActivity> list = new ArrayList<GameActivity>();

	public GameActivityMessage() {
		super(6);
	}

	public GameActivityMessage(String account, int gameId) {
		this();
		put("account", account);
		put("gameId", gameId);
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		// The count comes first; a count of zero or below gives an empty list. Example: n = 2
		// reads two entries, each one int and seven strings. A body cut short makes the stream
		// throw IOException partway, leaving the entries read so far in the list.
		for (int n = buffer.getInt(); n > 0; n--) {
			int type = buffer.getInt();
			String title = buffer.getString();
			String content = buffer.getString();
			// Every entry has exactly five g strings, read in order into g[0] to g[4].
			String[] g = new String[5];
			for (int i = 0; i < g.length; i++) {
				g[i] = buffer.getString();
			}
			list.add(new GameActivity(type, title, content, g));
		}
	}

	public List<GameActivity> getList() {
		return list;
	}
}
