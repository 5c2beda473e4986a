/*
 * Reads the top-level status fields and the "data" object into a new Page, then asks
 * Page.isOkAppendData whether to continue. If not, the new page is discarded and the passed-in
 * Page is returned. Otherwise totalPage comes from "data", and each element of "data.list" is
 * copied field for field into a ZhuiHaoListEntity. The new page replaces t only after every row is
 * parsed, so a JSONException returns t as it was passed in, after logging.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.ZhuiHaoListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuiHaoListParse extends
		JsonParse<Page<ZhuiHaoListEntity>> {

	private String logTag = getClass().getSimpleName();

    @Override
	public Page<ZhuiHaoListEntity> parse(Page<ZhuiHaoListEntity> t, String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);

			Page<ZhuiHaoListEntity> page = new Page<ZhuiHaoListEntity>();
			page.retCode = jsonObject.optString("retCode");
			page.apiNew = jsonObject.optString("apiNew");
			page.errCode = jsonObject.optString("errCode");
			page.msg = jsonObject.optString("msg");
			page.dataJSON = jsonObject.optJSONObject("data");

			// The check runs on the status fields just filled in, so they must be set before this
			// line.
			if(!page.isOkAppendData()){
			    return t;
			}
			
			page.setTotalpage(page.dataJSON.optString("totalPage"));            
			JSONArray jsonArray = page.dataJSON.optJSONArray("list");
			// Without a "list" array the page is still returned, with totalPage set but no items
			// and no resultcount.
			if (jsonArray != null) {
	            // resultcount counts only this response's rows; for example, 15 list entries give
	            // "15" whatever totalPage says.
	            page.setResultcount(String.valueOf(jsonArray.length()));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					ZhuiHaoListEntity myLotyListEntity = new ZhuiHaoListEntity();
					myLotyListEntity.appendId = jsonObject1.optString("appendId");
					myLotyListEntity.appendNo = jsonObject1.optString("appendNo");
					myLotyListEntity.lotteryName = jsonObject1.optString("lotteryName");
					myLotyListEntity.lotteryNameCN = jsonObject1.optString("lotteryNameCN");
					myLotyListEntity.totalMoney = jsonObject1.optString("totalMoney");
					myLotyListEntity.totalQiShu = jsonObject1.optString("totalQiShu");
					myLotyListEntity.finishQishu = jsonObject1.optString("finishQishu");
					myLotyListEntity.cancelQiShu = jsonObject1.optString("cancelQiShu");
					myLotyListEntity.leftQiShu = jsonObject1.optString("leftQiShu");
					myLotyListEntity.playName = jsonObject1.optString("playName");
					myLotyListEntity.playId = jsonObject1.optString("playId");
                    myLotyListEntity.codeType = jsonObject1.optString("codeType");
					myLotyListEntity.codes = jsonObject1.optString("codes");
					myLotyListEntity.state = jsonObject1.optString("state");
					myLotyListEntity.startTime = jsonObject1.optString("startTime");
					myLotyListEntity.endCondition = jsonObject1.optString("endCondition");
					page.addItem(myLotyListEntity);
				}
			} 
			t = page;
		} catch (JSONException e) {
			L.e(logTag, "parse json faile , json = " + json.toString(), e);
		}
		return t;
	}
}
