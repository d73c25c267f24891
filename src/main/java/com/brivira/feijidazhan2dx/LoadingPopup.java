package com.brivira.feijidazhan2dx;

import android.app.ProgressDialog;

/**
 * Holds the "loading" spinner shown while the online ranking is fetched (DialogHandler message
 * 24). The dialog is created there on first use and kept for the next showing.
 */
public final class LoadingPopup {
    public ProgressDialog progressDialog;

    /** Closes the spinner if it was ever shown. */
    public void hide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
