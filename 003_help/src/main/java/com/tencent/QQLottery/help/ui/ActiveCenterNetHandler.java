/*
 * Routes the outcome of the activity-center list request to ActiveCenterActivity.
 * handleResultOfNet hides the loading layout, and success passes the ActiveCenterResult to
 * showActivities. Both a request error and no network show the retry view.
 */
package com.tencent.QQLottery.help.ui;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.help.model.ActiveCenterResult;
import com.tencent.cdk.base.NetHandler;

/**
 * 活动中心列表请求的回执：成功时展示活动，失败时显示重试页
 */
final class ActiveCenterNetHandler extends NetHandler {
	final ActiveCenterActivity activity;

	ActiveCenterNetHandler(ActiveCenterActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleResultOfNet() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		// msg.obj must be an ActiveCenterResult; the cast is unchecked.
		activity.showActivities((ActiveCenterResult) msg.obj);
	}

	@Override
	protected void handleResultOfNetError() {
		activity.errorRefreshView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void handleResultOfNoNet() {
		activity.errorRefreshView.setVisibility(View.VISIBLE);
	}
}
