/*
 * Shows an exam result screen: a score, a time in minutes and seconds, and a pass or fail
 * background. onCreate reads the "tpoint", "minutes" and "eType" extras and derives score and time
 * per exam type, then initView picks the background and fills the text views; that order matters
 * because initView reads PDtpoint, minutesS and secondS. For K1 and K4 the time comes from
 * shijian, for All it is split from the extra directly.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AnswerResult extends Activity {

	private String tpoint = null;

	/**
	 * Score derived in onCreate; stays 0 for an eType other than K1, K4 or All.
	 */
	private int PDtpoint;

	private String[] totaltimeS;

	private String minutesS;

	private String secondS;

	// 控件
	private LinearLayout background_show;

	private TextView show_result_score;

	private TextView show_result_second, show_result_minutes;

	private ImageView result_close;

	private String totaltime;

	private String eType = null;

	public void back(View view) {
		finish();
	}

	public void initView() {
		Resources res = getResources();
		Drawable bgCleverRecord = res
				.getDrawable(R.drawable.img_134);
		Drawable bgCleverFail = res
				.getDrawable(R.drawable.img_135);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.background_show);

		// 根据类型判断考试成绩
		switch (eType) {
		case "K1":// 科一
			// Pass needs more than 90, so exactly 90 shows the fail background; All uses more than
			// 9 instead.
			if (PDtpoint > 90) {
				linearLayout.setBackgroundDrawable(bgCleverRecord);
			} else {
				linearLayout.setBackgroundDrawable(bgCleverFail);
			}

			break;
		case "K4":// 科四
			if (PDtpoint > 90) {
				linearLayout.setBackgroundDrawable(bgCleverRecord);
			} else {
				linearLayout.setBackgroundDrawable(bgCleverFail);
			}
			break;
		case "All":// 智能模拟考试
			if (PDtpoint > 9) {
				linearLayout.setBackgroundDrawable(bgCleverRecord);
			} else {
				linearLayout.setBackgroundDrawable(bgCleverFail);
			}
			break;
		default:
			break;
		}

		// 初始化控件
		show_result_score = (TextView) findViewById(R.id.show_result_score);
		show_result_score.setText(PDtpoint + "");

		show_result_minutes = (TextView) findViewById(R.id.show_result_minutes);
		show_result_second = (TextView) findViewById(R.id.show_result_second);

		show_result_minutes.setText(minutesS + "");
		show_result_second.setText(secondS + "");

		result_close = (ImageView) findViewById(R.id.result_close);

		result_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_result);

		Intent it = getIntent();

		// 获得分数数据
		if (it.hasExtra("tpoint")) {
			tpoint = it.getStringExtra("tpoint");
		}
		// 获得总时间数据
		if (it.hasExtra("minutes")) {
			totaltime = it.getStringExtra("minutes");
		}
		// 获得类型
		if (it.hasExtra("eType")) {
			eType = it.getStringExtra("eType");
		}
		System.out.println("sadfadsfsdafs" + tpoint);
		// 根据类型判断考试成绩
		switch (eType) {
		case "K1":// 科一
			PDtpoint = Integer.parseInt(tpoint); // 转换为整数
			shijian(totaltime);// 时间差计算
			System.out.println("sadfadsfsdafs" + PDtpoint);
			break;
		case "K4":// 科四
			// K4 counts are doubled, e.g. 46 becomes 92, which clears the above-90 pass line.
			PDtpoint = Integer.parseInt(tpoint) * 2; // 换算为分数
			shijian(totaltime);// 时间差计算
			System.out.println("sadfadsfsdafs" + PDtpoint);
			break;
		case "All":// 智能模拟考试
			PDtpoint = Integer.parseInt(tpoint);
			// 分割时间
			totaltimeS = totaltime.split(":");

			minutesS = totaltimeS[0];
			secondS = totaltimeS[1];
			System.out.println("sadfadsfsdafs" + PDtpoint);
			break;
		default:
			break;
		}

		initView();
	}

	/**
	 * Subtracts the given "mm:ss" from 45:00 and stores the difference in minutesS and secondS.
	 * Both strings go through the same format and time zone, so offsets cancel. E.g. "30:15": diff
	 * = 2700000 - 1815000 = 885000 ms, giving 0 days, 0 hours, 14 minutes and 45 seconds. Inputs
	 * above 45:00 give a negative diff and negative parts.
	 */
	private void shijian(String totaltime) {
		DateFormat df = new SimpleDateFormat("mm:ss");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = df.parse("45:00");
			d2 = df.parse(totaltime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long diff = d1.getTime() - d2.getTime();// 这样得到的差值单位为毫秒
		// Days and hours come out 0 whenever the difference is under an hour, leaving only minutes
		// and seconds.
		int days = (int) diff / (1000 * 60 * 60 * 24);
		int hours = (int) (diff - days * (1000 * 60 * 60 * 24))
				/ (1000 * 60 * 60);
		int minutes = (int) ((diff - days * (1000 * 60 * 60 * 24) - hours
				* (1000 * 60 * 60))
				/ (1000 * 60L));
		int second = (int) (diff / 1000L - days * 24 * 60 * 60 - hours * 60 * 60
				- minutes * 60);

		minutesS = minutes + "";
		secondS = second + "";
	}
}
