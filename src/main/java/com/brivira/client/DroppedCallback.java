/*
 * Handles the client's dropped-connection notice by marking GameManager disconnected and posting
 * empty message 15 to the activity's game handler, the message network errors also send.
 */
package com.brivira.client;

import com.nortetra.doAction.user.IDroppedDo;
import com.brivira.feijidazhan2dx.LeiDianHDActivity;

final class DroppedCallback implements IDroppedDo {
    final GameManager manager;

    DroppedCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void doDropped() {
        System.out.println("doDropped");
        GameManager.disconnected = true;
        LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(15);
    }
}
