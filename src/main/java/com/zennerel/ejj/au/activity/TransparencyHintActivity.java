/*
 * Shows a hint screen over a blurred background, with a fixed header title and a close icon that
 * finishes the activity.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

public class TransparencyHintActivity extends Activity {
	private TextView head_title_show,ath_ts_show;
	private ImageView ath_iv_gb;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Blurs whatever window lies behind this one, so the hint appears layered over the
		// previous screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.activity_transparency_hint);
		head_title_show=(TextView) findViewById(R.id.head_title_show);
		ath_ts_show=(TextView) findViewById(R.id.ath_ts_show);
		// The title is fixed here rather than taken from the intent.
		head_title_show.setText("驾考头条");
		ath_iv_gb=(ImageView) findViewById(R.id.ath_iv_gb);
		ath_iv_gb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
