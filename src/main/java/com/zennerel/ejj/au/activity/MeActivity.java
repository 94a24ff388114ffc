/*
 * Shows the logged-in user's profile and lets the user edit it, then sends the edits to the
 * server. onCreate loads the stored user through Uhelpers; if there is none it redirects to
 * LoginActivity, otherwise initView fills each field twice (a header "_show" view and a value
 * view) and wires the click handlers. Text fields are edited through inputTitleDialog, selected by
 * the shared tType field, and sex through AlertDialogShow, which stores its code in the sex field.
 * The "done" button reads the value views and calls MUserUpdate, which ends the app after the
 * server replies. A cropped avatar arrives in onActivityResult, is written to a file by
 * saveMyBitmap and is uploaded by ChangeUserAvatar.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MeActivity extends Activity {
	private Activity oThis;
	/**
	 * Request codes for onActivityResult. photoZoom starts the crop with PHOTO_RESULT; PHOTO_ZOOM
	 * expects a picked image URI in the result, and TAKE_PHOTO reads the camera file under
	 * imageDir.
	 */
	public static final int PHOTO_ZOOM = 0; // 缩放
	public static final int TAKE_PHOTO = 1; // 拍照
	public static final int PHOTO_RESULT = 2;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	//全局变量定义
	private TextView me_tv_xm_show,me_tv_xb_show,me_tv_nl_show,me_tv_gxqm_show,me_tv_sfz_show,me_tv_sjh_show;//头部图片和显示内容
	private LinearLayout me_tv_xm_l,me_tv_xb_l,me_tv_nl_l,me_tv_gxqm_l,me_tv_sfz_l,me_tv_sjh_l;//主体内容布局
	private ImageView me_head;
	private TextView me_xm,me_sjh,me_nl,me_sfz,me_gxqm;
	private ImageView me_xb;
	/**
	 * Set by the row click listeners just before inputTitleDialog: 1 name, 2 age, 3 signature, 5
	 * ID number. Both the dialog setup and its OK handler switch on it, so it must still hold the
	 * same value when OK is pressed.
	 */
	private int tType = 0;//类型判断
	private String title="";
	private String selPath = "";
	private File file = null;
	private FileOutputStream fOut = null;
	public MyProgressDialog progressDialog;
	private String UserNickName,UserSex,UserAge,LoginName,UserID,UserCp,UserIDNum;
	//数据模型
	private MUser mUser;
	private MUser mui;
	/**
	 * Sex code sent to the server: 0 female, 1 male, matching the item index in AlertDialogShow.
	 * It is initialised from the stored UserSex, so "-1" is sent back unchanged unless the user
	 * picks a value.
	 */
	private int sex;
	
	//-----------------------------
	//Alert弹出器执行
	//性别弹出器
	public void AlertDialogShow() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(oThis);    
	    builder.setTitle("请选择性别");
	 
	    final String[] sexes = {"女", "男"};
	 
	    builder.setItems(sexes, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	sex = which;
	        	switch (which) {
				case 0:
					me_tv_xb_show.setText("女");
					me_xb.setImageResource(R.drawable.img_100);
					break;
				case 1:
					me_tv_xb_show.setText("男");
					me_xb.setImageResource(R.drawable.img_99);
					break;
				default:
					break;
				}
	        }
	    });
	    builder.show();
	}

	//返回
	public void back(View view){
		oThis.finish();
	}
	
	/*通过图片文件更新个人头像*/
	public void ChangeUserAvatar(String UserID,File file,final Context context)throws JSONException{
    	progressDialog = new MyProgressDialog(oThis,"请稍等",false);
    	RequestParams params = new RequestParams();
    	params.put("UserID", UserID);
    	try {
			params.put("file1", file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		EjjRestClient.post("ChangeUserAvatar.ashx", params, new EjjJsonHandler(){
    		@Override  
    	    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {  
    	        super.onFailure(statusCode, headers, responseString, throwable);
    	        Toast.makeText(context, "err", 1000).show();
    	        progressDialog.dismiss();
    	    }
    		@Override  
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    			System.out.println("更新头像返回信息："+response);
    			try {
    				// The JSON value must equal the boxed Integer 0 for this branch to run.
    				if(response.get("Code").equals(0)){
    					//成功后保存返回的用户信息
    					String jMsg = response.get("Response").toString();
    					Uhelpers.setUserInfo(context, jMsg);
    					progressDialog.dismiss();
    				}else{
    					Toast.makeText(context, response.get("Msg") + "@11@", 1000).show();
    					progressDialog.dismiss();
    				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
        });
	}
	
	//控件初始化
	public void initView(){
		// Requires that mUser is non-null and that activity_me has been set; onCreate calls this
		// only after both.
		LinearLayout left_head_back = (LinearLayout)findViewById(R.id.left_head_back);
		TextView head_title_show = (TextView)findViewById(R.id.head_title_show);
		LinearLayout right_head_text = (LinearLayout)findViewById(R.id.right_head_text);
		TextView right_head_but_text = (TextView)findViewById(R.id.right_head_but_text);
		Button but_ps = (Button)findViewById(R.id.but_ps);
		Button but_tc = (Button)findViewById(R.id.but_tc);
		///头部动态设置
		head_title_show.setText(R.string.wodemingpian);
		right_head_but_text.setText(R.string.wancheng);
		left_head_back.setVisibility(View.VISIBLE);
		right_head_text.setVisibility(View.VISIBLE);
		//右上角“完成”按钮，点击后把编辑的信息上传服务器
		right_head_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the value views, not the "_show" views; the edit dialogs write the same
				// text to both, so either would match.
				UserID = mUser.getUserID();
				LoginName = me_sjh.getText().toString();//用户登陆帐号同 电话号码
				UserAge = me_nl.getText().toString();
				// Turns the int code into text, e.g. 1 becomes "1".
				UserSex = sex + "";
				UserNickName = me_xm.getText().toString();
				UserCp = me_gxqm.getText().toString();
				UserIDNum = me_sfz.getText().toString();
				//发起网络请求
				if(file != null){
					try {
						MUserUpdate(UserID, LoginName, UserAge, UserSex, UserNickName, UserCp,UserIDNum,oThis);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					try {
						MUserUpdate(UserID, LoginName, UserAge, UserSex, UserNickName, UserCp,UserIDNum,oThis);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		//跳转到密码设置
		but_ps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(oThis,PasswordSettingsActivity.class);
				startActivity(intent);
			}
		});
		//退出当前用户
		but_tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//清空本地用户数据已退出当前用户，再次登录需要重新获取用户信息
				Uhelpers.setUserInfo(oThis, null);
				finish();
			}
		});
		//头像
		me_head = (ImageView)findViewById(R.id.me_head);
		// Loads the avatar URL asynchronously into me_head; this relies on ImageLoader having been
		// initialised in MyApplication.onCreate.
		ImageLoader.getInstance().displayImage(mUser.getUserImage(), me_head);
		//性别图片
		me_xb = (ImageView)findViewById(R.id.me_xb);
		//显示内容初始化
		me_tv_xm_show = (TextView)findViewById(R.id.me_tv_xm_show);
		me_tv_xb_show = (TextView)findViewById(R.id.me_tv_xb_show);
		me_tv_nl_show = (TextView)findViewById(R.id.me_tv_nl_show);
		me_tv_gxqm_show = (TextView)findViewById(R.id.me_tv_gxqm_show);
		me_tv_sfz_show = (TextView)findViewById(R.id.me_tv_sfz_show);
		//选择框初始化
		me_tv_xm_l = (LinearLayout)findViewById(R.id.me_tv_xm_l);
		me_tv_xb_l = (LinearLayout)findViewById(R.id.me_tv_xb_l);
		me_tv_nl_l = (LinearLayout)findViewById(R.id.me_tv_nl_l);
		me_tv_gxqm_l = (LinearLayout)findViewById(R.id.me_tv_gxqm_l);
		me_tv_sfz_l = (LinearLayout)findViewById(R.id.me_tv_sfz_l);
		//获取控件
		me_xm = (TextView)findViewById(R.id.me_xm);
		me_xb = (ImageView)findViewById(R.id.me_xb);
		me_nl = (TextView)findViewById(R.id.me_nl);
		me_gxqm = (TextView)findViewById(R.id.me_gxqm);
		me_sjh = (TextView)findViewById(R.id.me_sjh);
		me_sfz = (TextView)findViewById(R.id.me_sfz);
		//赋值个人信息
		me_tv_xm_show.setText(mUser.getUserName());//标题上
		me_xm.setText(mUser.getUserName());//姓名
		
		// Integer.parseInt throws NumberFormatException if the stored sex is not integer text.
		// "-1" gives sex = -1.
		sex = Integer.parseInt(mUser.getUserSex());
		
		switch (mUser.getUserSex()) {///性别
		case "0":
			me_tv_xb_show.setText("女");
			me_xb.setImageResource(R.drawable.img_100);
			break;
		case "1":
			me_tv_xb_show.setText("男");
			me_xb.setImageResource(R.drawable.img_99);
			break;
		case "-1":
			me_tv_xb_show.setText("保密");
			// The "-1" code shows the same icon as male.
			me_xb.setImageResource(R.drawable.img_99);
			break;
		default:
			break;
		}
		me_tv_nl_show.setText(mUser.getUserAge());//年龄
		me_nl.setText(mUser.getUserAge());
		me_tv_gxqm_show.setText(mUser.getUserCp());//个性签名
		me_gxqm.setText(mUser.getUserCp());
		me_sjh.setText(mUser.getLoginName());//电话号码
		me_tv_sfz_show.setText(mUser.getUserIdNum());//身份证
		me_sfz.setText(mUser.getUserIdNum());
		me_tv_xm_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tType = 1;//编辑“姓名”
				inputTitleDialog();
			}
		});
		me_tv_xb_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialogShow();
			}
		});
		me_tv_nl_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tType = 2;//编辑“年龄”
				inputTitleDialog();
			}
		});
		me_tv_gxqm_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tType = 3;//编辑“个性签名”
				inputTitleDialog();
			}
		});
		me_tv_sfz_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tType = 5;//编辑“身份证”
				inputTitleDialog();
			}
		});
	}
	
	/**
	 * Kept as a field so that the OK listener reads the EditText built by the most recent call;
	 * each call replaces it.
	 */
	EditText inputServer;
	private void inputTitleDialog() {
        inputServer = new EditText(this);
        inputServer.setFocusable(true);
        switch (tType) {
		case 1:
			title = "请输入姓名";
			inputServer.setHint("[填写]姓名");
			break;
		case 2:
			title = "请输入年龄";
			inputServer.setMaxLines(2);
			inputServer.setMinLines(2);
			inputServer.setHint("[填写]年龄");
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Allows no sign but allows a decimal point, so an age such as "2.5" is accepted.
			inputServer.setKeyListener(new DigitsKeyListener(false, true));
			break;
		case 3:
			title = "请输入个性签名";
			inputServer.setHint("[填写]请输入个性签名");
			break;
		case 5:
			title = "请输入身份证";
			// At most 18 characters, and only digits and a decimal point through the key listener
			// below.
			inputServer.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			inputServer.setHint("[填写]请输入身份证");
			inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
			inputServer.setKeyListener(new DigitsKeyListener(false, true));
			break;
		default:
			break;
		}
        // The cancel button has a null listener, so it only closes the dialog and leaves the views
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setView(
                inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Copies the input into both the header view and the value view of the chosen
                // field. Empty input is accepted and blanks the field.
                switch (tType) {
				case 1:
					me_tv_xm_show.setText(inputServer.getText().toString());//姓名
					me_xm.setText(inputServer.getText().toString());
					break;
				case 2:
					me_tv_nl_show.setText(inputServer.getText().toString());//年龄
					me_nl.setText(inputServer.getText().toString());
					break;
				case 3:
					me_tv_gxqm_show.setText(inputServer.getText().toString());//个性签名
					me_gxqm.setText(inputServer.getText().toString());
					break;
				case 4:
					me_tv_sjh_show.setText(inputServer.getText().toString());//手机号码
					me_sjh.setText(inputServer.getText().toString());
					break;
				case 5:
					me_tv_sfz_show.setText(inputServer.getText().toString());//身份证
					me_sfz.setText(inputServer.getText().toString());
					break;
				default:
					break;
				}
            }
        });
        builder.show();
    }
	
    /**
  * 把用户在本地编辑的个人信息提交到服务器
  * @throws JSONException
  */
 	public void MUserUpdate(String UserID,String LoginName,String UserAge,String UserSex,String UserNickName,String UserCp,String UserIDNum,final Context context)throws JSONException{
 		// Builds a GET request from the edited values plus the stored session. Each reply outcome
 		// ends by calling MyApplication.exit, which finishes the registered activities and calls
 		// System.exit(0).
 		System.out.println("asdfasdfwe"+MyApplication.getInstance().getToKey());
 		progressDialog = new MyProgressDialog(oThis,"请稍等",false);
 		System.out.println("WWE"+UserID);
 		RequestParams params = new RequestParams();
 		params.put("UserID", UserID);
 		params.put("LoginName", LoginName);
 		params.put("UserCNname", UserNickName);
		params.put("UserAge", UserAge);
		params.put("UserSex", UserSex);
		params.put("UserIDNum", UserIDNum);
		params.put("UserCp", UserCp);
		params.put("Session", mUser.getSession());
		params.put("tType", "AU");
 		// With GET the params travel in the query string of yxc_UserUpdate.ashx.
 		EjjRestClient.get("yxc_UserUpdate.ashx", params, new EjjJsonHandler(){
 			@Override  
 	        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {  
 	            super.onFailure(statusCode, headers, responseString, throwable);
 	        	Toast.makeText(context, "err", 1000).show();
 	        	progressDialog.dismiss();
 	        }
 	        @Override  
             public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
 	        	System.out.println("更新信息返回信息："+response);
 				try {
 					// Code 0 stores the returned user and opens MainActivity. Code 100 means the
 					// login has expired and opens LoginActivity. Any other code shows "Msg" and
 					// opens MainActivity.
 					if(response.get("Code").equals(0)){
 						//成功后保存返回的用户信息
 						String jMsg = response.get("Response").toString();
 						Uhelpers.setUserInfo(context, jMsg);
 						progressDialog.dismiss();
 						//打开主页面并关闭已登记的页面
 						Intent intent = new Intent(oThis, MainActivity.class);
 						startActivity(intent);
 						MyApplication.exit();
 					} else if (response.get("Code").equals(100)) {
						Intent intent =new Intent();	
	 					Toast.makeText(oThis,"账号登录授权已过期,请重新登录.",100).show();	
	 					progressDialog.dismiss();
	 					intent.setClass(oThis, LoginActivity.class);
	 					startActivity(intent);
	 					MyApplication.exit();
					}else{
 						// The cast needs "Msg" to be a string; any other JSON type throws
 						// ClassCastException here.
 						Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
 						progressDialog.dismiss();
						Intent intent = new Intent(oThis, MainActivity.class);
						startActivity(intent);
						MyApplication.exit();
 					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
 	        }
 		});
 	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled pick or crop leaves the avatar unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PHOTO_ZOOM) {
				System.out.println("ew:1");
				photoZoom(data.getData());
			}

			if (requestCode == TAKE_PHOTO) {
				// The camera image path is the external storage root joined with imageDir.
				File cameraFile = new File(Environment.getExternalStorageDirectory()
						+ "/" + imageDir);
				System.out.println("ew:2" + Environment.getExternalStorageDirectory()
						+ "/" + imageDir);
				System.out.println("ew:2" + Uri.fromFile(cameraFile));
				photoZoom(Uri.fromFile(cameraFile));
			}

			if (requestCode == PHOTO_RESULT) {
				// 获取裁剪返回的数据并转换为图片格式
				System.out.println("ew:3");
				// The crop returns the bitmap itself in the "data" extra because photoZoom sets
				// "return-data" to true, sized 250×250.
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					// The new avatar is shown at once, before the upload finishes.
					me_head.setImageBitmap(photo);
					// A random UUID name gives each crop a new file, e.g. "<uuid>.jpg" under
					// /sdcard.
					saveMyBitmap(photo,UUID.randomUUID().toString()
							+ ".jpg");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private String imageDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which happens below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oThis = this;
		MyApplication.addActivity(oThis);
		//将mUser数据初始化
		mUser = Uhelpers.getUserInfo(oThis);
		
		// With no stored user the activity finishes without setting content, so initView, which
		// reads mUser, never runs.
		if (mUser == null) {
			Toast.makeText(oThis, "请先登录", 100).show();
			Intent intent = new Intent(oThis, LoginActivity.class);
			this.startActivity(intent);
			this.finish();
		}else {
			setContentView(R.layout.activity_me);
			//使状态栏透明
			Common.systemBarTint(oThis);
			initView();//初始化赋值
			MyApplication.addActivity(oThis);
		}
	}

	/**
	 * Asks the system crop action for a square 1:1 crop scaled to 250×250. The result returns to
	 * onActivityResult under PHOTO_RESULT.
	 */
	public void photoZoom(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		// 裁剪框比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 裁剪后图片的大小
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESULT);
	}

	/**
	 * 保存裁剪之后的图片并上传为头像
	 */
	public void saveMyBitmap(Bitmap mBitmap, String bitName) {  
        // Kept in the field that the "done" listener checks.
        file = new File("/sdcard/" + bitName);  
        // Deletes any file that already has the same name so that it is rewritten.
        if (file.exists()) file.delete();  
        try {  
            FileOutputStream out = new FileOutputStream(file);  
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);  
            out.flush();  
            out.close();  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            return;
        } catch (IOException e) {  
            e.printStackTrace();  
            return;
        }  
        // Only a file that was written is uploaded.
        try {
			UserID = mUser.getUserID();
			ChangeUserAvatar(UserID, file,oThis);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }  
}
