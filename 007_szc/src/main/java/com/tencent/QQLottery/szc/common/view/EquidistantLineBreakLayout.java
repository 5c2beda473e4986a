/*
 * Arranges same-sized children in rows with equal gaps. getColumnCount finds how many fit across,
 * and onLayout spreads the leftover width so the first column touches the left edge and the last
 * touches the right. onMeasure wraps on the running sum of child widths and sets the height to the
 * row count times the child height.
 */
package com.tencent.QQLottery.szc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 该类主要的目的就是为了能显示出 多个view间距都相同的layout
 * 然后一行显示的是可变的
 */
public class EquidistantLineBreakLayout extends ViewGroup{

	public EquidistantLineBreakLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public EquidistantLineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EquidistantLineBreakLayout(Context context) {
		super(context);
	}
	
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
		// A zero measure spec is UNSPECIFIED, so each child takes its own size. Width 300 with
		// four children 100 wide and 40 tall wraps on the fourth, giving height 80.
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
	 * Returns how many columns of the given width fit in maxWidth, or count when all of them fit:
	 * maxWidth 300, width 80 and count 10 give 3.
	 */
	private static int getColumnCount(int maxWidth, int width, int count) {
		if (count * width > maxWidth) {
			for (int i = 1; i <= count; i++) {
				if (i * width > maxWidth) {
					return i - 1;
				}
			}
			return 0;
		}
		return count;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		int childCount = getChildCount();
		if(childCount>0){
			int columnWidth = getChildAt(0).getMeasuredWidth();
			int columnCount = getColumnCount(r - l, columnWidth, childCount);
			
			int countOne = getColumnCount(r - l, columnWidth, childCount)-1;
			// Spreads the leftover width over the gaps between columns. Width 300, column 80 and 3
			// columns give (300-80)/2 = 110, so each gap is 30. With fewer than two columns there
			// is no gap to spread.
			int aveo = countOne > 0 ? (r - l - columnWidth)/countOne : 0;
			int ava  = aveo - columnWidth;
			int leftSpace = ava;
			int lineNo = 0;
			
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				int childWidth = childView.getMeasuredWidth();
				int childHeight = childView.getMeasuredHeight();
				
				// A new row starts every columnCount children, and r is reused as the running
				// right edge. With column width 80 and gap 30 the right edges are 80, 190 and 300,
				// and the fourth child starts the next row.
				if (i % columnCount == 0) {
					lineNo++;
					r = childWidth;
				} else {
					r = r + leftSpace + childWidth;
				}
				b = lineNo * childHeight + 0;
				childView.layout(r - childWidth, b - childHeight, r, b);
			}
		}
	}
}
