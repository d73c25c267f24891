/*
 * Handler holding a LogActivity; handleMessage ignores every message, while posted Runnables still
 * run.
 */
package com.brivira.feijidazhan2dx;

import android.os.Handler;
import android.os.Message;

final class LogHandler extends Handler {
	final LogActivity activity;

	LogHandler(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 不处理任何消息
	}
}
