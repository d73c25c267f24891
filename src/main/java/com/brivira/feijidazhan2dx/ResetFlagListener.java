/*
 * Dialog button handler whose onClick only sets GameState.dialogShowing to false, regardless of
 * which button was pressed.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 对话框监听类
 * 
 */
final class ResetFlagListener implements
		android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;

	ResetFlagListener(DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(
			DialogInterface dialog, int which) {
		GameState.dialogShowing = false;
	}
}
