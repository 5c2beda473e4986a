/*
 * Applies ad-page updates to a BillView on the thread that owns this Handler. Each added page view
 * grows the view list, the adapter and the indicator count. A page-change message moves the pager
 * to the index carried in arg1.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.cdk.business.WhatContants;

final class BillViewHandler extends Handler {
	final BillView owner;
	
	BillViewHandler(BillView parent){
		owner = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 界面已释放时不再处理消息
		if(owner.context==null){
			return ;
		}
		
		switch (msg.what) {
			case WhatContants.HANDLER_HOME_PAGE_SET_ADS_ADAPTER:
				View view = (View) msg.obj;
				
				owner.views.add(view);
				owner.adapter.setPageViews(owner.views);
				owner.viewIndicator.setCount(owner.adapter.getCount());
				
				// Auto-rotation needs a second page, and startTimer is called again for every page
				// added after the first.
				if(owner.views.size() > 1){
					owner.startTimer();
				}
				break;
			case WhatContants.HANDLER_HOME_PAGE_CHANGE_ADS:
				int index = msg.arg1;
				owner.viewPager.setCurrentItem(index);
				break;
			default:
				break;
		}
	}
}
