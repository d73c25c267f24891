/*
 * Receives the text returned after a point submission, logs it, and stores it in
 * GameState.fjMessage before raising fjMessageReady, so a reader that sees the flag finds the
 * text.
 */
package com.brivira.client;

import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.brivira.feijidazhan2dx.GameState;

final class FJPointCallback implements ISubmitFJPointDo {
    final GameManager manager;

    FJPointCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void doFJPoint(String s) {
        System.out.println((new StringBuilder()).append("\u63D0\u4EA4\u63D0\u793A\uFF1A").append("-").append(s).toString());
        GameState.fjMessage = s;
        GameState.fjMessageReady = true;
    }
}
