/*
 * Walks the coach sign-up flow: list, details, the four choices, confirmation, and the "my coach"
 * page. Every step clicks a view and then builds the screen that the click started through next,
 * which round-trips the intent through a Parcel so extras must survive serialization. Some tests
 * change server.db while holding the server's monitor, or point the static Urls.SERVER at
 * TestServer.UNREACHABLE to force a failure. Either way the screen must show a toast and dismiss
 * its progress dialog, and the @After hook restores the address.
 */
package com.zennerel.ejj.au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennerel.ejj.au.activity.CoachParticularsActivity;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.fragment.AcknowledgeCoachFragment;
import com.zennerel.ejj.au.fragment.CoachParticularsFragment;
import com.zennerel.ejj.au.fragment.FragmentEntrance;
import com.zennerel.ejj.au.net.Urls;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.EjjServer;

/** Choosing a coach from the study tab through to the sign-up confirmation, and "my coach" on the me tab. */
@RunWith(RobolectricTestRunner.class)
public class CoachesTest {
	/**
	 * Kept so tests can reach its db and url.
	 */
	private EjjServer server;

	@Before
	public void seededUserLoggedIn() throws Exception {
		server = TestServer.start();
		TestServer.login();
	}

	/** Some steps send the app's requests to a closed port; the next test has the server again. */
	@After
	public void serverReachable() {
		// Urls.SERVER is static, so a test that leaves it unreachable would break every later test
		// in the same process.
		Urls.SERVER = server.url();
	}

	@Test
	public void findCoach_filtersAndSortsTheList() throws Exception {
		Activity list = openList();
		assertEquals("选择教练", text(list, R.id.head_title));
		// Child 1 is the second row of the default list opened by openList.
		View row = ((ViewGroup) list.findViewById(R.id.select_coach_show)).getChildAt(1);
		assertEquals("15年教龄", text(row, R.id.select_coach_driving_years));
		assertEquals("3800.0元", text(row, R.id.select_coach_value_show));
		assertEquals("2评论", text(row, R.id.select_coach_comment_show));
		// Allows 0.1 of slack around the displayed star rating.
		assertEquals(4.4f, ((RatingBar) row.findViewById(R.id.star_grade)).getRating(), 0.1f);

		// Filters stack: after the ll_jiage sort is chosen, setting ll_quyu back to 不限 keeps that
		// order for all five coaches.
		filter(list, R.id.ll_quyu, "C2");
		awaitNames(list, "王建国", "刘芳");
		filter(list, R.id.ll_jiage, "价格(低到高)");
		awaitNames(list, "刘芳", "王建国");
		filter(list, R.id.ll_quyu, "不限");
		awaitNames(list, "刘芳", "李秀英", "王建国", "张伟", "陈刚");
		filter(list, R.id.ll_jiage, "驾龄(高到低)");
		awaitNames(list, "张伟", "王建国", "陈刚", "李秀英", "刘芳");
		filter(list, R.id.ll_huxing, "女");
		awaitNames(list, "李秀英", "刘芳");
		// The chosen entry also replaces the ll_huxing header text.
		assertEquals("女", text(list, R.id.huxing));

		Urls.SERVER = TestServer.UNREACHABLE;
		filter(list, R.id.ll_huxing, "男");
		// With the server unreachable, the reload after a filter change ends in the "err" toast.
		TestServer.await(() -> "err".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void coachDetails_showTheCoachAndTheRatedComments() throws Exception {
		Activity details = openDetails();
		assertEquals("教练详情", text(details, R.id.head_title));
		String texts = TestServer.texts(details.getWindow().getDecorView());
		// The date carries a full-width space between the day and the time, exactly as rendered.
		for (String shown : new String[] { "王建国", "15年驾龄", "126", "李四", "教练很耐心，一次就过了科目二。",
				"2015-06-01　10:20:00", "教学态度：", "赵敏" }) {
			assertTrue(shown + " in\n" + texts, texts.contains(shown));
		}
		// The empty-comments placeholder must not be shown once comments exist.
		assertTrue(!texts.contains("暂时还没有学员评论"));
		RatingBar first = (RatingBar) details.findViewById(R.id.coach_particulars_xxtaidu);
		assertEquals(5f, first.getRating(), 0.01f);

		// a coach the server no longer has, then the server out of reach: a message, and the dialog goes
		Activity list = openList();
		// The list is cleared under the server's monitor so the server thread never reads it
		// mid-change; the row tapped later then finds no coach.
		synchronized (server) {
			server.db.getJSONArray("coaches").clear();
		}
		View row = ((ViewGroup) list.findViewById(R.id.select_coach_show)).getChildAt(1);
		row.performClick();
		// next(list) builds the details screen that this tap started; its fragment's
		// progressDialog must go away, leaving the "no coach" toast.
		assertEquals("还没有教练", awaitGone(((CoachParticularsFragment) content(next(list))).progressDialog));
		Urls.SERVER = TestServer.UNREACHABLE;
		row.performClick();
		assertEquals("err", awaitGone(((CoachParticularsFragment) content(next(list))).progressDialog));
	}

	@Test
	public void chooseCoach_theFourChoicesComeFromTheCoachAndMakeTheTotal() throws Exception {
		Activity choose = openChoices();
		assertEquals("当前教练", text(choose, R.id.head_title));

		// the coach teaches C1 and C2 at his school; B2 is the school's but not his
		assertEquals(Arrays.asList("C1", "C2"), pick(choose, R.id.acknowledge_coach_kaozhaoleixing_onclick, "C1"));
		assertEquals("3000.0", text(choose, R.id.acknowledge_coach_money));
		pick(choose, R.id.acknowledge_coach_kaoshididian_onclick, "市内考试");
		assertEquals(Arrays.asList("捷达手动挡", "宝来自动挡"),
				pick(choose, R.id.acknowledge_coach_lianchechexing_onclick, "捷达手动挡"));
		assertEquals("3200.0", text(choose, R.id.acknowledge_coach_money));
		pick(choose, R.id.acknowledge_coach_lianchedidian_onclick, "翠屏训练场");
		assertEquals("3300.0", text(choose, R.id.acknowledge_coach_money));

		// fees the app can't read, then the server out of reach: a message, the dialog goes, no choice yet
		synchronized (server) {
			// A non-numeric PayFee makes the fee parsing fail, so the choices screen ends with
			// "err" rather than loading.
			server.db.getJSONArray("signupCars").getJSONObject(0).put("PayFee", "面议");
		}
		Activity details = openDetails();
		details.findViewById(R.id.acknowledge_coach).performClick();
		assertEquals("err", awaitGone(((AcknowledgeCoachFragment) content(next(details))).progressDialog));
		Urls.SERVER = TestServer.UNREACHABLE;
		details.findViewById(R.id.acknowledge_coach).performClick();
		// Each next call consumes one started intent, so this is the screen from the second tap.
		Activity offline = next(details);
		assertEquals("err", awaitGone(((AcknowledgeCoachFragment) content(offline)).progressDialog));
		// With no fee data loaded, the license-type row only shows a toast.
		offline.findViewById(R.id.acknowledge_coach_kaozhaoleixing_onclick).performClick();
		assertEquals("暂无资费信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmSignup_showsTheChoicesAndTheInsuranceAndRedPacketChangeTheTotal() throws Exception {
		Activity choose = openChoices();
		pick(choose, R.id.acknowledge_coach_kaozhaoleixing_onclick, "C1");
		pick(choose, R.id.acknowledge_coach_kaoshididian_onclick, "市内考试");
		pick(choose, R.id.acknowledge_coach_lianchechexing_onclick, "捷达手动挡");
		pick(choose, R.id.acknowledge_coach_lianchedidian_onclick, "翠屏训练场");
		choose.findViewById(R.id.now_acknowledge_coach).performClick();
		Activity confirm = next(choose);

		assertEquals("确认报名", text(confirm, R.id.head_title));
		// The profile fields come from the logged-in user, not from the choices.
		assertEquals("13800000001", text(confirm, R.id.affirm_apply_self_phone));
		assertEquals("20", text(confirm, R.id.affirm_apply_self_age));
		assertEquals(R.drawable.img_99, shadowOf(((ImageView) confirm.findViewById(R.id.affirm_apply_self_sex_ico))
				.getDrawable()).getCreatedFromResId());
		assertEquals("C1", text(confirm, R.id.affirm_apply_coahc_type));
		assertEquals("王建国", text(confirm, R.id.affirm_apply_coahc_name));
		assertEquals("宜宾安达驾校", text(confirm, R.id.affirm_apply_coahc_school_name));
		assertEquals("3300.0", text(confirm, R.id.affirm_apply_coahc_money));
		assertEquals("3300.0", text(confirm, R.id.now_acknowledge_true_money));

		pick(confirm, R.id.l_bx_onclick, "平安学车险");
		// The insurance adds 50 (3300.0 to 3350.0); the red packet then takes 100 off (3250.0).
		assertEquals("3350.0", text(confirm, R.id.now_acknowledge_true_money));
		// the red packet already used is not offered
		assertEquals(Arrays.asList("新人红包", "推荐好友红包"), pick(confirm, R.id.l_hb_onclick, "新人红包"));
		assertEquals("3250.0", text(confirm, R.id.now_acknowledge_true_money));

		// The confirm tap prints each submitted field on its own line after "Q@提交信息"; stdout is
		// captured as UTF-8 and restored in finally, so a throw cannot leave it redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			confirm.findViewById(R.id.now_acknowledge_coach).performClick();
		} finally {
			System.setOut(out);
		}
		String submitted = printed.toString("UTF-8");
		// Every chosen option has id 1 in the seeded data, and the logged-in user and the coach
		// are id 1 too.
		for (String id : new String[] { "UserID:1", "CoachID:1", "DDPID:1", "SDPID:1", "INSID:1", "CarTypeID:1", "RBID:1" }) {
			assertTrue(id + " in\n" + submitted, submitted.contains("Q@提交信息" + id + "\n"));
		}
	}

	@Test
	public void myCoach_fromTheMeTab() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// btn_setting switches to the me tab, where lin_coach lives.
		main.findViewById(R.id.btn_setting).performClick();
		main.findViewById(R.id.lin_coach).performClick();
		Activity mine = next(main);
		assertEquals(CoachParticularsActivity.class, mine.getClass());
		// Three rendered comments show the page has finished loading.
		TestServer.await(() -> ((ViewGroup) mine.findViewById(R.id.coach_particulars_comments)).getChildCount() == 3);

		assertEquals("我的教练", text(mine, R.id.head_title_show));
		assertEquals("王建国", text(mine, R.id.coach_particulars_name_show));
		assertEquals("15年驾龄", text(mine, R.id.coach_particulars_coachteachspan));
		// The sign-up button block is hidden when the page is reached as "my coach".
		assertEquals(View.GONE, mine.findViewById(R.id.acknowledge_coach_show).getVisibility());
		String texts = TestServer.texts(mine.getWindow().getDecorView());
		assertTrue(texts, texts.contains("练车时间安排得很合理。") && texts.contains("教学水平："));

		Urls.SERVER = TestServer.UNREACHABLE;
		// A fresh page built while the server is unreachable must still dismiss its dialog and
		// show "err".
		assertEquals("err", awaitGone(Robolectric.buildActivity(CoachParticularsActivity.class).setup().get().progressDialog));
	}

	/** Waits until a screen's progress dialog is gone; the message shown by then. */
	private static String awaitGone(MyProgressDialog progress) throws Exception {
		// The toast read after the wait is the latest one shown by any screen, not only by this
		// dialog's screen.
		TestServer.await(() -> !progress.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	/** The fragment a FragmentEntrance screen shows. */
	private static Object content(Activity screen) {
		// FragmentEntrance hosts its fragment in R.id.content.
		return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** The study tab's 全款学车 tile: the coach list, loaded. */
	private static Activity openList() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.quankuan_xueche).performClick();
		Activity list = next(main);
		assertEquals(FragmentEntrance.class, list.getClass());
		// C1 coaches, dearest first
		awaitNames(list, "张伟", "王建国", "李秀英");
		return list;
	}

	/** Wang Jianguo's row in the list: his page, loaded. */
	private static Activity openDetails() throws Exception {
		Activity list = openList();
		((ViewGroup) list.findViewById(R.id.select_coach_show)).getChildAt(1).performClick();
		Activity details = next(list);
		// The details page counts as loaded once its three comments are rendered.
		TestServer.await(() -> ((ViewGroup) details.findViewById(R.id.coach_particulars_comments)).getChildCount() == 3);
		return details;
	}

	/** "确认选择此教练" on his page: the four choices, loaded. */
	private static Activity openChoices() throws Exception {
		Activity details = openDetails();
		details.findViewById(R.id.acknowledge_coach).performClick();
		Activity choose = next(details);
		// The submit button only gets a listener after the fee data has loaded, so that marks the
		// screen as ready.
		TestServer.await(() -> choose.findViewById(R.id.now_acknowledge_coach).hasOnClickListeners());
		return choose;
	}

	/** The screen the activity started, its intent passed through a Parcel as the system does. */
	@SuppressWarnings("unchecked")
	private static Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so repeated calls return
		// successive starts.
		Intent started = shadowOf(from).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		started.writeToParcel(parcel, 0);
		// The read position must be rewound to the start before the intent is unparcelled.
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The started intent needs an explicit component, since its class name is loaded directly.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens a filter popup of the coach list and picks an entry. */
	private static void filter(Activity list, int header, String entry) {
		list.findViewById(header).performClick();
		// The filter entries sit in the lv1 list of the most recent popup window.
		ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv1);
		for (int i = 0; i < entries.getCount(); i++) {
			if (entries.getItemAtPosition(i).equals(entry)) {
				// Passing no row view is enough for the list's item listener, which gets the
				// position and the id.
				entries.performItemClick(null, i, i);
				return;
			}
		}
		// Fails with the missing entry's text when the popup does not offer it.
		throw new AssertionError("no " + entry);
	}

	/** Clicks a row that opens a list dialog, picks an entry; the entries offered. */
	private static List<String> pick(Activity screen, int row, String entry) {
		screen.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<String> items = new ArrayList<String>();
		for (CharSequence item : shadowOf(dialog).getItems()) {
			items.add(item.toString());
		}
		assertTrue(entry + " in " + items, items.contains(entry));
		// indexOf picks the first entry with that text.
		shadowOf(dialog).clickOnItem(items.indexOf(entry));
		return items;
	}

	private static void awaitNames(Activity list, String... names) throws Exception {
		// If waiting times out, asserting again gives a failure message showing the expected and
		// the actual names.
		try {
			TestServer.await(() -> names(list).equals(Arrays.asList(names)));
		} catch (AssertionError e) {
			assertEquals(Arrays.asList(names), names(list));
		}
	}

	private static List<String> names(Activity list) {
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.select_coach_show);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Reads each row's name in display order.
			names.add(text(rows.getChildAt(i), R.id.select_coach_name_show));
		}
		return names;
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
