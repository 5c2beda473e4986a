/*
 * Converts a transaction history response into a page of TransactionListEntity items. A
 * "responcode" key marks a status-only reply, and only that status is stored. Otherwise the paging
 * counters and each "resultlist" entry are copied, covering order fields and withdrawal fields
 * such as bank, fee, status and timestamps. UserAccountDetailParse uses the same field mapping, so
 * a change to one usually needs the other.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.TransactionListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  交易列表，JSON字符串转换
 * */
public class TransactionListParse extends JsonParse<Page<TransactionListEntity>> {

	private String logTag = this.getClass().getSimpleName();

	@Override
	public Page<TransactionListEntity> parse(Page<TransactionListEntity> page, String data) {
		// The page argument is ignored and a new page is returned.
		Page<TransactionListEntity> myBetting = new Page<TransactionListEntity>();

		try {
			JSONObject jsonData = new JSONObject(data);
			// 解析status
			
			if(jsonData.has("responcode")){
				Response res = new Response();
				res.retCode = jsonData.optString("responcode");
				res.msg = jsonData.optString("msg");
				
				// In this branch the page carries only the status. In the other branch response
				// stays unset.
				myBetting.response = res;
			}else{
				// 解析当前页码
				myBetting.setCurpage( jsonData.optString("curpage"));
				// 解析总页码
				myBetting.setTotalpage( jsonData.optString("totalpage"));
				// 解析结果数量
				myBetting.setResultcount( jsonData.optString("resultcount"));
				JSONArray jsonArray = jsonData.optJSONArray("resultlist");
			
				// A missing "resultlist" leaves the paging counters set but no items.
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						TransactionListEntity investDetailsBeen = new TransactionListEntity();
						// The single "time" value feeds two fields: time through Utils.getHHMM
						// here, and date through Utils.getMMDD below.
						investDetailsBeen.time = Utils.getHHMM(obj.optString("time"));
						investDetailsBeen.type = obj.optString("type");
						investDetailsBeen.prices = obj.optString("money");
						investDetailsBeen.orderNo = obj.optString("orderno");
						investDetailsBeen.project_id = obj.optString("project_id");
						investDetailsBeen.project_no = obj.optString("project_no");
						investDetailsBeen.project_type = obj.optString("project_type");
						investDetailsBeen.loty_name = obj.optString("loty_name");
						// zj_state comes from the "zhuangtai" key.
						investDetailsBeen.zj_state = obj.optString("zhuangtai");
						investDetailsBeen.play_name = obj.optString("play_name");
						investDetailsBeen.date = Utils.getMMDD(obj.optString("time"));
						investDetailsBeen.bankName = obj.optString("bankName");
						investDetailsBeen.accountId = obj.optString("accountId");
						investDetailsBeen.bankNo = obj.optString("bankNo");
						investDetailsBeen.drawFee = obj.optString("drawFee");
						investDetailsBeen.bankCardType = obj.optString("bankCardType");
						investDetailsBeen.bankType = obj.optString("bankType");
						investDetailsBeen.drawType = obj.optString("drawType");
						investDetailsBeen.status = obj.optString("status");
						investDetailsBeen.submitTime = obj.optString("submitTime");
						investDetailsBeen.checkTime = obj.optString("checkTime");
						investDetailsBeen.finishTime = obj.optString("finishTime");
						investDetailsBeen.remark = obj.optString("remark");
						investDetailsBeen.mflag = obj.optString("mflag");
						
						myBetting.addItem(investDetailsBeen);
					}
				}
			}

		} catch (JSONException e) {
			// A JSONException is only logged here. The page is still returned, holding the items
			// added before the failure, rather than null.
			L.e(logTag, "parse json faile , json = " + data.toString(), e);
			
		}

		
		return myBetting;
	}

	


	
}
