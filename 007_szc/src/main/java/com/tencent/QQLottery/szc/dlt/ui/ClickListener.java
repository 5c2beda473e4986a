/*
 * Handles clicks on the dlt buy screen's buttons, choosing the action by view id: clearing the
 * list, starting Hemai, confirming a purchase, adding random bets, going back to the chooser and
 * toggling the add option. It reads the activity's package fields and calls its methods directly,
 * so initView must have found those views before any click arrives. Each action that needs bets
 * first checks that AppData.DLT_SHAMES is non-empty and otherwise shows a toast.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.view.View;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.business.Tools;

class ClickListener implements View.OnClickListener {

	final DltBuyActivity activity;

	ClickListener(DltBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden first, so an open multiple or chase field does not stay on
		// screen while a dialog or toast appears.
		Utils.hideInput(activity.context);
		int id = v.getId();
		if (id == R.id.clear_all) {
			if (AppData.DLT_SHAMES.size() > 0) {
				// The confirm dialog only appears when there is something to clear; the actual
				// clearing happens in the activity's onCleanData.
				activity.initCleanDataDialog();
			} else {
				Tools.showToast(activity.context,
						activity.getStringFromRes(R.string.qq_no_selectLoty));
			}
		} else if (id == R.id.btnStartHemai) {
			if (WeiXinLoginUtil.wxUserPreventHemai(activity.context, "0")) {
				return;
			}

			if (!activity.CheckUserAgree()) {
				return;
			}

			if (AppData.DLT_SHAMES.size() > 0) {
				// Hemai with more than one chase period asks for confirmation first;
				// HemaiConfirmListener then resets the chase count to 1 before calling gotoHemai.
				if (activity.chaseValue > 1) {
					SelfDefineDialog dialog = new SelfDefineDialog(
							activity.context);
					HemaiConfirmListener listener = new HemaiConfirmListener(
							activity);
					dialog.bindLayout(activity.context, listener);
					dialog.setMessage(activity
							.getStringFromRes(R.string.qq_dlt_hemai_warn));
				} else {
					activity.gotoHemai();
				}
			} else {
				Tools.showToast(activity.context,
						activity.getStringFromRes(R.string.zcsg_no_loty));
			}
		} else if (id == R.id.btnLaunchConfirm) {
			// The statistics event is recorded before the agreement check, so it counts every
			// press of the button, including presses that stop there.
			activity.statBetEvent();// 点击购买统计
			if (!activity.CheckUserAgree()) {
				return;
			}

			if (AppData.DLT_SHAMES.size() > 0) {
				// Zero or negative chase and multiple values are refused here with an error on the
				// matching input field, because updateTotal multiplies by both.
				if (activity.chaseValue <= 0) {
					activity.chaseView.etSupaddLoty.requestFocus();
					activity.chaseView.etSupaddLoty.setError(activity
							.getStringFromRes(R.string.qq_chase_null));
				} else if (activity.multiValue <= 0) {
					activity.multipleView.etMutiLoty.requestFocus();
					activity.multipleView.etMutiLoty.setError(activity
							.getStringFromRes(R.string.qq_multiple_null));
				} else {
					if (AppLogin.checkLogin()) {
						// The wap pay dialog opens only when the balance has been loaded and is
						// below totalPay; if the balance is unknown, the purchase goes straight to
						// startCouponBuy.
						if ((true == activity.balanceView.GetUsableMoney)
								&& (activity.balanceView.usableMoney < activity.totalPay)) {
							Utils.showWapPayDialog(activity.context,
									activity.totalPay, "DltBuy_");
						} else {
							activity.startCouponBuy();
						}
					} else {
						// The 10 passed here is the request code that
						// DltBuyActivity.onActivityResult answers with startCouponBuy when the
						// result is RESULT_OK.
						activity.appAutoLogin.autoLogin(activity.context,
								10);// 先登录
					}
				}
			} else {
				Tools.showToast(activity.context,
						activity.getStringFromRes(R.string.zcsg_no_loty));
			}
		} else if (id == R.id.tv_random_one) {
			activity.addRandomSchemas(1);
		} else if (id == R.id.tv_random_five) {
			activity.addRandomSchemas(5);
		} else if (id == R.id.tv_random_back) {
			activity.forwardToChooseViewNew(
					"DltBuy_DltChoose",
					DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES),
					"dlt");
		} else if (id == R.id.add_check) {
			// Toggling the checkbox from its label fires ZhuijiaCheckedListener, which updates
			// payEach and the totals.
			activity.addCheckBox.setChecked(!activity.addCheckBox.isChecked());
		}
	}

}
