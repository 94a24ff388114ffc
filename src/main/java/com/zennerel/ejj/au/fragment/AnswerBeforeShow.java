/*
 * Hosts AnswerBeforeWithinShow in the R.id.content container under a header titled from
 * answer_before_head_title, with its back area made visible; back closes the activity. The
 * fragment reads its "type" extra from this activity's intent, so whatever starts this screen must
 * supply it.
 */
package com.zennerel.ejj.au.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

public class AnswerBeforeShow extends FragmentActivity{
	
	private FragmentManager fm;
	
	private TextView head_title;
	
	private LinearLayout left_show_back;
	
	public void back(View v)
	{
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news);
		
		head_title= (TextView) findViewById(R.id.head_title);
		left_show_back= (LinearLayout) findViewById(R.id.left_show_back);
		
		head_title.setText(R.string.answer_before_head_title);
		
		left_show_back.setVisibility(View.VISIBLE);
		
		fm= getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.content, new AnswerBeforeWithinShow()).commit();
	}
}
