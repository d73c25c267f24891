package com.nortetra.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Read cursor over a reply body: big-endian ints and longs, strings as a u16 length and modified
 * UTF-8 (DataOutputStream.writeUTF on the server).
 */
public final class IoBuffer {
	private final DataInputStream in;

	private IoBuffer(byte[] bytes) {
		in = new DataInputStream(new ByteArrayInputStream(bytes));
	}

	public static IoBuffer allocate(byte[] bytes) {
		return new IoBuffer(bytes);
	}

	public int getInt() throws IOException {
		return in.readInt();
	}

	public long getLong() throws IOException {
		return in.readLong();
	}

	public String getString() throws IOException {
		return in.readUTF();
	}

	public void close() throws IOException {
		in.close();
	}
}
