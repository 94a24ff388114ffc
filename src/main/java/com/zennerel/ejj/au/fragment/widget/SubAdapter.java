/*
 * Adapter that shows each string of an array in the item layout, reusing recycled row views; the
 * array is kept as given.
 */
package com.zennerel.ejj.au.fragment.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

/**
 * 筛选弹框的二级列表（一级条目下的子项）。
 */
public class SubAdapter extends BaseAdapter {

	private Context context;
	private String[] items;

	public SubAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is replaced, since the text is all that
		// differs between rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(items[position]);
		return convertView;
	}
}
