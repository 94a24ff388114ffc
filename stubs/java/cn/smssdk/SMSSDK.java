// Stand-in for the SMS verification SDK's SMSSDK (there is no SMS service here).
// Verification is done in cn.smssdk.gui.RegisterPage; no SMS is ever sent.
package cn.smssdk;

import android.content.Context;

public class SMSSDK {

	public static final int RESULT_COMPLETE = -1;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static Context appContext;

	/**
	 * appKey and appSecret are ignored here and nothing checks them; the real SDK uses them to
	 * identify the app to its service.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
		appContext = context.getApplicationContext();
	}

	/** No SMS service: no code is sent. */
	public static void getVerificationCode(String country, String phone, OnSendMessageHandler handler) {
	}
}
