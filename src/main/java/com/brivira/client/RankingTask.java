/*
 * Requests the ranking with fixed arguments, on the thread loadRanking starts.
 */
package com.brivira.client;

final class RankingTask implements Runnable {
    public final void run() {
        GameManager.client.showRanking(102, 0, "1.0");
    }
}
