/*
 * Shows the signed-in user's orders in a pull-to-refresh expandable list. onCreate loads the
 * stored user and sets up the header and the swipe layout. onResume does one of two things: it
 * sends a user with no stored info to LoginActivity and finishes, or it reads the "show_type"
 * extra and runs the same refresh path a swipe uses. That path asks EjjRestClientUsage for the
 * order list. setNSOrderList takes an adapter for the list and dismisses the progress dialog that
 * onResume created.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.adapter.MyProgressDialog;
import com.zennerel.ejj.au.adapter.NSOrderAdapter;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.Uhelpers;

public class MyIndentActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    private Activity oThis;
    private MUser mUser;
    public ExpandableListView expandable_listview;
    private TextView head_title_show;
    private LinearLayout left_head_back;

    public void back(View v) {
        finish();
    }

    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oThis = this;
        // Read only here, not on each resume; when it is null, onResume sends the user to log in
        // and finishes this activity.
        mUser = Uhelpers.getUserInfo(oThis);
        setContentView(R.layout.activity_my_indent);
        Common.systemBarTint(oThis);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        left_head_back = (LinearLayout) findViewById(R.id.left_head_back);
        left_head_back.setVisibility(View.VISIBLE);
        head_title_show = (TextView) findViewById(R.id.head_title_show);
        head_title_show.setText("我的订单");

        // 下啦刷新
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onRefresh() {
        // The request waits 500 ms and the spinner is stopped before it is sent, so a swipe shows
        // only a brief indicator instead of waiting for the reply. The order list is filtered by
        // whatever show_type onResume last read from the intent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
                new EjjRestClientUsage().ListNSOrder(mUser.getUserID(), show_type, oThis);
            }
        }, 500);
    }

    private String show_type;

    @Override
    protected void onResume() {
        super.onResume();
        if (mUser != null) {
            progressDialog = new MyProgressDialog(oThis, "检查中...", false);
            // Assigned before onRefresh is called, because the list request passes this value
            // along.
            show_type = this.getIntent().getStringExtra("show_type");
            onRefresh();
        } else {
            Toast.makeText(oThis, "请先登录", 100).show();
            Intent login_activity = new Intent(oThis, LoginActivity.class);
            startActivity(login_activity);
            finish();

        }
    }

    public MyProgressDialog progressDialog;

    /**
     * A null adapter leaves the list as it was, but the dialog is dismissed either way. This
     * relies on progressDialog having been created in onResume before this method runs.
     */
    public void setNSOrderList(NSOrderAdapter mlist) {
        if (mlist != null)
            expandable_listview.setAdapter(mlist);
        progressDialog.dismiss();
    }

}
