package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * Dialog button handler that grants 100 coins, plays sound 9 when sound is on, redraws the game
 * world and then clears the dialog flag.
 */
final class RewardClickListener implements DialogInterface.OnClickListener {
	RewardClickListener(DialogHandler handler) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (GameState.soundEnabled != false)
			GameState.soundPool.play((Integer) GameState.soundIds.get(9), 1.0F, 1.0F, 0,
					0, 1.0F);
		GameState.coins += 100;
		LeiDianHDActivity.gameWorld.refresh();
		GameState.dialogShowing = false;
	}
}
