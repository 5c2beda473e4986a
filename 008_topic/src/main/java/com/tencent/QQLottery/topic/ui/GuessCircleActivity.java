/*
 * Shows the guessing-circle home screen: a themed top bar, a banner poster carousel, a notice
 * flipper and one content fragment per category tab. Switching tabs through the segmented view
 * reloads that category's theme, recolours the header areas and shows the tab's fragment, creating
 * and adding it on first use. On creation, a single placeholder poster built from the theme's
 * banner drawable is shown while the home config is requested. ConfigHandler delivers that config
 * to onConfigCallback, which replaces posters and notices and stores editor tips in MemoryCache.
 * Once config posters are shown, tab switches no longer replace the banner.
 */
package com.tencent.QQLottery.topic.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Notice;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Poster;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.topic.ui.fragment.GuessCircleFragment;
import com.tencent.QQLottery.topic.util.GuessCircleThemeUtils;
import com.tencent.QQLottery.topic.view.AutoScrollPoster;
import com.tencent.QQLottery.topic.view.GuessCircleNoticeItemView;
import com.tencent.QQLottery.topic.view.GuessCircleSegmentedView;
import com.tencent.QQLottery.topic.view.GuessCircleSegmentedView.OnSwitchListener;
import com.tencent.QQLottery.topic.view.PosterIndicator;
import com.tencent.QQLottery.ui.base.BaseFragmentActivity;
import com.tencent.QQLottery.util.ViewUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GuessCircleActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ViewGroup rootView;
	private TopBar topBar;
	private ScrollView scrollView;
	private LinearLayout contentContainer;
	private LinearLayout headerLayout;
	private RelativeLayout bannerLayout;
	private GuessCircleSegmentedView segmentedView;
	AutoScrollPoster poster;
	PosterIndicator posterIndicator;
	private ViewFlipper noticeFlipper;
	
	private GuessTopicCategory topicCategory = null;
	private GuessCircleTheme theme = null;
	/**
	 * Parallel to categories; a slot stays null until its tab is first opened.
	 */
	private GuessCircleFragment[] fragments = null;
	/**
	 * Set only from the first config received; later configs are compared to it but never stored,
	 * so every comparison is against that first one.
	 */
	private GuessCircleHomeConfig homeConfig;
	/**
	 * Becomes true once config posters are shown, and stops switchTopicCategory from replacing
	 * them with the theme banner.
	 */
	private boolean posterFromConfig = false;
	
	/**
	 * The order must match the segment indices given to onSwitch, because newIndex indexes both
	 * this array and fragments.
	 */
	private final GuessTopicCategory[] categories = new GuessTopicCategory[] {
		GuessTopicCategory.SPORT,
		GuessTopicCategory.ECONOMY,
		GuessTopicCategory.GOSSIP
	};
	
	private long timestamp = 0l;
	
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) this.inflateViewFromRes(R.layout.activity_guess_circle);
		that.setContentView(rootView);
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topbar_guess_circle);
		topBar.setType(TopBar.TOPBAR_TYPE_OTHERS);
		topBar.setBackArrowBg(null);
		topBar.setBackArrowSrc(PluginUtils.getDrawableFromRes(context, R.drawable.icon_back_arrow_normal));
		topBar.setTitle(PluginUtils.getStringFromRes(context, R.string.guess_circle));
		topBar.setTitleColor(Color.parseColor("#474d51"));
		topBar.setOthersRightBg(null);
		topBar.setOthersRightTxt(PluginUtils.getStringFromRes(context, R.string.jcq_actionbar_title));
		topBar.setOthersRightTextColor(Color.parseColor("#474d51"));
		topBar.setOthersRightTextSize(14f);
		topBar.setOthersRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CPJCFactory.getInstance().JumpTo(context, "GuessCircle_JcqRecordList", null);
			}
		});
		
		scrollView = (ScrollView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.sv_guess_topic);
		contentContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_guess_topic_content_container);
		headerLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_guess_topic_header);
		segmentedView = (GuessCircleSegmentedView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.guess_topic_segmented);
		bannerLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.rl_guess_topic_banner_layout);
		poster = (AutoScrollPoster) PluginUtils.findViewInViewPlugin(context, rootView, R.id.asp_guess_topic_poster);
		noticeFlipper = (ViewFlipper) PluginUtils.findViewInViewPlugin(context, rootView, R.id.vf_guess_topic_notice);
		posterIndicator = (PosterIndicator) PluginUtils.findViewInViewPlugin(context, rootView, R.id.pi_guess_topic_poster_indicator);
		// Stays hidden until handlePoster receives between two and seven posters.
		posterIndicator.setVisibility(View.GONE);
		
		fragments = new GuessCircleFragment[categories.length];
		topicCategory = categories[0];
		theme = GuessCircleThemeUtils.loadTheme(context, topicCategory);
		topBar.setTopBarBackground(new ColorDrawable(theme.mainColor));
		segmentedView.setUp(categories, theme, 0);
		segmentedView.setOnSwitchListener(new GuessCircleSegmentedView.OnSwitchListener() {
			@Override
			public void onSwitch(View plateView, View indicatorView, int newIndex) {
				switchTopicCategory(plateView, indicatorView, newIndex);
			}
		});
		
		bannerLayout.setBackgroundColor(theme.mainColor);
		
		List<GuessCircleHomeConfig.Poster> posters = new ArrayList<GuessCircleHomeConfig.Poster>();
		// The placeholder carries the theme's banner drawable id as a string and a null action;
		// with fromConfig false, no click or page listener is attached.
		posters.add(new GuessCircleHomeConfig.Poster(theme.bannerDrawableId + "", null));
		handlePoster(posters, false);
		
		fragments[0] = new GuessCircleFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("guess_topic_category", this.topicCategory);
		fragments[0].setArguments(bundle1);
		
		// Only the first tab's fragment is created up front; the others are built lazily in
		// switchTopicCategory.
		that.getSupportFragmentManager().beginTransaction().add(R.id.ll_guess_topic_content_container, fragments[0]).commitAllowingStateLoss();
		
		fragments[0].setCurrentTopicType(this.topicCategory);
		
		// Cleared before the request, so tips stored by an earlier instance are not read before
		// this config arrives.
		MemoryCache.getInstance().removeValue("editorTips");
		// The handler holds the activity only weakly, so a slow request does not keep it alive; a
		// result that arrives after the activity is collected is dropped.
		JcqNetAccesssor.getGuessHomeConfig(context, new ConfigHandler(new WeakReference<GuessCircleActivity>(this)));
	}
	
	public final void switchTopicCategory(View plateView, View indicatorView, int newIndex) {
		scrollView.scrollTo(0, 0);
		this.topicCategory = categories[newIndex];
		this.theme = GuessCircleThemeUtils.loadTheme(context, this.topicCategory);
		topBar.setTopBarBackground(new ColorDrawable(theme.mainColor));
		headerLayout.setBackgroundColor(theme.mainColor);
		bannerLayout.setBackgroundColor(theme.mainColor);
		if (!posterFromConfig) {
			List<GuessCircleHomeConfig.Poster> posters = new ArrayList<GuessCircleHomeConfig.Poster>();
			posters.add(new GuessCircleHomeConfig.Poster(theme.bannerDrawableId + "", null));
			handlePoster(posters, false);
		}
		
		// A lazily created fragment gets its category in arguments, matching what onCreate does
		// for the first tab.
		if (fragments[newIndex] == null) {
			fragments[newIndex] = new GuessCircleFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("guess_topic_category", this.topicCategory);
			fragments[newIndex].setArguments(bundle1);
		}
		
		// Every existing fragment is told the new category, not only the selected one. The
		// selected fragment is shown and refreshed if already added, or added on its first visit
		// without a refreshData call. All others are hidden, each in its own transaction.
		for (int i = 0; i < fragments.length; i++) {
			if (fragments[i] != null) {
				fragments[i].setCurrentTopicType(topicCategory);
				if (newIndex == i) {
					if (fragments[i].isAdded()) {
						that.getSupportFragmentManager().beginTransaction().show(fragments[i]).commitAllowingStateLoss();
						fragments[i].refreshData(false);
					} else {
						that.getSupportFragmentManager().beginTransaction().add(R.id.ll_guess_topic_content_container, fragments[i]).commitAllowingStateLoss();
					}
				} else {
					that.getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
				}
			}
		}
	}
	
	public final void onConfigCallback(GuessCircleHomeConfig config) {
		if (config != null) {
			// Empty tips leave any earlier MemoryCache value in place.
			if (!TextUtils.isEmpty(config.editorTips)) {
				String value = config.editorTips;
				MemoryCache.getInstance().putValue("editorTips", value);
			}
			boolean handle = false;
			// The first config is always applied. A later one is applied only if the stored
			// originalStirng is null or differs; an identical second response is only logged.
			if (homeConfig == null) {
				homeConfig = config;
				handle = true;
			} else {
				if (homeConfig.originalStirng == null || !homeConfig.originalStirng.equals(config.originalStirng)) {
					handle = true;
				} else {
					handle = false;
				}
			}
			
			if (handle) {
				handlePoster(config.posters, true);
				handleNotice(config.notices);
			} else {
				L.d("GuessCircle_", "gc home config no changed!!!");
			}
		}
	}
	
	public final void handlePoster(List<GuessCircleHomeConfig.Poster> posters, boolean fromConfig) {
		// A null or empty list changes nothing, and posterFromConfig keeps its earlier value.
		if (posters != null && posters.size() != 0) {
			// The indicator appears only for 2 to 7 posters; a single poster, or 8 or more, hides
			// it.
			if (posters.size() > 1 && posters.size() < 8) {
				posterIndicator.setVisibility(View.VISIBLE);
				posterIndicator.setIndicators(R.drawable.icon_poster_point_actived, R.drawable.icon_poster_point_deactived);
				posterIndicator.setUp(posters.size(), 0);
			} else {
				posterIndicator.setVisibility(View.GONE);
			}
			posterFromConfig = fromConfig;
			poster.clearItems();
			poster.addItems(posters);
			poster.startAutoScroll(10000);
			// Listeners are attached only for config posters; a click passes that poster's action
			// to JumpToScheme.
			if(fromConfig) {
				poster.setOnItemViewClickListener(new AutoScrollPoster.OnItemViewClickListener() {
					@Override
					public void onItemViewClick(View itemView, Object poster) {
						// The parameter named poster hides the activity field inside this method;
						// in onPageSelected below, poster means the AutoScrollPoster field.
						if (poster != null && poster instanceof GuessCircleHomeConfig.Poster) {
							GuessCircleHomeConfig.Poster p = (GuessCircleHomeConfig.Poster) poster;
							CPJCFactory.getInstance().JumpToScheme(context, p.action);
						}
					}
				});
				poster.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
					@Override
					public void onPageSelected(int position) {
						// The pager position goes through getRelativePosition before it reaches
						// the indicator.
						posterIndicator.setCurrentItem(poster.getRelativePosition(position));
					}
					@Override
					public void onPageScrollStateChanged(int state) {}
				});
			}
		}
	}
	
	public final void handleNotice(List<GuessCircleHomeConfig.Notice> notices) {
		// A null list hides the flipper; an empty list shows it with no items.
		if (notices == null) {
			noticeFlipper.setVisibility(View.GONE);
		} else {
			noticeFlipper.setVisibility(View.VISIBLE);
			noticeFlipper.removeAllViews();
			for (final GuessCircleHomeConfig.Notice notice : notices) {
				GuessCircleNoticeItemView itemView = new GuessCircleNoticeItemView(context);
				// Each notice's area and type backgrounds are parsed through ViewUtils.parseColor,
				// with a fixed colour string passed as the second argument.
				itemView.setDisplayOptions(ViewUtils.parseColor(notice.areaBg, "#effaff"), ViewUtils.parseColor(notice.typeBg, "#fa5746"));
				itemView.displayNotice(notice.type, notice.content);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CPJCFactory.getInstance().JumpToScheme(context, notice.action);
					}
				});
				noticeFlipper.addView(itemView);
			}
			// Flipping is set up only for two or more notices, at one flip per 7 seconds. With a
			// single notice, autoStart is turned off, and onResume and onPause read that flag to
			// decide whether to touch flipping.
			if (notices.size() > 1) {
				noticeFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_flipper_in));
				noticeFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.ad_flipper_out));
				noticeFlipper.setFlipInterval(7 * 1000);
				noticeFlipper.setAutoStart(true);
				noticeFlipper.startFlipping();
			} else {
				noticeFlipper.setAutoStart(false);
			}
		}
	}

	public final void onClick(View v) {
	}

	protected final void onResume() {
		super.onResume();
		if (noticeFlipper.isAutoStart() && !noticeFlipper.isFlipping()) {
			noticeFlipper.startFlipping();
		}
		// The carousel is resumed here and stopped in onPause, whatever the poster count.
		poster.resumeScroll();
	}
	
	protected final void onPause() {
		super.onPause();
		if (noticeFlipper.isAutoStart() && noticeFlipper.isFlipping()) {
			noticeFlipper.stopFlipping();
		}
		poster.stopScroll();
	}

	protected final void onDestroy() {
		// Removes the tips this screen stored so they do not outlast it.
		MemoryCache.getInstance().removeValue("editorTips");
		super.onDestroy();
	}

	/**
	 * Static, so it holds no hidden reference to the activity; only the weak reference links them.
	 */
	public static class ConfigHandler extends NetHandler{
		private WeakReference<GuessCircleActivity> activityRef;
	
		public ConfigHandler(WeakReference<GuessCircleActivity> activityRef) {
			this.activityRef = activityRef;
		}
	
		/**
		 * The completion and error callbacks do nothing, so a failed request leaves the screen as
		 * onCreate set it up.
		 */
		@Override
		protected void handleResultOfNet() {
	
		}
		protected void handleResultOfNetSucc(Message msg) {
			if (msg == null || activityRef == null || activityRef.get() == null) {
				return;
			}
			// msg.obj is cast to GuessCircleHomeConfig; a null object is ignored.
			GuessCircleHomeConfig config = (GuessCircleHomeConfig) msg.obj;
			if (config != null) {
				activityRef.get().onConfigCallback(config);
			}
		}
		@Override
		protected void handleResultOfNetError() {
	
		}
	}
}
