/*
 * Supplies the numbered cells of a question grid, coloring each by the answer saved for its
 * question. Answers live in a SharedPreferences file named "yxc_" plus eWay, keyed by question ID;
 * a missing entry reads as "-" and counts as unanswered, a match with Utils.getRightAnswers counts
 * as right, and anything else as wrong.
 */
package com.zennerel.ejj.au.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.model.M_MQ;
import com.zennerel.ejj.au.net.Utils;

import java.util.List;

public class MQGridAdapter extends BaseAdapter{
	private Context context;
	private List<M_MQ> mqList; 
	private String  eWay ;
	public MQGridAdapter(Context context, List<M_MQ> mqList,String eWay ){
		this.setContext(context);
		this.seteWay(eWay);
		this.setMqList(mqList);
	}

	@Override
	public int getCount() {
		return mqList.size();
	}

	@Override
	public M_MQ getItem(int position) {
		return mqList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the question's yxc_e_id rather than the position as the row ID.
		return mqList.get(position).getYxc_e_id();
	}

	class ViewHolder{
		TextView tv_ex_qID;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final M_MQ mq=mqList.get(position);
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_ex_grid, null);
			holder = new ViewHolder();
			holder.tv_ex_qID=(TextView) convertView.findViewById(R.id.tv_ex_qID);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The question ID rides on the cell's tag, while the visible text is the 1-based position:
		// position 0 shows "1".
		holder.tv_ex_qID.setTag(mq.getYxc_questionId());
		holder.tv_ex_qID.setText((1+position)+"");	
		
		// Opened on every bind, so a newly saved answer shows on the next redraw without the
		// adapter caching any state.
		SharedPreferences settings =context.getSharedPreferences("yxc_" + eWay, Context.MODE_PRIVATE);
		if(settings.getString(mq.getYxc_questionId()+"", "-").equals("-")){
			//未答
			holder.tv_ex_qID.setBackground(context.getResources().getDrawable(R.drawable.answer_circle_white));
			holder.tv_ex_qID.setTextColor(Color.rgb(170, 170, 170));
		}else if(settings.getString(mq.getYxc_questionId()+"", "-").equals(Utils.getRightAnswers(mq.getYxc_answer()))){
			//答对
			holder.tv_ex_qID.setBackground(context.getResources().getDrawable(R.drawable.answer_circle_blue));
			holder.tv_ex_qID.setTextColor(Color.rgb(255, 255, 255));
		}else if(!settings.getString(mq.getYxc_questionId()+"", "-").equals(Utils.getRightAnswers(mq.getYxc_answer()))){
			//答错
			holder.tv_ex_qID.setBackground(context.getResources().getDrawable(R.drawable.answer_circle_red));
			holder.tv_ex_qID.setTextColor(Color.rgb(255, 255, 255));
		}
		
		return convertView;
	}

	public Context getContext() {
		return context;
	}


	public void setContext(Context context) {
		this.context = context;
	}


	public String geteWay() {
		return eWay;
	}


	public void seteWay(String eWay) {
		this.eWay = eWay;
	}


	public List<M_MQ> getMqList() {
		return mqList;
	}


	public void setMqList(List<M_MQ> mqList) {
		this.mqList = mqList;
	}
}
