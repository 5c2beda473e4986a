/*
 * Shows the crash layout and gives its two text links one shared CrashClickListener. That listener
 * receives this activity, so it can reach phoneCallText and finishSelf.
 */
package com.tencent.QQLottery.help.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 崩溃页：可转到网页版或拨打客服电话
 */
public class CrashActivity extends BaseActivity {

	/**
	 * Kept as a field, unlike the site link, so the listener holding this activity can reach the
	 * phone text later.
	 */
	TextView phoneCallText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = inflateViewFromRes(R.layout.crash_activity);
		that.setContentView(contentView);
		CrashClickListener listener = new CrashClickListener(this);
		// Views are looked up with PluginUtils inside the inflated content view, and the cast
		// requires the crash layout's root to be a ViewGroup.
		PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tv_h5_site)
				.setOnClickListener(listener);
		phoneCallText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
				R.id.tv_phone_call);
		phoneCallText.setOnClickListener(listener);
	}

	/**
	 * Finishes the page through the activity held in 'that'.
	 */
	final void finishSelf() {
		that.finish();
	}
}
