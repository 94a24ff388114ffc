/*
 * Shows the details of one booking order, passed in as the JSON extra "OrderInfo" and parsed into
 * a BookInfo, with its display time in the "sj_show" extra. onCreate fills the header fields and
 * then branches on oStatus. Pending and accepted orders get cancel and call-coach buttons. Orders
 * awaiting review hide the map and show a rating form. Its submit button walks the form to build
 * the MarkInfo string and sends it with the comment and the anonymity flag. Completed and
 * cancelled orders show a badge image, and rejected ones hide the map and show the reason. A Baidu
 * location client also runs, and each fix recentres the map and requests nearby training places,
 * which are drawn as markers with a tap-to-show info window.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.zennerel.ejj.au.model.BookInfo;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_TrainingField;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIndentParticulars extends Activity {
    private Activity oThis;
    private LinearLayout left_head_back;
    private TextView head_title_show;
    /**
     * Parsed from the "OrderInfo" extra in onCreate; nearly every branch below reads it, so the
     * activity depends on that extra being valid JSON.
     */
    private BookInfo mBookInfo;
    /**
     * Display text for the booking time, shown as given and never parsed.
     */
    private String mBookTime;
    private ViewHolderC viewHolderC;
    private MUser mUser;
    public MyProgressDialog progressDialog;
    private LinearLayout aid_ll_jjly;
    private TextView aid_tv_jjly;
    private ImageWorker mImageLoader;


    public void back(View v) {
        finish();
    }

    // Member variables
    private BaiduMap mBaiduMap;
    // UI related
    @SuppressWarnings("unused")
    private InfoWindow mInfoWindow;
    // Location related
    private LocationClient mLocClient;
    /**
     * Built at construction so it exists before onCreate registers it with the location client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    public BitmapDescriptor mCurrentMarker;
    public MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oThis = this;
        setContentView(R.layout.activity_indent_detailed);
        Common.systemBarTint(oThis);
        mUser = Uhelpers.getUserInfo(oThis);
        mMapView = (MapView) findViewById(R.id.yueche_bmapView);
        left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
        aid_show = (LinearLayout) findViewById(R.id.aid_show);
        aid_show.setVisibility(View.VISIBLE);
        left_head_back.setVisibility(View.VISIBLE);
        head_title_show = (TextView) findViewById(R.id.head_title_show);
        head_title_show.setText(R.string.pj_xq);
        head_title_show.setText(R.string.pj_xq);
        System.out.println("@@" + this.getIntent().getStringExtra("OrderInfo"));
        // JSON.parseObject maps the extra's keys onto BookInfo's fields. A missing key leaves that
        // field at its default, and the switches below read UserSex and oStatus directly.
        mBookInfo = JSON.parseObject(this.getIntent().getStringExtra("OrderInfo"),
                BookInfo.class);
        mBookTime = this.getIntent().getStringExtra("sj_show");
        viewHolderC = new ViewHolderC();
        viewHolderC.tv_UserCNname = (TextView) findViewById(R.id.tv_UserCNname);
        viewHolderC.iv_UserImage = (ImageView) findViewById(R.id.iv_UserImage);
        viewHolderC.iv_UserSex = (ImageView) findViewById(R.id.iv_UserSex);

        viewHolderC.tv_bookDate = (TextView) findViewById(R.id.tv_bookDate);
        viewHolderC.tv_mark = (ImageView) findViewById(R.id.tv_mark);
        viewHolderC.tv_amip_qx = (ImageView) findViewById(R.id.tv_amip_qx);
        viewHolderC.tv_amip_dh = (ImageView) findViewById(R.id.tv_amip_dh);
        viewHolderC.tv_jl = (TextView) findViewById(R.id.tv_jl);
        viewHolderC.iv_oStatus = (TextView) findViewById(R.id.iv_oStatus);
        aid_tv_jjly = (TextView) findViewById(R.id.aid_tv_jjly);
        viewHolderC.et_opinion = (EditText) findViewById(R.id.et_opinion);


        viewHolderC.tv_UserCNname.setText(mBookInfo.getUserCNname());
        viewHolderC.tv_bookDate.setText(mBookTime);
        viewHolderC.tv_jl.setText(mBookInfo.getoEx1());
        // 评论
        viewHolderC.ll_mark = (LinearLayout) findViewById(R.id.ll_mark);

        aid_ll_jjly = (LinearLayout) findViewById(R.id.aid_ll_jjly);
        viewHolderC.tv_up_mark = (Button) findViewById(R.id.tv_up_mark);

        //loadavatar
        mImageLoader = new ImageFetcher(oThis);
        mImageLoader.setImageCache(ImageCache.getInstance(oThis));
        // The avatar URL is loaded through the shared image cache, and R.drawable.head is what the
        // call is given to use as the fallback picture.
        mImageLoader.loadImage(mBookInfo.getUserImage(),
                viewHolderC.iv_UserImage, R.drawable.head);


        // Only "0", "1" and "-1" have icons; any other value leaves the layout's default image in
        // place.
        switch (mBookInfo.UserSex) {
            case "0":
                viewHolderC.iv_UserSex.setImageDrawable(getResources().getDrawable(R.drawable.icon_sex_nv));
                break;
            case "1":
                viewHolderC.iv_UserSex.setImageDrawable(getResources().getDrawable(R.drawable.img_99));
                break;
            case "-1":
                viewHolderC.iv_UserSex.setImageDrawable(getResources().getDrawable(R.drawable.icon_xb_bm));
                break;

        }
        switch (mBookInfo.oStatus) {
            case "0":// 待接单
                // States "0" and "1" both let the user cancel and call the coach; they differ only
                // in the label and its colour.
                qxdd();
                jldh();
                viewHolderC.iv_oStatus.setText("待接单");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.but_green));

                break;
            case "1":// 代练车
                qxdd();
                jldh();
                viewHolderC.iv_oStatus.setText("代练车");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.blue));
                break;
            case "2":// 待评论
                viewHolderC.iv_oStatus.setText("待评价");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.sjz_yellow));

                // Looked up only in this branch, because only the review form uses it and
                // traversalView needs it.
                viewHolderC.amip_ll_plx_show = (LinearLayout) findViewById(R.id.amip_ll_plx_show);
                mMapView.setVisibility(View.GONE);
                viewHolderC.ll_mark.setVisibility(View.VISIBLE);
                viewHolderC.tv_mark.setVisibility(View.VISIBLE);

                viewHolderC.tv_up_mark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The walk must run before the request, since it is what fills MarkInfo
                        // from the rating bars at the moment of the click.
                        traversalView(viewHolderC.amip_ll_plx_show);
                        try {
                            new EjjRestClientUsage().OPNSOrderUserPL(
                                    mBookInfo.getOTCJID(), viewHolderC.et_opinion
                                            .getText().toString(),
                                    MarkInfo, anonymityEvaluate,
                                    mUser.getSession(), oThis);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Cleared after each submit because doView appends to MarkInfo. Without
                        // this, a second click would resend the earlier ratings ahead of the new
                        // ones.
                        MarkInfo = "";
                    }
                });

                // 切换按钮
                mCheckSwithcButton = (CheckSwitchButton) findViewById(R.id.mCheckSwithcButton);
                // Starting unchecked matches the initial anonymityEvaluate of "0", so the flag and
                // the switch agree before any toggle.
                mCheckSwithcButton.setChecked(false);
                mCheckSwithcButton
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {

                                    anonymityEvaluate = "1";
                                } else {
                                    anonymityEvaluate = "0";
                                }
                            }
                        });
                // Asks the server about this order's review using its OTCJID; only the
                // review-pending branch makes this call.
                new EjjRestClientUsage().GetOPNSOrderUser(
                        mBookInfo.getOTCJID(), oThis);
                break;
            case "3":// 已完成
                viewHolderC.iv_oStatus.setText("完成");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.red));
                viewHolderC.tv_mark.setVisibility(View.VISIBLE);
                viewHolderC.tv_mark
                        .setImageDrawable(getResources().getDrawable(R.drawable.img_yipingjia));

                break;
            case "4":// 取消
                viewHolderC.iv_oStatus.setText("已取消");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.gray));
                viewHolderC.tv_mark.setVisibility(View.VISIBLE);
                viewHolderC.tv_mark
                        .setImageDrawable(getResources().getDrawable(R.drawable.img_yiquxiao));
                break;
            case "-1":// 已拒绝
                viewHolderC.iv_oStatus.setText("已拒绝");
                viewHolderC.iv_oStatus.setTextColor(oThis.getResources().getColor(
                        R.color.gray));
                mMapView.setVisibility(View.GONE);
                aid_ll_jjly.setVisibility(View.VISIBLE);
                // A null or empty note falls back to fixed text, so the reason row is never left
                // blank.
                if (mBookInfo.getOTCNote() != null && !mBookInfo.getOTCNote().equals("")) {
                    aid_tv_jjly.setText(mBookInfo.getOTCNote() + "");
                } else {
                    aid_tv_jjly.setText("无拒绝理由");
                }
                break;
        }
        // 百度地图
        // 初始化地图操作，开始定位操作
        // 图片点击事件，回到正常模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                mBaiduMap
                        .setMyLocationConfigeration(new MyLocationConfiguration(
                                mCurrentMode, true, mCurrentMarker));
            }
        };


        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        // 隐藏比例尺控件
        mMapView.showScaleControl(false);
        // ZoomControls
        View child = mMapView.getChildAt(1);
        // Besides hiding the zoom and scale controls, the map's second child is hidden, but only
        // when it is an ImageView or ZoomControls. INVISIBLE keeps its space in the layout.
        if (child != null
                && (child instanceof ImageView || child instanceof ZoomControls))
            child.setVisibility(View.INVISIBLE);

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(oThis);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocClient.setLocOption(option);
        mLocClient.start();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Shows the device location in normal mode, with direction enabled and mCurrentMarker as
        // its icon; while that field is null, the map's default marker is used.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MyApplication.addActivity(oThis);
    }

    /**
     * The client is stopped before the map is destroyed, and mMapView is then set to null. Any fix
     * that arrives late is dropped by the null check in onReceiveLocation, not drawn onto a
     * destroyed map.
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    // 百度地图

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each fix does three things: it moves the location dot, requests nearby training places
         * for the new point, then zooms to level 12 and centres on the fix. So every fix sends a
         * new request, and the markers from that reply are added to the map.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix radius. The heading is the constant 100, not a sensor
            // value.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Stored in a field so the latest device position outlives this callback.
            lonorlat = new LatLng(location.getLatitude(), location.getLongitude());// 获取位置
            try {// 附近培训地点
                ListTrainingPlace("0", "1", lonorlat, oThis);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lonorlat);

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
            mBaiduMap.animateMapStatus(u);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Marker icon shared by every training-place marker.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.img_98);

    /**
     * Replaced with the parsed list on each successful reply; only the loop in onSuccess reads it.
     */
    private List<M_TrainingField> tf;
    private LatLng lonorlat;

    /**
     * 获取附近培训地点并标注在地图上
     *
     * @throws JSONException
     */
    public void ListTrainingPlace(String UserID, String BookingType,
                                  LatLng lonorlat, final Context context) throws JSONException {
        RequestParams params = new RequestParams();
        params.put("UserID", UserID);// 用户ID
        params.put("BookingType", BookingType);// 预约类型
        params.put("lon", lonorlat.longitude);
        params.put("lat", lonorlat.latitude);
        EjjRestClient.get("ListTrainingPlace.ashx", params,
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
                        System.out.println("获取附近培训地点：" + response);
                        try {
                            // response.get returns the parsed JSON value, and equals(0) compares
                            // it with an Integer. So only a numeric Code of 0 counts as success; a
                            // Code sent as the string "0" takes the else path.
                            if (response.get("Code").equals(0)) {
                                tf = JSON.parseArray(response.getString("Response"), M_TrainingField.class);
                                // Each place is added to the map, then the map is centred on it
                                // without animation. After the loop, the view rests on the last
                                // place in the list. A latitude or longitude that
                                // Double.parseDouble rejects ends the loop there: later places get
                                // no marker and the click handler is not set.
                                for (int i = 0; i < tf.size(); i++) {
                                    M_TrainingField mf = tf.get(i);
                                    LatLng llA = new LatLng(
                                            Double.parseDouble(mf.getLatitude()),
                                            Double.parseDouble(mf.getLongitude()));
                                    MarkerOptions ooA = new MarkerOptions()
                                            .position(llA).icon(bdA)
                                            .title(mf.getSiteName() + "," + mf.getProjects()).zIndex(9)
                                            .draggable(false);
                                    mBaiduMap.addOverlay(ooA);
                                    MapStatusUpdate u = MapStatusUpdateFactory
                                            .newLatLng(llA);
                                    mBaiduMap.setMapStatus(u);
                                }

                                mBaiduMap
                                        .setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker) {
                                                // Any open window is closed first, so at most one
                                                // info window is shown at a time.
                                                mBaiduMap.hideInfoWindow();
                                                /**
                                                 * 自定义InfoWindow拉
                                                 */
                                                // 自定义气泡布局
                                                View popup = View.inflate(oThis,
                                                        R.layout.point, null);
                                                TextView p_tv_lcxm = (TextView) popup
                                                        .findViewById(R.id.p_tv_lcxm);
                                                TextView p_tv_lcmc = (TextView) popup
                                                        .findViewById(R.id.p_tv_lcmc);
                                                // The lookahead matches only the last comma, which
                                                // is followed by no other comma. For example, "North
                                                // Yard, Gate 2,Reverse parking" splits into "North
                                                // Yard, Gate 2" and "Reverse parking", so commas
                                                // inside the site name stay in the first part.
                                                String a[] = marker.getTitle().split(",(?=[^,]*$)", -1);
                                                p_tv_lcmc.setText(a[0]);
                                                p_tv_lcxm.setText(a[1]);
                                                // 创建InfoWindow

                                                mInfoWindow = new InfoWindow(
                                                        popup, marker.getPosition(),
                                                        -110);
                                                // 显示InfoWindow
                                                mBaiduMap.showInfoWindow(mInfoWindow);
                                                // 点击气泡时隐藏InfoWindow
                                                popup.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mBaiduMap.hideInfoWindow();
                                                    }
                                                });
                                                // Returning true tells the map that the click was
                                                // handled here.
                                                return true;
                                            }
                                        });
                            } else
                                Toast.makeText(context,
                                        (CharSequence) response.get("Msg"),
                                        1000).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Holds the detail screen's views so that onCreate, the status branches and the click handlers
     * share one set of references.
     */
    class ViewHolderC {
        TextView tv_UserCNname;
        TextView tv_DDPInfo;
        ImageView iv_UserSex;
        ImageView iv_UserImage; // 用户头像
        TextView tv_bookDate; // 预约时间
        TextView tv_tel;
        ImageView tv_mark;// 订单状态
        ImageView tv_amip_qx; // 取消订单
        ImageView tv_amip_dh; // 拨打电话
        TextView tv_jl;
        TextView iv_oStatus; // 订单状态
        View list_line;
        LinearLayout amip_ll_plx_show; // -------评论显示
        EditText et_opinion; // 评论内容
        LinearLayout ll_mark;
        Button tv_up_mark; // 提交评论
    }


    private LinearLayout aid_show;
    private CheckSwitchButton mCheckSwithcButton;

    /**
     * 取消订单
     */
    private void qxdd() {
        viewHolderC.tv_amip_qx.setVisibility(View.VISIBLE);
        viewHolderC.tv_amip_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(oThis).setTitle("谨慎操作").setMessage("个人原因取消次数过多影响”约车“效果哦！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    new EjjRestClientUsage().OPNSOrderUserQX(
                                            mBookInfo.getOTCJID(), mUser.getSession(), oThis);
                                } catch (JSONException e) {
                                    System.out.println("err");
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
     * 教练电话
     */
    private void jldh() {
        // ACTION_CALL places the call to the order's UserTel directly, without opening the dialler
        // first. Android only allows this when the app holds the CALL_PHONE permission.
        viewHolderC.tv_amip_dh.setVisibility(View.VISIBLE);
        viewHolderC.tv_amip_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(oThis).setTitle("提示").setMessage("是否给教练拨打电话？")
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent_tel = new Intent(
                                        Intent.ACTION_CALL,
                                        Uri.parse("tel:" + mBookInfo.getUserTel()));
                                startActivity(intent_tel);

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

    // 星级评价
    private RatingBar plx_dj;
    /**
     * Built by doView as "tag,rating;" pairs. For example, two rating bars tagged A and B, rated
     * 4.0 and 5.0, give "A,4.0;B,5.0;". Reset to empty after each submit.
     */
    private String MarkInfo = "";
    /**
     * Sent with the review as "1" or "0", and kept in step with the switch by its listener.
     */
    private String anonymityEvaluate = "0"; // 0是匿名为否，1是匿名

    /**
     * Only views whose id is plx_dj are counted. Calling findViewById on a view whose own id
     * matches returns that view itself, so plx_dj here is the rating bar being visited, and its
     * tag names the rated item.
     */
    private void doView(View view) {
        switch (view.getId()) {
            case R.id.plx_dj:
                plx_dj = (RatingBar) view.findViewById(R.id.plx_dj);
                MarkInfo = MarkInfo + view.getTag() + "," + plx_dj.getRating()
                        + ";";

        }

    }

    /**
     * Depth-first walk that recurses into nested groups and hands each leaf view to doView. Rating
     * entries are therefore appended in layout order. A RatingBar is not a ViewGroup, so it is
     * always reached as a leaf.
     */
    public void traversalView(ViewGroup viewGroup) {

        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                traversalView((ViewGroup) view);
            } else {
                doView(view);
            }
        }

    }
}
