/*
 * Builds the gather page from card config. onCreateView inflates the layout, colours the top bar
 * by app type, and hands cached or built-in config to the loader's callback at once, then asks the
 * loader for a fresh config. showGatherInfo turns a CardPageData into the page: it sets the
 * background from pageDesc and rebuilds gatherContainer with one GatherMixItemView per non-null
 * block, separated by divider lines. After a rebuild it loads dynamic views into the upper and
 * lower containers.
 */
package com.tencent.QQLottery.main.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.CardBlock;
import com.tencent.QQLottery.main.card.CardPageData;
import com.tencent.QQLottery.main.parser.PageConfigParser;
import com.tencent.QQLottery.main.view.GatherMixItemView;
import com.tencent.QQLottery.ui.base.BaseFragment;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.FileCacheUtil;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

public final class GatherFragment extends BaseFragment {

	LinearLayout gatherContainer;// 聚焦页主体

	LinearLayout upContainer; // 聚焦页上方容器

	LinearLayout bottomContainer; // 聚焦页下方容器

	private LinearLayout topBar;

	/**
	 * Created in onCreateView as a ResultForwarder wrapping this fragment and given to the
	 * AppConfigLoader as its callback.
	 */
	private GatherConfigCallback gatherListener;

	public GatherFragment() {

	}

	/**
	 * 根据配置数据填充聚焦页
	 */
	final void showGatherInfo(CardPageData data) {
		if (data == null) {
			return;
		}
		// pageDesc is read as a colour string; an empty value keeps the current background, and a
		// value Color.parseColor rejects falls back to #f6f6f6.
		if (!TextUtils.isEmpty(data.pageDesc)) {
			try {
				gatherContainer.setBackgroundColor(Color.parseColor(data.pageDesc));
			} catch (Exception e) {
				gatherContainer.setBackgroundColor(Color.parseColor("#f6f6f6"));
			}
		}
		// A null or empty block list leaves the old views and skips the dynamic load; otherwise
		// all views are cleared first, so repeated calls do not stack items.
		if (data.blocks != null && !data.blocks.isEmpty()) {
			gatherContainer.removeAllViews();
			int size = data.blocks.size();
			for (int i = 0; i < size; i++) {
				CardBlock item = data.blocks.get(i);
				LinearLayout container = gatherContainer;
				// A null block adds neither an item nor any divider.
				if (item != null) {
					// Each block after index 0 gets a divider with a 13dp top margin above it. For
					// two blocks the children are: item A, divider, divider with 13dp margin, item
					// B, divider.
					if (i > 0) {
						// Height is px2dp of 1 clamped to at least 1, so the line stays visible
						// when the conversion yields 0.
						LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								Math.max(1, DensityUtil.px2dp(getActivity(), 1)));
						topParams.topMargin = DensityUtil.dp2px(getActivity(), 13.0F);
						addDivider(container, topParams);
					}
					GatherMixItemView itemView = new GatherMixItemView(getActivity());
					container.addView(itemView);
					itemView.bind(item);
					LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							Math.max(1, DensityUtil.px2dp(getActivity(), 1)));
					bottomParams.topMargin = 0;
					addDivider(container, bottomParams);
				}
			}
			// Runs once per rebuild, after all blocks, with the "Finder" key.
			DynamicOperationUtils.loadView(context, upContainer, bottomContainer, "Finder");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gather_fragment, container, false);
		gatherContainer = (LinearLayout) view.findViewById(R.id.gather_container);
		upContainer = (LinearLayout) view.findViewById(R.id.ll_up_container);
		bottomContainer = (LinearLayout) view.findViewById(R.id.ll_bottom_container);
		topBar = (LinearLayout) view.findViewById(R.id.ll_gather_top_bar);
		// App_Type 0 takes the ttjc top bar colour; any other value takes the qq one.
		if (AppData.App_Type == 0) {
			topBar.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.ttjc_main_top_bg));
		} else {
			topBar.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.qq_main_top_bg));
		}

		gatherListener = new ResultForwarder(this);

		// load gather data: 先展示缓存或默认配置，再请求最新配置
		AppConfigLoader loader = new AppConfigLoader(context, gatherListener);
		// The cache under key app_config_gather_info is parsed with PageConfigParser; an empty
		// cache gives null data.
		String cache = FileCacheUtil.getCache(loader.context, "app_config_gather_info");
		CardPageData cachedData;
		if (!TextUtils.isEmpty(cache)) {
			cachedData = new PageConfigParser().doParse(cache);
		} else {
			cachedData = null;
		}
		// Cached data counts only when it has at least one block; it is then shown at once and a
		// fresh request is sent with its pageTitle.
		if (cachedData != null && cachedData.blocks != null && cachedData.blocks.size() != 0) {
			if (loader.callback != null) {
				L.i("GatherFragment", "---> pre gather json.");
				loader.callback.onGatherConfigLoaded(cachedData);
			}
			L.i("GatherFragment", "---> new gather json.");
			loader.requestGatherConfig(cachedData.pageTitle);
		} else {
			// The assets config is passed to the callback even when it is null or has no blocks.
			CardPageData defaultData = loader.loadGatherConfigFromAssets();
			if (loader.callback != null) {
				L.i("GatherFragment", "---> default gather json.");
				loader.callback.onGatherConfigLoaded(defaultData);
			}
			L.i("GatherFragment", "---> new gather json.");
			// The request uses the assets pageTitle only when that config has blocks, else the
			// literal "1".
			if (defaultData != null && defaultData.blocks != null && defaultData.blocks.size() != 0) {
				loader.requestGatherConfig(defaultData.pageTitle);
			} else {
				loader.requestGatherConfig("1");
			}
		}
		return view;
	}

	/**
	 * 添加分割线
	 */
	final void addDivider(LinearLayout linearLayout, LinearLayout.LayoutParams layoutParams) {
		// Divider colour is fixed at #dddddd; a null layoutParams leaves sizing to the container's
		// default params.
		View view = new View(getActivity());
		view.setBackgroundColor(Color.parseColor("#dddddd"));
		if (layoutParams != null)
			view.setLayoutParams(layoutParams);
		linearLayout.addView(view);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

}
