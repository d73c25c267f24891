package com.nortetra.message.ranking;

import com.nortetra.io.IoBuffer;
import com.nortetra.message.AbstractMessage;

import java.io.IOException;

/**
 * The server's reply (5) to points submitted for an activity: a text about the entry.
 */
public final class SubmitFJPointMessage extends AbstractMessage {
	private String text;

	public SubmitFJPointMessage() {
		super(5);
	}

	@Override
	public void encode(IoBuffer buffer) throws IOException {
		text = buffer.getString();
	}

	public String getText() {
		return text;
	}
}
