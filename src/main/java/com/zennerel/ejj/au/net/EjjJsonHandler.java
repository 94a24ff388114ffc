/*
 * Bridges loopj's JSON failure callback to its String failure callback, so a subclass handles
 * every failure in one override. The response body is dropped, and the String argument carries the
 * Throwable's message.
 */
package com.zennerel.ejj.au.net;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * loopj 把没有响应正文（网络错误、超时）或正文是 JSON 的失败交给 JSONObject 的 onFailure；
 * 这里把它转给页面处理的 onFailure(int, Header[], String, Throwable)，让等待框关掉并提示。
 */
public class EjjJsonHandler extends JsonHttpResponseHandler {

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onFailure(statusCode, headers, throwable.getMessage(), throwable);
	}
}
