/*
 * Receives the result of a nickname submission: it logs the result and code, hides the loading
 * popup, and on code 0 copies the nickname of GameManager's current user into GameState and sends
 * message 21 to the game handler.
 */
package com.brivira.feijidazhan2dx;

import android.util.Log;

import com.brivira.client.GameManager;
import com.brivira.client.ResultListener;

/**
 * 昵称提交回调函数
 */
final class NameSubmitCallback implements ResultListener {
    final NameSubmitClickListener parentListener;
    NameSubmitCallback(NameSubmitClickListener listener) {
	parentListener = listener;
    }

    @Override
    public final void onResult(String result, int code) {
	Log.w("msg", result + "--" + code);
	GameState.loadingPopup.hide();
	if(code==0)
	{
		GameState.nickname = GameManager.getInstance().getUser().getNickname();
		LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(21);
	}
    }
}
