/*
 * Asks GameManager's shared client for the activity list of the stored string with 102, on the
 * thread loadActivities starts.
 */
package com.brivira.client;

final class ActivityListTask implements Runnable {
    final String account;
    final GameManager manager;

    ActivityListTask(GameManager gamemanager, String s) {
        manager = gamemanager;
        account = s;
    }

    public final void run() {
        GameManager.client.getActivityList(account, 102);
    }
}
