/*
 * Shared click handler for the random buttons, confirm, intelligent chase, back-to-choose and
 * clear-list buttons. It dispatches on the tapped view's id, and each branch calls back into the
 * activity.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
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
		// Hides the soft keyboard first, so a multiple or chase value still being typed no longer
		// has focus.
		Utils.hideInput(activity.that);
		switch(v.getId()){
			case R.id.tv_random_five:
			case R.id.tv_random_one:
			{
				// Both random buttons share this branch: tv_random_one adds one entry, the other adds
				// five.
				activity.addRandomSchemas(v.getId() == R.id.tv_random_one ? 1 : 5);
				break;
			}

			case R.id.btn_confirm_buy: 
			{
				// The stat event is sent on every confirm tap, even when confirmBuy later rejects
				// the bet.
				StatService.trackCustomEvent(activity.context, "buy_bet", new String[] {activity.lotteryCode});
				activity.confirmBuy();
				break;
			}
			
			case R.id.btn_intelligent_chase: {
				// Passes the shared bet list and a source prefix to the intelligent-chase flow.
				activity.startIntelligentChase(AppData.SYYDJ_SCHEMALIST, "SyydjBuy_");
				break;
			}
			
			case R.id.tv_random_back: {
				KpBuyBaseUtil.forwardChoosePage(
					activity.context, "SyydjBuy_SyydjChoose", "syy",
					AppData.SYYDJ_SPECIES, AppData.SYYDJ_SCHEMALIST);
				break;
			}
			
			case R.id.iv_clear_list: {
				// Only opens the confirm dialog when the list has entries; an empty list gets a
				// toast instead.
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
