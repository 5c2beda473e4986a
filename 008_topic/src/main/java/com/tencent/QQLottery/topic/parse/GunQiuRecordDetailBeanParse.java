/*
 * Copies fixed keys of a single record's data object onto t when isOkAppendData() passes; each
 * missing key becomes an empty string through optString. Any exception is printed and t is
 * returned with the fields set before it.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class GunQiuRecordDetailBeanParse extends JsonParse<GunQiuRecordDetailBean> {

	@Override
	public GunQiuRecordDetailBean parse(GunQiuRecordDetailBean t, String source) {
		try {
			// When this check fails no field is touched and t keeps its prior values.
			if (t.isOkAppendData()) {
				JSONObject dataJSON = t.dataJSON;
				t.createTimeFormat = dataJSON.optString("createTimeFormat");
				t.drawState = dataJSON.optString("drawState");
				t.drawStateCn = dataJSON.optString("drawStateCn");
				t.guestTeamName = dataJSON.optString("guestTeamName");
				t.homeTeamName = dataJSON.optString("homeTeamName");
				t.moneyAfterTax = dataJSON.optString("moneyAfterTax");
				t.payMoney = dataJSON.optString("payMoney");
				t.playNameCn = dataJSON.optString("playNameCn");
				t.projectNo = dataJSON.optString("projectNo");
				t.tzResult = dataJSON.optString("tzResult");
				t.predictPrize = dataJSON.optString("predictPrize");
				t.odd = dataJSON.optString("odd");
				t.matchResult = dataJSON.optString("matchResult");
				t.lotteryName = dataJSON.optString("lotteryName");
				t.shareKey = dataJSON.optString("shareKey");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;

	}

}
