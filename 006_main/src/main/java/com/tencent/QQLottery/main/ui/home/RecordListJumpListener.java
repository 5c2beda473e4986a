/*
 * Action for the win reminder popup. It opens the win record list using the context of the
 * fragment held by the WinRecordCallback that created it.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.main.view.ActionCallback;
import com.tencent.QQLottery.util.page.CPJCFactory;

/**
 * 点击中奖提示后跳转到中奖记录列表
 */
final class RecordListJumpListener implements ActionCallback {
	final WinRecordCallback winCallback;

	RecordListJumpListener(WinRecordCallback winCallback) {
		this.winCallback = winCallback;
	}

	@Override
	public final void onAction() {
		CPJCFactory
				.getInstance()
				.JumpTo(winCallback.homeFragment.context,
						"GunQiuRecordList");
	}
}
