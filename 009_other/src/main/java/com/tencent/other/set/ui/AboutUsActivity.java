/*
 * Static screen that shows the about title and the app version; it loads nothing from the network
 * and keeps no state.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 关于我们：标题与当前版本。入口 TtjcSettings_AboutUs、Setting_AboutUs。
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup contentView = (ViewGroup) inflateViewFromRes(R.layout.about_us_view);
		that.setContentView(contentView);
		TopBar topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.about_topbar);
		topBar.setTitle(getString(R.string.about_us));
		TextView versionText = (TextView) PluginUtils.findViewInViewPlugin(context, contentView, R.id.tv_about_version);
		// The text is the version label, two spaces, a lowercase v, then the version name that
		// Tools.getVersionName reads for this context.
		versionText.setText(getString(R.string.version_version) + "  v" + Tools.getVersionName(context));
	}
}
