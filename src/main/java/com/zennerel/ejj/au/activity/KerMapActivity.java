/*
 * Shows a Baidu map centred on the device's location, marks nearby training sites fetched from the
 * server, and lets a logged-in user pick an offered booking slot and submit it. onCreate binds the
 * views and starts the location client. Each location fix reaching MyLocationListenner moves the
 * map and calls ListTrainingPlace, whose response adds markers and a marker-click handler that
 * opens an info window. onResume calls ListNSOrderSb for a logged-in user; it fills bookNames, sjd
 * and sj in step and switches which panels are visible. Picking a dialog item stores the matching
 * date and time in sjCS and sjdCS, and the quick-booking button sends them through NSSignUp, which
 * on success clears the choice and runs onResume again to reload the slots.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.datedialog.PickDialog;
import com.zennerel.ejj.au.datedialog.PickDialogListener;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_ListNSOrderSb;
import com.zennerel.ejj.au.model.M_TrainingField;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KerMapActivity extends Activity {
	/**
	 * Formats a millisecond timestamp as year-month-day in the device's default time zone; format
	 * takes the Long because it accepts any Number.
	 */
	public static String getStringDate(Long c) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(c);
		return dateString;
	}
	
	public MapView mMapView;
	LocationClient mLocClient;
	/**
	 * Registered with the location client in onCreate, so every fix arrives in its
	 * onReceiveLocation.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	//定位
	private MyLocationConfiguration.LocationMode mCurrentMode;
	public BitmapDescriptor mCurrentMarker;
	private Button btn_nearby;
	private BaiduMap mBaiduMap;
	private List<M_TrainingField> trainingFields;
	private InfoWindow mInfoWindow;
	/**
	 * Last fix as latitude then longitude, overwritten by each location callback.
	 */
	private LatLng lonorlat;

	public JSONArray returnCoachData;
	private Calendar calendar;

	private MUser mUser;
	private Activity oThis;

	private TextView ll_yy_rq_show;

	private LinearLayout ll_yy_rq;

	private Button but_fyc_yc;
	public MyProgressDialog progressDialog;
	private PickDialog pickDialog;
	/**
	 * Starts empty, so the date dialog lists nothing until ListNSOrderSb succeeds; each success
	 * replaces it with a new list.
	 */
	private ArrayList<String> bookNames = new ArrayList<String>();


	private LinearLayout fy_ll_yy_show;
	private LinearLayout fy_ll_ckdd_show;
	private LinearLayout fy_ll_tsmy;
	private LinearLayout fy_ll_tscg;
	private ImageView fy_iv_ckdd;
	private List<M_ListNSOrderSb> hqsj;
	
	public void back(View view){
		oThis.finish();
	}
	
	//获取时间
	private String[] sjd;
	/**
	 * sjd holds each slot's BookTime and sj its BookDate; sjdCS and sjCS hold the chosen slot's
	 * values and stay null until an item is picked.
	 */
	private String sjdCS;
	private String[] sj;
	private String sjCS;
	private LinearLayout right_head_text;

	/**
	 * Needs setContentView to have run first, since every findViewById here reads the
	 * fragment_yueche layout.
	 */
	private void initUI(){
		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		left_head_back.setVisibility(View.VISIBLE);
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		TextView right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		ll_yy_rq_show = (TextView) findViewById(R.id.ll_yy_rq_show);
		right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		fy_ll_yy_show = (LinearLayout) findViewById(R.id.fy_ll_yy_show);
		fy_ll_ckdd_show = (LinearLayout) findViewById(R.id.fy_ll_ckdd_show);
		ll_yy_rq = (LinearLayout) findViewById(R.id.ll_yy_rq);
		fy_ll_tsmy = (LinearLayout) findViewById(R.id.fy_ll_tsmy);
		fy_ll_tscg = (LinearLayout) findViewById(R.id.fy_ll_tscg);
		but_fyc_yc = (Button) findViewById(R.id.but_fyc_yc);
		fy_iv_ckdd = (ImageView) findViewById(R.id.fy_iv_ckdd);

		head_title_show.setText(R.string.yueche);
		right_head_but_text.setText(R.string.guize);
		right_head_text.setVisibility(View.VISIBLE);

		right_head_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//跳转至规则页面网页
				Intent intent = new Intent();
				intent.setClass(oThis, WebViewActivity.class);
				// Opens the booking-rules page in WebViewActivity, passing the page address and
				// header title as extras.
				intent.putExtra("Url", Urls.SERVER + "ejj_pushmessage/MsgShow.aspx?id=2971da59370246f4b2ae13a162db241a");
				intent.putExtra("head_title", "预约须知");
				startActivity(intent);
			}
		});

		//选择练车日期
		ll_yy_rq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on every click; each of its callbacks calls showPD, so the
				// booking button appears once a slot text has been set.
				pickDialog = new PickDialog(oThis, getString(
						R.string.title),
						new PickDialogListener() {

					@Override
					public void onRightBtnClick() {
						showPD();
					}

					@Override
					public void onListItemLongClick(int position,
							String str) {
						showPD();
					}

					@Override
					public void onListItemClick(int position, String str) {
						ll_yy_rq_show.setText(bookNames.get(position));
						// sjd and sj are filled in the same loop as bookNames, so a list position
						// picks the matching time and date.
						sjdCS = sjd[position];
						sjCS = sj[position];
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
			// The list is loaded after show(), using whatever bookNames holds at that moment.
			pickDialog.initListViewData(bookNames);
		}

	});

	//快速预约
	but_fyc_yc.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// mUser is read once in onCreate; null means no stored user, so the click leads to
			// LoginActivity instead of booking.
			if (mUser!=null) {
				try {
					// Empty text means no slot was picked yet or qingkongPD cleared it after a
					// booking attempt.
					if (ll_yy_rq_show.getText().toString().equals("")) {
						Toast.makeText(oThis, "请选择约车时间", 100).show();
						return;
					}
					// sjCS (the slot's BookDate) goes in as BookDate and sjdCS (its BookTime) as
					// BookTime.
					NSSignUp(mUser.getUserID(),sjCS,sjdCS,oThis);
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				Toast.makeText(oThis, "请先登录", 100).show();
				Intent intent = new Intent(oThis,LoginActivity.class);
				startActivity(intent);
			}
		}

		});}


	//获取可预约时间
	public void ListNSOrderSb (String UserID,final Context context) throws JSONException{
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		// The request is asynchronous; the panels and slot arrays change only inside these
		// callbacks.
		EjjRestClient.get("ListNSOrderSb.ashx", params, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Toast.makeText(context, "err", 1000).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				System.out.println("获取预约时间："+response);
				try {
					// equals(0) matches only when Code is parsed as an Integer 0; any other value,
					// including a string, takes the else branch.
					if(response.get("Code").equals(0))
					{
						hqsj = JSON.parseArray(response.getString("Response"), M_ListNSOrderSb.class);
						bookNames = new ArrayList<String>();
						// Both arrays are sized to the parsed list, so index i in bookNames, sjd
						// and sj names one slot; three slots give three entries in each.
						sjd = null;
						sj = null;
						sjd = new String[hqsj.size()];
						sj = new String[hqsj.size()];
						for (int i = 0; i < hqsj.size(); i++) {
							M_ListNSOrderSb m = hqsj.get(i);
							bookNames.add(m.getBookName());
							sjd[i]=m.getBookTime();
							sj[i]=m.getBookDate();
						}

						// Code 0 shows the booking panel and its hint; any other code shows the
						// order panel, whose image opens IndentDetailedActivity with show_type
						// "9".
						fy_ll_yy_show.setVisibility(View.VISIBLE);
						fy_ll_tsmy.setVisibility(View.VISIBLE);
						fy_ll_ckdd_show.setVisibility(View.GONE);
						fy_ll_tscg.setVisibility(View.GONE);

					}else {
						fy_ll_yy_show.setVisibility(View.GONE);
						fy_ll_tsmy.setVisibility(View.GONE);
						fy_ll_ckdd_show.setVisibility(View.VISIBLE);
						fy_ll_tscg.setVisibility(View.VISIBLE);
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


	//获取附近陪驾地点坐标
	public void ListTrainingPlace (String UserID,String BookingType,LatLng lonorlat,Context context) throws JSONException{
		// Replaces the shared progressDialog field; NSSignUp does the same, so the field holds
		// whichever dialog was made last.
		progressDialog = new MyProgressDialog(oThis, "请稍等", false);
		RequestParams params = new RequestParams();

		params.put("UserID", UserID);
		params.put("BookingType", BookingType);
		// The fix is sent as separate lon and lat parameters, read back out of the LatLng.
		params.put("lon",lonorlat.longitude);
		params.put("lat",lonorlat.latitude);

		EjjRestClient.get("ListTrainingPlace.ashx", params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				System.out.println("获取附近培训地点："+response);
				try {
					if(response.get("Code").equals(0))
					{
						trainingFields = JSON.parseArray(response.getString("Response"), M_TrainingField.class);
						// Each site's latitude and longitude arrive as strings and are parsed as
						// doubles; markers from earlier responses are not removed, so each fix
						// adds another set.
						for (int i = 0; i < trainingFields.size(); i++) {
							M_TrainingField m = trainingFields.get(i);
							//创建LatLng经纬度
							LatLng point = new LatLng(Double.parseDouble(m.getLatitude()), Double.parseDouble(m.getLongitude()));

							//构建MarkerOption，用于在地图上添加Marker
							MarkerOptions options = new MarkerOptions()
									.position(point)
									.icon(markerIcon)
									.title(m.getSiteName()+","+m.getProjects())
									.zIndex(9)
									.draggable(false);
							mBaiduMap.addOverlay(options);

							// The map is recentred on every marker in turn, so after the loop it
							// rests on the last site; an empty list adds no marker and leaves the
							// map where it was.
							MapStatusUpdate us = MapStatusUpdateFactory.newLatLng(point);
							//移动地图到该点
							mBaiduMap.setMapStatus(us);
						}

						// Set again on each successful response, replacing the previous listener,
						// and it handles clicks on every marker on the map.
						mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

							@Override
							public boolean onMarkerClick(Marker marker) {
								// Closes any open window first, so only one info window is shown
								// at a time.
								mBaiduMap.hideInfoWindow();
								//创建InfoWindow展示的view
								View popupInfo = View.inflate(oThis, R.layout.point, null);
								TextView p_tv_lcxm = (TextView)popupInfo.findViewById(R.id.p_tv_lcxm);
								TextView p_tv_lcmc = (TextView)popupInfo.findViewById(R.id.p_tv_lcmc);
								// The title was built as site name plus "," plus projects; split at
								// the last comma, so a comma in the name or empty projects keep both parts.
								String titlestr[] = marker.getTitle().split(",(?=[^,]*$)", -1);
								p_tv_lcmc.setText(titlestr[0]);
								p_tv_lcxm.setText(titlestr[1]);
								//定义用于显示该InfoWindow的坐标点
								LatLng pt = marker.getPosition();
								// The window sits on the marker's point with a vertical offset of
								// -110.
								mInfoWindow = new InfoWindow(popupInfo,pt,-110);
								//显示InfoWindow
								mBaiduMap.showInfoWindow(mInfoWindow);

								popupInfo.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										mBaiduMap.hideInfoWindow();
									}
								});

								// Returning true marks the click as handled by this listener.
								return true;
							}
						});

						progressDialog.dismiss();
					}else {
						progressDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void mapLocation(){
		Toast.makeText(oThis, "正在定位...", 500).show();
	}

	//预约
	public void NSSignUp (String UserID,String BookDate,String BookTime,final Context context) throws JSONException{
		// Sends mUser's session with the booking, so mUser must be non-null; the booking button
		// checks this before calling.
		progressDialog = new MyProgressDialog(oThis, "请稍等", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("BookDate", BookDate);
		params.put("BookTime", BookTime);
		params.put("Session", mUser.getSession());

		EjjRestClient.get("NSSignUp.ashx", params, new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Toast.makeText(context, "err", 1000).show();
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				System.out.println("提交预约："+response);
				try {
					// Three outcomes: 0 confirms the booking, 999 means the session expired, and
					// any other code shows the server's Msg text.
					if(response.get("Code").equals(0))
					{
						response.get("Response").toString();
						progressDialog.dismiss();
						Toast.makeText(context, "预约成功,在我的订单查看详情.", 1000).show();
						qingkongPD();
						// Calling onResume directly resumes the map again and repeats
						// ListNSOrderSb, so the slot list and panels reflect the new booking.
						onResume();
					}else if (response.get("Code").equals(999)) {
						progressDialog.dismiss();
						// The stored user is cleared before LoginActivity opens, then
						// MyApplication.exit is called.
						Uhelpers.setUserInfo(context, null);
						Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100).show();
						Intent intent = new Intent();
						intent.setClass(oThis,LoginActivity.class);
						startActivity(intent);
						MyApplication.exit();
					}else {
						progressDialog.dismiss();
						// Msg is cast to CharSequence, so it must come back as a JSON string.
						Toast.makeText(context, (CharSequence) response.get("Msg"), 1000)
								.show();
						qingkongPD();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//场地标记图标
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_98);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_yueche);
		// oThis must be set before initUI, because the listeners it installs use it for dialogs,
		// toasts and intents.
		oThis = this;
		Common.systemBarTint(oThis);
		mUser = Uhelpers.getUserInfo(oThis);
		calendar = Calendar.getInstance();

		initUI();

		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		// The "my position" button sets NORMAL mode again and reapplies the location layer
		// configuration.
		View.OnClickListener li = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
			}
		};

		//定位我的位置
		btn_nearby = (Button) findViewById(R.id.yueche_btn_nearby);
		btn_nearby.setOnClickListener(li);


		mMapView = (MapView) findViewById(R.id.yueche_bmapView);
		//去除缩放控件
		mMapView.showZoomControls(false);
		//去除比例尺
		mMapView.showScaleControl(false);
		//去除百度地图标志图标
		View child  = mMapView.getChildAt(1);
		if(child != null && (child instanceof ImageView || child instanceof ZoomControls)){
			child.setVisibility(View.INVISIBLE);
		}

		//普通地图
		mBaiduMap = mMapView.getMap();
		//开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		//定位初始化
		mLocClient = new LocationClient(oThis);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		//设置坐标类型
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		// Starting the client is what leads to fixes arriving in myListener.
		mLocClient.start();

		//定位我的位置
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		MyApplication.addActivity(oThis);
	}

	@Override
	public void onDestroy() {
		//退出时销毁定位
		if(mLocClient != null){
			mLocClient.stop();
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			mMapView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		//在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// The map resumes before the slot refresh; with no stored user only the map is resumed.
		mMapView.onResume();
		/* 刷新页面获取预约信息 */
		try {
			if (mUser != null) {
				ListNSOrderSb(mUser.getUserID(),oThis);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	//定位
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			if (location == null || mMapView == null) return;

			MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius())
			// 此处设置开发者获取到的方向信息，顺时针0-360
			.direction(100).latitude(location.getLatitude())
			.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			//地理坐标基本数据结构
			lonorlat = new LatLng(location.getLatitude(),location.getLongitude());
			//根据经纬度获取附近场地
			try {
				// Every fix requests sites with UserID "0" and BookingType "1", whatever user is
				// logged in.
				ListTrainingPlace("0", "1", lonorlat,oThis);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//移动地图到该点
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lonorlat);
			// Zooms to level 12 first, then pans to the fix.
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
			mBaiduMap.animateMapStatus(u);
		}
		public void onReceivePoi(BDLocation poiLocation) {}
	}

	//清空预约信息
	public void qingkongPD(){
		// Clearing the text does not hide the booking button, but the button's empty-text check
		// then blocks a new booking until a slot is picked.
		ll_yy_rq_show.setText("");
	}
	/**
	 * Only ever makes the booking button visible, once the slot text is non-empty; nothing here
	 * hides it again.
	 */
	public void showPD(){
		if (!ll_yy_rq_show.getText().equals(null) && !ll_yy_rq_show.getText().equals("")) {
			but_fyc_yc.setVisibility(View.VISIBLE);
		}
	}

}
