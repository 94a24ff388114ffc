package com.zennerel.ejj.au;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.EjjServer;

/** Test support: the stand-in server on a free local port, and waiting for loopj's answers. */
public class TestServer {
	/**
	 * Kept for the life of the JVM, so every test class shares one server and one address.
	 */
	private static EjjServer server;
	/** A closed local port for Urls.SERVER: each request fails with no response body. */
	public static final String UNREACHABLE = "http://127.0.0.1:1/";

	/** Starts the server once and points Urls.SERVER at it (before the app reads it); seeded state each call. */
	public static EjjServer start() throws IOException {
		if (server == null) {
			server = new EjjServer(0, "stubs/data.json");
			// The property is set only when the server is made; later calls only reset(), so the
			// address the app read first stays right.
			System.setProperty("ejj.server", server.url());
		}
		server.reset();
		return server;
	}

	/** Asks the server directly, as the app would: "yxc_Login.ashx?LoginName=...". */
	public static JSONObject call(String request) throws IOException {
		// Needs start() first: while server is still null, server.url() throws a
		// NullPointerException.
		return JSON.parseObject(fetch(server.url() + request));
	}

	/** What the server answers at an address, such as the page that the app hands to WebViewActivity. */
	public static String fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Logs the seeded user 13800000001 in at the server and stores the answer, as a login does. */
	public static MUser login() throws IOException {
		return login("13800000001");
	}

	/** Logs a seeded user (password 123456) in at the server and stores the answer, as a login does. */
	public static MUser login(String loginName) throws IOException {
		// Only the Response member is stored, as the app keeps it for its user.
		String json = call("yxc_Login.ashx?LoginName=" + loginName + "&LoginPwd=123456&tType=AU").getString("Response");
		Uhelpers.setUserInfo(RuntimeEnvironment.getApplication(), json);
		// The user is read back through the app's own code, so the returned MUser is what the app
		// will see.
		return Uhelpers.getUserInfo(RuntimeEnvironment.getApplication());
	}

	/** Idles the main looper until the condition holds: loopj answers on its own thread, then posts to main. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of at least 20 ms each give about ten seconds before the test fails.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Sleeping rather than idling gives loopj's thread time to answer and post to the main
			// looper.
			Thread.sleep(20);
		}
		throw new AssertionError("no answer in time");
	}

	/** From the "me" tab of a new MainActivity, taps a row and returns the intent it starts. */
	public static Intent meRow(int row) {
		// btn_setting switches to the me tab before the row is looked up.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_setting).performClick();
		main.findViewById(row).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** The texts a user sees in a view tree, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// isShown() is false for a view that is hidden itself or under a hidden parent, so such
		// texts are left out, as are empty ones.
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		// Children are visited in order, depth first, so the lines follow the view tree.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
