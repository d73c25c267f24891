/*
 * Wraps MobileAgent session and event reporting around one shared static Context. Either the
 * constructor or resumeSession must set that Context before getVersionName or recordEvent can use
 * it.
 */
package com.game.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.chinaMobile.MobileAgent;

public final class AgentHelper {
	public static Context context = null;
	protected static String versionName = null;
	
	public AgentHelper () {}
	
	public AgentHelper ( Context context ) {
		try {
			AgentHelper.context = context;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads versionName from the package info of the stored context's own package. Returns an
	 * empty string if the package lookup fails.
	 */
	public static String getVersionName () {
		String ver = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo( context.getPackageName(), 0 );
			ver = pi.versionName;
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}
		return ver;
	}
	public static void resumeSession ( Context context ) {
		AgentHelper.context = context;
		MobileAgent.onResume( context );
	}
	public static void recordEvent ( String eventid ) {
		MobileAgent.onEvent( context, eventid );
	}
	public static void pauseSession ( Context context ) {
		MobileAgent.onPause( context );
	}
}
