/*
 * Runs the entrance fragment's refreshes when message 1 arrives, holding the fragment only through
 * a weak reference so a queued message does not keep it alive.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 持有主页面弱引用的Handler
 */
final class WeakFragmentHandler extends Handler{
	WeakReference<LotteryEntranceFragment> fragmentRef ;
	public WeakFragmentHandler(LotteryEntranceFragment fragment){
		fragmentRef = new WeakReference<LotteryEntranceFragment>(fragment);
	}

    @Override
    public final void handleMessage(final Message msg)
    {
    	LotteryEntranceFragment f = fragmentRef.get();
        // Any other what value is ignored, as is message 1 once the fragment has been collected.
        switch (msg.what)
        {
            default:
                return;
            case 1:
            	if (f == null)
            		return;
            	f.refreshSwitchConfig();
            	// The page config is requested only when defaultCurrencyState equals -123.
            	if(f.defaultCurrencyState==-123)
            		f.requestPageConfig();
            	f.requestSignInInfo();
                return;
        }
    }
}
