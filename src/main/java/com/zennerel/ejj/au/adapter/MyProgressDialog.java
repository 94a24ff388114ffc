/*
 * Builds a wait dialog from the wait_dialog layout with the given message and cancel flag, and
 * shows it from the constructor, so the caller only has to dismiss it.
 */
package com.zennerel.ejj.au.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zennerel.ejj.au.R;

/**
 * 请求数据时显示的等待框，创建即显示。
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, String message, boolean cancelable) {
		super(context, R.style.progress_dialog);
		setContentView(R.layout.wait_dialog);
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(message);
		setCancelable(cancelable);
		show();
	}
}
