/*
 * Shows a driving-test guide screen for one of two subjects, chosen by the "eType" intent extra
 * ("K2" or "K3"). Each tapped tile opens a bundled HTML page in WebViewActivity. onCreate loads
 * the stored user and the extra before initUI runs. initUI binds the views, attaches the listener
 * fields, and uses eType to reveal the matching section and wire the header's right button. For K2
 * that button opens KerMapActivity; for K3 it calls callCoach, which fetches the coach record over
 * HTTP and offers to phone the coach's login name, and a signed-out user is sent to LoginActivity
 * in both cases.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_ShowCoachParticulars;
import com.zennerel.ejj.au.net.EjjRestClient;
import com.zennerel.ejj.au.net.Uhelpers;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener fields further down are instance initialisers, so they are built before onCreate
 * runs and are already non-null when initUI attaches them.
 */
public class KM23IntroActivity extends Activity {

    /**
     * Reference to this activity kept for the anonymous listeners and the HTTP callback, where a
     * bare this would name the inner object instead of the activity.
     */
    private Activity oThis;
    /**
     * Signed-in user, read once in onCreate; null means nobody is logged in. Both header handlers
     * test it, and callCoach reads from it directly, so callCoach must only run after that test
     * has passed.
     */
    private MUser mUser;
    /**
     * Coach details parsed from the last code-0 reply in callCoach; null until such a reply has
     * arrived.
     */
    private M_ShowCoachParticulars scp;
    // 引导页面
    private LinearLayout akm23_ll_km3, akm23_ll_km2, akm23_ll_kqzb,
            akm23_ll_hgbz, akm23_ll_jyjq, akm23_ll_ksmj;
    /**
     * Tiles for K2-only topics; each listener opens one fixed asset page and does not look at
     * eType.
     */
    private LinearLayout akm2_aqd, akm2_dhkg, akm2_fxp, akm2_lhq, akm2_jstb,
            akm2_zdtb, akm2_zczd, akm2_zytz, akm2_hsj, akm2_zsd;

    private LinearLayout akm3_cjpd, akm3_dwck, akm3_dg, akm3_zx, akm3_zsd;

    private LinearLayout left_head_back, right_head_text;
    private TextView right_head_but_text, head_title_show;

    /**
     * Read from the intent once and compared by exact string. A value other than "K2" or "K3"
     * matches no case, so no section is revealed, the header button gets no listener, and the
     * shared tiles do nothing.
     */
    private String eType; // 科目类型（K2 / K3）

    /**
     * Prefix joined with a relative name such as km23/km2_kqzb.html to form the address of a page
     * packaged in the app's assets; every page this screen opens is built this way.
     */
    private static String DB_PATH = "file:///android_asset/";

    /**
     * Public with a single View parameter, so a layout can name it as an onClick handler; it
     * closes only this screen.
     */
    public void back(View view) {
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_km23_yindaoye);
        // oThis is set first because the calls on the next lines receive it as their context.
        oThis = this;
        Common.systemBarTint(oThis);
        mUser = Uhelpers.getUserInfo(oThis);
        // eType has to be read before initUI, whose switch branches on it.
        eType = this.getIntent().getStringExtra("eType");
        initUI();
        MyApplication.addActivity(oThis);
    }

    /**
     * Finds the views, attaches the listeners, then picks the visible section and header action
     * from eType. The switch must stay last because it uses head_title_show, right_head_but_text
     * and right_head_text found above it.
     */
    private void initUI() {
        this.left_head_back = (LinearLayout) this.findViewById(R.id.left_head_back);
        this.right_head_text = (LinearLayout) this.findViewById(R.id.right_head_text);// 右上角

        this.akm23_ll_km2 = (LinearLayout) this.findViewById(R.id.akm23_ll_km2);
        this.akm23_ll_km3 = (LinearLayout) this.findViewById(R.id.akm23_ll_km3);
        // 科目二和科目三都可以访问的页面
        this.akm23_ll_kqzb = (LinearLayout) this.findViewById(R.id.akm23_ll_kqzb);
        this.akm23_ll_hgbz = (LinearLayout) this.findViewById(R.id.akm23_ll_hgbz);
        this.akm23_ll_jyjq = (LinearLayout) this.findViewById(R.id.akm23_ll_jyjq);
        this.akm23_ll_ksmj = (LinearLayout) this.findViewById(R.id.akm23_ll_ksmj);

        // These four tiles are shared by both subjects; their listeners check eType again at click
        // time to choose the K2 or K3 variant of each page.
        akm23_ll_kqzb.setOnClickListener(onclick_kqzb);
        akm23_ll_hgbz.setOnClickListener(onclick_hgbz);
        akm23_ll_jyjq.setOnClickListener(onclick_jyjq);
        akm23_ll_ksmj.setOnClickListener(onclick_ksmj);

        this.akm2_aqd = (LinearLayout) this.findViewById(R.id.akm2_aqd);// 安全带
        this.akm2_dhkg = (LinearLayout) this.findViewById(R.id.akm2_dhkg);// 点火开关
        this.akm2_fxp = (LinearLayout) this.findViewById(R.id.akm2_fxp);// 方向盘
        this.akm2_lhq = (LinearLayout) this.findViewById(R.id.akm2_lhq);// 离合器
        this.akm2_jstb = (LinearLayout) this.findViewById(R.id.akm2_jstb);// 加速踏板
        this.akm2_zdtb = (LinearLayout) this.findViewById(R.id.akm2_zdtb);// 制动踏板
        this.akm2_zczd = (LinearLayout) this.findViewById(R.id.akm2_zczd);// 驻车制动
        this.akm2_zytz = (LinearLayout) this.findViewById(R.id.akm2_zytz);// 座椅调整
        this.akm2_hsj = (LinearLayout) this.findViewById(R.id.akm2_hsj);// 后视镜
        this.akm2_zsd = (LinearLayout) this.findViewById(R.id.akm2_zsd);// 指示灯

        this.akm3_cjpd = (LinearLayout) this.findViewById(R.id.akm3_cjpd);
        this.akm3_dwck = (LinearLayout) this.findViewById(R.id.akm3_dwck);
        this.akm3_dg = (LinearLayout) this.findViewById(R.id.akm3_dg);
        this.akm3_zx = (LinearLayout) this.findViewById(R.id.akm3_zx);
        this.akm3_zsd = (LinearLayout) this.findViewById(R.id.akm3_zsd);

        akm2_aqd.setOnClickListener(onclick_aqd);
        akm2_dhkg.setOnClickListener(onclick_dhkg);
        akm2_fxp.setOnClickListener(onclick_fxp);
        akm2_lhq.setOnClickListener(onclick_lhq);
        akm2_jstb.setOnClickListener(onclick_jstb);
        akm2_zdtb.setOnClickListener(onclick_zdtb);
        akm2_zczd.setOnClickListener(onclick_zczd);
        akm2_zytz.setOnClickListener(onclick_zytz);
        akm2_hsj.setOnClickListener(onclick_hsj);
        akm2_zsd.setOnClickListener(onclick_zsd);

        akm3_cjpd.setOnClickListener(onclick_cjpd);
        akm3_dwck.setOnClickListener(onclick_dwck);
        akm3_dg.setOnClickListener(onclick_dg);
        akm3_zx.setOnClickListener(onclick_zx);
        // akm3_zsd gets onclick_zsd, the same listener instance as akm2_zsd, so both tiles open
        // the same page.
        akm3_zsd.setOnClickListener(onclick_zsd);

        this.right_head_but_text = (TextView) this.findViewById(R.id.right_head_but_text);// 右上角文本
        this.head_title_show = (TextView) this.findViewById(R.id.head_title_show);// 标题
        // The back and right header containers are shown for both subjects; only the right one's
        // text and listener differ per case.
        left_head_back.setVisibility(View.VISIBLE);
        right_head_text.setVisibility(View.VISIBLE);

        switch (eType) {
            case "K2":
                this.head_title_show.setText("科目二");// 标题
                right_head_but_text.setText("约车");
                akm23_ll_km2.setVisibility(View.VISIBLE);
                // In K2 the right header button books a car: a signed-in user goes straight to
                // KerMapActivity.
                right_head_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // With no stored user, the handler shows a login prompt, starts
                        // LoginActivity, and then calls MyApplication.exit, in that order.
                        if (mUser == null) {
                            Intent intent = new Intent();
                            Toast.makeText(oThis, "请先登录", 100).show();
                            intent.setClass(oThis, LoginActivity.class);
                            startActivity(intent);
                            MyApplication.exit();
                        } else {
                            Intent intent = new Intent(oThis, KerMapActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "K3":
                this.head_title_show.setText("科目三");// 标题
                right_head_but_text.setText("联系教练");
                akm23_ll_km3.setVisibility(View.VISIBLE);

                // In K3 the same button contacts the coach, behind the same login check, so
                // callCoach only runs with a non-null mUser.
                right_head_text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mUser == null) {
                            Intent intent = new Intent();
                            Toast.makeText(oThis, "请先登录", 100).show();
                            intent.setClass(oThis, LoginActivity.class);
                            startActivity(intent);
                            MyApplication.exit();
                        } else {
                            callCoach();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Phone number shown in the confirmation dialog. It is kept as a field because the dialog's
     * positive button reads it later, when the user taps it.
     */
    private String coachPhone = "";

    /**
     * 获取教练信息并询问是否拨打教练电话
     */
    private void callCoach() {
        // Sends the user's CoachTwoID and Session as request parameters to yxc_ShowCoach.ashx; the
        // reply arrives asynchronously in one of the two handlers below.
        RequestParams params = new RequestParams();
        params.put("CoachID", mUser.getCoachTwoID());
        params.put("Session", mUser.getSession());
        EjjRestClient.get("yxc_ShowCoach.ashx", params,
                new JsonHttpResponseHandler() {
                    // On this failure path, after the base handler runs, the only effect is a
                    // toast asking the user to check the network.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                        super.onFailure(statusCode, headers, responseString, throwable);
                        Toast.makeText(oThis, "获取失败，请检查网络。", 1000).show();
                    }

                    // The reply is handled by its Code field: 0 is success, 999 is an expired
                    // session, and any other value shows the server's Msg text.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        System.out.println("教练详情信息：" + json);

                        try {
                            // equals compares against the Integer 0, so Code must come back as a
                            // JSON number for this branch to match; a string "0" falls through to
                            // the final else.
                            if (json.get("Code").equals(0)) {
                                // The Response object is turned back into a JSON string and bound
                                // to M_ShowCoachParticulars with fastjson, and the coach's login
                                // name is then used as the phone number.
                                scp = JSON.parseObject(json.getJSONObject("Response").toString(), M_ShowCoachParticulars.class);
                                coachPhone = scp.getCoachInfo().getLoginName();

                                // A null or empty login name leaves nothing to dial, so the user
                                // gets a re-login toast instead of the dialog.
                                if (coachPhone != null && !coachPhone.isEmpty()) {
                                    // 设置对话框
                                    new AlertDialog.Builder(oThis)
                                            .setTitle("科目三")
                                            .setMessage("是否拨打电话 " + coachPhone + "？")
                                            .setPositiveButton("拨打",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // ACTION_CALL places the call at once instead of
                                                            // opening the dialer, which Android allows only when
                                                            // the app holds the CALL_PHONE permission.
                                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + coachPhone));
                                                            startActivity(intent);
                                                        }
                                                    })
                                            .setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Cancel only dismisses the dialog; coachPhone keeps
                                                            // its value until the next successful fetch
                                                            // overwrites it.
                                                            dialog.cancel();
                                                        }
                                                    }).create().show();
                                } else {
                                    Toast.makeText(oThis, "出现异常，请重新登录。", 1000)
                                            .show();
                                }

                            } else if (json.get("Code").equals(999)) {
                                // Passing null clears the stored user before leaving; the mUser
                                // field of this screen keeps its old value.
                                Uhelpers.setUserInfo(oThis, null);// 清除登录用户信息
                                Toast.makeText(oThis, "账号登录授权已过期,请重新登录.", 100).show();
                                Intent intent = new Intent();
                                intent.setClass(oThis, LoginActivity.class);
                                startActivity(intent);
                                MyApplication.exit();
                            } else {
                                // For any code other than 0 or 999, the server's Msg text is shown
                                // as given.
                                Toast.makeText(oThis, (CharSequence) json.get("Msg"), 1000).show();
                            }
                        } catch (JSONException e) {
                            // json.get throws JSONException when Code or Msg is absent, so such a
                            // reply only prints a stack trace and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 科目二、科目三共用按钮监听器
     */
    // 1.备考必读
    View.OnClickListener onclick_kqzb = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Same title for both subjects but different assets: K2 opens km23/km2_kqzb.html and
            // K3 opens km23/km3_kqzb.html; any other eType starts nothing.
            switch (eType) {
                case "K2":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km2_kqzb.html");
                    intent.putExtra("head_title", "备考必读");
                    startActivity(intent);
                    break;
                case "K3":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km3_kqzb.html");
                    intent.putExtra("head_title", "备考必读");
                    startActivity(intent);
                    break;
            }
        }
    };
    // 2.百分标准
    View.OnClickListener onclick_hgbz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Same pattern as onclick_kqzb, choosing km2_hgbz.html or km3_hgbz.html by eType.
            switch (eType) {
                case "K2":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km2_hgbz.html");
                    intent.putExtra("head_title", "百分标准");
                    startActivity(intent);
                    break;
                case "K3":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km3_hgbz.html");
                    intent.putExtra("head_title", "百分标准");
                    startActivity(intent);
                    break;
            }
        }
    };

    // 3.经验分享
    View.OnClickListener onclick_jyjq = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            // Same pattern again, choosing km2_jyjq.html or km3_jyjq.html.
            switch (eType) {
                case "K2":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km2_jyjq.html");
                    intent.putExtra("head_title", "经验分享");
                    startActivity(intent);
                    break;
                case "K3":
                    intent.setClass(oThis, WebViewActivity.class);
                    intent.putExtra("Url", DB_PATH + "km23/km3_jyjq.html");
                    intent.putExtra("head_title", "经验分享");
                    startActivity(intent);
                    break;
            }
        }
    };
    // 4.考试秘籍
    View.OnClickListener onclick_ksmj = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This tile opens no page; tapping it only shows a toast.
            Toast.makeText(oThis, "秘籍正在紧张整理中,敬请期待...", 1000).show();
        }
    };

    /**
     * 科目二部分按钮监听
     */
    // 1.安全带
    View.OnClickListener onclick_aqd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // From here on, each topic listener ignores eType and opens one fixed zs_ page,
            // passing its address as the "Url" extra and the header text as "head_title".
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_aqd.html");
            intent.putExtra("head_title", "安全带");
            startActivity(intent);
        }
    };

    // 2.点火开关
    View.OnClickListener onclick_dhkg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_dhkg.html");
            intent.putExtra("head_title", "点火开关");
            startActivity(intent);
        }
    };

    // 3.方向盘
    View.OnClickListener onclick_fxp = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_fxp.html");
            intent.putExtra("head_title", "方向盘");
            startActivity(intent);

        }
    };
    // 4.离合器
    View.OnClickListener onclick_lhq = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_lhq.html");
            intent.putExtra("head_title", "离合器");
            startActivity(intent);
        }
    };

    // 5.加速踏板
    View.OnClickListener onclick_jstb = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_jstb.html");
            intent.putExtra("head_title", "加速踏板");
            startActivity(intent);

        }
    };
    // 6.制动踏板
    View.OnClickListener onclick_zdtb = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_zdtb.html");
            intent.putExtra("head_title", "制动踏板");
            startActivity(intent);

        }
    };
    // 7.驻车制动
    View.OnClickListener onclick_zczd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_zczd.html");
            intent.putExtra("head_title", "驻车制动");
            startActivity(intent);
        }
    };

    // 8.座椅调整
    View.OnClickListener onclick_zytz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_zytz.html");
            intent.putExtra("head_title", "座椅调整");
            startActivity(intent);
        }
    };
    // 9.后视镜
    View.OnClickListener onclick_hsj = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_hsj.html");
            intent.putExtra("head_title", "后视镜");
            startActivity(intent);
        }
    };

    // 10.指示灯
    View.OnClickListener onclick_zsd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            // This listener serves both akm2_zsd and akm3_zsd, so changing the page or title here
            // changes it for both subjects.
            intent.putExtra("Url", DB_PATH + "km23/zs_zsd.html");
            intent.putExtra("head_title", "指示灯");
            startActivity(intent);
        }
    };

    /**
     * 科目三部分按钮监听器
     */
    // 11.车距判断
    View.OnClickListener onclick_cjpd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_cjpd.html");
            intent.putExtra("head_title", "车距判断");
            startActivity(intent);
        }
    };
    // 12.挡位操控
    View.OnClickListener onclick_dwck = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_dwcz.html");
            intent.putExtra("head_title", "挡位操控");
            startActivity(intent);
        }
    };
    // 13.灯光
    View.OnClickListener onclick_dg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_dg.html");
            intent.putExtra("head_title", "灯光");
            startActivity(intent);
        }
    };
    // 14.直行
    View.OnClickListener onclick_zx = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like every listener here, it builds a fresh Intent on each tap, so no extras carry
            // over between taps.
            Intent intent = new Intent();
            intent.setClass(oThis, WebViewActivity.class);
            intent.putExtra("Url", DB_PATH + "km23/zs_zx.html");
            intent.putExtra("head_title", "直行");
            startActivity(intent);
        }
    };

}
