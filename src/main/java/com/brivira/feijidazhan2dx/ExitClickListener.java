/*
 * Confirm listener of the exit dialog (DialogHandler code 0): logs out through GameManager, clears
 * gameStarted, then calls the activity's static exit.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

import com.brivira.client.GameManager;

final class ExitClickListener implements DialogInterface.OnClickListener {
    ExitClickListener(DialogHandler handler) {
        this.handler = handler;
    }

    final DialogHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出应用
        GameManager.getInstance().logout();
        LeiDianHDActivity.gameStarted = false;
        // Runs last, after the logout and the flag reset.
        LeiDianHDActivity.exit();
    }
}
