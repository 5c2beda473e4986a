/*
 * Fills the passed-in ZhuiHaoDetail from its already-parsed dataJSON; the json argument is never
 * read. This happens only when isOkAppendData is true. Summary strings are copied first. Then each
 * "appendList" element becomes a ZhuiHaoEntity appended to zhuiHaoDetailPage. canCancle is turned
 * on when any entry is cancellable.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.ZhuiHaoDetail;
import com.tencent.other.common.model.ZhuiHaoDetail.ZhuiHaoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuihaoDetailParse extends JsonParse<ZhuiHaoDetail> {

	private String logTag = getClass().getSimpleName();

	@Override
	public ZhuiHaoDetail parse(ZhuiHaoDetail t, String json) {
		try {
			if (t.isOkAppendData()) {
				t.totalQiShu = t.dataJSON.optString("totalQiShu");
				t.finishQiShu = t.dataJSON.optString("finishQiShu");
				t.cancelQiShu = t.dataJSON.optString("cancelQiShu");
				t.endCondition = t.dataJSON.optString("endCondition");
				t.lotteryName = t.dataJSON.optString("lotteryName");
				t.lotteryNameCN = t.dataJSON.optString("lotteryNameCN");
				t.bonus = t.dataJSON.optString("bonus");
				t.codes = t.dataJSON.optString("codes");
				t.startTime = t.dataJSON.optString("startTime");
				t.totalMoney = t.dataJSON.optString("totalMoney");
				t.curIssue = t.dataJSON.optString("curIssue");
                t.codeType = t.dataJSON.optString("codeType");
				JSONArray jsonArray = t.dataJSON.optJSONArray("appendList");
				if(jsonArray != null){
					int len = jsonArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						ZhuiHaoEntity zhuiHaoDetailEntity = new ZhuiHaoEntity();
						zhuiHaoDetailEntity.issueId = jsonObject1.optString("issueId");
						zhuiHaoDetailEntity.detailId = jsonObject1.optString("detailId");
						zhuiHaoDetailEntity.projectId = jsonObject1.optString("projectId");
						zhuiHaoDetailEntity.projectNo = jsonObject1.optString("projectNo");
						zhuiHaoDetailEntity.canCancel = jsonObject1.optString("canCancel");
						zhuiHaoDetailEntity.isCurrent = jsonObject1.optString("isCurrent");
						zhuiHaoDetailEntity.codes = jsonObject1.optString("codes");
						zhuiHaoDetailEntity.projectTime = jsonObject1.optString("projectTime");
						zhuiHaoDetailEntity.state = jsonObject1.optString("state");
						zhuiHaoDetailEntity.totalMoney = jsonObject1.optString("totalMoney");
						zhuiHaoDetailEntity.projectState = jsonObject1.optString("projectState");
						// Each entry inherits the parent's lotteryName, which is read above, so
						// the summary must be copied before the loop.
						zhuiHaoDetailEntity.lotteryName = t.lotteryName;
						// The OR only ever sets the flag. If entries have canCancel values "0",
						// "1", "0", the result is true, and a flag that was already true stays
						// true.
						t.canCancle |= zhuiHaoDetailEntity.canCancel.equalsIgnoreCase("1")?true:false;
						t.zhuiHaoDetailPage.add(zhuiHaoDetailEntity);
					}
				}
			}
		} catch (JSONException e) {
			// A non-object element stops the loop. The summary fields and the entries added so far
			// remain on t.
			e.printStackTrace();
		}
		return t;
	}
}
