/*
 * Draws a horizontal row of 8dp dots, one for each poster, with one dot showing the selected
 * image. setIndicators must come before setUp, because setUp reads the two resource ids when it
 * creates the dots. setCurrentItem then switches the selected dot among the existing children.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.util.Utils;

/**
 * 焦点图片指示器
 */
public class PosterIndicator extends LinearLayout {

	private int selectedResId = -1;
	private int unselectedResId = -1;
	private int indicatorCount = 0;
	 
	public PosterIndicator(Context context) {
		super(context);
	}

	public PosterIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** ******************for java API*****************************************************/

	/** 设置指示器图片 */
	public void setIndicators(int selectedResId, int unselectedResId) {
		this.selectedResId = selectedResId;
		this.unselectedResId = unselectedResId;
	}

	/** 构建指示点 */
	public void setUp(int count, int selectedItem) {
		// Appends dots without removing any that are already there, while indicatorCount keeps
		// only the latest count. If selectedItem is out of range, no dot starts selected.
		this.indicatorCount = count;
		ImageView v;
		LinearLayout.LayoutParams p;
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setOrientation(LinearLayout.HORIZONTAL);
		int width = Utils.dip2px(getContext(), 8); // 指示器宽度
		// The same params object is passed for every dot, so the 3dp left margin set at i == 0
		// applies to every dot.
		p = new LinearLayout.LayoutParams(width, width);
		for (int i = 0; i < count; i++) {
			v = new ImageView(getContext());
			if (i == selectedItem) {
				v.setImageResource(selectedResId);
			} else {
				v.setImageResource(unselectedResId);
			}
			
			if(i == 0) {
				p.leftMargin = Utils.dip2px(getContext(), 3);
			}
			
			addView(v, p);
		}

	}

	/** 设置当前指示点 */
	public void setCurrentItem(int position) {
		int count = this.getChildCount();
		// The range is checked against the actual child count, not indicatorCount, and a position
		// outside it is ignored.
		if (position < 0 || position >= count) {
			return;
		}

		ImageView v;
		for (int i = 0; i < count; i++) {
			v = (ImageView) getChildAt(i);
			if (i == position) {
				v.setImageResource(selectedResId);
			} else {
				v.setImageResource(unselectedResId);
			}
		}

	}

	/** 获取指示点个数 */
	public int getIndicatorCount() {
		return this.indicatorCount;
	}
}
