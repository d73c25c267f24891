/*
 * Second nickname-result handler: it logs and hides the loading popup like NameSubmitCallback, but
 * on code 0 only sends message 21, leaving GameState.nickname unchanged.
 */
package com.brivira.feijidazhan2dx;

import android.util.Log;

import com.brivira.client.ResultListener;

/**
 * 昵称提交回调函数2
 */
final class NameSubmitCallback2 implements ResultListener {
    final NameSubmitClickListener2 parentListener;
    NameSubmitCallback2(NameSubmitClickListener2 listener) {
	parentListener = listener;
    }

    @Override
    public final void onResult(String result, int code) {
	Log.w("msg", result + "--" + code);
	GameState.loadingPopup.hide();
	if(code==0)
	{
		LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(21);
	}
    }
}
