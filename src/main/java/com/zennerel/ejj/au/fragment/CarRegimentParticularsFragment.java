/*
 * Fragment for the carpool detail page. onCreateView stores the hosting activity and the saved
 * user, inflates car_regiment_particulars, then calls initUI and initData, whose bodies are empty.
 * ListCoach sends a GET to ListCoach.ashx with its five arguments as parameters and shows an "err"
 * toast on failure.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment 拼车详情
 *
 */
public class CarRegimentParticularsFragment extends Fragment {

	private LinearLayout coach_particulars_site;
	private LinearLayout coach_particulars_comments;
	private List<Map<String, Object>> listItemsSite = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> listItemsComment = new ArrayList<Map<String, Object>>();
	private String UserID;
	private String CoachType;
	private String OrderFild;
	private String OrderType;
	private String nowPage;
	private MUser mUser;
	public JSONArray returnCoachData;
	private ProgressDialog progressDialog;
	private Activity oThis;
	private SimpleAdapter siteList;
	private SimpleAdapter commentList;
	private Button acknowledge_coach;

	/**
	 * 自由教练列表
	 *
	 * @param UserID
	 *            用户
	 * @param CoachType
	 *            1
	 * @param OrderFild
	 *            : 1.DiscLength 距离;2.CoachType 教练类型;3.SavePerson 预售;4.TotalShare
	 *            分享值;5.TotalMark 积分;6.TotalOrder 交易量
	 * @param OrderType
	 *            :0.ASC 升序;1.DESC 降序
	 * @param nowPage
	 *            : 页码
	 * @param context
	 * @throws JSONException
	 */
	public void ListCoach(String UserID, String CoachType, String OrderFild,
						  String OrderType, String nowPage, final Context context)
			throws JSONException {

		// As a GET request, these five values travel as query parameters; none of them is checked
		// here.
		RequestParams params = new RequestParams();

		params.put("UserID", UserID);
		params.put("CoachType", CoachType);
		params.put("OrderFild", OrderFild);
		params.put("OrderType", OrderType);
		params.put("nowPage", nowPage);

		EjjRestClient.get("ListCoach.ashx", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// Only a toast is shown; there is no progress dialog to dismiss, unlike
						// the launch screen.
						Toast.makeText(context, "err", 1000).show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
					}
				});

	}
	private void initUI(View v) {
	}


	public void initData(){


	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// getActivity() gives the attached host activity here, and the same activity is the
		// context for getUserInfo.
		oThis = getActivity();
		mUser = Uhelpers.getUserInfo(oThis);

		// Inflated with a null parent, so the view is returned unattached and the framework adds
		// it to the container.
		View v = inflater.inflate(R.layout.car_regiment_particulars, null);

		// initUI receives the inflated view before initData runs, so any lookups in initUI can use
		// v.
		initUI(v);
		initData();
		return v;
	}




}
