/*
 * Shows a list of carpool groups for the signed-in user and offers a one-level filter popup above
 * it. onCreate loads the user, sets the layout and then runs saixuan, initUI and initData in that
 * order, because the request needs the coordinates and containers that initUI prepares.
 * ListJoinTraining calls ListJoinTraining.ashx and inflates one row per returned group into
 * car_regiment_item_show, filling in names, destination, counts, a lock icon and avatars. The
 * filter button goes through onClickL and showPopupWindow, and picking an item stores the choice
 * through setHeadText. Closing the popup restores the filter icon.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.fragment.widget.MyAdapter;
import com.zennerel.ejj.au.fragment.widget.SubAdapter;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_CliqueList;
import com.zennerel.ejj.au.model.M_CliqueListDDT;
import com.zennerel.ejj.au.model.M_CliqueListOTCJ;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarRegimentFragment extends Activity {
	/**
	 * Holds this Activity so that anonymous listeners and callbacks can use it as a Context; it is
	 * set first in onCreate.
	 */
	private Activity oThis;
	private LinearLayout car_regiment_item_show,car_regiment_xuan;
	private ImageView car_regiment_icon1;
	private TextView car_regiment_text_show;
	/**
	 * Read from the launching Intent in initUI, 0 when the extra is missing, and sent as query
	 * parameters with the list request.
	 */
	double Lon, Lat;

	/**
	 * CoachType and nowPage are written by setHeadText when a filter item is picked; "不限" is
	 * stored as "0" and nowPage goes back to "1".
	 */
	private String UserID, OrderType, OrderFild, nowPage, CoachType;
	public MyProgressDialog progressDialog;
	private MUser mUser;
	private List<M_CliqueList> mcl;
	private List<M_CliqueListDDT> ddt;
	/**
	 * Builds the joined name list for one row; it is cleared after each row so names do not carry
	 * over to the next group.
	 */
	private String pcxm = "";
	private LinearLayout l_tx_show;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	/**
	 * 屏幕高度
	 */
	private int screenHeight;
	/**
	 * 适配器
	 */
	private MyAdapter adapter;
	/**
	 * 适配器
	 */
	private SubAdapter subAdapter;

	/**
	 * Set to 1 by onClickL. The popup's item handler switches on it to pick the sub-list width and
	 * to tell setHeadText which header to update.
	 */
	private int idx;// 左边听单点击的位置，1,2,3,4,5
	/** 城市级联数据信息 */
	private String[][] cities;

	private ListView lv1;
	private LinearLayout lv1_layout;
	public JSONArray returnCoachData;

	public void back(View v) {
		finish();
	}

	/**
	 * 
	 * @Title: initArrayData
	 * @param resourceID
	 *            数组资源ID
	 * @return List<String>
	 */
	private List<String> initArrayData(int resourceID) {
		// Copies the string-array resource into a new list in resource order; an empty array gives
		// an empty list.
		List<String> list = new ArrayList<String>();
		String[] arrayData = getResources().getStringArray(resourceID);
		for (int i = 0, length = arrayData.length; i < length; i++) {
			list.add(arrayData[i]);
		}
		return list;
	}

	public void initData() {
		try {
			// The empty BookingType and SelfOnly passed here have no effect, because
			// ListJoinTraining sends the fixed values 0 and -1 instead.
			ListJoinTraining(mUser.getUserID(), "", Lon, Lat, "", oThis);
		} catch (JSONException e) {
			System.out.println("err");
		}
	}

	/**
	 * 初始化屏幕宽度 设置popoWindow宽度
	 */
	@SuppressWarnings("deprecation")
	private void initScreenWidth() {
		// The new DisplayMetrics is replaced right away by the resources' metrics; the pixel width
		// is later used as the popup width.
		DisplayMetrics metric = new DisplayMetrics();
		metric = getResources().getDisplayMetrics();
		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;
		Log.v("屏幕宽高", "宽度" + screenWidth + "高度" + screenHeight);
	}

	@SuppressWarnings("deprecation")
	private void initUI() {
		/* 绑定定位到的当前坐标 */
		Lon = getIntent().getDoubleExtra("Lon", 0);
		Lat = getIntent().getDoubleExtra("Lat", 0);
		// 获得标题控件
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		LinearLayout right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		// 获取右标题
		TextView right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		// 设置标题信息
		head_title_show.setText(R.string.pinchetuan);
		right_head_but_text.setText(R.string.faqipintuan);
		// 显示左边按钮
		left_head_back.setVisibility(View.VISIBLE);
		// The "launch group" header button is hidden; its listener opens CarRegimentLaunchFragment
		// only if the button is made visible.
		right_head_text.setVisibility(View.GONE);
		// 给右边发起拼团事件绑定
		right_head_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(oThis, CarRegimentLaunchFragment.class);
				startActivity(intent);
			}
		});
		car_regiment_item_show = (LinearLayout) findViewById(R.id.car_regiment_item_show);
		
		car_regiment_xuan = (LinearLayout) findViewById(R.id.car_regiment_xuan);
		car_regiment_text_show = (TextView) findViewById(R.id.car_regiment_text_show);
		car_regiment_icon1 = (ImageView) findViewById(R.id.car_regiment_icon1);
		// 给筛选按钮绑定事件
		car_regiment_xuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickL(v);
			}
		});
		 

	}

	/**
	 * 获取拼车团列表信息
	 * 
	 * @param UserID
	 *            用户的表Id
	 * @param BookingType
	 *            拼团类型
	 * @param Lon
	 *            定位经度
	 * @param Lat
	 *            定位纬度
	 * @param SelfOnly
	 *            是否个人拼团
	 * @param context
	 * @throws JSONException
	 */
	public void ListJoinTraining(String UserID, String BookingType,
			double Lon, double Lat, String SelfOnly, final Context context)
			throws JSONException {
		// A new dialog is created on each call, and each response branch below dismisses it.
		progressDialog = new MyProgressDialog(oThis, "请稍等", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		// BookingType is always 0 and SelfOnly always -1, whatever the method's arguments are.
		params.put("BookingType", 0);
		params.put("Lon", Lon);
		params.put("Lat", Lat);
		params.put("SelfOnly", -1);
		EjjRestClient.get("ListJoinTraining.ashx", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, "err", 1000).show();
						progressDialog.dismiss();
					}

					@SuppressWarnings("deprecation")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject result) {
						System.out.println("拼车团列表信息：" + result);
						try {
							// The Code value is compared with Integer 0, so only a numeric JSON 0
							// counts as success; a string "0" takes the else branch and shows Msg.
							if (result.get("Code").equals(0)) {
								// fastjson maps the Response array onto M_CliqueList objects, and
								// mcl is replaced on every successful call.
								mcl = JSON.parseArray(result.getJSONArray("Response").toString(), M_CliqueList.class);
								// Rows are appended to car_regiment_item_show and never cleared,
								// so a second call adds its rows after the existing ones.
								for (int i = 0; i < mcl.size(); i++) {
									M_CliqueList m = mcl.get(i);
									View view = LayoutInflater.from(oThis).inflate(R.layout.car_regiment_item_show, null);
									view.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
										}
									});
									// 获得性别标识TextView
									TextView tv_pt_sex = (TextView) view
											.findViewById(R.id.tv_pt_sex);
									// 判断性别
									switch (m.getUserSex()) {
									case "0":
										tv_pt_sex.setText("女");
										break;
									case "1":
										tv_pt_sex.setText("男");
										break;
									}
									// 获得拼坐姓名
									TextView tv_ptxx_xm = (TextView) view.findViewById(R.id.tv_ptxx_xm);
									// Example: DDT entries named A and B give "A、B、", and the trim
									// below turns this into "A、B". With no entries the string
									// stays empty and is not cut.
									for (M_CliqueListDDT item : m.getDDT()) {
										pcxm = pcxm + item.getTTName() + "、";
									}
									// 去掉末尾的分隔符
									if (pcxm.length() > 0) {
										pcxm = pcxm.substring(0, pcxm.length() - 1);
									}
									
									tv_ptxx_xm.setText(pcxm);
									// 获得拼坐目的地
									TextView tv_ptdd_show = (TextView) view
											.findViewById(R.id.tv_ptdd_show);
									tv_ptdd_show.setText(m.getSiteName());
									// 获得预定人数
									TextView tv_show_rs = (TextView) view
											.findViewById(R.id.tv_show_rs);
									// Both this count and the total below come from the OTCJ list
									// size, so a group with 3 entries shows "3" and "/3".
									tv_show_rs.setText(m.getOTCJ().size()+"");
									// 获得总人数
									TextView tv_show_zs = (TextView) view
											.findViewById(R.id.tv_show_zs);
									tv_show_zs.setText("/" + m.getOTCJ().size());
									// The lock icon is shown for any group whose OTPWD is
									// non-null, even if it is empty.
									if (m.getOTPWD() != null) {
										// 获得锁显示控件
										ImageView img_suo_show = (ImageView) view
												.findViewById(R.id.img_suo_show);
										img_suo_show.setVisibility(View.VISIBLE);
									}
									// 获得头像信息
									l_tx_show = (LinearLayout) view
											.findViewById(R.id.l_tx_show);
									List<M_CliqueListOTCJ> otcj = m.getOTCJ();
									for (M_CliqueListOTCJ item : otcj) {
										View view_img = LayoutInflater.from(
												oThis).inflate(
												R.layout.pct_img_show, null);
										ImageView pct_img_ico_show = (ImageView) view_img
												.findViewById(R.id.pct_img_ico_show);
										ImageLoader.getInstance().displayImage(
												item.getUserImage(),
												pct_img_ico_show);

										l_tx_show.addView(view_img);
									}
									car_regiment_item_show.addView(view);
									pcxm = "";
								}
								progressDialog.dismiss();
								
							} else {
								progressDialog.dismiss();
								// Msg is cast straight to CharSequence, so the server is expected
								// to send it as a string.
								Toast.makeText(context,
										(CharSequence) result.get("Msg"), 1000)
										.show();
							}

						} catch (JSONException e) {

							e.printStackTrace();
						} catch (org.json.JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 点击监听动作
	 * 
	 * @param v
	 */
	public void onClickL(View v) {
		switch (v.getId()) {
		case R.id.car_regiment_xuan:
			idx = 1;
			// The icon switches while the popup is open, and poponDismissListener sets it back to
			// img_110 when the popup closes.
			car_regiment_icon1.setImageResource(R.drawable.img_111);
			showPopupWindow(findViewById(R.id.car_regiment_show), idx);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before anything below, because the user lookup, the listeners and the
		// request callbacks all use oThis.
		oThis = this;
		mUser = Uhelpers.getUserInfo(oThis);
		// The content view has to exist before initUI looks up views, and initData runs last
		// because it reads the Lon and Lat that initUI sets.
		setContentView(R.layout.car_regiment_show);
		saixuan();
		initUI();
		initData();

	}

	/**
	 * 给筛选条件加载值
	 */
	public void saixuan() {
		// Rows are indexed by the position clicked in the popup list. Only positions 1 and 3 have
		// sub-arrays, so a click at any other position gets a null sub-list.
		cities = new String[10][];//第一个参数是位置  第二个是一个可变长度 下标
		cities[1] = getResources().getStringArray(R.array.cuiping);
		cities[3] = getResources().getStringArray(R.array.nanxi);
		initScreenWidth();
	}

	/**
	 * 
	 * @Title: setHeadText
	 * @param flag
	 *            标记..由flag确定改变哪个
	 * @param txt
	 *            显示列表文本内容
	 */
	private void setHeadText(int flag, String txt) {

		// Only flag 1 (the carpool filter) is handled; other flags change nothing.
		switch (flag) {
		case 1:
			if (txt.equals("不限")) {
				txt = "0";
				car_regiment_text_show.setText("不限");
			} else {
				car_regiment_text_show.setText(txt);
			}
			CoachType = txt;// 筛选教练的类型ID，需要文本内容对应转换
			nowPage = "1";
			break;
		}
	}

	public void showPopupWindow(View parent, int flag) {
		// A new popup, content view and adapter are built on every open.
		PopupWindow popupWindow = new PopupWindow(oThis);
		View view = null;
		view = LayoutInflater.from(this).inflate(
				R.layout.windows_popupwindow, null);
		lv1 = (ListView) view.findViewById(R.id.lv1);
		lv1_layout = (LinearLayout) view.findViewById(R.id.lv_layout);
		switch (flag) {
		case 1: // 筛选拼车团
			adapter = new MyAdapter(oThis, initArrayData(R.array.car_regiment));
			break;
		}
		// For a flag other than 1, the adapter from an earlier open stays in use.
		lv1.setAdapter(adapter);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (parent.getAdapter() instanceof MyAdapter) {
					adapter.setSelectItem(position);
					adapter.notifyDataSetChanged();

					switch (idx) {
					case 1:
						// Case 1 collapses the list layout's width to 0 and builds the sub-list
						// adapter from cities[position], which is null when that slot is empty.
						lv1_layout.getLayoutParams().width = 0;
						if (cities[position] != null) {
							subAdapter = new SubAdapter(
									oThis.getApplicationContext(),
									cities[position]);
						} else {
							subAdapter = null;
						}
						break;
					case 2:
						lv1_layout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
						break;
					case 3:

						lv1_layout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
						break;
					}
					// The clicked item's text becomes the header label and the stored filter
					// value.
					String txt = (String) parent.getAdapter()
							.getItem(position);
					setHeadText(idx, txt); // 执行点击列表事件方法
					// The popup is closed after each valid pick, which triggers the dismiss
					// listener.
					popupWindow.dismiss();
				} 
			}
		});

		// popupWindow消失监听
		popupWindow
				.setOnDismissListener(new CarRegimentFragment.poponDismissListener());
		// The popup spans the full screen width in pixels, as measured by initScreenWidth.
		popupWindow.setWidth(screenWidth);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(view);
		// Focusable plus outside-touchable with a background drawable lets a touch outside the
		// popup close it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.showAsDropDown(parent);
	}

	/**
	 * 设置popupWindow消失监听，主要用于更换分类至时控件状态
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Restores the filter icon that onClickL changed to img_111.
			car_regiment_icon1.setImageResource(R.drawable.img_110);
		}

	}

}
