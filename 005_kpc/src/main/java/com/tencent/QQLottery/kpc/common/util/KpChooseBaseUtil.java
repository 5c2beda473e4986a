/*
 * Helpers for the ball-choosing pages: styling play buttons from their stop, bonus, hot and new
 * flags, showing miss values on a BetBall, formatting a countdown with red numbers, building win
 * and profit hints, and passing the bet list to the buy page and back. forwardToBuyPageForResult
 * packs the list into a DigitBuyPageBean. getBuyBackArrayList reads the DigitChoosePageBean that
 * KpBuyBaseUtil.setBuyBackResult writes, and setChooseBackResult writes what
 * KpBuyBaseUtil.getChooseBackArrayList reads, all under the "param_page_info" extra. Everything is
 * static.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.view.BetBall;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

public class KpChooseBaseUtil {

	/**
	 * 设置玩法的背景图片
	 */
	public static void setPlayTypeBg(Context context, AddBonusBean bean,
			Button button, String playName, String currentPlayName) {

		// A null bean, an unknown play or no flag set leaves the button as it is.
		if (bean != null) {
			AddBonusBean.PlayBean playBean = bean.getPlayState(playName);
			if (playBean != null) {
				int drawId = getBgResId(playBean, currentPlayName);
				if (drawId != -1) {
					button.setBackgroundResource(drawId);
					// A stopped play is disabled and greyed out, and nothing here enables it
					// again.
					if (drawId == R.drawable.ks_dreamt_add_bonus_block_stop) {
						button.setEnabled(false);
						button.setTextColor(context.getResources().getColor(
								R.color.disabled));
					}
				}
			}
		}
	}

	/**
	 * Flags count only when equal to "1" and are checked in the order stop, bonus, hot, new, so a
	 * stopped play that is also hot shows the stop block. The current play gets the selected
	 * variant, except stop, which looks the same either way. -1 means no flag is set or an error
	 * occurred, such as a null mPlayName.
	 */
	public static int getBgResId(AddBonusBean.PlayBean bean, String currentPlayName) {
		try {
			String isStop = bean.mIsStop;
			String isBonus = bean.mIsBonus;
			String isHot = bean.mIsHot;
			String isNew = bean.mIsNew;
			if (bean.mPlayName.equals(currentPlayName)) {
				if ("1".equals(isStop)) {
					return R.drawable.ks_dreamt_add_bonus_block_stop;
				} else if ("1".equals(isBonus)) {
					return R.drawable.ks_dreamt_add_bonus_black_bonus_selected;
				} else if ("1".equals(isHot)) {
					return R.drawable.ks_dreamt_add_bonus_black_hot_selected;
				} else if ("1".equals(isNew)) {
					return R.drawable.ks_dreamt_add_bonus_black_new_selected;
				}
			} else {
				if ("1".equals(isStop)) {
					return R.drawable.ks_dreamt_add_bonus_block_stop;
				} else if ("1".equals(isBonus)) {
					return R.drawable.ks_dreamt_add_bonus_black_bonus;
				} else if ("1".equals(isHot)) {
					return R.drawable.ks_dreamt_add_bonus_black_hot;
				} else if ("1".equals(isNew)) {
					return R.drawable.ks_dreamt_add_bonus_black_new;
				}
			}
		} catch (Exception exc) {
			return -1;
		}
		return -1;
	}

	/**
	 * 设置遗漏值
	 */
	public static void setMissValue(JSONObject jsonObj, BetBall bet, int rowNum) {
		String maxStr = KpTools.getMissValueString(jsonObj, rowNum);
		int maxIndex = KpTools.getMaxMissValueIndex(jsonObj);
		// Refreshes only when the miss string is valid and a max index was found; otherwise the
		// ball keeps its old values.
		if (Tools.checkStringValid(maxStr) && maxIndex >= 0) {
			bet.refreshMissTimes(maxStr, maxIndex, true);
		}
	}

	public static void forwardToBuyPageForResult(Context mContext,
			String bizName, ArrayList<String> array, String playCode,
			String lotteryCode) {
		try {
			DigitBuyPageBean digitParam = new DigitBuyPageBean();
			digitParam.setPlayId(playCode);
			digitParam.setLotteryId(lotteryCode);
			digitParam.setCodes(KpTools.getAllStringSchema(array));
			// Build errors are swallowed, so the buy page simply does not open.
			forwardToBuyPageForResult(mContext, bizName, digitParam.toJson());
		} catch (Exception exc) {

		}
	}

	public static void forwardToBuyPageForResult(Context mContext,
			String bizName, String params) {
		CPJCFactory factory = CPJCFactory.getInstance();
		factory.JumpToWithLaunchModeForResult(mContext, bizName, params,
				0, 100100);
	}

	public static void setSpanRed(SpannableStringBuilder ssb, int begin, int end) {
		try {
			// A bad range makes setSpan throw. The exception is ignored, so formatting goes on
			// without the colour.
			ssb.setSpan(new ForegroundColorSpan(Color.rgb(229, 3, 3)), begin,
					end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception exc) {
		}
	}

	/**
	 * delta is read as seconds. Action 1 shows the whole largess string in red and ignores delta;
	 * otherwise a negative delta gives "" and the rest is split into days, hours, minutes and
	 * seconds.
	 */
	public static CharSequence formatTime(Context context, long delta, int action) {
		CharSequence text = "";
		try {
			SpannableStringBuilder ssb;
			if (action == 1) {
				ssb = new SpannableStringBuilder();
				text = ssb;
				ssb.append(context
						.getString(R.string.ks_free_purchase_largess));
				setSpanRed(ssb, 0, ssb.length());
			} else {
				if (delta < 0) {
					text = "";
				} else {
					// For example, 90061 gives 1 day, then 1 hour from the 3661 left, then 1
					// minute and 1 second. delta is cast to int before dividing.
					int numDay = (int) delta / (3600 * 24);
					int ownHour = (int) (delta - numDay * 24 * 3600) / 3600;
					int ownMin = (int) (delta - numDay * 24 * 3600 - ownHour * 3600) / 60;
					int ownSec = (int) (delta - numDay * 24 * 3600 - ownHour * 3600)
							% 60 / 1;

					ssb = new SpannableStringBuilder();
					text = ssb;
					int start = ssb.length();
					// Days and hours appear only when above zero, while minutes and seconds always
					// appear, so 59 becomes "0分59秒". Only each number is red, not its unit.
					if (numDay > 0) {
						ssb.append(numDay + "");
						setSpanRed(ssb, start, ssb.length());
						ssb.append("天");
					}

					start = ssb.length();
					if (ownHour > 0) {
						ssb.append(ownHour + "");
						setSpanRed(ssb, start, ssb.length());
						ssb.append("时");
					}

					start = ssb.length();
					ssb.append(ownMin + "");
					setSpanRed(ssb, start, ssb.length());
					ssb.append("分");

					start = ssb.length();
					ssb.append(ownSec + "");
					setSpanRed(ssb, start, ssb.length());
					ssb.append("秒");
				}
			}

		} catch (Exception exc) {
			text = "";
		}
		return text;
	}

	public static String createProfitTips(int minProfit,
			int maxProfit, int minBonusVal, int maxBonusVal) {

		StringBuffer sb = new StringBuffer();
		String profitConfig = "元，盈利";
		int tempMinProfit = minProfit;
		int tempMaxProfit = maxProfit;
		// The wording switches to loss only when both ends are negative. The values are then
		// negated and swapped so the range still runs low to high: -10 and -2 become 2~10. Mixed
		// signs keep the profit wording and the raw numbers.
		if ((tempMinProfit < 0) && (tempMaxProfit < 0)) {
			profitConfig = "元，亏损";
			tempMinProfit = 0 - maxProfit;
			tempMaxProfit = 0 - minProfit;
		}

		sb.append(" 若中奖，奖金" + String.valueOf(minBonusVal) + "~"
				+ String.valueOf(maxBonusVal) + profitConfig
				+ String.valueOf(tempMinProfit) + "~"
				+ String.valueOf(tempMaxProfit) + "元");

		return sb.toString();
	}

	public static String createProfitTips(int minBonusVal, int profit) {

		StringBuffer sb = new StringBuffer();
		String profitConfig = "元，盈利";
		int tempProfit = profit;
		// A negative profit switches to loss wording with its absolute value, so -5 reads as a
		// loss of 5.
		if (tempProfit < 0) {
			profitConfig = "元，亏损";
			tempProfit = 0 - profit;
		}

		sb.append(" 若中奖，奖金" + String.valueOf(minBonusVal)
				+ profitConfig + String.valueOf(tempProfit) + "元");

		return sb.toString();
	}

	/**
	 * 导入选号
	 */
	public static ArrayList<String> getBuyBackArrayList(Intent intent) {
		try {
			// Returns null rather than an empty list when the extra is missing, unparsable or
			// holds no codes.
			String params = intent.getStringExtra("param_page_info");
			if (!TextUtils.isEmpty(params)) {
				DigitChoosePageBean digitParam = DigitChoosePageBean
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

	public static void setChooseBackResult(Context context,
			ArrayList<String> array) {
		try {
			DigitBuyPageBean param = new DigitBuyPageBean();
			// The bean type must stay DigitBuyPageBean to match getChooseBackArrayList.
			param.setCodes(KpTools.getAllStringSchema(array));
			String result = param.toJson();
			Intent intent = new Intent();
			// context must be an Activity. A failed cast is swallowed along with other errors, and
			// then no result is set.
			intent.putExtra("param_page_info", result);
			((Activity) context).setResult(Activity.RESULT_OK, intent);
		} catch (Exception exc) {

		}
	}
}
