/*
 * View click handler that unpauses the game by clearing LeiDianHDActivity.isPaused, then dismisses
 * the shared resourceLoader dialog.
 */
package com.brivira.feijidazhan2dx;

import android.view.View;

/**
 * 关闭对话框监听类
 */
final class CloseDialogListener implements android.view.View.OnClickListener {
	CloseDialogListener(){
		
	}

	/*** 
	 * 返回操作
	 */
	@Override
	public final void onClick(View v) {
		LeiDianHDActivity.isPaused = false;
		LeiDianHDActivity.resourceLoader.dismiss();
	}
}
