/*
 * Normalizes and counts bet entries for the 20-ball game. loadDataFromStr splits each entry
 * containing "|" into play and codes with KpTools and passes the codes through getSortCodes.
 * getSortCodes filters them with fitNum, pads and sorts them, and checks their count with
 * checkCodeLength; the entry is then rebuilt. getLotyNumBySchema turns one entry into a bet count.
 * All methods are static and stateless.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.text.TextUtils;

import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * 根据Code及注单获得Schema
 */
public class Kl10fUtil {
	/**
	 * 加载注单数据
	 * 
	 * @param str
	 * @param spit
	 * @param array
	 *            加载的时候没有做校验
	 */
	public static void loadDataFromStr(String str, String spit,
			ArrayList<String> array) {

		try {
			String strDate[] = str.split(spit);
			array.clear();
			if (strDate != null) {
				for (int i = 0; i < strDate.length; i++) {
					String data = strDate[i];
					// Entries without "|", or whose codes end up empty, are dropped. An exception
					// stops the loop and keeps what was added so far.
					if (data.contains("|")) {
						String playName = KpTools.getPlayName(data);
						String codes = KpTools.getCodes(data);
						String sortCodes = getSortCodes(playName, codes);
						if (!TextUtils.isEmpty(sortCodes)
								&& !TextUtils.isEmpty(playName)) {
							data = KpTools.createSchemaItem(playName, sortCodes);
							array.add(data);
						}
					}
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 根据Schema获得注数
	 */
	public static int getLotyNumBySchema(String data) {
		int lotyNum = 0;

		if (data.contains("|")) {
			int len = 2;
			String playName = KpTools.getPlayName(data);
			String code = KpTools.getCodes(data);
			String codes[] = code.split(",");
			// Play names here match case-sensitively, unlike in fitNum and checkCodeLength.
			if (playName.equals("R2")) { // 二中二
				len = 2;
			} else if (playName.equals("R3")) { // 三中三
				len = 3;
			} else if (playName.equals("R5")) { // 五中五
				len = 5;
			} else if (playName.equals("R4")) { // 四中四
				len = 4;
			} else if (playName.equals("F1")) { // 任选1码
				len = 1;
			} else if (playName.equals("A1")) { // 前2组选
				len = 1;
			} else if (playName.equals("B2")) { // 二码不定位1
				len = 2;
			} else if (playName.equals("B3")) { // 三码不定位
				len = 3;
			} else {
				len = 0;
			}
			// The count is C(number of codes, len). For example, R3 with "01,02,03,04" gives
			// C(4,3)=4, and F1 or A1 count one bet per code. An unknown play passes len 0.
			lotyNum = lotyNum + CommonLogic.combination(codes.length, len);
		}

		return lotyNum;
	}

	/**
	 * 根据code获得Schema
	 */
	public static String getSortCodes(String playName, String rawCode) {
		String result = "";
		// TreeSet drops duplicates and sorts as strings. That is why single digits are padded: "3"
		// becomes "03" so it sorts before "12".
		TreeSet<String> sortCodes = new TreeSet<String>();
		String codeListStr[] = rawCode.split(",");
		for (String code : codeListStr) {
			if (!TextUtils.isEmpty(code) && fitNum(playName, code)) {
				if (code.length() == 1) {
					code = "0" + code;
				}
				sortCodes.add(code);
			}
		}

		if (sortCodes.isEmpty()) {
			result = "";
		} else if (!checkCodeLength(playName, sortCodes.size())) {
			result = "";
		} else {
			Iterator<String> iterator = sortCodes.iterator();
			while (iterator.hasNext()) {
				// Each code gets a leading comma and replaceFirst strips the first one, so
				// {03,12,20} gives "03,12,20".
				result += ("," + iterator.next());
			}
			result = result.replaceFirst(",", "");
		}

		return result;
	}

	/**
	 * 根据玩法判断是否符合范围
	 */
	public static Boolean fitNum(String playName, String code) {
		Boolean flag = false;
		if (TextUtils.isEmpty(playName) || TextUtils.isEmpty(code)) {
			return flag;
		}
		if (Utils.checkIsInteger(code)) { // 判断是否是整数
			int num = Integer.valueOf(code);
			// F1 accepts 1–18, A1 only 19 or 20, and the R and B plays 1–20. Any other play
			// rejects every code.
			if (playName.equalsIgnoreCase("F1")) { // 任选1码
				if (num > 0 && num <= 18) {
					flag = true;
				}
			} else if (playName.equalsIgnoreCase("A1")) { // 前2组选
				if (num >= 19 && num <= 20) {
					flag = true;
				}
			} else if (playName.equalsIgnoreCase("R2")
					|| playName.equalsIgnoreCase("R3")
					|| playName.equalsIgnoreCase("R4")
					|| playName.equalsIgnoreCase("R5")
					|| playName.equalsIgnoreCase("B2")
					|| playName.equalsIgnoreCase("B3")) {
				if (num > 0 && num <= 20) {
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * 根据长度判断是否超过范围
	 */
	public static Boolean checkCodeLength(String playName, int len) {
		Boolean flag = false;
		if (TextUtils.isEmpty(playName)) {
			return flag;
		}
		// Bounds on the number of distinct codes per play: F1 1–18, A1 1–2, R2/B2 2–20, R3/B3
		// 3–20, R4 4–20, R5 5–20. An unknown play fails.
		if (playName.equalsIgnoreCase("F1")) { // 任选1码
			if (len > 0 && len <= 18) {
				flag = true;
			}
		} else if (playName.equalsIgnoreCase("A1")) { // 前2组选
			if (len > 0 && len <= 2) {
				flag = true;
			}
		} else if (playName.equalsIgnoreCase("R2")
				|| playName.equalsIgnoreCase("B2")) {
			if (len >= 2 && len <= 20) {
				flag = true;
			}
		} else if (playName.equalsIgnoreCase("R3")
				|| playName.equalsIgnoreCase("B3")) {
			if (len >= 3 && len <= 20) {
				flag = true;
			}
		} else if (playName.equalsIgnoreCase("R4")) {
			if (len >= 4 && len <= 20) {
				flag = true;
			}
		} else if (playName.equalsIgnoreCase("R5")) {
			if (len >= 5 && len <= 20) {
				flag = true;
			}
		}

		return flag;
	}
}
