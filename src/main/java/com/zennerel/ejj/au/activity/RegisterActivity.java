/*
 * Collects a phone number and password for a new account and hands them to
 * EjjRestClientUsage.MUserReg. initView pre-fills the phone from the "phone" extra of the starting
 * intent and makes the right header action cancel the screen. It also wires the submit button to
 * check the fields before registering.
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

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.net.EjjRestClientUsage;

import org.json.JSONException;

//注册页面
public class RegisterActivity extends Activity {
	private Activity oThis;
	private Button but_register;
	private LinearLayout right_head_text;
	private TextView right_head_but_text,head_title_show;
	private EditText tv_register_sjh,tv_register_qrmm,tv_register_mm;
	private EditText tv_register_yzm;
	private TextView tv_hqyzm;
	
	/*初始化页面*/
	public void initView() {
		//上一页面的数据
		String phone=this.oThis.getIntent().getStringExtra("phone");
		right_head_text=(LinearLayout)findViewById(R.id.right_head_text);
		right_head_but_text=(TextView)findViewById(R.id.right_head_but_text);
		tv_register_sjh=(EditText)findViewById(R.id.tv_register_sjh);
		tv_register_mm=(EditText)findViewById(R.id.tv_register_mm);
		tv_register_qrmm=(EditText)findViewById(R.id.tv_register_qrmm);
		but_register=(Button)findViewById(R.id.but_register);
		head_title_show=(TextView)findViewById(R.id.head_title_show);
		//注入注册信息
		tv_register_sjh.setText(phone);
		head_title_show.setText(R.string.zhuce);
		//右边显示取消按钮
		right_head_text.setVisibility(View.VISIBLE);
		right_head_but_text.setText(R.string.quxiao);
		// Cancel only finishes this activity.
		right_head_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//提交按钮
		but_register.setOnClickListener(new View.OnClickListener() {
			// The fields are checked in the order phone, password, confirmation, then equality,
			// and the first empty field gets its own toast. Only a password typed the same in both
			// fields is sent.
			@Override
			public void onClick(View v) {
				//文本信息处理
				if(!tv_register_sjh.getText().toString().equals("")&&tv_register_sjh.getText().toString()!=null){
					//2.判断密码是不是为空
					if(!tv_register_mm.getText().toString().equals("")&&tv_register_mm.getText().toString()!=null){
						//3.确认密码是不是为空
						if(!tv_register_qrmm.getText().toString().equals("")&&tv_register_qrmm.getText().toString()!=null){
							//4.判断 密码与确认密码 是不是 相等
							if(!tv_register_mm.getText().toString().equals(tv_register_qrmm.getText().toString())){
								Toast.makeText(oThis, "密码与确认密码不符，请重新填写！", 1000).show();
							}
							//开始访问
							else{
								try {
									// The activity is passed as both trailing arguments, and the
									// password field is sent rather than the confirmation, though
									// by this point the two are equal.
									new EjjRestClientUsage().MUserReg(tv_register_sjh.getText().toString(), tv_register_mm.getText().toString(), oThis, oThis);
								} catch (JSONException e) {
									System.out.println("err");
								}
							}
						}
						else
							Toast.makeText(oThis, "请输入确认密码", 1000).show();
					}
					else
						Toast.makeText(oThis, "请输入密码", 1000).show();
				}
				else
					Toast.makeText(oThis, "请输入手机号", 1000).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis=this;
		//写入活动列表
		MyApplication.addActivity(this);
		//界面
		setContentView(R.layout.activity_register);
		// initView runs after setContentView because it looks up views in activity_register.
		initView();
	}
}
