/*
 * Two lottery-result requests. Each builds its own parameter map with the method name and hands a
 * NoNetCachePloy to NetAccessor, and replies go to the given handler.
 */
package com.tencent.other.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.parse.LotyDetailsListParse;
import com.tencent.other.common.parse.LotyDetailsParse;

/**
 * 开奖公告：某彩种的最近开奖列表与某一期的奖级详情
 */
public class OtherAccessor {

  /** 最近 size 期开奖 */
  public static void getKaiJiangList(Context context, Handler handler, String lotteryId,
      String size) {
    NetParamsHashMap params = new NetParamsHashMap();
    // The same string is also passed as the ploy key below.
    params.put("method", "getKaiJiangList");
    params.put("lotteryId", lotteryId);
    params.put("size", size);
    // Callers cannot pass a NetHandlerWhat here; each request gets a newly built default one.
    NetAccessor.exec(new NoNetCachePloy(context, "getKaiJiangList", params,
        new LotyDetailsListParse(), handler, new NetHandlerWhat()));
  }

  /** 一期的销量、奖池与奖级 */
  public static void getSpeLotyDetails(Context context, Handler handler, String lotyEnName,
      String issue) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "getSpeLotyDetails");
    // Sent under the server's names: lotyEnName as loty_name and issue as qihao.
    params.put("loty_name", lotyEnName);
    params.put("qihao", issue);
    NetAccessor.exec(new NoNetCachePloy(context, "getSpeLotyDetails", params,
        new LotyDetailsParse(), handler, new NetHandlerWhat()));
  }
}
