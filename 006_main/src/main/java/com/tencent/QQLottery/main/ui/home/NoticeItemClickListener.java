/*
 * Opens the draw-notice page for a tapped lottery: it takes the item from the list's adapter,
 * builds a JSON parameter from the item's English and Chinese names, bumps its "lottery_notice"
 * click count and jumps to "LotteryNotice_list".
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.page.CPJCFactory;

import org.json.JSONObject;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final LotteryNoticeFragment fragment;

	NoticeItemClickListener(LotteryNoticeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> adView, View v, int pos,
			long id) {
		final LotyDetails loty = (LotyDetails) adView.getAdapter().getItem(pos);
		String param = "";
		// If building the JSON throws, param stays empty and the jump still goes ahead.
		try {
			JSONObject json = new JSONObject();
			json.put("lotteryId", loty.loty_en_name);
			json.put("lotyCnName", loty.loty_cn_name);
			param = json.toString();
		} catch (Exception ee) {
		}
		ClickRecordManager.refreshClickCount(fragment.context, "lottery_notice", loty.loty_en_name);
		CPJCFactory.getInstance().JumpTo(fragment.context, "LotteryNotice_list",param);
	}
}
