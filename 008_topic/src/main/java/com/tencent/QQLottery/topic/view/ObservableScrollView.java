/*
 * A ScrollView that passes every scroll change to at most one listener, after the base class has
 * handled it.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/***
 * 带有监听滚动坐标的ScrollView
 * 
 */
public class ObservableScrollView extends ScrollView {

	private ScrollViewListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener set, only the normal ScrollView behaviour runs. Setting a new listener
		// replaces the old one.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollViewListener
	{
	  public abstract void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
