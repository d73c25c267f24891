package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * Dialog button handler that only resets GameState.clearFlag to false and leaves the dialog flag
 * unchanged.
 */
final class ClearFlagClickListener implements DialogInterface.OnClickListener {
	ClearFlagClickListener(DialogHandler handler) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		GameState.clearFlag = false;
	}
}
