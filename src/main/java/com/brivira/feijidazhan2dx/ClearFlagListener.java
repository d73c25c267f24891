/*
 * Dialog click handler that only resets GameState.dialogShowing to false, letting game code that
 * checks the flag carry on as if no dialog were open.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 对话框监听类
 * 
 */
final class ClearFlagListener implements
		android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;

	ClearFlagListener(DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(
			final DialogInterface dialog,
			final int which) {
		GameState.dialogShowing = false;
	}
}
