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
     * msg is ignored and the list replaces rankList as given. GameState.game must be set before a
     * reply arrives.
     */
    public final void doShowRanking(String s, List list) {
        GameState.rankList = list;
        System.out.println((new StringBuilder()).append(GameState.rankList.size()).append("rankingList").toString());
        GameState.game.loadRankData();
    }
}
