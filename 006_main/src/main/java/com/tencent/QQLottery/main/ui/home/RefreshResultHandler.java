/*
 * On a successful pull-to-refresh reply, updates the entrance fragment's currency display,
 * skipping the update when the weak reference no longer holds the fragment.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.cdk.base.NetHandlerExt;

import java.lang.ref.WeakReference;

/**
 * 用于下拉刷新时的回执处理;
 */
final class RefreshResultHandler extends NetHandlerExt{
	private WeakReference<LotteryEntranceFragment> fragmentRef ;
	public RefreshResultHandler(WeakReference<LotteryEntranceFragment> reference) {
		super(reference);
		this.fragmentRef = reference;
	}

    @Override
    protected final void handleResultOfNetSucc(Message msg) {
    	LotteryEntranceFragment f = fragmentRef.get();
    	if (f != null)
            f.updateCurrencyDisplay();
    }

}
