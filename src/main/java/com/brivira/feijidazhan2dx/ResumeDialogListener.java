/*
 * Resumes play from a dialog button by setting GameState.resumeFlag, resetting
 * gameWorld.dialogType to -1, then calling the owning activity's onResume directly.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

/**
 * 对话框按钮监听类，点击后恢复游戏
 */
final class ResumeDialogListener implements android.content.DialogInterface.OnClickListener {
	final DialogHandler owner; 

	ResumeDialogListener(DialogHandler dialoghanlder) {
		owner = dialoghanlder;
		
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		GameState.resumeFlag = true;
		LeiDianHDActivity.gameWorld.dialogType =-1;
		owner.activity.onResume();
	}
}
