/*
 * Passes a successful new-letter-count result to fragment.onNewLetterNum, dropping it when the
 * fragment is not added or has no activity.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.NewLetterNum;
import com.tencent.cdk.base.NetHandler;

final class NewLetterNumHandler extends NetHandler {
	final MyLotteryFragment fragment;
	NewLetterNumHandler(MyLotteryFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(!fragment.isAdded()||fragment.getActivity()==null){
			return;
		}
		fragment.onNewLetterNum((NewLetterNum) msg.obj);
	}
}
