/*
 * Builds request parameters for the GunQiu match screens and sends each request through
 * NetAccessor.exec. Covered requests include match statistics, broadcast lists, guesses, hot-chat
 * boards, match lists, follows, horn data, odds analysis, bet records and bet-result config. Each
 * static method fills a String map, picks a request key and a parser, and wraps them with the
 * caller's Handler in a NoNetCachePloy. No fields are shared, so calls need no order and keep no
 * state between them. Login-dependent keys are read from AppLogin or ShareUserLogin at call time,
 * and several methods pass their map through GunQiuUtils.wrapperCurrency once it is filled.
 */
package com.tencent.QQLottery.topic.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.net.parse.ResponseParse;
import com.tencent.QQLottery.topic.parse.GuessBeanParser;
import com.tencent.QQLottery.topic.parse.GunQiuLiveShowBeanParse;
import com.tencent.QQLottery.topic.parse.GunQiuLqMatchBeanParse;
import com.tencent.QQLottery.topic.parse.GunQiuMatchBeanParse;
import com.tencent.QQLottery.topic.parse.GunQiuMatchListParse;
import com.tencent.QQLottery.topic.parse.GunQiuRecordDetailBeanParse;
import com.tencent.QQLottery.topic.parse.GunQiuRecordListBeanParse;
import com.tencent.QQLottery.topic.parse.GunqiuBetResultParse;
import com.tencent.QQLottery.topic.parse.HotChatBeanParser;
import com.tencent.QQLottery.topic.parse.ZqAnalysisParse;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.BaseHack;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class GunQiuNetAccessor {

    /* 获取滚球比赛数据 */
    public static void getLqMatchData(Context context, Handler handler, String period) {
        // Unlike the other methods, no parameter map is built here: period goes into the RESTful
        // URL that InterfaceHelper resolves for "getLqMatchData", and BaseHack supplies the
        // request object.
        NetAccessor.exec(new NoNetCachePloy(context,
                        InterfaceHelper.getInstance().getRESTfulUrl("getLqMatchData",
                                        new Object[] { period }), BaseHack.newSuSpecialRequest(), new GunQiuLqMatchBeanParse(),
                        handler, new NetHandlerWhat()));

    }

    /*
     * 滚球足彩-获取直播表
     */
    public static void getLiveShow(Context context, Handler handler, String mathId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // "m" and "c" are sent as ordinary parameters, while the separate string "getLiveShow" is
        // the request key given to the ploy.
        params.put("m", "getBroadcast");// 方法名
        params.put("c", "ball");
        params.put("matchId", mathId);// 比赛 id
        NetAccessor.exec(new NoNetCachePloy(context, "getLiveShow", params,
                        new GunQiuLiveShowBeanParse(), handler, new NetHandlerWhat()));
    }

    /*
     * 滚球足彩 获取数据
     */
    public static void getMatchData(Context context, Handler handler, String mathId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same "c" value and matchId key as getLiveShow; only "m", the request key and the parser
        // differ.
        params.put("m", "statis");// 方法名
        params.put("c", "ball");
        params.put("matchId", mathId);// 比赛 id
        NetAccessor.exec(new NoNetCachePloy(context, "getGunQiuMatchData", params,
                        new GunQiuMatchBeanParse(), handler, new NetHandlerWhat()));
    }

    /*
     * 滚球足彩 竞猜
     */
    public static void getGuessData(Context context, Handler handler, String lotteryName,
                    String mathId) {
        HashMap<String, String> params = new H5HashMap();
        params.put("matchId", mathId);
        params.put("lotteryName", lotteryName);
        // The flag is added only for a logged-out user; when logged in, no login key is sent at
        // all. getMatchListData uses the opposite pattern.
        if (!AppLogin.checkLogin()) {
            params.put("nologin", "1");
        }
        GunQiuUtils.wrapperCurrency(context, params);
        NetAccessor.exec(new NoNetCachePloy(context, "ball_getMatchInfo", params,
                        new GuessBeanParser(lotteryName), handler, new NetHandlerWhat()));
    }

    /*
     * 滚球足彩 获取热聊信息
     */
    public static void getHotChatData(Context context, Handler handler, String mathId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The "ballg_" prefix is shared with sendHotChatMessage, so both calls address the same
        // board: mathId "123" becomes "ballg_123" in each.
        params.put("matchId", "ballg_" + mathId);
        params.put("isHard", "1");
        NetAccessor.exec(new NoNetCachePloy(context, "jcDcMsg_getMsgBoard", params,
                        new HotChatBeanParser(), handler, new NetHandlerWhat()));
    }


    /*
     * 滚球足彩 发送热聊信息
     */
    public static void sendHotChatMessage(Context context, Handler handler, String mathId,
                    String nickName, String msg, String avatorUrl) {
        HashMap<String, String> params = new H5HashMap();
        params.put("matchId", "ballg_" + mathId);
        params.put("isHard", "1");
        // The message text and nickname go in a second map, apart from the board keys in params,
        // using the overload that takes both maps and a trailing int.
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("msg", msg);
        bodyParams.put("nickname", nickName);
        // A null avatar is sent as an empty string, so the "pic" key is present in every request.
        if (avatorUrl != null) {
            bodyParams.put("pic", avatorUrl);
        }
        else {
            bodyParams.put("pic", "");
        }
        NetAccessor.exec(new NoNetCachePloy(context, "jcDcMsg_setMsgBoard", params, bodyParams,
                        (JsonParse) new ResponseParse(), handler, new NetHandlerWhat(),
                        2));
    }


    // 滚球足彩 获取比赛列表
    public static void getMatchListData(Context context, Handler handler, String lotteryName,
                    String date) {
        HashMap<String, String> params = new H5HashMap();
        params.put("type", date);
        params.put("lotteryName", lotteryName);
        // "userinfo" is added only when AppLogin reports a login; otherwise the key is absent
        // rather than "0".
        if (AppLogin.checkLogin()) {
            params.put("userinfo", "1");
        }
        GunQiuUtils.wrapperCurrency(context, params);

        NetAccessor.exec(new NoNetCachePloy(context, "getGunQiuMatchList", params,
                        new GunQiuMatchListParse(), handler, new NetHandlerWhat()));
    }

    // 滚球足彩 关注
    public static void focusMatch(Context context, Handler handler, String userNumber,
                    String matchId, String lotteryName) {
        // userNumber is sent under the key "unnotice"; the login fields below are read fresh from
        // ShareUserLogin on each getUserLoginInfo call.
        HashMap<String, String> params = new H5HashMap();
        params.put("unnotice", userNumber);
        params.put("matchId", matchId);
        params.put("lotteryName", lotteryName);
        // luin is added only when the stored UIN is non-empty, so a missing UIN means no key
        // rather than an empty value.
        if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())) {
            params.put("luin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
        }
        // The WeChat flag decides both iswx ("1" or "0") and the name the login key is sent under:
        // wcp_qlskey for WeChat users, lskey otherwise. Either key is omitted when the stored key
        // is empty.
        if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {

            params.put("iswx", "1");
            if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY())) {

                params.put("wcp_qlskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
            }
        }
        else {
            params.put("iswx", "0");
            if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY())) {
                params.put("lskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
            }
        }
        NetAccessor.exec(new NoNetCachePloy(context, "focusMatch", params, (JsonParse) new ResponseParse(),
                        handler, new NetHandlerWhat()));
    }

    /**
     * Horn data is parsed with GunQiuMatchListParse, the same parser that getMatchListData uses.
     */
    public static void getGunQiuHornData(Context context, Handler handler) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Milliseconds are divided by 1000 with integer division, so the fraction is dropped:
        // 12345 ms gives "12".
        long startTime = System.currentTimeMillis();// 客户端系统时间 /秒
        params.put("t", String.valueOf(startTime / 1000));
        NetAccessor.exec(new NoNetCachePloy(context, "gunqiuHorn", params,
                        new GunQiuMatchListParse(), handler, new NetHandlerWhat()));
    }

    // 分析赔率
    public static void getAllData(Context context, Handler handler, String betmid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The analysis method name is sent in the "method" parameter as well as being used as the
        // request key.
        params.put("method", "getAnalysisInfo");
        params.put("betmid", betmid);
        NetAccessor.exec(new NoNetCachePloy(context, "getAnalysisInfo", params,
                        new ZqAnalysisParse(), handler, new NetHandlerWhat(),
                        2));
    }

    // 滚球足彩中奖喜报
    public static void getGunQiuRecordData(Activity activity, Context context, String userLoginkey,
                    final CPJCFactory.CallBackListener callListener) {
        // handleMessage is overridden, so every Message that reaches this handler is handed to
        // callListener. A null msg still produces a callback, with the CallMessage obj left unset.
        NetHandler handler = new NetHandler() {
            @Override
            public void handleMessage(Message msg) {
                CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
                if (msg != null) {
                    callMessage.obj = msg.obj;
                }
                callListener.callBack(callMessage);
            }

            @Override
            protected void handleResultOfNetSucc(Message msg) {}
        };
        // Fetches the first page (pageStart 0) of type "win" with a page size of "1", using the
        // activity as the Context.
        getGunQiuRecordData(activity, handler, "win", 0, "1");

    }

    // 我的滚球足彩 投记录
    public static void getGunQiuRecordData(Context context, Handler handler, String flag,
                    int pageStart, String pageSize) {
        // The caller's flag, page start and page size become "type", "pageStart" and "pageSize".
        // The install channel id is sent as cms_where.
        H5HashMap params = new H5HashMap();
        params.put("type", flag);
        params.put("pageStart", String.valueOf(pageStart));
        params.put("pageSize", pageSize);
        params.put("cms_where", BConstants.InstallChannelId);

        GunQiuUtils.wrapperCurrency(context, params);
        NetAccessor.exec(new NoNetCachePloy(context, "getGunQiuRecordList", params,
                        new GunQiuRecordListBeanParse(), handler, new NetHandlerWhat()));
    }

    // 我的滚球足彩 查看详情
    public static void getGunQiuRecordDetail(Context context, Handler handler, String projectNo) {
        // Only the project number is set before wrapperCurrency adds its keys to the map.
        H5HashMap params = new H5HashMap();
        params.put("projectNo", projectNo);
        GunQiuUtils.wrapperCurrency(context, params);
        NetAccessor.exec(new NoNetCachePloy(context, "getGunQiuRecordDetail", params,
                        new GunQiuRecordDetailBeanParse(), handler, new NetHandlerWhat()));
    }

    // 获取滚球投注结果配置
    public static void getGunqiuBetResultConfig(Context context, Handler handler) {
        H5HashMap params = new H5HashMap();
        // "d" is fixed to "app"; this request takes no caller input.
        params.put("d", "app");
        NetAccessor.exec(new NoNetCachePloy(context, "appConfig_getGunqiuBetConfig", params,
                        new GunqiuBetResultParse(), handler, new NetHandlerWhat()));

    }

}
