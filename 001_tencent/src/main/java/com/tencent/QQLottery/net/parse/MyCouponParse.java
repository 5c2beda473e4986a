/*
 * Builds a Page of MyCouponBean from a coupon-list reply: the reply code and message, the paging
 * counters, then one bean per element of "dataList". The amount and the end time pass through
 * Utils helpers on the way in. Any JSONException discards the whole result and null is returned,
 * so callers must check for null.
 */
package com.tencent.QQLottery.net.parse;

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
 * 优惠券
 */
public class MyCouponParse extends JsonParse<Page<MyCouponBean>> {
    private String logTag = getClass().getSimpleName();

    /**
     * The page argument is ignored; the result is either a new Page or null.
     */
    @Override
    public Page<MyCouponBean> parse(Page<MyCouponBean> pt, String JsonArr) {
        Page<MyCouponBean> bonusList = new Page<MyCouponBean>();
        try {
            JSONObject json = new JSONObject(JsonArr);
            // The status here comes from "respondeCode" and "respondemsg", and it is set on every
            // successful parse whether or not any items follow.
            Response response = new Response();
            response.retCode = json.optString("respondeCode");
            response.msg = json.optString("respondemsg");
            bonusList.response = response;

            // 总记录数
            bonusList.setResultcount(json.optString("totalNum"));
            // 当前页号
            bonusList.setCurpage(json.optString("curpage"));
            // 总页数
            bonusList.setTotalpage(json.optString("totalpage"));

            // The paging counters above stay the strings sent, empty when absent. A missing
            // "dataList" leaves a page with counters but no items.
            JSONArray jsonArr = json.optJSONArray("dataList");
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject json1 = jsonArr.getJSONObject(i);
                    MyCouponBean coupon = new MyCouponBean();

                    // 红包ID
                    coupon.couponID = json1.optString("couponID");
                    // A coupon without an "Info" object keeps default amount, memo, name and
                    // lottery type but is still added to the page.
                    if (json1.has("Info")) {

                        JSONObject infojson = json1.getJSONObject("Info");

                        // 最小选择
                        coupon.amountleast = infojson.optString("amountleast");
                        // 红包说明
                        coupon.bonusmemo = infojson.optString("bonusmemo");
                        // 红包名称
                        coupon.bonusname = infojson.optString("bonusname");
                        // 彩种
                        coupon.lotytype = infojson.optString("lotytype");

                        // 优惠金额
                        String numbers = infojson.optString("presentamount");
                        // The raw "presentamount" string is stored only after
                        // Utils.getDecimalString has converted it.
                        numbers = Utils.getDecimalString(numbers);
                        coupon.presentamount = numbers;
                    }

                    // 有效时间 开始、结束
                    coupon.end_time = json1.optString("end_time");
                    coupon.start_time = json1.optString("start_time");

                    // 即将结算
                    coupon.endDate = Utils.getDateStr(coupon.end_time);

                    bonusList.addItem(coupon);
                }
            }
        } catch (JSONException e) {
            // One malformed element discards every coupon already collected, not just the bad one.
            bonusList = null;
            L.e(logTag, "pase jsonArray faile, jsonArray = " + JsonArr.toString(), e);
        }
        return bonusList;
    }
}
