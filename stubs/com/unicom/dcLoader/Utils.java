/*
 * Stand-in, not the real thing: China Unicom's SDK loader, which is absent. initSDK loads
 * nothing and reports the set-up as done to the listener.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	private static Utils instance;

	public interface InitListener {
		void onInitFinished(int code, String message);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, InitListener listener) {
		listener.onInitFinished(0, "");
	}
}
