/*
 * Drives the account screens under Robolectric against an EjjServer that setUp starts before each
 * test. Results are checked on the device through toasts, stored users and started intents, and on
 * the server through server.requests, server.db and fresh logins sent by code(). A failed network
 * is produced by tapOffline, which points Urls.SERVER at an unreachable address for one click
 * only. Flows that end in MyApplication.exit() are bracketed by trapExit before the click and
 * expectExit after it, and allowExit lifts the trap after every test. Wherever an outcome depends
 * on an asynchronous server answer, the test waits with TestServer.await.
 */
package com.zennerel.ejj.au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zennerel.ejj.au.activity.AccountAndSafety;
import com.zennerel.ejj.au.activity.CannotLogin2Activity;
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.activity.MeActivity;
import com.zennerel.ejj.au.activity.OpinionActivity;
import com.zennerel.ejj.au.activity.PasswordSettingsActivity;
import com.zennerel.ejj.au.activity.RegisterActivity;
import com.zennerel.ejj.au.activity.SettingsActivity;
import com.zennerel.ejj.au.activity.WebViewActivity;
import com.zennerel.ejj.au.fragment.FragmentMe;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;

import java.lang.ref.WeakReference;
import java.security.Permission;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.EjjServer;

/** The account jobs against the stand-in server: log in, register, reset and change password, log out, profile, feedback, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * The server for the current test. Tests edit its db directly to set up server-side state, and
	 * its requests list records the method and path of each call.
	 */
	private EjjServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
	}

	@After
	public void allowExit() {
		// The trap's checkPermission allows everything, so this reset is permitted. Without it the
		// JVM-wide manager would keep blocking exit in later tests.
		System.setSecurityManager(null);
	}

	/** MyApplication.exit() ends the process as written; the test catches that instead. */
	private static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			// An empty override allows every permission, so installing this manager denies nothing
			// but exit, including the later reset.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Turns the app's System.exit call into an exception thrown on the thread that
				// made the call.
				throw new SecurityException("exit");
			}
		});
	}

	private static void expectExit() {
		// The condition is never true, so this passes only if the trapped exit's SecurityException
		// escapes while await is waiting. The exit must therefore happen during that wait.
		assertThrows(SecurityException.class, () -> TestServer.await(() -> false));
	}

	/**
	 * Sets the text of the EditText with this id and returns the text, so one call both types and
	 * supplies the expected value.
	 */
	private static String type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		return text;
	}

	/**
	 * Takes the next intent the activity started; each call consumes one, so repeated calls see
	 * the following starts.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Sends a raw request through TestServer.call and returns its Code field. In these tests 0
	 * accepts a login, 1 refuses a replaced password, and 100 answers an ended session.
	 */
	private static int code(String request) throws Exception {
		return TestServer.call(request).getIntValue("Code");
	}

	/** Taps a button while the server is out of reach (a closed port), then waits for the wait dialog to close. */
	private static void tapOffline(Activity activity, int button) throws InterruptedException {
		// Relies on the click starting its request before performClick returns. EjjRestClient
		// reads Urls.SERVER at that moment, so restoring it right after the click leaves later
		// requests online.
		String online = Urls.SERVER;
		Urls.SERVER = TestServer.UNREACHABLE;
		try {
			activity.findViewById(button).performClick();
		} finally {
			Urls.SERVER = online;
		}
		// The closing wait dialog marks the failure as handled; callers check the failure toast
		// right after this returns.
		TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logsInWithTheRightPasswordOnly() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_userName, "13800000001");
		// With no password the screen refuses locally, so the toast is read at once without
		// waiting for the server.
		login.findViewById(R.id.btn_loginSubmit).performClick();
		assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_passWord, "wrong");
		tapOffline(login, R.id.btn_loginSubmit);
		assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
		// Online with the wrong password, the toast carries the server's own message and no user
		// is stored.
		login.findViewById(R.id.btn_loginSubmit).performClick();
		TestServer.await(() -> "帐号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Uhelpers.getUserInfo(login));

		type(login, R.id.et_passWord, "123456");
		login.findViewById(R.id.btn_loginSubmit).performClick();
		// A stored user marks the login as done; only then are the started screen and the session
		// checked.
		TestServer.await(() -> Uhelpers.getUserInfo(login) != null);
		assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
		assertNotNull(Uhelpers.getUserInfo(login).getSession());
		// loopj's post sends params in the body, so the recorded entry is only the method and
		// path.
		assertTrue(server.requests.contains("POST /yxc_Login.ashx"));
	}

	@Test
	public void mainActivityLogsTheStoredUserInAgain() throws Exception {
		TestServer.login();
		// The user is renamed on the server only, so the new name can reach the device only
		// through a fresh login answer.
		server.db.getJSONArray("users").getJSONObject(0).put("UserCNname", "李四");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getUserName follows the server's UserCNname here, so MainActivity's login replaced the
		// stored JSON.
		TestServer.await(() -> "李四".equals(Uhelpers.getUserInfo(main).getUserName()));
		// Exactly one login POST is recorded in all, so the re-login is not repeated.
		assertEquals(1, Collections.frequency(server.requests, "POST /yxc_Login.ashx"));
	}

	@Test
	public void registersFromTheLoginScreenThenTheAccountLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.al_tv_register).performClick();
		// The register screen is built from the intent the login screen started, so any extras it
		// passed are present.
		Activity register = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
		type(register, R.id.tv_register_sjh, "13800000001");
		type(register, R.id.tv_register_mm, "abc123");
		type(register, R.id.tv_register_qrmm, "abc124");
		// Mismatched passwords are caught before any request, and the toast is read at once.
		register.findViewById(R.id.but_register).performClick();
		assertEquals("密码与确认密码不符，请重新填写！", ShadowToast.getTextOfLatestToast());

		type(register, R.id.tv_register_qrmm, "abc123");
		// The first number is already registered, and the server answers with its own message.
		register.findViewById(R.id.but_register).performClick();
		TestServer.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

		type(register, R.id.tv_register_sjh, "13900000002");
		tapOffline(register, R.id.but_register);
		assertEquals("注册失败!", ShadowToast.getTextOfLatestToast());
		// Trap exit before the click, because a successful registration ends in an app exit while
		// the response is handled.
		trapExit();
		register.findViewById(R.id.but_register).performClick();
		expectExit();
		// The new account was stored as the logged-in user before the exit.
		assertEquals("13900000002", Uhelpers.getUserInfo(register).getLoginName());
		assertTrue(server.requests.contains("POST /MUserReg.ashx"));
		// The account now exists on the server: a direct login with its password is accepted (0).
		assertEquals(0, code("yxc_Login.ashx?LoginName=13900000002&LoginPwd=abc123"));
	}

	@Test
	public void resetsAForgottenPasswordAfterThePhoneIsVerified() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.al_tv_cannotlogin).performClick();
		// The phone prompt is an AlertDialog whose EditText has the id android.R.id.edit.
		AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) sms.findViewById(android.R.id.edit)).setText("13800000001");
		sms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent toStep2 = next(login);
		assertEquals("13800000001", toStep2.getStringExtra("phone"));

		Activity step2 = Robolectric.buildActivity(CannotLogin2Activity.class, toStep2).setup().get();
		type(step2, R.id.acl_et_newpass, "654321");
		type(step2, R.id.acl_et_newpassaffirm, "654321");
		// An offline submit leaves step two open, so the screen finishes only on success.
		tapOffline(step2, R.id.acl_but_modificationpassword);
		assertFalse(step2.isFinishing());
		step2.findViewById(R.id.acl_but_modificationpassword).performClick();
		TestServer.await(step2::isFinishing);
		assertTrue(server.requests.contains("POST /MUserUpdate.ashx"));
		// The server now refuses the old password (1) and accepts the new one (0).
		assertEquals(1, code("yxc_Login.ashx?LoginName=13800000001&LoginPwd=123456"));
		assertEquals(0, code("yxc_Login.ashx?LoginName=13800000001&LoginPwd=654321"));
	}

	@Test
	public void changesThePasswordFromTheSettings() throws Exception {
		TestServer.login();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.ll_sets_m).performClick();
		Activity change = Robolectric.buildActivity(PasswordSettingsActivity.class, next(settings)).setup().get();
		type(change, R.id.et_ps_ymm, "000000");
		type(change, R.id.et_ps_xmm, "777777");
		type(change, R.id.et_ps_qrxmm, "777777");
		// A wrong current password is refused at once: the stored password is checked with no wait
		// and is unchanged.
		change.findViewById(R.id.but_ps_qd).performClick();
		assertEquals("123456", Uhelpers.getUserInfo(change).getLoginPwd());

		type(change, R.id.et_ps_ymm, "123456");
		tapOffline(change, R.id.but_ps_qd);
		// Offline, this screen's failure toast is "err".
		assertEquals("err", ShadowToast.getTextOfLatestToast());
		change.findViewById(R.id.but_ps_qd).performClick();
		TestServer.await(change::isFinishing);
		assertTrue(server.requests.contains("POST /yxc_UserUpdate.ashx"));
		// The stored user gets the new password as well as the server.
		assertEquals("777777", Uhelpers.getUserInfo(change).getLoginPwd());
		assertEquals(0, code("yxc_Login.ashx?LoginName=13800000001&LoginPwd=777777"));
	}

	@Test
	public void logsOutThroughThePopupAndEndsTheSession() throws Exception {
		// Keeps the login's session so the server can be asked about it after logout.
		String session = TestServer.login().getSession();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.btn_login_out).performClick();
		// The logout confirmation is a PopupWindow, reached as the application's latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.settings_login_out).performClick();
		TestServer.await(() -> Uhelpers.getUserInfo(settings) == null);
		assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
		// The old session is ended on the server: the exit request carrying it now answers
		// EjjServer.EXPIRED.
		assertEquals(EjjServer.EXPIRED, code("exituser.ashx?userid=1&Session=" + session));
	}

	@Test
	public void profileCardShowsAndUpdatesTheStoredUser() throws Exception {
		// Set before login so the signature comes back inside the stored user.
		server.db.getJSONArray("users").getJSONObject(0).put("UserCp", "好好学车");
		TestServer.login();
		// meRow gives the intent the "me" tab starts for the given row.
		MeActivity me = Robolectric.buildActivity(MeActivity.class, TestServer.meRow(R.id.lin_one)).setup().get();
		assertEquals("张三", ((TextView) me.findViewById(R.id.me_xm)).getText().toString());
		assertEquals("好好学车", ((TextView) me.findViewById(R.id.me_gxqm)).getText().toString());
		assertEquals("110101200001010011", ((TextView) me.findViewById(R.id.me_sfz)).getText().toString());

		// Each field edit opens a dialog whose view is an EditText; the positive click and an idle
		// looper apply it to the card.
		me.findViewById(R.id.me_tv_xm_l).performClick();
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("王五");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		me.findViewById(R.id.me_tv_xb_l).performClick();
		// The sex chooser is a list dialog, and item 0 is stored as "0".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		me.findViewById(R.id.me_tv_sfz_l).performClick();
		edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("110101200001010029");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		me.findViewById(R.id.me_tv_gxqm_l).performClick();
		edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("一次过");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tapOffline(me, R.id.right_head_text);
		assertEquals("err", ShadowToast.getTextOfLatestToast());
		// A successful save exits the app, so the trap goes in first.
		trapExit();
		me.findViewById(R.id.right_head_text).performClick();
		expectExit();
		// All four edits reached the stored user, and a MainActivity start is queued as well.
		assertEquals("王五", Uhelpers.getUserInfo(me).getUserName());
		assertEquals("0", Uhelpers.getUserInfo(me).getUserSex());
		assertEquals("110101200001010029", Uhelpers.getUserInfo(me).getUserIdNum());
		assertEquals("一次过", Uhelpers.getUserInfo(me).getUserCp());
		assertEquals(MainActivity.class.getName(), next(me).getComponent().getClassName());

		// but_tc logs out at once: the stored user is cleared without waiting.
		me.findViewById(R.id.but_tc).performClick();
		assertNull(Uhelpers.getUserInfo(me));
	}

	@Test
	public void feedbackIsStoredWithTheUserAnEmptyOneRefusedAndAnEndedSessionSentToLogIn() throws Exception {
		TestServer.login();
		OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
		// Empty content is refused locally.
		opinion.findViewById(R.id.right_head_text).performClick();
		assertEquals("请填写反馈内容!", ShadowToast.getTextOfLatestToast());

		type(opinion, R.id.et_opinion, "教练很耐心");
		tapOffline(opinion, R.id.right_head_text);
		assertEquals("提交失败!", ShadowToast.getTextOfLatestToast());
		opinion.findViewById(R.id.right_head_text).performClick();
		TestServer.await(opinion::isFinishing);
		// The server stored the feedback row with the logged-in user's id and the typed text.
		JSONObject feedback = server.db.getJSONArray("feedback").getJSONObject(0);
		assertEquals("1", feedback.getString("UserID"));
		assertEquals("教练很耐心", feedback.getString("FBContent"));
		// a closed screen is let go
		WeakReference<Activity> closed = new WeakReference<Activity>(Robolectric.buildActivity(OpinionActivity.class).setup().destroy().get());
		// Only the weak reference holds the destroyed screen here. System.gc runs on every poll
		// because one collection need not clear the reference, and the wait ends once nothing else
		// keeps the activity.
		TestServer.await(() -> {
			System.gc();
			return closed.get() == null;
		});

		// an ended session sends the user to log in again
		server.db.getJSONArray("users").getJSONObject(0).remove("Session");
		// With Session removed from the server row, the session is over while the device still
		// keeps its copy.
		OpinionActivity late = Robolectric.buildActivity(OpinionActivity.class).setup().get();
		type(late, R.id.et_opinion, "再次反馈");
		// The ended session leads to an exit and a login screen, so the trap goes in first.
		trapExit();
		late.findViewById(R.id.right_head_text).performClick();
		expectExit();
		assertEquals(LoginActivity.class.getName(), next(late).getComponent().getClassName());
		// An update carrying the session "ended" is answered with 100, the code the app met above.
		assertEquals(100, code("yxc_UserUpdate.ashx?UserID=1&UserAge=30&Session=ended"));
	}

	@Test
	public void settingsOpenTheirPagesAndTheUpdateCheckAnswers() throws Exception {
		TestServer.login();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.ll_gnjs).performClick();
		Intent page = next(settings);
		// The feature page is a WebViewActivity. Its Url is built on Urls.SERVER, and the page,
		// fetched directly, carries the matching heading.
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("Url").startsWith(Urls.SERVER + "ejj_pushmessage/MsgShow.aspx?id="));
		assertEquals("功能介绍", page.getStringExtra("head_title"));
		assertTrue(TestServer.fetch(page.getStringExtra("Url")).contains("<h3>功能介绍</h3>"));

		settings.findViewById(R.id.ll_gx).performClick();
		// The update check waits for the server's answer, which says the app is current.
		TestServer.await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void accountAndSafetyOpensPasswordChangeOrSendsToLogin() throws Exception {
		// No user has been stored in this test, so setup sends straight to LoginActivity.
		Activity nobody = Robolectric.buildActivity(AccountAndSafety.class).setup().get();
		assertEquals(LoginActivity.class.getName(), next(nobody).getComponent().getClassName());

		TestServer.login();
		Activity safety = Robolectric.buildActivity(AccountAndSafety.class, TestServer.meRow(R.id.lin_two)).setup().get();
		safety.findViewById(R.id.aaas_but2).performClick();
		// Once logged in, the second button opens the password change screen.
		assertEquals(PasswordSettingsActivity.class.getName(), next(safety).getComponent().getClassName());
	}

	@Test
	public void aPushLogsTheUserOut() throws Exception {
		TestServer.login();
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).dispatchMessage(RuntimeEnvironment.getApplication(),
				new UMessage("其他消息", null));
		// A push without Session_type leaves the user logged in; idling first lets its handling
		// finish before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(Uhelpers.getUserInfo(RuntimeEnvironment.getApplication()));
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).dispatchMessage(RuntimeEnvironment.getApplication(),
				new UMessage("您的账号已在别处登录", Collections.singletonMap("Session_type", "1")));
		// Session_type "1" logs the user out and shows the push text in an alert.
		TestServer.await(() -> Uhelpers.getUserInfo(RuntimeEnvironment.getApplication()) == null);
		assertEquals("您的账号已在别处登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
