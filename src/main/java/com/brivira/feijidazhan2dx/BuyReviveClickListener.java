package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * Dialog button handler that spends 20 coins to add 2000 to extraTime, then clears the dialog
 * flag, redraws the world and shows the purchase confirmation.
 */
final class BuyReviveClickListener implements DialogInterface.OnClickListener {
	final DialogHandler dialogHandler;

	BuyReviveClickListener(DialogHandler handler) {
		dialogHandler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (GameState.soundEnabled != false)
			GameState.soundPool.play((Integer) GameState.soundIds.get(9), 1.0F, 1.0F, 0,
					0, 1.0F);
		GameState.coins -= 20;
		// Both time fields move by the same 2000, in opposite directions.
		GameState.extraTime = (2000 + GameState.extraTime);
		GameState.remainingTime -= 2000;
		GameState.dialogShowing = false;
		LeiDianHDActivity.gameWorld.refresh();
		dialogHandler.activity.showPurchaseSuccess();
	}
}
