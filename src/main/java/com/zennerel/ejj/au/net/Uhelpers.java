/*
 * Keeps the logged-in user as one JSON string under a single key in a private preferences file.
 * setUserInfo writes it synchronously with commit(), and getUserInfo parses it with fastjson into
 * a new MUser on every call.
 */
package com.zennerel.ejj.au.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zennerel.ejj.au.model.MUser;

/**
 * 保存登录用户：服务器返回的用户 JSON 原样存入 SharedPreferences，读取时再解析。
 */
public class Uhelpers {
	private static final String PREFS_NAME = "ejj_user";
	private static final String KEY_USER = "user";

	/**
	 * @return 已登录的用户，没有登录时为 null
	 */
	public static MUser getUserInfo(Context context) {
		String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USER, null);
		// A missing key returns null without parsing, which is how "not logged in" is told apart.
		return json == null ? null : JSON.parseObject(json, MUser.class);
	}

	/**
	 * @param json 服务器返回的用户 JSON，null 表示退出登录
	 */
	public static void setUserInfo(Context context, String json) {
		// Storing null removes the key, so the next read returns null.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_USER, json).commit();
	}
}
