/*
 * Logs the shared client out on a worker thread, but only when the client holds a user.
 */
package com.brivira.client;

final class LogoutTask implements Runnable {
    final GameManager manager;

    LogoutTask(GameManager gamemanager) {
        manager = gamemanager;
    }

    public final void run() {
        if (GameManager.client.getUser() != null) {
            GameManager.client.loginOut();
        }
    }
}
