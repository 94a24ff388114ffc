// Stand-in for the agoo push client's BaseRegistrar (used by Umeng push for the device token).
// The token is a random UUID made on first use and kept in SharedPreferences, so it stays
// the same for the whole install.
package org.android.agoo.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class BaseRegistrar {

	private static final String PREFS = "agoo_registrar";
	private static final String KEY = "registration_id";

	public static synchronized String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY, id).commit();
		}
		return id;
	}
}
