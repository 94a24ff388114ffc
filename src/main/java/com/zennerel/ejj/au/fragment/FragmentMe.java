/*
 * Shows the current user's header above a set of rows, each of which opens a personal screen.
 * initView binds the header views and gives every row the shared onRowClick listener, which picks
 * the target from the view id. setHead reads the saved user each time and fills in the header or a
 * login prompt. onCreateView must run first, because it sets oThis and the header views that
 * setHead and the listener use.
 */
package com.zennerel.ejj.au.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.AccountAndSafety;
import com.zennerel.ejj.au.activity.AppointmentListActivity;
import com.zennerel.ejj.au.activity.CoachParticularsActivity;
import com.zennerel.ejj.au.activity.MeActivity;
import com.zennerel.ejj.au.activity.MyIndentActivity;
import com.zennerel.ejj.au.activity.MyPlanActivity;
import com.zennerel.ejj.au.activity.OpinionActivity;
import com.zennerel.ejj.au.activity.SettingsActivity;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;

/**
 * “我的”标签页：头部显示当前用户的头像、姓名、性别和账号，下面各行打开个人页面。
 * MainActivity 启动时就添加它（可能还没有登录），切到本页时调用 setHead() 刷新头部。
 */
public class FragmentMe extends Fragment {
	/**
	 * Host activity, taken in onCreateView. It is the Context for every intent and for the user
	 * lookup.
	 */
	private FragmentActivity oThis;
	/**
	 * Reloaded on every setHead call, so a login or logout on another screen shows on the next
	 * resume.
	 */
	private MUser mUser;
	private ImageView img_head;// 头像
	private TextView si_name_show;// 姓名
	private ImageView me_xb;// 性别图标
	private TextView si_region_show;// 账号（手机号）

	/**
	 * 初始化界面
	 * 
	 * @param view
	 */
	public void initView(View view) {
		img_head = (ImageView) view.findViewById(R.id.img_head);
		si_name_show = (TextView) view.findViewById(R.id.si_name_show);
		me_xb = (ImageView) view.findViewById(R.id.me_xb);
		si_region_show = (TextView) view.findViewById(R.id.si_region_show);
		// 各行打开对应的个人页面
		for (int id : new int[] { R.id.lin_one, R.id.lin_two, R.id.lin_three, R.id.lin_four, R.id.lin_plan,
				R.id.lin_appointment, R.id.lin_coach, R.id.lin_friend_circle, R.id.lin_carpool, R.id.lin_setting }) {
			view.findViewById(id).setOnClickListener(onRowClick);
		}
	}

	/**
	 * One listener serves all rows. oThis is read at click time, so this works even though the
	 * field is created before onCreateView runs.
	 */
	private View.OnClickListener onRowClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.lin_one:// 我的名片
				intent.setClass(oThis, MeActivity.class);
				break;
			case R.id.lin_two:// 账号与安全
				intent.setClass(oThis, AccountAndSafety.class);
				break;
			case R.id.lin_three:// 意见反馈
				intent.setClass(oThis, OpinionActivity.class);
				break;
			case R.id.lin_four:// 我的订单
				intent.setClass(oThis, MyIndentActivity.class);
				intent.putExtra("show_type", "9");
				break;
			case R.id.lin_plan:// 我的进度
				intent.setClass(oThis, MyPlanActivity.class);
				break;
			case R.id.lin_appointment:// 预约单
				intent.setClass(oThis, AppointmentListActivity.class);
				break;
			case R.id.lin_coach:// 我的教练
				intent.setClass(oThis, CoachParticularsActivity.class);
				break;
			case R.id.lin_friend_circle:// 朋友圈
				intent.setClass(oThis, FragmentEntrance.class);
				intent.putExtra("type", 10);
				break;
			case R.id.lin_carpool:// 拼车团
				intent.setClass(oThis, CarRegimentFragment.class);
				break;
			// The default branch covers lin_setting and any other id, so a row added to initView
			// without its own case opens settings.
			default:// 设置
				intent.setClass(oThis, SettingsActivity.class);
				break;
			}
			startActivity(intent);
		}
	};

	/**
	 * 按本地保存的用户刷新头部：头像、姓名、性别图标和账号。没有登录时只提示登录。
	 */
	public void setHead() {
		// 界面还没创建
		if (img_head == null) {
			return;
		}
		// null means no saved user. The header then falls back to the default picture and a login
		// prompt, and the old name, account and sex icon are cleared.
		mUser = Uhelpers.getUserInfo(oThis);
		if (mUser == null) {
			img_head.setImageResource(R.drawable.head);
			si_name_show.setText("请先登录");
			si_region_show.setText("");
			me_xb.setVisibility(View.GONE);
			return;
		}
		// 头像
		ImageLoader.getInstance().displayImage(mUser.getUserImage(), img_head);
		si_name_show.setText(mUser.getUserName());// 姓名
		si_region_show.setText(mUser.getLoginName());// 账号（手机号）
		// 性别："0" 女，"1" 男，"-1" 保密（同 MeActivity 用男的图标）
		String sex = mUser.getUserSex();
		// Calling equals on the literal makes a null sex harmless, and null or any unknown value
		// hides the icon.
		if ("0".equals(sex)) {
			me_xb.setImageResource(R.drawable.img_100);
			me_xb.setVisibility(View.VISIBLE);
		} else if ("1".equals(sex) || "-1".equals(sex)) {
			me_xb.setImageResource(R.drawable.img_99);
			me_xb.setVisibility(View.VISIBLE);
		} else {
			me_xb.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		oThis = getActivity();
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 首次显示和从个人页面回来时（如修改资料、退出登录）刷新头部
		setHead();
	}

}
