/*
 * Displays the match pairing list for a bet in a titled list. It passes
 * MyProjectDetailsActivity.peiduiMatchList, a static list, straight to MyBetJzPeiDuiAdapter when
 * the activity is created. The screen therefore shows whatever that list holds at that moment.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.other.adapter.MyBetJzPeiDuiAdapter;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class MyBetJczqPeiDuiActivity extends BaseActivity {

	private ViewGroup container;
	private TopBar topBar;
	private ListView listView;
	private MyBetJzPeiDuiAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = (ViewGroup) inflateViewFromRes(R.layout.my_bet_jzd_peiduilayout);
		that.setContentView(container);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, container, R.id.topbar_MyJc_BetPeiDuiList);
		topBar.setTitle(getString(R.string.my_jczq_bdxq_peiduiqingkuang));

		listView = (ListView) PluginUtils.findViewInViewPlugin(context, container, R.id.MyJc_BetPeiDuiList);
		adapter = new MyBetJzPeiDuiAdapter(context, MyProjectDetailsActivity.peiduiMatchList);
		listView.setAdapter(adapter);

	}

}
