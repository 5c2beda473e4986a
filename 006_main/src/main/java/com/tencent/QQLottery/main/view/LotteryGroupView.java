/*
 * Builds a lottery group block from JSON: a styled title and a list of lottery items laid out one,
 * two or three per row. The click listener reads style, groupList and expandedStates to open and
 * close child panels. That listener, the collapse animations and their runnables call back into
 * addJuheView through the shared handler. expandedStates maps a row index to an open flag and is
 * cleared whenever data is bound.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.LotteryListAdapter;
import com.tencent.QQLottery.model.home.LotteryData;
import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;
import com.tencent.QQLottery.util.Utils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LotteryGroupView {
	
	/**
	 * Items per row (1, 2 or 3), set by bindData from styleType and used to turn item positions
	 * into row indexes.
	 */
	int style = 0;
	Handler handler = new Handler();
	private ItemClickCallback childClickListener = new LotteryGroupClickListener(this);
	public View view;
	private TextView titleView;
	private LinearLayout titleLayout;
	GeneralList groupList;
	private LotteryListAdapter adapter;
	Activity activity;
	ViewGroup container;
	/**
	 * Row index mapped to true while a panel is open below that row; the collapse end steps remove
	 * the entry.
	 */
	Map<Integer, Boolean> expandedStates;

	public LotteryGroupView(final Activity activity, final String json, final ViewGroup parentContent) {
		LotteryData lotteryData;

		// With no activity or empty JSON, view stays null and nothing is bound, and a null view is
		// how that case shows to callers.
		if (activity == null || TextUtils.isEmpty(json)) {
			return;
		}

		this.activity = activity;
		container = parentContent;
		expandedStates = new HashMap<Integer, Boolean>();
		view = PluginUtils.inflateViewFromRes(activity, R.layout.view_lottery_group,
				parentContent, false);
		titleLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view,
				R.id.group_title_lay);
		titleView = (TextView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view,
				R.id.group_title);
		groupList = (GeneralList) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view,
				R.id.lottery_group_view);
		adapter = new LotteryListAdapter(activity);
		lotteryData = LotteryData.parseData(json);
		if (lotteryData != null) {
			bindData(lotteryData);
		}
	}

	// Create the expanded lottery view
	final void addJuheView(final int scrollOffset, final int insertPos,
			final View button, final LotteryBean bean, final int position) {
		// Inflates a panel for the bean's children, inserts it into groupList at insertPos and
		// animates its list from zero to its natural height. The panel's tag holds bean.position,
		// which the click listener compares against to detect a tap on the open item.
		final View expandedView = LayoutInflater.from(activity).inflate(R.layout.view_juhe, groupList, false);
		final GeneralList list = (GeneralList) expandedView.findViewById(R.id.juhe_lottery_view);
		final View juheLayer = expandedView.findViewById(R.id.home_juhe_pos_lay);
		LotteryListAdapter childAdapter;

		GradientDrawable gradientDrawable = (GradientDrawable) list.getBackground();
		gradientDrawable.setColor(activity.getResources().getColor(R.color.juhe_bg));
		// Negative offsets shift the arrow layer's content to the right, under the tapped item.
		juheLayer.scrollBy(scrollOffset, 0);
		if (button != null) {
			button.setVisibility(View.GONE);
		}

		childAdapter = new LotteryListAdapter(activity);
		childAdapter.enableShortDivider();
		childAdapter.setListener(childClickListener);
		childAdapter.setData(style,
				activity.getString(R.string.juhe_bg_str), bean.childLotteryList);
		list.setAdapter(childAdapter);
		expandedView.setTag(bean.position);
		groupList.addViewAt(insertPos, expandedView);
		expandedStates.put(position, true);

		// measure(0, 0) measures with unspecified specs to learn the natural height before the
		// height is forced to 0 for the grow animation.
		expandedView.measure(0, 0);
		if (list != null) {
			int height = list.getMeasuredHeight();
			LayoutParams param = list.getLayoutParams();
			param.height = 0;
			Animation a = new ScrollToViewAnimation(this, list, height);
			a.setDuration(250);
			list.startAnimation(a);
		}
	}

	private void bindData(LotteryData lotteryData) {
		GradientDrawable gradientDrawable;
		int i;

		expandedStates.clear();
		adapter.setListener(childClickListener);
		if (!TextUtils.isEmpty(lotteryData.blockTitle_text)) {
			titleView.setText(lotteryData.blockTitle_text);
			if (!TextUtils.isEmpty(lotteryData.blockTitle_color)) {
				try {
					titleView.setTextColor(Color.parseColor(lotteryData.blockTitle_color));
				} catch (Exception ex) {
					// Ignore
				}
			}
			if (Utils.isNumberOrDecimal(lotteryData.blockTitle_size)) {
				try {
					// The size from the data is halved before being used as sp; e.g. "28" becomes
					// 14 sp.
					titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							Float.parseFloat(lotteryData.blockTitle_size) / 2.0f);
				} catch (Exception ex) {
					// Ignore
				}
			}
		} else {
			titleLayout.setVisibility(View.GONE);
		}
		gradientDrawable = (GradientDrawable) groupList.getBackground();
		if (!TextUtils.isEmpty(lotteryData.conBg)) {
			try {
				gradientDrawable.setColor(Color.parseColor(lotteryData.conBg));
			} catch (Exception ex) {
				// Ignore
			}
		} else {
			gradientDrawable.setColor(activity.getResources().getColor(R.color.white));
		}
		// styleType "1" gives two items per row, "2" gives three, and anything else gives one.
		if ("1".equals(lotteryData.styleType)) {
			style = 2;
		} else if ("2".equals(lotteryData.styleType)) {
			style = 3;
		} else {
			style = 1;
		}
		ArrayList<LotteryBean> beansList = new ArrayList<LotteryBean>();
		for (i = 0; i < lotteryData.lotteryBeanList.size(); i++) {
			LotteryBean bean = lotteryData.lotteryBeanList.get(i);
			// Item positions must be list indexes, because the row math and the panel tag rely on
			// them.
			bean.position = i;
			beansList.add(bean);
		}
		adapter.setData(style, lotteryData.conBg,
				lotteryData.lotteryBeanList);
		groupList.setAdapter(adapter);
	}
}
