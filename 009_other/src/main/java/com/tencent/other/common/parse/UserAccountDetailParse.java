/*
 * Reads an account summary and its transaction records from the dataJSON of a response that has
 * already passed isOkAppendData. The balance figures and totalpage are copied as strings. Each
 * "resultlist" entry becomes a TransactionListEntity using the same mapping as
 * TransactionListParse. The object passed in is filled and returned, never replaced by null.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.TransactionListEntity;
import com.tencent.other.common.model.UserAccountDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @ClassName: UserAccountDetailParse
* @Description:  账户余额和交易记录解析 
* 
*/
public class UserAccountDetailParse extends JsonParse<UserAccountDetail> {
	private String logTag = this.getClass().getSimpleName();

	@Override
	public UserAccountDetail parse(UserAccountDetail org, String data) {
		try {
			// When this check fails nothing is changed, so items keeps any earlier value.
			if(org.isOkAppendData()){
				JSONObject dataArray = org.dataJSON;
				org.avaliable = dataArray.optString("avaliable");
				org.frozen = dataArray.optString("frozen");
				org.total = dataArray.optString("total");
				org.totalMoney = dataArray.optString("totalMoney");
				org.totalpage = dataArray.optString("totalpage");
				
				JSONArray jsonArray = dataArray.optJSONArray("resultlist");
				// items is replaced on every accepted parse, so it holds only the current page. It
				// is empty rather than null when "resultlist" is missing.
				org.items = new ArrayList<TransactionListEntity>();
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						TransactionListEntity investDetailsBeen = new TransactionListEntity();
						// As in TransactionListParse, "time" feeds both time via Utils.getHHMM and
						// date via Utils.getMMDD.
						investDetailsBeen.time = Utils.getHHMM(obj.optString("time"));
						investDetailsBeen.type = obj.optString("type");
						investDetailsBeen.prices = obj.optString("money");
						investDetailsBeen.orderNo = obj.optString("orderno");
						investDetailsBeen.project_id = obj.optString("project_id");
						investDetailsBeen.project_no = obj.optString("project_no");
						investDetailsBeen.project_type = obj.optString("project_type");
						investDetailsBeen.loty_name = obj.optString("loty_name");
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
						
						org.items.add( investDetailsBeen );
					}
				}

				
			}
		} catch (JSONException e) {
			// On a JSONException the error is logged, and org is returned with the fields and
			// items filled up to the failure point.
			L.e(logTag, "parse json faile , json = " + data, e);
		}
		
		return org;
	}

	


}
