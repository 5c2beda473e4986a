/*
 * Shows the user's feedback list. onCreate attaches an adapter over an empty list, shows the
 * loading layout and requests data from UserAccessor.getFeedBackList. listHandler then hides the
 * loading layout and appends the returned items to the adapter.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.other.adapter.FeedBackAdapter;
import com.tencent.other.common.model.MyFeedBackBean;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

/**
 * 我的反馈：列出提交过的意见与客服回复，点一条进反馈详情（FeedBackAdapter）。
 */
public class MyFeedBackActivity extends BaseActivity {

	private ViewGroup rootView;
	private LinearLayout loadingLayout;
	private FeedBackAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.my_feed_back);
		that.setContentView(rootView);
		TopBar topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.myfeedback_title_view);
		topBar.setTitle(getString(R.string.my_feed_back));
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_myfeedback);
		ListView listView = (ListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.myfeedback_lv);
		// Starts empty so the list can render before the request returns.
		adapter = new FeedBackAdapter(context, new ArrayList<MyFeedBackBean>());
		listView.setAdapter(adapter);
		loadingLayout.setVisibility(View.VISIBLE);
		UserAccessor.getFeedBackList(context, listHandler);
	}

	private NetHandler listHandler = new NetHandler() {
		@Override
		protected void handleResultOfNet() {
			// Hides the loading view in this callback, apart from the success path below.
			loadingLayout.setVisibility(View.GONE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			Page<MyFeedBackBean> page = (Page<MyFeedBackBean>) msg.obj;
			// A null response marks success, and a null result list adds nothing. Items are
			// appended to whatever the adapter already holds rather than replacing it.
			if (page.response == null && page.getResultlist() != null) {
				adapter.items.addAll(page.getResultlist());
				adapter.notifyDataSetChanged();
			}
		}
	};
}
