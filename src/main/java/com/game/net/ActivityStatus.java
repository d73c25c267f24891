/*
 * Fetches the current event details from a server on a background thread and publishes them into
 * GameState. fetchStatus starts a StatusTask, which requests the status URL plus the query built
 * in the constructor and hands the body to handleResult. The parsed values live in static fields,
 * so every instance shares them and they persist between fetches. Until a fetch succeeds, the
 * built-in defaults are what gets published.
 */
package com.game.net;

import android.content.Context;
import android.util.Log;

import com.brivira.client.ServerAddress;
import com.pay.cache.NetworkHelper;
import com.brivira.feijidazhan2dx.GameState;

import org.json.JSONObject;

public final class ActivityStatus {
	Context context = null;
	String appId = null;
	int versionCode = 0;
	static String activityName = "争霸赛";
	static String activityTitle = "精彩争霸敬请期待！！";
	static String activityContent = "";
	static boolean remind = false;
	static boolean hasActivity = false;
	
	public ActivityStatus ( Context context, String appId, int versionCode ) {
		this.context = context;
		this.appId = appId;
		this.versionCode = versionCode;
		// The query carries the app id and version code. For example, appid "x1" and code 5 give
		// "?appid=x1&vcode=5".
		statusQuery = "?appid=" + appId + "&vcode=" + versionCode;
	}
	public static String getActivityContent () {
		return activityContent;
	}
	public static boolean getHasActivity () {
		return hasActivity;
	}
	/* Log */
	boolean logEnabled = true;
	final void log ( String tag, String message ) {
		if ( logEnabled == true && tag != null && message != null )
			Log.v( this + tag, message );
	}
	/* Status Query */
	String statusUrl = ServerAddress.url("http://203.0.113.10/fjdz2/gameactivity.jsp");
	String statusQuery = "";
	public final void fetchStatus () {
		new Thread( new StatusTask( this ) ).start();
	}
	/**
	 * Runs on the fetch thread. Keys are read in order, so a missing key or a bad integer keeps
	 * the fields already read, leaves the later ones at their old values, and leaves
	 * activityLoaded unchanged.
	 */
	protected final void handleResult ( String result ) {
		log( "checkResult", result );
		JSONObject object = NetworkHelper.parseResponse( result );
		if ( object != null ) {
			try {
				activityName = object.getString( "n" );
				log( "activityName" , activityName );
				activityTitle = object.getString( "t" );
				log( "activityTitle" , activityTitle );
				activityContent = object.getString( "c" );
				log( "activityContent" , activityContent );
				remind = object.getInt( "r" ) == 1;
				log( "remind" , remind + "" );
				hasActivity = object.getInt( "h" ) == 1 ? true : false;
				log( "hasActivity" , hasActivity + "" );
				GameState.activityLoaded = true;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		// Runs even when parsing failed, so GameState gets either the new values or the previous
		// ones.
		GameState.activityName = activityName;
		GameState.gameTitle = activityTitle;
		GameState.text = activityContent;
	}
}
