/*
 * Static helpers: one makes the status bar translucent on newer Android versions, and the other
 * sorts a string's characters.
 */
package com.zennerel.ejj.au.instrument;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import java.util.Arrays;

public class Common {

	/**
	 * 透明状态栏
	 */
	public static void systemBarTint(Activity activity) {
		// FLAG_TRANSLUCENT_STATUS exists from KitKat on; older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 选项字母按顺序排列，如 "CA" 得 "AC"
	 */
	public static String mySort(String letters) {
		char[] chars = letters.toCharArray();
		// Sorts by char code and keeps duplicates: "BAB" gives "ABB", and uppercase letters come
		// before lowercase.
		Arrays.sort(chars);
		return new String(chars);
	}
}
