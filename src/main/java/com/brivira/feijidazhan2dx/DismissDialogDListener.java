/*
 * Click handler that only dismisses the shared LeiDianHDActivity.sceneHelper dialog; the paused
 * flag is left unchanged.
 */
package com.brivira.feijidazhan2dx;

import android.view.View;

/**
 * 取消对话框监听类
 */
final class DismissDialogDListener implements android.view.View.OnClickListener {
	DismissDialogDListener(){
		
	}

	/**
	 * 取消对话框
	 */
	@Override
	public final void onClick(View v) {
		LeiDianHDActivity.sceneHelper.dismiss();
	}
}
