package com.tencent.QQLottery.szc.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.QQLottery.net.parse.BettingResponseParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

/**
 * Builds the parameter maps for digit-lottery orders and sends them to the "order_index" method
 * through NoNetCachePloy. The response is parsed by BettingResponseParse and delivered to
 * UIHandler under `what`.
 */
public final class BuyAccessorSZC {
    /**
     * 数字彩的投注
     * @param context
     * @param UIHandler
     * @param what
     * @param issueId
     * @param issueNo
     * @param lotteryName
     * @param playName
     * @param codes
     * @param zhushu
     * @param beishu
     * @param zhuijia
     * @param uqKey
     * @param payChannel
     * @param couponId
     * @param couponAmount
     */
    public static void digitOrder(Context context, Handler UIHandler, NetHandlerWhat what,
                    String issueId, String issueNo, String lotteryName, String playName, String codes,
                    String zhushu, String beishu, String zhuijia, String uqKey,String payChannel,String couponId,String couponAmount) {
        HashMap<String, String> params = new HashMap<String, String>();
        // issueId and issueNo are left out of the request when they are empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(issueId)) {
            params.put("issueId", issueId);
        }
        if (!TextUtils.isEmpty(issueNo)) {
            params.put("issueNo", issueNo);
        }
        // These fields are always put, even when null or empty. HashMap accepts null values.
        params.put("lotteryName", lotteryName);
        params.put("playName", playName);
        params.put("codes", codes);
        params.put("zhushu", zhushu);
        params.put("beishu", beishu);
        params.put("zhuijia", zhuijia);
        params.put("uqKey", uqKey);
        if(!TextUtils.isEmpty(couponId)){
			params.put("couponId", couponId);
        }
        if(!TextUtils.isEmpty(couponAmount)){
			params.put("couponAmount", couponAmount);
        }
        // 指定了支付渠道时才带上支付参数
        if (!TextUtils.isEmpty(payChannel)) {
			params.put("effective", "1");
			params.put("payChannel", payChannel);
        }
        // All three order methods use the same method name and parser; only the parameter set
        // differs.
        NetAccessor.exec(new NoNetCachePloy(context, "order_index",
                        params, new BettingResponseParse(), UIHandler, what, 2));
    }
    
    /**
     * 数字彩的投注(追号)
     * @param context
     * @param UIHandler
     * @param what
     * @param issueId
     * @param issueNo
     * @param lotteryName
     * @param playName
     * @param codes
     * @param zhushu
     * @param beishu
     * @param zhuijia
     * @param uqKey
     * @param payChannel
     * @param endType
     * @param endMoney
     * @param trackNum
     * @param appendType
     * @param couponId
     * @param couponAmount
     */
    public static void digitOrderZH(Context context, Handler UIHandler, NetHandlerWhat what,
                    String issueId, String issueNo, String lotteryName, String playName, String codes,
                    String zhushu, String beishu, String zhuijia, String uqKey,String payChannel,
                    String endType, String endMoney, String trackNum, String appendType,String couponId,String couponAmount) {
        // Chase order: the same fields as digitOrder, plus endType, trackNum and appendType, which
        // are always put.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(issueId)) {
            params.put("issueId", issueId);
        }
        if (!TextUtils.isEmpty(issueNo)) {
            params.put("issueNo", issueNo);
        }
        params.put("lotteryName", lotteryName);
        params.put("playName", playName);
        params.put("zhushu", zhushu);
        params.put("beishu", beishu);
        params.put("zhuijia", zhuijia);
        params.put("uqKey", uqKey);
        params.put("endType", endType);
        params.put("trackNum", trackNum);
        params.put("appendType", appendType);
        params.put("codes", codes);
        // Empty codes add codeType "2". The codes key itself is still present, holding the empty
        // or null value.
        if (TextUtils.isEmpty(codes)) {
			params.put("codeType", "2");
        }
        // endMoney is sent only when endType is "3", compared case-insensitively. For any other
        // endType it is dropped even if given.
        if ("3".equalsIgnoreCase(endType)) {
			params.put("endMoney", endMoney);
        }
        // "effective" is only ever sent as "1", and only together with payChannel.
        if (!TextUtils.isEmpty(payChannel)) {
			params.put("effective", "1");
			params.put("payChannel", payChannel);
        }
        if(!TextUtils.isEmpty(couponId)){
			params.put("couponId", couponId);
        }
        if(!TextUtils.isEmpty(couponAmount)){
        	params.put("couponAmount", couponAmount);
        }
        NetAccessor.exec(new NoNetCachePloy(context, "order_index",
                        params, new BettingResponseParse(), UIHandler, what, 2));
    }
    
    
    
	/**
	 * 数字彩合买发起
	 * @param context
	 * @param UIHandler
	 * @param what
	 * @param issueId
	 * @param issueNo
	 * @param lotteryName
	 * @param playName
	 * @param playType
	 * @param codes
	 * @param uqKey
	 * @param beishu
	 * @param zhushu
	 * @param buyNum
	 * @param zhuijia
	 * @param shareSum
	 * @param baodi
	 * @param baodiNum
	 * @param openType
	 * @param deductRate
	 * @param projectTitle
	 * @param projectDesc
	 * @param payChannel
	 */
    public static void szcHemaiOrder(Context context, Handler UIHandler, NetHandlerWhat what,
			String issueId, String issueNo, String lotteryName, String playName,String playType, String codes,
			String uqKey,String beishu, String zhushu, String buyNum, String zhuijia,
			String shareSum, String baodi, String baodiNum, String openType, String deductRate, String projectTitle, String projectDesc,String payChannel) {
		// Joint-purchase launch, with op "hm" and projectType "2" fixed. Unlike the two methods
		// above, issueId and issueNo are put even when empty.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("op", "hm");
		params.put("projectType","2");
		params.put("issueId", issueId);
		params.put("issueNo", issueNo);
		params.put("lotteryName", lotteryName);
		params.put("playName", playName);
		params.put("playType", playType);
		params.put("codes", codes);
		params.put("uqKey", uqKey);
		params.put("beishu", beishu);
		params.put("zhushu", zhushu);
		params.put("buyNum", buyNum);
		params.put("zhuijia", zhuijia);
		params.put("shareSum", shareSum);
		params.put("baodi", baodi);
		params.put("baodiNum", baodiNum);
		params.put("openType", openType);
		params.put("deductRate", deductRate);
		params.put("projectTitle", projectTitle);
		params.put("projectDesc", projectDesc);
        if(!TextUtils.isEmpty(payChannel)){
			params.put("effective", "1");
			params.put("payChannel", payChannel);
        }
		NetAccessor.exec(new NoNetCachePloy(context, "order_index", params,
				new BettingResponseParse(), UIHandler, what, 2));
	}

}
