/*
 * Exercises the booking and order screens under Robolectric. Each test starts its own EjjServer
 * through TestServer.start(), edits server.db where needed and logs in before any screen. Outcomes
 * come from asynchronous server answers, so checks wait with TestServer.await on visible views,
 * toasts or a finishing activity. Map markers are the map view's children tagged with a Marker,
 * and shown TextViews are collected by id from the whole window tree. book and rate hold the
 * shared steps of booking a slot and rating an order, and several screens reuse them.
 */
package com.zennerel.ejj.au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.ramotion.foldingcell.FoldingCell;
import com.zennerel.ejj.au.activity.AppointmentListActivity;
import com.zennerel.ejj.au.activity.IndentDetailedActivity;
import com.zennerel.ejj.au.activity.KerMapActivity;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.activity.MyIndentActivity;
import com.zennerel.ejj.au.activity.MyIndentParticulars;
import com.zennerel.ejj.au.activity.MyPlanActivity;
import com.zennerel.ejj.au.fragment.SubscribeCoachMapFragment;
import com.zennerel.ejj.au.net.Urls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Booking and orders: the booking map, booking a slot, the booked order, my orders, my progress, the appointment list. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	/** Logged in: the booking tab shows a marker per training place; a tapped marker shows its info window. */
	@Test
	public void bookingTabShowsThePlacesAndTheirInfoWindow() throws Exception {
		// The second place gets empty Projects, to show an empty line in its info window.
		TestServer.start().db.getJSONArray("trainingplaces").getJSONObject(1).put("Projects", "");
		TestServer.login();
		Activity main = bookingTab(Robolectric.buildActivity(MainActivity.class).setup());
		ViewGroup map = main.findViewById(R.id.yueche_bmapView);
		// The server holds three places, so three markers appear once the answer arrives.
		TestServer.await(() -> markers(map).size() == 3);

		// Tapping a marker fills the info window inside the map view with that place's SiteName
		// and Projects.
		markers(map).get(0).performClick();
		assertEquals("朝阳驾校训练场", ((TextView) map.findViewById(R.id.p_tv_lcmc)).getText().toString());
		assertEquals("倒车入库、侧方停车、坡道起步", ((TextView) map.findViewById(R.id.p_tv_lcxm)).getText().toString());
		markers(map).get(1).performClick();
		assertEquals("海淀驾校训练场", ((TextView) map.findViewById(R.id.p_tv_lcmc)).getText().toString());
		assertEquals("", ((TextView) map.findViewById(R.id.p_tv_lcxm)).getText().toString());
	}

	/** Pick a slot and book it; the tab then offers the order, whose cancel frees the tab for a new booking. */
	@Test
	public void bookASlotThenCancelTheBookedOrder() throws Exception {
		TestServer.start().db.getJSONArray("trainingplaces").getJSONObject(0).put("SiteName", "朝阳驾校训练场,东区");
		// The main screen is created before login; pause and resume after login make the tab load
		// with the user present.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// logged in on the login screen after the main screen was made: back on it, the tab loads the slots
		TestServer.login();
		Activity main = bookingTab(controller.pause().resume());
		book(main);
		assertEquals("预约成功,在我的订单查看详情.", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.fy_iv_ckdd).performClick();
		Activity order = open(main, IndentDetailedActivity.class);
		// The cancel button shows once the order has loaded, so the fields below are read only
		// after that.
		TestServer.await(() -> order.findViewById(R.id.tv_amip_qx).isShown());
		assertEquals("张三", ((TextView) order.findViewById(R.id.tv_UserCNname)).getText().toString());
		assertEquals("待接单", ((TextView) order.findViewById(R.id.iv_oStatus)).getText().toString());
		// the places near the fix, nearest first
		ViewGroup map = order.findViewById(R.id.yueche_bmapView);
		TestServer.await(() -> markers(map).size() == 3);
		// The first marker's name shows whole, comma included.
		markers(map).get(0).performClick();
		assertEquals("朝阳驾校训练场,东区", ((TextView) map.findViewById(R.id.p_tv_lcmc)).getText().toString());
		assertEquals("倒车入库、侧方停车、坡道起步", ((TextView) map.findViewById(R.id.p_tv_lcxm)).getText().toString());
		order.findViewById(R.id.tv_amip_qx).performClick();
		// Cancelling asks for confirmation, and the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.await(order::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

		// Back on the main screen, resume reloads the tab: booking is offered again and the order
		// panel is hidden.
		controller.pause().resume();
		TestServer.await(() -> main.findViewById(R.id.fy_ll_yy_show).isShown());
		assertFalse(main.findViewById(R.id.fy_ll_ckdd_show).isShown());
	}

	/** KerMapActivity does the same as an activity: the places near the fix (ListTrainingPlace), and booking. */
	@Test
	public void kerMapShowsThePlacesNearTheFixAndBooks() throws Exception {
		// The assertions below expect this place, with its empty Projects, as marker 0 near the
		// given fix.
		TestServer.start().db.getJSONArray("trainingplaces").getJSONObject(2).put("Projects", "");
		TestServer.login();
		// The fix is set as "lat,lng" through the property named by
		// LocationClient.LOCATION_PROPERTY, and cleared in finally so later tests get the default.
		System.setProperty(LocationClient.LOCATION_PROPERTY, "39.8585,116.2870");
		try {
			Activity kerMap = Robolectric.buildActivity(KerMapActivity.class).setup().get();
			ViewGroup map = kerMap.findViewById(R.id.yueche_bmapView);
			TestServer.await(() -> markers(map).size() == 3);
			markers(map).get(0).performClick();
			assertEquals("丰台驾校训练场", ((TextView) map.findViewById(R.id.p_tv_lcmc)).getText().toString());
			assertEquals("", ((TextView) map.findViewById(R.id.p_tv_lcxm)).getText().toString());
			// Booking works from this screen too, and book checks that its order panel appears.
			book(kerMap);
		} finally {
			System.clearProperty(LocationClient.LOCATION_PROPERTY);
		}
	}

	/** An order waiting for a rating holds the booking tab; rated from the order, it is done and the tab books again. */
	@Test
	public void rateTheOrderWaitingForARating() throws Exception {
		TestServer.start();
		// This account has an order waiting for a rating.
		TestServer.login("13800000002");
		// the server answers the order request with an error page: the screen says so, with no order shown
		String server = Urls.SERVER;
		// Only the screen built inside the try uses the broken prefix; the finally block puts the
		// address back for everything after.
		Urls.SERVER = server + "none/";
		try {
			Activity failed = Robolectric.buildActivity(IndentDetailedActivity.class,
					new Intent().putExtra("show_type", "9")).setup().get();
			// The no-order message shows, with the toast for a failed fetch.
			TestServer.await(() -> failed.findViewById(R.id.ami_tv_myddts).isShown());
			assertEquals("获取失败!", ShadowToast.getTextOfLatestToast());
		} finally {
			Urls.SERVER = server;
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Activity main = bookingTab(controller);
		// The pending rating holds the tab on the order panel instead of booking.
		TestServer.await(() -> main.findViewById(R.id.fy_ll_ckdd_show).isShown());

		main.findViewById(R.id.fy_iv_ckdd).performClick();
		rate(open(main, IndentDetailedActivity.class));

		// Once the order is rated, resume brings the booking panel back.
		controller.pause().resume();
		TestServer.await(() -> main.findViewById(R.id.fy_ll_yy_show).isShown());
	}

	/** My orders: grouped by practice time, newest first; a row opens the booking, which is rated there. */
	@Test
	public void myOrdersListsTheOrdersAndARowRatesItsOrder() throws Exception {
		TestServer.start();
		TestServer.login("13800000002");
		Activity list = meRow(R.id.lin_four, MyIndentActivity.class);
		// Advances the main looper clock by 500 ms so work the list screen posts with a delay gets
		// to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Waits until the refresh container is shown and three order rows are.
		TestServer.await(() -> list.findViewById(R.id.swipe_container).isShown() && rows(list, R.id.tv_bookDate).size() == 3);
		List<TextView> times = rows(list, R.id.tv_bookDate);
		// Rows run newest practice time first; the first and last rows are compared by the end of
		// their text.
		assertTrue(times.get(0).getText().toString().endsWith("2026-12-12 08:00-10:00"));
		assertTrue(times.get(2).getText().toString().endsWith("2026-12-01 08:00-10:00"));
		// The statuses follow the same row order.
		assertEquals("[待评价, 完成, 已取消]", rows(list, R.id.iv_oStatus).stream().map(TextView::getText).toList().toString());

		((View) rows(list, R.id.iv_oStatus).get(0).getParent()).performClick();
		// Clicking the status view's parent, the row, opens MyIndentParticulars, and open takes
		// that intent.
		Activity order = open(list, MyIndentParticulars.class);
		// The detail screen loads its map of three places before the rating.
		TestServer.await(() -> markers(order.findViewById(R.id.yueche_bmapView)).size() == 3);
		rate(order);
	}

	/** With no orders the list says so (the server answers Code 2, not an empty list). */
	@Test
	public void myOrdersSaysWhenThereAreNone() throws Exception {
		TestServer.start();
		TestServer.login();
		Activity list = meRow(R.id.lin_four, MyIndentActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The shown message view marks the empty answer.
		TestServer.await(() -> list.findViewById(R.id.ami_tv_myddts).isShown());
	}

	/** My progress: 预约 on the current step is sent to the server; the next login shows the step booked (完成). */
	@Test
	public void myProgressBooksTheCurrentStepForTheNextLogin() throws Exception {
		TestServer.start();
		TestServer.login();
		Activity plan = meRow(R.id.lin_plan, MyPlanActivity.class);
		TextView step = step(plan, "科目一");
		// The current step offers booking, while a later step is drawn in grey.
		assertEquals("预约", step.getText().toString());
		TextView later = rows(plan, R.id.sjzName1).get(1);
		assertEquals("科目二", later.getText().toString());
		assertEquals(plan.getResources().getColor(R.color.gray), later.getCurrentTextColor());
		step.performClick();
		// The positive button confirms the booking of the step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.await(plan::isFinishing);
		assertEquals("成功!", ShadowToast.getTextOfLatestToast());

		// A new login fetches the progress again; the step now reads complete, so the server kept
		// the booking.
		TestServer.login();
		assertEquals("完成", step(meRow(R.id.lin_plan, MyPlanActivity.class), "科目一").getText().toString());
	}

	/** The appointment list: a folding cell opens on a tap and closes on the next. */
	@Test
	public void appointmentCellsOpenAndCloseOnATap() throws Exception {
		TestServer.start();
		TestServer.login();
		Activity appointments = meRow(R.id.lin_appointment, AppointmentListActivity.class);
		// Idle so the list's cells exist before the lookup; findViewById returns the first folding
		// cell in the tree.
		shadowOf(Looper.getMainLooper()).idle();
		FoldingCell cell = appointments.findViewById(R.id.folding_cell);
		cell.performClick();
		// Three seconds of looper time let the fold animation finish before the state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(cell.isUnfolded());
		cell.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(cell.isUnfolded());
	}

	/** The coach booking map: the places near the fix; a time and a date picked, the booking goes to the server. */
	@Test
	public void coachBookingMapTakesATimeAndADate() throws Exception {
		TestServer.start();
		TestServer.login();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A bare Activity hosts the fragment, and commitNow attaches it synchronously so its views
		// exist right after.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new SubscribeCoachMapFragment()).commitNow();
		TestServer.await(() -> markers(host.findViewById(R.id.yueche_bmapView)).size() == 3);

		host.findViewById(R.id.ll_yy_sj).performClick();
		TimePicker time = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.time_picker);
		time.setHour(9);
		time.setMinute(5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The row shows the time zero-padded: hour 9 and minute 5 become 09:05, as a single text
		// line.
		assertEquals("09:05\n", TestServer.texts(host.findViewById(R.id.ll_yy_sj)));

		TextView date = host.findViewById(R.id.ll_yy_rq_show);
		host.findViewById(R.id.ll_yy_rq).performClick();
		// The date dialog's positive button keeps its preset date, shown as yyyy-MM-dd.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(date.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
		host.findViewById(R.id.but_fyc_yc).performClick();
		// the server's answer (this screen sends no session, so 登录已过期) clears the picked date
		TestServer.await(() -> date.getText().length() == 0);
	}

	/** Opens the booking tab of the main screen. */
	private static Activity bookingTab(ActivityController<MainActivity> controller) {
		Activity main = controller.get();
		// btn_conversation switches the main screen to its booking tab, which loads in the same
		// activity.
		main.findViewById(R.id.btn_conversation).performClick();
		return main;
	}

	/** Picks the first slot in the date picker and books it; the screen then offers the booked order. */
	private static void book(Activity screen) throws Exception {
		// A one-element array lets the lambda keep the dialog's list between polls.
		ListView[] slots = new ListView[1];
		// the slots come with the server's answer: until then the picker is empty
		TestServer.await(() -> {
			// A dialog opened on an earlier poll holds a list made before the slots came, so it is
			// cancelled and reopened.
			if (slots[0] != null) {
				ShadowDialog.getLatestDialog().cancel();
			}
			screen.findViewById(R.id.ll_yy_rq).performClick();
			slots[0] = ShadowDialog.getLatestDialog().findViewById(R.id.blend_dialog_preview);
			return slots[0].getCount() > 0;
		});
		// Nine slots are offered, and slot 0 is picked; its string must then show as the chosen
		// date.
		assertEquals(9, slots[0].getCount());
		String slot = (String) slots[0].getItemAtPosition(0);
		slots[0].performItemClick(null, 0, 0);
		assertEquals(slot, ((TextView) screen.findViewById(R.id.ll_yy_rq_show)).getText().toString());
		screen.findViewById(R.id.but_fyc_yc).performClick();
		// After booking, the order panel replaces the booking panel.
		TestServer.await(() -> screen.findViewById(R.id.fy_ll_ckdd_show).isShown());
		assertFalse(screen.findViewById(R.id.fy_ll_yy_show).isShown());
	}

	/** Rates the order waiting for a rating on its detail screen: stars for each item, a comment, anonymous. */
	private static void rate(Activity order) throws Exception {
		ViewGroup items = order.findViewById(R.id.amip_ll_plx_show);
		// Three rating items are expected, the first titled for teaching attitude.
		TestServer.await(() -> items.getChildCount() == 3);
		assertEquals("教学态度", ((TextView) items.getChildAt(0).findViewById(R.id.plx_name)).getText().toString());
		// Every item's RatingBar is set to 4.5 stars.
		for (int i = 0; i < 3; i++) {
			((RatingBar) items.getChildAt(i).findViewById(R.id.plx_dj)).setRating(4.5f);
		}
		((EditText) order.findViewById(R.id.et_opinion)).setText("教练讲得清楚");
		// A single tap toggles the switch from its initial state.
		order.findViewById(R.id.mCheckSwithcButton).performClick();
		order.findViewById(R.id.tv_up_mark).performClick();
		TestServer.await(order::isFinishing);
		// Rating finishes the screen and shows the success toast.
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
	}

	/** From the "me" tab, taps a row and returns the screen it opens. */
	private static Activity meRow(int row, Class<? extends Activity> screen) {
		Intent intent = TestServer.meRow(row);
		// The row's intent must name the expected class, or the assertion fails before anything is
		// built.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the activity that the screen asked for, which must be of the given class. */
	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the next started intent names the given class; the intent is consumed.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The button of a step of MyPlanActivity, by the step's name. */
	private static TextView step(Activity plan, String name) {
		for (TextView title : rows(plan, R.id.sjzName1)) {
			if (title.getText().toString().equals(name)) {
				// The step's name view and its button share the name view's grandparent.
				return ((View) title.getParent().getParent()).findViewById(R.id.sjzOperate);
			}
		}
		throw new AssertionError("no step " + name);
	}

	/** The shown TextViews with the id, in list order. */
	private static List<TextView> rows(Activity screen, int id) {
		List<TextView> found = new ArrayList<TextView>();
		collect(screen.getWindow().getDecorView(), id, found);
		return found;
	}

	/**
	 * Walks depth-first, parent before children, keeping only views that are shown. A matching
	 * view must be a TextView, or the cast throws.
	 */
	private static void collect(View view, int id, List<TextView> found) {
		if (view.getId() == id && view.isShown()) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/**
	 * Only direct children of the map view count, and a child is a marker when its tag is a
	 * Marker.
	 */
	private static List<View> markers(ViewGroup map) {
		List<View> markers = new ArrayList<View>();
		for (int i = 0; i < map.getChildCount(); i++) {
			if (map.getChildAt(i).getTag() instanceof Marker) {
				markers.add(map.getChildAt(i));
			}
		}
		return markers;
	}
}
