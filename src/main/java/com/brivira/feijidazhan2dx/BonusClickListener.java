/*
 * Dialog button handler that grants a 160-coin bonus, plays sound 9 when sound is on, clears the
 * dialog flag and redraws the game world.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

final class BonusClickListener implements DialogInterface.OnClickListener {
	BonusClickListener(DialogHandler handler) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (GameState.soundEnabled != false)
			GameState.soundPool.play((Integer) GameState.soundIds.get(9), 1.0F, 1.0F, 0,
					0, 1.0F);
		GameState.coins += 160;
		GameState.dialogShowing = false;
		LeiDianHDActivity.gameWorld.refresh();
	}
}
