/*
 * Adds nothing to FrameLayout beyond the code and XML-inflation constructors, so it lays out its
 * children exactly as a FrameLayout does.
 */
package com.zennerel.ejj.dao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * JazzyViewPager 的页面外框：把一页包在里面，页面本身是它的第一个子 View。
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
