/*
 * Click handler that, on a dialog button press, finds the field mShowing declared on the dialog's
 * superclass by reflection and sets it to true; any reflection failure is printed as a stack trace
 * and the click does nothing else.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogShowListener implements DialogInterface.OnClickListener {
   final GameState owner;

   DialogShowListener(GameState owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Restores the private mShowing flag so the dialog can be dismissed again
      try {
         Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         showingField.setAccessible(true);
         showingField.set(dialog, Boolean.valueOf(true));
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }
}
