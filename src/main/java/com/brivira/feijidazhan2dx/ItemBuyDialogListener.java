/*
 * Dialog button that buys items: it plays sound 9 when sound is on, takes 20 coins and adds 4
 * bombs, clears dialogShowing, saves state, then has the owning handler's activity show the
 * purchase success message.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 道具购买对话框监听类
 */
final class ItemBuyDialogListener implements android.content.DialogInterface.OnClickListener {
	final DialogHandler owner;
	
	ItemBuyDialogListener(DialogHandler dialoghanlder) {
		owner = dialoghanlder;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		if (GameState.soundEnabled)
			GameState.soundPool.play((Integer) GameState.soundIds.get(9),
					1.0F, 1.0F, 0, 0, 1.0F);
		GameState.coins -= 20;
		GameState.bombCount += 4;
		GameState.dialogShowing = false;
		LeiDianHDActivity.gameWorld.saveState();
		owner.activity.showPurchaseSuccess();
	}
}
