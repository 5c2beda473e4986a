/*
 * Compound view that pairs a ViewPager with a ViewPagerIndicator. The constructor inflates its
 * layout into itself through PluginUtils and exposes both children as public fields. This class
 * does not link page changes to the indicator.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class ViewPagerFlow extends LinearLayout {

	public ViewPager pager;
	public ViewPagerIndicator indicator;
	public ViewPagerFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View view = PluginUtils.inflateViewFromRes(context, R.layout.layout_viewpager_flow, this);
		
		// Children are found through PluginUtils inside the inflated view rather than with
		// findViewById.
		pager = (ViewPager) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.viewpager);
		indicator = (ViewPagerIndicator) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.view_indicator);
	}

}
