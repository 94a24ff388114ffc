/*
 * Shows the entry screen for one driving-exam subject, chosen by the "eType" intent extra (K1 to
 * K4). onCreate reads the logged-in user and eType once, sets the title and which panels show for
 * that type, and fills in the user's name and avatar or a logged-out placeholder. The listeners
 * all read the same eType field. They start practice ("ls") or exam ("ks") in
 * Examination2Activity, open bundled HTML pages or a server page in WebViewActivity, or open
 * KerMapActivity for K2. For K3, bddh fetches coach details and offers to phone the coach.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_ShowCoachParticulars;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾校考试进入，大到类型选择界面
 */
public class Examination1Activity extends Activity {

	//============基本变量
	//当前页面
	private Activity oThis;
	/**
	 * Prefix for pages bundled in the APK's assets folder, e.g. joined with "km23/km2_kqzb.html"
	 * to give a URL that WebViewActivity can load.
	 */
	private static String DB_PATH = "file:///android_asset/";
	/**
	 * Null when nobody is logged in; onCreate and the K3 listener check for null before reading
	 * it.
	 */
	private MUser mUser; 
	/**
	 * coachPhone is a field rather than a local because the dialog's call listener reads it after
	 * bddh's callback has returned.
	 */
	private String eType,
				   coachPhone = "";
	/**
	 * Holds the most recently parsed coach response from bddh.
	 */
	private M_ShowCoachParticulars scp;
	
	//============控件定义
	//头部
	private TextView head_title;          //标题
	private LinearLayout left_show_back;  //返回按钮控件
	
	//中间部分
	private LinearLayout abws_ll_yi_show,
	                     abws_ll_er_show,
	                     abws_ll_si_show,
	                     abws_ll_ts_show,
	                     abws_ll_kqzb,
	                     abws_ll_hgbz,
	                     abws_ll_jyjq,
	                     abws_ll_ksmj;
	private Button abws_ll_yi;
	
	
	/**
	 * 返回上页
	 * @param view
	 * @return void 
	 */
	public void back(View view) {
		finish();
	}
	
	
	/**
	 * 科目三电话
	 * @Title: bddh 
	 * @return void 返回类型 
	 */
	private void bddh(){
		// Sends the user's ID to ShowCoach.ashx; mUser must be non-null here, which the K3
		// listener checks before calling.
		RequestParams params = new RequestParams();
		params.put("UserID", mUser.getUserID());
		EjjRestClient.get("ShowCoach.ashx", params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// On a network or HTTP failure the user only sees a toast and no dialog opens.
				Toast.makeText(oThis, "获取失败，请检查网络。", 1000).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				System.out.println("教练详情信息："+response);
				try {
					// equals(0) compares against an Integer, so only a numeric 0 counts as
					// success; any other value shows the server's Msg.
					Object code = response.get("Code");
					if (code.equals(0)) {
						// The "Response" object is turned back into a string and parsed again with
						// fastjson into the model; the coach's login name is then used as the
						// phone number.
						scp = JSON.parseObject(response.getJSONObject("Response").toString(),M_ShowCoachParticulars.class);
						coachPhone = scp.getCoachInfo().getLoginName();
						// The call dialog opens only for a non-empty number; a null or empty login
						// name gives the "please log in again" toast.
						if (coachPhone != null && !coachPhone.isEmpty()) {
							new AlertDialog.Builder(oThis)
							.setTitle("科目三")
							.setMessage("是否拨打电话 " + coachPhone + "？")
							.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											// ACTION_CALL places the call without showing the
											// dialer first, which Android allows only with the
											// CALL_PHONE permission.
											Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + coachPhone));
											startActivity(intent);
										}
									})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											dialog.cancel();
										}
									}).create().show();
						} else {
							Toast.makeText(oThis, "出现异常，请重新登录。", 1000).show();
						}
					} else {
						// Assumes Msg is a string, since it is cast to CharSequence for the toast.
						Object msg = response.get("Msg");
						Toast.makeText(oThis, (CharSequence) msg, 1000).show();
					}
				} catch (JSONException e) {
					// A malformed response is only printed to the log; the user gets no message.
					e.printStackTrace();
				}
			}
		});
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous listeners and callbacks can use the activity as their Context.
		oThis=this;
		setContentView(R.layout.answer_before_within_show);
		
		Common.systemBarTint(oThis);
		
		//0.1初始化数据
		mUser = Uhelpers.getUserInfo(oThis);  //当前登录用户信息
		// Read once here; every later switch and intent uses this value, so types other than K1 to
		// K4 leave the type-specific panels unchanged.
		eType = getIntent().getStringExtra("eType");  //类型
		
		//0.2控件定义
		head_title = (TextView)findViewById(R.id.head_title);   //标题
		left_show_back = (LinearLayout)findViewById(R.id.left_show_back);   //返回按钮
		abws_ll_yi_show = (LinearLayout)findViewById(R.id.abws_ll_yi_show);  //1.预约
		abws_ll_er_show = (LinearLayout)findViewById(R.id.abws_ll_er_show);  //2.随机
		abws_ll_si_show = (LinearLayout)findViewById(R.id.abws_ll_si_show);  //4.随机
		abws_ll_ts_show = (LinearLayout)findViewById(R.id.abws_ll_ts_show);  //3.顺序
		abws_ll_kqzb = (LinearLayout)findViewById(R.id.abws_ll_kqzb);        //考前准备
		abws_ll_hgbz = (LinearLayout)findViewById(R.id.abws_ll_hgbz);        //合格标准
		abws_ll_jyjq = (LinearLayout)findViewById(R.id.abws_ll_jyjq);        //经验交流
		abws_ll_ksmj = (LinearLayout)findViewById(R.id.abws_ll_ksmj);        //考试秘籍
		Button btn_left_onclick = (Button)findViewById(R.id.btn_left_onclick);   //左边按钮（顺序、练习、考题）
		Button btn_right_onclick = (Button)findViewById(R.id.btn_right_onclick); //右边按钮（随机、考试）
		TextView abws_name_show = (TextView)findViewById(R.id.abws_name_show);  //练习和考试用户昵称
		TextView abws_ksjl_show = (TextView)findViewById(R.id.abws_ksjl_show);  //下面考试经历
		TextView abws_ts = (TextView)findViewById(R.id.abws_ts);                //上面底色文字
		ImageView abws_img_head = (ImageView)findViewById(R.id.abws_img_head);  //头像
		left_show_back.setVisibility(View.VISIBLE);
		abws_ll_yi = (Button)findViewById(R.id.abws_ll_yi);  //预约或拨打按钮
				
		//0.3页面设置内容
		//顶部标题和按钮显示
		switch (eType) {
		// K1 and K4 show the random and sequential panels; K2 and K3 show the appointment/call
		// panel and the other random panel instead.
		case "K1":
			head_title.setText("科目一");
			abws_ll_er_show.setVisibility(LinearLayout.VISIBLE);    //随机
		    abws_ll_ts_show.setVisibility(LinearLayout.VISIBLE);    //顺序
		    break;
		case "K2":
			head_title.setText("科目二");
			// For K2 the shared button is labelled for booking and opens the map screen.
			abws_ll_yi.setText("预约");
			abws_ll_yi_show.setVisibility(LinearLayout.VISIBLE);    //预约
			abws_ll_si_show.setVisibility(LinearLayout.VISIBLE);    //随机
			abws_ksjl_show.setVisibility(View.INVISIBLE);
			abws_ll_yi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(oThis, KerMapActivity.class);
					startActivity(intent);
				}});
			break;
		case "K3":
			head_title.setText("科目三");
			// For K3 the same button is relabelled to call the coach.
			abws_ll_yi.setText("拨打");
			abws_ll_yi_show.setVisibility(LinearLayout.VISIBLE);    //预约
			abws_ll_si_show.setVisibility(LinearLayout.VISIBLE);    //随机
			abws_ksjl_show.setVisibility(View.INVISIBLE);
			//拨打点击事件
			abws_ll_yi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// mUser was read in onCreate, so logging in from LoginActivity does not change
					// it until this activity is created again.
					if (mUser == null) {
						Toast.makeText(oThis, "请先登录", 100).show();
						startActivity(new Intent(oThis, LoginActivity.class));
					} else {
						bddh();  //拨打电话
					}
				}});
			break;
		case "K4":
			head_title.setText("科目四");
			abws_ll_er_show.setVisibility(LinearLayout.VISIBLE);    //随机
		    abws_ll_ts_show.setVisibility(LinearLayout.VISIBLE);    //顺序
		    // Only K4 replaces the banner text.
		    abws_ts.setText("50题");
			break;
		default:
			break;
		}
		
		//个人信息
		if (mUser != null) {
			//昵称
			abws_name_show.setText(mUser.getUserName());
			//头像
			ImageLoader.getInstance().displayImage(mUser.UserImage, abws_img_head);
		} else {
			//昵称
			abws_name_show.setText("未登录");
			//头像
			abws_img_head.setImageDrawable(getResources().getDrawable(R.drawable.head));
		}
		
		//0.4控件事件
		btn_left_onclick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Left button starts practice mode "ls" and the right one exam mode "ks"; both
				// pass eType through unchanged.
				Intent intent = new Intent(oThis, Examination2Activity.class);
				intent.putExtra("eType", eType);
				intent.putExtra("eWay", "ls");
				startActivity(intent);
			}});
		
		//顺序考试
		btn_right_onclick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(oThis, Examination2Activity.class);
				intent.putExtra("eType", eType);
				intent.putExtra("eWay", "ks");
				startActivity(intent);
			}});
		
		//下四个按钮事件(考前准备、合格标准、经验交流、考试秘籍)
		//考前准备
		abws_ll_kqzb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started only for K2 and K3; for K1, and for K4 which has no case, tapping opens
				// nothing.
				Intent intent = new Intent();
				switch (eType) {
				case "K1":
					break;
					
				case "K2":
					intent.setClass(oThis, WebViewActivity.class);
					// K2 and K3 pages differ only in the km2/km3 file prefix under km23/.
					intent.putExtra("Url", DB_PATH + "km23/km2_kqzb.html");
					intent.putExtra("head_title", "考前准备");
					startActivity(intent);
					break;
					
				case "K3":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", DB_PATH + "km23/km3_kqzb.html");
					intent.putExtra("head_title", "考前准备");
					startActivity(intent);
					break;
				}
				
			}});
		
		//合格标准
		abws_ll_hgbz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				switch (eType) {
				case "K1":
					break;
					
				case "K2":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", DB_PATH + "km23/km2_hgbz.html");
					intent.putExtra("head_title", "合格标准");
					startActivity(intent);
					break;
					
				case "K3":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", DB_PATH + "km23/km3_hgbz.html");
					intent.putExtra("head_title", "合格标准");
					startActivity(intent);
					break;
				}
				
			}});
		
		//经验交流
		abws_ll_jyjq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				switch (eType) {
				case "K1":
					break;
					
				case "K2":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", DB_PATH + "km23/km2_jyjq.html");
					intent.putExtra("head_title", "经验分享");
					startActivity(intent);
					break;
					
				case "K3":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", DB_PATH + "km23/km3_jyjq.html");
					intent.putExtra("head_title", "经验分享");
					startActivity(intent);
					break;
				}
				
			}});
		
		//考试秘籍
		abws_ll_ksmj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				switch (eType) {
				case "K1":
					break;
					
				case "K2":
					intent.setClass(oThis, WebViewActivity.class);
					// Unlike the other three panels, both types open the same server page with
					// fixed query parameters.
					intent.putExtra("Url", Urls.SERVER + "web_notices.html?ReceiverID=1&MsgType=0");
					intent.putExtra("head_title", "考试秘笈");
					startActivity(intent);
					break;
					
				case "K3":
					intent.setClass(oThis, WebViewActivity.class);
					intent.putExtra("Url", Urls.SERVER + "web_notices.html?ReceiverID=1&MsgType=0");
					intent.putExtra("head_title", "考试秘笈");
					startActivity(intent);
					break;
				}
				
			}});
	}
	
	

}
