/*
 * Retries the activity-center load from the error view. It resets the page, then re-issues the
 * list request with the activity's handler, a fresh NetHandlerWhat and the client version.
 */
package com.tencent.QQLottery.help.ui;

import com.tencent.QQLottery.help.request.ActiveCenterRequest;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetHandlerWhat;

/**
 * 出错页的重试：清空页面后重新请求活动列表
 */
final class ActiveCenterRefreshListener implements ErrorRefreshView.refreshListener {
	final ActiveCenterActivity activity;

	ActiveCenterRefreshListener(ActiveCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh() {
		activity.resetPage();
		ActiveCenterRequest.requestActiveCenter(activity.context, activity.handler,
				new NetHandlerWhat(), Constants.ClientVersion);
	}
}
