/*
 * Fires the home page network requests. Each method fills a parameter map and wraps it in a
 * NoNetCachePloy, together with an API name, the parser that handles the reply and the caller's
 * Handler. It then hands the ploy to NetAccessor.exec. The parsed data reaches the caller through
 * that Handler, not through a return value.
 */
package com.tencent.QQLottery.main.request;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.main.parser.ConfigPageParser;
import com.tencent.QQLottery.main.parser.MatchListParser;
import com.tencent.QQLottery.main.parser.RankParser;
import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

/**
 * Requests for the home page
 *
 */

public final class HomeRequest {

    /**
	 * Get the configuration for the page layout
	 */
	public static void loadIndexConfig(final Context ctx, final android.os.Handler ctxHandler, final NetHandlerWhat what, final String dataVer) {

        final NetParamsHashMap param = new NetParamsHashMap();

        param.put("dataVer", dataVer);
        // deviceVer is always sent as an empty string.
        param.put("deviceVer", "");

        // ConfigPageParser reads the reply's dataVer into title, defaulting to "1", which is the
        // same kind of value this request sends as dataVer.
        final NoNetCachePloy ploy = new NoNetCachePloy(ctx, "appConfig_getIndexConfig", param, new ConfigPageParser(), ctxHandler, what);
        NetAccessor.exec(ploy);
    }

    /**
	 * Get the list of matches
	 */
	public static void loadGunQiuMatchList(final Context ctx, final android.os.Handler ctxHandler, final String type,
                                           final String charCrc, final String md5) {

        final H5HashMap param = new H5HashMap();

        param.put("type", type);
        // The charCrc argument travels under the "lotteryName" key.
        param.put("lotteryName", charCrc);
        param.put("from", "appindex");
        // MatchListParser stores the reply's md5 in title, so it is a value of that form that is
        // sent back here.
        param.put("md5", md5);

        // Unlike the other two requests, this one takes no caller-supplied what and passes a fresh
        // NetHandlerWhat.
        final NoNetCachePloy ploy = new NoNetCachePloy(ctx, "getGunQiuMatchList", param, new MatchListParser(), ctxHandler, new NetHandlerWhat());
        NetAccessor.exec(ploy);
    }

    /**
     * 排行榜
     */
	public static void loadRanking(final Context ctx, final android.os.Handler ctxHandler, final NetHandlerWhat what, String type) {

        final H5HashMap param = new H5HashMap();
        param.put("dayType", type);
        // The uid is read from the current login info at call time.
        param.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
        param.put("vId", Constants.ClientVersion);

        final NoNetCachePloy ploy = new NoNetCachePloy(ctx, "appConfig_getRanking", param, new RankParser(), ctxHandler, what);
        NetAccessor.exec(ploy);
    }
}
