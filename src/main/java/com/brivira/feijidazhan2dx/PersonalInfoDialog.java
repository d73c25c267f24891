/*
 * Profile dialog with a custom layout: the constructor only stores the texts and click listeners,
 * and onCreate inflates l_alert_myinfo, fills each view and wires the three buttons, so all values
 * are fixed when the dialog is built. The name sits in an editable EditText (nameEdit); the other
 * fields are read-only TextViews.
 */
package com.brivira.feijidazhan2dx;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class PersonalInfoDialog extends Dialog {
    Context context;
    String titleText;
    String idText;
    String nameText;
    String codeText;
    String rankText;
    String scoreText;

    String leftText;
    View.OnClickListener leftListener;

    String rightText;
    View.OnClickListener rightListener;

    String submitText;
    View.OnClickListener submitListener;

    TextView titleView;
    TextView idView;
    TextView codeView;
    TextView rankView;
    TextView scoreView;

    EditText nameEdit;

    Button leftButton;
    Button rightButton;
    Button submitButton;

    public PersonalInfoDialog(Context context, String title, String id, String name,
                              String code, String rank, String score,
                              String left, View.OnClickListener lefff,
                              String right, View.OnClickListener rri, String submit, View.OnClickListener summii) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.context = context;
        this.titleText = title;
        this.idText = id;
        this.nameText = name;
        this.codeText = code;
        // For the exact text 名次：0, rankText stays null, so the rank line shows nothing; any other
        // text is kept as given.
        if (!rank.equals("名次：0"))
            this.rankText = rank;
        scoreText = score;
        this.leftText = left;
        this.leftListener = lefff;
        this.rightText = right;
        this.rightListener = rri;
        this.submitText = submit;
        this.submitListener = summii;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.l_alert_myinfo);
        //标题
        titleView = (TextView) findViewById(R.id.l_alert_dialog_title);
        // onCreate runs on the first show, so the texts stored by the constructor are what appear.
        titleView.setText(titleText);
        // ID
        idView = (TextView) findViewById(R.id.myid);
        idView.setText(idText);
        //姓名
        nameEdit = (EditText) findViewById(R.id.my_name);
        // The stored nickname is only the starting text; edits stay in nameEdit, not in nameText.
        nameEdit.setText(nameText);
        //注册码
        codeView = (TextView) findViewById(R.id.my_code);
        codeView.setText(codeText);
        //名次
        rankView = (TextView) findViewById(R.id.my_mingci);
        rankView.setText(rankText);
        //积分
        scoreView = (TextView) findViewById(R.id.my_jifen);
        scoreView.setText(scoreText);

        //左侧
        leftButton = (Button) findViewById(R.id.l_alert_dialog_button_left);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(leftListener);
        // An empty left text hides the button with INVISIBLE, which keeps its layout space;
        // DialogHandler code 19 passes "" so the button is hidden there.
        if (leftText.equals("")) {
            leftButton.setVisibility(View.INVISIBLE);
        }
        //右侧
        rightButton = (Button) findViewById(R.id.l_alert_dialog_button_right);
        rightButton.setText(rightText);
        // The right and submit buttons are always visible, with no empty-text check.
        rightButton.setOnClickListener(rightListener);

        //提交
        submitButton = (Button) findViewById(R.id.my_submit);
        submitButton.setText(submitText);
        submitButton.setOnClickListener(submitListener);
    }
}
