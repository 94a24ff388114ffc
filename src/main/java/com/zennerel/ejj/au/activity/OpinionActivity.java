/*
 * Collects free-text feedback from a signed-in user and submits it to the server. onCreate
 * redirects to LoginActivity when Uhelpers has no stored user; otherwise initView shows the header
 * with a submit action whose click handler calls MFeedback. MFeedback sends the text together with
 * the user id and session from mUser. Its response callback then closes the screen, sends the user
 * back to login when the server reports code 100, or shows the server's message.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

//意见反馈页面
public class OpinionActivity extends Activity{
	public MyProgressDialog progressDialog;
	private Activity oThis;
	private MUser mUser;
	private EditText et_opinion;
	
	/** head事件 */
	public void back(View view) {
		// 返回就是把当前的页面关闭即可
		oThis.finish();
	}

	/*初始化页面*/
	public void initView(){
		//这些固定写法
		LinearLayout left_head_back=(LinearLayout)findViewById(R.id.left_head_back);
		TextView head_title_show=(TextView)findViewById(R.id.head_title_show);
		LinearLayout right_head_text=(LinearLayout)findViewById(R.id.right_head_text);
		TextView right_head_but_text=(TextView)findViewById(R.id.right_head_but_text);
		et_opinion=(EditText)findViewById(R.id.et_opinion);
		head_title_show.setText(R.string.yijianfankui);
		right_head_but_text.setText(R.string.tijiao);
		left_head_back.setVisibility(View.VISIBLE);
		right_head_text.setVisibility(View.VISIBLE);
		// Only non-empty text is submitted; whitespace-only input still counts as content and is
		// sent.
		right_head_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(et_opinion.getText().toString()!=null&&!et_opinion.getText().toString().equals(""))
					try {
						// Besides the text, the terminal type, platform, model, SDK, release and
						// version fields are sent as fixed constants rather than read from the
						// device.
						MFeedback(mUser.getUserID(), et_opinion.getText().toString(), "2", "1", "0", "0","0", "0", oThis);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				else
					Toast.makeText(oThis, "请填写反馈内容!", 100).show();
			}
		});

	}
	
	/*提交用户反馈*/
	public void MFeedback(String UserID,String FBContent,String FBTermType,String FBPlatform,String FBModel,String FBVersionSDK,String FBVersionRELEASE,String FBVersion,final Context context) throws JSONException {
		// The dialog is kept in a field so the asynchronous callbacks below can dismiss it on
		// every outcome.
		progressDialog=new MyProgressDialog(oThis, "请稍等", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("FBContent", FBContent);
		params.put("FBTermType", FBTermType);
		params.put("FBPlatform", FBPlatform);
		params.put("FBModel", FBModel);
		params.put("FBVersionSDK", FBVersionSDK);
		params.put("FBVersionRELEASE", FBVersionRELEASE);
		params.put("FBVersion", FBVersion);
		params.put("Session", mUser.getSession());
		// 提交请求
		EjjRestClient.get("MFeedback.ashx", params, new EjjJsonHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers,responseString, throwable);
					progressDialog.dismiss();
					Toast.makeText(context, "提交失败!", 1000).show();
				}

				//反馈提交成功
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					System.out.println("反馈返回信息："+response);
					try {
						// Code is compared with boxed Integer values, so a branch matches only
						// when the parsed JSON value is an Integer equal to 0 or 100. Any other
						// code, or a value of another type, falls through to the message branch.
						if(response.get("Code").equals(0)){
							// Msg is cast straight to CharSequence, so it has to arrive as a JSON
							// string.
							Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
							progressDialog.dismiss();
							//返回
							finish();
						}
						//身份验证失败，让其重新登录
						else if(response.get("Code").equals(100)){
							Intent openFirstIntent = new Intent();
							Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100).show();
							progressDialog.dismiss();
							openFirstIntent.setClass(oThis, LoginActivity.class);
							startActivity(openFirstIntent);
							// In the expired-session case MyApplication.exit is called after
							// LoginActivity is started, instead of finish.
							MyApplication.exit();
						}
						else{
							progressDialog.dismiss();
							Toast.makeText(context,(CharSequence)response.get("Msg"), 1000).show();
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
		oThis=this;
		// 获取登陆信息,用来加载用户信息
		mUser = Uhelpers.getUserInfo(oThis);
		// If no user is stored, the layout is never set and the activity is not added to
		// MyApplication's list.
		if(mUser==null){
			Toast.makeText(oThis, "请先登录", 100).show();
			Intent intent = new Intent(oThis, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		// 已经登录就加载界面
		else{
			setContentView(R.layout.activity_opinion);
			Common.systemBarTint(oThis);
			//开始加载
			initView();
			//添加进List便于管理~！
			MyApplication.addActivity(oThis);
		}
	}
}
