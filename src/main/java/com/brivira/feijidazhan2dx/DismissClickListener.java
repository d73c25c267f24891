package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * Dialog button handler that only clears GameState.dialogShowing, with no change to coins, time or
 * sound.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	DismissClickListener(DialogHandler handler) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		GameState.dialogShowing = false;
	}
}
