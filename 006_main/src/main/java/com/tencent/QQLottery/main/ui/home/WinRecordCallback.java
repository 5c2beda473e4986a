/*
 * Checks the win record reply and compares the newest record with the timestamp stored for the
 * current user. If the record is newer, it shows a popup that leads to the record list and stores
 * that record's createTime, so the same win does not pop up again.
 * EntranceFragment.clearFirstLoad() runs for any successful reply, even one with an empty list.
 */
package com.tencent.QQLottery.main.ui.home;

import android.text.TextUtils;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.e.DialogHelper;
import com.tencent.QQLottery.main.view.PartyPopDialog;
import com.tencent.QQLottery.model.GunQiuRecordListBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.SharedPreferencesTools;

/**
 * 中奖记录回调
 * 
 * 中奖记录查询
 */
final class WinRecordCallback implements CPJCFactory.CallBackListener {
	final EntranceFragment homeFragment;

	WinRecordCallback(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void callBack(CPJCFactory.CallMessage msg) {
		if (msg == null) {
			return;
		}

		final GunQiuRecordListBean bean = (GunQiuRecordListBean) msg.obj;
		// 检查返回对象及返回码
		if (bean == null || TextUtils.isEmpty(bean.retCode) || !bean.retCode.equalsIgnoreCase("0")) {
			return;
		}

		EntranceFragment.clearFirstLoad();
		// 比较时间戳，作出相应的提示。
		if (bean.recordList != null && bean.recordList.size() > 0) {
			// The first record is taken as the newest and kept on the fragment.
			homeFragment.recordDetail = bean.recordList.get(0);
			// The key is PrevWinRecordTimeKey plus the user ID, with "0" as the default, so any
			// positive createTime shows the popup on the first check.
			String prev = SharedPreferencesTools.getLocalData(
					"PrevWinRecordTimeKey"
							+ ShareUserLogin.getUserLoginInfo()
									.getUSER_ID(), "0", homeFragment.context);
			// The digit checks keep parseLong from failing on non-numeric text; otherwise nothing
			// is shown. For example, stored "100" and createTime "250" show the popup and store
			// "250", and a later reply with "250" shows nothing.
			if (TextUtils.isDigitsOnly(prev)
					&& !TextUtils.isEmpty(homeFragment.recordDetail.createTime)
					&& TextUtils.isDigitsOnly(homeFragment.recordDetail.createTime)) {
				if (Long.parseLong(prev) < Long
						.parseLong(homeFragment.recordDetail.createTime)) {
					PartyPopDialog ppp = new PartyPopDialog(homeFragment.context);
					RecordListJumpListener listener = new RecordListJumpListener(
							this);
					ppp.initView(homeFragment.context, listener);
					ppp.setContentBackground(homeFragment.getResources()
							.getDrawable(
									R.drawable.gq_zj_notice));
					ppp.setCloseButtonBackground(homeFragment.getResources()
							.getDrawable(
									R.drawable.gq_zj_notice_close));
					DialogHelper.showWinRemindPopup(
							homeFragment.context, ppp);
					SharedPreferencesTools.saveLocalData(
							"PrevWinRecordTimeKey"
									+ ShareUserLogin.getUserLoginInfo()
											.getUSER_ID(),
							homeFragment.recordDetail.createTime, homeFragment.context);
				}
			}
		}
	}
}
