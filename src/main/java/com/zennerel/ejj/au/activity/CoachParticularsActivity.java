/*
 * Displays one coach's profile and the comments students left about that coach. onCreate binds the
 * header and detail views, then initData calls ShowCoach. ShowCoach sends the stored user's coach
 * ID and session to the server, and the asynchronous callback fills the views from the JSON reply.
 * Each student comment is inflated as its own row, with a nested row for each of its rating
 * points. The callback relies on the views, mUser and mImageLoader that onCreate sets up before
 * the request is sent.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.loader.ImageCache;
import com.zennerel.ejj.au.loader.ImageFetcher;
import com.zennerel.ejj.au.loader.ImageWorker;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_SelectCoach;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsStudentComments;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsStudentCommentsPoints;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsTrainingPlace;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsTrainingType;
import com.zennerel.ejj.au.model.M_ShowCoachParticulars;
import com.zennerel.ejj.au.model.M_ShowCoachParticularsCoachInfo;
import com.zennerel.ejj.au.net.EjjJsonHandler;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with MyApplication in onCreate, so the application-wide exit used on session
 * expiry can close it along with the rest of the stack.
 */
public class CoachParticularsActivity extends Activity {
    private Activity oThis;
    private M_SelectCoach coach;
    public JSONArray returnCoachData;
    /**
     * Created anew by each ShowCoach call; every branch of the response handler that completes
     * dismisses it.
     */
    public MyProgressDialog progressDialog;
    private MUser mUser;
    private String UserID;
    private LinearLayout coach_particulars_site, coach_particulars_xxshow,coach_particulars_comments,acknowledge_coach_show;
    private ImageView coach_particulars_coachimage;
    private TextView coach_particulars_name_show, coach_particulars_coachteachspan,coach_particulars_signupnumber,coach_particulars_coachtype,
            coach_particulars_comments_sfshow_text, coach_particulars_coachcp;
    private ImageView coach_particulars_sex;
    /**
     * Parsed reply of the last successful request. scpc and scpsc are taken from it, and scpsct
     * and scpscp are overwritten for each comment while the list is built.
     */
    private M_ShowCoachParticulars scp;
    private M_ShowCoachParticularsCoachInfo scpc;
    private List<M_SelectCoachParticularsStudentComments> scpsc;
    private List<M_SelectCoachParticularsStudentCommentsPoints> scpscp;
    private ImageWorker mImageLoader;
    private M_SelectCoachParticularsStudentComments scpsct;
    private List<M_SelectCoachParticularsTrainingPlace> scptp;
    private List<M_SelectCoachParticularsTrainingType> scptt;

    /**
     * Must run after initUI and after mUser is loaded, because ShowCoach reads mUser and its
     * callback writes into the bound views.
     */
    public void initData(){
        UserID = mUser.getUserID();
        try {
            // ShowCoach only returns after queueing the request, so a JSONException caught here
            // can only come from building the request, not from parsing the reply.
            ShowCoach( UserID,oThis);
        } catch (JSONException e) {
            System.out.println("err");
        }

    }

    /**
     * Binds the fixed header and the detail views, keeping the ones the response callback fills in
     * fields. The header back area is made visible, and the acknowledge section is hidden until
     * something else shows it.
     */
    private void initUI(){
        LinearLayout left_head_back = (LinearLayout)findViewById(R.id.left_head_back);
        TextView head_title_show = (TextView) findViewById(R.id.head_title_show);
        LinearLayout backhome = (LinearLayout) findViewById(R.id.right_head_text);
        TextView head_right_but_text_show = (TextView) findViewById(R.id.right_head_but_text);
        head_title_show.setText(R.string.si_s2);
        left_head_back.setVisibility(View.VISIBLE);

        coach_particulars_site = (LinearLayout)findViewById(R.id.coach_particulars_site);
        coach_particulars_comments = (LinearLayout)findViewById(R.id.coach_particulars_comments);
        coach_particulars_name_show = (TextView)findViewById(R.id.coach_particulars_name_show);

        coach_particulars_coachteachspan = (TextView)findViewById(R.id.coach_particulars_coachteachspan);
        coach_particulars_signupnumber = (TextView)findViewById(R.id.coach_particulars_signupnumber);
        coach_particulars_coachtype = (TextView)findViewById(R.id.coach_particulars_coachtype);

        coach_particulars_comments_sfshow_text = (TextView)findViewById(R.id.coach_particulars_comments_sfshow_text);
        coach_particulars_coachimage = (ImageView)findViewById(R.id.coach_particulars_coachimage);
        coach_particulars_sex = (ImageView)findViewById(R.id.coach_particulars_sex);
        acknowledge_coach_show = (LinearLayout)findViewById(R.id.acknowledge_coach_show);
        acknowledge_coach_show.setVisibility(View.GONE);
    }
    /**
     * Sends the request and returns at once; all view updates happen in the handler callbacks. The
     * coach is chosen by mUser.getCoachTwoID(), not by the UserID argument.
     */
    public void ShowCoach(String UserID, final Context context) throws JSONException {
        progressDialog = new MyProgressDialog(oThis, "请稍等", false);
        RequestParams params = new RequestParams();
        params.put("CoachID",mUser.getCoachTwoID());
        params.put("Session",mUser.getSession());

        // The handler treats the reply Code as the outcome. 0 fills the page, 999 means the
        // session has ended, and any other value shows the server's Msg text.
        EjjRestClient.get("yxc_ShowCoach.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(context, "err", 1000).show();
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("教练详情信息："+response);
                try {
                    // equals(0) compares against the Integer 0, so the success path is taken only
                    // when Code arrives as a JSON number, not as the string "0".
                    if (response.get("Code").equals(0)) {
                        // Only the Response object is handed to fastjson. The coach info and the
                        // comment list are then read from the resulting model.
                        scp = JSON.parseObject(response.getJSONObject("Response").toString(), M_ShowCoachParticulars.class);
                        scpc = scp.getCoachInfo();
                        scpsc = scp.getStudentComments();


                        coach_particulars_name_show.setText(scpc.getCoachName());
                        coach_particulars_coachteachspan.setText(scpc.getTeachAge()+"年驾龄");

                        // A String switch on the sex code. "0" and "1" pick the two icons, and any
                        // other value leaves the image the layout already set.
                        switch (scpc.getUserSex()){
                            case "0":
                                coach_particulars_sex.setImageResource(R.drawable.img_100);
                                break;
                            case "1":
                                coach_particulars_sex.setImageResource(R.drawable.img_99);
                                break;
                        }

                        // The head drawable is passed as the image shown while the coach photo
                        // loads or if it cannot be fetched.
                        mImageLoader.loadImage(scpc.getCoachImage(), coach_particulars_coachimage, R.drawable.head);

                        // When the list is empty, the placeholder text stays visible and no rows
                        // are added.
                        if(scpsc.size() != 0){
                            coach_particulars_comments_sfshow_text.setVisibility(View.GONE);
                            for(int i=0;i<scpsc.size();i++){
                                M_SelectCoachParticularsStudentComments comment = scpsc.get(i);
                                // Inflated with a null parent, so each row is attached explicitly
                                // to the comments container at the end of the loop.
                                View views = LayoutInflater.from(oThis).inflate(R.layout.coach_particulars_comment_item_list,null);
                                // Holds the points container of the row being built, so each
                                // comment's rating rows go into its own item rather than a shared
                                // one.
                                coach_particulars_xxshow = (LinearLayout) views. findViewById(R.id.coach_particulars_xxshow);
                                scpsct = scpsc.get(i);
                                scpscp = scpsct.getPoints();
                                // Rating rows are added only when the comment has points;
                                // otherwise the container keeps the visibility set in its layout.
                                if(scpscp.size() != 0){
                                    coach_particulars_xxshow.setVisibility(View.VISIBLE);
                                    for(int j=0;j<scpscp.size();j++){
                                        M_SelectCoachParticularsStudentCommentsPoints pointmodel = scpscp.get(j);
                                        View viewp = LayoutInflater.from(oThis).inflate(R.layout.coach_particulars_xxshow_item_list,null);

                                        TextView coach_particulars_xxnameshow = (TextView) viewp. findViewById(R.id.coach_particulars_xxnameshow);
                                        coach_particulars_xxnameshow.setText(pointmodel.getSCPTypeName()+"：");

                                        RatingBar coach_particulars_xxtaidu = (RatingBar) viewp. findViewById(R.id.coach_particulars_xxtaidu);
                                        // The point value is passed straight to the RatingBar. For
                                        // example, a point of 4 fills four stars, as long as the
                                        // bar has that many.
                                        coach_particulars_xxtaidu.setRating(pointmodel.getSCPPoint());

                                        coach_particulars_xxshow.addView(viewp);
                                    }
                                }

                                TextView coach_particulars_comment_name_show = (TextView) views. findViewById(R.id.coach_particulars_comment_name_show);
                                coach_particulars_comment_name_show.setText(comment.getUserName());

                                TextView coach_particulars_comment_time_show = (TextView) views. findViewById(R.id.coach_particulars_comment_time_show);
                                // Splits an ISO-style timestamp for display: the T between the
                                // date and time parts becomes a full-width space, and nothing else
                                // is reformatted.
                                String utc = comment.getSCAddTime().replace("T","　");
                                coach_particulars_comment_time_show.setText(utc);

                                TextView coach_particulars_comment_comment_show = (TextView) views. findViewById(R.id.coach_particulars_comment_comment_show);
                                coach_particulars_comment_comment_show.setText(comment.getSCCInfo());

                                ImageView coach_particulars_comment_ico_show = (ImageView) views .findViewById(R.id.coach_particulars_comment_ico_show);
                                // The avatar is requested through both the universal image loader
                                // and mImageLoader for the same ImageView, with the head drawable
                                // as the placeholder.
                                ImageLoader.getInstance().displayImage(comment.getUserImage(), coach_particulars_comment_ico_show);
                                mImageLoader.loadImage(comment.getUserImage(), coach_particulars_comment_ico_show, R.drawable.head);
                                coach_particulars_comments.addView(views);
                            }
                        }
                        // Dismissed only after every comment row is added, so the dialog stays up
                        // while the list is built.
                        progressDialog.dismiss();
                    } else if(response.get("Code").equals(999)){
                        // Session expired: clear the stored user and go back to login
                        progressDialog.dismiss();
                        // Clears the stored user so that LoginActivity starts without the old
                        // session.
                        Uhelpers.setUserInfo(context, null);
                        Intent intent = new Intent();
                        Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100).show();
                        intent.setClass(oThis, LoginActivity.class);
                        startActivity(intent);
                        // Called after startActivity, so the login screen launch has already been
                        // requested when the registered activities are closed.
                        MyApplication.exit();
                    } else {
                        // The cast assumes Msg is a string. Other codes still dismiss the dialog
                        // after the toast.
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends parsing errors through the same failure path, which shows the error
                    // toast and dismisses the dialog.
                    onFailure(statusCode, headers, (String) null, e);
                }

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the dialog, image fetcher, inflaters and intents all use oThis as
        // their Context.
        oThis = this;
        mImageLoader = new ImageFetcher(oThis);
        mImageLoader.setImageCache(ImageCache.getInstance(oThis));
        // Loaded before initData, because ShowCoach reads the coach ID and session from it.
        mUser = Uhelpers.getUserInfo(oThis);
        setContentView(R.layout.activity_coach_particulars);
        Common.systemBarTint(oThis);
        // The views are bound before the request is sent, so the callback never writes into
        // unbound fields.
        initUI();
        initData();
        MyApplication.addActivity(oThis);
    }

    /**
     * Referenced by name from the layout's click handler. It finishes this activity and returns to
     * the previous screen.
     */
    public void back(View v) {
        finish();
    }
}
