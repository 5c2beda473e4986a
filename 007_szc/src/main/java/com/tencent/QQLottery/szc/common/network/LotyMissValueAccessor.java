package com.tencent.QQLottery.szc.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.szc.common.network.parse.DltMissValueParse;
import com.tencent.QQLottery.szc.common.network.parse.Pl3MissValueParse;
import com.tencent.QQLottery.szc.common.network.parse.Pl5MissValueParse;
import com.tencent.QQLottery.szc.common.network.parse.QxcMissValueParse;
import com.tencent.QQLottery.szc.common.network.parse.SsqMissValueParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class LotyMissValueAccessor {
    /**
     * lotteryName must be non-null, because toLowerCase is called on it before any check. The
     * branches are separate ifs, but their names are distinct, so a call sends at most one
     * request.
     */
    public static void getLotteryMissValue(Context context, Handler handler
            , String lotteryName) {
        NetHandlerWhat netHandlerWhat = new NetHandlerWhat();
        // Both success codes get the same value, so the Handler sees one what for a result from
        // either path.
        netHandlerWhat.getWorkSucc = 1201;
        netHandlerWhat.getCacheSucc = 1201;

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("lotteryName", lotteryName.toLowerCase());
        if ("ssq".equalsIgnoreCase(lotteryName)) {
            NetAccessor.exec(new NoNetCachePloy(context, "issue_yiLou", param,
                    new SsqMissValueParse(), handler, netHandlerWhat));
        }
        if ("dlt".equalsIgnoreCase(lotteryName)) {
            NetAccessor.exec(new NoNetCachePloy(context, "issue_yiLou", param,
                    new DltMissValueParse(), handler, netHandlerWhat));
        }
        if ("qxc".equalsIgnoreCase(lotteryName)) {
            NetAccessor.exec(new NoNetCachePloy(context, "issue_yiLou", param,
                    new QxcMissValueParse(), handler, netHandlerWhat));
        }
        if ("pl5".equalsIgnoreCase(lotteryName)) {
            NetAccessor.exec(new NoNetCachePloy(context, "issue_yiLou", param,
                    new Pl5MissValueParse(), handler, netHandlerWhat));
        }
        // pl3 and fc3d share Pl3MissValueParse, so both are read as the same four rows of ten
        // cells.
        if ("pl3".equalsIgnoreCase(lotteryName) || "fc3d".equalsIgnoreCase(lotteryName)) {
            NetAccessor.exec(new NoNetCachePloy(context, "issue_yiLou", param,
                    new Pl3MissValueParse(), handler, netHandlerWhat));
        }
    }
}
