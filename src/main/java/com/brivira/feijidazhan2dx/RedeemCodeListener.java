/*
 * Validates the code typed into the dialog's EditText and the device's network state before
 * calling GameState.redeemCode with the owner, the code, the context and the dialog itself. Every
 * branch first sets the superclass field mShowing to false by reflection; a reflection failure is
 * printed and the branch carries on. Empty input or no connection gives a short toast and no
 * redeem call.
 */
package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Handles the redeem-code button: checks for input and network, then hands the code to
 * GameState.redeemCode.
 */
final class RedeemCodeListener implements DialogInterface.OnClickListener {
   final GameState owner;
   final EditText input;
   final Context context;

   RedeemCodeListener(GameState owner, EditText input, Context context) {
      this.owner = owner;
      this.input = input;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Clearing the private mShowing flag keeps the dialog open after the click
      if(!this.input.getText().toString().equals("") && this.input.getText().toString() != null) {
         // Connectivity is checked with the listener's context; when offline the code is not sent.
         if(GameState.isNetworkConnected(this.context)) {
            try {
               Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
               showingField.setAccessible(true);
               showingField.set(dialog, Boolean.valueOf(false));
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            // The code is read from the field again at call time, exactly as typed, with no
            // trimming.
            GameState.redeemCode(this.owner, this.input.getText().toString(), this.context, dialog);
         } else {
            try {
               Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
               showingField.setAccessible(true);
               showingField.set(dialog, Boolean.valueOf(false));
            } catch (Exception ex) {
               ex.printStackTrace();
            }

            Toast.makeText(this.context, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef,\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u65b0\u63d0\u4ea4.", 0).show();
         }
      } else {
         try {
            Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, Boolean.valueOf(false));
         } catch (Exception ex) {
            ex.printStackTrace();
         }

         Toast.makeText(this.context, "\u5151\u6362\u7801\u65e0\u6548\u6216\u4e3a\u7a7a,\u8bf7\u586b\u5199\u6b63\u786e\u7684\u6fc0\u6d3b\u7801.", 0).show();
      }

   }
}
