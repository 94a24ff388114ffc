/*
 * Shows a confirmation screen for signing up with a coach: the user's profile, the chosen coach,
 * exam type and fee, plus pickers for insurance and a red packet. onCreateView loads the logged-in
 * user, then initUI reads the host activity's intent extras, fills the views and turns the coach's
 * insurance and red-packet lists into comma-joined strings in bx and hb. AlertDialogShow lists
 * those strings by name, stores the picked id and amount, and recomputes the payable total from
 * the coach fee. The confirm button prints the collected ids.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_SelectCoachParticulars;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsInsuranceType;
import com.zennerel.ejj.au.model.M_SelectCoachParticularsRedTicket;
import com.zennerel.ejj.au.net.Uhelpers;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

public class AffirmApplyFrament extends Fragment {
	
	
	/**
	 * Host activity, set in onCreateView before initUI runs; used for intent extras, dialogs and
	 * toasts.
	 */
	private Activity oThis;
	
	 private MUser mUser;
	
	 private M_SelectCoachParticulars coach;
	
	//个人基本信息
	 
	 
	 private TextView affirm_apply_self_name,
	                  affirm_apply_self_age,
	                  affirm_apply_self_phone,
	                  affirm_apply_self_location;
	 
	 private ImageView affirm_apply_self_ico,affirm_apply_self_sex_ico;
	 
	 
	 //申请教练信息
	 
	 private TextView affirm_apply_coahc_type,affirm_apply_coahc_name,affirm_apply_coahc_money,affirm_apply_coahc_school_name,affirm_apply_insurance,now_acknowledge_true_money,affirm_apply_red_packet;
	 
	 /**
	  * bx_id and hb_id start empty and stay so until the user picks an insurance or red packet in
	  * AlertDialogShow.
	  */
	 private String coach_id,bx_id= "",hb_id= "",coach_name,coach_school;
	 
	 /**
	  * money is the coach fee from value[6]; bx_money and hb_money hold the last picked insurance
	  * fee and red-packet amount, and are 0 until a pick.
	  */
	 private double money,bx_money,hb_money;
	 
	 //获取选择信息
	 
	 public JSONArray returnCoachData;
	 /**
	  * initUI reads value as follows: entries 0 to 2 are "label,id,fee", then 3 is the coach id,
	  * 4 the coach name, 5 the school, and 6 the fee.
	  */
	 private String[] value;
	 private String[] jklx;	//驾考类型
	 private String[] lccx;	//练车车型
	 private String[] lcdd= new String[2];	//练车地点
	 private String jklx_id= "",lccx_id= "",lcdd_id= "";
	 
	 private LinearLayout now_acknowledge_coach;
	 

	 
	 private LinearLayout l_bx_onclick,l_hb_onclick;
	 
	 /**
	  * Each entry is "id,name,amount,flag", built in initUI from the coach's lists;
	  * AlertDialogShow reads index 1 for display, 2 for the amount and 0 for the id.
	  */
	 private String[] bx = null, hb= null;
	 
	 /**
	  * 下拉菜单弹出共通方法 
	  * @param type 
	  * 1为保险，2为红包
	  * */
	 
	  public void AlertDialogShow(final int type) {
	      // Number of choices for the requested type; stays 0 for a type other than 1 or 2, and
	      // then the else branch shows nothing either.
	      int shu= 0;
	      
	      switch (type){
	             case 1:
                    shu= bx.length;
             break;
             case 2:
                    shu= hb.length;
             break;
         }  
         if (shu!=0) {
         	 // Only the name field at index 1 is listed, so each entry must keep its four
         	 // comma-separated fields with no comma inside a name.
         	 final String[] alertdialog_show= new String[shu];
         	 
         	 switch (type){
                 case 1:
		              for (int i= 0; i < bx.length; i++) {
		               	 String[] z=bx[i].split(",");
		               	alertdialog_show[i]= z[1];
		              }
                 break;
                 case 2:
                	 for (int i= 0; i < hb.length; i++) {
		               	 String[] z=hb[i].split(",");
		               	alertdialog_show[i]= z[1];
		              }
                 break;
              }  
		      AlertDialog.Builder builder = new AlertDialog.Builder(oThis);
		      builder.setTitle("请选择");
		      builder.setItems(alertdialog_show, new DialogInterface.OnClickListener() {
		          @Override
		          public void onClick(DialogInterface dialog, int which) {
		          	 switch (type){
			             case 1:
			            	         //显示保险名
		                             affirm_apply_insurance.setText(alertdialog_show[which]);
		                             //显示得到的保险费
		                             String[] z=bx[which].split(",");
		                             // A new pick overwrites the previous fee rather than adding
		                             // to it, so only one insurance counts at a time; the same
		                             // holds for the red packet below.
		                             bx_money= Double.parseDouble(z[2]);
		                             bx_id= z[0];
		                             break;
			             case 2:
		                             affirm_apply_red_packet.setText(alertdialog_show[which]);
		                             String[] z2=hb[which].split(",");
		                             hb_money= Double.parseDouble(z2[2]);
		                             hb_id= z2[0];
		                             break;
			         }  
		          	 // Total is coach fee plus insurance minus red packet, keeping the other
		          	 // choice from any earlier dialog; e.g. 3000 + 200 - 100 gives 3100.0, shown
		          	 // in Java's double format.
		          	 double money1= money+bx_money-hb_money;
		             now_acknowledge_true_money.setText(money1+"");
		          }
		      });
		      builder.show();
         }else {
        	 switch (type){
        	    case 1: 
                 Toast.makeText(oThis, "没有保险", Toast.LENGTH_SHORT).show();
        	    break;
        	    case 2: 
        	    	Toast.makeText(oThis, "没有红包", Toast.LENGTH_SHORT).show();
        	    	break;
        	 }  
           }
    	
      }
	  
	  public void initData()
	  {
		 
	  }
	  
	 //初始化view数据 
	 
	 private void initUI(View v)
	 {
		 //获得上个页面传来的数据
		 
		 coach_id= oThis.getIntent().getStringExtra("coach_id");
		 coach_name= oThis.getIntent().getStringExtra("coach_name");
		 coach_school= oThis.getIntent().getStringExtra("coach_school");
		 // value and the coach Parcelable must both be present, since the splits and list reads
		 // below use them without checks.
		 value= oThis.getIntent().getStringArrayExtra("value");
		 coach= oThis.getIntent().getParcelableExtra("coach");
		 
		 jklx= value[0].split(",");
		 lccx= value[1].split(",");
		 lcdd= value[2].split(",");
		 
		 // Index 1 of each entry is the id and index 0 the label. An entry without a comma throws
		 // ArrayIndexOutOfBoundsException.
		 jklx_id= jklx[1];
		 lccx_id= lccx[1];
		 lcdd_id= lcdd[1];
		 // These overwrite the coach_id, coach_name and coach_school just read from their own
		 // extras, so the value array decides what is shown and printed.
		 coach_id= value[3];
		 coach_name = value[4];
		 coach_school= value[5];
		 //得到教练费
		 money= Double.parseDouble(value[6]);
		 
		 
		//定位控件
	      affirm_apply_self_name= (TextView) v.findViewById(R.id.affirm_apply_self_name);
	      affirm_apply_self_age= (TextView) v.findViewById(R.id.affirm_apply_self_age);
	      affirm_apply_self_phone= (TextView) v.findViewById(R.id.affirm_apply_self_phone);
	      affirm_apply_self_location= (TextView) v.findViewById(R.id.affirm_apply_self_location);
	      
	      affirm_apply_coahc_type= (TextView) v.findViewById(R.id.affirm_apply_coahc_type);
	      affirm_apply_coahc_name= (TextView) v.findViewById(R.id.affirm_apply_coahc_name);
	      affirm_apply_coahc_money= (TextView) v.findViewById(R.id.affirm_apply_coahc_money);
	      affirm_apply_coahc_school_name= (TextView) v.findViewById(R.id.affirm_apply_coahc_school_name);
	      affirm_apply_insurance= (TextView) v.findViewById(R.id.affirm_apply_insurance);
	      now_acknowledge_true_money= (TextView) v.findViewById(R.id.now_acknowledge_true_money);
	      affirm_apply_red_packet= (TextView) v.findViewById(R.id.affirm_apply_red_packet);
	      
	      affirm_apply_self_ico= (ImageView) v.findViewById(R.id.affirm_apply_self_ico);
	      affirm_apply_self_sex_ico= (ImageView) v.findViewById(R.id.affirm_apply_self_sex_ico);
	      
	      l_bx_onclick= (LinearLayout) v.findViewById(R.id.l_bx_onclick);
	      l_hb_onclick= (LinearLayout) v.findViewById(R.id.l_hb_onclick);
	      
	      now_acknowledge_coach= (LinearLayout) v.findViewById(R.id.now_acknowledge_coach);
	      
	     
	      
	      // Only "0" and "1" set a sex icon; any other value leaves the layout's image in place.
	      switch (mUser.getUserSex()) {
				case "0":
					affirm_apply_self_sex_ico.setImageResource(R.drawable.img_100);
					break;
				case "1":
					affirm_apply_self_sex_ico.setImageResource(R.drawable.img_99);
					break;
				default:
					break;
			}
	      //初始化UI控件源
	      
	      ImageLoader.getInstance().displayImage(mUser.getUserImage(), affirm_apply_self_ico);
	      
	      affirm_apply_self_age.setText(mUser.getUserAge());
	      affirm_apply_self_phone.setText(mUser.getLoginName());
	      
	      affirm_apply_coahc_type.setText(jklx[0]);
	      affirm_apply_coahc_name.setText(coach_name);
	      affirm_apply_coahc_money.setText(money+"");
	      affirm_apply_coahc_school_name.setText(coach_school);
	      
	      //默认钱数就是教练费
	      now_acknowledge_true_money.setText(money+"");
	      
	      
	     
	      // Arrays are sized from the coach's lists, so empty lists give zero-length arrays and
	      // AlertDialogShow shows a toast instead of a dialog.
	      bx= new String[coach.getInsuranceType().size()];
	      hb= new String[coach.getRedTicket().size()];
	      
			for(int i= 0 ; i< coach.getInsuranceType().size() ; i++)
			{
				M_SelectCoachParticularsInsuranceType m= coach.getInsuranceType().get(i);
				// Field order here must match what AlertDialogShow reads: 0 id, 1 name, 2 an
				// amount that Double.parseDouble accepts.
				bx[i]=m.getINSID()+","+m.getINSName()+","+m.getPayFee()+","+m.getTicketOrNot();
			}
			for(int i= 0 ; i< coach.getRedTicket().size() ; i++)
			{
				M_SelectCoachParticularsRedTicket m= coach.getRedTicket().get(i);
				hb[i]=m.getRBID()+","+m.getRedName()+","+m.getRedMoney()+","+m.getUsed();
			}
	      
	      
	      //点击事件
	      
	      
	      View.OnClickListener please_select= new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// One listener serves both rows and picks the dialog type from the clicked
					// view's id: 1 for insurance, 2 for red packet.
					switch (v.getId()) {
					case R.id.l_bx_onclick:
						AlertDialogShow(1);
						break;
					case R.id.l_hb_onclick:
						AlertDialogShow(2);
						break;
					default:
						break;
					}
				}
	      };
	      
	      //确认报名
	      
	      now_acknowledge_coach.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Prints the ids gathered on this screen to standard output; bx_id and hb_id
					 // are empty if nothing was picked.
					 System.out.println("Q@提交信息UserID:"+mUser.getUserID());
					 System.out.println("Q@提交信息CoachID:"+coach_id);
					 System.out.println("Q@提交信息DDPID:"+jklx_id );
					 System.out.println("Q@提交信息SDPID:"+lcdd_id );
					 System.out.println("Q@提交信息INSID:"+bx_id);
					 System.out.println("Q@提交信息CarTypeID:"+lccx_id );
					 System.out.println("Q@提交信息RBID:"+hb_id);
				}
			});

	      // The picker rows get their listener only here, after bx and hb are built, so
	      // AlertDialogShow never sees them null.
	      l_bx_onclick.setOnClickListener(please_select);
	      l_hb_onclick.setOnClickListener(please_select);
	 }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 		Bundle savedInstanceState) {
	 	// oThis and mUser must be set before initUI, which reads the intent through oThis and the
	 	// profile through mUser.
	 	oThis= getActivity();
	 	mUser=Uhelpers.getUserInfo(oThis);
	 	
	 	View view= inflater.inflate(R.layout.affirm_apply, null);
	 	initUI(view);
	 	initData();
	 	return view;
	 }
	 
}
