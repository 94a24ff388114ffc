/*
 * Lets a signed-in user change their login password. onCreate loads the stored user through
 * Uhelpers and builds the form in initView. The confirm button checks the three fields against
 * each other and against the locally stored password, and only then calls MUserUpdate. MUserUpdate
 * posts the new password with the user id and session. Its callback stores the returned user
 * record and closes the screen on success, redirects to LoginActivity on code 100, or otherwise
 * shows the server message.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.EjjJsonHandler;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

// 密码设置
public class PasswordSettingsActivity extends Activity {
	public MyProgressDialog progressDialog;
	private Activity oThis;
	private MUser mUser;
	private EditText et_ps_ymm;
	private EditText et_ps_xmm;
	private EditText et_ps_qrxmm;

	/** head事件 */
	public void back(View view) {
		// 返回就是把当前的页面关闭即可
		finish();
	}

	public void initView() {
		// 这些固定写法
		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		LinearLayout right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		TextView right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		
		head_title_show.setText(R.string.xiugaimima);
		left_head_back.setVisibility(View.VISIBLE);
		// 加载视图
		Button but_ps_qd = (Button) findViewById(R.id.but_ps_qd);
		et_ps_ymm = (EditText) findViewById(R.id.et_ps_ymm);
		et_ps_xmm = (EditText) findViewById(R.id.et_ps_xmm);
		et_ps_qrxmm = (EditText) findViewById(R.id.et_ps_qrxmm);

		// Checks run in a fixed order and stop at the first failure: old password empty, new
		// empty, confirmation empty, new differs from confirmation, then old differs from mUser's
		// stored LoginPwd. Example: old "a", new "b" and confirm "c" reports the mismatch without
		// consulting the stored password.
		but_ps_qd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Xmm, Qrxmm, Ymm;
				// 1.判断输入正不正确
				Ymm = et_ps_ymm.getText().toString();
				Xmm = et_ps_xmm.getText().toString();
				Qrxmm = et_ps_qrxmm.getText().toString();
				// 2.判断老密码是不是正确的
				if (Ymm.equals(null) || Ymm.equals("")) {
					Toast.makeText(oThis, "请输入原密码", 1000).show();
				} else if (Xmm.equals(null) || Xmm.equals("")) {
					Toast.makeText(oThis, "请输入新密码", 1000).show();
				} else if (Qrxmm.equals(null) || Qrxmm.equals("")) {
					Toast.makeText(oThis, "请输入确认新密码", 1000).show();
				} else if (!Xmm.equals(Qrxmm)) {
					Toast.makeText(oThis, "新密码与确认新密码不同", 1000).show();
				} else if(!Ymm.equals(mUser.getLoginPwd().toString())){
					Toast.makeText(oThis, "原密码错误，请确认填写。", 1000).show();
				}else {
					// 3.调用 接口，上传信息
					try {
						MUserUpdate(mUser.getUserID(),Xmm,oThis);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/* 提交修改密码信息 */
	public void MUserUpdate(String UserID, String LoginPwd,final Context context)
			throws JSONException {
		// The dialog is held in a field so that both asynchronous callbacks can dismiss it.
		progressDialog=new MyProgressDialog(oThis, "请稍等", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("LoginPwd", LoginPwd);
		params.put("Session", mUser.getSession());
		// tType is a fixed "AU" for every request from this screen.
		params.put("tType", "AU");

		// 提交请求
		EjjRestClient.post("yxc_UserUpdate.ashx", params,
				new EjjJsonHandler() {
					
				@Override
				public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers,responseString, throwable);
					Toast.makeText(context, "err", 1000).show();
					progressDialog.dismiss();
				}

				// 密码提交成功
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					System.out.println("更新密码信息返回信息：" + response);
					try {
						// As with the feedback screen, the boxed Integer comparisons match only
						// when Code parses as an Integer; anything else goes to the final message
						// branch.
						if (response.get("Code").equals(0)) {
							// The Response value is converted to its JSON text and passed whole to
							// Uhelpers.setUserInfo before the toast is shown and the screen
							// finishes.
							String jMsg = response.get("Response").toString();
							// 替换sp内容
							Uhelpers.setUserInfo(context, jMsg);
							Toast.makeText(context, (CharSequence) response.get("Msg"),1000).show();
							progressDialog.dismiss();
							finish();
						} 
						// 身份验证失败，让其重新登录
						else if (response.get("Code").equals(100)) {
							Intent openFirstIntent = new Intent();
							Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100).show();
							progressDialog.dismiss();
							openFirstIntent.setClass(oThis, LoginActivity.class);
							startActivity(openFirstIntent);
							// On an expired session the login screen is started first and
							// MyApplication.exit is called afterwards.
							MyApplication.exit();
						} else {
							progressDialog.dismiss();
							Toast.makeText(context,
									(CharSequence) response.get("Msg"), 1000)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = this;
		// 获取登陆信息,用来加载用户信息
		mUser = Uhelpers.getUserInfo(oThis);
		setContentView(R.layout.activity_password_settings);
		Common.systemBarTint(oThis);
		// 开始加载
		initView();
		// 添加进List便于管理~！
		MyApplication.addActivity(oThis);
	}
}
