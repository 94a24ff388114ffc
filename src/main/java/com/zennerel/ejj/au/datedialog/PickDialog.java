/*
 * Shows a titled list in a dialog. It reports the tapped or long-pressed entry's position and text
 * to a PickDialogListener after dismissing, or reports a cancel. Views are built in onCreate,
 * which runs on the first show(), so the entries can only be supplied after that.
 */
package com.zennerel.ejj.au.datedialog;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

/**
 * 带标题的列表选择框。先 show()，再用 initListViewData 传入条目；
 * 点中的条目（位置和文字）交给 PickDialogListener，随后关闭对话框。
 */
public class PickDialog extends Dialog {

	private String title;
	private PickDialogListener pickDialogListener;
	/**
	 * Set only by initListViewData. The click handlers index into it, so it must be the same list
	 * the adapter shows.
	 */
	private ArrayList<String> items;
	private ListView listView;

	public PickDialog(Context context, String title,
			PickDialogListener pickDialogListener) {
		super(context, R.style.blend_theme_dialog);
		this.title = title;
		this.pickDialogListener = pickDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blend_dialog_preview_layout);
		((TextView) findViewById(R.id.blend_dialog_title)).setText(title);
		listView = (ListView) findViewById(R.id.blend_dialog_preview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// dismiss() does not fire the cancel listener, so picking an entry never also
				// reports onCancel.
				dismiss();
				pickDialogListener.onListItemClick(position, items.get(position));
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				pickDialogListener.onListItemLongClick(position, items.get(position));
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			}
		});
		findViewById(R.id.blend_dialog_cancle_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancel();
					}
				});
		// 取消按钮、返回键、点击外部都走这里
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				pickDialogListener.onCancel();
			}
		});
	}

	/**
	 * 传入要列出的条目（调用方在 show() 之后调用）
	 */
	public void initListViewData(ArrayList<String> list) {
		// listView is null until onCreate has run, which is why this must follow show().
		items = list;
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.blend_dialog_list_item,
				R.id.blend_dialog_list_item_textview, items));
	}
}
