package com.nortetra.message;

import com.nortetra.io.IoBuffer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A message of the client protocol. A request goes out as form fields (decodeBody), always with
 * its msgId; a reply comes back as a frame [int length][int msgId][payload] whose payload encode
 * reads.
 */
public abstract class AbstractMessage {
	private final int messageId;
	private final Map<String, String> body = new HashMap<String, String>();

	protected AbstractMessage(int messageId) {
		this.messageId = messageId;
		put("msgId", messageId);
	}

	public int getMessageId() {
		return messageId;
	}

	protected final void put(String name, Object value) {
		body.put(name, value == null ? "" : String.valueOf(value));
	}

	/** The request's form fields. */
	public Map<String, String> decodeBody() {
		return body;
	}

	/** Reads the reply's payload, which follows the message id. */
	public void encode(IoBuffer buffer) throws IOException {
	}
}
