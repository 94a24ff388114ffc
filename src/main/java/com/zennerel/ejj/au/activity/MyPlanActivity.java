/*
 * Shows a fixed five-stage progress list for the signed-in user, with each stage's look chosen
 * from the user's stored progress. onCreate loads the user through Uhelpers and sends anyone
 * without one to LoginActivity. Otherwise initView finds the expandable list and calls
 * putInitData, which builds one OneStatusEntity per stage and then calls initDataShow to bind the
 * adapter, expand every group and fill the header. initDataShow reads both oneList and muser, so
 * it must run after both are set.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.adapter.StatusExpandAdapter;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.OneStatusEntity;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyPlanActivity extends Activity {
	public MyProgressDialog progressDialog;
	private ExpandableListView expandlistView;
	private MUser muser;
	private List<OneStatusEntity> oneList;
	private Activity oThis;
	private StatusExpandAdapter statusAdapter;

	/** head事件 */
	public void back(View view) {
		// 返回就是把当前的页面关闭即可
		finish();
	}

	public void initDataShow() {
		// 初始化下expandlistView的属性
		statusAdapter = new StatusExpandAdapter(this.oThis, oneList);
		// 定义为expandlistView组件的 属性值
		expandlistView.setAdapter(statusAdapter);
		// 去掉expandlistView中间缺省的组图标
		expandlistView.setGroupIndicator(null);
		// 默认展开所有组
		int groupCount = expandlistView.getCount();
		// getCount is read before any group is expanded, when the list holds only group rows, so
		// it equals the number of stages; read after expanding, it would also count child rows.
		for (int i = 0; i < groupCount; i++) {
			expandlistView.expandGroup(i);
		}
		expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;// 返回true表示拦截点击，组不会被折叠
			}
		});

		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		head_title_show.setText(R.string.wdjd);
		left_head_back.setVisibility(View.VISIBLE);

		// 固定数据
		TextView plan_mz = (TextView) findViewById(R.id.plan_mz);
		TextView plan_dz = (TextView) findViewById(R.id.plan_dz);
		ImageView plan_ico = (ImageView) findViewById(R.id.plan_ico);
		plan_mz.setText(muser.getUserName());

		// The avatar URL is loaded asynchronously by the shared ImageLoader singleton, which has
		// to be initialised before this screen opens.
		ImageLoader.getInstance().displayImage(muser.getUserImage(), plan_ico);
	}

	/** 初始化所有的数据 */
	public void initView() {
		expandlistView = (ExpandableListView) findViewById(R.id.expandlist);
		// 初始化数据。
		putInitData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = this;
		// 获取登陆信息,用来加载用户信息
		muser = Uhelpers.getUserInfo(oThis);
		// Without a stored user the layout is never set and initView is skipped, so nothing below
		// reads a null muser.
		if (muser == null) {
			Toast.makeText(oThis, "请先登录", 100).show();
			Intent intent = new Intent(oThis, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		// 已经登录
		else {
			setContentView(R.layout.activity_my_plan);
			Common.systemBarTint(oThis);
			initView();
		}
	}

	// 根据进度状态，读取数据！
	private void putInitData() {
		// The dialog is dismissed at the end of this same method, because every value here is
		// local and the list is built synchronously.
		progressDialog = new MyProgressDialog(this, "加载中", false);
		// 填写本地数据！！！
		String Name[] = new String[] { "报名", "科目一", "科目二", "科目三", "科目四" };
		String Describe[] = new String[] {
				"成功收到您的报名材料，请耐心等待交管部门报考审核（7个工作日以内），审核结果可登录当前页面查询。",
				"请手动完成预约，并开始加油练习哦！", "选择就近练车地点，有缘教练就会出现！", "查看教练电话，安全开始600公里。",
				"请手动完成预约，驾照在向你招手！", "" };
		String operate[] = new String[] { "", "预约", "预约", "预约", "预约", "自提,邮寄" };
		String type[] = new String[] { "0", "1", "1", "1", "1", "2" };
		String clickType[] = new String[] { "100", "0", "0", "0", "0", "0" };
		String UpID[] = new String[] { "0", "1", "2", "3", "4", "5" };

		int j;
		for (j = 0; j < 5; j++) {
		}

		// 按钮状态，根据进度所在位置和缴费状态而定
		boolean f = false;// 是否显示红色,是否转小状态
		// Each stage's clickType is rewritten in this loop. Stages before the one whose UpID
		// equals the user's progress get "100". That stage and every later one get "99" when
		// ProgressState is "1" and "0" otherwise, and f records that the match has been passed.
		// Example: progress "2" with state "1" gives 100, 100, 99, 99, 99. If the progress matches
		// none of "0" to "4", every stage stays "100".
		oneList = new ArrayList<>();
		for (j = 0; j < Name.length; j++) {
			OneStatusEntity sMessage = new OneStatusEntity();
			if (muser.getUserProgress().equals(UpID[j])) {
				if (muser.getProgressState().equals("1"))
					clickType[j] = "99";
				else
					clickType[j] = "0";
				f = true;
			}
			// 显示红色
			else if (f) {
				if (muser.getProgressState().equals("1"))
					clickType[j] = "99";
				else
					clickType[j] = "0";

			}
			// 显示灰色
			else
				clickType[j] = "100";
			sMessage.setSjzName(Name[j]);
			sMessage.setSjzDescribe(Describe[j]);
			sMessage.setSjzOperate(operate[j]);
			// Sequence numbers are 1-based, so the first stage gets "1".
			sMessage.setSjzXH("" + (j + 1));
			sMessage.setSjzType(type[j]);
			sMessage.setSjzClickType(clickType[j]);
			sMessage.setSjzUpID(UpID[j]);

			oneList.add(sMessage);
		}
		// Binding waits until oneList is complete, because the adapter is constructed from this
		// list.
		initDataShow();
		progressDialog.dismiss();
	}
}
