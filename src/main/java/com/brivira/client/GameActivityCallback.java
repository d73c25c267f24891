package com.brivira.client;

import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.pojo.activity.GameActivity;
import com.brivira.feijidazhan2dx.GameState;

import java.util.List;

final class GameActivityCallback implements IGameActivityDo {
    final GameManager manager;

    GameActivityCallback(GameManager gamemanager) {
        manager = gamemanager;
    }

    /**
     * Every entry is appended to payRewards, including unknown types, and the add happens
     * before the cast. Types 1 to 5 also raise their ready flag. Nothing is cleared here, so
     * repeated replies add duplicates.
     */
    public final void doGameActivity(List list) {
        System.out.println("doGameActivity--------------");
        for (int i = 0; i < list.size(); i++) {
            GameState.payRewards.add(list.get(i));
            switch (((GameActivity) list.get(i)).getType()) {
            default:
                break;
            case 1:
                GameState.isEventActive = true;
                break;
            case 2:
                GameState.adsShown = true;
                break;
            case 3:
                GameState.activity3Ready = true;
                break;
            case 4:
                GameState.activity4Ready = true;
                break;
            case 5:
                GameState.activity5Ready = true;
                break;
            }
        }
    }
}
