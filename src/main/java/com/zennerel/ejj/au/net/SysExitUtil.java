/*
 * A lazy, process-wide singleton that keeps every Activity passed to addActivity, in insertion
 * order. exit() finishes them all and empties the list; an Activity added twice is finished twice.
 */
package com.zennerel.ejj.au.net;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的界面，exit() 时全部关闭（不结束进程）。
 */
public class SysExitUtil {
	private static SysExitUtil instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static synchronized SysExitUtil getInstance() {
		if (instance == null) {
			instance = new SysExitUtil();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
