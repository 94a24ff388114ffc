/*
 * A static wrapper around one shared AsyncHttpClient. get and post put Urls.SERVER in front of the
 * relative path and hand the params and handler straight to loopj, which calls the handler back
 * asynchronously.
 */
package com.zennerel.ejj.au.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.client.protocol.RequestProxyAuthentication;
import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;

/**
 * 服务器接口的客户端：相对地址（如 "yxc_Login.ashx"）接在 Urls.SERVER 之后。
 */
public class EjjRestClient {
	/**
	 * One client, and so one HttpContext, serves the whole process; the static block below changes
	 * its interceptors once, before any request.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// 所有请求共用一个 HttpContext，代理认证拦截器会从中读到另一个请求已释放的连接
		// （"Connection has been shut down"）；这里不走代理，去掉它
		((AbstractHttpClient) client.getHttpClient()).removeRequestInterceptorByClass(RequestProxyAuthentication.class);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Urls.SERVER is read on every call, so a change takes effect from the next request. No slash
	 * is inserted: a SERVER ending in '/' plus "a.ashx" gives .../a.ashx.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return Urls.SERVER + relativeUrl;
	}
}
