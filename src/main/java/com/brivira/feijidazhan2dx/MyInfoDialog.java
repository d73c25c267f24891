/*
 * Shows a player's id, editable name, code, rank and old and new scores, with three buttons whose
 * labels and listeners the caller supplies. The constructor only stores these values. onCreate
 * inflates the layout, looks up each view and fills it from the stored fields, so the view fields
 * are set only once the dialog is created.
 */
package com.brivira.feijidazhan2dx;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class MyInfoDialog extends Dialog {

	Context myContext;
	String myTitle;
	String myId;
	String myName;
	String myCode;
	String myRank;
	String myScore;
	String newMyScore;

	String leftText;

	View.OnClickListener leftListener;

	String rightText;

	View.OnClickListener rightListener;

	String submitText;

	View.OnClickListener submitListener;

	TextView myTitleView;

	TextView idView;

	EditText nameView;

	TextView codeView;

	TextView rankView;

	TextView scoreView;

	TextView newScoreView;

	Button leftView;

	Button rightView;

	Button submitView;

	/**
	 * Argument order matters: newMyScore comes before myScore, unlike the field order.
	 */
	public MyInfoDialog(Context context, String myTitle, String myId,
			String myName, String myCode, String myRank, String newMyScore,
			String myScore,

			String leftText, View.OnClickListener leftListener,

			String rightText, View.OnClickListener rightListener,

			String submitText, View.OnClickListener submitListener

	) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		myContext = context;
		this.myTitle = myTitle;
		this.myId = myId;
		this.myName = myName;
		this.myCode = myCode;
		// A rank of exactly 名次：0 is not stored, leaving myRank null, and that null is what
		// onCreate later puts into rankView. myRank itself must not be null, because equals is
		// called on it.
		if (!myRank.equals("名次：0")) {
			this.myRank = myRank;
		}
		this.myScore = myScore;
		this.newMyScore = newMyScore;

		this.leftText = leftText;
		this.leftListener = leftListener;

		this.rightText = rightText;
		this.rightListener = rightListener;

		this.submitText = submitText;
		this.submitListener = submitListener;

	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.l_alert_myinfo);
		// 标题
		myTitleView = (TextView) this.findViewById(R.id.l_alert_dialog_title);
		myTitleView.setText(myTitle);
		// myid
		idView = (TextView) this.findViewById(R.id.myid);
		idView.setText(myId);
		// 名字
		nameView = (EditText) this.findViewById(R.id.my_name);
		// Edits the user makes stay in nameView only; myName keeps the value passed in.
		nameView.setText(myName);
		codeView = (TextView) this.findViewById(R.id.my_code);
		codeView.setText(myCode);
		// 名次
		rankView = (TextView) this.findViewById(R.id.my_mingci);
		rankView.setText(myRank);
		// 旧分数
		scoreView = (TextView) this.findViewById(R.id.my_jifen);
		scoreView.setText(myScore);
		// 新分数
		newScoreView = (TextView) this.findViewById(R.id.my_newjifen);
		newScoreView.setText(newMyScore);
		// 左button文字
		leftView = (Button) this.findViewById(R.id.l_alert_dialog_button_left);
		leftView.setText(leftText);
		// 左button监听接口
		leftView.setOnClickListener(leftListener);
		// An empty left label hides the button with INVISIBLE, which keeps its space in the
		// layout; the right and submit buttons are always shown.
		if (leftText.equals("")) {
			leftView.setVisibility(View.INVISIBLE);
		}
		// 右button文字
		rightView = (Button) this
				.findViewById(R.id.l_alert_dialog_button_right);
		rightView.setText(rightText);
		// 右button监听接口
		rightView.setOnClickListener(rightListener);
		submitView = (Button) this.findViewById(R.id.my_submit);
		submitView.setText(submitText);
		submitView.setOnClickListener(submitListener);

	}
}
