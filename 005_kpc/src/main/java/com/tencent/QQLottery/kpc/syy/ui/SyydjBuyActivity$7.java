package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.stat.StatService;

class SyydjBuyActivity$7 implements View.OnClickListener {
	final SyydjBuyActivity activity;

	SyydjBuyActivity$7 (final SyydjBuyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 点击事件处理
	 * ***/
	@Override
	public void onClick(View v) {
		Utils.hideInput(activity.that);
		switch(v.getId()){
			case 2131296261:
			case 2131296260:
			{
				// Both random buttons share this branch: 2131296260 adds one entry, the other adds
				// five.
				activity.addRandomSchemas(v.getId() == 2131296260 ? 1 : 5);
				break;
			}

			case 2131296337: 
			{
				// Tracked before confirmBuy, so a tap is counted even when a check rejects it.
				StatService.trackCustomEvent(activity.context, "buy_bet", new String[] {activity.lotteryCode});
				activity.confirmBuy();
				break;
			}
			
			case 2131296587: {
				activity.startIntelligentChase(AppData.SYYDJ_SCHEMALIST, "SyydjBuy_");
				break;
			}
			
			case 2131296262: {
				KpBuyBaseUtil.forwardChoosePage(
					activity.context, "SyydjBuy_SyydjChoose", "syy",
					AppData.SYYDJ_SPECIES, AppData.SYYDJ_SCHEMALIST);
				break;
			}
			
			case 2131296660: {
				// An empty list shows a toast instead of opening the clear dialog.
				if (KpTools.getSize(AppData.SYYDJ_SCHEMALIST) > 0) {
					activity.initCleanDataDialog();
				} else {
					Tools.showToast(activity.context, "列表无数据可清除哦~");
				}
				
				break;
			}
			
			default:
			{
				break;
			}		
		}
	}
}
