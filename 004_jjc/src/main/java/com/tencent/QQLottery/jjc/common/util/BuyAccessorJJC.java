/*
 * Builds the request parameters for each kind of order and submits them. Each public static method
 * copies its arguments into a fresh HashMap under fixed keys and adds fixed or defaulted values.
 * It then wraps the map in a NoNetCachePloy with the key "order_index", a new
 * BettingResponseParse, the caller's Handler and NetHandlerWhat and the number 2, and passes that
 * to NetAccessor.exec. The methods share no state, so each call stands alone and they may be
 * called in any order. In every method a non-empty payChannel adds effective "1" beside it, and
 * none returns a value.
 */
package com.tencent.QQLottery.jjc.common.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.QQLottery.net.parse.BettingResponseParse;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

/**
 * Declared final and holds only static methods, so callers use it without creating an instance.
 */
public final class BuyAccessorJJC {
    
    /**
     * Sends a single order. Arguments passed as null still become keys with null values, because
     * HashMap accepts null values; only playType, payChannel, couponId and couponAmount are
     * checked before they are put.
     */
    public static void jcOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, String issueId, String uqKey,
            String beishu, String zhushu, String lotteryName, String playName, String playType, String codes, 
            String sp, String matchId, String float_, String string, String payChannel, String couponId, String couponAmount) {
        
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("issueId", issueId);
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("beishu", beishu);
        paramsMap.put("zhushu", zhushu);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("playName", playName);
        paramsMap.put("codes", codes);
        paramsMap.put("sp", sp);
        paramsMap.put("matchId", matchId);
        paramsMap.put("float", float_);
        paramsMap.put("string", string);
        // TextUtils.isEmpty treats null and "" alike, so either gives playType "2"; any other
        // value, even a lone space, is sent exactly as given.
        if (TextUtils.isEmpty(playType)) {
            paramsMap.put("playType", "2");
        }else{
            paramsMap.put("playType", playType);
        }
        // With no payChannel neither effective nor payChannel is present in the map, rather than
        // being sent with an empty value.
        if(!TextUtils.isEmpty(payChannel)){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        // The coupon keys are omitted when empty, and couponId and couponAmount are checked
        // separately, so one can be sent without the other.
        if(!TextUtils.isEmpty(couponId)){
            paramsMap.put("couponId", couponId);
        }
        if(!TextUtils.isEmpty(couponAmount)){
            paramsMap.put("couponAmount", couponAmount);
        }
        
        
        // The same "order_index" key and trailing 2 are used by all seven methods here, so a
        // change to how the request is set up has to be repeated in each of them.
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index", paramsMap,
                new BettingResponseParse(), mHandler, nw, 2);
        NetAccessor.exec(ploy);
        
    }
    
    
    /**
     * Sends the same keys with the same defaults as jcOrder, plus issueNo; a null or empty issueNo
     * leaves that key out instead of sending it empty.
     */
    public static void jclqOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, String issueId, String issueNo, String uqKey,
            String beishu, String zhushu, String lotteryName, String playName, String playType, String codes, 
            String sp, String matchId, String float_, String string, String payChannel, String couponId, String couponAmount) {
        
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("issueId", issueId);
        if(!TextUtils.isEmpty(issueNo)){
            paramsMap.put("issueNo", issueNo);
        }
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("beishu", beishu);
        paramsMap.put("zhushu", zhushu);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("playName", playName);
        paramsMap.put("codes", codes);
        paramsMap.put("sp", sp);
        paramsMap.put("matchId", matchId);
        paramsMap.put("float", float_);
        paramsMap.put("string", string);
        if (TextUtils.isEmpty(playType)) {
            paramsMap.put("playType", "2");
        }else{
            paramsMap.put("playType", playType);
        }
        if((!TextUtils.isEmpty(payChannel))){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        if(!TextUtils.isEmpty(couponId)){
            paramsMap.put("couponId", couponId);
        }
        if(!TextUtils.isEmpty(couponAmount)){
            paramsMap.put("couponAmount", couponAmount);
        }
        
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index", paramsMap,
                new BettingResponseParse(), mHandler, nw, 2);
        NetAccessor.exec(ploy);
        
    }
    
    
    /**
     * Sends an order whose playName is derived from lotteryName; it puts no playType, sp, matchId,
     * float or string key, and issueNo is put even when null.
     */
    public static void jczqSfcOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, 
            String issueId, String issueNo, String lotteryName, String uqKey, String beishu, String zhushu, 
            String codes, String payChannel) {
        
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("issueId", issueId);
        paramsMap.put("issueNo", issueNo);
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("beishu", beishu);
        paramsMap.put("zhushu", zhushu);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("codes", codes);
        
        // equalsIgnoreCase is called on the literal, so a null lotteryName simply matches neither
        // branch. Example: "R9" gives playName "2"; "SFC" gives playName "13" and singleType "3";
        // any other value, null included, sends neither playName nor singleType.
        if("r9".equalsIgnoreCase(lotteryName)){
            paramsMap.put("playName", "2");
        }else if("sfc".equalsIgnoreCase(lotteryName)){
            paramsMap.put("playName", "13");
            paramsMap.put("singleType", "3");
        }
        
        if(!TextUtils.isEmpty(payChannel)){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index", paramsMap,
                new BettingResponseParse(), mHandler, nw, 2);
        NetAccessor.exec(ploy);
        
    }
    
    /**
     * Sends an order with playName fixed to "2" and playType to "1" whatever the caller chose; it
     * has no sp, matchId, float or coupon keys, and issueNo and string are put even when null.
     */
    public static void jczqBdOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, 
            String issueId, String issueNo, String lotteryName, String uqKey, String beishu, String zhushu, 
            String codes, String string, String payChannel) {
        
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("issueId", issueId);
        paramsMap.put("issueNo", issueNo);
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("beishu", beishu);
        paramsMap.put("zhushu", zhushu);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("codes", codes);
        paramsMap.put("string", string);
        
        paramsMap.put("playName", "2");
        paramsMap.put("playType", "1");
        
        if(!TextUtils.isEmpty(payChannel)){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index", paramsMap,
                new BettingResponseParse(), mHandler, nw, 2);
        NetAccessor.exec(ploy);
        
    }
    
    /**
     * Sends an order marked with op "hm" that also carries shareSum, buyNum, baodi, baodiNum,
     * deductRate, openType and the project fields. Every value is put as passed, so playType and
     * playName get no defaults here and may be sent as null.
     */
    public static void jcHemaiOrder(Context mContext, Handler mHandler, NetHandlerWhat nw
            , String lotteryName, String playType, String deductRate, String sp, String float_, String projectTitle, String projectPrice, String matchId
            , String codes, String beishu, String string, String issueId, String uqKey, String zhushu
            , String shareSum, String buyNum, String baodiNum, String openType, String projectDesc, String playName
            , String baodi, String isBd, String bdTime, String payChannel)
    {
          HashMap<String, String> paramsMap = new HashMap<String, String>();
          paramsMap.put("op", "hm");
          paramsMap.put("openType", openType);
          
          paramsMap.put("float", float_);
          paramsMap.put("projectTitle", projectTitle);
          // The description goes under the key project_desc here, whereas bdHemaiOrder and
          // sfcHemaiOrder send it as projectDesc.
          paramsMap.put("project_desc", projectDesc);
          paramsMap.put("zhushu", zhushu);
          paramsMap.put("codes", codes);
          paramsMap.put("lotteryName", lotteryName);
          paramsMap.put("uqKey", uqKey);
          paramsMap.put("playName", playName);
          paramsMap.put("playType", playType);
          paramsMap.put("beishu", beishu);
          
          paramsMap.put("baodi", baodi);
          paramsMap.put("issueId", issueId);
          paramsMap.put("sp", sp);
          paramsMap.put("baodiNum", baodiNum);
          paramsMap.put("string", string);
          paramsMap.put("projectPrice", projectPrice);
          paramsMap.put("matchId", matchId);
          paramsMap.put("buyNum", buyNum);
          paramsMap.put("deductRate", deductRate);
          paramsMap.put("shareSum", shareSum);
          
          if(!TextUtils.isEmpty(payChannel)){
              paramsMap.put("effective", "1");
              paramsMap.put("payChannel", payChannel);
          }
          
       NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index", paramsMap,
                new BettingResponseParse(), mHandler, nw, 2);
       NetAccessor.exec(ploy);
        
    }
    
    /**
     * Sends an op "hm" order with playName "2" and playType "1" fixed, as jczqBdOrder does, and
     * adds unitPrice, which jcHemaiOrder does not send.
     */
    public static void bdHemaiOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, 
            String lotteryName,  String issueId, String beishu,  String uqKey, 
            String projectTitle, String projectDesc, String projectPrice, String zhushu, 
            String string, String codes, String shareSum, String unitPrice, 
            String buyNum, String openType, String baodi, 
            String baodiNum, String deductRate, String payChannel, String issueNo) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("baodi", baodi);
        paramsMap.put("baodiNum", baodiNum);
        paramsMap.put("beishu", beishu);
        paramsMap.put("buyNum", buyNum);
        paramsMap.put("codes", codes);
        paramsMap.put("deductRate", deductRate);
        paramsMap.put("issueId", issueId);
        paramsMap.put("issueNo", issueNo);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("op", "hm");
        paramsMap.put("openType", openType);
        paramsMap.put("playName", "2");
        paramsMap.put("playType", "1");
        paramsMap.put("projectDesc", projectDesc);
        paramsMap.put("projectPrice", projectPrice);
        paramsMap.put("projectTitle", projectTitle);
        paramsMap.put("shareSum", shareSum);
        paramsMap.put("string", string);
        paramsMap.put("unitPrice", unitPrice);
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("zhushu", zhushu);
        
        // Only this method adds uid, channel and v_id. The uid is read from
        // ShareUserLogin.getUserLoginInfo() at the moment of the call rather than being passed in
        // by the caller.
        paramsMap.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
        paramsMap.put("channel", BConstants.InstallChannel);
        paramsMap.put("v_id", Constants.ClientVersion);
        if(!TextUtils.isEmpty(payChannel)){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index",
                paramsMap, new BettingResponseParse(), mHandler, nw,
                2);
        NetAccessor.exec(ploy);
    }
    
    /**
     * Sends an op "hm" order with playName fixed to "13". Unlike jczqSfcOrder it adds no
     * singleType, and unlike the other two op "hm" methods it sends no playType or string key.
     */
    public static void sfcHemaiOrder(Context mContext, Handler mHandler, NetHandlerWhat nw, String lotteryName,
            String issueId, String beishu, String uqKey, String projectTitle, String projectDesc,
            String projectPrice, String codes, String shareSum,
            String unitPrice, String buyNum, String openType, String baodi, String baodiNum
            , String deductRate, String payChannel, String issueNo, String zhushu) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("baodi", baodi);
        paramsMap.put("baodiNum", baodiNum);
        paramsMap.put("beishu", beishu);
        paramsMap.put("buyNum", buyNum);
        paramsMap.put("codes", codes);
        paramsMap.put("deductRate", deductRate);
        paramsMap.put("issueId", issueId);
        paramsMap.put("issueNo", issueNo);
        paramsMap.put("lotteryName", lotteryName);
        paramsMap.put("op", "hm");
        paramsMap.put("openType", openType);
        paramsMap.put("playName", "13");
        paramsMap.put("projectDesc", projectDesc);
        paramsMap.put("projectPrice", projectPrice);
        paramsMap.put("projectTitle", projectTitle);
        paramsMap.put("shareSum", shareSum);
        paramsMap.put("unitPrice", unitPrice);
        paramsMap.put("uqKey", uqKey);
        paramsMap.put("zhushu", zhushu);
        if(!TextUtils.isEmpty(payChannel)){
            paramsMap.put("effective", "1");
            paramsMap.put("payChannel", payChannel);
        }
        NoNetCachePloy ploy = new NoNetCachePloy(mContext, "order_index",
                paramsMap, new BettingResponseParse(), mHandler, nw,
                2);
        NetAccessor.exec(ploy);
    }
    
}
