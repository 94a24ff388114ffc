/*
 * A ViewPager that keeps a position-to-object map, which the adapter fills through
 * setObjectForPosition. findViewFromObject looks the object up, then scans the current children
 * and asks the adapter's isViewFromObject which child belongs to it.
 */
package com.zennerel.ejj.dao;

import java.util.HashMap;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 记住每个位置的页面对象的 ViewPager，findViewFromObject 由位置找回该页的 View
 * （页面可能包在 OutlineContainer 里）。
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * Entries are only added or replaced, never removed, so a position keeps the last object
	 * registered for it.
	 */
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 适配器在 instantiateItem 里登记该位置的页面对象 */
	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(Integer.valueOf(position), obj);
	}

	public View findViewFromObject(int position) {
		Object o = mObjs.get(Integer.valueOf(position));
		PagerAdapter a = getAdapter();
		// Returns null when the position was never registered or no adapter is set; the loop below
		// also gives null when no current child matches.
		if (o == null || a == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (a.isViewFromObject(v, o)) {
				return v;
			}
		}
		return null;
	}
}
