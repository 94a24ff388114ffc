// Stand-in for the Baidu Map SDK's SDKInitializer (the real SDK cannot be had here).
// It only keeps the application context; there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}
}
