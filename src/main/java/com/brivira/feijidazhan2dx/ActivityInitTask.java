/*
 * On an AsyncTask worker thread, runs GameManager setup, activity loading and login for the stored
 * nickname, then asks ActivityStatus for status.
 */
package com.brivira.feijidazhan2dx;

import android.os.AsyncTask;

import com.brivira.client.GameManager;
import com.game.net.ActivityStatus;

public final class ActivityInitTask extends AsyncTask
{
	final LeiDianHDActivity activity;
	
	public ActivityInitTask(LeiDianHDActivity instance)
	{
	  super();	
	  activity = instance;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		GameManager manager = GameManager.getInstance();
		manager.registerCallbacks();
		System.out.println("getActivity------------");
		manager.loadActivities(GameState.nickname);
		GameManager.login(GameState.nickname, GameState.deviceId);
		// Reads LogActivity.appId and versionCode, so the values set in LogActivity.onCreate are
		// sent when it ran first.
		new ActivityStatus(activity, LogActivity.appId, LogActivity.versionCode).fetchStatus();
		return null;
	}
}
