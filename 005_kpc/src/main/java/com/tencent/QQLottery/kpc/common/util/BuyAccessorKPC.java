/*
 * Builds request parameter maps for lottery purchases and hands each one to NetAccessor with a
 * no-cache policy. Results come back through the caller's Handler and NetHandlerWhat listener. Two
 * methods post to the "order_index" endpoint and parse with BettingResponseParse: one places a
 * plain or fixed multi-issue chase order, the other a smart chase order. The third posts a
 * "casinoBetting" request with its own parser, and also reads the logged-in user id and install
 * channel from shared static state. Each method only queues the request; nothing is returned to
 * the caller.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.QQLottery.kpc.common.parse.K3CasinoBettingResponseParse;
import com.tencent.QQLottery.net.parse.BettingResponseParse;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;
import java.util.Map;

final public class BuyAccessorKPC {

    /**
     * 通用购买彩票接口
     * @param context
     * @param mHandler
     * @param listener
     * @param issueId
     * @param issueNo
     * @param lotteryName
     * @param playName
     * @param codes
     * @param zhushu
     * @param beishu
     * @param uqKey
     * @param payChannel
     * @param endType
     * @param trackNum
     * @param couponId
     * @param couponAmount
     */
    public static void kpcOrder(Context context, Handler mHandler, NetHandlerWhat listener,
            String issueId, String issueNo, String lotteryName, String playName,
            String codes, String zhushu, String beishu, String uqKey,
            String payChannel, String endType, String trackNum, String couponId, String couponAmount) {
        // All values go in as given, so a null argument becomes a null map value rather than being
        // skipped.
        Map<String,String> params = new HashMap<String,String>();
        params.put("issueId", issueId);
        params.put("issueNo", issueNo);
        params.put("lotteryName", lotteryName);
        params.put("playName", playName);
        params.put("codes", codes);
        params.put("zhushu", zhushu);
        params.put("beishu", beishu);
        params.put("uqKey", uqKey);
        // Only the exact string "1" counts as a single-issue order; any other value, null
        // included, adds the chase fields, e.g. trackNum "5" sends appendType 2 with trackNum 5
        // and endType.
        if (!"1".equals(trackNum)) {
            // 多期追号
            params.put("appendType", "2");
            params.put("trackNum", trackNum);
            params.put("endType", endType);
        }
        // An empty or null payChannel leaves out both payment keys, so the server gets no
        // effective flag either.
        if (!TextUtils.isEmpty(payChannel)) {
            params.put("effective", "1");
            params.put("payChannel", payChannel);
        }
        // The coupon id and amount are checked separately, so one can be sent without the other.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);// 优惠券
        }
        if (!TextUtils.isEmpty(couponAmount)) {
            params.put("couponAmount", couponAmount);// 优惠券
        }
        NetAccessor.exec(new NoNetCachePloy(context, "order_index", params,
                (JsonParse) new BettingResponseParse(), mHandler, listener, 2));
    }
    
    /**
     * 通用智能追号购买彩票
     * @param context
     * @param mHandler
     * @param listener
     * @param issueId
     * @param issueNo
     * @param lotteryName
     * @param playName
     * @param codes
     * @param zhushu
     * @param uqKey
     * @param payChannel
     * @param endType
     * @param trackIssue
     */
    public static void kpcOrderSmart(Context context, Handler mHandler, NetHandlerWhat listener,
    		String issueId, String issueNo, String lotteryName, String playName,
    		String codes, String zhushu, String uqKey,
    		String payChannel, String endType, String trackIssue) {

    	// Unlike kpcOrder, no beishu or coupon keys are sent, and endType goes in unconditionally.
    	Map<String,String> params = new HashMap<String,String>();
        params.put("issueId", issueId);
        params.put("issueNo", issueNo);
        params.put("lotteryName", lotteryName);
        params.put("playName", playName);
        params.put("codes", codes);
        params.put("zhushu", zhushu);
        params.put("uqKey", uqKey);
        params.put("endType", endType);
        // Smart chasing is flagged with appendType 1, while kpcOrder uses 2; the chase issues
        // themselves travel in trackIssue.
        params.put("appendType", "1");
        params.put("trackIssue", trackIssue);
        
        if (!TextUtils.isEmpty(payChannel)) {
            params.put("effective", "1");
            params.put("payChannel", payChannel);
        }
        
        NetAccessor.exec(new NoNetCachePloy(context, "order_index", params,
                (JsonParse) new BettingResponseParse(), mHandler, listener, 2));

    }
    
    public static void k3CasinoBetting(Context context, Handler mHandler, NetHandlerWhat listener,
    		String issueId, String issueNo, String lotid, String codes, String trackNum, 
    		String unqkey, String totalMoney, String payChannel){
    	
    	Map<String,String> params = new HashMap<String,String>();
    	
    	params.put("method", "casinoBetting");
    	params.put("issueId", issueId);
    	params.put("issueNo", issueNo);
        params.put("lotid", lotid);
        params.put("codes", codes);
        params.put("totalMoney", totalMoney);

        // trackNum must be a decimal integer string; null or non-numeric input throws
        // NumberFormatException before any request is built.
        int trackNumInt = Integer.parseInt(trackNum);
        // A count of 1 or less is a single bet; above 1 the order is a chase.
        if(trackNumInt > 1){
        	params.put("isTrack", "1");
            params.put("trackNum", trackNum);
            //中奖中止
            params.put("isTrackStop", "1");
        } else {
        	params.put("isTrack", "0");
        }

        // Reads the current login info, so a logged-in session is needed before calling.
        params.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
        params.put("unqkey", unqkey);
        params.put("is_android", "1");
        params.put("channel", BConstants.InstallChannel);
        params.put("v_id", Constants.ClientVersion);
       
        // lotid must not be null, since equalsIgnoreCase is called on it. Codes other than k3 and
        // jk3 still send bocaiTag, but as an empty string.
        String bocaiTag = "";
        if (lotid.equalsIgnoreCase("k3")) {
			bocaiTag = "4_2003_1_2447";
		} else if (lotid.equalsIgnoreCase("jk3")) {
			bocaiTag = "4_2070_1_2448";
		}
        params.put("bocaiTag", bocaiTag);
        
        if (!TextUtils.isEmpty(payChannel)) {
            params.put("effective", "1");
            params.put("payChannel", payChannel);
        }
        
        NetAccessor.exec(new NoNetCachePloy(context, "casinoBetting", params,
                new K3CasinoBettingResponseParse(), mHandler, listener, 2));
    	
    }

}
