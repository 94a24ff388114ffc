/*
 * Draws a switch instead of the usual CompoundButton look: a rounded track coloured by the checked
 * state, with a white knob at the matching end. It keeps CompoundButton's checked state and click
 * toggling, and setChecked also forces a redraw.
 */
package com.zennerel.ejj.au.fragment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 滑动开关样式的 CompoundButton：点击切换选中状态，
 * 选中时绿色底、圆钮在右，未选中时灰色底、圆钮在左。
 */
public class CheckSwitchButton extends CompoundButton {

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mRect = new RectF();
	private float mDensity;

	public CheckSwitchButton(Context context) {
		this(context, null);
	}

	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
		setClickable(true);
		setFocusable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Redraw so that onDraw repaints the track colour and the knob side for the new state.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 52 by 30 dp plus padding, for example 104 by 60 px at density 2 with no padding.
		int width = (int) (52 * mDensity) + getPaddingLeft() + getPaddingRight();
		int height = (int) (30 * mDensity) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float right = getWidth() - getPaddingRight();
		float bottom = getHeight() - getPaddingBottom();
		// Half the content height makes both ends of the track full semicircles; at 60 px high the
		// radius is 30.
		float radius = (bottom - top) / 2;
		// 底
		mRect.set(left, top, right, bottom);
		mPaint.setColor(isChecked() ? Color.parseColor("#FF4CD964") : Color.parseColor("#FFCCCCCC"));
		canvas.drawRoundRect(mRect, radius, radius, mPaint);
		// 圆钮
		float cx = isChecked() ? right - radius : left + radius;
		mPaint.setColor(Color.WHITE);
		// The knob sits 2 dp inside the track, so at density 2 its radius is 26 px.
		canvas.drawCircle(cx, top + radius, radius - 2 * mDensity, mPaint);
	}
}
