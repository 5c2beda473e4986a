/*
 * Turns European odds JSON into JczqOuPeiData objects. getOuPeiOddsData reads one row of draw, win
 * and lose values and strips "&nbsp;". getTotalOddsData and getOuPeiCompanyOddsData call it for
 * each row and label the result, and getOuPeiCompanyOddsDataList applies the per-company parser
 * across an array. constructTotalOddsData builds the same six labelled summary rows as
 * getTotalOddsData, but with empty values.
 */
package com.tencent.other.common.util;

import com.tencent.cdk.util.L;
import com.tencent.other.common.model.JczqOuPeiData;
import com.tencent.other.common.model.JczqOuPeiData.CompanyOddsData;
import com.tencent.other.common.model.JczqOuPeiData.OddsData;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 即时比分数据解析工具类
 */
public class LiveUtils {
	
	/**
	 * Returns a row with all three values set to "" and no oddsName, which callers assign.
	 */
	public static JczqOuPeiData.OddsData constructOuPeiOddsData() {
		JczqOuPeiData.OddsData oui_dian = new JczqOuPeiData.OddsData();
		oui_dian.draw = "";
		oui_dian.hostWin = "";
		oui_dian.hostLose = "";
		return oui_dian;
	}

	/**
	 * Labels and order match getTotalOddsData exactly (initial minimum, live minimum, initial
	 * maximum, live maximum, initial average, live average), so a placeholder row lines up with
	 * the parsed row at the same index.
	 */
	public static JczqOuPeiData.CompanyOddsData constructTotalOddsData() {
		JczqOuPeiData.CompanyOddsData oui = new JczqOuPeiData.CompanyOddsData();
		oui.companyName = "";
		oui.oddsData = new LinkedList<JczqOuPeiData.OddsData>();
		JczqOuPeiData.OddsData oui_dian1 = LiveUtils.constructOuPeiOddsData();
		oui_dian1.oddsName = "初盘最小赔率";
		oui.oddsData.add(oui_dian1);
		JczqOuPeiData.OddsData oui_dian2 = LiveUtils.constructOuPeiOddsData();
		oui_dian2.oddsName = "即时最小赔率";
		oui.oddsData.add(oui_dian2);
		JczqOuPeiData.OddsData oui_dian3 = LiveUtils.constructOuPeiOddsData();
		oui_dian3.oddsName = "初盘最大赔率";
		oui.oddsData.add(oui_dian3);
		JczqOuPeiData.OddsData oui_dian4 = LiveUtils.constructOuPeiOddsData();
		oui_dian4.oddsName = "即时最大赔率";
		oui.oddsData.add(oui_dian4);
		JczqOuPeiData.OddsData oui_dian5 = LiveUtils.constructOuPeiOddsData();
		oui_dian5.oddsName = "初盘平均赔率";
		oui.oddsData.add(oui_dian5);
		JczqOuPeiData.OddsData oui_dian6 = LiveUtils.constructOuPeiOddsData();
		oui_dian6.oddsName = "即时平均赔率";
		oui.oddsData.add(oui_dian6);
		return oui;
	}

	public static JczqOuPeiData.CompanyOddsData getTotalOddsData(JSONObject obj) {
		CompanyOddsData oui = new JczqOuPeiData.CompanyOddsData();
		oui.companyName = "";
		oui.oddsData = new LinkedList<JczqOuPeiData.OddsData>();
		// Expects a "start" object for initial odds and a "jishi" object for live odds, each
		// holding "min", "max" and "Average"; the rows alternate initial then live for each
		// statistic.
		JSONObject start_obj = obj.optJSONObject("start");
		JSONObject jishi_obj = obj.optJSONObject("jishi");
		OddsData oui_dian1 = LiveUtils.getOuPeiOddsData(start_obj.optJSONObject("min"));
		oui_dian1.oddsName = "初盘最小赔率";
		oui.oddsData.add(oui_dian1);
		JczqOuPeiData.OddsData oui_dian2 = LiveUtils.getOuPeiOddsData(jishi_obj.optJSONObject("min"));
		oui_dian2.oddsName = "即时最小赔率";
		oui.oddsData.add(oui_dian2);
		JczqOuPeiData.OddsData oui_dian3 = LiveUtils.getOuPeiOddsData(start_obj.optJSONObject("max"));
		oui_dian3.oddsName = "初盘最大赔率";
		oui.oddsData.add(oui_dian3);
		JczqOuPeiData.OddsData oui_dian4 = LiveUtils.getOuPeiOddsData(jishi_obj.optJSONObject("max"));
		oui_dian4.oddsName = "即时最大赔率";
		oui.oddsData.add(oui_dian4);
		JczqOuPeiData.OddsData oui_dian5 = LiveUtils.getOuPeiOddsData(start_obj.optJSONObject("Average"));
		oui_dian5.oddsName = "初盘平均赔率";
		oui.oddsData.add(oui_dian5);
		JczqOuPeiData.OddsData oui_dian6 = LiveUtils.getOuPeiOddsData(jishi_obj.optJSONObject("Average"));
		oui_dian6.oddsName = "即时平均赔率";
		oui.oddsData.add(oui_dian6);
		return oui;
	}
	
	/**
	 * Maps "ping" to draw, "sheng" to hostWin and "fu" to hostLose. optString gives "" for a
	 * missing key, so the fields are never null before the "&nbsp;" entity is stripped.
	 */
	public static JczqOuPeiData.OddsData getOuPeiOddsData(JSONObject obj) {
		JczqOuPeiData.OddsData o = new JczqOuPeiData.OddsData();
		o.draw = obj.optString("ping");
		o.hostWin = obj.optString("sheng");
		o.hostLose = obj.optString("fu");
		o.draw = replaceBlank(o.draw);
		o.hostWin = replaceBlank(o.hostWin);
		o.hostLose = replaceBlank(o.hostLose);
		return o;
	}

	public static JczqOuPeiData.CompanyOddsData getOuPeiCompanyOddsData(JSONObject obj) {
		JczqOuPeiData.CompanyOddsData oui = new JczqOuPeiData.CompanyOddsData();
		oui.oddsData = new LinkedList<JczqOuPeiData.OddsData>();
		// The company name is read from the "start" object only; the result has two rows, "初盘"
		// built from "start" and then "即时" built from "jishi".
		oui.companyName = obj.optJSONObject("start").optString("CompanyName");
		JczqOuPeiData.OddsData oui_chupan = LiveUtils.getOuPeiOddsData(obj.optJSONObject("start"));
		oui_chupan.oddsName = "初盘";
		oui.oddsData.add(oui_chupan);
		JczqOuPeiData.OddsData oui_jishi = LiveUtils.getOuPeiOddsData(obj.optJSONObject("jishi"));
		oui_jishi.oddsName = "即时";
		oui.oddsData.add(oui_jishi);
		return oui;
	}
	
	public static List<CompanyOddsData> getOuPeiCompanyOddsDataList(JSONArray array) 
	{
		List<CompanyOddsData> o = null;
		// A null array gives null, while an empty array gives an empty list.
		if (array == null) {
			return null;
		}
		o = new LinkedList<CompanyOddsData>();
		for (int i = 0; i < array.length(); i++) {
			try {
				// A company that fails to parse is logged and skipped, so the list can be shorter
				// than the array and its indexes need not match the array's.
				o.add(getOuPeiCompanyOddsData(array.getJSONObject(i)));
			} catch (Exception e) {
				L.e("DataAccessor", "getOuPeiCompanyOddsDataList faile", e);
			}
		}
		return o;
	}

	/**
	 * Removes every literal "&nbsp;", so "1.85&nbsp;" becomes "1.85". The pattern holds no regex
	 * metacharacters.
	 */
	public static String replaceBlank(String oddsName) {
		oddsName = oddsName.replaceAll("&nbsp;", "");
		return oddsName;
	}
	
}
