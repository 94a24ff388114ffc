/*
 * Wraps each remote call of the app in a method that builds loopj RequestParams, sends them with
 * EjjRestClient to one .ashx endpoint, and reacts to the JSON reply in the UI of the calling
 * Context. Every reply is read by its integer "Code": 0 means success, 999 means the login session
 * has lapsed (stored user info is cleared, LoginActivity is started and MyApplication.exit()
 * runs), and other codes usually show the server's "Msg" in a toast. Most methods create a
 * progress dialog first and dismiss it in every callback branch. Many callbacks cast the Context
 * to Activity or MyIndentActivity, so callers must pass a matching Activity.
 */
package com.zennerel.ejj.au.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.LoginActivity;
import com.zennerel.ejj.au.activity.MainActivity;
import com.zennerel.ejj.au.activity.MyApplication;
import com.zennerel.ejj.au.activity.MyIndentActivity;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.adapter.NSOrderAdapter;
import com.zennerel.ejj.au.model.MNSOrder;
import com.zennerel.ejj.au.model.M_GetOPNSOrderUser;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the current progress dialog, so one instance can serve calls made one
 * after another.
 */
public class EjjRestClientUsage {
    /**
     * Shared by all methods: each one that shows progress stores its new dialog here, and its
     * callbacks dismiss whatever this field holds when the reply arrives, so only one
     * dialog-backed request per instance should be pending at a time.
     */
    public MyProgressDialog progressDialog;

    //登录帐号
    public void UserLogin(String LoginName, String LoginPwd, final Context context) throws JSONException {
        // Logs in with name and password, also sending the device token and the fixed device type
        // "AU" so the server can tie the session to this device.
        progressDialog = new MyProgressDialog(context, "检查中...", false);
        RequestParams params = new RequestParams();
        params.put("LoginName", LoginName);
        params.put("LoginPwd", LoginPwd);
        // The token is read from the MyApplication singleton each time it is used, and the same
        // getter feeds the two debug prints below.
        params.put("dToken", MyApplication.getInstance().getToKey());//设备编号
        params.put("tType", "AU");//设备类型
        System.out.println("获取tsKeyZ：" + MyApplication.getInstance().getToKey());
        System.out.println("LoginName:" + LoginName + "," + "dToken:" + MyApplication.getInstance().getToKey());
        // POSTs the form to yxc_Login.ashx; the callbacks run later on the handler's thread, after
        // this method has returned.
        EjjRestClient.post("yxc_Login.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A network or parse failure still dismisses the dialog so the screen is not left
                // blocked.
                progressDialog.dismiss();
                Toast.makeText(context, "登录失败!", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("帐号信息：" + response);
                try {
                    // Code 0: the "Response" object is saved as a string through Uhelpers, then
                    // MainActivity is opened and the login Activity is finished, which requires
                    // the context to be an Activity.
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        Uhelpers.setUserInfo(context, jMsg);
                        progressDialog.dismiss();
                        Toast.makeText(context, "欢迎登录", 1000).show();
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).finish();
                    } else if (response.get("Code").equals(999)) {
                        // Code 999 on login is treated the same as an expired session elsewhere:
                        // stored user info is cleared with null before the login screen is
                        // restarted.
                        progressDialog.dismiss();
                        Uhelpers.setUserInfo(context, null);
                        Toast.makeText(context, "账号登录授权已过期,请重新登录.", 100).show();
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                        MyApplication.exit();
                    }else if (response.get("Code").equals(1)){
                        // Code 1 is the server's wrong-name-or-password answer and gets a fixed
                        // message instead of the server "Msg".
                        progressDialog.dismiss();
                        Toast.makeText(context, "帐号或者密码错误", 1000).show();
                    }else {
                        progressDialog.dismiss();
                        // Any other code shows the server's "Msg" value, cast to CharSequence, so
                        // the server must send it as a string.
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void MUserReg(String LoginName, String LoginPwd, final Context context, Activity activity) throws JSONException {
        // Registers a new account and, like login, stores the returned "Response" as the saved
        // user info when Code is 0.
        progressDialog = new MyProgressDialog(context, "正在注册", false);
        RequestParams params = new RequestParams();
        params.put("LoginName", LoginName);
        params.put("LoginPwd", LoginPwd);
        EjjRestClient.post("MUserReg.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                Toast.makeText(context, "注册失败!", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("注册帐号信息：" + response);
                try {
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        Uhelpers.setUserInfo(context, jMsg);
                        // After a successful registration the code calls MyApplication.exit(), so
                        // the user has to start again and log in rather than go straight to
                        // MainActivity.
                        progressDialog.dismiss();
                        Toast.makeText(context, "注册成功", 1000).show();
                        // 退出程序重新登录
                        MyApplication.exit();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //退出账号
    public void ExitUser(String userid, String Session, final Context context) throws JSONException {
        // Logs out without a progress dialog; every outcome (network failure, any Code, or a JSON
        // error) clears stored user info and returns to LoginActivity, so the user is logged out
        // locally even when the server call fails.
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        params.put("Session", Session);
        EjjRestClient.get("exituser.ashx", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Local logout does not wait for the server: user info is cleared here even though
                // the request failed.
                Uhelpers.setUserInfo(context, null);
                // On this path SysExitUtil exit runs before LoginActivity is started, whereas the
                // success paths start and finish first and call it last.
                SysExitUtil.getInstance().exit();
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                ((Activity) context).startActivity(intent);
                ((Activity) context).finish();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("退出帐号返回信息：" + response);
                try {
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        // Code 0 clears the saved account, opens the login screen, finishes this
                        // Activity, then calls SysExitUtil exit.
                        Uhelpers.setUserInfo(context, null);//清空保存帐号信息
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).finish();
                        SysExitUtil.getInstance().exit();
                    } else {
                        // A non-zero Code still logs out locally after showing the server's
                        // message.
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                        Uhelpers.setUserInfo(context, null);
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).finish();
                        SysExitUtil.getInstance().exit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is handled like a logout too, so a broken server answer
                    // cannot leave the user signed in.
                    Uhelpers.setUserInfo(context, null);
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).finish();
                    SysExitUtil.getInstance().exit();
                }
            }
        });
    }

    //我的进度  修改进度 （已预约）
    public void upUserProcess(String UserID, String upid, String CourseScore, String Session, final Context context) throws JSONException {
        // Updates the user's progress record upid with a score, authenticated by Session; on Code
        // 0 the calling Activity is finished so the user goes back to the previous screen.
        progressDialog = new MyProgressDialog(context, "请稍等", false);
        RequestParams params = new RequestParams();
        params.put("UserID", UserID);
        params.put("upid", upid);//考试ID
        params.put("CourseScore", CourseScore);//分数
        params.put("Session", Session);//登录授权号
        System.out.println("upUserProcess upid" + upid);
        System.out.println("upUserProcess CourseScore" + CourseScore);
        // Sent as a GET, so all four values travel in the query string.
        EjjRestClient.get("yxc_upUserProcess.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                Toast.makeText(context, "失败，请检查网络", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("我的进度 修改返回信息：" + response);
                try {
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        // Success closes the dialog, shows a short confirmation and ends the
                        // screen; the "Response" value is read but nothing else is done with it.
                        progressDialog.dismiss();
                        Toast.makeText(context, "成功!", 1000).show();
                        ((Activity) context).finish();
                    } else if (response.get("Code").equals(999)) {
                        // Code 999 means the Session is no longer valid: clear user info, open
                        // LoginActivity and call MyApplication.exit().
                        progressDialog.dismiss();
                        Uhelpers.setUserInfo(context, null);
                        Toast.makeText(context, "账号登录授权已过期,请重新登录.", 100).show();
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                        MyApplication.exit();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取我的订单列表
    public void ListNSOrder(String UserID, final String TypeID, final Context context) {
        // Fetches the user's orders of one type and hands a NSOrderAdapter, or null, to the
        // calling MyIndentActivity; TypeID is final because the adapter also receives it.
        RequestParams params = new RequestParams();
        params.put("UserID", UserID);//会员编号
        params.put("TypeID", TypeID);//订单类型
        System.out.println("TypeId" + TypeID);
        EjjRestClient.get("ListNSOrder.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(context, "获取失败!", 1000).show();
                ((MyIndentActivity) context).setNSOrderList(null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                int success;
                // Stays null unless parsing succeeds, and that null decides which placeholder view
                // is shown below.
                List<MNSOrder> list = null;
                try {
                    // getInt and getString throw JSONException when "Code", "Msg" or "Response" is
                    // missing, so any missing key sends control to the catch block.
                    success = response.getInt("Code");
                    response.getString("Msg");
                    list = JSON.parseArray
                            (response.getString("Response"),
                                    MNSOrder.class);
                    System.out.println("我的订单列表：" + JSON.parseArray(response.getString("Response")));
                } catch (JSONException e) {
                    // 2 is only a non-zero marker: it sends the flow to the setNSOrderList(null)
                    // branch below, the same as a server error code.
                    success = 2;
                    e.toString();
                }
                // Both views are looked up on the calling Activity's layout, so this handler only
                // works while MyIndentActivity's content view is in place.
                SwipeRefreshLayout swipe_container = (SwipeRefreshLayout) ((Activity) context).findViewById(R.id.swipe_container);
                LinearLayout ami_tv_myddts = (LinearLayout) ((Activity) context).findViewById(R.id.ami_tv_myddts);
                // A null list (parse error or missing key) shows the "no orders" hint; otherwise
                // the swipe list is shown, and neither view is hidden again here.
                if (list == null) {
                    ami_tv_myddts.setVisibility(View.VISIBLE);//没有获取到订单
                } else {
                    swipe_container.setVisibility(View.VISIBLE);
                }
                // The adapter is built only when Code is 0; for example Code 1 with a valid array
                // still passes null, so the list shows no orders.
                if (success == 0) {
                    // 将订单显示到界面
                    ((MyIndentActivity) context).setNSOrderList(new NSOrderAdapter(context, list, TypeID));
                } else {
                    ((MyIndentActivity) context).setNSOrderList(null);
                }
            }
        });
    }

    //订单评论
    public void OPNSOrderUserPL(String OrderId, String OPInfo, String MarkInfo, String anonymityEvaluate, String Session, final Context context) throws JSONException {
        // Drops the last character of MarkInfo, which per the format "id,score#id,score#" is the
        // trailing '#'; for example "3,5#4,4#" becomes "3,5#4,4". MarkInfo must not be empty,
        // because substring(0, -1) would throw.
        String s = MarkInfo.substring(0, MarkInfo.length() - 1);
        progressDialog = new MyProgressDialog(context, "上传评论中...", false);
        RequestParams params = new RequestParams();
        params.put("OrderId", OrderId);//订单编号
        // OPNSOrderUser.ashx handles both order actions; OPType 1 marks this request as a review,
        // and 0 is used for cancelling.
        params.put("OPType", 1);//1
        params.put("OPInfo", OPInfo);//评论信息
        params.put("MarkInfo", s);//评论项 打分项编号,分数#打分项编号,分数#
        params.put("Is_anonymous", anonymityEvaluate);//是否匿名0实名，1匿名 （非必填 默认实名）
        params.put("Session", Session);//授权号

        System.out.println("OrderId" + OrderId);
        System.out.println("OPInfo" + OPInfo);
        System.out.println("MarkInfo" + s);
        // The review text and marks are sent as GET query parameters.
        EjjRestClient.get("OPNSOrderUser.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                Toast.makeText(context, "评论失败，请检查网络", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("评论返回信息：" + response);
                try {
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        progressDialog.dismiss();
                        // On success the server's own "Msg" is shown and the review screen is
                        // finished.
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                        ((Activity) context).finish();
                    } else if (response.get("Code").equals(999)) {
                        progressDialog.dismiss();
                        Uhelpers.setUserInfo(context, null);
                        Toast.makeText(context, "账号登录授权已过期,请重新登录.", 100).show();
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                        MyApplication.exit();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //订单取消
    public void OPNSOrderUserQX(String OrderId, String Session, final Context context) throws JSONException {
        // Cancels an order through the same endpoint as reviews, with OPType 0 and no review
        // fields.
        progressDialog = new MyProgressDialog(context, "取消订单中...", false);
        RequestParams params = new RequestParams();
        params.put("OrderId", OrderId);//订单编号
        params.put("OPType", 0);//0
        params.put("Session", Session);//授权号
        EjjRestClient.get("OPNSOrderUser.ashx", params, new EjjJsonHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                Toast.makeText(context, "取消订单失败，请检查网络！", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("取消订单返回信息：" + response);
                try {
                    if (response.get("Code").equals(0)) {
                        String jMsg = response.get("Response").toString();
                        progressDialog.dismiss();
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                        ((Activity) context).finish();
                    } else if (response.get("Code").equals(999)) {
                        progressDialog.dismiss();
                        Uhelpers.setUserInfo(context, null);
                        Toast.makeText(context, "账号登录授权已过期,请重新登录.", 100).show();
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                        MyApplication.exit();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    // Only this method also dismisses the dialog when the reply cannot be read, so
                    // a malformed reply does not leave it showing.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    //获取订单 评论项
    public void GetOPNSOrderUser(String OrderId, final Context context) {
        // Loads the scoring items for an order and adds one row per item to the amip_ll_plx_show
        // container of the calling Activity.
        RequestParams params = new RequestParams();
        params.put("OrderId", OrderId);//订单编号
        EjjRestClient.get("GetOPNSOrderUser.ashx", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(context, "请检查网络！", 1000).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                int success;
                List<M_GetOPNSOrderUser> list = null;
                try {
                    // On any JSONException the list stays null and the 2 marker makes the switch
                    // below do nothing.
                    success = response.getInt("Code");
                    response.getString("Msg");
                    list = JSON.parseArray
                            (response.getString("Response"),
                                    M_GetOPNSOrderUser.class);
                    System.out.println("获取评论项：" + JSON.parseArray(response.getString("Response")));
                } catch (JSONException e) {
                    success = 2;
                    e.toString();
                }
                // Only Code 0 builds rows; every other code, including the parse-error marker,
                // leaves the container unchanged.
                switch (success) {
                    case 0:
                        LinearLayout amip_ll_plx_show = (LinearLayout) ((Activity) context).findViewById(R.id.amip_ll_plx_show);
                        // Rows are appended to what the container already holds, so calling this
                        // twice on the same screen adds the items twice.
                        for (int i = 0; i < list.size(); i++) {
                            M_GetOPNSOrderUser m = list.get(i);
                            // Inflated without a parent; the view is attached by the addView call
                            // at the end of each loop.
                            View view = LayoutInflater.from(context).inflate(R.layout.hqpl_plx_item, null);
                            TextView plx_name = (TextView) view.findViewById(R.id.plx_name);
                            plx_name.setText(m.getSCPTypeName());
                            RatingBar plx_dj = (RatingBar) view.findViewById(R.id.plx_dj);
                            // The RatingBar is tagged with its item's SCPTypeID, tying each score
                            // to the scoring item it belongs to.
                            plx_dj.setTag(m.getSCPTypeID());
                            amip_ll_plx_show.addView(view);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests a page of coaches filtered by type and sorted by the given field and direction; all
     * values are sent as strings.
     */
    public void ListCoach(String UserID, String CoachType, String OrderFild, String OrderType, String nowPage, final Context context) throws JSONException {
        RequestParams params = new RequestParams();
        params.put("UserID", UserID);
        params.put("CoachType", CoachType);
        params.put("OrderFild", OrderFild);
        params.put("OrderType", OrderType);
        params.put("nowPage", nowPage);
        EjjRestClient.get("ListCoach.ashx", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(context, "err", 1000).show();
            }

            //返回成功
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                System.out.println("教练列表信息：" + response);
                try {
                    // On Code 0 the "Response" array is only read; a non-zero Code shows the
                    // server's "Msg".
                    if (response.get("Code").equals(0)) {
                        response.getJSONArray("Response");
                    } else {
                        Toast.makeText(context, (CharSequence) response.get("Msg"), 1000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
