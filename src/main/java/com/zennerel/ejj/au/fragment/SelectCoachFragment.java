/*
 * Shows a list of driving coaches from the server and lets the user filter and sort it through
 * three dropdown headers. onCreateView loads the signed-in user, fills the sub-option table, binds
 * the headers and calls initData, which sets default filters and calls ListCoach. Tapping a header
 * stores its number in idx, swaps its arrow icon and opens showPopupWindow. Picking an option
 * passes the label to setHeadText, which updates the shared filter fields, resets the page to 1
 * and calls ListCoach again. Each coach row opens FragmentEntrance with that coach attached.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.fragment.widget.MyAdapter;
import com.zennerel.ejj.au.fragment.widget.SubAdapter;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_SelectCoach;
import com.zennerel.ejj.au.net.EjjJsonHandler;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCoachFragment extends Fragment {
	private ListView lv1;
	/**
	 * Header containers and labels for the three filters: quyu drives the coach type, jiage the
	 * sort order and huxing the coach sex, going by what setHeadText changes for each.
	 */
	private LinearLayout ll_quyu,ll_jiage,ll_huxing;
	private TextView quyu,huxing,jiage;
	private LinearLayout select_coach_show;
	private ImageView icon1,icon2,icon3;
	/**
	 * idx holds which header (1, 2 or 3) opened the current popup; the popup's item handler reads
	 * this field rather than the flag passed to showPopupWindow, so onClickL sets it first.
	 */
	private int idx,screenWidth,screenHeight;
	/**
	 * Sub-option lists indexed by the position picked in the first popup; saixuan makes ten slots
	 * and fills only 1 and 3, so any other slot yields a null subAdapter.
	 */
	private String[][] cities;
	private MyAdapter adapter;
	private SubAdapter subAdapter;
	private LinearLayout lv1_layout;
	private Activity oThis;
	
	
	private List<M_SelectCoach> coaches;
	private MUser mUser;
	/**
	 * Current query parameters as strings, shared by initData, setHeadText and ListCoach; changing
	 * one filter keeps the values of the others.
	 */
	private String UserID,CoachType,OrderFild,OrderType,CoachSex,nowPage;

	public JSONArray returnCoachData;
	/** The latest list request; an answer to an earlier one is dropped. */
	private JsonHttpResponseHandler listing;
	
	/**
	 * Copies a string-array resource into a new list that MyAdapter can hold.
	 */
	private List<String> initArrayData(int resArr){
		List<String> data = new ArrayList<String>();
		String[] arr= getResources().getStringArray(resArr);
		
		for(int i=0;i< arr.length;i++){  
		    data.add(arr[i]);  
		}  
		return data;
	}
	
	/**获取数据**/
	public void initData(){
		// mUser must already be loaded, as onCreateView does before calling this.
		UserID = mUser.getUserID();
		// Defaults: type C1, OrderFild 1 with OrderType 1 (price high to low, per setHeadText),
		// sex -1 for any, first page.
		CoachType = "C1";
		OrderFild = "1";
		OrderType = "1";
		CoachSex = "-1";
		nowPage= "1";
		try {
			ListCoach(UserID,CoachType,OrderFild,OrderType,CoachSex,nowPage,oThis);
		} catch (JSONException e) {
			System.out.println("err");
		}
	}
	
	/*屏幕尺寸*/
	private void initScreenWidth(){
		// The width read here becomes the popup's width in showPopupWindow.
		DisplayMetrics dm = new DisplayMetrics(); 
        dm = getResources().getDisplayMetrics(); 
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        Log.v("屏幕宽高", "宽度"+screenWidth+"高度"+screenHeight);
	}
	
	
	/** 加载控件 **/
	private void initUI(View v){
		select_coach_show=(LinearLayout) v.findViewById(R.id.select_coach_show);
		ll_quyu=(LinearLayout) v.findViewById(R.id.ll_quyu);
		ll_jiage=(LinearLayout) v.findViewById(R.id.ll_jiage);
		ll_huxing=(LinearLayout) v.findViewById(R.id.ll_huxing);
		quyu=(TextView) v.findViewById(R.id.quyu);
		huxing=(TextView) v.findViewById(R.id.huxing);
		jiage=(TextView) v.findViewById(R.id.jiage);
		icon1=(ImageView) v.findViewById(R.id.icon1);
		icon2=(ImageView) v.findViewById(R.id.icon2);
		icon3=(ImageView) v.findViewById(R.id.icon3);
		ll_quyu.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onClickL(v);

			}
		});
		ll_jiage.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onClickL(v);

			}
		});
		ll_huxing.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onClickL(v);

			}
		});
	}
	
	public void ListCoach(String UserID, String CoachType, String OrderFild, String OrderType, String CoachSex, String nowPage, final Context context) throws JSONException{
		
		// Rows are cleared when the request is sent, not when it returns, so the list stays empty
		// until an answer arrives.
		select_coach_show.removeAllViews();
		RequestParams params = new RequestParams();
		params.put("UserID", UserID);
		params.put("CoachType", CoachType);
		params.put("OrderFild", OrderFild);
		params.put("OrderType", OrderType);
		params.put("CoachSex", CoachSex);
		params.put("nowPage", nowPage);
		// Every call replaces listing, so when a filter changes before an earlier answer returns,
		// only the newest request's rows are added.
		EjjRestClient.get("ListCoach.ashx", params, listing = new EjjJsonHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				Toast.makeText(context,"err", 1000).show();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				System.out.println("教练列表信息："+response);
				if (this != listing) {
					return;
				}
				try 
				{
					
					// Code is compared with a boxed Integer 0, so success needs it parsed as the
					// int 0; any other code shows the server's Msg instead.
					if(response.get("Code").equals(0))
					{

						// Each successful response replaces coaches; the click handlers below keep
						// their own M_SelectCoach reference.
						coaches = JSON.parseArray((response.getJSONArray("Response")).toString(), M_SelectCoach.class);
						
						for(int i=0;i < coaches.size(); i++){
							final M_SelectCoach m = coaches.get(i);
							// Each row is inflated without a parent and appended, so rows appear
							// in the order the server sent them.
							View view = LayoutInflater.from(oThis).inflate(R.layout.select_coach_item,null);
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(oThis, FragmentEntrance.class);
									Bundle bundle = new Bundle();
									// The coach goes as a Parcelable under "coach", alongside an
									// int extra "type" of 4.
									bundle.putParcelable("coach", m);
									intent.putExtra("type", 4);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							});
							TextView select_coach_name_show = (TextView) view.findViewById(R.id.select_coach_name_show);
							select_coach_name_show.setText(m.getCoachName());
							TextView select_coach_driving_years = (TextView) view.findViewById(R.id.select_coach_driving_years);
							// The labels append 年教龄 (years teaching), 元 (yuan) and 评论 (comments)
							// to the numbers.
							select_coach_driving_years.setText(m.getCoachTeachSpan()+"年教龄");
							RatingBar star_grade = (RatingBar)view.findViewById(R.id.star_grade);
							star_grade.setRating(m.getBeScore());
							ImageView select_coach_head_img_show = (ImageView) view.findViewById(R.id.select_coach_head_img_show);
							ImageLoader.getInstance().displayImage(m.getCoachImage(), select_coach_head_img_show);
							TextView select_coach_value_show =(TextView) view.findViewById(R.id.select_coach_value_show);
							select_coach_value_show.setText(m.getCoachCash()+"元");
							TextView select_coach_comment_show =(TextView) view.findViewById(R.id.select_coach_comment_show);
							select_coach_comment_show.setText(m.getBeDiscussCounter()+"评论");
							select_coach_show.addView(view);
						}
					} else {
						Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
					}
				} catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	
	
	

	/**点击监听事件**/
	public void onClickL(View v){
		// Each header sets idx, switches its arrow to img_111 and drops the popup below ll_layout;
		// the dismiss listener turns all three arrows back to img_110.
		switch (v.getId()) {
		case R.id.ll_quyu:
			idx = 1;
			icon1.setImageResource(R.drawable.img_111);
			showPopupWindow(getView().findViewById(R.id.ll_layout),1);
			break;
		case R.id.ll_jiage:
			idx = 2;
			icon2.setImageResource(R.drawable.img_111);
			showPopupWindow(getView().findViewById(R.id.ll_layout),2);
			break;
		case R.id.ll_huxing:
			idx = 3;
			icon3.setImageResource(R.drawable.img_111);
			showPopupWindow(getView().findViewById(R.id.ll_layout),3);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//当前Activity
		oThis = this.getActivity();
		
		//获取登入用户信息
		mUser =  Uhelpers.getUserInfo(oThis);
		
		//加载选择教练布局
		View v=inflater.inflate(R.layout.select_coach, null);
		//加载筛选方法
		saixuan();
		//加载选择教练控件
		initUI(v);
		//获取网络数据
		initData();
		        
		return v;
	}
	
	public void saixuan(){
		// Called before initUI; also reads the screen size that showPopupWindow needs.
		cities = new String[10][];
		cities[1] = getResources().getStringArray(R.array.cuiping);
		cities[3] = getResources().getStringArray(R.array.nanxi);
		initScreenWidth();
	}
	
	
	/**更新筛选条件并刷新教练列表**/
	private void setHeadText(int idx,String s){
		switch (idx) {
		case 1:
			// 不限 (no limit) is sent as type "0" while the header still shows 不限; any other label,
			// such as C1, is sent as the type itself.
			if (s.equals("不限")) {
				s = "0";
				quyu.setText("不限");
			} else {
				quyu.setText(s);
			}
			CoachType = s;
			// Each filter change goes back to page 1 before requesting again.
			nowPage = "1";
			try {
				ListCoach(UserID,CoachType,OrderFild,OrderType,CoachSex,nowPage,oThis);
			} catch (JSONException e) {
				System.out.println("err");
			}
			break;
		case 2:
			// Labels map to OrderFild 1 for price or 2 for driving years, and OrderType 1 for high
			// to low or 0 for low to high; an unmatched label keeps the previous sort but still
			// becomes the header text.
			if(s.equals("价格(高到低)")){
				OrderFild = "1";
				OrderType = "1";
			} else if (s.equals("价格(低到高)")) {
				OrderFild = "1";
				OrderType = "0";
			} else if (s.equals("驾龄(高到低)")) {
				OrderFild = "2";
				OrderType = "1";
			} else if (s.equals("驾龄(低到高)")) {
				OrderFild = "2";
				OrderType = "0";
			}
			nowPage = "1";
			jiage.setText(s);
			try {
				ListCoach(UserID,CoachType,OrderFild,OrderType,CoachSex,nowPage,oThis);
			} catch (JSONException e) {
				System.out.println("err");
			}
			break;
			
		case 3:
			// 女 sends 0, 男 sends 1 and 不限 sends -1; any other label keeps the previous sex filter.
			if (s.equals("女")) {
				CoachSex = "0";
			} else if (s.equals("男")) {
				CoachSex = "1";
			} else if(s.equals("不限")) {
				CoachSex = "-1";
			}
			nowPage = "1";
			huxing.setText(s);
			try {
				ListCoach(UserID,CoachType,OrderFild,OrderType,CoachSex,nowPage,oThis);
			} catch (JSONException e) {
				System.out.println("err");
			}
			break;
		}
	}
	
	/**弹出筛选选项**/
	public void showPopupWindow(View parent, int flag) {
		//创建弹出窗口
		final PopupWindow popupWindow=new PopupWindow(oThis);
		//加载子布局
		View cc=LayoutInflater.from(oThis).inflate(R.layout.windows_popupwindow, null); 
		
		// lv1, lv1_layout and adapter are fields replaced on each popup, and the item handler
		// below reads them through the fields.
		lv1=(ListView) cc.findViewById(R.id.lv1);
		lv1_layout=(LinearLayout) cc.findViewById(R.id.lv_layout);


		//放置需要弹出的选项数据
		switch(flag) {
		// onClickL passes only 1 to 3, each picking the option array for that header.
		case 1:
			adapter = new MyAdapter(oThis, initArrayData(R.array.quyu));
			break;
		case 2:
			adapter = new MyAdapter(oThis, initArrayData(R.array.zongjia));
			break;
		case 3:
			adapter = new MyAdapter(oThis, initArrayData(R.array.huxing));
			break;
		}
		lv1.setAdapter(adapter);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The handler marks the picked row, sets the list container's width by header,
				// then hands the label to setHeadText.
				if(parent.getAdapter() instanceof MyAdapter) {
					adapter.setSelectItem(position);
					adapter.notifyDataSetChanged();
					switch (idx) {
					case 1:
						// Type picks collapse the container to width 0; sort and sex picks set it
						// back to wrap content.
						lv1_layout.getLayoutParams().width = 0;
						if (cities[position] != null) {
							subAdapter = new SubAdapter(oThis.getApplicationContext(),cities[position]);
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
					// setHeadText starts the new request before the popup closes, and closing
					// fires poponDismissListener.
					String s = (String) parent.getAdapter().getItem(position);
					setHeadText(idx,s);
					popupWindow.dismiss();
				}
			}
		});
		
		popupWindow.setOnDismissListener(new poponDismissListener());
		
		// Full screen width; focusable and outside-touchable so the window takes key input and
		// reacts to touches outside it.
		popupWindow.setWidth(screenWidth);  
		
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);   
		
		popupWindow.setContentView(cc);   
		
		popupWindow.setFocusable(true);  
		
		popupWindow.setOutsideTouchable(true); 
	
		popupWindow.setBackgroundDrawable(new PaintDrawable());  
		
		popupWindow.showAsDropDown(parent);      
	}
	
	/**
	 * Resets every header arrow, not only the one that was opened, so one popup closing leaves all
	 * three in the closed state.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			icon1.setImageResource(R.drawable.img_110);
			icon2.setImageResource(R.drawable.img_110);
			icon3.setImageResource(R.drawable.img_110);
		}
	
	}
}
