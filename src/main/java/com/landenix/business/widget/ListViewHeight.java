/*
 * A ListView whose height can be capped by a pixel value set at run time.
 */
package com.landenix.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可限制最大高度的ListView，内容不足最大高度时按内容高度显示。
 */
public class ListViewHeight extends ListView {
	private int maxHight;

	public ListViewHeight(Context context) {
		super(context);
	}

	public ListViewHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param maxHight 最大高度（px），0表示不限制
	 */
	public void setMaxHight(int maxHight) {
		this.maxHight = maxHight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHight > 0) {
			// Replaces the parent's height spec with AT_MOST maxHight, so the list sizes to its
			// content but never beyond the cap; 0 keeps the parent's spec.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
