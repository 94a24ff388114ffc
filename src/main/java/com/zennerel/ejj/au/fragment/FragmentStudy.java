/*
 * Home tab that opens the exam screens, a mock exam and a sign-up page, and shows one message
 * title in a banner. onCreateView reads the saved user, and when one exists it sends two
 * background requests. MsgList asks for the newest message of type "3" and ShowCoach asks for the
 * coach, and their replies fill the banner fields and coachPhone. The banner opens a web page only
 * after MsgList has stored a message, and it is hidden entirely when nobody is logged in.
 */
package com.zennerel.ejj.au.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.Examination1Activity;
import com.zennerel.ejj.au.activity.Examination2Activity;
import com.zennerel.ejj.au.activity.KM23IntroActivity;
import com.zennerel.ejj.au.activity.WebViewActivity;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_MsgList;
import com.zennerel.ejj.au.model.M_MsgListEvents;
import com.zennerel.ejj.au.model.M_ShowCoachParticulars;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab with four exam entries, a mock-exam entry and a one-line message banner; coach details
 * load in the background.
 */
public class FragmentStudy extends Fragment {
    /**
     * Entries K1 to K4; which screen each one opens is set in initView.
     */
    private LinearLayout k1;
    private LinearLayout k2;
    private LinearLayout k3;
    private LinearLayout k4;
    private LinearLayout answer_ten;
    private FragmentActivity oThis;
    /**
     * Last coach reply parsed by ShowCoach; only its login name is read here.
     */
    private M_ShowCoachParticulars scp;
    /**
     * Public and starts as "", so anything reading it before ShowCoach succeeds, or when nobody is
     * logged in, gets the empty string.
     */
    public String coachPhone ="";
    private MUser mUser;
    /**
     * Banner state taken from the first event of the last successful MsgList. All three stay null
     * until then, and a null MsgUrly is what makes a banner tap do nothing.
     */
    public String MsgTitley;
    public String MsgUrly;
    public String MsgTypey;

    /**
     * The tappable banner row, hidden when no user is logged in.
     */
    private LinearLayout iff_ll_ts;
    /**
     * Text view that shows the message title.
     */
    private TextView test;

    /**
     * Needs mUser to be set. Asks for the first event only (start "1", count "1") of message type
     * "3".
     */
    public void initData() {
        // Both requests are sent one after the other without waiting. Each reply writes only its
        // own fields, so the order in which they arrive does not matter.
        MsgList(mUser.getUserID(), "3", "1", "1");

        ShowCoach();
    }

    /**
     * Every listener captures oThis, so onCreateView must set it before this runs.
     */
    public void initView(View view) {
        iff_ll_ts = (LinearLayout) view.findViewById(R.id.iff_ll_ts);
        test = (TextView) view.findViewById(R.id.test);
        k1 = (LinearLayout) view.findViewById(R.id.er_body_onclick_k1);
        k2 = (LinearLayout) view.findViewById(R.id.er_body_onclick_k2);
        k3 = (LinearLayout) view.findViewById(R.id.er_body_onclick_k3);
        k4 = (LinearLayout) view.findViewById(R.id.er_body_onclick_k4);
        answer_ten = (LinearLayout) view.findViewById(R.id.answer_ten);
        // MsgUrly and MsgTitley are filled only after MsgList succeeds with at least one event;
        // until then a tap does nothing.
        iff_ll_ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MsgUrly == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(oThis,WebViewActivity.class);
                // MsgUrly starts with "/"
                intent.putExtra("Url", Urls.SERVER.replaceAll("/$", "") + MsgUrly);
                intent.putExtra("head_title",MsgTitley );
                startActivity(intent);
            }
        });
        // K1 and K4 open the exam screen directly, while K2 and K3 go through the intro screen
        // first.
        k1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(oThis,Examination1Activity.class);
                intent.putExtra("eType","K1");
                startActivity(intent);
            }
        });
        k2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             Intent intent=new Intent(oThis,KM23IntroActivity.class);
           intent.putExtra("eType","K2");
                startActivity(intent);

            }
        });

        k3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(oThis,KM23IntroActivity.class);
                intent.putExtra("eType","K3");
                startActivity(intent);

            }
        });
        k4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent( oThis,Examination1Activity.class);
                intent.putExtra("eType","K4");
                startActivity(intent);
            }
        });


        // Mock exam across all subjects; "qs" is passed as eWay.
        answer_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(oThis,Examination2Activity.class);
                intent.putExtra("eType","All");
                intent.putExtra("eWay","qs");
                startActivity(intent);
            }
        });
        // 全款学车：选择教练并报名
        view.findViewById(R.id.quankuan_xueche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as FragmentMe's friend-circle row, but with type 3 instead of 10.
                Intent intent=new Intent(oThis,FragmentEntrance.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });

    }

    /**
     * All paging values go out as strings. Only the first returned event is kept.
     */
    public void MsgList(String UserID, String MsgType, String start, String count){
        RequestParams params = new RequestParams();
        params.put("ReceiverID", UserID);
        params.put("MsgType", MsgType);
        params.put("start", start);
        params.put("count", count);
        System.out.println("MsgType"+MsgType);
        // The reply arrives later on the handler. A network or HTTP failure shows a toast and
        // leaves the banner unchanged.
        EjjRestClient.get("MsgList.ashx", params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(oThis, "获取失败，请检查网络。", 1000).show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code must come back as the integer 0; any other value, including the string
                    // "0", shows the server's Msg instead.
                    if (response.get("Code").equals(0)) {
                        System.out.println("AAAAE" + response.get("Response"));
                        // The Response object is turned back into text and parsed into M_MsgList.
                        // A missing Response throws JSONException, which is only printed.
                        M_MsgList  list= JSON.parseObject(response.getJSONObject("Response").toString(), M_MsgList.class);
                        List<M_MsgListEvents> events = list.getEvents();
                        // No message to show
                        if (events == null || events.isEmpty()) {
                            return;
                        }
                        // The banner click later turns the content field into a URL, so the
                        // message content is stored here.
                        MsgTitley = events.get(0).getMsgTitle();
                        MsgUrly = events.get(0).getMsgContent();
                        MsgTypey=events.get(0).getMsgType();
                        // The title is prefixed with a run of full-width spaces before it is
                        // shown.
                        test.setText("　　　　　　　　　　　　　　　　　　　"+MsgTitley);
                    }else {
                        // The Msg value is cast to CharSequence, so it is expected to be a string.
                        Toast.makeText(oThis, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    // Any JSONException, such as a missing Code key, is printed and the reply is
                    // dropped without telling the user.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // oThis and mUser must be set before initView and initData, which use both. initData comes
        // after initView because the reply writes to the test view.
        oThis = getActivity();
        mUser =  Uhelpers.getUserInfo(oThis);
        View view = inflater.inflate(R.layout.item_fragment_friends, container, false);
        // initView must run before the mUser check below, because the else branch hides iff_ll_ts,
        // which initView binds.
        initView(view);
        // Only a logged-in user has messages and a coach; without a message the banner has nothing to open.
        if (mUser != null) {
            initData();
        } else {
            iff_ll_ts.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The coach's login name is stored as coachPhone. It stays "" until this request succeeds.
     */
    public void ShowCoach() {
        RequestParams  params = new RequestParams();
        params.put("UserID", mUser.getUserID());
        // Sent with the same user ID that MsgList uses, and the reply is handled on the handler in
        // the same way.
        EjjRestClient.get("ShowCoach.ashx", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed coach request shows the same toast as a failed message request, so the
                // user cannot tell which one failed.
                Toast.makeText(oThis, "获取失败，请检查网络。", 1000).show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("教练详情信息："+response);
                try {
                    // As in MsgList, only an integer 0 Code counts as success.
                    if (response.get("Code").equals(0)) {
                        // Parsed the same way as in MsgList: Response is serialised to text and
                        // mapped onto M_ShowCoachParticulars, and scp keeps the whole result.
                        scp = JSON.parseObject(response.getJSONObject("Response").toString(), M_ShowCoachParticulars.class);
                        coachPhone=scp.getCoachInfo().getLoginName();

                    }else {
                        Toast.makeText(oThis, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
