/*
 * Revives the player from a dialog button: it spends 50 coins, marks the player revived, refills
 * lifeValues[0] to fullLife, plays sound 9 when sound is on, saves state, shows the purchase
 * message and clears dialogShowing.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 复活对话框按钮监听类
 */
final class ReviveDialogListener implements android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;

	ReviveDialogListener(DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		GameState.coins -= 50;
		GameState.revived = true;
		GameState.lifeValues[0] = GameState.fullLife;
		if (GameState.soundEnabled)
			GameState.soundPool.play((Integer) GameState.soundIds
					.get(9), 1.0F, 1.0F, 0, 0,
					1.0F);
		LeiDianHDActivity.gameWorld.saveState();
		owner.activity.showPurchaseSuccess();
		GameState.dialogShowing = false;
	}
}
