/*
 * Shows the logged-in user's name and avatar, or a not-logged-in label and default image when no
 * user is stored, with two buttons that both open Examination2Activity. onCreateView reads "type"
 * from the host activity's intent, 0 when absent, and the stored user before initView, which
 * passes that type on unchanged in each button's intent.
 */
package com.zennerel.ejj.au.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.Examination2Activity;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AnswerBeforeWithinShow extends Fragment{
	
	
	private FragmentActivity oThis;
	
	private MUser mUser;
	
	private int type;
	
	public void initView(View v)
	{
		Button btn_left_onclick= (Button) v.findViewById(R.id.btn_left_onclick);
		Button btn_right_onclick= (Button) v.findViewById(R.id.btn_right_onclick);
		TextView abws_name_show= (TextView) v.findViewById(R.id.abws_name_show);
		TextView abws_ksjl_show= (TextView) v.findViewById(R.id.abws_ksjl_show);
		ImageView abws_img_head= (ImageView) v.findViewById(R.id.abws_img_head);
		
		// A null user is the logged-out case; no profile fields are read then.
		if (mUser!=null) {
			abws_name_show.setText(mUser.getUserName());
			ImageLoader.getInstance().displayImage(mUser.UserImage, abws_img_head);
		}else {
			abws_name_show.setText("未登录");
			abws_img_head.setImageDrawable(getResources().getDrawable(R.drawable.img_69));
		}
		
		btn_left_onclick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both buttons start the same activity with the same type, so they behave alike.
				Intent i= new Intent(oThis, Examination2Activity.class);
				i.putExtra("type", type);
				startActivity(i);
			}
		});
		btn_right_onclick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i= new Intent(oThis, Examination2Activity.class);
				i.putExtra("type", type);
				startActivity(i);
			}
		});
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		oThis= getActivity();
		
		type= oThis.getIntent().getIntExtra("type", 0);
		mUser=Uhelpers.getUserInfo(oThis);
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view= inflater.inflate(R.layout.answer_before_within_show, container, false);
		
		initView(view);
		
		return view;
	}

}
