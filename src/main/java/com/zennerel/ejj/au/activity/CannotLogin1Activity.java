/*
 * First step of password recovery: checks that the typed number is 11 digits starting with 1, then
 * opens the SMSSDK RegisterPage to verify it by SMS. Tapping the verification-code area runs the
 * pattern check. On a match, RegisterPage is shown with a callback that reads the returned country
 * and phone once the SDK reports RESULT_COMPLETE. showDialog is a separate entry point that asks
 * SMSSDK for a code with the +86 prefix and reports through the handler given to
 * setOnSendMessageHandler, so that setter must be called first.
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

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.instrument.Common;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @说明 忘记密码第一步
 */
public class CannotLogin1Activity extends Activity {

	/** 公用变量 **/
	private Activity oThis;

	/** 界面控件 **/
	private TextView head_title_show;
	private LinearLayout right_head_text;
	private TextView right_head_but_text;
	private EditText acl_et_phone;
	private LinearLayout acl_ll_verificationcode;

	private TextView acl_tv_verificationcode;
	private EditText acl_et_passwrod;
	private Button acl_but_confirm;
	
	/**
	 * Stays null until setOnSendMessageHandler is called; showDialog passes it straight to SMSSDK.
	 */
	private OnSendMessageHandler osmHandler;
    /** 设置获取验证码响应 */
	public void setOnSendMessageHandler(OnSendMessageHandler h) {
		osmHandler = h;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cannot_login1);
		oThis = this;
		Common.systemBarTint(oThis);
		initUI();
	}

	private void initUI() {
		head_title_show = (TextView) findViewById(R.id.head_title_show);
		right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		acl_et_phone = (EditText) findViewById(R.id.acl_et_phone);
		acl_ll_verificationcode = (LinearLayout) findViewById(R.id.acl_ll_verificationcode);

		head_title_show.setText("找回密码");
		right_head_text.setVisibility(View.VISIBLE);
		right_head_but_text.setText("取消");

		right_head_text.setOnClickListener(new View.OnClickListener() {// 取消点击监听事件

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		acl_ll_verificationcode.setOnClickListener(new View.OnClickListener() {// 获取验证码点击监听事件

					@Override
					public void onClick(View v) {
						// Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then
						// nine more digits. For example, 13812345678 matches, while 12812345678
						// fails on its second digit and a 10-digit number fails the end anchor.
						String regExp = "^[1]([3-9][0-9]{1})[0-9]{8}$";
						Pattern p = Pattern.compile(regExp);
						Matcher m = p.matcher(acl_et_phone.getText().toString());// 正则验证
						// Because the pattern is anchored at both ends, find succeeds only when
						// the whole input matches, not on a substring.
						if (m.find()) {
							RegisterPage registerPage = new RegisterPage();
							registerPage.setRegisterCallback(new EventHandler() {// 注册一个事件回调，用于在注册页提交的数据之后做后续操作
								@Override
								public void afterEvent(int event, int result,
										Object data) {
									if (result == SMSSDK.RESULT_COMPLETE) {
										@SuppressWarnings("unchecked")
										HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
										String country = (String) phoneMap
												.get("country");// 国家
										String phone = (String) phoneMap
												.get("phone");// 手机号
									}
								}
							});
							registerPage.show(oThis);
						} else {
							Toast.makeText(getApplicationContext(),
									"请输入正确手机号", 100).show();
						}
					}
				});
	}
	public void showDialog(String phone) {// 请求发送验证码
		// The number is trimmed, and the country code is always +86, whatever number was entered.
		SMSSDK.getVerificationCode("+86", phone.trim(), osmHandler);
	}
}
