/*
 * Lets the user sign up with a coach: it reads the coach id, name and school from the host
 * activity's intent and requests fee options from ListSignupFee.ashx. The response fills pick
 * lists for licence type, practice car type and practice place, each entry held as "name,id,fee";
 * exam place comes from a fixed list. Picking an entry stores the whole string and its fee, and
 * the total shown is the sum of four fee fields. onCreateView runs initUI before initData so that
 * coach_id and the views exist before the request goes out. The confirm button gets its listener
 * only after a successful response; it then starts FragmentEntrance with the picks, coach details
 * and total.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_SelectCoachParticulars;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsTrainingCar;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsTrainingPlace;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsTrainingType;
import com.zennerel.ejj.au.net.EjjJsonHandler;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约教练
 * 
 */
public class AcknowledgeCoachFragment extends Fragment {
	/**
	 * Host activity, taken in onCreateView; used as the context for dialogs, toasts and intents.
	 */
	private Activity oThis;
	private MUser mUser;
	/** 进度条 */
	public MyProgressDialog progressDialog;
	/** 报名费用集合对象 */
	private M_SelectCoachParticulars scp;
	/** 报名费训练类别集合对象 */
	private List<M_SelectCoachParticularsTrainingType> scptt;
	/** 报名费训练车(车型)集合对象 */
	private List<M_SelectCoachParticularsTrainingCar> scptc;
	/** 报名费训练场地(练车地点)集合对象 */
	private List<M_SelectCoachParticularsTrainingPlace> scptp;
	/***** 废弃 ***/
	public JSONArray returnCoachData;
	private TextView acknowledge_coach_money;
	/** 驾照类型 **/
	private TextView acknowledge_coach_kaozhaoleixing;
	/**
	 * Whole "name,id,fee" string of the picked licence type, later sent in the value array; the
	 * car and place _cz fields below work the same way.
	 */
	private String acknowledge_coach_kaozhaoleixing_cz;
	/**
	 * Fee of the picked licence type, parsed from the third field; it stays 0 until a pick is
	 * made.
	 */
	private double acknowledge_coach_kaozhaoleixing_money;
	private String[] acknowledge_coach_kaozhaoleixing_sz = null;
	// Btn
	private LinearLayout acknowledge_coach_kaozhaoleixing_onclick,
			acknowledge_coach_kaoshididian_onclick;
	// 考试地点
	private TextView acknowledge_coach_kaoshididian;
	/**
	 * Nothing in this class assigns this field, so it adds 0 to every total.
	 */
	private double acknowledge_coach_kaoshididian_money;
	/**
	 * Fixed entries without commas, so split(",")[0] yields each whole string as its label.
	 */
	private String[] acknowledge_coach_kaoshididian_sz = { "市外考试",
			"市内考试" };

	private TextView acknowledge_coach_lianchechexing;
	private String acknowledge_coach_lianchechexing_cz;
	private double acknowledge_coach_lianchechexing_money;
	private String[] acknowledge_coach_lianchechexing_sz = null;
	private LinearLayout acknowledge_coach_lianchechexing_onclick;

	private TextView acknowledge_coach_lianchedidian;
	private String acknowledge_coach_lianchedidian_cz;
	private double acknowledge_coach_lianchedidian_money;
	private String[] acknowledge_coach_lianchedidian_sz = null;
	private LinearLayout acknowledge_coach_lianchedidian_onclick;

	// 确定报名
	private LinearLayout now_acknowledge_coach;
	private String coach_id;
	private String coach_name;
	private String coach_school;

	/**
	 * Shows a pick list for one of four choices: 1 licence type, 2 exam place, 3 practice car
	 * type, 4 practice place. Entries for types 1, 3 and 4 have the form "name,id,fee" and stay
	 * null until ListSignupFee succeeds, so these types depend on that response; until then a tap
	 * only shows a message.
	 */
	public void AlertDialogShow(final int type) {
		// Only the licence-type array is checked, but onSuccess assigns all three fee arrays
		// together, so this also covers types 3 and 4. Type 2 uses the fixed list and needs no
		// response.
		if (type != 2 && acknowledge_coach_kaozhaoleixing_sz == null) {
			Toast.makeText(oThis, "暂无资费信息", Toast.LENGTH_SHORT).show();
			return;
		}
		// Any type outside 1 to 4 leaves count at 0 and shows an empty list.
		int count = 0;
		switch (type) {
		case 1:
			count = acknowledge_coach_kaozhaoleixing_sz.length;
			break;
		case 2:
			count = acknowledge_coach_kaoshididian_sz.length;
			break;
		case 3:
			count = acknowledge_coach_lianchechexing_sz.length;
			break;
		case 4:
			count = acknowledge_coach_lianchedidian_sz.length;
			break;
		}
		// Labels are built in the same order as the source array, so which in the click handler
		// indexes both.
		final String[] alertdialog_show = new String[count];
		switch (type) {
		case 1:
			for (int i = 0; i < acknowledge_coach_kaozhaoleixing_sz.length; i++) {
				String[] all = acknowledge_coach_kaozhaoleixing_sz[i]
						.split(",");
				// Only the name part is shown, e.g. "C1,12,3000" displays as "C1".
				alertdialog_show[i] = all[0];
			}
			break;
		case 2:
			for (int i = 0; i < acknowledge_coach_kaoshididian_sz.length; i++) {
				String[] all = acknowledge_coach_kaoshididian_sz[i].split(",");
				alertdialog_show[i] = all[0];
			}
			break;
		case 3:
			for (int i = 0; i < acknowledge_coach_lianchechexing_sz.length; i++) {
				String[] all = acknowledge_coach_lianchechexing_sz[i]
						.split(",");
				alertdialog_show[i] = all[0];
			}
			break;
		case 4:
			for (int i = 0; i < acknowledge_coach_lianchedidian_sz.length; i++) {
				String[] all = acknowledge_coach_lianchedidian_sz[i]
						.split(",");
				alertdialog_show[i] = all[0];
			}
			break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(oThis);
		builder.setTitle("请选择");
		builder.setItems(alertdialog_show,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						switch (type) {
						case 1:
							acknowledge_coach_kaozhaoleixing
									.setText(alertdialog_show[which]);
							String[] vo = acknowledge_coach_kaozhaoleixing_sz[which]
									.split(",");
							// The fee is the third comma field, e.g. "C1,12,3000" gives 3000.0.
							// This relies on the name holding no comma.
							double money = Double.parseDouble(vo[2]);
							acknowledge_coach_kaozhaoleixing_cz = acknowledge_coach_kaozhaoleixing_sz[which];
							acknowledge_coach_kaozhaoleixing_money = money;
							break;
						case 2:
							acknowledge_coach_kaoshididian
									.setText(alertdialog_show[which]);
							// Exam place only sets the label; no fee or entry string is stored for
							// it.
							break;
						case 3:
							acknowledge_coach_lianchechexing
									.setText(alertdialog_show[which]);
							String[] vo2 = acknowledge_coach_lianchechexing_sz[which]
									.split(",");
							double money2 = Double.parseDouble(vo2[2]);
							acknowledge_coach_lianchechexing_cz = acknowledge_coach_lianchechexing_sz[which];
							acknowledge_coach_lianchechexing_money = money2;
							break;
						case 4:
							acknowledge_coach_lianchedidian
									.setText(alertdialog_show[which]);
							String[] vo3 = acknowledge_coach_lianchedidian_sz[which]
									.split(",");
							double money3 = Double.parseDouble(vo3[2]);
							acknowledge_coach_lianchedidian_cz = acknowledge_coach_lianchedidian_sz[which];
							acknowledge_coach_lianchedidian_money = money3;
							break;
						}
						// Recomputed after every pick, e.g. 3000 + 0 + 200 + 100 gives 3300.0, and
						// the text shows "3300.0" because a double is concatenated.
						double all = acknowledge_coach_kaozhaoleixing_money
								+ acknowledge_coach_kaoshididian_money
								+ acknowledge_coach_lianchechexing_money
								+ acknowledge_coach_lianchedidian_money;
						acknowledge_coach_money.setText(all + "");
					}
				});
		builder.show();
	}

	public void initData() {
		try {
			// Only starts the asynchronous request; the pick data arrives later in onSuccess.
			ListSignupFee(mUser.getUserID(), coach_id, oThis);
		} catch (JSONException e) {
			System.out.println("err");
		}
	}

	private void initUI(View view) {
		// getStringExtra returns null for a missing extra, and these values are passed on
		// unchanged in the value array and request.
		coach_id = oThis.getIntent().getStringExtra("coach_id");
		coach_name = oThis.getIntent().getStringExtra("coach_name");
		coach_school = oThis.getIntent().getStringExtra("coach_school");
		acknowledge_coach_money = (TextView) view
				.findViewById(R.id.acknowledge_coach_money);

		acknowledge_coach_kaozhaoleixing = (TextView) view
				.findViewById(R.id.acknowledge_coach_kaozhaoleixing);
		acknowledge_coach_kaoshididian = (TextView) view
				.findViewById(R.id.acknowledge_coach_kaoshididian);
		acknowledge_coach_lianchechexing = (TextView) view
				.findViewById(R.id.acknowledge_coach_lianchechexing);
		acknowledge_coach_lianchedidian = (TextView) view
				.findViewById(R.id.acknowledge_coach_lianchedidian);
		acknowledge_coach_kaozhaoleixing_onclick = (LinearLayout) view
				.findViewById(R.id.acknowledge_coach_kaozhaoleixing_onclick);
		acknowledge_coach_kaoshididian_onclick = (LinearLayout) view
				.findViewById(R.id.acknowledge_coach_kaoshididian_onclick);
		acknowledge_coach_lianchechexing_onclick = (LinearLayout) view
				.findViewById(R.id.acknowledge_coach_lianchechexing_onclick);
		acknowledge_coach_lianchedidian_onclick = (LinearLayout) view
				.findViewById(R.id.acknowledge_coach_lianchedidian_onclick);
		now_acknowledge_coach = (LinearLayout) view
				.findViewById(R.id.now_acknowledge_coach);
		// One listener serves all four rows and maps the clicked view id to the dialog type.
		View.OnClickListener please_select = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.acknowledge_coach_kaozhaoleixing_onclick:
					// type=1提示选择驾照类型
					AlertDialogShow(1);
					break;
				case R.id.acknowledge_coach_kaoshididian_onclick:
					// type=2提示选择考试地点
					AlertDialogShow(2);
					break;
				case R.id.acknowledge_coach_lianchechexing_onclick:
					// type=3提示选择练车车型
					AlertDialogShow(3);
					break;
				case R.id.acknowledge_coach_lianchedidian_onclick:
					// type=4提示选择练车地点
					AlertDialogShow(4);
					break;
				}
			}
		};
		acknowledge_coach_kaozhaoleixing_onclick
				.setOnClickListener(please_select);
		acknowledge_coach_kaoshididian_onclick.setOnClickListener(please_select);
		acknowledge_coach_lianchechexing_onclick
				.setOnClickListener(please_select);
		acknowledge_coach_lianchedidian_onclick
				.setOnClickListener(please_select);
	}

	/**
	 * 获取教练的报名资费信息
	 * 
	 * @param UserID 用户ID
	 * @param CoachID 教练ID
	 * @throws JSONException
	 */
	public void ListSignupFee(String UserID, String CoachID, final Context context)
			throws JSONException {
		// A new dialog is made for each request; every branch of the callbacks below dismisses it.
		progressDialog = new MyProgressDialog(oThis, "请稍等", false);
		String url = "ListSignupFee.ashx";
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("CoachID", CoachID);
		// Asynchronous; the method returns before either callback runs.
		EjjRestClient.get(url, params, new EjjJsonHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String res,
					Throwable throwable) {
				super.onFailure(statusCode, headers, res, throwable);
				// The failure path also serves as the handler for parse errors raised inside
				// onSuccess.
				Toast.makeText(context, "err", 1000).show();
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject json) {
				System.out.println("资费信息：" + json);
				try {
					// json.get returns an Object, so this matches only a numeric 0; a Code sent as
					// the string "0" falls to the else branch.
					if (json.get("Code").equals(0)) {
						// The Response object is re-serialised and parsed with fastjson into the
						// model, which is also passed on as a Parcelable.
						scp = JSON.parseObject(
								json.getJSONObject("Response").toString(),
								M_SelectCoachParticulars.class);

						scptt = scp.getTrainingType();
						scptc = scp.getTrainingCar();
						scptp = scp.getTrainingPlace();

						// 给报名数据赋值——start
						acknowledge_coach_kaozhaoleixing_sz = new String[scptt
								.size()];
						acknowledge_coach_lianchechexing_sz = new String[scptc
								.size()];
						acknowledge_coach_lianchedidian_sz = new String[scptp
								.size()];

						M_SelectCoachParticularsTrainingType myscptt;
						M_SelectCoachParticularsTrainingPlace myscptp;
						M_SelectCoachParticularsTrainingCar myscptc;
						for (int i = 0; i < scptt.size(); i++) {
							myscptt = scptt.get(i);
							// Builds "name,id,fee", the format AlertDialogShow splits apart.
							acknowledge_coach_kaozhaoleixing_sz[i] = myscptt
									.getDLTypeSName() + "," + myscptt.getDDPID()
									+ "," + myscptt.getPayFee();
						}
						for (int i = 0; i < scptp.size(); i++) {
							myscptp = scptp.get(i);
							acknowledge_coach_lianchedidian_sz[i] = myscptp
									.getSiteName() + "," + myscptp.getSDPID()
									+ "," + myscptp.getPayFee();
						}
						for (int i = 0; i < scptc.size(); i++) {
							myscptc = scptc.get(i);
							acknowledge_coach_lianchechexing_sz[i] = myscptc
									.getCarTypeName() + ","
									+ myscptc.getCarTypeID() + ","
									+ myscptc.getPayFee();
						}
						// 给报名数据赋值——end

						// 预约教练事件
						now_acknowledge_coach
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// A label still reading 请选择 means that choice was not
										// made; the four checks run in display order and report
										// only the first gap.
										if (acknowledge_coach_kaozhaoleixing
												.getText().equals("请选择")) {
											Toast.makeText(oThis, "请选择驾照类型",
													Toast.LENGTH_SHORT).show();
										} else if (acknowledge_coach_kaoshididian
												.getText().equals("请选择")) {
											Toast.makeText(oThis, "请选择考试地点",
													Toast.LENGTH_SHORT).show();
										} else if (acknowledge_coach_lianchechexing
												.getText().equals("请选择")) {
											Toast.makeText(oThis, "请选择练车车型",
													Toast.LENGTH_SHORT).show();
										} else if (acknowledge_coach_lianchedidian
												.getText().equals("请选择")) {
											Toast.makeText(oThis, "请选择练车地点",
													Toast.LENGTH_SHORT).show();
										} else {
											Intent intent = new Intent(oThis,
													FragmentEntrance.class);
											Bundle bundle = new Bundle();
											bundle.putParcelable("coach",
													scp);
											// Same sum as shown on screen, recomputed so the
											// passed total matches the stored fees.
											double all = acknowledge_coach_kaozhaoleixing_money
													+ acknowledge_coach_kaoshididian_money
													+ acknowledge_coach_lianchechexing_money
													+ acknowledge_coach_lianchedidian_money;
											// Position matters: licence entry, car entry, place
											// entry, coach id, name, school, total. The exam place
											// choice reaches the next screen only through the
											// total.
											String[] value = new String[] {
													acknowledge_coach_kaozhaoleixing_cz,
													acknowledge_coach_lianchechexing_cz,
													acknowledge_coach_lianchedidian_cz,
													coach_id,
													coach_name,
													coach_school,
													all + "" };
											// The fixed number 7 goes to FragmentEntrance as the
											// "type" extra next to the value array.
											intent.putExtra("type", 7);
											intent.putExtra("value",
													value);
											intent.putExtras(bundle);
											startActivity(intent);
										}
									}
								});

						progressDialog.dismiss();
					} else {
						// A non-zero Code shows the server's Msg text; the fee arrays stay
						// unchanged, so the pick rows keep their earlier state.
						Toast.makeText(context, (CharSequence) json.get("Msg"),
								1000).show();
						progressDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Both fastjson and org.json parse errors end here, which shows the error
					// toast and dismisses the progress dialog.
					onFailure(statusCode, headers, (String) null, e);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
					onFailure(statusCode, headers, (String) null, e);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run first: initUI and the request both use oThis and mUser.
		oThis = this.getActivity();
		mUser = Uhelpers.getUserInfo(oThis);
		// Inflated without a parent view.
		View view = inflater.inflate(R.layout.acknowledge_coach, null);
		initUI(view);
		initData();// 初始化资费信息
		return view;
	}
}
