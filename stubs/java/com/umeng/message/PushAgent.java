// Stand-in for the Umeng push SDK's PushAgent (there is no push service here).
// One agent per process. A push is delivered by calling dispatchMessage(Context, UMessage),
// the way the real service hands a custom message to the app's UmengMessageHandler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

	private static PushAgent instance;

	private boolean enabled;
	private UmengMessageHandler messageHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	/**
	 * Only sets a flag; the real agent also registers the device for pushes.
	 */
	public void enable() {
		enabled = true;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	/** Delivers a custom push message to the handler; pushes reach only an enabled agent. */
	public void dispatchMessage(Context context, UMessage msg) {
		if (enabled && messageHandler != null) {
			messageHandler.dealWithCustomMessage(context, msg);
		}
	}
}
