/*
 * Backs a ViewPager with an internal item list and a private adapter. When there is more than one
 * item, the adapter reports LOOP_TIMES copies of the list, so the user can swipe a long way in
 * either direction while getRelativePosition maps each page back to a data index. Subclasses build
 * pages in instantiateItem. The adapter matches and removes pages as Views, so the returned object
 * must be the View added to the container. startAutoScroll, resumeScroll and stopScroll drive one
 * Handler task that moves forward a page each interval.
 */
package com.tencent.cdk.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可自动翻页、循环滚动的ViewPager。子类在instantiateItem中为位置建页面，
 * 位置可以超过数据个数，getItem和getRelativePosition把它换算成数据下标。
 */
public abstract class AutoScrollableView<T> extends ViewPager {

	/** 多于一项时，页数为数据个数的这么多倍，以便向两边循环滚动 */
	private static final int LOOP_TIMES = 1000;

	private final List<T> items = new ArrayList<T>();
	private final Handler handler = new Handler();
	private long interval;
	private boolean autoScroll;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (items.size() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			// The task re-posts itself even with a single item, so it keeps ticking until
			// stopScroll or resumeScroll removes it.
			handler.postDelayed(this, interval);
		}
	};

	private final PagerAdapter adapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return items.size() > 1 ? items.size() * LOOP_TIMES : items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return AutoScrollableView.this.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

	public AutoScrollableView(Context context) {
		super(context);
	}

	public AutoScrollableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 为位置position建页面并加入container，返回页面 */
	public abstract Object instantiateItem(ViewGroup container, int position);

	public T getItem(int position) {
		return items.get(getRelativePosition(position));
	}

	/** 页面位置对应的数据下标 */
	public int getRelativePosition(int position) {
		return items.isEmpty() ? 0 : position % items.size();
	}

	public void clearItems() {
		items.clear();
		setAdapter(adapter);
	}

	public void addItems(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
		setAdapter(adapter);
		if (items.size() > 1) {
			// Starts in the middle copy so both directions have room. With 3 items the start page
			// is 3 * 500 = 1500, and 1500 % 3 = 0 maps it to the first item.
			setCurrentItem(items.size() * (LOOP_TIMES / 2), false);
		}
	}

	/** 每隔intervalMillis毫秒翻到下一页 */
	public void startAutoScroll(long intervalMillis) {
		interval = intervalMillis;
		autoScroll = true;
		resumeScroll();
	}

	public void resumeScroll() {
		// Removing first keeps at most one pending task, so repeated resume calls do not speed up
		// scrolling.
		handler.removeCallbacks(scrollTask);
		if (autoScroll && interval > 0) {
			handler.postDelayed(scrollTask, interval);
		}
	}

	public void stopScroll() {
		handler.removeCallbacks(scrollTask);
	}
}
