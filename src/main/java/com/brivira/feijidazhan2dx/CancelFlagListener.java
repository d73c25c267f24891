/*
 * Dialog button handler whose only effect is clearing GameState.dialogShowing, so the game stops
 * treating a dialog as open.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 对话框监听类
 * 
 */
final class CancelFlagListener implements android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;

	CancelFlagListener(final DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int duration) {
		GameState.dialogShowing = false;
	}
}
