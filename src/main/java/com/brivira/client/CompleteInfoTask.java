/*
 * Calls completeInfo on the shared client with the stored string and fixed values, on the thread
 * GameManager.completeInfo starts.
 */
package com.brivira.client;

final class CompleteInfoTask implements Runnable {
    final String account;
    final GameManager manager;

    CompleteInfoTask(GameManager gamemanager, String s) {
        manager = gamemanager;
        account = s;
    }

    public final void run() {
        GameManager.client.completeInfo(account, 0, 18, "", "");
    }
}
