/*
 * Adapter over a list of strings that highlights one row. setSelectItem records the row, getView
 * colours it, and recycled rows are reset.
 */
package com.zennerel.ejj.au.fragment.widget;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

/**
 * 筛选弹框的单选列表：setSelectItem 记下选中的行，该行高亮显示。
 */
public class MyAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	/**
	 * -1 means no row is highlighted, since no position is negative.
	 */
	private int selectItem = -1;

	public MyAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index. Rows already on screen change only when the list redraws them, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(list.get(position));
		// 选中行：浅灰底、橙色字
		if (position == selectItem) {
			convertView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
			name.setTextColor(Color.parseColor("#FFFF7F00"));
		} else {
			// Recycled views may still carry the highlight, so both colours are reset for every
			// other row.
			convertView.setBackgroundColor(Color.WHITE);
			name.setTextColor(Color.parseColor("#FF333333"));
		}
		return convertView;
	}
}
