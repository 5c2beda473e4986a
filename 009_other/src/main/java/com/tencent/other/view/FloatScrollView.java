/*
 * A ScrollView that passes every scroll position change to an optional ScrollListener, for example
 * to move a floating element in step with the content.
 */
package com.tencent.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FloatScrollView extends ScrollView {
	private ScrollListener scrollListener = null;
	
	public FloatScrollView(Context context) {
		super(context);
	}

	public FloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Only the new offsets are passed on, and the old ones are dropped, so a listener that
			// needs the scroll direction must keep the last values itself.
			scrollListener.ScrollChanged(getScrollX(), getScrollY());
		}
	}

	// 滚动监听实例，监听scrollView的滚动位置
	public interface ScrollListener {
		public void ScrollChanged(int x, int y);
	}
}
