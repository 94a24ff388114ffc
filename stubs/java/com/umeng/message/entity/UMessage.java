// Stand-in for the Umeng push SDK's UMessage: a custom push message (text and extra fields).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

	public String custom;
	public Map<String, String> extra;

	public UMessage(String custom, Map<String, String> extra) {
		this.custom = custom;
		this.extra = extra != null ? new HashMap<String, String>(extra) : new HashMap<String, String>();
	}
}
