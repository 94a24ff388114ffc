/*
 * Second step of password recovery: takes the phone number passed in the starting Intent and
 * checks that the new password and its confirmation are filled in and equal. It then posts them to
 * MUserUpdate.ashx through EjjRestClient. The EjjJsonHandler callbacks show the server's message
 * and dismiss the progress dialog, and they finish the screen only when the reply's Code is 0.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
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
import com.zennerel.ejj.au.net.EjjJsonHandler;
import com.zennerel.ejj.au.net.EjjRestClient;

import cz.msebera.android.httpclient.Header;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 忘记密码第二步
 */
public class CannotLogin2Activity extends Activity {

	/** 公用变量 **/
	private Activity oThis;

	/** 界面控件 **/
	private TextView head_title_show;
	private LinearLayout right_head_text;
	private TextView right_head_but_text;
	private EditText acl_et_newpass;
	private EditText acl_et_newpassaffirm;
	private Button acl_but_modificationpassword;

	// 提示控件
	public MyProgressDialog progressDialog;
	// 数据
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cannot_login2);
		oThis = this;
		Common.systemBarTint(oThis);
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			Set<String> keys = bun.keySet();
			// Every extra is read as a string into phone. With one extra, phone gets its value
			// whatever the key; with several, the one iterated last wins, and Bundle key order
			// isn't defined.
			for (String key : keys) {
				phone = bun.getString(key);// 获取传递过来的phone值
			}
		}
		initUI();
	}

	private void initUI() {
		head_title_show = (TextView) findViewById(R.id.head_title_show);
		right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		acl_et_newpass = (EditText) findViewById(R.id.acl_et_newpass);
		acl_et_newpassaffirm = (EditText) findViewById(R.id.acl_et_newpassaffirm);
		acl_but_modificationpassword = (Button) findViewById(R.id.acl_but_modificationpassword);

		head_title_show.setText("设置新密码");
		right_head_text.setVisibility(View.VISIBLE);
		right_head_but_text.setText("取消");

		right_head_text.setOnClickListener(new View.OnClickListener() {// 取消点击监听事件

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		acl_but_modificationpassword
				.setOnClickListener(new View.OnClickListener() {// 确认修改点击监听

							@Override
							public void onClick(View v) {
								// The checks run in order (empty new password, empty confirmation,
								// mismatch), and only the first failure is reported. For example,
								// abc and abd pass the first two checks and stop at the mismatch
								// toast.
								if (acl_et_newpass.getText().toString().equals("")
										|| acl_et_newpass.getText().equals(null)) {
									Toast.makeText(getApplicationContext(),
											"请输入新密码", 100).show();
								} else if (acl_et_newpassaffirm.getText()
										.toString().equals("")
										|| acl_et_newpassaffirm.getText()
												.equals(null)) {
									Toast.makeText(getApplicationContext(),
											"请输入确认密码", 100).show();
								} else if (!acl_et_newpass
										.getText()
										.toString()
										.equals(acl_et_newpassaffirm.getText()
												.toString())) {
									Toast.makeText(getApplicationContext(),
											"新密码与确认密码不一致", 100).show();
								} else {
									progressDialog = new MyProgressDialog(
											oThis, "请稍等", false);
									// 传递修改密码数据给服务器
									RequestParams params = new RequestParams();
									// UserID is sent as 0, and the account is identified by
									// LoginName, which is the phone number from the previous step.
									params.put("UserID", 0);
									params.put("LoginName", phone);// 传递的手机号
									// The confirmation value is sent; it equals the new password
									// at this point, since mismatches are rejected above.
									params.put("LoginPwd", acl_et_newpassaffirm
											.getText().toString());// 最新密码
									// 使用公共连接方式提交（密码放在POST正文里）
									EjjRestClient.post("MUserUpdate.ashx",
											params,
											new EjjJsonHandler() {
												@Override
												// 请求失败
												public void onFailure(
														int statusCode,
														Header[] headers,
														String responseString,
														Throwable throwable) {
													// The super call runs first, then responseString is
													// shown and the dialog dismissed; the screen stays
													// open so the user can try again.
													super.onFailure(
															statusCode,
															headers,
															responseString,
															throwable);
													// 服务器无响应提示
													Toast.makeText(oThis,
															responseString,
															1000).show();
													progressDialog.dismiss();
												}

												@Override
												// 请求成功
												public void onSuccess(
														int statusCode,
														Header[] headers,
														JSONObject response) {
													System.out
															.println("更新密码信息返回信息："
																	+ response);
													// 解析数据JSON
													try {
														// get returns an Object and equals(0) compares it
														// against Integer 0, so only an integer Code of 0
														// counts as success. A Code sent as the string "0"
														// takes the else branch.
														if (response
																.get("Code")
																.equals(0)) {
															Toast.makeText(
																	oThis,
																	(CharSequence) response
																			.get("Msg"),
																	1000)
																	.show();
															// 更新成功
															progressDialog
																	.dismiss();
															// Closing here returns to whichever screen started
															// this one.
															finish();
														} else {// 请求失败
															Toast.makeText(
																	oThis,
																	(CharSequence) response
																			.get("Msg"),
																	1000)
																	.show();
															progressDialog
																	.dismiss();
														}
													} catch (JSONException e) {
														// Reached when Code or Msg is absent; the dismiss
														// calls inside the try are then skipped.
														e.printStackTrace();
													}
												}
											});
								}
							}
						});
	}
}
