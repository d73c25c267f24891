/*
 * Decline listener for the energy-crystal dialog of DialogHandler code 5: it only clears
 * GameState.dialogShowing and charges nothing.
 */
package com.brivira.feijidazhan2dx;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    CancelClickListener2(DialogHandler handler) {
        this.handler = handler;
    }

    final DialogHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameState.dialogShowing = false;
    }
}
