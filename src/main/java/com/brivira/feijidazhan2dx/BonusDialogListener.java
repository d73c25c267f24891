/*
 * Dialog button handler that trades 20 coins for 5 supply items, saves the game state, plays sound
 * 9 when sound is on, and clears the dialogShowing flag.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 奖励对话框按钮监听类
 * 
 */
final class BonusDialogListener implements android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;

	BonusDialogListener(final DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		GameState.coins -= 20;
		GameState.supplyCount += 5;
		LeiDianHDActivity.gameWorld.saveState();
		if (GameState.soundEnabled)
			GameState.soundPool.play((Integer) GameState.soundIds
					.get(9), 1.0F, 1.0F, 0, 0,
					1.0F);
		GameState.dialogShowing = false;
	}
}
