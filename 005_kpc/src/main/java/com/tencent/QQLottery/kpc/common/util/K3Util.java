/*
 * Helpers for the K3 dice pages: loadDataFromStr splits a stored string into bet entries,
 * getSchema checks a code string against its play and returns it or an empty string, and the last
 * two resolve dice numbers and id names to resources through PluginUtils. The methods share no
 * state and can be called in any order.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.QQLottery.kpc.R;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class K3Util {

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
			// split reads spit as a regular expression. If str is null the exception fires before
			// clear, so the list keeps its old contents.
			String strDate[] = str.split(spit);
			array.clear();
			if (strDate != null) {
				for (int i = 0; i < strDate.length; i++) {
					String data = strDate[i];
					// Only entries containing "|" are kept, and their content is not checked.
					if (data.contains("|")) {
						array.add(data);
					}
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	/*
	 * 根据玩法和号码获得Schema
	 */
	public static String getSchema(String playName, String codes) {
		// Returns codes unchanged when they pass the check for their play, otherwise an empty
		// string. An empty play or empty codes always gives "".
		if (TextUtils.isEmpty(codes) || TextUtils.isEmpty(playName)) {
			codes = "";
		} else if (playName.equalsIgnoreCase("2C")
				|| playName.equalsIgnoreCase("2A")
				|| playName.equalsIgnoreCase("3C")
				|| playName.equalsIgnoreCase("3D")
				|| playName.equalsIgnoreCase("3B")
				|| playName.equalsIgnoreCase("3A")
				|| playName.equalsIgnoreCase("HZ")) {
			// String.split drops trailing empty parts, so ",,," gives zero parts and fails, while
			// "1,2," counts as two.
			String[] names = codes.split(",");
			if (playName.equalsIgnoreCase("HZ")
					|| playName.equalsIgnoreCase("3A")
					|| playName.equalsIgnoreCase("3B")
					|| playName.equalsIgnoreCase("3D")
					|| playName.equalsIgnoreCase("2A")) { // 二不同号,三不同号,二同号1,三同号,和值
				if (names.length <= 0) {
					codes = "";
				}
			} else if (playName.equalsIgnoreCase("3C")) { // 三同号单选
				// For example, "1,1,1" passes for 3C but "1,1" does not.
				if (names.length < 3) {
					codes = "";
				}
			} else if (playName.equalsIgnoreCase("2C")) { // 二同号复选
				if (names.length < 2) {
					codes = "";
				}
			}
			if (TextUtils.isEmpty(codes)) {
				codes = "";
			}
		} else if (playName.equalsIgnoreCase("2B")) { // 二不同号
			// 2B needs exactly one "#": "1,1#2" passes, while "1#2#3" and "12" do not.
			String[] names = codes.split("#");
			if (names.length != 2) {
				codes = "";
			}
		} else {
			// Play names outside the listed ones always give "".
			codes = "";
		}
		return codes;
	}

	/**
	 * 根据点数ID获得图片ID
	 */
	public static Drawable getDrawableResFromDiceNumber(Context context,
			String strId) {
		int resId = 0;
		try {
			int id = Integer.parseInt(strId);
			Map<Integer, Integer> map = new HashMap<Integer, Integer>();
			map.put(new Integer(1), new Integer(R.drawable.ks_dice_one));
			map.put(new Integer(2), new Integer(R.drawable.ks_dice_two));
			map.put(new Integer(3), new Integer(R.drawable.ks_dice_three));
			map.put(new Integer(4), new Integer(R.drawable.ks_dice_four));
			map.put(new Integer(5), new Integer(R.drawable.ks_dice_five));
			map.put(new Integer(6), new Integer(R.drawable.ks_dice_six));
			// A number outside 1–6 gets null here and intValue throws, and so does an unparsable
			// string. Both land in the catch and show the one-dot face, e.g. "7" or "a".
			Integer value = map.get(new Integer(id));
			resId = value.intValue();
		} catch (Exception exc) {
			resId = R.drawable.ks_dice_one;
		}

		return PluginUtils.getDrawableFromRes(context, resId);
	}

	public static int getIdByIdName(Context context, String idName) {
		return PluginUtils.getRealId(context, idName, "id");
	}
}
