package com.tencent.QQLottery.szc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.net.parse.AddBonusBeanParse;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class SzcAccessor {
    /**
     * 获取彩种信息
     */
    public static void getLotteryCategory(Context context, Handler handler, String lotteryName) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("lotteryName", lotteryName);
        // A fresh NetHandlerWhat is passed, so the Handler receives whatever default codes that
        // class holds rather than codes chosen by the caller.
        NetAccessor.exec(new NoNetCachePloy(context, "lotInfo_getLotyAndPlayInfo", param,
                (JsonParse) new AddBonusBeanParse(), handler, new NetHandlerWhat()));
    }

}
