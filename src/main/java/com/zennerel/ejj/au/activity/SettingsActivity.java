/*
 * Shows the settings screen: two rows open WebViewActivity on fixed server pages with a header
 * title, one opens PasswordSettingsActivity, one runs a manual update check through the Umeng
 * update agent, and the logout button opens a centered popup offering logout or cancel. The user
 * record is read once in onCreate and later supplies the ID and session for the logout request.
 * The update check keeps its progress dialog in a field so the update listener can dismiss it when
 * a result arrives, and onDestroy clears that listener.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.PopupWindowUtil;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.json.JSONException;

public class SettingsActivity extends Activity {
	private Button btn_login_out;
	private PopupWindow popupwindows;
	private LinearLayout ll_sybz,ll_gnjs,ll_sets_m,ll_gx;
	private MUser mUser; 
	public MyProgressDialog progressDialog;
	/**
	 * Closes the screen; the View parameter gives it the shape of a click handler.
	 */
	public void back(View v){
		oThis.finish();
	}
	private Activity oThis;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis=this;
		// Loaded before any click handler is wired, since the logout popup reads its user ID and
		// session from this field.
		mUser=Uhelpers.getUserInfo(oThis);
		setContentView(R.layout.activity_settings_view);
		Common.systemBarTint(oThis);
		btn_login_out=(Button) findViewById(R.id.btn_login_out);
		btn_login_out.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLogoutPopup(v);
			}
		});
		//功能介绍
		ll_gnjs=(LinearLayout) findViewById(R.id.ll_gnjs);
		ll_gnjs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
            	i.setClass(oThis, WebViewActivity.class);
            	i.putExtra("Url", Urls.SERVER + "ejj_pushmessage/MsgShow.aspx?id=12dceaf077cd437cb5e7754a8b07d78e");
            	i.putExtra("head_title", "功能介绍");
            	startActivity(i);
			}
		});
		//联系我们
		ll_sybz=(LinearLayout) findViewById(R.id.ll_sybz);
		ll_sybz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
            	i.setClass(oThis, WebViewActivity.class);
            	i.putExtra("Url", Urls.SERVER + "ejj_pushmessage/MsgShow.aspx?id=20999fefa1d34eacab10c6f2375d5dae");
            	i.putExtra("head_title", "联系我们");
            	startActivity(i);
			}
		});
		//密码设置
		ll_sets_m=(LinearLayout) findViewById(R.id.ll_sets_m);
		ll_sets_m.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =new Intent(oThis, PasswordSettingsActivity.class);
				startActivity(i);
			}
		});
		//检测更新
		ll_gx=(LinearLayout) findViewById(R.id.ll_gx);
		ll_gx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new dialog is made on every tap and kept in the field so the update listener
				// below can dismiss it.
				progressDialog = new MyProgressDialog(oThis, "检查中...",false);
				UmengUpdateAgent.setUpdateOnlyWifi(false);//不仅限WiFi下更新
				UmengUpdateAgent.setUpdateAutoPopup(false);//不弹
				// With the automatic popup off, results arrive only through the listener, which
				// picks between the update dialog and a toast.
				UmengUpdateAgent.forceUpdate(oThis);
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						progressDialog.dismiss();
						switch (updateStatus) {
						case 0: // has update
							UmengUpdateAgent.showUpdateDialog(oThis, updateInfo);
							break;
						case 1: // has no update
							 Toast.makeText(oThis, "当前已经是最新版本", Toast.LENGTH_LONG).show();
							break;
						case 3: // time out
							Toast.makeText(oThis, "访问出错，请重新访问", Toast.LENGTH_LONG).show();
							break;
						// Any other status only dismisses the progress dialog, with no message.
						default:
							break;
						}
					}
				});
			}
		});
		MyApplication.addActivity(oThis);
	}
	// 页面关闭后不再让静态的更新监听持有它
	@Override
	protected void onDestroy() {
		UmengUpdateAgent.setUpdateListener(null);
		super.onDestroy();
	}
	protected void showLogoutPopup(View v) {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(oThis).inflate(
				R.layout.jion_view, null);
		contentView.findViewById(R.id.settings_login_out).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Sends the logout request with the session loaded in onCreate; a
							// JSONException only prints a line, and this handler does not dismiss
							// the popup.
							new EjjRestClientUsage().ExitUser(mUser.getUserID(),mUser.getSession(),oThis);
						} catch (JSONException e) {
							System.out.println("err");
						}

					}
				});
		contentView.findViewById(R.id.settings_login_out_qx)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel closes the popup held in the field, which is the one most
						// recently built.
						popupwindows.dismiss();
					}
				});

		popupwindows = PopupWindowUtil.getPopupWindow(oThis, contentView);
		popupwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});
		popupwindows.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for a touch outside the popup consumes it before the popup's own
				// handling, so such a touch does not close it; every other touch passes through.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				} else {
					return false;
				}
			}
		});
		popupwindows.update(); // 更新所有属性
		// Centered on the screen both ways with zero offsets; v only supplies the window to attach
		// to.
		popupwindows.showAtLocation(v, Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL, 0, 0);
	}
}
