/*
 * Flows its children left to right in rows and starts a new row when the next child would pass the
 * available width. onMeasure and onLayout apply the same wrap rule to the children's measured
 * sizes. The height of a row is taken from the child being placed, not from the tallest child in
 * that row.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LineBreakLayout extends ViewGroup {

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        // index of the current line
        int sizeHeight = 0;
        
        int tempW = 0;
        int tempH = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            
            // Both specs are 0, which is UNSPECIFIED mode with size 0, so each child reports its
            // own preferred size and ignores this parent's limits.
            child.measure(0, 0);

            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            tempW += cWidth;
            // The bottom of the current row is (row index + 1) times this child's height. For
            // example, a 50px child on row 2 gives 150.
            tempH = cHeight + sizeHeight * cHeight;
            // Wrap example: with width 300 and 120px children, the running widths are 120, 240 and
            // then 360, so the third child moves to the next row with 120 already used.
            if (tempW > sizeWidth) {
            	sizeHeight ++;
            	tempH = cHeight + sizeHeight * cHeight;
            	tempW = cWidth;
            }
            
        }

        // The height comes from the last child's row, so it is 0 when there are no children. The
        // width is the spec size whatever its mode.
        setMeasuredDimension(sizeWidth, tempH);
    }

    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int cCount = getChildCount();
        int currentLeft = 0;
        int lineCount = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            
            currentLeft += cWidth;
            int currentTop = cHeight + lineCount * cHeight;
            // This is the same test as in onMeasure, made against this view's own width, so the
            // rows match the measured height.
            if (currentLeft > r - l) {
            	currentLeft = cWidth;
            	lineCount ++;
            	currentTop = cHeight + lineCount * cHeight;
            }
            // currentLeft and currentTop hold the child's right and bottom edges, so subtracting
            // the child's size gives its left and top.
            child.layout(currentLeft - cWidth, currentTop - cHeight, currentLeft, currentTop);
        }
        
    }
}
