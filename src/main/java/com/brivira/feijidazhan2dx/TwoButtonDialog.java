/*
 * Custom dialog with a title, a message and two buttons, built in onCreate from the
 * l_alert_dialog_info layout under the l_alert_dialog_DialogAlert theme. The constructor only
 * stores texts and listeners; views are looked up and filled when the dialog is created, so the
 * view fields stay null until then. Clicks go straight to the given listeners, and nothing here
 * dismisses the dialog.
 */
package com.brivira.feijidazhan2dx;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class TwoButtonDialog extends Dialog {
   String title;
   String message;
   String leftText;
   String rightText;
   View.OnClickListener leftListener;
   View.OnClickListener rightListener;
   TextView titleView;
   Button leftButton;
   Button rightButton;
   Context context;
   TextView messageView;

   public TwoButtonDialog(Context context, String title, String message, String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
      super(context, R.style.l_alert_dialog_DialogAlert);
      this.context = context;
      this.title = title;
      this.message = message;
      this.leftText = leftText;
      this.leftListener = leftListener;
      this.rightText = rightText;
      this.rightListener = rightListener;
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.l_alert_dialog_info);
      this.titleView = (TextView)this.findViewById(R.id.l_alert_dialog_title);
      this.titleView.setText(this.title);
      this.messageView = (TextView)this.findViewById(R.id.l_alert_dialog_msg);
      this.messageView.setText(this.message);
      this.leftButton = (Button)this.findViewById(R.id.l_alert_dialog_button_left);
      this.leftButton.setText(this.leftText);
      this.leftButton.setOnClickListener(this.leftListener);
      // An empty left label hides the left button with visibility 4 (INVISIBLE), which keeps its
      // space in the layout; leftText must be non-null because equals is called on it. The right
      // button is shown whatever its text.
      if(this.leftText.equals("")) {
         this.leftButton.setVisibility(4);
      }

      this.rightButton = (Button)this.findViewById(R.id.l_alert_dialog_button_right);
      this.rightButton.setText(this.rightText);
      this.rightButton.setOnClickListener(this.rightListener);
   }
}
