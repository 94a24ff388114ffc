/*
 * Builds a focusable PopupWindow that is as wide as its parent and as tall as its content. The
 * caller still has to show it.
 */
package com.zennerel.ejj.au.net;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class PopupWindowUtil {

	/**
	 * 以 contentView 为内容的弹出窗口，可获得焦点，点外面关闭。
	 */
	public static PopupWindow getPopupWindow(Activity activity, View contentView) {
		PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// A zero-alpha drawable gives the window a background while keeping it invisible, so only
		// contentView is seen.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
}
