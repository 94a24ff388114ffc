/*
 * Flow layout. onMeasure walks the visible children left to right and starts a new row when the
 * next child plus spacing would pass the available width. It sizes the view from the widest row
 * and the summed row heights, and onLayout repeats the same wrapping to place the children.
 */
package com.zennerel.ejj.au.fragment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的容器：子 View 从左往右排，一行放不下就换到下一行。
 */
public class AutolinefeedView extends ViewGroup {

	/** 子 View 之间的横向、纵向间距 */
	private int mSpacing;

	public AutolinefeedView(Context context) {
		this(context, null);
	}

	public AutolinefeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp converted to pixels, for example 24 px at density 3. It is used both between items
		// and between rows.
		mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0, lineHeight = 0, usedWidth = 0, usedHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Example with 300 px available and 24 px spacing: two children of 120 fill 264, and a
			// third would make 408, so it starts a new row. The lineWidth > 0 test puts a child
			// wider than the row on a row of its own instead of leaving an empty row before it.
			if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
				// 换行
				usedHeight += lineHeight + mSpacing;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
			lineHeight = Math.max(lineHeight, h);
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// The last row is added here because the loop adds a row's height only when the next row
		// begins; with no visible children this gives zero.
		usedHeight += lineHeight;
		setMeasuredDimension(
				resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same test as in onMeasure, where x already includes the spacing after the previous
			// child.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + mSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
