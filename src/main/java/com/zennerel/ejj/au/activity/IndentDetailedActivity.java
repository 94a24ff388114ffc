/*
 * Shows one order of the logged-in user and the training places near them on a map. Startup reads
 * a single intent extra into show_type: the value "9" requests the user's order list and shows its
 * first booking, and any other value is sent as an order ID to fetch one order. The order's status
 * decides which controls appear: cancel and call buttons, a rating form, a refusal reason or a
 * status stamp. Once an order is shown, the map and a location client start, and each location fix
 * queries nearby training places and draws them as tappable markers. Callbacks share show_type,
 * OTCJID, UserTel and the rating fields MarkInfo and anonymityEvaluate.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.zennerel.ejj.au.fragment.widget.CheckSwitchButton;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.loader.ImageCache;
import com.zennerel.ejj.au.loader.ImageFetcher;
import com.zennerel.ejj.au.loader.ImageWorker;
import com.zennerel.ejj.au.model.MNSOrder;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_ShowNSOrder;
import com.zennerel.ejj.au.model.M_TrainingField;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.SysExitUtil;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate must finish before anything else runs, because it sets oThis and mUser; the map and the
 * location client are created only after a successful order response reaches ShowNSOrder or type9.
 */
@SuppressWarnings("deprecation")
public class IndentDetailedActivity extends Activity {

	/** 基本控件 */
	private Activity oThis;
	private LinearLayout left_head_back;
	private TextView head_title_show;

	/** 内容控件 */
	public MyProgressDialog progressDialog;
	private Button tv_up_mark;
	private ImageView tv_amip_dh;
	private ImageView tv_amip_qx;
	// 拒绝原因展示
	private LinearLayout aid_ll_jjly;
	private TextView aid_tv_jjly;

	private ImageWorker mImageLoader;
	private MUser mUser;
	/**
	 * Holds either "9" for list mode or an order ID; type9 can overwrite it with a booking's
	 * OTCJID, which switches the next initData call to the single-order request.
	 */
	private String show_type;
	private M_ShowNSOrder snso = null;
	/**
	 * Filled from whichever order was displayed; the cancel dialog reads OTCJID and the call
	 * dialog reads UserTel when the user taps, not when the button is set up.
	 */
	private String OTCJID;
	private String UserTel;

	private Button but_fyc_yc;

	// 评分控件区域
	private LinearLayout amip_ll_plx_show;

	private TextView amip_ts_show;

	private EditText et_opinion;
	private RatingBar plx_dj;

	/** 百度地图 */
	private InfoWindow mInfoWindow;
	/**
	 * Replaced by each successful training-place response.
	 */
	private List<M_TrainingField> trainingFields;
	private CheckSwitchButton mCheckSwithcButton;
	private LinearLayout ll_mark;
	private  Button btn_nearby;
	public MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Latest position from the location listener, in the form sent as lon and lat to the
	 * training-place query.
	 */
	private LatLng lonorlat;
	public BitmapDescriptor mCurrentMarker;
	private LocationClient mLocClient;
	private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode mCurrentMode;
	public MyLocationListenner myListener = new MyLocationListenner();
	private ImageView tv_mark;

	/**
	 * Built up by doView as "tag,rating;" for each rating bar and reset to empty after every
	 * submit.
	 */
	private String MarkInfo = "";//评论信息
	/**
	 * Set to "1" while the anonymity switch is on and "0" otherwise, and sent unchanged with the
	 * rating.
	 */
	private String  anonymityEvaluate = "0";//是否匿名

	/**
	 * One icon shared by every training-place marker.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_98);// 培训地点图标

	/**
	 * Finishes the activity; the View parameter lets it serve as a click handler.
	 */
	public void back(View v) {
		oThis.finish();
	}

	/** 获取页面更新数据 */
	private void initData() {
		// Picks the endpoint from show_type. For example, "9" calls ListNSOrder.ashx with UserID
		// and TypeID=9, and "1234" calls ShowNSOrder.ashx with OrderID=1234.
		String jklj = null;
		RequestParams params = new RequestParams();
		if (show_type.equals("9")) {
			jklj = "ListNSOrder.ashx";
			params.put("UserID", mUser.getUserID());
			params.put("TypeID", show_type);
		} else {
			jklj = "ShowNSOrder.ashx";
			params.put("OrderID", show_type);
		}
		System.out.println("TypeId:" + show_type + "jklj:" + jklj);
		// On failure only the empty-order hint is revealed; on success the response goes to type9
		// or ShowNSOrder.
		EjjRestClient.get(jklj, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Toast.makeText(oThis, "获取失败!", 1000).show();

				oThis.findViewById(R.id.ami_tv_myddts).setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// show_type is read again when the response arrives, so the same value that chose
				// the endpoint also chooses the parser.
				if (show_type.equals("9")) {
					type9(response);
				} else {
					ShowNSOrder(response);
				}

			}

		});

	}

	/**
	 * Parses the "Response" field into snso. If that field is missing, the JSONException is caught
	 * and snso keeps its earlier value, which is null the first time, so the empty hint shows.
	 */
	private void ShowNSOrder(JSONObject response) {
		try {
			snso = JSON.parseObject(response.getString("Response"), M_ShowNSOrder.class);
			System.out.println("我的订单详细信息：" + JSON.parseObject(response.getString("Response")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LinearLayout aid_show = (LinearLayout) oThis.findViewById(R.id.aid_show);
		LinearLayout ami_tv_myddts = (LinearLayout) oThis.findViewById(R.id.ami_tv_myddts);
		if (snso == null) {
			ami_tv_myddts.setVisibility(View.VISIBLE);
		} else {
			// mapCZ has to run before the status switch, because cases "2" and "-1" hide mMapView,
			// which mapCZ assigns.
			aid_show.setVisibility(View.VISIBLE);
			/** 加载地图 */
			mapCZ();
			ImageView iv_UserImage = (ImageView) findViewById(R.id.iv_UserImage);
			TextView tv_UserCNname = (TextView) findViewById(R.id.tv_UserCNname);
			ImageView iv_UserSex = (ImageView) findViewById(R.id.iv_UserSex);
			TextView iv_oEx1 = (TextView) findViewById(R.id.tv_jl);
			ll_mark = (LinearLayout) findViewById(R.id.ll_mark);
			tv_up_mark = (Button) findViewById(R.id.tv_up_mark);
			et_opinion = (EditText) findViewById(R.id.et_opinion);

			aid_ll_jjly = (LinearLayout) findViewById(R.id.aid_ll_jjly);
			aid_tv_jjly = (TextView) findViewById(R.id.aid_tv_jjly);

			TextView iv_oStatus = (TextView) findViewById(R.id.iv_oStatus);
			TextView tv_bookDate = (TextView) findViewById(R.id.tv_bookDate);


			// Stored in fields for the cancel and call handlers, which run later.
			OTCJID = snso.getOTCJID();
			UserTel = snso.getUserTel();
			tv_UserCNname.setText(snso.getUserCNname());
			iv_oEx1.setText(snso.getoEx1() + "");
			tv_bookDate.setText(snso.getBookTime());
			mImageLoader.loadImage(snso.getUserImage(), iv_UserImage, R.drawable.head);
			// The sex codes "0", "1" and "-1" each pick an icon; any other value leaves the
			// layout's image. A string switch needs a non-null value.
			switch (snso.getUserSex()) {
			case "0":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.icon_sex_nv));
				break;
			case "1":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.img_99));
				break;
			case "-1":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.icon_xb_bm));
				break;
			}
			tv_mark = (ImageView) findViewById(R.id.tv_mark);
			tv_amip_qx = (ImageView) findViewById(R.id.tv_amip_qx);
			tv_amip_dh = (ImageView) findViewById(R.id.tv_amip_dh);

			// Statuses "0" and "1" show the cancel and call buttons, "2" shows the rating form,
			// and "3", "4" and "-1" show a stamp image; any other value leaves only the labels.
			switch (snso.getoStatus()) {
			case "0":
				iv_oStatus.setText("待接单");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.but_green));
				qxdd();
				jldh();
				break;
			case "1":
				iv_oStatus.setText("代练车");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.blue));
				qxdd();
				jldh();
				break;
			case "2":
				// Here show_type is an order ID, because this method runs only when show_type is
				// not "9".
				new EjjRestClientUsage().GetOPNSOrderUser(show_type, oThis);
				iv_oStatus.setText("待评价");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.sjz_yellow));

				amip_ll_plx_show = (LinearLayout) findViewById(R.id.amip_ll_plx_show);

				// While the rating form is open the map is hidden and the rating area ll_mark is
				// shown in its place.
				mMapView.setVisibility(View.GONE);
				tv_mark.setVisibility(View.VISIBLE);
				ll_mark.setVisibility(View.VISIBLE);

				// On submit, the ratings are gathered into MarkInfo first and then sent with the
				// order ID, the opinion text, the anonymity flag and the session.
				tv_up_mark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// With two rating bars tagged x and y and rated 4.0 and 5.0, MarkInfo
						// becomes "x,4.0;y,5.0;".
						traversalView(amip_ll_plx_show);
				
						try {
							new EjjRestClientUsage().OPNSOrderUserPL(snso.getOTCJID(),et_opinion.getText().toString(), MarkInfo, anonymityEvaluate, mUser.getSession(), oThis);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Cleared even when the request threw, so a second press starts from an
						// empty list rather than appending duplicate entries.
						MarkInfo = "";
					}
				});

				mCheckSwithcButton = (CheckSwitchButton) findViewById(R.id.mCheckSwithcButton);
				// Starts unchecked, matching the initial anonymityEvaluate value of "0".
				mCheckSwithcButton.setChecked(false);
				mCheckSwithcButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							anonymityEvaluate = "1";
						}else{
							anonymityEvaluate = "0";
						}

					}
				});

				break;
			case "3":
				iv_oStatus.setText("完成");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.red));
				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yipingjia));
				break;
			case "4":
				iv_oStatus.setText("已取消");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.gray));
				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yiquxiao));
				break;
			case "-1":
				iv_oStatus.setText("已拒绝");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.gray));

				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yijujue));
				mMapView.setVisibility(View.GONE);
				aid_ll_jjly.setVisibility(View.VISIBLE);
				// A null or empty note shows a fixed "no reason" text instead.
				if (snso.getOTCNote() == null || snso.getOTCNote().equals("")) {
					aid_tv_jjly.setText("无拒绝理由");
				} else {
					aid_tv_jjly.setText(snso.getOTCNote() + "");
				}

				break;
			}
		}
	}

	/** 显示订单列表中第一条订单 */
	private void type9(JSONObject response) {
		// Reads only the first booking of the first order in the list.
		List<MNSOrder> ushl = null;
		try {
			ushl = JSON.parseArray(response.getString("Response"), MNSOrder.class);
			System.out.println("我的订单列表：" + JSON.parseArray(response.getString("Response")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LinearLayout aid_show = (LinearLayout) oThis.findViewById(R.id.aid_show);
		LinearLayout ami_tv_myddts = (LinearLayout) oThis.findViewById(R.id.ami_tv_myddts);
		// An empty or unparsable list shows the empty hint. Otherwise the first order must have at
		// least one booking entry, and a booking awaiting rating ("2") is reloaded as a single
		// order so that ShowNSOrder builds the form.
		if (ushl == null || ushl.isEmpty()) {
			ami_tv_myddts.setVisibility(View.VISIBLE);
		} else if (ushl.get(0).getBookinfo().get(0).getoStatus().equals("2")) {
			// 待评价：按订单号重新加载成单个订单，由 ShowNSOrder 显示评分表
			show_type = ushl.get(0).getBookinfo().get(0).getOTCJID();
			// show_type is no longer "9" at this point, so this call takes the ShowNSOrder path.
			initData();
		} else {
			aid_show.setVisibility(View.VISIBLE);
			mapCZ();

			ImageView iv_UserImage = (ImageView) findViewById(R.id.iv_UserImage);
			TextView tv_UserCNname = (TextView) findViewById(R.id.tv_UserCNname);
			ImageView iv_UserSex = (ImageView) findViewById(R.id.iv_UserSex);
			TextView iv_oEx1 = (TextView) findViewById(R.id.tv_jl);
			TextView iv_oStatus = (TextView) findViewById(R.id.iv_oStatus);
			TextView tv_bookDate = (TextView) findViewById(R.id.tv_bookDate);

			// Saved here for the same cancel and call handlers that ShowNSOrder feeds.
			OTCJID = ushl.get(0).getBookinfo().get(0).getOTCJID();
			UserTel = ushl.get(0).getBookinfo().get(0).getUserTel();

			tv_UserCNname.setText(ushl.get(0).getBookinfo().get(0).getUserCNname());
			iv_oEx1.setText(ushl.get(0).getBookinfo().get(0).getoEx1() + "");
			// The booking time comes from the order itself, while the other fields come from its
			// first booking entry.
			tv_bookDate.setText(ushl.get(0).getBookTime());
			mImageLoader.loadImage(ushl.get(0).getBookinfo().get(0).getUserImage(), iv_UserImage, R.drawable.head);
			switch (ushl.get(0).getBookinfo().get(0).getUserSex()) {
			case "0":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.icon_sex_nv));
				break;
			case "1":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.img_99));
				break;
			case "-1":
				iv_UserSex.setImageDrawable(oThis.getResources().getDrawable(R.drawable.icon_xb_bm));
				break;
			}
			tv_mark = (ImageView) findViewById(R.id.tv_mark);
			tv_amip_qx = (ImageView) findViewById(R.id.tv_amip_qx);
			tv_amip_dh = (ImageView) findViewById(R.id.tv_amip_dh);

			// Follows ShowNSOrder's labels, but the "-1" case leaves the map visible and shows no
			// refusal reason.
			switch (ushl.get(0).getBookinfo().get(0).getoStatus()) {
			case "0":
				iv_oStatus.setText("待接单");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.but_green));
				qxdd();
				jldh();
				break;
			case "1":
				iv_oStatus.setText("代练车");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.blue));
				qxdd();
				jldh();
				break;
			case "2":
				iv_oStatus.setText("待评价");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.sjz_yellow));
				break;
			case "3":
				iv_oStatus.setText("完成");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.red));
				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yipingjia));
				break;
			case "4":
				iv_oStatus.setText("已取消");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.gray));
				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yiquxiao));
				break;
			case "-1":
				iv_oStatus.setText("已拒绝");
				iv_oStatus.setTextColor(oThis.getResources().getColor(R.color.gray));
				tv_mark.setVisibility(View.VISIBLE);
				tv_mark.setImageDrawable(getResources().getDrawable(R.drawable.img_yijujue));
				break;
			}
		}
	}

	/** 联系教练 */
	private void jldh() {
		// Shows the call button. After confirmation it dials "tel:" plus UserTel directly with
		// ACTION_CALL, which needs the CALL_PHONE permission.
		tv_amip_dh.setVisibility(View.VISIBLE);
		tv_amip_dh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new android.app.AlertDialog.Builder(oThis).setTitle("提示").setMessage("是否给教练拨打电话？")
						.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + UserTel));
								startActivity(intent);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create().show();

			}
		});
	}

	/**
	 * 培训地点查询
	 * 
	 * @param UserID
	 * @param BookingType
	 * @param lonorlat
	 * @param context
	 * @throws com.alibaba.fastjson.JSONException
	 */
	public void ListTrainingPlace(String UserID, String BookingType, LatLng lonorlat, Context context)
			throws com.alibaba.fastjson.JSONException {
		// Sends UserID, BookingType and the given position to ListTrainingPlace.ashx. On success
		// it replaces trainingFields, adds a marker for each place and sets a marker click
		// listener.
		progressDialog = new MyProgressDialog(context, "正在加载", false);
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("BookingType", BookingType);
		// The longitude and latitude are sent as separate numeric parameters.
		params.put("lon", lonorlat.longitude);
		params.put("lat", lonorlat.latitude);
		EjjRestClient.get("ListTrainingPlace.ashx", params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Toast.makeText(context, "err", 1000).show();
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				System.out.println("获取附近培训地点：" + response);
				try {
					// Compares against Integer 0, so Code has to arrive as a JSON number; any
					// other Code shows the server's Msg instead.
					if (response.get("Code").equals(0)) {
						trainingFields = com.alibaba.fastjson.JSON.parseArray(response.getString("Response"),
								M_TrainingField.class);

						// Each field's latitude and longitude strings are parsed into a LatLng.
						// The marker title joins the site name and projects with a comma, which
						// the click handler splits apart again.
						for (int i = 0; i < trainingFields.size(); i++) {
							M_TrainingField m = trainingFields.get(i);
							LatLng llA = new LatLng(Double.parseDouble(m.getLatitude()),
									Double.parseDouble(m.getLongitude()));
							MarkerOptions ooA = new MarkerOptions().position(llA).icon(markerIcon)
									.title(m.getSiteName() + "," + m.getProjects()).zIndex(9).draggable(false);
							mBaiduMap.addOverlay(ooA);

							// The map re-centres on every marker in turn, so after the loop it
							// rests on the last place in the list.
							MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
							mBaiduMap.setMapStatus(u);
						}

						// Setting the listener again on each response replaces the previous one
						// rather than adding a second.
						mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
							@Override
							public boolean onMarkerClick(final Marker marker) {
								mBaiduMap.hideInfoWindow();
								// 创建InfoWindow展示的view
								View popup = View.inflate(oThis, R.layout.point, null);
								TextView p_tv_lcxm = (TextView) popup.findViewById(R.id.p_tv_lcxm);
								TextView p_tv_lcmc = (TextView) popup.findViewById(R.id.p_tv_lcmc);
								// The title was built as siteName + "," + projects: split at its last
								// comma, keeping an empty projects part, so a comma in the site name
								// stays in a[0].
								String[] a = marker.getTitle().split(",(?=[^,]*$)", -1);
								p_tv_lcmc.setText(a[0]);
								p_tv_lcxm.setText(a[1]);

								mInfoWindow = new InfoWindow(popup, marker.getPosition(), -110);
								mBaiduMap.showInfoWindow(mInfoWindow);
								popup.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mBaiduMap.hideInfoWindow();
									}
								});

								// Returning true marks the tap as handled by this listener.
								return true;
							}
						});
						progressDialog.dismiss();
					} else {
						// The server's Msg is cast directly, so it must be a string.
						Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
						progressDialog.dismiss();
					}
				} catch (com.alibaba.fastjson.JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Order matters here: the user is checked first, then show_type is read, then initData starts
	 * the request, and the header and image loader are set up after that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = IndentDetailedActivity.this;
		mUser = Uhelpers.getUserInfo(oThis);

		setContentView(R.layout.activity_indent_detailed);
		Common.systemBarTint(oThis);

		// With no stored user the login screen opens in a new task and SysExitUtil exits, so
		// nothing else in this activity is initialised.
		if (mUser == null) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
			SysExitUtil.getInstance().exit();
		} else {
			Bundle bun = this.getIntent().getExtras();
			if (bun != null) {
				// Every extra is read as a string into show_type and the last key iterated wins,
				// so the intent should carry exactly one extra.
				Set<String> keySet = bun.keySet();
				for (String key : keySet) {
					show_type = bun.getString(key);

				}
			}

			initData();

			left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
			left_head_back.setVisibility(View.VISIBLE);

			head_title_show = (TextView) findViewById(R.id.head_title_show);
			head_title_show.setText("订单");
			mImageLoader = new ImageFetcher(oThis);
			mImageLoader.setImageCache(ImageCache.getInstance(oThis));

			MyApplication.addActivity(oThis);
		}
	}

	/** 地图操作 */
	private void mapCZ() {

		// Runs each time an order is displayed and creates and starts a new LocationClient on
		// every call. After that, each position fix reaches myListener.
		mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
				mBaiduMap.setMyLocationConfigeration(
						new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
			}
		};
	
		mMapView = (MapView) findViewById(R.id.yueche_bmapView);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		// Hides the map view's second child when it is an image or a zoom control.
		View child = mMapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// The listener must be registered before start() so the first fix is delivered.
		mLocClient = new LocationClient(oThis);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Turns on the my-location layer in normal mode, using mCurrentMarker as its icon.
		mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * Each fix updates the my-location dot and stores lonorlat. It then queries training
		 * places with UserID "0" and BookingType "1", zooms to level 12 and pans to the position,
		 * so every new fix redraws the nearby markers.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			lonorlat = new LatLng(location.getLatitude(), location.getLongitude());
			try {
				ListTrainingPlace("0", "1", lonorlat, oThis);
			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lonorlat);
			// The zoom and the pan are applied as two separate animations, zoom first.
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
			mBaiduMap.animateMapStatus(u);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Map cleanup runs only if mapCZ created the location client. Setting mMapView to null makes
	 * any later fixes return early.
	 */
	@Override
	public void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null) {
			mLocClient.stop();
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			mMapView = null;
		}
		super.onDestroy();
	}

	/** 取消订单 */
	private void qxdd() {
		// Shows the cancel button. After a warning dialog it sends OTCJID and the session to
		// OPNSOrderUserQX.
		tv_amip_qx.setVisibility(View.VISIBLE);
		tv_amip_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new android.app.AlertDialog.Builder(oThis).setTitle("谨慎操作").setMessage("个人原因取消次数过多影响”约车“效果哦！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								try {
									// OTCJID is set by ShowNSOrder or type9, and this button
									// only becomes visible after one of them has run.
									new EjjRestClientUsage().OPNSOrderUserQX(OTCJID, mUser.getSession(), oThis);
								} catch (com.alibaba.fastjson.JSONException e) {
									System.out.println("err");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create().show();

			}
		});
	}

	/**
	 * 递归遍历控件
	 */
	public void traversalView(ViewGroup viewGroup) {
		// Walks the tree depth-first and hands each non-group view to doView, so MarkInfo entries
		// follow the layout order of the rating bars.
		int count = viewGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = viewGroup.getChildAt(i);
			if (view instanceof ViewGroup) {
				traversalView((ViewGroup) view);
			} else {
				doView(view);// 收集评分信息
			}
		}
	}

	/**
	 * Only views whose ID is plx_dj contribute, and several rating bars may share that ID.
	 * findViewById on a matching view returns that view, so each bar appends its own tag and
	 * rating; for example, tag "q1" rated 3.5 appends "q1,3.5;".
	 */
	private void doView(View view) {
		switch (view.getId()) {
		case R.id.plx_dj:
			plx_dj = (RatingBar) view.findViewById(R.id.plx_dj);
			MarkInfo += view.getTag() + "," + plx_dj.getRating() + ";";
			break;
		}
	}
	
}
