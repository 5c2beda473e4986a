/*
 * Requests football information for one match: getQingBaoInfo sends method getQingbao with the
 * caller's betmid value, wraps it in a NoNetCachePloy whose reply ZqmfInfoParse reads, and passes
 * it to NetAccessor.exec along with the caller's Handler and what.
 */
package com.tencent.other.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.parse.ZqmfInfoParse;

public class ZqmfAccessor {

  /**
   * 查询足球情报
   */
  public static void getQingBaoInfo(Context context, Handler handler, NetHandlerWhat what,
      String betmid) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "getQingbao");
    params.put("betmid", betmid);
    NoNetCachePloy query =
        new NoNetCachePloy(context, "getQingbao", params, new ZqmfInfoParse(),
            handler, what);
    NetAccessor.exec(query);
  }
}
