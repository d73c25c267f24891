package com.brivira.client;

import com.nortetra.doAction.user.ICompleteInfoDo;
import com.brivira.feijidazhan2dx.GameState;

final class CompleteInfoCallback implements ICompleteInfoDo {
    final ResultListener callback;
    final GameManager manager;

    CompleteInfoCallback(GameManager gamemanager, ResultListener resultlistener) {
        manager = gamemanager;
        callback = resultlistener;
    }

    /**
     * With gameState 44, result 1 reports code 0, any other result reports -3, and a null
     * listener is skipped. Otherwise the result is ignored and rankings reload when either rank is
     * at most 10. An unranked 0 also counts.
     */
    public final void doCompleteInfo(int i) {
        if (GameState.gameState == 44) {
            if (i == 1) {
                GameState.nicknameReady = true;
                if (callback != null) {
                    callback.onResult("\u4FEE\u6539\u6210\u529F", 0);
                }
            } else if (callback != null) {
                callback.onResult("\u4FEE\u6539\u5931\u8D25", -3);
            }
        } else {
            GameState.nicknameReady = true;
            if (GameState.regionalRank <= 10 || GameState.nationalRank <= 10) {
                GameManager.loadRanking();
            }
        }
    }
}
