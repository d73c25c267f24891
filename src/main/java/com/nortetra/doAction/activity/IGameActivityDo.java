package com.nortetra.doAction.activity;

import java.util.List;

/**
 * Reply to getActivityList: a list of GameActivity.
 */
public interface IGameActivityDo {

	void doGameActivity(List list);
}
