/*
 * Helpers for lottery screens: choosing a logo drawable by lottery code, naming the weekday of a
 * date, small checks on a project, and converting a bet amount into a ticket count. weekNames
 * backs dayForWeek.
 */
package com.tencent.other.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.util.Utils;
import com.tencent.other.R;
import com.tencent.other.common.model.LotyJczqInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 其他通用工具方法
 */
public class OtherTools {
	
	// 数字汉化
	private static Map<String, String> weekNames = new HashMap<String, String>();

	static {
		// Keys run from Monday as 1 to Sunday as 7, the numbering that dayForWeek converts to.
		weekNames.put("1", "一");
		weekNames.put("2", "二");
		weekNames.put("3", "三");
		weekNames.put("4", "四");
		weekNames.put("5", "五");
		weekNames.put("6", "六");
		weekNames.put("7", "日");
	}

	/**
	 * 获取彩种logo
	 */
	public static int getLottyLogo(Context activity, String lottyCode) {

		// 默认logo的资源ID
		int bgId = R.drawable.default_lottery;
		try {

			// Five play codes fold into "bd" and three into "k3", so "gk3" looks up the "k3"
			// drawable; a null code throws here and the default is returned.
			if (lottyCode.equalsIgnoreCase("rqspf")
					|| lottyCode.equalsIgnoreCase("bqspf")
					|| lottyCode.equalsIgnoreCase("bf")
					|| lottyCode.equalsIgnoreCase("sxds")
					|| lottyCode.equalsIgnoreCase("zjq")) {
				lottyCode = "bd";
			} else if (lottyCode.equalsIgnoreCase("ek3")
					|| lottyCode.equalsIgnoreCase("gk3")
					|| lottyCode.equalsIgnoreCase("jk")) {
				lottyCode = "k3";
			}
		} catch (Exception e) {
			return bgId;
		}

		String bgName = lottyCode;
		// Resolves a drawable by name; an ID of 0 means none was found, and the default is kept.
		int id = PluginUtils.getRealId(activity, bgName, "drawable");
		if (id != 0) {
			bgId = id;
		}

		return bgId;
	}

	/**
	 * 获取日期所对应的星期
	 * 
	 * @param date
	 *            日期（格式 yyyy-MM-dd）
	 */
	public static String dayForWeek(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// On a parse failure the calendar keeps the current time, so today's weekday is
			// returned.
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			// 解析失败时使用当前日期
		}
		int dayForWeek = 0;
		// Calendar numbers Sunday as 1 through Saturday as 7; Sunday becomes 7 and the rest shift
		// down by one, so Monday (2) gives 1 and "周一".
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}

		String week = "周" + weekNames.get(String.valueOf(dayForWeek));

		return week;
	}

	/**
	 * 判断是否为单式投注（有投注内容且投注列表为空）
	 * 
	 * @param betContent
	 *            投注内容
	 * @param betList
	 *            投注列表
	 */
	public static boolean checkDigitProject(String betContent,
			ArrayList<LotyJczqInfo> betList) {
		boolean canBet = false;
		// betList is read only when betContent is non-empty, and it must then be non-null.
		if (TextUtils.isEmpty(betContent) == false && betList.isEmpty()) {
			canBet = true;
		}

		return canBet;
	}
	
	public static boolean checkProjectZj(String money) {
		if (Utils.checkIsInteger(money)) {
			// True only when the value is the integer 6 or 7.
			if (Integer.valueOf(money) == 6 || Integer.valueOf(money) == 7) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 计算投注（包括追号）的券数
	 * 
	 * @param amount
	 *            投注金额
	 * @return int
	 */
	public static int getLotteryCardNum(String amount) {
		int result = 0;
		if (!TextUtils.isEmpty(amount)) {
			try {
				BigDecimal cost = new BigDecimal(amount);
				BigDecimal price = new BigDecimal(2);

				// Dividing by 2 always terminates, so divide needs no scale; "10" gives 5, and "5"
				// gives 2.5, which is truncated to 2. Non-numeric input ends in the catch and
				// returns 0.
				BigDecimal ticket = cost.divide(price);
				result = ticket.intValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
