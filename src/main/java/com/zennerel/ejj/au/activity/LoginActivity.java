/*
 * Presents the login form and checks that both fields are non-empty before passing the credentials
 * to EjjRestClientUsage.UserLogin, with this activity as context. The screen also links to
 * RegisterActivity and to an SMSSDK phone-verification page, whose completion opens
 * CannotLogin2Activity with the verified phone number. oThis is set in onCreate before any
 * listener is wired, because the listeners use it as their context. The back key replaces this
 * screen with MainActivity instead of popping it.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.Uhelpers;

import java.util.HashMap;

import org.json.JSONException;

public class LoginActivity extends Activity {

	private EditText et_userName, et_passWord;
	private Button btn_loginSubmit;
	private TextView al_tv_cannotlogin;
	private Activity oThis;
	private String LoginName, LoginPwd;
	/**
	 * Confirming the dialog clears the stored user by passing null to Uhelpers.setUserInfo and
	 * then finishes this activity; cancelling only dismisses the dialog.
	 */
	public void alertYorN(int i) {
		new AlertDialog.Builder(this).setTitle("退出确认").setMessage("确定要退出嘛？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uhelpers.setUserInfo(oThis, null);
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).create().show();
	}
	public void back(View v) {
		finish();
	}
	
	/**
	 * Must run after setContentView, since every lookup here reads views from the inflated
	 * activity_login layout.
	 */
	private void initUI() {
		et_userName = (EditText) findViewById(R.id.et_userName);
		et_passWord = (EditText) findViewById(R.id.et_passWord);
		btn_loginSubmit = (Button) findViewById(R.id.btn_loginSubmit);
		al_tv_cannotlogin = (TextView) findViewById(R.id.al_tv_cannotlogin);
		al_tv_cannotlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RegisterPage registerPage = new RegisterPage();
				registerPage.setRegisterCallback(new EventHandler() {
					public void afterEvent(int event, int result,
							Object data) {
						// Reacts only to a completed verification; the data map's "phone" entry is
						// the only value forwarded to CannotLogin2Activity.
						if (result == SMSSDK.RESULT_COMPLETE) {
							@SuppressWarnings("unchecked")
							HashMap<String,Object> phoneMap = (HashMap<String, Object>) data;
							String country = (String) phoneMap.get("country");
							String phone = (String) phoneMap.get("phone");
							Intent i = new Intent();
							i.setClass(oThis, CannotLogin2Activity.class);
							i.putExtra("phone", phone);
							startActivity(i);
						}
					}
				});
				registerPage.show(oThis);
			}
		});
		// 没有账号时去注册
		findViewById(R.id.al_tv_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(oThis, RegisterActivity.class));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before initUI and setEvent so the anonymous listeners created there have a
		// context to use.
		oThis = this;
		MyApplication.getInstance().addActivity(oThis);
		setContentView(R.layout.activity_login);

		 //透明状态栏
		 Common.systemBarTint(oThis);
		initUI();
		setEvent();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down counts, so holding the key does not launch MainActivity
		// repeatedly; returning true stops the default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
		 Intent intent=new Intent();
		 intent.setClass(oThis, MainActivity.class);
		 startActivity(intent);
		 oThis.finish();
         return true;
     }
     return super.onKeyDown(keyCode, event);
	}

	/**
	 * 事件
	 */
	private void setEvent() {

		btn_loginSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields are read at click time, so the values sent are whatever is typed
				// when the button is pressed.
				LoginName = et_userName.getText().toString();
				LoginPwd = et_passWord.getText().toString();
				// The name is checked first, so with both fields empty only the phone-number
				// prompt appears.
				if (!LoginName.equals(null) && !LoginName.equals("")) {
					if (!LoginPwd.equals(null) && !LoginPwd.equals("")) {
						try {
							EjjRestClientUsage cu = new EjjRestClientUsage();
							// The result is handled inside UserLogin; this listener does not wait
							// for it.
							cu.UserLogin(LoginName, LoginPwd,  oThis);
						} catch (JSONException e) {
							// A JSONException is only printed, so the user sees no message in that
							// case.
							System.out.println("err" + e.getMessage());
						}
					} else {
						Toast.makeText(getApplicationContext(), "请输入密码!", 100).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "请输入手机号!", 100).show();
				}
			}
		});
	}
}
