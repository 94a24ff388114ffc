package com.zennerel.ejj.au;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.ejj.au.activity.Examination1Activity;
import com.zennerel.ejj.au.activity.Examination2Activity;
import com.zennerel.ejj.au.activity.KM23IntroActivity;
import com.zennerel.ejj.au.activity.KerMapActivity;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.activity.WebViewActivity;
import com.zennerel.ejj.au.fragment.AnswerResult;
import com.zennerel.ejj.au.net.Urls;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The study tab: subject 1/4 practice and mock exam, the 10-question challenge, the subject 2/3 guide, the banner. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

	@Test
	public void subjectOnePracticeGoesInOrderMarksPicksJumpsByTheGridAndKeepsTheAnswers() throws Exception {
		TestServer.start();
		// The left button of subject one's screen opens practice; in the subject-four test the
		// right button opens the mock exam.
		Intent practice = examFromTile(R.id.er_body_onclick_k1, R.id.btn_left_onclick, "科目一");
		Examination2Activity ex = Robolectric.buildActivity(Examination2Activity.class, practice).setup().get();
		assertEquals("科目一●顺序练习", text(ex, R.id.tv_ex_title));
		assertEquals("1/5", text(ex, R.id.aa_tv_number));
		// in order of yxc_id, newest first
		assertTrue(text(ex, R.id.tv_ex_item_name).startsWith("第1题:饮酒后只要不超速"));

		// a wrong pick stays on the question and shows the explanation
		pick(ex, wrong(ex));
		settle();
		assertEquals(View.VISIBLE, ex.findViewById(R.id.ll_as).getVisibility());
		assertEquals("1/5", text(ex, R.id.aa_tv_number));

		GridView grid = (GridView) ex.findViewById(R.id.ex_gridView);
		// performItemClick wants the item's view, and getView builds a fresh one for position 1,
		// the second question, hence 2/5 below.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getItemIdAtPosition(1));
		assertEquals("2/5", text(ex, R.id.aa_tv_number));
		// The wrong count still holds the first question's pick, since jumping by the grid answers
		// nothing.
		assertEquals("1", text(ex, R.id.tv_ex_count_wrong));
		boolean picture = false;
		for (int n = 2; n <= 5; n++) {
			ImageView image = (ImageView) ex.findViewById(R.id.iv_ex_head);
			// Checked before the pick, since after settle() the next question has replaced the
			// image.
			picture |= image.getVisibility() == View.VISIBLE && image.getDrawable() != null;
			pick(ex, right(ex)); // among them the A+D multiple choice
			settle();
		}
		assertTrue("the picture question shows its image", picture);
		// Answering the fifth question hands in by itself, so the result screen is the next
		// started activity.
		Intent result = shadowOf(ex).getNextStartedActivity();
		assertEquals(AnswerResult.class.getName(), result.getComponent().getClassName());
		AnswerResult shown = Robolectric.buildActivity(AnswerResult.class, result).setup().get();
		// Four right answers give 4 here, one point each, against 8 for the same four in the
		// subject-four test.
		assertEquals("4", text(shown, R.id.show_result_score));

		// the answers are kept: coming back offers to go on or to start again
		Examination2Activity again = Robolectric.buildActivity(Examination2Activity.class, practice).setup().get();
		// Same intent as the first run, so the same practice, and the right count comes back as 4
		// before any pick.
		assertEquals("4", text(again, R.id.tv_ex_count_right));
		SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("继续答题还是重新开始呢？", ask.getTitleText());
		// Confirm means start again here: both counts go back to 0.
		ask.findViewById(R.id.confirm_button).performClick();
		assertEquals("0", text(again, R.id.tv_ex_count_right));
		assertEquals("0", text(again, R.id.tv_ex_count_wrong));
		// In practice the back control leaves at once with no dialog, unlike the mock exam below.
		clickBack(again);
		assertTrue(again.isFinishing());
	}

	@Test
	public void subjectFourMockExamMovesOnAfterEveryPickAsksBeforeLeavingAndHandsIn() throws Exception {
		TestServer.start();
		Intent exam = examFromTile(R.id.er_body_onclick_k4, R.id.btn_right_onclick, "科目四");
		ActivityController<Examination2Activity> run = Robolectric.buildActivity(Examination2Activity.class, exam).setup();
		Examination2Activity ex = run.get();
		assertEquals(View.VISIBLE, ex.findViewById(R.id.awk1_djs).getVisibility()); // the countdown
		// The prefix 29:5 accepts any time from 29:50 to 29:59, so the check does not depend on
		// how many ticks have passed.
		assertTrue(text(ex, R.id.cv_ex_time_n).startsWith("29:5")); // subject 4 counts down from 30 minutes
		assertEquals(View.GONE, ex.findViewById(R.id.tv_ex_title).getVisibility());

		boolean video = false;
		for (int n = 1; n <= 3; n++) {
			video |= ex.findViewById(R.id.vv_ex_head).getVisibility() == View.VISIBLE;
			// The first pick is wrong and the next two are right; the exam moves on either way, so
			// after pick n the counter reads n+1 of 5, e.g. 2/5 after the first.
			pick(ex, n == 1 ? wrong(ex) : right(ex));
			settle();
			assertEquals((n + 1) + "/5", text(ex, R.id.aa_tv_number));
		}
		assertEquals("2", text(ex, R.id.tv_ex_count_right));
		assertEquals("1", text(ex, R.id.tv_ex_count_wrong));

		// Going back mid-exam asks first; cancel keeps the exam running with its answers.
		clickBack(ex);
		SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否放弃本次答题?", ask.getTitleText());
		ask.findViewById(R.id.cancel_button).performClick();
		assertFalse(ex.isFinishing());

		// The last two picks are right, making 4 right and 1 wrong, and the fifth pick hands in.
		for (int n = 4; n <= 5; n++) {
			video |= ex.findViewById(R.id.vv_ex_head).getVisibility() == View.VISIBLE;
			pick(ex, right(ex));
			settle();
		}
		assertTrue("the video question plays its video", video);
		Intent result = shadowOf(ex).getNextStartedActivity();
		assertEquals("4", result.getStringExtra("tpoint"));
		AnswerResult shown = Robolectric.buildActivity(AnswerResult.class, result).setup().get();
		assertEquals("8", text(shown, R.id.show_result_score)); // 50 questions in subject 4: 2 points each
		// once handed in, the countdown runs out without handing in again
		run.destroy();
		// 31 minutes is past the whole 30-minute countdown, so a timer that was still scheduled
		// would fire within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		// getNextStartedActivity removed the result intent above, so any intent now would be a
		// second hand-in.
		assertNull(shadowOf(ex).getNextStartedActivity());
	}

	@Test
	public void tenQuestionChallengeAsksTenRandomQuestionsAndScoresThem() throws Exception {
		TestServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// answer_ten starts the question screen straight from the main screen, without
		// Examination1Activity.
		main.findViewById(R.id.answer_ten).performClick();
		Examination2Activity ex = Robolectric.buildActivity(Examination2Activity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("难题挑战", text(ex, R.id.tv_ex_title));
		assertEquals("放弃", text(ex, R.id.tv_ex_end));
		for (int n = 1; n <= 10; n++) {
			// The counter is checked before each pick, so all ten positions are seen and the tenth
			// pick is the one that hands in.
			assertEquals(n + "/10", text(ex, R.id.aa_tv_number));
			pick(ex, right(ex));
			settle();
		}
		Intent result = shadowOf(ex).getNextStartedActivity();
		assertEquals("All", result.getStringExtra("eType"));
		AnswerResult shown = Robolectric.buildActivity(AnswerResult.class, result).setup().get();
		// Ten right answers give 10, one point each.
		assertEquals("10", text(shown, R.id.show_result_score));
	}

	@Test
	public void subjectTwoGuideOpensItsPagesAndBooksACar() throws Exception {
		TestServer.start();
		TestServer.login();
		KM23IntroActivity guide = guideFromTile(R.id.er_body_onclick_k2, "科目二");
		// Subject two shows only its own section; the subject-three test checks the opposite case.
		assertEquals(View.GONE, guide.findViewById(R.id.akm23_ll_km3).getVisibility());
		opensItsPages(guide, R.id.akm23_ll_km2);

		guide.findViewById(R.id.akm23_ll_ksmj).performClick();
		assertEquals("秘籍正在紧张整理中,敬请期待...", ShadowToast.getTextOfLatestToast());

		assertEquals("约车", text(guide, R.id.right_head_but_text));
		// The clickable header area is right_head_text, while its label sits in
		// right_head_but_text.
		guide.findViewById(R.id.right_head_text).performClick();
		assertEquals(KerMapActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void subjectThreeGuideOpensItsPagesAndOffersToCallTheCoach() throws Exception {
		TestServer.start();
		TestServer.login();
		KM23IntroActivity guide = guideFromTile(R.id.er_body_onclick_k3, "科目三");
		assertEquals(View.GONE, guide.findViewById(R.id.akm23_ll_km2).getVisibility());
		opensItsPages(guide, R.id.akm23_ll_km3);

		assertEquals("联系教练", text(guide, R.id.right_head_but_text));
		// the coach's phone comes from yxc_ShowCoach.ashx
		guide.findViewById(R.id.right_head_text).performClick();
		// The phone number arrives asynchronously, so the dialog exists only after loopj's answer
		// has been posted to the main looper.
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(call).getMessage().toString().startsWith("是否拨打电话 "));
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog passes button clicks to its listener through a message on the main looper,
		// so the call intent exists only after idle().
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(guide).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13900000001", dial.getData().toString());
	}

	@Test
	public void bannerShowsTheNewestMessageOfTheUserAndOpensItsPage() throws Exception {
		TestServer.start();
		TestServer.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The messages come from the server asynchronously; the banner view test shows the newest
		// title once they arrive.
		TestServer.await(() -> text(main, R.id.test).contains("十二月驾校考试安排通知"));
		main.findViewById(R.id.iff_ll_ts).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(Urls.SERVER + "web_msg.html?MsgID=3", page.getStringExtra("Url"));
		assertEquals("十二月驾校考试安排通知", page.getStringExtra("head_title"));
		assertTrue(TestServer.fetch(page.getStringExtra("Url")).contains("<h3>十二月驾校考试安排通知</h3>"));
	}

	/** From the study tab's subject tile through Examination1Activity's button: the intent for the question screen. */
	private static Intent examFromTile(int tile, int button, String title) {
		// Each helper builds a fresh MainActivity, so only the stored user and the server data
		// carry over between calls.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tile).performClick();
		Examination1Activity ex1 = Robolectric.buildActivity(Examination1Activity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(title, text(ex1, R.id.head_title));
		ex1.findViewById(button).performClick();
		Intent exam = shadowOf(ex1).getNextStartedActivity();
		assertEquals(Examination2Activity.class.getName(), exam.getComponent().getClassName());
		return exam;
	}

	private static KM23IntroActivity guideFromTile(int tile, String title) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tile).performClick();
		KM23IntroActivity guide = Robolectric.buildActivity(KM23IntroActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(title, text(guide, R.id.head_title_show));
		return guide;
	}

	/** Every row of the shown section and the three shared ones opens WebViewActivity on a local page about its title. */
	private static void opensItsPages(KM23IntroActivity guide, int section) throws Exception {
		ViewGroup rows = (ViewGroup) guide.findViewById(section);
		assertEquals(View.VISIBLE, rows.getVisibility());
		int[] shared = { R.id.akm23_ll_kqzb, R.id.akm23_ll_hgbz, R.id.akm23_ll_jyjq };
		int pages = 0;
		for (int i = 0; i < rows.getChildCount() + shared.length; i++) {
			// Indices 0 to 2 walk the three shared rows; from 3 on, i minus 3 walks the section's
			// children in order.
			View row = i < shared.length ? guide.findViewById(shared[i]) : rows.getChildAt(i - shared.length);
			// Rows that are not clickable are skipped and not counted.
			if (!row.isClickable()) {
				continue;
			}
			row.performClick();
			Intent page = shadowOf(guide).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			String url = page.getStringExtra("Url");
			assertTrue(url, url.startsWith("file:///android_asset/km23/"));
			try (InputStream in = guide.getAssets().open(url.substring("file:///android_asset/".length()))) {
				String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				// The page must contain the title the row passed, which ties each row to its own
				// page.
				assertTrue(url, html.contains(page.getStringExtra("head_title")));
			}
			pages++;
		}
		// More pages than the three shared rows means at least one row of the section opened a
		// page.
		assertTrue(pages > shared.length);
		// the page screen shows the row's title
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		// This relies on the section's last child being a clickable row; otherwise no intent is
		// started and last is null.
		Intent last = shadowOf(guide).getNextStartedActivity();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, last).setup().get();
		assertEquals(last.getStringExtra("head_title"), text(web, R.id.message_title));
	}

	/** The right letters, as the explanation shows them: "正确答案：AD 解析：…". */
	private static String right(Activity ex) {
		// Example: 正确答案：AD 解析：… gives AD. It is read before any pick, so the screen must fill this
		// view when a question is shown; without " 解析：", indexOf gives -1 and substring throws.
		String shown = text(ex, R.id.tv_ex_item_btm);
		return shown.substring("正确答案：".length(), shown.indexOf(" 解析："));
	}

	/**
	 * The first of A to D that the right answer lacks, so AD gives B; if all four are right there
	 * is none and the test fails.
	 */
	private static String wrong(Activity ex) {
		for (String letter : new String[] { "A", "B", "C", "D" }) {
			if (!right(ex).contains(letter)) {
				return letter;
			}
		}
		throw new AssertionError();
	}

	/** Taps the options with these letters; a multiple choice is then handed in with its submit view. */
	private static void pick(Activity ex, String letters) {
		LinearLayout options = (LinearLayout) ex.findViewById(R.id.ll_ex);
		for (int i = 0; i < options.getChildCount(); i++) {
			// Option rows carry ll_item_op, whose tag is the option's letter; children without it
			// give null and are skipped.
			View option = options.getChildAt(i).findViewById(R.id.ll_item_op);
			// contains() taps every listed letter, so AD taps both A and D.
			if (option != null && letters.contains(option.getTag().toString())) {
				option.performClick();
			}
		}
		if ("多选题".equals(text(ex, R.id.eih_tv_ttype))) {
			// For a multiple choice the last child of ll_ex is the submit view; a single choice is
			// answered by the tap alone.
			options.getChildAt(options.getChildCount() - 1).performClick();
		}
	}

	/** Lets the half-second pause before the next question pass. */
	private static void settle() {
		// 600 ms is the half-second pause plus a margin, so the posted move is surely due when
		// idling stops.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/**
	 * The back control is the first child of the awks_head header.
	 */
	private static void clickBack(Activity ex) {
		((ViewGroup) ex.findViewById(R.id.awks_head)).getChildAt(0).performClick();
	}

	private static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// A missing id fails here with a clear message instead of a NullPointerException; a view
		// that is not a TextView fails the cast.
		assertNotNull(view);
		return ((TextView) view).getText().toString();
	}
}
