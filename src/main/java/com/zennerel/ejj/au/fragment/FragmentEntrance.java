/*
 * Hosts one of several screens in a single activity, chosen by the integer "type" extra of its
 * starting intent. onCreate first requires a stored user; without one, it toasts a login prompt,
 * opens LoginActivity and finishes without loading any screen. Otherwise it swaps the matching
 * fragment into R.id.content, and initUI then sets the header title and shows the back button for
 * the same type. Hosted fragments read this activity's intent, so extras the caller puts in, such
 * as the coach, reach them.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;

public class FragmentEntrance extends FragmentActivity {
	private FragmentManager fm;
	private Activity oThis;
	private int type;
	private MUser mUser;
	private LinearLayout left_show_back;
	private LinearLayout right_show_text;
	private LinearLayout right_show_add;
	private LinearLayout left_show_menu;
	private TextView head_title;
	private TextView right_but_text;
	private String coach;
	/**
	 * Closes this activity; the View parameter matches the signature of an XML onClick handler.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news);
		oThis = this;
		mUser = Uhelpers.getUserInfo(oThis);
		if (mUser == null) {
			Toast.makeText(oThis, "请先登录", 100).show();
			Intent intent = new Intent(oThis, LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
		fm = getSupportFragmentManager();
		// A missing "type" defaults to 0, which matches no case, so no fragment is added and
		// initUI leaves the header as laid out.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 3:
			// commit() only schedules the replace, so the fragment's view is built after onCreate
			// returns.
			fm.beginTransaction().replace(R.id.content, new SelectCoachFragment()).commit();
			break;
		case 4:
			// 教练详情
			fm.beginTransaction().replace(R.id.content, new CoachParticularsFragment()).commit();
			break;
		case 5:
			// 已经确认的教练
			fm.beginTransaction().replace(R.id.content, new AcknowledgeCoachFragment()).commit();
			break;

		case 7:
			//报名页面
			fm.beginTransaction().replace(R.id.content, new AffirmApplyFrament()).commit();
			break;
		case 9:
			//车帮详情
			fm.beginTransaction().replace(R.id.content, new CarRegimentParticularsFragment()).commit();
			break;
		case 10:
			//朋友圈
			fm.beginTransaction().replace(R.id.content, new ChatRoomListFragment()).commit();
			break;
		default:
			break;
		}
		// initUI runs after the switch because it reads the type field set above.
		initUI();
		}
	}
	public void initUI(){
		head_title = (TextView) findViewById(R.id.head_title);//头部-标题
		right_but_text = (TextView) findViewById(R.id.right_but_text);//头部-右按钮文字
		left_show_menu =(LinearLayout)findViewById(R.id.left_show_menu);//头部-左菜单按钮
		left_show_back =(LinearLayout)findViewById(R.id.left_show_back);//头部-左返回按钮
		right_show_add =(LinearLayout)findViewById(R.id.right_show_add);//头部-右加号按钮
		right_show_text =(LinearLayout)findViewById(R.id.right_show_text);//头部-右文字按钮
		// Covers the same types as onCreate; each case shows the back button, and the other header
		// items keep their layout visibility.
		switch (type) {
		case 3:
			// 选择教练的标题的  头部配置
			head_title.setText(R.string.select_coach);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		case 4:
			// 教练详情的标题的  头部配置
			head_title.setText(R.string.coach_particulars);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		case 9:
			// 车帮详情的标题的  头部配置
			head_title.setText(R.string.pinchexiangqing);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		case 5:
			// 当前教练
			head_title.setText(R.string.now_acknowledge_coach);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		case 7:
			// 确认报名
			head_title.setText(R.string.querenbaoming);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		case 10:
			// 朋友圈
			head_title.setText(R.string.friend_circle);
			left_show_back.setVisibility(View.VISIBLE);
			break;
		}
	}
}
