/*
 * Click handler that clears LeiDianHDActivity.isPaused and dismisses the shared screenManager
 * dialog, with no reflection step.
 */
package com.brivira.feijidazhan2dx;

import android.view.View;

/**
 * 关闭对话框监听类
 */
final class CloseSecondDialogListener implements android.view.View.OnClickListener {

	/*** 
	 * 返回操作
	 */
	@Override
	public final void onClick(View v) {
		LeiDianHDActivity.isPaused = false;
		LeiDianHDActivity.screenManager.dismiss();
	}
}
