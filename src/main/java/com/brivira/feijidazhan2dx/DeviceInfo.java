package com.brivira.feijidazhan2dx;

import android.content.Context;
import android.os.Build;

/**
 * The device's model and Android version, logged with the app id when payments start.
 */
public final class DeviceInfo {
	public static String getInfo(Context context) {
		return Build.MODEL + "," + Build.VERSION.RELEASE;
	}
}
