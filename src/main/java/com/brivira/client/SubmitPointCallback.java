/*
 * Answers every point-submission reply, whatever its int result, by posting empty message 16 to
 * the activity's game handler.
 */
package com.brivira.client;

import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.brivira.feijidazhan2dx.LeiDianHDActivity;

final class SubmitPointCallback implements ISumitGamePointDo {
    final GameManager manager;

    SubmitPointCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void doSumitGamePoint(int i) {
        LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(16);
    }
}
