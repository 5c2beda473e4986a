/*
 * Builds the request parameters for three server queries. Each static method fills one parameter
 * map, wraps it in a NoNetCachePloy with a name string, a parser for the reply, and the caller's
 * Handler and NetHandlerWhat, then hands the ploy to NetAccessor.exec. The calls share no state.
 * Two methods put a "method" entry whose value repeats the ploy's name string.
 */
package com.tencent.QQLottery.kpc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.kpc.common.parse.AwardListParse;
import com.tencent.QQLottery.kpc.common.parse.FastLotyIntelligentChasePeroidInfoParse;
import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.AddBonusBeanParse;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class KpcAccessor {

    /**
     * Sends the lottery name with the client version and install channel.
     * FastLotyIntelligentChasePeroidInfoParse reads the reply.
     */
    public static void getKpIntelligentChasePeroid(Context context, Handler handler, NetHandlerWhat what, String lotyName) {
        NetParamsHashMap params = new NetParamsHashMap();
        params.put("method", "queryQihaoList");
        params.put("lotyname", lotyName);
        params.put("v_id", Constants.ClientVersion);
        params.put("channel", BConstants.InstallChannel);
        NoNetCachePloy ploy = new NoNetCachePloy(context, "queryQihaoList", params, new FastLotyIntelligentChasePeroidInfoParse(), handler, what);
        NetAccessor.exec(ploy);
    }

    /**
     * Unlike the other two methods, this sends a plain HashMap with no method, version or channel
     * entry. Its reply parser, AddBonusBeanParse, is cast to JsonParse for the constructor.
     */
    public static void getLotteryCategory(Context context, Handler handler, NetHandlerWhat what, String lotteryName) {
        HashMap params = new HashMap();
        params.put("lotteryName", lotteryName);
        NoNetCachePloy ploy = new NoNetCachePloy(context, "lotInfo_getLotyAndPlayInfo", params, (JsonParse) new AddBonusBeanParse(), handler, what);
        NetAccessor.exec(ploy);
    }

    public static void getK3AwardList(Context context, Handler handler, NetHandlerWhat what, String lotyId) {
        NetParamsHashMap params = new NetParamsHashMap();
        params.put("method", "getjk3AwardList");
        params.put("lotyId", lotyId);
        NoNetCachePloy ploy = new NoNetCachePloy(context, "getjk3AwardList", params, new AwardListParse(), handler, what);
        NetAccessor.exec(ploy);
    }

}
