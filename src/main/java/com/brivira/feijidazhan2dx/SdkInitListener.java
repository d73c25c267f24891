package com.brivira.feijidazhan2dx;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

/**
 * Told by the Unicom SDK loader that its set-up ended; the application logs the result.
 */
final class SdkInitListener implements Utils.InitListener {
	final Application application;

	SdkInitListener(Application application) {
		this.application = application;
	}

	@Override
	public void onInitFinished(int code, String message) {
		Log.v("SdkInit", code + "," + message);
	}
}
