/*
 * Handles the MAC login reply: any value other than -1 becomes loginDate as epoch milliseconds and
 * marks GameManager logged in and connected, while -1 leaves all state unchanged.
 */
package com.brivira.client;

import com.nortetra.doAction.user.ILoginMacDo;

import java.util.Date;

final class LoginCallback implements ILoginMacDo {
    final GameManager manager;

    LoginCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void doLoginMac(long l) {
        if (l != -1L) {
            GameManager.loginDate = new Date(l);
            System.out.println((new StringBuilder()).append(GameManager.loginDate).append("\u767B\u9646\u6210\u529F").toString());
            GameManager.loggedIn = true;
            GameManager.disconnected = false;
        }
    }
}
