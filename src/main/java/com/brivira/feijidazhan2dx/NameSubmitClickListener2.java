/*
 * Submit handler for the nickname box in the screenManager dialog, matching
 * NameSubmitClickListener except that it sends no message 14 first and uses NameSubmitCallback2,
 * which does not update GameState.nickname.
 */
package com.brivira.feijidazhan2dx;

import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;

import com.game.cache.TextConverter;
import com.brivira.client.GameManager;

/**
 * 提交昵称按钮监听类2
 */
final class NameSubmitClickListener2 implements android.view.View.OnClickListener {
	NameSubmitClickListener2(){
		
	}

	/*** 
	 * 监听昵称提交事件
	 */
	@Override
	public final void onClick(View v) {
		LeiDianHDActivity.isPaused = false;
		NameSubmitCallback2 callback = new NameSubmitCallback2(this);
		EditText nameET = (EditText) LeiDianHDActivity.screenManager.findViewById(R.id.my_name);
		String nameString = nameET
				.getText().toString();
		// Valid names are 1 to 8 chars; a valid one is converted by TextConverter before
		// completeInfo, and the outcome arrives later through the callback, not here.
		if(nameString.length()<=8&&nameString.length()>0)
		{			
			GameManager.getInstance().completeInfo(TextConverter.convert(nameString),callback);
		}
		else{
			LeiDianHDActivity.instance.gameHandler
				.sendEmptyMessage(20);
			try {
				Field field = LeiDianHDActivity.screenManager.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为false，表示对话框已关闭
				field.set(LeiDianHDActivity.screenManager, false);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			GameState.loadingPopup.hide();
		}
	}
}
