/*
 * Shows one coach's detail screen. The header comes straight from the coach Parcelable in the
 * hosting activity's intent, while the training places and student comments are fetched from
 * ShowCoach.ashx by coach ID. onCreateView calls initUI before initData, because initUI stores the
 * coach whose ID initData reads. The response handler builds the comment list, inflating one row
 * per comment and one star row per scored point inside it, and only then wires the confirm button.
 * Both handler paths dismiss the progress dialog, and a JSON error in the success handler is
 * routed into the failure path.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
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
 * Fields hold the views filled by initUI and by the response handler, plus the parsed model
 * pieces; the comment-related fields are overwritten for each comment row as the list is built.
 */
public class CoachParticularsFragment extends Fragment {
    private Activity oThis;
    private MUser mUser;
    public JSONArray returnCoachData;// 储存当前获取的教练数据
    public MyProgressDialog progressDialog;// 转圈效果
    private LinearLayout coach_particulars_site;// 场地信息
    private LinearLayout coach_particulars_xxshow;// 评论评分星级
    private M_ShowCoachParticulars scp;// 教练详情
    private M_ShowCoachParticularsCoachInfo scpc;//教练信息
    private LinearLayout coach_particulars_comments;// 学员信息
    private Button acknowledge_coach;// 确认选择此教练按钮
    private TextView coach_particulars_name_show;// 教练名称
    private TextView coach_particulars_signupnumber;// 报名人数
    private TextView coach_particulars_coachteachspan;// 教练驾龄
    private TextView coach_particulars_coachtype;// 教练擅长
    private TextView coach_particulars_comments_sfshow_text;// 评论是否显示
    private TextView coach_particulars_coachcp;// 教练简评
    private ImageView coach_particulars_coachimage;// 教练头像
    private ImageView coach_particulars_sex;// 教练性别

    private List<M_SelectCoachParticularsTrainingType> scptt;// 擅长项目
    private List<M_SelectCoachParticularsTrainingPlace> scptp;// 场地集合
    private M_SelectCoach coach;
    private String CoachID;

    private List<M_SelectCoachParticularsStudentComments> scpsc;// 学员评论集合
    private M_SelectCoachParticularsStudentComments scpsct;//单个评论

    private List<M_SelectCoachParticularsStudentCommentsPoints> scpscp;// 学员  评论单多样质集合

    /**
     * Needs coach to be set by initUI first. A JSONException thrown while starting the request is
     * only printed, so the screen then shows just the header data.
     */
    public void initData() {
        CoachID = coach.getCoachID();
        try {
            ShowCoach(CoachID, oThis);
        } catch (JSONException e) {
            System.out.println("err");
        }
    }

    private void initUI(View v) {
        // Reads the "coach" Parcelable from the hosting activity's intent, so whoever starts that
        // activity must put this extra; every header line below uses it.
        coach = oThis.getIntent().getParcelableExtra("coach");
        coach_particulars_site = (LinearLayout) v.findViewById(R.id.coach_particulars_site);// 场地信息

        coach_particulars_comments = (LinearLayout) v
                .findViewById(R.id.coach_particulars_comments);// 学员评论集合
        acknowledge_coach = (Button) v.findViewById(R.id.acknowledge_coach);
        coach_particulars_name_show = (TextView) v
                .findViewById(R.id.coach_particulars_name_show);// 教练姓名
        coach_particulars_coachteachspan = (TextView) v
                .findViewById(R.id.coach_particulars_coachteachspan);// 教练驾龄
        coach_particulars_signupnumber = (TextView) v
                .findViewById(R.id.coach_particulars_signupnumber);// 报名人数
        coach_particulars_coachtype = (TextView) v
                .findViewById(R.id.coach_particulars_coachtype);// 教练项目
        coach_particulars_comments_sfshow_text = (TextView) v
                .findViewById(R.id.coach_particulars_comments_sfshow_text);// 暂无学员评论

        coach_particulars_coachimage = (ImageView) v
                .findViewById(R.id.coach_particulars_coachimage);// 教练头像
        coach_particulars_sex = (ImageView) v
                .findViewById(R.id.coach_particulars_sex);// 教练性别
        coach_particulars_name_show.setText(coach.getCoachName());// 教练名称
        // Appends the suffix for years of driving, so a span of 5 displays as "5年驾龄".
        coach_particulars_coachteachspan.setText(coach.getCoachTeachSpan()
                + "年驾龄");// 教练驾龄
        coach_particulars_signupnumber.setText(coach.getSignupNumber());// 报名人数

        // 选择性别图标
        switch (coach.getCoachSex()) {
            // Only "0" and "1" pick an icon; any other value leaves the image view as the layout
            // defines it.
            case "0":
                coach_particulars_sex
                        .setImageResource(R.drawable.img_100);
                break;
            case "1":
                coach_particulars_sex
                        .setImageResource(R.drawable.img_99);
                break;
        }

        // The universal image loader fetches the avatar from the URL asynchronously and sets it on
        // the view when it arrives.
        ImageLoader.getInstance().displayImage(coach.getCoachImage(),
                coach_particulars_coachimage);

    }

    /**
     * 获取教练详情及学员评论
     *
     * @throws JSONException
     */
    public void ShowCoach(String CoachID, Context context)
            throws JSONException {
        // Stored in a field so that both callbacks below can dismiss the same instance.
        progressDialog = new MyProgressDialog(context, "正在注册", false);
        RequestParams params = new RequestParams();
        params.put("CoachID", CoachID);
        // Sends a GET with CoachID as its parameter; the handler runs later, after onCreateView
        // has already returned the view.
        EjjRestClient.get("ShowCoach.ashx", params,
                new EjjJsonHandler() {
                    // Network or HTTP failure: the superclass handler runs first, then a generic
                    // toast is shown and the dialog is dismissed.
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                        // 错误提示
                        Toast.makeText(context, "err", 1000).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        System.out.println("教练详情信息：" + response);
                        try {
                            // Only an Integer 0 under "Code" equals 0 here; a string "0" or any
                            // other code takes the else branch and toasts the server's "Msg".
                            if (response.get("Code").equals(0)) {
                                // fastjson maps the "Response" object into the details model, and
                                // its coach info, student comments and training places are pulled
                                // out into fields.
                                scp = JSON.parseObject(response.getJSONObject("Response").toString(), M_ShowCoachParticulars.class);
                                scpc = scp.getCoachInfo();
                                scpsc = scp.getStudentComments();// 获取学员评论
                                // Training places are kept in a field because the confirm listener
                                // reads them at click time. That listener is only attached here,
                                // so until a successful response arrives the button has no click
                                // handler.
                                scptp = scp.getTrainingPlace();
                                // 确认选择此教练：进入报名页（当前教练）
                                acknowledge_coach.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Type 5 makes FragmentEntrance host
                                        // AcknowledgeCoachFragment; the coach ID and name come
                                        // from the intent Parcelable, not from the fetched
                                        // details.
                                        Intent intent = new Intent(oThis, FragmentEntrance.class);
                                        intent.putExtra("type", 5);
                                        intent.putExtra("coach_id", coach.getCoachID());
                                        intent.putExtra("coach_name", coach.getCoachName());
                                        // The school is the first training place's school name, or
                                        // an empty string when the coach has no training places.
                                        intent.putExtra("coach_school", scptp.isEmpty() ? "" : scptp.get(0).getSchoolSCNName());
                                        startActivity(intent);
                                    }
                                });

                                // With no comments, the placeholder text stays visible and the
                                // comments container stays empty.
                                if (scpsc.size() != 0) {
                                    coach_particulars_comments_sfshow_text
                                            .setVisibility(View.GONE);// 若有评论，将“暂无学员评论”隐藏掉
                                    // 将多个后台返回回来的评论显示到页面上 增加到学员评论的布局容器中
                                    for (int i = 0; i < scpsc.size(); i++) {
                                        final M_SelectCoachParticularsStudentComments comment = scpsc
                                                .get(i);
                                        // Each comment gets its own inflated row, which is added
                                        // to the comments container at the end of the pass.
                                        View view = LayoutInflater.from(
                                                oThis).inflate(
                                                R.layout.coach_particulars_comment_item_list,
                                                null);
                                        // The field is repointed at this row's star container on
                                        // every pass, so the point rows below land in the current
                                        // comment's row.
                                        coach_particulars_xxshow = (LinearLayout) view
                                                .findViewById(R.id.coach_particulars_xxshow);// 评论单多样质显示
                                        // 首先需要从元素中取出 评论数组中
                                        // 进行遍历 批量加载（其中包括 评论等级）
                                        scpsct = scpsc
                                                .get(i);
                                        // scpsct is the same element as comment; its points list
                                        // drives the star rows.
                                        scpscp = scpsct
                                                .getPoints();
                                        // 如果这些数组不为0，就在“评论的_评分星级布局容器”中增加布局，将数据填入到现实的布局模块中
                                        if (scpscp.size() != 0) {
                                            // The star container is made visible only when the
                                            // comment has at least one point; otherwise it keeps
                                            // its layout visibility.
                                            coach_particulars_xxshow
                                                    .setVisibility(View.VISIBLE);
                                            for (int j = 0; j < scpscp.size(); j++) {
                                                M_SelectCoachParticularsStudentCommentsPoints pointmodel = scpscp
                                                        .get(j);
                                                View viewp = LayoutInflater.from(
                                                        oThis).inflate(
                                                        R.layout.coach_particulars_xxshow_item_list,
                                                        null);
                                                TextView coach_particulars_xxnameshow = (TextView) viewp
                                                        .findViewById(R.id.coach_particulars_xxnameshow);// 等级名称
                                                // The label is the point type name followed by a
                                                // full-width colon.
                                                coach_particulars_xxnameshow
                                                        .setText(pointmodel
                                                                .getSCPTypeName()
                                                                + "：");
                                                RatingBar coach_particulars_xxtaidu = (RatingBar) viewp
                                                        .findViewById(R.id.coach_particulars_xxtaidu);// 评星
                                                // The rating bar shows this point's value as stars.
                                                coach_particulars_xxtaidu
                                                        .setRating(pointmodel
                                                                .getSCPPoint());
                                                coach_particulars_xxshow
                                                        .addView(viewp);
                                            }
                                        }
										/*
										 *  加载完毕 评分星星
										 *   开始  评论人名称
										 *    和  评论时间
										 */
                                        TextView coach_particulars_comment_name_show = (TextView) view
                                                .findViewById(R.id.coach_particulars_comment_name_show);// 学员姓名
                                        coach_particulars_comment_name_show
                                                .setText(comment.getUserName());
                                        TextView coach_particulars_comment_time_show = (TextView) view
                                                .findViewById(R.id.coach_particulars_comment_time_show);// 评论时间
                                        String addTime = comment.getSCAddTime();
                                        addTime = addTime.replace("T", "　");// 日期与时间之间用空格分隔
                                        coach_particulars_comment_time_show
                                                .setText(addTime);
                                        TextView coach_particulars_comment_comment_show = (TextView) view
                                                .findViewById(R.id.coach_particulars_comment_comment_show);// 评论文字
                                        coach_particulars_comment_comment_show
                                                .setText(comment.getSCCInfo());
                                        ImageView coach_particulars_comment_ico_show = (ImageView) view
                                                .findViewById(R.id.coach_particulars_comment_ico_show);// 评论头像
                                        ImageLoader.getInstance().displayImage(
                                                comment.getUserImage(),
                                                coach_particulars_comment_ico_show);
                                        // Rows are appended in the order the server returned the
                                        // comments.
                                        coach_particulars_comments.addView(view);
                                    }
                                }
                                // The dialog is dismissed only after all comment rows have been
                                // added.
                                progressDialog.dismiss();
                            } else {
                                // "Msg" is cast to CharSequence, so it must arrive as a string for
                                // this toast.
                                Toast.makeText(context,
                                        (CharSequence) response.get("Msg"), 1000)
                                        .show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Reached when "Code" or "Response" is missing. The screen keeps its
                            // header data.
                            e.printStackTrace();
                            // Reuses the failure path with a null body, giving the same toast and
                            // dismissing the dialog.
                            onFailure(statusCode, headers, (String) null, e);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity is cached first because initUI reads its intent and initData uses it as the
        // request context.
        oThis = getActivity();
        mUser = Uhelpers.getUserInfo(oThis);
        View view = inflater.inflate(R.layout.coach_particulars, null);
        initUI(view);
        initData();
        return view;
    }
}
