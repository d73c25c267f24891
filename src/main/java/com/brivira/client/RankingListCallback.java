package com.brivira.client;

import com.nortetra.doAction.ranking.IShowRankingDo;
import com.brivira.feijidazhan2dx.GameState;

import java.util.List;

final class RankingListCallback implements IShowRankingDo {
    final GameManager manager;

    RankingListCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    /**
     * msg is ignored and the list replaces rankingList as given. rankingView must be set before a
     * reply arrives.
     */
    public final void doShowRanking(String s, List list) {
        GameState.rankingList = list;
        System.out.println((new StringBuilder()).append(GameState.rankingList.size()).append("rankingList").toString());
        GameState.rankingView.refreshRanking();
    }
}
