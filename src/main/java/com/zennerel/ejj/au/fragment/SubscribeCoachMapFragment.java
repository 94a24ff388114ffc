/*
 * A Fragment that books a coach: it shows a Baidu map, follows the device location, places the
 * nearby training sites on the map and submits a booking for a chosen date and time. onCreateView
 * sets up the views through initUI, then starts the LocationClient, and the client reports each
 * fix to MyLocationListenner. Each fix stores lonorlat and calls ListTrainingPlace, which parses
 * the sites into tf and adds one marker per site. The date dialog fills the date text and reveals
 * the submit button, and submitting sends the user ID, time text, date text and sc to NSSignUp.
 * Every other method relies on oThis, mBaiduMap and mMapView being set first in onCreateView.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ZoomControls;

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
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.datedialog.DateTimePickerDialog;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_TrainingField;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约教练
 *
 */
public class SubscribeCoachMapFragment extends Fragment {
	// 定位相关
	LocationClient mLocClient;
	/**
	 * Latest fix from MyLocationListenner, and the centre point for the site search. It stays null
	 * until the first fix arrives.
	 */
	private LatLng lonorlat;
	//标记
	public BitmapDescriptor mCurrentMarker;
	/**
	 * One icon object shared by every site marker added in ListTrainingPlace.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.img_98);
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode; // 定位图标的样式
	private Activity oThis;// activity自身
	private MUser mUser;
	private InfoWindow mInfoWindow;// 点弹出框
	public MapView mMapView;
	private BaiduMap mBaiduMap;
	private Button btn_nearby;
	/**
	 * Sent as the BookHours parameter on submit. Nothing in the class reassigns it, so every
	 * booking sends 99.
	 */
	private int sc = 99;
	private TextView ll_yy_rq_show;//可控件
	private LinearLayout left_head_back, ll_yy_rq, ll_yy_sc, ll_fy_show,
			ll_yy_sj, right_head_text;// 可控件
	private TextView ll_yy_sc_show, ll_yy_sj_show;// 可控件
	private Button but_fyc_yc;// 可控件
	/**
	 * Replaced wholesale by each successful ListTrainingPlace response.
	 */
	private List<M_TrainingField> tf;//训练场地
	/**
	 * Reset to the current time each time the time dialog opens, so it only provides the default
	 * hour.
	 */
	private Calendar calendar;
	private int mHour;
	private int mMinute;
	public JSONArray returnCoachData;

	/**
	 * SimpleDateFormat.format(Object) accepts a Number as epoch milliseconds in the default time
	 * zone. For example, the picker's millis for 5 March become "yyyy-MM-dd" text with zero
	 * padding, which NSSignUp later sends unchanged as BookDate.
	 */
	public static String getStringDate(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);
		return dateString;
	}

	/**
	 * 返回事件
	 * 
	 * @param view
	 */
	public void back(View view) {
		oThis.finish();

	}

	/**
	 * 初始化事件
	 */
	public void initMap(View v) {

	}
	/**
	 * Must run after oThis and calendar are set in onCreateView, because the click handlers it
	 * installs use both.
	 */
	private void initUI(View v) {
		TextView head_title_show = (TextView) v
				.findViewById(R.id.head_title_show);
		TextView right_head_but_text = (TextView) v
				.findViewById(R.id.right_head_but_text);
		ll_yy_rq_show = (TextView) v.findViewById(R.id.ll_yy_rq_show);
		right_head_text = (LinearLayout) v.findViewById(R.id.right_head_text);
		left_head_back = (LinearLayout) v.findViewById(R.id.left_head_back);
		ll_yy_rq = (LinearLayout) v.findViewById(R.id.ll_yy_rq);
		// 钟点一行在布局里默认隐藏，它的文字框是唯一的子控件
		ll_yy_sj = (LinearLayout) v.findViewById(R.id.ll_yy_sj);
		ll_yy_sj_show = (TextView) ll_yy_sj.getChildAt(0);
		ll_yy_sj.setVisibility(View.VISIBLE);
		but_fyc_yc = (Button) v.findViewById(R.id.but_fyc_yc);
		// 内容赋值
		left_head_back.setVisibility(View.VISIBLE);
		head_title_show.setText(R.string.yueche);
		right_head_but_text.setText(R.string.quxiao);

		right_head_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				qingkongPD();
			}
		});

		ll_yy_rq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog();
			}
		});

		ll_yy_sj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(oThis);
				LayoutInflater factory = oThis.getLayoutInflater();
				View view = factory.inflate(R.layout.time_dialog, null);
				final TimePicker timePicker = (TimePicker) view
						.findViewById(R.id.time_picker);
				calendar.setTimeInMillis(System.currentTimeMillis());
				timePicker.setIs24HourView(true);
				timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
				// The minute is preset to 12 whatever the current minute is; only the hour follows
				// the clock.
				timePicker.setCurrentMinute(12);
				builder.setView(view);
				builder.setTitle("请选择时间");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int which) {
								mHour = timePicker.getCurrentHour();
								mMinute = timePicker.getCurrentMinute();
								// Mixing a String and an int in the ternary gives an Object, which
								// StringBuilder appends as text. For example, hour 7 and minute 5
								// become "07:05", and hour 14 with minute 30 stays "14:30".
								ll_yy_sj_show.setText(new StringBuilder().append(
										(mHour < 10) ? "0" + mHour : mHour).append(":")
										.append((mMinute < 10) ? "0" + mMinute
												: mMinute));
								dialog.cancel();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				builder.create().show();
			}
		});

		but_fyc_yc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// mUser is read only once, in onCreateView, so the login prompt appears until the
				// fragment is created again.
				if (mUser != null) {
					try {
						// Both fields are sent as their displayed text, so an unset time or date
						// goes out as whatever the text view holds.
						NSSignUp(mUser.getUserID(), ll_yy_sj_show.getText()
										.toString(), ll_yy_rq_show.getText().toString(),
								sc + "", oThis);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(oThis, "请先登录", 100).show();
					Intent intent = new Intent(oThis, LoginActivity.class);
					startActivity(intent);
				}
			}
		});

	}
	/**
	 * 获取附近场地方法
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
		params.put("BookingType", BookingType);
		// lonorlat must not be null; its only caller here passes the fix it has just built.
		params.put("lon", lonorlat.longitude);
		params.put("lat", lonorlat.latitude);
		EjjRestClient.get("ListTrainingPlace.ashx", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						Toast.makeText(context, "err", 1000).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						System.out.println("获取附近培训地点：" + response);
						try {
							// Success requires "Code" to parse as Integer 0; any other code shows
							// the server's Msg text instead.
							if (response.get("Code").equals(0)) {
								tf = JSON.parseArray(response.getString("Response"),
										M_TrainingField.class);// jsonarray转为list类

								// 通过循环往地图上添加标记
								for (int j = 0; j < tf.size(); j++) {
									M_TrainingField m = tf.get(j);
									LatLng llA = new LatLng(Double.parseDouble(m
											.getLatitude()), Double.parseDouble(m
											.getLongitude()));
									// The title joins the site name and projects with a comma, and
									// the marker click handler splits that comma again to fill the
									// popup.
									MarkerOptions ooA = new MarkerOptions()
											.position(llA)
											.icon(bdA)
											.title(m.getSiteName() + ","
													+ m.getProjects()).zIndex(9)
											.draggable(false);
									// 在地图上添加Marker，并显示
									mBaiduMap.addOverlay(ooA);
									// 获取经纬度
									MapStatusUpdate u = MapStatusUpdateFactory
											.newLatLng(llA);
									// Recentres on each marker in turn, so the map ends on the
									// last site in the list. An empty list adds nothing and leaves
									// the view where it was.
									mBaiduMap.setMapStatus(u);
								}
								// 监听标记，添加弹出框
								mBaiduMap
										.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
											public boolean onMarkerClick(Marker marker) {
												mBaiduMap.hideInfoWindow();
												View popup = View.inflate(oThis,
														R.layout.point, null);
												TextView p_tv_lcxm = (TextView) popup
														.findViewById(R.id.p_tv_lcxm);
												TextView p_tv_lcmc = (TextView) popup
														.findViewById(R.id.p_tv_lcmc);
												// The regex splits only at the last comma, keeping
												// the limit -1 so a trailing empty part survives.
												// For example, "North Yard, B,Parking" gives ["North
												// Yard, B", "Parking"], and "Yard," gives ["Yard",
												// ""].
												String[] a = marker.getTitle()
														.split(",(?=[^,]*$)", -1);
												p_tv_lcmc.setText(a[0]);
												p_tv_lcxm.setText(a[1]);
												mInfoWindow = new InfoWindow(popup,
														marker.getPosition(), -110);
												mBaiduMap.showInfoWindow(mInfoWindow);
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
	 * 百度定位点击事件
	 */
	public void mapLocation() {
		Toast.makeText(oThis, "正在定位...", 500).show();
	}

	/**
	 * 预约提交
	 * 
	 * @param UserID
	 * @param BookTime
	 * @param BookDate
	 * @param BookHours
	 * @throws JSONException
	 */
	public void NSSignUp(String UserID, String BookTime, String BookDate,
			String BookHours, final Context context) throws JSONException {
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("BookTime", BookTime);
		params.put("BookDate", BookDate);
		params.put("BookHours", BookHours);
		EjjRestClient.get("NSSignUp.ashx", params,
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
						System.out.println("提交预约：" + response);
						try {
							// Both outcomes call qingkongPD, so the chosen date is cleared whether
							// or not the booking succeeded.
							if (response.get("Code").equals(0)) {
								response.get("Response").toString();
								Toast.makeText(context,
										"预约成功,在我的订单查看详情.", 1000).show();
								qingkongPD();
							} else {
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
		// The steps below need oThis, mUser and calendar set before initUI wires the listeners.
		View view = inflater.inflate(R.layout.fragment_yueche, null);
		oThis = getActivity();
		mUser = Uhelpers.getUserInfo(oThis);
		calendar = Calendar.getInstance();
		initUI(view);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		View.OnClickListener onclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap
					.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));				
			}
		};
		btn_nearby = (Button) view.findViewById(R.id.yueche_btn_nearby);
		btn_nearby.setOnClickListener(onclick);
		mMapView = (MapView) view.findViewById(R.id.yueche_bmapView);
		// 去掉地图的缩放按钮
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		// Hides the map view's second child only when it is an ImageView or ZoomControls; any
		// other child type is left visible.
		View child = mMapView.getChildAt(1);
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}

		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(oThis);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll makes fixes arrive as latitude and longitude that feed straight into the map's
		// LatLng values and the site search.
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));

		return view;
	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			lonorlat = new LatLng(location.getLatitude(), location.getLongitude());
			try {
				// Every fix issues a fresh site request with fixed arguments "0" and "1"; the
				// markers from each successful response are added to the map.
				ListTrainingPlace("0", "1", lonorlat, oThis);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lonorlat);
			// Zoom and recentre are queued as two separate animations, first to level 18 and then
			// to the fix.
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18));
			mBaiduMap.animateMapStatus(u);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	@Override
	public void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null){
			// Nulling mMapView below makes the listener drop any fix that still arrives after
			// destruction.
			mLocClient.stop();
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			mMapView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// onPause and onResume use mMapView directly, so they assume onCreateView has run and
		// onDestroy has not.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}
	/**
	 * 清空数据，回复默认值
	 */
	public void qingkongPD() {
		// Clears only the date text and hides the right header button; the time text and the
		// submit button are left as they are.
		ll_yy_rq_show.setText("");
		right_head_text.setVisibility(View.GONE);
	}

	/**
	 * 显示日期选择弹框
	 */
	public void showDialog() {
		DateTimePickerDialog dialog = new DateTimePickerDialog(oThis,
				System.currentTimeMillis());
		dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				// The selected millis pass through getStringDate, so the view shows only the date
				// part of the picked moment.
				ll_yy_rq_show.setText(getStringDate(date));

				System.out.println("WEW" + ll_yy_sj_show.getText());
				showPD();
			}
		});
		dialog.show();
	}

	/**
	 * 显示约车按钮
	 */
	public void showPD() {
		// The button appears only once the date text is non-empty; the time text is not checked.
		if (!ll_yy_rq_show.getText().equals(null)
				&& !ll_yy_rq_show.getText().equals("")) {
			but_fyc_yc.setVisibility(View.VISIBLE);
		}
	}
}
