/*
 * Sends period-info requests for one lottery through NetAccessor. Each request is a NoNetCachePloy
 * that carries a parameter map, a DigitPeroidParse and the caller's Handler and NetHandlerWhat.
 * The two methods differ only in endpoint name and parameter keys.
 */
package com.tencent.QQLottery.szc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.szc.common.network.parse.DigitPeroidParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class DigitPeroidAccessor {
    public static void getPeroid(Context context, Handler handler,
                                 NetHandlerWhat netHandlerWhat, String lotyName, int mode) {
        // The getLotyInfo endpoint takes the name under loty_name and repeats the endpoint name in
        // a method entry.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("method", "getLotyInfo");
        param.put("loty_name", lotyName);

        NetAccessor.exec(new NoNetCachePloy(context, "getLotyInfo", param,
                null, new DigitPeroidParse(), handler, netHandlerWhat, 1, mode));
    }

    public static void getPeroid_new(Context context, Handler handler,
                                     NetHandlerWhat netHandlerWhat, String lotyName, int mode) {
        HashMap<String, String> param = new HashMap<String, String>();
        // The issue_issueInfo endpoint takes the name under lotteryName instead, while mode and
        // the constant 1 pass through unchanged.
        param.put("lotteryName", lotyName);

        NetAccessor.exec(new NoNetCachePloy(context, "issue_issueInfo", param,
                null, new DigitPeroidParse(), handler, netHandlerWhat, 1, mode));
    }
}
