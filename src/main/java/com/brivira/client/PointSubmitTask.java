/*
 * Submits the stored point through the shared client with 102 and activity type 0, on the thread
 * sendPoint starts.
 */
package com.brivira.client;

final class PointSubmitTask implements Runnable {
    final int point;
    final GameManager manager;

    PointSubmitTask(GameManager gamemanager, int i) {
        manager = gamemanager;
        point = i;
    }

    public final void run() {
        GameManager.client.sumitGamePoint(102, 0, point);
    }
}
