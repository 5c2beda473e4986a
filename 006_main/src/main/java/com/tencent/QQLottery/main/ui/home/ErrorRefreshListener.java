/*
 * Sends the draw-number list request again when the error view's refresh fires, sending the reply
 * to the notice fragment's network handler.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.net.accessor.LotteryAccessor;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.cdk.base.NetHandlerWhat;

final class ErrorRefreshListener implements ErrorRefreshView.refreshListener {
	final LotteryNoticeFragment fragment;
	ErrorRefreshListener(LotteryNoticeFragment fragment) {
		this.fragment = fragment;
	}

	public final void refresh() {
		LotteryAccessor.getLotyDarwNumList(fragment.context, fragment.netHandler, new NetHandlerWhat());
	}
}
