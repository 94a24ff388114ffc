/*
 * Feeds an ExpandableListView with one group per order and one child row per booking in that
 * group's list. Group rows show the book time and expand themselves as they are bound; child rows
 * show the booker's name, details, gender icon, a status label with its color, and an avatar
 * loaded through an ImageFetcher given the cache from ImageCache.getInstance. Tapping a child
 * opens MyIndentParticulars with that booking and its group's book time serialized to JSON
 * strings.
 */
package com.zennerel.ejj.au.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.MyIndentParticulars;
import com.zennerel.ejj.au.loader.ImageCache;
import com.zennerel.ejj.au.loader.ImageFetcher;
import com.zennerel.ejj.au.loader.ImageWorker;
import com.zennerel.ejj.au.model.BookInfo;
import com.zennerel.ejj.au.model.MNSOrder;

import java.util.List;

public class NSOrderAdapter extends BaseExpandableListAdapter {
	class ViewHolderC {
		ImageView iv_UserImage;
		ImageView iv_UserSex;
		TextView tv_UserCNname;
		TextView tv_tel;
		TextView tv_DDPInfo;
		TextView iv_oStatus;
		TextView iv_oEx1;

	}

	class ViewHolderG {
		TextView tv_bookDate;
		TextView tv_bookCount;

	}

	private Context context;
	private List<MNSOrder> dataList;

	private String TypeID;
	private ImageWorker mImageLoader;

	/**
	 * TypeID is only stored and returned by its getter in the code here.
	 */
	public NSOrderAdapter(Context context, List<MNSOrder> dataList, String TypeID) {
		this.setContext(context);
		this.setDataList(dataList);
		this.setTypeID(TypeID);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are the entries of each group's getBookinfo() list, so group and child
		// positions index two nested lists.
		return dataList.get(groupPosition).getBookinfo().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group reports ID 0 and hasStableIds returns false, so the list cannot
		// use IDs to track rows.
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return dataList.get(groupPosition).getBookinfo().size();
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new fetcher is built on every child bind and stored in the field, each given the cache
		// from ImageCache.getInstance.
		mImageLoader = new ImageFetcher(context);// 加载图片类
		mImageLoader.setImageCache(ImageCache.getInstance(context));
		final ViewHolderC holder;
		BookInfo mBookInfo = dataList.get(groupPosition).getBookinfo()
				.get(childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.nsorder_list_item_child, null);
			holder = new ViewHolderC();
			holder.tv_UserCNname = (TextView) convertView
					.findViewById(R.id.tv_UserCNname);

			holder.tv_DDPInfo = (TextView) convertView
					.findViewById(R.id.tv_DDPInfo);
			holder.iv_UserImage = (ImageView) convertView
					.findViewById(R.id.iv_UserImage);
			holder.iv_UserSex = (ImageView) convertView
					.findViewById(R.id.iv_UserSex);
			holder.iv_oStatus = (TextView) convertView
					.findViewById(R.id.iv_oStatus);
			holder.iv_oEx1 = (TextView) convertView.findViewById(R.id.iv_oEx1);
			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolderC) convertView.getTag();
		}
		holder.tv_UserCNname.setText(mBookInfo.getUserCNname());
		holder.tv_DDPInfo.setText(mBookInfo.getDDPInfo());
		holder.iv_oEx1.setText(mBookInfo.getoEx1() + "");
		mImageLoader.loadImage(mBookInfo.getUserImage(), holder.iv_UserImage,
				R.drawable.head);
		// A string switch calls hashCode, so a null UserSex throws NullPointerException; a value
		// other than "0", "1" or "-1" sets no icon, and a recycled row keeps the previous row's
		// icon.
		switch (mBookInfo.UserSex) {
		case "0":
			holder.iv_UserSex.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_sex_nv));
			break;

		case "1":
			holder.iv_UserSex.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.img_99));
			break;
		case "-1":
			holder.iv_UserSex.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.icon_xb_bm));
			break;
		}

		// Status codes "0" to "4" and "-1" each pick a label and color; as with the gender switch,
		// an unknown code leaves a recycled row's earlier label in place and a null code throws.
		switch (mBookInfo.oStatus) {
		case "0":
			holder.iv_oStatus.setText("待接单");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.but_green));
			break;

		case "1":
			holder.iv_oStatus.setText("代练车");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.blue));
			break;
		case "2":
			holder.iv_oStatus.setText("待评价");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.sjz_yellow));
			break;
		case "3":
			holder.iv_oStatus.setText("完成");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.red));
			break;
		case "4":
			holder.iv_oStatus.setText("已取消");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.gray));
			break;
		case "-1":
			holder.iv_oStatus.setText("已拒绝");
			holder.iv_oStatus.setTextColor(context.getResources().getColor(
					R.color.gray));
			break;
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the booking again through the final positions captured at bind time, so it
				// sends whatever sits at those indexes when tapped.
				context.startActivity(new Intent(context,
						MyIndentParticulars.class)
						.putExtra(
								"OrderInfo",
								JSON.toJSON(
										dataList.get(groupPosition)
												.getBookinfo()
												.get(childPosition))
										.toString())
						.putExtra(
								"sj_show",
								JSON.toJSON(
										dataList.get(groupPosition).getBookTime())
										.toString()));

			}
		});
		return convertView;
	}

	public Context getContext() {
		return context;
	}

	public List<MNSOrder> getDataList() {
		return dataList;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderG holder;
		// The group's book time string labels the header here and is also what a child tap passes
		// as sj_show.
		MNSOrder mNSOrder = dataList.get(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.nsorder_list_item_group, null);
			holder = new ViewHolderG();
			holder.tv_bookDate = (TextView) convertView
					.findViewById(R.id.tv_bookDate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderG) convertView.getTag();
		}
		holder.tv_bookDate.setText(mNSOrder.getBookTime());

		((ExpandableListView) parent).expandGroup(groupPosition);
		return convertView;
	}

	public String getTypeID() {
		return TypeID;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDataList(List<MNSOrder> dataList) {
		this.dataList = dataList;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

}
