/*
 * Unpauses the game and closes the resourceLoader dialog, first setting its superclass field
 * mShowing to true by reflection.
 */
package com.brivira.feijidazhan2dx;

import android.view.View;

import java.lang.reflect.Field;

/**
 * 关闭对话框监听类
 */
final class CloseEDialogListener implements android.view.View.OnClickListener {

	/*** 
	 * 返回操作
	 */
	@Override
	public final void onClick(View v) {
		LeiDianHDActivity.isPaused = false;
		try {
			Field field = LeiDianHDActivity.resourceLoader.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(LeiDianHDActivity.resourceLoader, true);
			LeiDianHDActivity.resourceLoader.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when the reflection step throws, so the dialog is still dismissed on every
		// path.
		LeiDianHDActivity.resourceLoader.dismiss();
	}
}
