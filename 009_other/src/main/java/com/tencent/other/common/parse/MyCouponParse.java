/*
 * Builds a fresh page of coupons from a raw JSON response. The status code, message and paging
 * counters go into the page, and each "dataList" entry becomes one MyCouponBean. Callers get a new
 * object, or null when the JSON cannot be read.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  我的红包，JSON字符串转换
 * */
public class MyCouponParse extends JsonParse<Page<MyCouponBean>> {
	private String logTag = this.getClass().getSimpleName();

	@Override
	public Page<MyCouponBean> parse(Page<MyCouponBean> page, String data) {
		// A new page is always built here; the page argument is never read or changed.
		Page<MyCouponBean> myCoupon = new Page<MyCouponBean>();

		try {
			JSONObject response = new JSONObject(data);
			Response res = new Response();
			res.retCode = response.optString("respondeCode");
			res.msg = response.optString("respondemsg");
			myCoupon.response = res;
			myCoupon.setResultcount(response.optString("totalNum"));
			myCoupon.setCurpage( response.optString("curpage"));
			myCoupon.setTotalpage( response.optString("totalpage"));
			JSONArray jsonArray = response.optJSONArray("dataList");
			// A missing "dataList" leaves the page with its status and counters but no items.
			if(jsonArray != null){
				JSONObject jsonObject = null;
				MyCouponBean mcb = null;
				for(int i = 0; i < jsonArray.length(); i++){
					jsonObject = jsonArray.getJSONObject(i);
					mcb = new MyCouponBean();
					mcb.couponID=jsonObject.optString("couponID");
					// Entries without an "Info" key keep the bean's default amount and description
					// fields. A non-object "Info" makes getJSONObject throw, and the whole page
					// becomes null.
					if(jsonObject.has("Info")){
						JSONObject infoJSONObject = jsonObject.getJSONObject("Info");
						mcb.amountleast=infoJSONObject.optString("amountleast");
						mcb.bonusmemo=infoJSONObject.optString("bonusmemo");
						mcb.bonusname=infoJSONObject.optString("bonusname");
						mcb.lotytype=infoJSONObject.optString("lotytype");
						// The present amount passes through Utils.getDecimalString, while the
						// other Info fields are copied as raw strings.
						mcb.presentamount=Utils.getDecimalString(infoJSONObject.optString("presentamount"));
					}
					mcb.end_time = jsonObject.optString("end_time");
					mcb.start_time = jsonObject.optString("start_time");
					// endDate is derived from the raw end_time string, so both forms stay on the
					// bean.
					mcb.endDate = Utils.getDateStr(mcb.end_time);
					
					myCoupon.addItem(mcb);
				}
			}
			

		} catch (JSONException e) {
			myCoupon	 = null;
			L.e(logTag, "pase jsonArray faile, jsonArray = " + data.toString(), e);
			
		}

		return myCoupon;
	}
}
