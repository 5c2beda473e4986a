package com.tencent.QQLottery.szc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可换行的Layout
 */
public class LineBreakLayout extends ViewGroup{

	public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineBreakLayout(Context context) {
		super(context);
	}

	/**
	 * Same row counting as EquidistantLineBreakLayout.onMeasure. Height is the number of rows
	 * times the last child's height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取宽度的规格与size
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		// 总高度
		int specHeight = 0;
		int lineHeight = 0;
		// 纪录某一行的宽度
		int rWidth = 0;

		// 获取子视图的数量
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			childView.measure(0, 0);
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			rWidth += childWidth;
			specHeight = lineHeight * childHeight + childHeight;
			if(rWidth>sizeWidth){
				 lineHeight ++;
				 specHeight = lineHeight * childHeight + childHeight;
				 rWidth = childWidth;
			}
		}
		setMeasuredDimension(sizeWidth, specHeight);
	}

	/**
	 * Places children left to right and wraps when the right edge passes the width r-l. With l=0, r=300 and
	 * 100-wide children, the fourth child gives left=400 and moves to the second row at left 100.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();

		int lineHeight = 0;
		int left = 0;

		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			left+=childWidth;
			
			t = lineHeight * childHeight + childHeight + 0;
			if((left>r - l)){
				left = childWidth;
				lineHeight++;
				t = lineHeight * childHeight + childHeight + 0;
			}
			
			childView.layout(left-childWidth, t-childHeight, left, t);
		}

	}
}
