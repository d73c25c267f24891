package com.nortetra.message.apk;

import com.nortetra.message.AbstractMessage;

import java.io.File;

/**
 * Asks for a resource file (35), resumed from the size already on disk. The reply's bytes are
 * appended to the file at filePath.
 */
public final class DownloadResourcesMessage extends AbstractMessage {
	private final String filePath;
	private final int fileSize;
	private File file;

	public DownloadResourcesMessage(String filePath, int fileSize) {
		super(35);
		this.filePath = filePath;
		this.fileSize = fileSize;
		put("fileSize", fileSize);
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
