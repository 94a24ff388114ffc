/*
 * Activity screen for launching a carpool: onCreate checks for a stored user, sends users who are
 * not logged in to LoginActivity, and otherwise sets the car_regiment_launch layout, wires its
 * views in initUI and then loads options through initData. initUI takes the site ID and name from
 * the "SiteID" intent extra, and initData passes the ID to ListJoinFee. The GET response from
 * ListJoinFee fills the three option radio buttons, the note text, the venue and route string
 * arrays and a row of labels. The route picker, date picker and radio buttons write the user's
 * choices into the shared fields jpt and ddp_lccx_id and into the date text. JoinSignUp posts a
 * sign-up request and, when Code is 0, keeps the Response array in returnCoachData.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.datedialog.DateTimePickerDialog;
import com.zennerel.ejj.au.fragment.widget.AutolinefeedView;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_LaunchClique;
import com.zennerel.ejj.au.model.M_LaunchCliqueJPT;
import com.zennerel.ejj.au.model.M_TrainingFieldDDP;
import com.zennerel.ejj.au.model.M_TrainingFieldDDT;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment  拼车发起
 * 
 */
public class CarRegimentLaunchFragment extends Activity {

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
	public MyProgressDialog progressDialog;
	private Activity oThis;
	private SimpleAdapter siteList;
	private SimpleAdapter commentList;
	private Button acknowledge_coach;
	private TextView l_lcxm_show;
	private TextView l_xzcx_show;

	public void back(View v) {
		finish();
	}

	/**
	 * Must run after initUI, because SiteID is only set there; a JSONException declared by
	 * ListJoinFee is printed and otherwise ignored.
	 */
	public void initData() {

		try {

			// mUser is non-null here, since onCreate only reaches initData when a user was found.
			ListJoinFee(mUser.UserID, SiteID, oThis);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one inflated dongtai_item TextView per string to the wrapping container, in list order;
	 * a null view, a null list or an empty list adds nothing.
	 */
	public void initLabs(List<String> labs, AutolinefeedView autoLinedLView) {
		if (autoLinedLView == null || labs == null || labs.isEmpty()) {
			return;
		}

		for (String item : labs) {
			// Inflated with a null parent, so addView gives each label the container's default
			// layout params.
			TextView lab = (TextView) LayoutInflater.from(this).inflate(
					R.layout.dongtai_item, null);
			lab.setText(item);
			autoLinedLView.addView(lab);
		}
	}
	
	/**
	 * The three option buttons, filled by ListJoinFee according to each item's JPTCount of 1, 2 or
	 * 3.
	 */
	private RadioButton rb_yi, rb_er, rb_shan;
	private TextView tv_zs_show;// 备注说明

	private void initUI() {
		// The extra is expected as "id,name": for "12,North" SiteID becomes "12" and SiteName
		// "North". An extra without a comma makes Site[1] throw ArrayIndexOutOfBoundsException,
		// and a missing extra throws NullPointerException on split.
		SiteID = getIntent().getStringExtra("SiteID");
		Site = getIntent().getStringExtra("SiteID").split(",");
		SiteID = Site[0];
		SiteName = Site[1];
		
		LinearLayout left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
		TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
		LinearLayout right_head_text = (LinearLayout) findViewById(R.id.right_head_text);
		TextView right_head_but_text = (TextView) findViewById(R.id.right_head_but_text);
		l_xzcx_show = (TextView) findViewById(R.id.l_xzcx_show);
		// Final so the click listener below can pass it to showDialogs, which writes the chosen
		// date into it.
		final TextView l_xzrq_show = (TextView) findViewById(R.id.l_xzrq_show);

		LinearLayout l_xzrq = (LinearLayout) findViewById(R.id.l_xzrq);
		LinearLayout l_xzsj = (LinearLayout) findViewById(R.id.l_xzsj);
		LinearLayout l_xzxs = (LinearLayout) findViewById(R.id.l_xzxs);
		LinearLayout l_xzdd = (LinearLayout) findViewById(R.id.l_xzdd);
		LinearLayout l_xzcx = (LinearLayout) findViewById(R.id.l_xzcx);

		l_xzrq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 时间控件
				showDialogs(l_xzrq_show);
			}
		});
	
		tv_zs_show = (TextView) findViewById(R.id.tv_zs_show);

		rb_yi = (RadioButton) findViewById(R.id.rb_yi);
		rb_er = (RadioButton) findViewById(R.id.rb_er);
		rb_shan = (RadioButton) findViewById(R.id.rb_shan);

		LinearLayout l_lcxm  = (LinearLayout) findViewById(R.id.l_lcxm);
		
		head_title_show.setText(R.string.faqipintuan);//发起拼车
		left_head_back.setVisibility(View.VISIBLE);
		right_head_text.setVisibility(View.VISIBLE);
		right_head_but_text.setText(R.string.faqi);
		right_head_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// ddp_lccx stays null until ListJoinFee succeeds, so the route picker does nothing before
		// the options have loaded.
		l_xzcx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 线路选择
				if (ddp_lccx == null) return; // 拼车信息未取到
				alertdialog_show =new String[ddp_lccx.length]; 
			
				for (int i = 0; i < ddp_lccx.length; i++) {
					// For "7,East gate, 3 km" the label becomes "East gate, 3 km".
					String[] split = ddp_lccx[i].split(",", 2);
					alertdialog_show[i]=split[1];
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
						oThis);

				builder.setTitle("请选择");
				builder.setItems(alertdialog_show,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which indexes alertdialog_show and ddp_lccx alike, because the
								// labels were built from ddp_lccx in the same order; index 0 of
								// the full split, the DDPID, goes into ddp_lccx_id.
								l_xzcx_show.setText(alertdialog_show[which]);
								String[] split =	ddp_lccx[which].split(",");
								ddp_lccx_id = split[0];
								
							}
						});
				builder.show();

			}
		});


	
	
	}


	
	
	
	
	
	
	/**
	 * @param UserID
	 * @param SiteID
	 * @param JPTID
	 * @param TSID
	 * @param DDPID
	 * @param OTST
	 * @param OTC
	 * @param CUM
	 * @param context
	 * @throws JSONException
	 */
	public void JoinSignUp(String UserID, String SiteID, String JPTID,
			String TSID, String DDPID, String OTST, String OTC, String CUM,String OTPWD,
			final Context context) throws JSONException {

		// Every parameter is sent in the body of a POST request.
		progressDialog = new MyProgressDialog(context, "请稍等", false);
		// All nine values come from the caller rather than from this activity's selection fields;
		// the reply is handled asynchronously after this method returns.
		RequestParams params = new RequestParams();

		params.put("UserID", UserID);
		params.put("SiteID", SiteID);
		params.put("JPTID", JPTID);
		params.put("TSID", TSID);
		params.put("DDPID", DDPID);
		params.put("OTST", OTST);
		params.put("OTC", OTC);
		params.put("CUM", CUM);
		params.put("OTPWD", OTPWD);//支付密码 
		
		

		EjjRestClient.post("JoinSignUp.ashx", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, "err", 1000).show();
						progressDialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						System.out.println("拼车发起返回信息：" + response);
						try {
							// Code is compared with the Integer 0, so only a numeric zero counts
							// as success; a string "0" or any other code shows the server's Msg
							// instead.
							if (response.get("Code").equals(0)) {
								returnCoachData = response
										.getJSONArray("Response");
							

								progressDialog.dismiss();
							} else {
								progressDialog.dismiss();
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
	 * Both come from the split intent extra in initUI.
	 */
	private String SiteID,SiteName;
	/**
	 * jpt holds the chosen option ID, ddp_lccx_id the chosen route ID, and Site the split parts of
	 * the intent extra.
	 */
	private String 
	jpt,//拼车项目ID
	
	
	lcdd_id,//拼车地点ID 
	
	ddp_lccx_id,//拼车路程ID
	
	lcdd_name,//拼车地点 Name
	Site[]=null; 
	private double lcdd_money;//拼车地点的钱
	
	/**
	 * Labels for the route dialog, rebuilt from ddp_lccx each time the dialog opens.
	 */
	private String[] alertdialog_show=null;
	
	/**
	 * 查询拼车信息（包括拼车费用,拼车项目，拼车地点Ddt,拼车路程Ddp）
	 * 
	 * @param UserID
	 * @param SiteID
	 * @param context
	 * @throws JSONException
	 */
	public void ListJoinFee(String UserID, String SiteID, final Context context)
			throws JSONException {

		// The request is a GET carrying UserID and SiteID; on Code 0 the reply's Response object
		// is mapped onto M_LaunchClique with fastjson.
		progressDialog = new MyProgressDialog(context, "请稍等", false);
		RequestParams params = new RequestParams();

		params.put("UserID", UserID);
		params.put("SiteID", SiteID);

		EjjRestClient.get("ListJoinFee.ashx", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Toast.makeText(context, "err", 1000).show();
						progressDialog.dismiss();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						System.out.println("拼车发起信息：" + response);
						try {
							if (response.get("Code").equals(0)) {
								mlc = JSON.parseObject(
										response.getJSONObject("Response")
												.toString(),
										M_LaunchClique.class);

							
								
								//Jpt里面设置数据 for循环（默认选中）
								for (int i = 0; i < mlc.getJPT().size(); i++) {
									
									final M_LaunchCliqueJPT m_jpt = mlc.getJPT().get(i);
									// Set by the first item only, so that the JPTCount 1 item
									// below, the preselected one, is not overwritten by a later item.
									if (jpt == null) jpt = m_jpt.getJPTID();
									 						

									// Each JPT item goes to the radio button for its JPTCount, and
									// any other count is skipped. Only the count-1 item also
									// selects itself and shows its note at load time. So with
									// items counted 2 and then 1, jpt is first set to the count-2
									// ID and ends as the count-1 ID.
									switch (m_jpt.getJPTCount()) {
									case 1:
										rb_yi.setText(m_jpt.getJPTName());
										// Each listener captures its own final m_jpt, so a click
										// writes that item's ID into jpt and its note into
										// tv_zs_show.
										rb_yi.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												jpt = m_jpt.getJPTID();
												tv_zs_show.setText(m_jpt.getJPTNote());
												
											}
										});
										jpt = m_jpt.getJPTID();
										tv_zs_show.setText(m_jpt.getJPTNote());
										
										break;
									case 2:
										rb_er.setText(m_jpt.getJPTName());
										rb_er.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												jpt = m_jpt.getJPTID();
												tv_zs_show.setText(m_jpt.getJPTNote());
												
											}
										});
										break;
									case 3:
										rb_shan.setText(m_jpt.getJPTName());
										rb_shan.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												jpt = m_jpt.getJPTID();
												tv_zs_show.setText(m_jpt.getJPTNote());
												
											}
										});
										break;
									default:
										
										break;
									}
									
									
								
								}

								
								// Both arrays are sized to their lists and replaced on every
								// successful response; ddp_lccx becoming non-null is what enables
								// the route picker.
								ddt_lcdd = new String[mlc.getDDT().size()];
								ddp_lccx = new String[mlc.getDDP().size()];
								
								
								
								//Ddt里面设置数据for循环
								for (int i = 0; i < mlc.getDDT().size(); i++) {
									M_TrainingFieldDDT m_ddt = mlc.getDDT().get(i);

									// Each entry joins TSID, TTName and PayFee with commas, in
									// that order.
									ddt_lcdd[i] = m_ddt.getTSID() + "," + m_ddt.getTTName() + "," + m_ddt.getPayFee();
									

								}
								//Ddp里面设置数据 for循环
								for (int i = 0; i < mlc.getDDP().size(); i++) {
									M_TrainingFieldDDP m_ddp = mlc.getDDP().get(i);
									
									// The format is "DDPID,DDPInfo". The route picker splits at the
									// first comma only, so split[1] is the whole DDPInfo.
									ddp_lccx[i] = m_ddp.getDDPID() + "," + m_ddp.getDDPInfo();
									
									
									

								}
								
								
								//动态数据
								List<String> tags = new ArrayList<String>();
								// The label row is filled with a fixed list of six strings, not
								// with data from the response.
								autolinefeedView = (AutolinefeedView) findViewById(R.id.llv_auto_lined_widget);
								tags.add("天妒英才");
								tags.add("愿得一人心，白手不分离");
								tags.add("降龙十八掌");
								tags.add("可叹啊");
								tags.add("你个二货");
								tags.add("嘻嘻");
								initLabs(tags, autolinefeedView);

								progressDialog.dismiss();
							} else {
								progressDialog.dismiss();
								Toast.makeText(context,
										(CharSequence) response.get("Msg"), 1000)
										.show();
							}
						} catch (JSONException e) {
							// A malformed reply still dismisses the dialog and shows a toast,
							// while JoinSignUp only prints the trace.
							e.printStackTrace();
							Toast.makeText(context, "err", 1000).show();
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Keeps the last parsed ListJoinFee response.
	 */
	private M_LaunchClique mlc; 
	private String ddt_lcdd[]=null;
	private String ddp_lccx[]=null;

	


	private AutolinefeedView autolinefeedView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = this;
		mUser = Uhelpers.getUserInfo(oThis);
		
		if(mUser == null){
			// Without a stored user no layout is set and initUI and initData do not run; the
			// activity opens LoginActivity and finishes.
			Toast.makeText(oThis, "请先登录", 100).show();
			//去登录界面
			Intent it_gotoLogin = new Intent(oThis,LoginActivity.class);
			startActivity(it_gotoLogin);
			finish();
		}else{
			setContentView(R.layout.car_regiment_launch);
			
			
			// initUI must come before initData: it sets SiteID and finds the radio buttons and
			// note view that the ListJoinFee callback writes to.
			initUI();
			initData();
		}
		
	}


	protected void showDialogs(final TextView dateView) {

		// The picker opens at the current time.
		DateTimePickerDialog dialogs = new DateTimePickerDialog(this,
				System.currentTimeMillis());

		dialogs.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {

			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {

				// The chosen time is shown as "yyyy-MM-dd HH:mm".
				dateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
			}
		});
		dialogs.show();

	}
 


}
