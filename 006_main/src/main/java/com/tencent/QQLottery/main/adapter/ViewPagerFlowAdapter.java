/*
 * Shows a list of page views in a ViewPager. instantiateItem adds the view for a position to the
 * container and returns that view as the page key, which isViewFromObject matches by identity.
 * setPageViews replaces the list and notifies the pager.
 */
package com.tencent.QQLottery.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerFlowAdapter extends PagerAdapter {

	private final String tag = "ViewPagerFlowAdapter";

	private List<View> pageViews = new ArrayList<View>();

	private boolean emptyState = true;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page object itself, which stays valid even after the list has been
		// replaced.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 在InstantiateItem方法中根据当前位置添加对应位置的item
		container.addView(this.pageViews.get(position), 0);
		return this.pageViews.get(position);
	}

	@Override
	public int getCount() {
		return this.pageViews.size();
	}

	/**
	 * POSITION_NONE makes each notifyDataSetChanged destroy and re-instantiate every current page,
	 * so a replaced list shows at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 设置pageView
	 */
	public void setPageViews(List<View> views) {
		// A null or empty list is ignored, and the old pages stay.
		if (null != views && views.size() > 0) {
			this.pageViews.clear();
			this.pageViews.addAll(views);
			emptyState = false;
			notifyDataSetChanged();
		}
	}
}
