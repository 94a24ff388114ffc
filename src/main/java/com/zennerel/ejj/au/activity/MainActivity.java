/*
 * Hosts three tab fragments in R.id.content and starts on the middle one. The mTabs and fragments
 * arrays share index positions, and currentTabIndex records the tab on display. Each onResume
 * re-reads the stored user and, if there is one, logs in again against yxc_Login.ashx: code 0
 * refreshes the stored user JSON, while the other codes show a message or send the user to
 * LoginActivity. Tabs 0 and 2 require a stored user, and the back key exits only on a second press
 * within 2 seconds.
 */
package com.zennerel.ejj.au.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.fragment.FragmentMe;
import com.zennerel.ejj.au.fragment.FragmentStudy;
import com.zennerel.ejj.au.fragment.FragmentYueCheActivity;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.SysExitUtil;
import com.zennerel.ejj.au.net.Uhelpers;
import com.umeng.update.UmengUpdateAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

	protected static final String TAG = "MainActivity";
	private MainActivity oThis;
	private MUser mUser;
	private int index;
	/**
	 * Starts at 1 to match the selected mTabs[1] and the fragment ff that onCreate shows; change
	 * these together.
	 */
	private int currentTabIndex = 1;
	private Button[] mTabs;
	private Fragment[] fragments;
	private FragmentStudy ff;
	private FragmentYueCheActivity fyca;
	private FragmentMe fm;
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = this;

		mUser = Uhelpers.getUserInfo(oThis);
		SysExitUtil.getInstance().addActivity(this);
		UmengUpdateAgent.update(this);
		setContentView(R.layout.activity_main);
		Common.systemBarTint(oThis);

		mTabs = new Button[3];
		mTabs[0] = (Button) findViewById(R.id.btn_conversation);
		mTabs[1] = (Button) findViewById(R.id.btn_address_list);
		mTabs[2] = (Button) findViewById(R.id.btn_setting);
		// 把第二个tab设为选中状态
		mTabs[1].setSelected(true);

		fyca = new FragmentYueCheActivity();
		ff = new FragmentStudy();
		fm = new FragmentMe();
		// Array order sets the tab indexes: 0 is fyca, 1 is ff and 2 is fm, the same order as
		// mTabs.
		fragments = new Fragment[] { fyca, ff, fm };

		// 添加所有fragment并显示第二个
		getSupportFragmentManager().beginTransaction().add(R.id.content, fyca)
				.add(R.id.content, ff).add(R.id.content, fm).show(ff)
				.hide(fyca).hide(fm).commit();
		MyApplication.getInstance().addActivity(oThis);
	}
 


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 【实现基本功能】单击两次返回键退出程序
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else { // 完全退出
				finish();
				// Ends the whole process, not just this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 进行用户身份验证
		mUser = Uhelpers.getUserInfo(oThis);
		MyApplication.getInstance().addActivity(oThis);
		// With no stored user, no request is sent; tabs 0 and 2 then redirect to login when
		// tapped.
		if (mUser != null) {
			RequestParams params = new RequestParams();
			// 开始请求服务器授权登录
			params.put("LoginName", mUser.getLoginName());// 当前账号
			params.put("LoginPwd", mUser.getLoginPwd() + "");// 当前密码
			params.put("dToken", MyApplication.getInstance().getToKey());
			params.put("tType", "AU");
			System.out.println("获取tsKeyZ："
					+ MyApplication.getInstance().getToKey());
			EjjRestClient.post("yxc_Login.ashx", params,
					new JsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Toast.makeText(getApplicationContext(),
									"登录失败,请检查网络。", 1000).show();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							System.out.println("帐号信息：" + response);
							try {
								// response.get returns an Object and equals(0) compares it with a
								// boxed Integer, so a Code sent as the string "0" falls through to
								// the final else branch.
								if (response.get("Code").equals(0)) {// 代表成功
									String jMsg = response.get("Response")
											.toString();
									// The "Response" value is stored as a string and replaces the
									// saved user that later getUserInfo calls return.
									Uhelpers.setUserInfo(
											getApplicationContext(), jMsg);
								} else if (response.get("Code").equals(999)) { // 999是授权登录已到期
									// The stored user is cleared before LoginActivity starts, so
									// the expired login is not reused.
									Uhelpers.setUserInfo(oThis, null);// 签退登录验证
									Toast.makeText(oThis,
											"账号登录授权已过期,请重新登录.", 100)
											.show();
									Intent i = new Intent();
									i.setClass(oThis, LoginActivity.class);
									oThis.startActivity(i);
									MyApplication.getInstance().exit();
								} else if (response.get("Code").equals(1)) { // 帐号密码错误无信息
									Toast.makeText(oThis,
											"帐号或者密码错误", 1000).show();
								} else {
									Toast.makeText(getApplicationContext(),
											(CharSequence) response.get("Msg"), 1000)
											.show();
									Intent i = new Intent(oThis,
											LoginActivity.class);
									startActivity(i);
									oThis.finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	/**
	 * Maps the tapped button to a fragment index. Tabs 0 and 2 redirect to LoginActivity and
	 * return early when there is no stored user, so currentTabIndex stays unchanged.
	 */
	public void onTabClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_conversation:
			if(mUser == null){
				Intent i = new Intent();
				Toast.makeText(oThis, "请先登录", 100).show();
				i.setClass(oThis, LoginActivity.class);
				startActivity(i);
				oThis.finish();
				return;
			}
			index = 0;
			break;
		case R.id.btn_address_list:
			index = 1;
			break;
		case R.id.btn_setting:
			if(mUser == null){
				Intent i = new Intent();
				Toast.makeText(oThis, "请先登录", 100).show();
				i.setClass(oThis, LoginActivity.class);
				startActivity(i);
				oThis.finish();
				return;
			}
			index = 2;
			setProcessNew(false);
			break;

		}
		// A transaction runs only when the tab changes; the add branch is a fallback, since
		// onCreate already adds all three fragments.
		if (currentTabIndex != index) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				trx.add(R.id.content, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		// The tab selection is updated even when the same tab is tapped again, which leaves that
		// tab selected.
		mTabs[currentTabIndex].setSelected(false);
		// 把当前tab设为选中状态
		mTabs[index].setSelected(true);
		currentTabIndex = index;

		// Refreshes fm's header every time the settings tab is tapped, including repeat taps.
		if (view.getId() == R.id.btn_setting) {
			fm.setHead();
		}
	}

	/**
	 * Always writes false under key "2001" in the zxyProcessNew preferences; the challenger
	 * argument is only printed.
	 */
	public void setProcessNew(boolean challenger) {
		SharedPreferences sp = getSharedPreferences("zxyProcessNew", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("2001", false);
		System.err.println("***" + challenger);
		editor.commit();
	}

	 
}
