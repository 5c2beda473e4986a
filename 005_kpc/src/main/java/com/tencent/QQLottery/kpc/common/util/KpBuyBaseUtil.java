/*
 * Sends bet lists from this page to the ball-choosing page and reads them back. The forward
 * methods pack the lottery id, play id and joined bet list into a DigitChoosePageBean, open the
 * target through CPJCFactory and finish the current page. getChooseBackArrayList and
 * setBuyBackResult read and write the "param_page_info" extra that the matching helpers in
 * KpChooseBaseUtil write and read.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.page.CPJCFactory;

import java.util.ArrayList;

public class KpBuyBaseUtil {

	public static void forwardChoosePage(Context context, String bizName,
			String params) {
		CPJCFactory factory = CPJCFactory.getInstance();
		// The target opens with FLAG_ACTIVITY_NO_HISTORY and the current activity is finished
		// afterwards. context must be an Activity, or the cast throws after the jump has already
		// been made.
		factory.JumpToWithLaunchMode(context, bizName, params,
				Intent.FLAG_ACTIVITY_NO_HISTORY);
		((Activity) context).finish();
	}

	/**
	 * 跳转到选球页面
	 */
	public static void forwardChoosePage(Context context, String bizName,
			String lotyId, String playCode, ArrayList<String> array) {
		// Any failure while building or sending the JSON is swallowed, so the page simply does not
		// move.
		try {
			DigitChoosePageBean param = new DigitChoosePageBean();
			param.setLotteryId(lotyId);
			param.setPlayId(playCode);
			param.setCodes(KpTools.getAllStringSchema(array));
			String params = param.toJson();
			forwardChoosePage(context, bizName, params);
		} catch (Exception exc) {

		}
	}

	public static void forwardChoosePageWithIndex(Context context,
			String bizName, String lotyId, String playCode, int index,
			ArrayList<String> array) {
		try {
			DigitChoosePageBean param = new DigitChoosePageBean();
			param.setLotteryId(lotyId);
			param.setPlayId(playCode);
			// Same as the other overload, but also carries the index of one bet.
			param.setBetIndex(index);
			param.setCodes(KpTools.getAllStringSchema(array));
			String params = param.toJson();
			forwardChoosePage(context, bizName, params);
		} catch (Exception exc) {

		}
	}

	/**
	 * 选球返回
	 */
	public static ArrayList<String> getChooseBackArrayList(Intent intent) {
		try {
			// Returns null, not an empty list, when the extra is missing, unparsable or holds no
			// codes, so callers must check for null.
			String params = intent.getStringExtra("param_page_info");
			if (!TextUtils.isEmpty(params)) {
				DigitBuyPageBean digitParam = DigitBuyPageBean
						.toObject(params);
				if (digitParam != null) {
					String codes = digitParam.getCodes();
					int numCount = KpTools.getCodesSize(codes);
					if (numCount > 0) {
						return KpTools.getArrayFromCodes(codes);
					}
				}
			}
		} catch (Exception exc) {

		}
		return null;
	}

	public static void setBuyBackResult(Context context,
			ArrayList<String> array) {
		try {
			DigitChoosePageBean param = new DigitChoosePageBean();
			// The extra key and bean type must match what getBuyBackArrayList reads.
			param.setCodes(KpTools.getAllStringSchema(array));
			String result = param.toJson();
			Intent intent = new Intent();
			intent.putExtra("param_page_info", result);
			((Activity) context).setResult(Activity.RESULT_OK, intent);
		} catch (Exception exc) {

		}
	}
}
