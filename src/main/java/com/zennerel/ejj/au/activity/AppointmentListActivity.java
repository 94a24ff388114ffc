/*
 * Lists appointments as a vertical column of folding cards inside a scroll view. onCreate loads
 * the stored user, tints the system bar and loads the layout. It then runs initExtra, initUI and
 * initData in that order, because initData adds cards to the container that initUI looks up.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennerel.ejj.au.R;
import com.ramotion.foldingcell.FoldingCell;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;

/**
 * @说明 预约单列表
 */
public class AppointmentListActivity extends Activity {

	private Activity oThis;
	private MUser mUser;
	/** 界面控件 **/
	private ScrollView al_sv_show;// 主 scrollview
	private LinearLayout al_ll_show;
	private LinearLayout al_ll_myddts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis = this;
		mUser = Uhelpers.getUserInfo(oThis);
		Common.systemBarTint(oThis);
		setContentView(R.layout.activity_appointment_list);
		initExtra();
		initUI();
		initData();
	}

	private void initExtra() {
	}

	private void initUI() {
		al_sv_show = (ScrollView) findViewById(R.id.al_sv_show);
		al_ll_show = (LinearLayout) findViewById(R.id.al_ll_show);
		al_ll_myddts = (LinearLayout) findViewById(R.id.al_ll_myddts);
	}

	private void initData() {
		// Adds ten cards inflated from the same item layout; nothing in them is filled from data.
		for(int i=0;i<10;i++){
			// With a null parent, the item root's layout params are ignored, and the LinearLayout
			// applies its defaults when addView attaches it.
			View view=LayoutInflater.from(oThis).inflate(R.layout.appointment_list_item, null);
			
			FoldingCell fc=(FoldingCell) view.findViewById(R.id.folding_cell);
			fc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each listener captures its own cell, so a tap flips only that card between
					// folded and unfolded.
					fc.toggle(false);
				}
			});
			al_ll_show.addView(view);
		}
	};
}
