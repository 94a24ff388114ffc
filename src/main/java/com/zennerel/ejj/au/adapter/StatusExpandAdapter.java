/*
 * Draws a list of process steps as rows of an expandable list that has groups but no children, one
 * row per OneStatusEntity, in list order. Each row shows one of three layout sections, chosen by
 * the step's type string: "0" for a judge row, "1" for an info row with an action button, and "2"
 * for a choice row with two option buttons. A type "1" row's button is only live when the row just
 * before it is a finished judge row. Its confirm dialog calls EjjRestClientUsage.upUserProcess
 * with the user ID and session read in the constructor, the row's up-ID, and status "100" or "0".
 */
package com.zennerel.ejj.au.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.OneStatusEntity;
import com.zennerel.ejj.au.net.EjjRestClientUsage;
import com.zennerel.ejj.au.net.Uhelpers;

import java.util.List;

public class StatusExpandAdapter extends BaseExpandableListAdapter {
	/**
	 * Indexed directly by group position; getGroupCount reports its size, so every position the
	 * list asks for falls inside it.
	 */
	private List<OneStatusEntity> oneList;
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Read once when the adapter is built; both confirm dialogs send its user ID and session, so a
	 * later change to the stored user is not seen here.
	 */
	private MUser muser;
	 // 自定义控件集合  
    private final class GroupViewHolder{  
        //序号
    	TextView sjz_XH;
    	//事件名称
        TextView sjzName0,sjzName1,sjzName2; 
        //事件描述 
        TextView sjzDescribe0,sjzDescribe1;  
        //操作按钮
        Button sjzOperate,sjzOperate2_0,sjzOperate2_1;  
        //事件状态
        LinearLayout sjzType0,sjzType1,sjzType2;
    }  
	/**
	 * The context is kept for inflating rows, reading colors and building AlertDialogs, so it must
	 * be one that can show a dialog window.
	 */
	public StatusExpandAdapter(Context context, List<OneStatusEntity> oneList) {
		this.oneList = oneList;
		this.inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
		this.muser=Uhelpers.getUserInfo(context);
		
	}

	@Override
	public int getGroupCount() {
		// An empty list shows no rows; a null list throws here.
		return oneList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group reports zero children, so getChild and getChildView never supply drawn rows.
		return 0;
	}

	@Override
	public OneStatusEntity getGroup(int groupPosition) {
		return oneList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; with hasStableIds false the list does not rely on them surviving
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are never shown, so each row comes only from its group. A type "1" row reads show_PD
	 * from the row before it: only right after a judge row ("0") whose step is done ("100") can this
	 * row's button be used, so the result does not depend on the order in which rows are drawn.
	 */
	@SuppressLint("ResourceAsColor") @Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh holder is made on each call and not stored on the view, so every sub-view is
		// looked up again even for a recycled row.
		GroupViewHolder holder=new GroupViewHolder();
		if (convertView == null) {
			// Only a missing row is inflated; a recycled row still carries the last row's
			// visibility, colors and listener, which the resets below undo.
			convertView=this.inflater.inflate(R.layout.sjz_one_status_item,null);
			}
		holder.sjz_XH=(TextView)convertView.findViewById(R.id.sjz_XH);
		holder.sjzName0 = (TextView) convertView.findViewById(R.id.sjzName0);  
		holder.sjzName1 = (TextView) convertView.findViewById(R.id.sjzName1);  
		holder.sjzName2 = (TextView) convertView.findViewById(R.id.sjzName2);  
		holder.sjzDescribe0 = (TextView) convertView.findViewById(R.id.sjzDescribe0);
		holder.sjzDescribe1 = (TextView) convertView.findViewById(R.id.sjzDescribe1);
		holder.sjzOperate = (Button) convertView.findViewById(R.id.sjzOperate);
		holder.sjzOperate2_0 = (Button) convertView.findViewById(R.id.sjzOperate2_0);
		holder.sjzOperate2_1 = (Button) convertView.findViewById(R.id.sjzOperate2_1);
		holder.sjzType0 = (LinearLayout) convertView.findViewById(R.id.sjzType0);
		holder.sjzType1 = (LinearLayout) convertView.findViewById(R.id.sjzType1);
		holder.sjzType2 = (LinearLayout) convertView.findViewById(R.id.sjzType2);
		// 复用的行先回到布局的默认状态：三段都隐藏，文字原色，按钮无点击事件
		holder.sjzType0.setVisibility(View.GONE);
		holder.sjzType1.setVisibility(View.GONE);
		holder.sjzType2.setVisibility(View.GONE);
		holder.sjzName0.setTextColor(context.getResources().getColor(R.color.lightblack));
		holder.sjzName1.setTextColor(context.getResources().getColor(R.color.lightblack));
		holder.sjzDescribe0.setTextColor(context.getResources().getColor(R.color.hui));
		holder.sjzDescribe1.setTextColor(context.getResources().getColor(R.color.hui));
		// Clearing the listener stops a recycled button from keeping the handler of whichever
		// clickable row used it before.
		holder.sjzOperate.setOnClickListener(null);
		
		holder.sjz_XH.setText(oneList.get(groupPosition).getSjzXH());
		// Set for every type; the type "1" branch may overwrite it with "已完成" or "完成".
		holder.sjzOperate.setText(oneList.get(groupPosition).getSjzOperate());
		// Switching on a null type string throws NullPointerException; an unknown type leaves all
		// three sections hidden.
		switch (oneList.get(groupPosition).getSjzType()) {
		case "0"://判断
			holder.sjzType0.setVisibility(View.VISIBLE);
			holder.sjzName0.setText(oneList.get(groupPosition).getSjzName());
			holder.sjzDescribe0.setText(oneList.get(groupPosition).getSjzDescribe());
			// Only "100" keeps the default colors; any other click type grays the name and
			// description, and a null click type throws.
			if(!oneList.get(groupPosition).getSjzClickType().equals("100")){
				holder.sjzName0.setTextColor(context.getResources().getColor(R.color.gray));
				holder.sjzDescribe0.setTextColor(context.getResources().getColor(R.color.gray));
			}
			break;
		case "1"://信息
			holder.sjzType1.setVisibility(View.VISIBLE);
			// 紧接在已完成的判断行之后，这一步才可点，与行的绘制顺序无关
			//标记事件优先级
			boolean show_PD = groupPosition > 0 && oneList.get(groupPosition - 1).getSjzType().equals("0")
					&& oneList.get(groupPosition - 1).getSjzClickType().equals("100");
			holder.sjzName1.setText(oneList.get(groupPosition).getSjzName());
			holder.sjzDescribe1.setText(oneList.get(groupPosition).getSjzDescribe());
			holder.sjzOperate.setText(oneList.get(groupPosition).getSjzOperate());
			//根据点击类型，判定  是点单中还是已结束
			System.out.println("getSjzClickType:"+oneList.get(groupPosition).getSjzClickType());
			//===根据点击类型和是否进行时判断是否置灰
			if(oneList.get(groupPosition).getSjzClickType().equals("100")){
				holder.sjzOperate.setBackgroundResource(R.drawable.but_gray_circle);
				holder.sjzOperate.setText("已完成");
			}else { //0(点单中) 或者 99(已结束)
				if(oneList.get(groupPosition).getSjzClickType().equals("99")){
						if(show_PD){
							// Only the row right after a finished step gets a listener.
							// The click handlers capture the previous step's ID from when this row
							// was drawn.
							String UpID=oneList.get(groupPosition).getSjzUpID();
							holder.sjzDescribe1.setTextColor(context.getResources().getColor(R.color.gray));
							holder.sjzName1.setTextColor(context.getResources().getColor(R.color.gray));
							holder.sjzOperate.setBackgroundResource(R.drawable.but_gray_circle_onclick);
							holder.sjzOperate.setText("完成");
							//点击事件
							holder.sjzOperate.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
						    		new AlertDialog.Builder(context)
										.setTitle("提示")
										.setMessage("确定要完成嘛?")
										.setPositiveButton("完成", new DialogInterface.OnClickListener() {
						    			public void onClick(DialogInterface dialog, int which) {
						    				try {
						    					System.out.println("UpID:"+UpID);
						    					EjjRestClientUsage	erc =new EjjRestClientUsage();
						    			   		// Sends the user ID, the row's up-ID, status "100"
						    			   		// and the session; JSON exceptions of either library
						    			   		// are caught here, so the dialog closes without
						    			   		// rethrowing.
						    			   		erc.upUserProcess(muser.getUserID(),UpID,"100",muser.getSession(), context);
											} catch (JSONException e) {
												System.out.println("err");
											}catch (org.json.JSONException e) {
												e.printStackTrace();
											}
						    			}
						    			})
						    		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						    			public void onClick(DialogInterface dialog, int which) {
						    				// Cancel only closes the dialog; no request is sent.
						    				dialog.cancel();
						    			}
						    			})
						    		.create().show();
								}
							});
						}else{
							holder.sjzDescribe1.setTextColor(context.getResources().getColor(R.color.gray));
							holder.sjzName1.setTextColor(context.getResources().getColor(R.color.gray));
							holder.sjzOperate.setBackgroundResource(R.drawable.but_gray_circle);
						}
				}else{ //处理自己确认对应点击的事件
					//获取上个步骤的ID；
					if(show_PD){
						// Same set-up as the "99" branch, but the button keeps the text from
						// getSjzOperate and the dialog books the step instead of completing it.
						String UpID=oneList.get(groupPosition).getSjzUpID();
						holder.sjzDescribe1.setTextColor(context.getResources().getColor(R.color.gray));
						holder.sjzName1.setTextColor(context.getResources().getColor(R.color.gray));
						holder.sjzOperate.setBackgroundResource(R.drawable.but_gray_circle_onclick);
						//点击事件
						holder.sjzOperate.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
					    		new AlertDialog.Builder(context)
									.setTitle("提示")
									.setMessage("确定要预约嘛?")
									.setPositiveButton("预约", new DialogInterface.OnClickListener() {
					    			public void onClick(DialogInterface dialog, int which) {
					    				try {
					    					System.out.println("UpID:"+UpID);
					    					EjjRestClientUsage	erc =new EjjRestClientUsage();
					    			   		// Status "0" marks the step as ordered rather than
					    			   		// finished.
					    			   		erc.upUserProcess(muser.getUserID(),UpID,"0",muser.getSession(), context);
										} catch (JSONException e) {
											System.out.println("err");
										}catch (org.json.JSONException e) {
											e.printStackTrace();
										}
					    				
					    			}
					    			})
					    		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					    			public void onClick(DialogInterface dialog, int which) {
					    				dialog.cancel();
					    			}
					    			})
					    		.create().show();
									
							}
						});
					}else{
						holder.sjzDescribe1.setTextColor(context.getResources().getColor(R.color.gray));
						holder.sjzName1.setTextColor(context.getResources().getColor(R.color.gray));
						holder.sjzOperate.setBackgroundResource(R.drawable.but_gray_circle);
					}
				}
			}
			break;
		case "2"://选择
			holder.sjzType2.setVisibility(View.VISIBLE);
			holder.sjzName2.setText(oneList.get(groupPosition).getSjzName());
			// The operate string is split on commas, so "自提,邮寄" fills both buttons in any order;
			// unknown labels are skipped, and a label absent from the string leaves that button's
			// text unchanged.
			String[] operates=oneList.get(groupPosition).getSjzOperate().split(",");
			for (int i = 0; i <operates.length; i++) {
				switch (operates[i]) {
				case "自提":
					 holder.sjzOperate2_0.setText(operates[i]); 
					break;
				case "邮寄":
					 holder.sjzOperate2_1.setText(operates[i]); 
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
		
		// The same view passed in, or the newly inflated one, is returned so the list can recycle
		// it.
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// With no children there is nothing to select.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// No children are ever reported, so this hands back whatever view it receives.
		return convertView;
	}

	private Resources getResources() {
		return null;
	}

	private Context getBaseContext() {
		return null;
	}

}
