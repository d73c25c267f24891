package com.nortetra.message.user;

import com.nortetra.message.AbstractMessage;

/**
 * The server's answer to a request from a session it does not know (8); no payload.
 */
public final class DroppedMessage extends AbstractMessage {

	public DroppedMessage() {
		super(8);
	}
}
