/*
 * Drives the friends-circle and carpool screens under Robolectric against a local test server.
 * Each test starts the server, logs in, and builds the activity named by the intent a "me" row
 * would start. It waits for asynchronous loads by polling view state with TestServer.await, then
 * clicks views and checks the rendered text. The helpers address views inside one post row of the
 * posts container by child position, so the tests depend on the server answering with its two
 * seeded posts in a fixed order.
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
import android.widget.TextView;

import com.zennerel.ejj.au.datedialog.DateTimePickerDialog;
import com.zennerel.ejj.au.fragment.CarRegimentFragment;
import com.zennerel.ejj.au.fragment.CarRegimentLaunchFragment;
import com.zennerel.ejj.au.fragment.FragmentEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The friends circle and the carpool groups, opened from the rows of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	/** The circle screen with its posts loaded. */
	private static ViewGroup openCircle() throws Exception {
		// The server has to be up before login, and login has to happen before meRow builds the
		// intent the logged-in "me" tab would send.
		TestServer.start();
		TestServer.login();
		Intent intent = TestServer.meRow(R.id.lin_friend_circle);
		// Checking the component first ensures that building FragmentEntrance below matches the
		// screen the app itself would open.
		assertEquals(FragmentEntrance.class.getName(), intent.getComponent().getClassName());
		Activity circle = Robolectric.buildActivity(FragmentEntrance.class, intent).setup().get();
		assertEquals("朋友圈", ((TextView) circle.findViewById(R.id.head_title)).getText().toString());
		ViewGroup posts = (ViewGroup) circle.findViewById(R.id.dakuang);
		// Posts arrive asynchronously, and tests index children 0 and 1, so the wait is for
		// exactly two rows to be rendered.
		TestServer.await(() -> posts.getChildCount() == 2);
		return posts;
	}

	/**
	 * Child 0 is the newest post, as listsThePostsNewestFirst checks.
	 */
	private static View in(ViewGroup posts, int post, int id) {
		return posts.getChildAt(post).findViewById(id);
	}

	private static ViewGroup comments(ViewGroup posts, int post) {
		return (ViewGroup) in(posts, post, R.id.ll_c);
	}

	/** Writes in the post's comment box and sends it. */
	private static void submit(ViewGroup posts, int post, String text) {
		((EditText) in(posts, post, R.id.et_comment)).setText(text);
		// The sent text ends up as a new child of that post's ll_c container once the server
		// answers.
		in(posts, post, R.id.btn_submitc).performClick();
	}

	@Test
	public void listsThePostsNewestFirst() throws Exception {
		ViewGroup posts = openCircle();
		// texts joins every text of a view with a trailing newline, so startsWith checks the
		// author, role, school and body in that order.
		assertTrue(TestServer.texts(posts.getChildAt(0)).startsWith("刘洋\n学员\n南溪安顺驾校\n周六上午去翠屏区练车场，有人一起拼车吗？"));
		String older = TestServer.texts(posts.getChildAt(1));
		assertTrue(older, older.startsWith("王磊\n学员\n宜宾易驾驾校\n今天科目二一次过了！"));
		// A plain comment renders as author, "：", body; a reply inserts "回复" and the addressee
		// between the author and the colon.
		assertTrue(older, older.contains("刘洋\n：\n恭喜恭喜！\n") && older.contains("王磊\n回复\n张三\n：\n按教练教的点位来就行，加油"));

		// left before the list returns (the server held busy till then): the answer finds no view to fill
		Intent again = TestServer.meRow(R.id.lin_friend_circle);
		// Holding the server's monitor keeps it busy, so the list request is still pending when
		// the activity is destroyed.
		synchronized (TestServer.start()) {
			Robolectric.buildActivity(FragmentEntrance.class, again).setup().pause().stop().destroy();
		}
		// The sleep lets the server answer once the monitor is released, and idling the main
		// looper runs the late callback; the test passes if that does not throw.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void praisesAndTakesThePraiseBack() throws Exception {
		ViewGroup posts = openCircle();
		in(posts, 0, R.id.micro_praise_button).performClick();
		// The praise makes tv_z appear on post 0 without adding a row, and tv_uname shows the
		// logged-in user's name.
		TestServer.await(() -> in(posts, 0, R.id.tv_z).isShown());
		assertEquals(2, posts.getChildCount());
		assertEquals("张三", ((TextView) in(posts, 0, R.id.tv_uname)).getText().toString());

		// Tapping tv_z takes the praise back; post 0 has no comments, so the whole ll_pc block is
		// hidden as well.
		in(posts, 0, R.id.tv_z).performClick();
		TestServer.await(() -> !in(posts, 0, R.id.tv_z).isShown());
		assertFalse(in(posts, 0, R.id.ll_pc).isShown());
	}

	@Test
	public void commentsOnAPost() throws Exception {
		ViewGroup posts = openCircle();
		// iv_circle_pl opens the ll_comment input box, which must be visible before submit can
		// type into it.
		in(posts, 0, R.id.iv_circle_pl).performClick();
		assertTrue(in(posts, 0, R.id.ll_comment).isShown());
		submit(posts, 0, "算我一个");
		// One child means post 0 started with no comments.
		TestServer.await(() -> comments(posts, 0).getChildCount() == 1);
		assertEquals(2, posts.getChildCount());
		assertEquals("张三\n：\n算我一个\n", TestServer.texts(comments(posts, 0)));
	}

	@Test
	public void repliesToAComment() throws Exception {
		ViewGroup posts = openCircle();
		// Tapping ll_hf on someone else's comment switches the box to reply mode, and its hint
		// names that comment's author.
		comments(posts, 1).getChildAt(0).findViewById(R.id.ll_hf).performClick();
		assertEquals("回复刘洋:", ((EditText) in(posts, 1, R.id.et_comment)).getHint().toString());
		submit(posts, 1, "谢谢");
		// Post 1 starts with three comments, so the reply is appended as child 3.
		TestServer.await(() -> comments(posts, 1).getChildCount() == 4);
		assertEquals("张三\n回复\n刘洋\n：\n谢谢\n", TestServer.texts(comments(posts, 1).getChildAt(3)));
	}

	@Test
	public void deletesOwnComment() throws Exception {
		ViewGroup posts = openCircle();
		// Child 1 of post 1 is the logged-in user's own comment; tapping its ll_hf opens a delete
		// confirmation instead of a reply.
		View own = comments(posts, 1).getChildAt(1);
		assertTrue(TestServer.texts(own).startsWith("张三\n"));
		own.findViewById(R.id.ll_hf).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming removes the comment, so the count drops from 3 to 2.
		TestServer.await(() -> comments(posts, 1).getChildCount() == 2);
		assertFalse(TestServer.texts(comments(posts, 1)).contains("羡慕"));
	}

	@Test
	public void listsTheCarpoolGroupsFromTheMeRow() throws Exception {
		TestServer.start();
		TestServer.login();
		Intent intent = TestServer.meRow(R.id.lin_carpool);
		assertEquals(CarRegimentFragment.class.getName(), intent.getComponent().getClassName());
		Activity list = Robolectric.buildActivity(CarRegimentFragment.class, intent).setup().get();
		ViewGroup groups = (ViewGroup) list.findViewById(R.id.car_regiment_item_show);
		TestServer.await(() -> groups.getChildCount() == 2);

		View near = groups.getChildAt(0);
		// The text order is gender, practice items, label, site, then the two counts.
		assertEquals("男\n倒车入库、侧方停车\n练车地点：\n翠屏区练车场\n2\n/2\n", TestServer.texts(near));
		assertEquals(2, ((ViewGroup) near.findViewById(R.id.l_tx_show)).getChildCount());
		// img_suo_show is hidden on the first group and shown on the second.
		assertFalse(near.findViewById(R.id.img_suo_show).isShown());
		View locked = groups.getChildAt(1);
		assertEquals("女\n曲线行驶\n练车地点：\n南溪区练车场\n1\n/1\n", TestServer.texts(locked));
		assertTrue(locked.findViewById(R.id.img_suo_show).isShown());
	}

	@Test
	public void launchFormLoadsTheSiteOptions() throws Exception {
		TestServer.start();
		TestServer.login();
		// SiteID is passed as "id,name", joined with a comma.
		Intent intent = new Intent().putExtra("SiteID", "1,翠屏区练车场");
		Activity launch = Robolectric.buildActivity(CarRegimentLaunchFragment.class, intent).setup().get();
		TextView note = (TextView) launch.findViewById(R.id.tv_zs_show);
		// The note is filled from the server asynchronously, so the wait is for any text at all.
		TestServer.await(() -> note.length() > 0);
		assertEquals("一人一车，练满2小时", note.getText().toString());
		// jpt holds "1" for the default option; tapping rb_er replaces the note with that option's
		// text.
		assertEquals("1", ReflectionHelpers.getField(launch, "jpt"));
		assertEquals("两人拼车", ((TextView) launch.findViewById(R.id.rb_er)).getText().toString());
		launch.findViewById(R.id.rb_er).performClick();
		assertEquals("两人同车轮流练，每人1小时", note.getText().toString());

		launch.findViewById(R.id.l_xzcx).performClick();
		// Item 1 is the second route offered; its text is copied into l_xzcx_show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("江北接送：万达广场—练车场", ((TextView) launch.findViewById(R.id.l_xzcx_show)).getText().toString());

		launch.findViewById(R.id.l_xzrq).performClick();
		DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button posted. The date defaults to the current time, so
		// only the yyyy-MM-dd HH:mm shape is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((TextView) launch.findViewById(R.id.l_xzrq_show)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

		// a site without carpool: the message, no spinner left, and the route row does nothing
		intent.putExtra("SiteID", "3,江安练车场");
		Activity closed = Robolectric.buildActivity(CarRegimentLaunchFragment.class, intent).setup().get();
		TestServer.await(() -> "该场地暂未开通拼车".equals(ShadowToast.getTextOfLatestToast()));
		// The latest dialog, the loading one, must have been dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With no route options the tap must neither open anything nor throw.
		closed.findViewById(R.id.l_xzcx).performClick();
	}
}
