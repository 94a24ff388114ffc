/*
 * Performs a blocking HTTP GET and returns either the response body or an error marker as one
 * string. The parameters are URL-encoded and appended to the given url, and the caller tells the
 * outcomes apart by the prefix.
 */
package com.zennerel.ejj.au.activity;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class MddHelper {

	/**
	 * 同步 GET 请求，参数接在 url 之后。
	 * @return "ok:"+返回内容，或 "errCode:"+状态码
	 */
	public static String getJsonResp(String url, List<NameValuePair> params) {
		try {
			// Pairs are added straight after url with no separator inserted, so url must already
			// end where the query may start. Each pair ends in '&', which leaves one after the
			// last pair.
			StringBuilder query = new StringBuilder(url);
			for (NameValuePair pair : params) {
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8")).append('&');
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return "errCode:" + status;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return "ok:" + body.toString("UTF-8");
		} catch (IOException e) {
			// An IOException produces a third prefix, "error:", followed by the exception message.
			return "error:" + e.getMessage();
		}
	}
}
