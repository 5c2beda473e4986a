/*
 * Builds one GunQiuRecordDetailBean per element of the data's "list" array and appends them, in
 * array order, to t.recordList when isOkAppendData() passes. Records already in recordList stay,
 * so repeated calls accumulate.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.model.GunQiuRecordListBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GunQiuRecordListBeanParse extends
		JsonParse<GunQiuRecordListBean> {

	@Override
	public GunQiuRecordListBean parse(
			GunQiuRecordListBean t, String source) {
		try {
			if (t.isOkAppendData()) {
				if (t.dataJSON.has("list")) {
					JSONArray array = t.dataJSON.optJSONArray("list");
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							GunQiuRecordDetailBean tt = new GunQiuRecordDetailBean();
							// A non-object element throws here; the catch below prints it and
							// keeps records added before it.
							JSONObject obj = array.getJSONObject(i);
							tt.createTimeFormat = obj
									.optString("createTimeFormat");
							tt.drawState = obj.optString("drawState");
							tt.drawStateCn = obj.optString("drawStateCn");
							tt.guestTeamName = obj.optString("guestTeamName");
							tt.homeTeamName = obj.optString("homeTeamName");
							tt.moneyAfterTax = obj.optString("moneyAfterTax");
							tt.payMoney = obj.optString("payMoney");
							tt.playNameCn = obj.optString("playNameCn");
							tt.projectNo = obj.optString("projectNo");
							// The "time" key goes to createTime, separate from the preformatted
							// createTimeFormat.
							tt.createTime = obj.optString("time");

							t.recordList.add(tt);
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;

	}
}
