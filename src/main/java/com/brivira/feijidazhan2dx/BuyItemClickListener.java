/*
 * Confirm listener for the energy-conversion dialog of DialogHandler code 4: trades 20 coins for 4
 * energy, clears the open-dialog flag, saves, then reports success.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

final class BuyItemClickListener implements DialogInterface.OnClickListener {
    BuyItemClickListener(DialogHandler handler) {
        this.handler = handler;
    }

    final DialogHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 购买能量转换：扣 20 金币
        if (LeiDianHDActivity.gameWorld.soundEnabled) {
            GameState.soundPool.play((Integer) GameState.soundIds.get(9),
                    1.0f, 1.0f, 0, 0, 1.0f);
        }
        // Must match the 20-coin price shown in the message of DialogHandler code 4.
        GameState.coins -= 20;
        GameState.energyCount += 4;
        GameState.dialogShowing = false;
        LeiDianHDActivity.gameWorld.saveState();
        handler.activity.showPurchaseSuccess();
    }
}
