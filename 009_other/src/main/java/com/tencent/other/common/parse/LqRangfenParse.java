/*
 * Turns the "list" array of an already-checked response into one CompanyData per company entry.
 * Each entry holds its initial and current win odds, loss odds and handicap. parse only reads
 * src.dataJSON when src.isOkAppendData() is true, so the caller must have prepared src before
 * calling it.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqRangfenData;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LqRangfenParse extends JsonParse<JclqRangfenData> {

	@Override
	public JclqRangfenData parse(JclqRangfenData src, String data) {
		try {
			if(src.isOkAppendData()){
				// The list is replaced on each accepted call, so entries from an earlier parse are
				// dropped rather than appended to.
				src.rangfenDatas = new LinkedList<JclqRangfenData.CompanyData>();
				
				// If "list" is missing, optJSONArray gives null and the length call throws. The
				// empty catch below then returns src with an empty rangfenDatas.
				JSONArray array = src.dataJSON.optJSONArray("list");
				for(int i=0;i<array.length();i++){
					JSONObject obj = array.getJSONObject(i);
					JclqRangfenData.CompanyData companyData = new JclqRangfenData.CompanyData();
					companyData.companyName = obj.optString("companyName");
					// Each odds or handicap value has "&nbsp;" removed first, then goes through
					// Tools.getDefaultValue with "-" as the fallback.
					companyData.sheng_1 = Tools.getDefaultValue(stripNbsp(obj.optString("initWinSp")), "-");
					companyData.fu_1 = Tools.getDefaultValue(stripNbsp(obj.optString("initLostSp")), "-");
					companyData.rangQiu_1 = Tools.getDefaultValue(stripNbsp(obj.optString("initPanKou")), "-");
					companyData.fu_2 = Tools.getDefaultValue(stripNbsp(obj.optString("instantLostSp")), "-");
					companyData.sheng_2 = Tools.getDefaultValue(stripNbsp(obj.optString("instantWinSp")), "-");
					companyData.rangQiu_2 = Tools.getDefaultValue(stripNbsp(obj.optString("instantPanKou")), "-");
					src.rangfenDatas.add(companyData);
				}
			}
		} catch (Exception e) {

		}
		
		// If an exception stops the loop midway, the companies added before it stay in
		// rangfenDatas.
		return src;
	}

	/** 去除 "&nbsp;" */
	private static String stripNbsp(String str){
		return str.replaceAll("&nbsp;", "");
	}
}
