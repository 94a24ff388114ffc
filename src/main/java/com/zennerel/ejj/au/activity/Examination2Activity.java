/*
 * Runs one driving-test question session for subject "K1" or "K4" in one of three modes: "ls"
 * (sequential practice that can be resumed), "ks" (a timed exam) or "qs" (a challenge). Questions
 * come from DQ.getMQs on the first SetOnExamItems call, and that method redraws the current
 * question on every move. Each answer is saved in the SharedPreferences file "yxc_" + eWay, keyed
 * by question id, along with a "lastID" entry. checkAllAns rebuilds the right and wrong counts
 * from that file. submit hands the score and the chronometer text to AnswerResult and closes the
 * screen.
 */
package com.zennerel.ejj.au.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MQGridAdapter;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import com.zennerel.ejj.au.fragment.AnswerResult;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.loader.ImageCache;
import com.zennerel.ejj.au.loader.ImageFetcher;
import com.zennerel.ejj.au.loader.ImageWorker;
import com.zennerel.ejj.au.model.M_MQ;
import com.zennerel.ejj.au.net.Utils;
import com.zennerel.ejj.dao.DQ;
import com.zennerel.ejj.dao.JazzyViewPager;
import com.zennerel.ejj.dao.OutlineContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Examination2Activity extends Activity implements OnTouchListener,
		OnGestureListener {
	private ImageWorker mImageLoader;
	/**
	 * Loaded once, on the first SetOnExamItems call, and indexed by the qID values that the
	 * navigation passes in.
	 */
	private List<M_MQ> listMQ = new ArrayList<M_MQ>();
	/**
	 * Index of the question on screen, assigned only after a render completes. Next, previous and
	 * the delayed advance all step from it by one.
	 */
	private int nowID = 0;
	private String[] ans = new String[] { "A", "B", "C", "D", "E", "F" };
	private int[] ansSel = new int[6];
	/**
	 * Set back to true on every render and set to false by the first option or confirm click. It
	 * allows one answer per showing of a question.
	 */
	private boolean clickType = true;
	/**
	 * False while the answer-sheet drawer is open, so a swipe over the drawer does not change the
	 * question.
	 */
	private boolean slideJudge = true;
	private LinearLayout xl_show;
	private JazzyViewPager mJazzy;
	private AssetManager assetManager = null;
	/**
	 * Letters of the multiple-choice options currently ticked, in the order they were tapped. The
	 * string is cleared each time a multiple-choice question is drawn.
	 */
	private String selectedAnswers = "";
	private Button btnStart = null;
	private LinearLayout ll_ex_pre, ll_ex_next, ll_ex_list, ll_ex_end,
			ll_ex_time, awk1_djs, awk1_ll_empty, ll_as;
	private GridView ex_gridView;
	private SlidingDrawer ex_slidingDrawer;
	private Chronometer cv_ex_time, cv_ex_time_n;
	private TextView tv_ex_title, rlLeft, tv_ex_list, tv_ex_end,
			tv_ex_count_right, tv_ex_count_wrong, aa_tv_number;
	private GestureDetector gestureDetector = null;
	/**
	 * Minimum horizontal travel in pixels for a fling to count as a swipe in onFling.
	 */
	private int slideMinDistance = 100;
	private int nowSel = 0;
	private int slideMinVelocity = 0;
	private Activity oThis;
	public MyProgressDialog progressDialog;
	/**
	 * recLen is the exam length in seconds. rInt and wInt are the right and wrong counts that
	 * checkAllAns recomputes from the stored answers.
	 */
	private int recLen, rInt, wInt;
	/**
	 * Read from the launching Intent in onCreate. Every switch in the class branches on these two
	 * strings.
	 */
	private String eType, eWay;
	/**
	 * Runs for the subject's recLen seconds and ticks once a second. It is made in onCreate once
	 * recLen is known; in "ks" mode it is started from initUI, and when it runs out it submits on
	 * its own.
	 */
	private CountDownTimer timer;

	/**
	 * Leaves the session according to the mode. "ls" closes at once, "ks" closes only after the
	 * give-up dialog is confirmed, and "qs" does nothing here.
	 */
	public void back(View view) {
		switch (eWay) {
		case "ls":
			finish();
			break;
		case "ks":
			new SweetAlertDialog(oThis, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("是否放弃本次答题?")
					.setContentText("现在退出，本次考试无效，题目随机生成，下次考试需要重新作答.")
					.setCancelText("取消")
					.setConfirmText("放弃")
					.showCancelButton(true)
					.setCancelClickListener(
							new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									sDialog.dismiss();
								}
							})
					.setConfirmClickListener(
							new SweetAlertDialog.OnSweetClickListener() {

								@Override
								public void onClick(SweetAlertDialog sDialog) {
									finish();
								}
							}).show();
			break;
		case "qs":
			break;
		}
	}

	/**
	 * Option letters indexed by loop position. Two-option questions use A and B, and four-option
	 * questions use A to D.
	 */
	private String[] ops = new String[] { "A", "B", "C", "D", "E" };

	/**
	 * Recounts over every question, not only the current one. A stored value equal to the correct
	 * answer is counted right, and "-" (no entry) is skipped. Any other value counts as wrong.
	 * Example: answers "A" (correct), "B" (wrong) and none give rInt=1 and wInt=1.
	 */
	private void checkAllAns() {
		rInt = 0;
		wInt = 0;
		for (int i = 0; i < listMQ.size(); i++) {
			M_MQ mq = listMQ.get(i);
			SharedPreferences settings = getSharedPreferences("yxc_" + eWay,
					MODE_PRIVATE);

			String savedAnswer = settings.getString(mq.getYxc_questionId() + "", "-");
			if (savedAnswer.equals(Utils.getRightAnswers(mq.getYxc_answer()))) {
				rInt++;
			} else {
				if (!savedAnswer.equals("-"))
					wInt++;
			}
		}

		// The test is an equality, so the dialog appears whenever the wrong count sits exactly at
		// 10 for K1 or 5 for K4. This includes later renders while the count stays at that value.
		if ((wInt == 10 && eType.equals("K1"))
				|| (wInt == 5 && eType.equals("K4")))

		{
			new SweetAlertDialog(oThis, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("已经错" + wInt + "道题啦，好好看书吧~").setContentText("")
					.setCancelText("继续答题")
					.setConfirmText("重新开始").showCancelButton(true)
					.setCancelClickListener(new OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismiss();
						}
					})
					.setConfirmClickListener(new OnSweetClickListener() {

						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// Restarting wipes every stored answer for this mode, including
							// lastID, and redraws question 0. The counters then recompute to zero.
							SharedPreferences settings = getSharedPreferences(
									"yxc_" + eWay, Activity.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.clear();
							editor.commit();
							SetOnExamItems(eType, eWay, 0);
							sDialog.setTitleText("清除成功!")
									.setContentText("重置答题,从第一题开始!")
									.setConfirmText("好").showCancelButton(false)
									.setCancelClickListener(null)
									.setConfirmClickListener(null)
									.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						}
					}).show();
		}

		// The right count shown here is the same text that submit later sends as the score.
		tv_ex_count_right.setText(rInt + "");
		tv_ex_count_wrong.setText(wInt + "");
	}

	/**
	 * Returns whether answer is correct; an exact match is needed. In "ls" only a correct answer
	 * moves on, and a wrong one reveals the explanation and stays. In "qs", "ks" and any other
	 * mode the view always moves on.
	 */
	private boolean checkAns(M_MQ mq, String answer, String eWay) {
		System.out.println("正确答案："
				+ Utils.getRightAnswers(mq.getYxc_answer()) + "," + answer);
		boolean checkType = false;
		switch (eWay) {
		case "ls":
			if (Utils.getRightAnswers(mq.getYxc_answer()).equals(answer)) {
				advanceAfterDelay();
				return true;
			} else {
				ll_as.setVisibility(View.VISIBLE);
				ex_gridView.setAdapter(new MQGridAdapter(oThis, listMQ, eWay));
				ex_gridView.setSelection(nowID + 1);
				checkType = false;
				return false;
			}
		case "qs":
			if (Utils.getRightAnswers(mq.getYxc_answer()).equals(answer)) {
				checkType = true;
			}
			advanceAfterDelay();
			return checkType;
		case "ks":
			if (Utils.getRightAnswers(mq.getYxc_answer()).equals(answer)) {
				checkType = true;
			}
			advanceAfterDelay();
			return checkType;
		}
		if (Utils.getRightAnswers(mq.getYxc_answer()).equals(answer)) {
			checkType = true;
		}
		advanceAfterDelay();
		return checkType;
	}

	/**
	 * The 500 ms delay lets the green or red option colouring stay visible before the next
	 * question is drawn. The runnable reads nowID when it runs, and moving past the last question
	 * ends in submit through SetOnExamItems.
	 */
	private void advanceAfterDelay() {
		Handler myHandler = new Handler();
		Runnable updateThread = new Runnable() {
			public void run() {
				left_in();
				SetOnExamItems(eType, eWay, nowID + 1);
			}
		};
		myHandler.postDelayed(updateThread, 500);
	}

	/**
	 * Attaches the slide-in animation to the question scroll view before the content is replaced.
	 */
	private void left_in() {
		ScrollView awk1_sv_show = (ScrollView) findViewById(R.id.awk1_sv_show);
		awk1_sv_show.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.left_in));
	}

	/**
	 * Feeds every touch on the screen to the gesture detector before normal dispatch, so a fling
	 * anywhere reaches onFling. The detector's return value is ignored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private ImageView getImageView(int id) {
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(id);
		return imageView;
	}

	/**
	 * Prepares stored answers before the first render. "qs" and "ks" always start from an empty
	 * record. "ls" keeps its record and, if the last answered question still has an answer, offers
	 * to restart.
	 */
	private void getNunTo() {
		SharedPreferences settings = getSharedPreferences("yxc_" + eWay,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		final String lastID = settings.getString("lastID", "-");
		switch (eWay) {
		case "ls":
			// Only restarting jumps back to 0. Continuing just dismisses the dialog, and the first
			// render below has already drawn question nowID (0).
			if (!lastID.equals("-")
					&& !settings.getString(lastID, "-").equals("-")) {
				new SweetAlertDialog(oThis, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("继续答题还是重新开始呢？")
						.setContentText("重新开始后清除之前答题记录.")
						.setCancelText("继续答题")
						.setConfirmText("重新开始")
						.showCancelButton(true)
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();
									}
								})
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {

									@Override
									public void onClick(SweetAlertDialog sDialog) {
										SharedPreferences settings = getSharedPreferences(
												"yxc_" + eWay,
												Activity.MODE_PRIVATE);
										SharedPreferences.Editor editor = settings
												.edit();
										editor.clear();
										editor.commit();
										SetOnExamItems(eType, eWay, 0);
										sDialog.setTitleText("清除成功!")
												.setContentText("重置答题,从第一题开始!")
												.setConfirmText("好")
												.showCancelButton(false)
												.setCancelClickListener(null)
												.setConfirmClickListener(null)
												.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
									}
								}).show();
			}

			break;
		case "qs":
			editor.clear();
			editor.commit();
			break;
		case "ks":
			editor.clear();
			editor.commit();
			break;
		}
		// Runs straight after the dialog is shown, not after it is answered. This first call also
		// loads listMQ.
		SetOnExamItems(eType, eWay, nowID);
	}

	private class MyAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView(mJazzy.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SetOnExamItems(eType, eWay, nowID + 1);
			return 0;
		}

		/**
		 * When a page is wrapped in an OutlineContainer, its first child is matched against the
		 * key object.
		 */
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}
	}

	/**
	 * Wires the bottom bar and the answer-sheet drawer. Previous, next and grid taps all go
	 * through SetOnExamItems, which rejects indexes outside the list.
	 */
	private void initEVENT() {
		ll_ex_list.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ex_slidingDrawer.isOpened())
					ex_slidingDrawer.close();
				else
					ex_slidingDrawer.open();

			}
		});
		ll_ex_end.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		ll_ex_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ll_ex_pre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetOnExamItems(eType, eWay, nowID - 1);
			}
		});
		ll_ex_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetOnExamItems(eType, eWay, nowID + 1);
			}
		});
		ex_slidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				slideJudge = false;
			}
		});
		ex_slidingDrawer
				.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						slideJudge = true;
					}
				});
		// A grid position maps directly to a question index, and the drawer is closed after the
		// jump.
		ex_gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SetOnExamItems(eType, eWay, position);
				ex_slidingDrawer.close();
			}
		});

	}

	/**
	 * Looks up the views and sets up the title, the visible controls and the clock for the mode.
	 * It must run before any SetOnExamItems call, which uses these fields.
	 */
	private void initUI() {
		gestureDetector = new GestureDetector(this);
		rlLeft = (TextView) findViewById(R.id.tv_ex_title);
		rlLeft.setOnTouchListener(this);

		tv_ex_title = (TextView) findViewById(R.id.tv_ex_title);
		ll_ex_time = (LinearLayout) findViewById(R.id.ll_ex_time);
		ll_ex_end = (LinearLayout) findViewById(R.id.ll_ex_end);
		ll_ex_list = (LinearLayout) findViewById(R.id.ll_ex_list);
		tv_ex_list = (TextView) findViewById(R.id.tv_ex_list);
		aa_tv_number = (TextView) findViewById(R.id.aa_tv_number);
		tv_ex_end = (TextView) findViewById(R.id.tv_ex_end);
		cv_ex_time = (Chronometer) findViewById(R.id.cv_ex_time);
		cv_ex_time_n = (Chronometer) findViewById(R.id.cv_ex_time_n);
		ll_ex_pre = (LinearLayout) findViewById(R.id.ll_ex_pre);
		awk1_djs = (LinearLayout) findViewById(R.id.awk1_djs);
		xl_show = (LinearLayout) findViewById(R.id.xl_show);
		ll_ex_next = (LinearLayout) findViewById(R.id.ll_ex_next);
		ex_gridView = (GridView) findViewById(R.id.ex_gridView);
		ex_slidingDrawer = (SlidingDrawer) findViewById(R.id.ex_slidingDrawer);
		tv_ex_count_right = (TextView) findViewById(R.id.tv_ex_count_right);
		tv_ex_count_wrong = (TextView) findViewById(R.id.tv_ex_count_wrong);
		String htStr = "";
		switch (eType) {
		case "K1":
			htStr += "科目一";
			break;
		case "K4":
			htStr += "科目四";
			break;
		}

		switch (eWay) {
		case "ls":
			htStr += "●顺序练习";
			// INVISIBLE rather than GONE keeps the layout slot occupied.
			ll_ex_list.setVisibility(View.INVISIBLE);
			break;
		case "ks":
			awk1_djs.setVisibility(View.VISIBLE);
			ll_ex_list.setVisibility(View.GONE);
			tv_ex_title.setVisibility(View.GONE);
			ll_ex_time.setVisibility(View.GONE);
			ll_ex_end.setVisibility(View.VISIBLE);
			// recLen matches the timer length, so the display reads 45:00 or 30:00 before the first
			// tick.
			cv_ex_time.setBase(SystemClock.elapsedRealtime() - recLen * 1000L);
			cv_ex_time_n
					.setBase(SystemClock.elapsedRealtime() - recLen * 1000L);
			timer.start();
			tv_ex_count_right.setVisibility(View.VISIBLE);
			tv_ex_count_wrong.setVisibility(View.VISIBLE);
			xl_show.setVisibility(View.VISIBLE);
			break;
		// The end button is relabelled but still calls submit. The chronometer counts up from zero
		// to measure the time spent.
		case "qs":
			htStr += "难题挑战";
			ll_ex_end.setVisibility(View.VISIBLE);
			tv_ex_end.setText("放弃");
			cv_ex_time.setBase(SystemClock.elapsedRealtime());
			cv_ex_time.start();
			break;
		}
		tv_ex_title.setText(htStr);
	}

	/**
	 * Order matters: recLen and timer must exist before initUI, which starts the timer in "ks".
	 * The views must exist before getNunTo draws the first question.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_within_k1_show);
		oThis = this;
		assetManager = getAssets();// 获取图片路径们
		Common.systemBarTint(oThis);
		mImageLoader = new ImageFetcher(oThis);
		mImageLoader.setImageCache(ImageCache.getInstance(oThis));
		/* 获取主页面传递过来的参数 */
		Intent intent = getIntent();
		eType = intent.getStringExtra("eType");
		eWay = intent.getStringExtra("eWay");
		/* 根据科目设置考试时长，加载UI、监听方法、初始化数据 */
		switch (eType) {
		// K1 gets 2700 s and K4 gets 1800 s. Any other eType leaves recLen at 0.
		case "K1":
			recLen = 60 * 45;
			break;
		case "K4":
			recLen = 60 * 30;
			break;
		}
		timer = new CountDownTimer(recLen * 1000L, 1000) {
			// 参数依次为总时长,和计时的时间间隔

			@Override
			public void onFinish() {
				// 计时完毕时触发
				Toast.makeText(oThis, "时间到！", 500).show();
				submit();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Setting the base to now minus the remaining time makes the chronometer show time
				// left, not time elapsed. Example: with 600000 ms left, the display reads 10:00.
				cv_ex_time.setBase(SystemClock.elapsedRealtime()
						- millisUntilFinished);
				cv_ex_time_n.setBase(SystemClock.elapsedRealtime()
						- millisUntilFinished);
			}
		};
		initUI();
		initEVENT();
		getNunTo();
	}

	/** Leaving or handing in ends the exam, so its countdown must not hand it in again. */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
		return false;
	}

	/**
	 * Only "ls" changes question on a swipe. Example: a fling from x=500 to x=350 travels 150 px,
	 * which is over 100, so question nowID+1 slides in from the left. The reverse direction goes
	 * back one question.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (slideJudge) {
			if (e1.getX() - e2.getX() > slideMinDistance
					&& Math.abs(velocityX) > slideMinVelocity) {

				switch (eWay) {
				case "ls":
					ScrollView awk1_sv_show = (ScrollView) findViewById(R.id.awk1_sv_show);
					awk1_sv_show.setAnimation(AnimationUtils.loadAnimation(
							this, R.anim.left_in));
					SetOnExamItems(eType, eWay, nowID + 1);
					break;
				case "qs":
					break;
				case "ks":
					break;
				}
			} else if (e2.getX() - e1.getX() > slideMinDistance
					&& Math.abs(velocityX) > slideMinVelocity) {
				switch (eWay) {
				case "ls":
					ScrollView awk1_sv_show = (ScrollView) findViewById(R.id.awk1_sv_show);
					awk1_sv_show.setAnimation(AnimationUtils.loadAnimation(
							this, R.anim.right_in));
					SetOnExamItems(eType, eWay, nowID - 1);
					break;
				case "qs":
					break;
				case "ks":
					break;
				}
			}
		}
		return false;
	}

	/**
	 * A first press of the hardware back key is consumed and ignored, so the session can only be
	 * left through back(View), submit or the timer.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches on the title view reach the same gesture detector.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Draws question qID into awk1_t_show, then sets nowID and refreshes the counts. The list is
	 * loaded on the first call only. Later calls reject qID below 0 with a toast, and a qID past
	 * the end triggers submit, so moving beyond the last question ends the session.
	 */
	public void SetOnExamItems(final String eType, final String eWay,
			final int qID) {

		clickType = true;
		if (listMQ.size() == 0) {
			listMQ = new DQ().getMQs(oThis, eType, eWay);
		} else {

			if (qID < 0) {
				Toast.makeText(oThis, "这是第一题哦~", 500).show();
				return;
			} else if (qID > (listMQ.size() - 1)) {
				Toast.makeText(oThis, "最后一题啦~", 500).show();
				submit();
				return;
			}
		}
		// Both position labels are 1-based. Example: qID 0 of 100 shows "1/100".
		tv_ex_list.setText((qID + 1) + "/" + listMQ.size());
		aa_tv_number.setText((qID + 1) + "/" + listMQ.size());
		// The answer-sheet grid is rebuilt on every render from listMQ and eWay.
		ex_gridView.setAdapter(new MQGridAdapter(oThis, listMQ, eWay));
		ex_gridView.setSelection(qID);
		LinearLayout ll_exs = (LinearLayout) findViewById(R.id.awk1_t_show);
		ll_exs.removeAllViews();
		View head = LayoutInflater.from(oThis).inflate(
				R.layout.ex_item_head_new, null);
		final M_MQ mq = listMQ.get(qID);
		// ll_as is reassigned to this question's explanation panel, so a later checkAns shows the
		// panel for the question on screen.
		ll_as = (LinearLayout) head.findViewById(R.id.ll_as);
		TextView tv_ex_item_name = (TextView) head
				.findViewById(R.id.tv_ex_item_name);
		tv_ex_item_name.setText("第" + (qID + 1) + "题:" + mq.getYxc_question());
		TextView tv_ex_item_btm = (TextView) head
				.findViewById(R.id.tv_ex_item_btm);
		tv_ex_item_btm.setText("正确答案："
				+ Utils.getRightAnswers(mq.getYxc_answer()) + " 解析："
				+ mq.getYxc_explain());
		// mediaType "0" adds nothing, "1" decodes an image from the assets folder AnswerResources,
		// and "2" plays a video from an app resource URI built by Utils.getVideoView.
		switch (mq.getYxc_mediaType()) {
		case "0":
			/* 当前无图片内容，无需进行下一步操作 */
			break;
		case "1":
			ImageView iv_ex_head = (ImageView) head
					.findViewById(R.id.iv_ex_head);
			iv_ex_head.setVisibility(View.VISIBLE);
			InputStream in = null;
			try {
				in = assetManager
						.open("AnswerResources/" + mq.getYxc_mediaContent());
				Bitmap bmp = BitmapFactory.decodeStream(in);
				iv_ex_head.setImageBitmap(bmp);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case "2":
			VideoView vv_ex_head = (VideoView) head
					.findViewById(R.id.vv_ex_head);
			vv_ex_head.setVisibility(View.VISIBLE);
			// 使用MediaController控制条
			MediaController mediaController = new MediaController(this);
			vv_ex_head.setMediaController(mediaController);
			// uri读取方式
			String videoUri = "android.resource://" + getPackageName() + "/"
					+ Utils.getVideoView(mq.getYxc_mediaContent());
			System.out.println("路径:" + videoUri);
			vv_ex_head.setVideoURI(Uri.parse(videoUri));
			vv_ex_head.start();
			break;

		}
		LinearLayout ll_ex = (LinearLayout) head.findViewById(R.id.ll_ex);
		TextView eih_tv_ttype = (TextView) head.findViewById(R.id.eih_tv_ttype);
		// An answered question is drawn read-only with colours and gets no click listeners. An
		// unanswered one gets listeners that save the answer and check it.
		final SharedPreferences settings = oThis.getSharedPreferences("yxc_"
				+ eWay, Activity.MODE_PRIVATE);
		switch (mq.getYxc_optionType()) {
		case "0":
			eih_tv_ttype.setText("判断题");
			for (int j = 0; j < 2; j++) {
				View optionsView = LayoutInflater.from(oThis).inflate(
						R.layout.ex_item_item, null);
				final LinearLayout ll_item_op = (LinearLayout) optionsView
						.findViewById(R.id.ll_item_op);
				final TextView tv_op_id = (TextView) optionsView
						.findViewById(R.id.tv_op_id);
				final TextView tv_op_name = (TextView) optionsView
						.findViewById(R.id.tv_op_name);
				tv_op_id.setText(ops[j]);
				ll_item_op.setTag(ops[j]);

				// Answered correctly, only the correct option turns green. Answered wrongly, the
				// explanation opens and every option is coloured, the correct one green and all
				// others red.
				if (!settings
						.getString(mq.getYxc_questionId() + "", "-").equals("-")) {
					// 做过题

					if (settings
							.getString(mq.getYxc_questionId() + "", "-")
							.equals(Utils
									.getRightAnswers(mq.getYxc_answer()))) {
						switch (ops[j]) {
						case "A":
							tv_op_name.setText(mq.getYxc_optionA());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "A");
							break;
						case "B":
							tv_op_name.setText(mq.getYxc_optionB());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "B");
							break;
						}
					} else {
						ll_as.setVisibility(View.VISIBLE);
						switch (ops[j]) {
						case "A":
							tv_op_name.setText(mq.getYxc_optionA());
							AnswerDispose(mq, tv_op_id, tv_op_name, "A");
							break;
						case "B":
							tv_op_name.setText(mq.getYxc_optionB());
							AnswerDispose(mq, tv_op_id, tv_op_name, "B");
							break;
						}
					}

				} else {
					switch (ops[j]) {
					case "A":
						tv_op_name.setText(mq.getYxc_optionA());
						break;
					case "B":
						tv_op_name.setText(mq.getYxc_optionB());
						break;

					default:
						break;
					}
					// 未做过题目
					ll_item_op.setOnClickListener(new OnClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClick(final View v) {
							// Saves lastID and the chosen letter with a synchronous commit before
							// checking. The stored value is therefore in place for the counts that
							// checkAllAns rebuilds on the next render.
							if (clickType) {

								SharedPreferences settings = getSharedPreferences("yxc_"
										+ eWay, Activity.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings
										.edit();
								editor.putString("lastID",
										mq.getYxc_questionId() + "");
								editor.putString(
										mq.getYxc_questionId() + "",
										v.getTag().toString());
								System.out.println(mq.getYxc_questionId()
										+ "保存的答案:"
										+ v.getTag()
												.toString());
								editor.commit();

								if (checkAns(mq, v.getTag()
										.toString(), eWay)) {
									tv_op_id.setBackground(getResources()
											.getDrawable(
													R.drawable.answer_circle_green));
									tv_op_id.setTextColor(getResources().getColor(
											R.color.white));
									tv_op_name.setTextColor(getResources().getColor(
											R.color.green));
								} else {
									// A wrong true/false choice also detaches this option's
									// listener. clickType already blocks any further answer on
									// this render.
									ll_item_op.setOnClickListener(null);
									tv_op_id.setBackground(getResources()
											.getDrawable(
													R.drawable.answer_circle_red));
									tv_op_id.setTextColor(getResources().getColor(
											R.color.white));
									tv_op_name.setTextColor(getResources().getColor(
											R.color.red));
								}
							}
							// Any click clears clickType, even one ignored because clickType was
							// already false.
							clickType = false;
						}
					});
				}
				ll_ex.addView(optionsView);
			}
			break;
		case "1":
			eih_tv_ttype.setText("单选题");
			// The single-choice branch works like the true/false branch with four options. On a
			// wrong choice it keeps the listener and relies only on clickType.
			for (int j = 0; j < 4; j++) {
				View optionsView = LayoutInflater.from(oThis).inflate(
						R.layout.ex_item_item, null);
				final LinearLayout ll_item_op = (LinearLayout) optionsView
						.findViewById(R.id.ll_item_op);
				final TextView tv_op_id = (TextView) optionsView
						.findViewById(R.id.tv_op_id);
				final TextView tv_op_name = (TextView) optionsView
						.findViewById(R.id.tv_op_name);
				tv_op_id.setText(ops[j]);
				ll_item_op.setTag(ops[j]);

				if (!settings
						.getString(mq.getYxc_questionId() + "", "-").equals("-")) {
					// 做过题
					if (settings
							.getString(mq.getYxc_questionId() + "", "-")
							.equals(Utils
									.getRightAnswers(mq.getYxc_answer()))) {
						switch (ops[j]) {
						case "A":
							tv_op_name.setText(mq.getYxc_optionA());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "A");
							break;
						case "B":
							tv_op_name.setText(mq.getYxc_optionB());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "B");
							break;
						case "C":
							tv_op_name.setText(mq.getYxc_optionC());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "C");
							break;
						case "D":
							tv_op_name.setText(mq.getYxc_optionD());
							AnserDisposePlas(mq, tv_op_id, tv_op_name, "D");
							break;
						}
					} else {
						ll_as.setVisibility(View.VISIBLE);
						switch (ops[j]) {
						case "A":
							tv_op_name.setText(mq.getYxc_optionA());
							AnswerDispose(mq, tv_op_id, tv_op_name, "A");
							break;
						case "B":
							tv_op_name.setText(mq.getYxc_optionB());
							AnswerDispose(mq, tv_op_id, tv_op_name, "B");
							break;
						case "C":
							tv_op_name.setText(mq.getYxc_optionC());
							AnswerDispose(mq, tv_op_id, tv_op_name, "C");
							break;
						case "D":
							tv_op_name.setText(mq.getYxc_optionD());
							AnswerDispose(mq, tv_op_id, tv_op_name, "D");
							break;
						}
					}
				} else {
					switch (ops[j]) {
					case "A":
						tv_op_name.setText(mq.getYxc_optionA());
						break;
					case "B":
						tv_op_name.setText(mq.getYxc_optionB());
						break;
					case "C":
						tv_op_name.setText(mq.getYxc_optionC());
						break;
					case "D":
						tv_op_name.setText(mq.getYxc_optionD());
						break;

					default:
						break;
					}
					// 未做过题目
					ll_item_op.setOnClickListener(new OnClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClick(View v) {
							if (clickType) {

								SharedPreferences settings = getSharedPreferences("yxc_"
										+ eWay, Activity.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings
										.edit();
								editor.putString("lastID",
										mq.getYxc_questionId() + "");
								editor.putString(
										mq.getYxc_questionId() + "",
										v.getTag().toString());
								editor.commit();

								if (checkAns(mq, v.getTag()
										.toString(), eWay)) {
									tv_op_id.setBackground(getResources()
											.getDrawable(
													R.drawable.answer_circle_green));
									tv_op_id.setTextColor(getResources().getColor(
											R.color.white));
									tv_op_name.setTextColor(getResources().getColor(
											R.color.green));
								} else {
									tv_op_id.setBackground(getResources()
											.getDrawable(
													R.drawable.answer_circle_red));
									tv_op_id.setTextColor(getResources().getColor(
											R.color.white));
									tv_op_name.setTextColor(getResources().getColor(
											R.color.red));
								}
							}
							clickType = false;
						}
					});
				}
				ll_ex.addView(optionsView);
			}
			break;
		case "2":
			eih_tv_ttype.setText("多选题");
			View ex_item_mid = LayoutInflater.from(oThis).inflate(
					R.layout.ex_item_mid, null);
			// Multiple choice collects taps without checking them. The confirm view ex_item_mid
			// submits the whole selection at once and is hidden for a question already answered.
			selectedAnswers = "";
			for (int j = 0; j < 4; j++) {
				View optionsView = LayoutInflater.from(oThis).inflate(
						R.layout.ex_item_item, null);
				final LinearLayout multiOpLayout = (LinearLayout) optionsView
						.findViewById(R.id.ll_item_op);
				final TextView multiOpId = (TextView) optionsView
						.findViewById(R.id.tv_op_id);
				final TextView multiOpName = (TextView) optionsView
						.findViewById(R.id.tv_op_name);
				// The letter view's tag holds a Boolean that marks whether this option is ticked.
				// The layout's tag holds the option letter.
				multiOpId.setTag(false);
				multiOpId.setText(ops[j]);
				multiOpLayout.setTag(ops[j]);
				if (!settings
						.getString(mq.getYxc_questionId() + "", "-").equals("-")) {
					// 做过题
					ex_item_mid.setVisibility(View.GONE);
					if (settings
							.getString(mq.getYxc_questionId() + "", "-")
							.equals(Utils
									.getRightAnswers(mq.getYxc_answer()))) {
						switch (ops[j]) {
						case "A":
							multiOpName.setText(mq.getYxc_optionA());
							AnserDisposePlasS(mq, multiOpId, multiOpName, "A");
							break;
						case "B":
							multiOpName.setText(mq.getYxc_optionB());
							AnserDisposePlasS(mq, multiOpId, multiOpName, "B");
							break;
						case "C":
							multiOpName.setText(mq.getYxc_optionC());
							AnserDisposePlasS(mq, multiOpId, multiOpName, "C");
							break;
						case "D":
							multiOpName.setText(mq.getYxc_optionD());
							AnserDisposePlasS(mq, multiOpId, multiOpName, "D");
							break;
						}
					} else {
						ll_as.setVisibility(View.VISIBLE);
						switch (ops[j]) {
						case "A":
							multiOpName.setText(mq.getYxc_optionA());
							AnswerDisposeS(mq, multiOpId, multiOpName, "A");
							break;
						case "B":
							multiOpName.setText(mq.getYxc_optionB());
							AnswerDisposeS(mq, multiOpId, multiOpName, "B");
							break;
						case "C":
							multiOpName.setText(mq.getYxc_optionC());
							AnswerDisposeS(mq, multiOpId, multiOpName, "C");
							break;
						case "D":
							multiOpName.setText(mq.getYxc_optionD());
							AnswerDisposeS(mq, multiOpId, multiOpName, "D");
							break;
						}
					}
				} else {
					switch (ops[j]) {
					case "A":
						// Every case tests optionA. An empty optionA returns from the whole
						// method, so the header is never attached and nowID keeps its old value.
						if (!mq.getYxc_optionA().equals("")) {
							multiOpName.setText(mq.getYxc_optionA());
						} else {
							return;
						}
						break;
					case "B":
						if (!mq.getYxc_optionA().equals("")) {
							multiOpName.setText(mq.getYxc_optionB());
						} else {
							return;
						}
						break;
					case "C":
						if (!mq.getYxc_optionA().equals("")) {
							multiOpName.setText(mq.getYxc_optionC());
						} else {
							return;
						}
						break;
					case "D":
						if (!mq.getYxc_optionA().equals("")) {
							multiOpName.setText(mq.getYxc_optionD());
						} else {
							return;
						}
						break;
					}
					multiOpLayout.setOnClickListener(new OnClickListener() {
						@SuppressLint("NewApi")
						@Override
						public void onClick(View v) {
							// Ticking appends the letter. Unticking rebuilds the string without
							// it. Example: "ACB" with C unticked becomes "AB".
							if (multiOpId.getTag().equals(false)) {
								multiOpId.setTag(true);
								multiOpLayout.setBackground(getResources()
										.getDrawable(
												R.drawable.but_blue_circle));
								selectedAnswers += multiOpLayout.getTag();
							} else {
								multiOpId.setTag(false);
								multiOpLayout.setBackground(getResources()
										.getDrawable(
												R.drawable.but_white_circle));
								// Splitting on "" yields one string per character. Any leading
								// empty piece matches no letter and adds nothing.
								String[] chars = selectedAnswers.split("");
								selectedAnswers = "";
								for (int i = 0; i < chars.length; i++) {
									if (!chars[i].equals(multiOpLayout.getTag())) {
										selectedAnswers += chars[i];
									}
								}
							}
						}
					});
				}
				ll_ex.addView(optionsView);
			}

			// The selection is passed through Common.mySort both before it is stored and before it
			// is checked, so the saved value and the compared value are the same string.
			ex_item_mid.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickType) {
						SharedPreferences settings = getSharedPreferences("yxc_"
								+ eWay, Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("lastID", mq.getYxc_questionId() + "");
						editor.putString(mq.getYxc_questionId() + "",
								Common.mySort(selectedAnswers));
						System.out.println(mq.getYxc_questionId() + "保存的答案:"
								+ Common.mySort(selectedAnswers));

						editor.commit();
						checkAns(mq, Common.mySort(selectedAnswers), eWay);
					}
					clickType = false;
				}
			});
			ll_ex.addView(ex_item_mid);
			break;

		}
		ll_exs.addView(head);
		// nowID changes only after the view is fully built, so an early return leaves it on the
		// previous question.
		nowID = qID;
		checkAllAns();
	}

	/**
	 * Used for a wrongly answered single or true/false question. Only an exact match with the
	 * correct answer turns green, and every other option turns red, not just the one chosen.
	 */
	private void AnswerDispose(M_MQ mqs, TextView tv_op_id,
			TextView tv_op_name, String type) {
		if (Utils.getRightAnswers(mqs.getYxc_answer()).equals(type)) {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_green));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.green));
		} else {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_red));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.red));
		}
	}

	/**
	 * Multiple-choice form of the wrong-answer colouring. Each letter contained in the correct
	 * answer turns green and the rest turn red. Example: correct "ABD" makes A, B and D green and
	 * C red.
	 */
	private void AnswerDisposeS(M_MQ mqs, TextView tv_op_id,
			TextView tv_op_name, String type) {
		if (Utils.getRightAnswers(mqs.getYxc_answer()).contains(type)) {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_green));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.green));
		} else {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_red));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.red));
		}
	}

	/**
	 * Used for a correctly answered question. Only the matching option is recoloured and the
	 * others keep their default look.
	 */
	private void AnserDisposePlas(M_MQ mqs, TextView tv_op_id,
			TextView tv_op_name, String type) {
		if (Utils.getRightAnswers(mqs.getYxc_answer()).equals(type)) {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_green));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.green));
		}
	}

	/**
	 * Multiple-choice form of the correct-answer colouring. Each letter found in the correct
	 * answer turns green.
	 */
	private void AnserDisposePlasS(M_MQ mqs, TextView tv_op_id,
			TextView tv_op_name, String type) {
		if (Utils.getRightAnswers(mqs.getYxc_answer()).contains(type)) {
			tv_op_id.setBackground(getResources().getDrawable(
					R.drawable.answer_circle_green));
			tv_op_id.setTextColor(getResources().getColor(R.color.white));
			tv_op_name.setTextColor(getResources().getColor(R.color.green));
		}
	}

	/**
	 * Reached from the end button, the countdown finishing, or moving past the last question. The
	 * screen closes after AnswerResult is started.
	 */
	private void submit() {
		// 重新统计一次，最后一题的答案也算进成绩
		checkAllAns();
		Intent intent = new Intent();
		// "tpoint" is the right-answer count shown on screen. "minutes" is the chronometer text,
		// which in "ks" is the time left and in "qs" is the time spent.
		intent.putExtra("tpoint", tv_ex_count_right.getText().toString());
		intent.putExtra("minutes", cv_ex_time.getText().toString());
		intent.putExtra("eType", eType);
		intent.setClass(oThis, AnswerResult.class);
		startActivity(intent);
		oThis.finish();

	}
}
