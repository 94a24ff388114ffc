/*
 * Shows a Baidu map page for booking a driving session. onCreateView reads the stored user, wires
 * the rules link, the slot picker and the booking button, and starts a location client. Each
 * location fix moves the map and, for a logged-in user, loads training places as markers whose tap
 * opens a popup. onResume fetches bookable slots into a name list and two index-aligned arrays;
 * picking a slot stores its date and time, which the booking button sends to the server. Requests
 * treat Code 0 as success, and booking treats Code 999 as an expired login; mMapView is nulled in
 * onDestroyView so late location callbacks are ignored.
 */
package com.zennerel.ejj.au.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.IndentDetailedActivity;
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.activity.MyApplication;
import com.zennerel.ejj.au.activity.WebViewActivity;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.datedialog.PickDialog;
import com.zennerel.ejj.au.datedialog.PickDialogListener;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_ListNSOrderSb;
import com.zennerel.ejj.au.model.M_TrainingField;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentYueCheActivity extends Fragment {
	public MyProgressDialog progressDialog;// 请求数据时显示
	private LinearLayout right_head_text;// 规则
	private LinearLayout ll_yy_rq;// 预约日期
	private TextView ll_yy_rq_show;// 预约日期显示框
	private Button but_fyc_yc;// 预约约车按钮
	private PickDialog pickDialog;
	/**
	 * Display names of the slots, index-aligned with sjdCshu and sjCsshu; the picker is handed
	 * this list each time it opens.
	 */
	private ArrayList<String> list = new ArrayList<String>(); // 预约时间汇总
	private List<M_ListNSOrderSb> hqsj;// 获取预约时间
	private FragmentActivity oThis;
	public MapView mMapView;
	private MUser mUser;
	private Button btn_nearby;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	private LatLng lonorlat;
	double lat;// 纬度
	double lon;// 经度
	public JSONArray returnCoachData; // 附近教练
	private List<M_TrainingField> trainingFields; // 学车点
	private MyLocationConfiguration.LocationMode mCurrentMode;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	public BitmapDescriptor mCurrentMarker;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.img_98);
	private LinearLayout fy_ll_yy_show;//预约教练
	private LinearLayout fy_ll_ckdd_show;//查看订单
	private LinearLayout fy_ll_tsmy;//提示面板
	private LinearLayout fy_ll_tscg;//提示文本
	private ImageView fy_iv_ckdd;
	
	
	/**
	 * Filled together by ListNSOrderSb so that index i of list, sjCsshu and sjdCshu all describe
	 * the same slot.
	 */
	private String [] sjCsshu;
	private String [] sjdCshu;
	/**
	 * Hold the slot the user last picked; still null until a pick is made.
	 */
	private String sjCS;//时间传数
	private String sjdCS;//时间点传数
	
	/**
	 * 点击返回按钮
	 * 
	 * @param v
	 */
	public void back(View v) {
		oThis.finish();
	}

	/**
	 * 将毫秒时间转为 yyyy-MM-dd 格式的日期字符串
	 * @param date
	 * @return
	 */
	public static String getStringDate(Long date) {
		// format(Long) treats the number as epoch milliseconds in the default time zone, so 0L
		// gives "1970-01-01" under UTC; a null argument makes DateFormat.format throw
		// IllegalArgumentException.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);
		return dateString;
	}

	/**
	 * 初始化布局
	 * 
	 * @param v
	 */
	private void initUI(View v) {
		TextView head_title_show = (TextView) v.findViewById(R.id.head_title_show);
		TextView right_head_but_text = (TextView) v
				.findViewById(R.id.right_head_but_text);
		ll_yy_rq_show = (TextView) v.findViewById(R.id.ll_yy_rq_show);
		right_head_text = (LinearLayout) v.findViewById(R.id.right_head_text);
		fy_ll_yy_show = (LinearLayout) v.findViewById(R.id.fy_ll_yy_show);
		fy_ll_ckdd_show = (LinearLayout) v.findViewById(R.id.fy_ll_ckdd_show);
		ll_yy_rq = (LinearLayout) v.findViewById(R.id.ll_yy_rq);
		fy_ll_tsmy = (LinearLayout) v.findViewById(R.id.fy_ll_tsmy);
		fy_ll_tscg = (LinearLayout) v.findViewById(R.id.fy_ll_tscg);
		but_fyc_yc = (Button) v.findViewById(R.id.but_fyc_yc);
		fy_iv_ckdd=(ImageView) v.findViewById(R.id.fy_iv_ckdd);
		head_title_show.setText(R.string.yueche);
		right_head_but_text.setText(R.string.guize);
		right_head_text.setVisibility(View.VISIBLE);
		// 规则说明页面
		right_head_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(oThis, WebViewActivity.class);
				// Opens a server page in WebViewActivity, passing the header title through the
				// "head_title" extra.
				intent.putExtra("Url", Urls.SERVER + "ejj_pushmessage/MsgShow.aspx?id=2971da59370246f4b2ae13a162db241a");
				intent.putExtra("head_title", "预约须知");
				startActivity(intent);
			}
		});
		// 预约日期
		ll_yy_rq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 传值(列表名称)
				pickDialog = new PickDialog(oThis, getString(R.string.title),
						new PickDialogListener() {
							@Override
							public void onListItemLongClick(int position,
									String string) {
								showPD();
							}

							// 右侧按钮点击事件
							@Override
							public void onRightBtnClick() {
								showPD();
							}

							// 列表条目点击事件
							@Override
							public void onListItemClick(int position,
									String string) {
								// position indexes all three slot structures; for example picking
								// the third row copies sjdCshu[2] as the time and sjCsshu[2] as
								// the date.
								ll_yy_rq_show.setText(list.get(position));
								sjdCS = sjdCshu[position];
								sjCS = sjCsshu[position];
								showPD();
							}

							@Override
							public void onLeftBtnClick() {
								showPD();
							}

							@Override
							public void onCancel() {
								showPD();
							}
						});

				pickDialog.show();
				// 传进去list
				pickDialog.initListViewData(list);

			}
		});
		//预约约车按钮
		but_fyc_yc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null mUser means no stored login, so the user is sent to LoginActivity instead
				// of booking.
				if (mUser  !=null) {
					try {
						// An empty slot text means nothing has been picked, or qingkongPD cleared
						// it after a booking attempt.
						if (!ll_yy_rq_show.getText().toString().equals("")) {
						// Argument order matters: sjCS goes out as BookDate and sjdCS as BookTime.
						NSSignUp(mUser.getUserID(), sjCS, sjdCS, oThis);
					} else{
						Toast.makeText(oThis,"请选择约车时间",100).show();
					}
					
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else{
					Toast.makeText(oThis,"请先登录",100).show();
					Intent intent=new Intent(oThis,LoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 去获取预约时间
	 * 
	 * @param UserID
	 * @throws JSONException
	 */
	public void ListNSOrderSb(String UserID, final Context context)
			throws JSONException {
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		EjjRestClient.get("ListNSOrderSb.ashx", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, "err", 1000).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						System.out.println("获取预约时间：" + response);
						try {
							// org.json stores whole numbers as Integer, so equals(0) matches a
							// numeric Code of 0; a Code sent as the string "0" would take the else
							// branch.
							if (response.get("Code").equals(0)) {
								hqsj = JSON.parseArray(response
										.getString("Response"),
										M_ListNSOrderSb.class);
								// A new list and arrays are built on every load, so slots from a
								// previous load never mix with the new ones.
								list = new ArrayList<String>();// 预约时间
								sjdCshu=null;
								sjCsshu=null;
								sjdCshu = new String[hqsj.size()];// 时间点传数
								sjCsshu = new String[hqsj.size()];// 时间传数
								
								for (int i = 0; i < hqsj.size(); i++) {
									M_ListNSOrderSb h = hqsj.get(i);
									list.add(h.getBookName());
									sjdCshu[i]= h.getBookTime();//时间点传数
									sjCsshu[i] = h.getBookDate();//时间传数
								} 
								// Code 0 shows the booking panel and its hint and hides the order
								// panel; any other Code does the reverse.
								fy_ll_yy_show.setVisibility(View.VISIBLE);
								fy_ll_tsmy.setVisibility(View.VISIBLE);
								fy_ll_ckdd_show.setVisibility(View.GONE);
								fy_ll_tscg.setVisibility(View.GONE);
							
							} else {
								fy_ll_yy_show.setVisibility(View.GONE);
								fy_ll_tsmy.setVisibility(View.GONE);
								fy_ll_ckdd_show.setVisibility(View.VISIBLE);
								fy_ll_tscg.setVisibility(View.VISIBLE);
								// The order image opens IndentDetailedActivity with show_type "9";
								// the listener is set again on each non-zero answer.
								fy_iv_ckdd.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(oThis,IndentDetailedActivity.class);
										intent.putExtra("show_type", "9");
										startActivity(intent);
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * 查询附近培训地点
	 * 
	 * @param UserID
	 * @param BookingType
	 * @param lonorlat
	 * @param context
	 * @throws JSONException
	 */
	public void ListTrainingPlace(String UserID, String BookingType,
			LatLng lonorlat, final Context context) throws JSONException {
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);

		EjjRestClient.get("yxc_ListTrainingPlace.ashx", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, "err", 1000).show();
						// 加载窗口只在提交预约时创建
						if (progressDialog != null) {
							progressDialog.dismiss();
						}

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						System.out.println("获取附近培训地点：" + response);
						try {
							if (response.get("Code").equals(0)) {
								trainingFields = JSON.parseArray(response
										.getString("Response"),
										M_TrainingField.class);
								LatLng llm = null;// 声明一个LatLng对象
								MarkerOptions ooA = null;// 声明一个MarkerOptions对象
								// Each field becomes one marker whose title is
								// "siteName,projects"; the popup later splits that title back
								// apart.
								for (int i = 0; i < trainingFields.size(); i++) {
									M_TrainingField m = trainingFields.get(i);
									llm = new LatLng(Double.parseDouble(m
											.getLatitude()), Double
											.parseDouble(m.getLongitude()));// 坐标做取值
									ooA = new MarkerOptions().position(llm)
											.icon(markerIcon)
											.title(m.getSiteName() + ","
													+ m.getProjects())
											.zIndex(9).draggable(false);
									mBaiduMap.addOverlay(ooA);
									// The map is recentred on every marker in turn, so after the
									// loop it rests on the last field in the response.
									MapStatusUpdate u = MapStatusUpdateFactory
											.newLatLng(llm);
									mBaiduMap.setMapStatus(u);
								}
								// One listener serves every marker on the map; setting it again on
								// a later load replaces the earlier one.
								mBaiduMap
										.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
											@Override
											public boolean onMarkerClick(
													final Marker marker) {
												// 隐藏之前所点击的信息窗口
												mBaiduMap.hideInfoWindow();
												// 加载学车点view、
												View popup = View.inflate(
														oThis, R.layout.point,
														null);
												TextView p_tv_lcxm = (TextView) popup
														.findViewById(R.id.p_tv_lcxm);
												TextView p_tv_lcmc = (TextView) popup
														.findViewById(R.id.p_tv_lcmc);
												// The regex splits only at the last comma and -1
												// keeps empty parts, so "Field A, North,B2" gives
												// ["Field A, North", "B2"]; a title built at 342
												// always contains a comma, so a[1] exists.
												String[] a = marker.getTitle()
														.split(",(?=[^,]*$)", -1);
												p_tv_lcmc.setText(a[0]);
												p_tv_lcxm.setText(a[1]);
												// The -110 y offset places the popup above the
												// marker's point rather than over it.
												mInfoWindow = new InfoWindow(
														popup,
														marker.getPosition(),
														-110);
												mBaiduMap
														.showInfoWindow(mInfoWindow);
												// Tapping the popup itself closes it; a tap on
												// another marker also closes it through
												// hideInfoWindow above.
												popup.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														mBaiduMap.hideInfoWindow();
													}
												});
												// Returning true marks the click as handled by this
												// listener.
												return true;
											}
										});
							} else {
								Toast.makeText(context,
										(CharSequence) response.get("Msg"), 1000)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 定位回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// Updates the blue location dot before the map is moved, and lonorlat keeps the latest
			// fix.
			mBaiduMap.setMyLocationData(locData);
			lonorlat = new LatLng(location.getLatitude(),
					location.getLongitude());

			if (mUser != null) {
				try {
					// Training places are requested on every fix, but only while a user is stored;
					// without one the map just follows the location.
					ListTrainingPlace("0", "1", lonorlat, oThis);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Zoom is set to level 12 first, then the map pans to the fix.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lonorlat);
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
			mBaiduMap.animateMapStatus(u);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 提示正在定位
	 */
	public void mapLocation() {
		Toast.makeText(oThis, "正在定位...", 500).show();
	}

	/**
	 * 预约约车
	 * 
	 * @param UserID
	 * @param BookDate
	 * @param BookTime
	 * @throws JSONException
	 */
	public void NSSignUp(String UserID, String BookDate, String BookTime,
			final Context context) throws JSONException {
		// A fresh dialog is made per booking, and every branch below dismisses it, so one answer
		// closes the dialog of the request that created it.
		progressDialog = new MyProgressDialog(context, "提交中", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);// 用户ID
		params.put("BookDate", BookDate);// 日期【传sjCS】
		params.put("BookTime", BookTime);// 时间点【传sjdCS】
		// The stored session goes with the request; an expired session comes back as Code 999.
		params.put("Session", mUser.getSession());// Session
		EjjRestClient.get("NSSignUp.ashx", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, responseString, 1000).show();
						progressDialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						System.out.println("提交预约：" + response);
						try {
							if (response.get("Code").equals(0)) {
								response.get("Response").toString();
								progressDialog.dismiss();// 成功进入页面 加载取消窗口
								Toast.makeText(context,
										"预约成功,在我的订单查看详情.", 1000).show();
								// Clearing the slot text makes the next tap on the booking button
								// ask for a new pick.
								qingkongPD();
								// Calls onResume directly to re-run ListNSOrderSb, which redraws
								// the booking and order panels from the server's new answer.
								onResume();
							} else if (response.get("Code").equals(999)) {
								progressDialog.dismiss();// 取消加载窗口
								// Passing null to setUserInfo wipes the stored login, so the next
								// getUserInfo on resume returns null and booking stays blocked.
								Uhelpers.setUserInfo(context, null);// 清空用户数据
								Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100)
										.show();
								Intent intent = new Intent();
								intent.setClass(oThis, LoginActivity.class);
								startActivity(intent);
								// After starting LoginActivity, MyApplication.exit() is called so
								// the user comes back to a fresh session after logging in.
								MyApplication.exit();
							} else {
								progressDialog.dismiss();
								Toast.makeText(context,
										(CharSequence) response.get("Msg"), 1000)
										.show();
								qingkongPD();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root layout parameters are not applied
		// against the container.
		View view = inflater.inflate(R.layout.fragment_yueche, null);
		// 传递ViewActivity对象
		oThis = this.getActivity();
		// 加载用户信息
		mUser = Uhelpers.getUserInfo(oThis);
		// 加载头部
		initUI(view);

		// 加载地图
		mMapView = (MapView) view.findViewById(R.id.yueche_bmapView);
		// 隐藏缩放控件和比例尺
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置返回值的坐标类型。
		
		// The listener and options are set before start() so the first fix reaches myListener;
		// "bd09ll" gives coordinates in the Baidu map's own system.
		mLocClient = new LocationClient(oThis);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		mLocClient.setLocOption(option);
		mLocClient.start(); 
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// NORMAL mode shows the location dot without the map following or rotating with it; the
		// true argument enables direction display.
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		return view;
	}

	@Override
	public void onDestroyView() {
		// 退出时销毁定位
		if (mLocClient != null) {
			// Stopping the client ends location callbacks; nulling mMapView after onDestroy makes
			// any callback still queued return early.
			mLocClient.stop();
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
			// 给view 赋null值 销毁view
			mMapView.onDestroy();
			mMapView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Booking slots are reloaded on each resume, but only for a logged-in user; the user is read
		// again, as a login or logout may have happened on another screen.
		mUser = Uhelpers.getUserInfo(oThis);
		// With no stored user, the panels keep whatever state they had and no slot list is loaded.
		if (mUser  != null) {
			try {
				ListNSOrderSb(mUser.getUserID(), oThis);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}
	
	public void qingkongPD(){
		// Only the text is cleared; the booking button keeps its visibility, but its click then
		// shows the pick-a-time toast.
		ll_yy_rq_show.setText("");
	
	}
	public void showPD(){
		// An empty slot text leaves the button's visibility unchanged; any other text makes it
		// visible.
		if(ll_yy_rq_show.getText().equals(null) || ll_yy_rq_show.getText().equals("")){
			
		}else{
			but_fyc_yc.setVisibility(View.VISIBLE);
		}
		
	}
		
}
