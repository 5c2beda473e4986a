/*
 * Shows a swipeable banner strip: the layout's ViewPager and ViewPagerIndicator are wired up
 * empty, then loadBills parses a JSON string into BannerBlock items and builds one image page per
 * item, or a single built-in default page when there are none. Each page is handed to the handler
 * as a message instead of being added directly, so page creation and adapter updates are
 * decoupled. Network images load asynchronously through the shared ImageManager, and a Timer
 * drives auto-rotation once startTimer runs.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.ViewPagerFlowAdapter;
import com.tencent.QQLottery.main.card.block.BannerBlock;
import com.tencent.QQLottery.main.card.block.BannerItem;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.business.WhatContants;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BillView extends LinearLayout{
	ViewPagerFlowAdapter adapter;
	/**
	 * Page list shared with the adapter by reference; loadBills clears it in place, so every
	 * adapter built here sees the same list.
	 */
	List<View> views = new ArrayList<View>();
	ViewPager viewPager;
	public ViewPagerIndicator viewIndicator;
	
	Timer timer;
	AutoScrollTask rotateTask;
	Context context;
	private View billLayout;
	
	public BillView(Context context) {
		super(context);
		initView(context);
	}
	
	public BillView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}
	
	/**
	 * Runs after the field initializers, so clickListener and handler already exist when pages are
	 * created.
	 */
	private void initView(Context context) {
		this.context = context;
		imageManager = new ImageManager(context);
		
		billLayout = LayoutInflater.from(context).inflate(R.layout.bill_view, null);
		// FILL_PARENT width and WRAP_CONTENT height; LinearLayout converts these RelativeLayout
		// params to its own type inside addView.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(billLayout, params);
		
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics metrics = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(metrics);
	    // Screen width and the ads_height dimension become the target size for every banner image
	    // loaded from JSON.
	    screenWidth = metrics.widthPixels;
	    adsHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.ads_height);
	
		viewPager = (ViewPager) billLayout.findViewById(R.id.viewpager);
		viewIndicator = (ViewPagerIndicator) billLayout.findViewById(R.id.view_indicator);
		
        adapter = new ViewPagerFlowAdapter();
        adapter.setPageViews(views);
        viewPager.setAdapter(adapter);
        // The list is empty here, so the indicator starts with the adapter's count for no pages.
        viewIndicator.setCount(adapter.getCount());
        viewPager.setOnPageChangeListener(new PageChangeListener(this, (byte) 0));
        
	}
	
	/**
	 * A null parse result leaves the current pages, adapter and indicator untouched; only a parsed
	 * block replaces them.
	 */
	public final void loadBills(String jsonString) {
		BannerBlock data = BannerBlock.parse(jsonString);
		
		if (data != null) {
			views.clear();
			
			// A fresh adapter is set so the pager drops pages from the previous load, and the
			// indicator is recounted from it before new pages arrive.
			adapter = new ViewPagerFlowAdapter();
	        adapter.setPageViews(views);
	        viewPager.setAdapter(adapter);
	        viewIndicator.setCount(adapter.getCount());
	        viewPager.setOnPageChangeListener(new PageChangeListener(this, (byte) 0));
		
	        ArrayList<BannerItem> items = data.items;
	        
			Context context = this.context;
			if (items != null && items.size() > 0) {
				for (BannerItem item : items) {
					String action = item.action;
					String image = item.image;
					// Remote pages get a scale option of screen width by adsHeight; the default
					// page below passes -1, -1 so no scale option is set.
					sendItemMessage(createItemView(context, action, image, screenWidth, adsHeight));
				}
			} else {
				// 默认广告
				sendItemMessage(AppData.App_Type == 0 ? createItemView(context, null, "home_ads_default_ttjc", -1, -1) : createItemView(context, null, "home_ads_default", -1, -1));
			}
		}
	}
	
	/**
	 * Cancels the timer but keeps the field set, so a later startTimer call on this instance does
	 * not schedule again.
	 */
	public final void stopTimer() {
		if (this.timer != null) {
			this.timer.cancel();
		}
	}

	// 每5秒自动轮播, 仅启动一次
	void startTimer() {
		if (this.timer == null) {
			this.timer = new Timer();
			this.rotateTask = new AutoScrollTask(this, (byte) 0);
			// First rotation fires 5000 ms after start, then every 5000 ms.
			this.timer.schedule(this.rotateTask, 5000L, 5000L);
		}
	}

	private OnClickListener clickListener = new BannerClickListener(this);

	Handler handler = new BillViewHandler(this);

	/**
	 * The page is passed as the message object under HANDLER_HOME_PAGE_SET_ADS_ADAPTER; the
	 * handler receives each page as a separate message.
	 */
	private void sendItemMessage(View itemView) {
		Message message = handler.obtainMessage();
		message.obj = itemView;
		message.what = WhatContants.HANDLER_HOME_PAGE_SET_ADS_ADAPTER;
		handler.sendMessage(message);
	}

	private View createItemView(Context context, String action, String image, int width, int height) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_vp_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// 加载广告图片
		if (!TextUtils.isEmpty(image)) {
			if (width > 0 && height > 0) {
				// 缩放
				ImageManager.DisplayOptions.Builder builder = new ImageManager.DisplayOptions.Builder(width, height);
				// The option is stored on the shared ImageManager, so it stays in effect for later
				// fetches through it.
				imageManager.setDisplayOption(new ImageManager.DisplayOptions(builder));
			}
			// Anything that is not an http or https URL is treated as a drawable resource name and
			// resolved through PluginUtils; a failed lookup leaves the image empty.
			if (URLUtil.isNetworkUrl(image)) {
				imageManager.fetchBitmapFromGet(image, new BillViewImageHandler(this), imageView, false, false, true);
			} else { // 本地图片
				try{
					imageView.setImageResource(PluginUtils.getRealId(context, image, "drawable"));
				}catch(Exception e){
				}
			}
		}
		// 加载点击事件
		if (!TextUtils.isEmpty(action)) {
			// The action string travels as the view tag; pages with no action are not clickable.
			view.setTag(action);
			view.setOnClickListener(clickListener);
		}
		return view;
	}
	
	
	private ImageManager imageManager;
	private int screenWidth;
	private int adsHeight;
}
