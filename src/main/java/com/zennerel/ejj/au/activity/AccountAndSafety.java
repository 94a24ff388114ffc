/*
 * Shows the account and safety screen only to a signed-in user. onCreate looks up the stored user
 * through Uhelpers, and if there is none it opens LoginActivity and closes itself. Otherwise it
 * loads the layout, and initView sets the header and the button that opens
 * PasswordSettingsActivity.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;

/*
* FileName: 账号与安全
*/
public class AccountAndSafety extends Activity {
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int PHOTO_RESULT = 2;
	public static final int PHOTO_ZOOM = 0;
	public static final int TAKE_PHOTO = 1;
	private Activity oThis;
	// 数据层
	private MUser mUser;

	// 返回操作
	public void back(View view) {
		finish();
	}

	// 初始化界面
	public void initView() {
		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		Button aaas_but1 = (Button) findViewById(R.id.aaas_but1);
		Button aaas_but2 = (Button) findViewById(R.id.aaas_but2);
		Button aaas_but3 = (Button) findViewById(R.id.aaas_but3);
		// 显示标题
		head_title_show.setText(R.string.si_a3);
		// 显示返回键
		left_head_back.setVisibility(View.VISIBLE);
		
		//跳转到修改密码界面
		aaas_but2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// oThis is used here because inside the listener, this would be the anonymous
				// class, not a Context.
				Intent intent = new Intent(oThis,PasswordSettingsActivity.class);
				startActivity(intent);
				
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 绑定当前类到oThis
		oThis = this;

		// 判断登录状态
		mUser = Uhelpers.getUserInfo(oThis);
		if (mUser == null) {
			Toast.makeText(oThis, "请先登录", 100).show();
			// 打开登录界面
			Intent intent = new Intent(oThis, LoginActivity.class);
			startActivity(intent);
			// Finishing right after starting LoginActivity keeps this screen off the back stack,
			// so pressing back from login doesn't return to an activity with no layout.
			finish();
		} else {
			setContentView(R.layout.activity_accountandsafety);
			// 初始化界面
			initView();
		}
	}

}
