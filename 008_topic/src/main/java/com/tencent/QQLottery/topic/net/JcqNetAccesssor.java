/*
 * Sends the guess-circle (Jcq) requests: bet record list and detail, guess detail, order
 * submission, live comment board read and write, home config and topic list. Each static method
 * builds an H5HashMap or HashMap of parameters, sometimes with a second map, and hands it with a
 * parser and the caller's Handler to NetAccessor.exec in a NoNetCachePloy. Nothing is stored
 * between calls.
 */
package com.tencent.QQLottery.topic.net;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.net.parse.ResponseParse;
import com.tencent.QQLottery.topic.parse.GuessCircleHomeConfigParser;
import com.tencent.QQLottery.topic.parse.GuessTopicBeanParse;
import com.tencent.QQLottery.topic.parse.JcqDetaiBeanParse;
import com.tencent.QQLottery.topic.parse.JcqOrderBeanParse;
import com.tencent.QQLottery.topic.parse.JcqPinglunBeanParser;
import com.tencent.QQLottery.topic.parse.JcqRecordDetailBeanParse;
import com.tencent.QQLottery.topic.parse.JcqRecordListBeanParse;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.util.HashMap;

public class JcqNetAccesssor {

    // 我的投记录
    public static void getJcqReordList(Context context, Handler handler, NetHandlerWhat what,
                    int pageStart, int pageSize) {
        // Page numbers are passed in by the caller as ints and sent as their decimal strings, for
        // example 0 and 20 become "0" and "20".
        HashMap<String, String> params = new H5HashMap();
        try {
            params.put("pageStart", String.valueOf(pageStart));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("ajax", "true");

        }
        catch (Exception e) {}

        // This call and getJcqReordDetail hand the caller's NetHandlerWhat on to the ploy.
        NetAccessor.exec(new NoNetCachePloy(context, "getMyDealListMerge",
                        params, new JcqRecordListBeanParse(), handler, what));
    }

    // 我的投记录详情
    public static void getJcqReordDetail(Context context, Handler handler, NetHandlerWhat what,
                    String dealNo) {
        HashMap<String, String> params = new H5HashMap();
        params.put("dealNo", dealNo);
        params.put("ajax", "true");

        NetAccessor.exec(new NoNetCachePloy(context, "getDealDetailMerge",
                        params, new JcqRecordDetailBeanParse(), handler, what));
    }

    // 获取竞猜详情
    public static void getJcqDetail(Context context, Handler handler, NetHandlerWhat what,
                    String id) {
        H5HashMap params = new H5HashMap();
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        // The id goes into the second map under "guessOfficialId", and params stays empty.
        bodyParams.put("guessOfficialId", id);

        NetAccessor.exec(new NoNetCachePloy(context, "getJcqDetail",
                        params, bodyParams, new JcqDetaiBeanParse(), handler,
                        new NetHandlerWhat(), 2));
    }

    // 提交竞猜订单
    public static void JcqOrder(Context context, Handler handler, NetHandlerWhat what, String id,
                    String option, String points, String betType, String betCode) {
        H5HashMap params = new H5HashMap();
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        // The order fields go into the second map. Caller names map to wire keys: id to topicId,
        // option to selectOption, points to payPoint, and betCode to odds.
        bodyParams.put("topicId", id);
        bodyParams.put("selectOption", option);
        bodyParams.put("payPoint", points);
        bodyParams.put("betType", betType);
        bodyParams.put("odds", betCode);
        NetAccessor.exec(new NoNetCachePloy(context, "guess_join_joinTopic", params,
                        bodyParams, new JcqOrderBeanParse(), handler, new NetHandlerWhat(),
                        2));
    }

    // 获取竞猜详情页第一条数据直播评论
    public static void getJcqPinglun(Context context, Handler handler, NetHandlerWhat what,
                    String phase) {
        H5HashMap params = new H5HashMap();
        // The "lg_guess_" prefix matches sendJcqPinglunMessage, so phase "88" reads and writes the
        // board "lg_guess_88".
        params.put("matchId", "lg_guess_" + phase);

        HashMap<String, String> bodyParams = new HashMap<String, String>();
        // Here isHard and count go into the second map, whereas sendJcqPinglunMessage puts them in
        // params.
        bodyParams.put("isHard", "1");
        bodyParams.put("count", "50");
        NetAccessor.exec(new NoNetCachePloy(context, "guess_jcDcMsg_getMsgBoard",
                        params, bodyParams, new JcqPinglunBeanParser(), handler,
                        new NetHandlerWhat(), 2));
    }

    // 发送竞猜详情页直播评论
    public static void sendJcqPinglunMessage(Context context, Handler handler, String phase,
                    String nickName, String msg, String endurl) {
        H5HashMap params = new H5HashMap();
        params.put("matchId", "lg_guess_" + phase);
        params.put("isHard", "1");
        params.put("count", "50");
        HashMap<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("msg", msg);
        bodyParams.put("nickname", nickName);
        // A null endurl is sent as an empty "userPic", so the key is present in every request.
        if (endurl != null) {
            bodyParams.put("userPic", endurl);
        }
        else {
            bodyParams.put("userPic", "");
        }

        NetAccessor.exec(new NoNetCachePloy(context, "guess_jcDcMsg_setMsgBoard",
                        params, bodyParams, (JsonParse) new ResponseParse(), handler, new NetHandlerWhat(),
                        2));
    }

    /**
     * 获取竞彩圈配置信息
     * 
     * @param context
     * @param handler
     */
    public static void getGuessHomeConfig(Context context, Handler handler) {
        // The map is sent empty, and only the request key and parser choose the config.
        H5HashMap params = new H5HashMap();
        NetAccessor.exec(new NoNetCachePloy(context,
                        "appConfig_getGuessHomeConfig", params,
                        new GuessCircleHomeConfigParser(), handler, new NetHandlerWhat()));
    }

    /**
     * 竞猜圈话题列表接口
     * 
     * @param context
     * @param handler
     */
    public static void guessListTopic(Context context, Handler handler, String itemType) {
        H5HashMap params = new H5HashMap();
        // A null itemType is sent as an empty string instead of being left out.
        params.put("itemType", (null == itemType) ? "" : itemType);
        NetAccessor.exec(new NoNetCachePloy(context, "guess_app_listTopic",
                        params, new GuessTopicBeanParse(), handler, new NetHandlerWhat()));
    }
}
