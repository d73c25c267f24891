/*
 * Dialog button handler that checks a user name typed into an EditText and submits it. Empty input
 * and names over six characters get a message through the activity and are not sent. A valid name
 * plays sound 9 and goes, after TextConverter conversion, to GameManager.completeInfo.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;
import android.widget.EditText;

import com.game.cache.TextConverter;
import com.brivira.client.GameManager;
import com.brivira.client.ResultListener;

final class NameInputClickListener implements DialogInterface.OnClickListener {
	final DialogHandler dialogHandler;
	private final EditText nameField;

	NameInputClickListener(DialogHandler handler,
			EditText editText) {
		dialogHandler = handler;
		nameField = editText;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String str = nameField.getText().toString();
		if ((str == null) || (str.equals(""))) {
			dialogHandler.activity.showMessage("不能为空！");
		} else {
			System.out.println(str.length());
			if (str.length() > 6) {
				dialogHandler.activity
						.showMessage("您输入的用户名太长！");
			} else {
				if (GameState.soundEnabled != false)
					GameState.soundPool.play((Integer) GameState.soundIds.get(9), 1.0F,
							1.0F, 0, 0, 1.0F);
				// No listener is passed, so the result of the call is not reported back here.
				GameManager.getInstance().completeInfo(TextConverter.convert(str),
						(ResultListener) null);
			}
		}
	}
}
