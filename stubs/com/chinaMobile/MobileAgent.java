// Stand-in for China Mobile's analytics SDK (com.chinaMobile.MobileAgent): the real one sends
// session and event reports to the carrier; this one only writes them to the log.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public final class MobileAgent {
	private static final String TAG = "MobileAgent";

	private MobileAgent() {
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session resumed");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session paused");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
