/*
 * Initializes the Frontia SDK, then the dcLoader SDK with an SdkInitListener, when the application
 * process starts.
 */
package com.brivira.feijidazhan2dx;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;
import com.unicom.dcLoader.Utils;

public class WoApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs after super.onCreate so the base Application is set up before either SDK starts.
		FrontiaApplication.initFrontiaApplication(getApplicationContext());

		Utils.getInstances().initSDK(this, new SdkInitListener(this));
	}
}
