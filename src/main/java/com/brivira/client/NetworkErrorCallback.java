/*
 * Forwards client network errors to the game handler as empty message 15, the message a drop also
 * sends; code 3 is ignored, and disconnected is never set here.
 */
package com.brivira.client;

import com.nortetra.doAction.system.INetworkErrorDo;
import com.brivira.feijidazhan2dx.LeiDianHDActivity;

final class NetworkErrorCallback implements INetworkErrorDo {
    final GameManager manager;

    NetworkErrorCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void doNetworkError(int i) {
        if (i != 3) {
            LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(15);
            System.out.println("doNetWorkError");
        }
    }
}
