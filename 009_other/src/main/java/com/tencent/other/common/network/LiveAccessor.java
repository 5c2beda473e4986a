/*
 * Static entry points for live-score requests. Each public method builds a NetParamsHashMap and
 * picks the parser for its reply. It then calls exec, which stamps the request name and queues a
 * NoNetCachePloy on NetAccessor. Single-match requests start from match, which puts the id under
 * matchId. Football and basketball each have full-list, change and focus variants. The caller's
 * handler and NetHandlerWhat go to the ploy unchanged, and no state is kept between calls.
 */
package com.tencent.other.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.ResopnseParse;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.parse.BiFenLiveBeanParse;
import com.tencent.other.common.parse.JclzShiKuangDataParse;
import com.tencent.other.common.parse.JczqOuPeiDataParse;
import com.tencent.other.common.parse.JczqShiKuangDataParse;
import com.tencent.other.common.parse.LqAnalysisParse;
import com.tencent.other.common.parse.LqBetmidParse;
import com.tencent.other.common.parse.LqChangeMatchParse;
import com.tencent.other.common.parse.LqDaXiaoFenParse;
import com.tencent.other.common.parse.LqFocusMatchParse;
import com.tencent.other.common.parse.LqListEntityParse;
import com.tencent.other.common.parse.LqRangfenParse;
import com.tencent.other.common.parse.ZqAllMatchParse;
import com.tencent.other.common.parse.ZqAnalysisParse;
import com.tencent.other.common.parse.ZqAsiaOddsParse;
import com.tencent.other.common.parse.ZqChangeMatchParse;
import com.tencent.other.common.parse.ZqFocusMatchParse;

/**
 * 比分直播：足球、篮球的比赛列表与变化轮询、关注的比赛，单场的比分、实况、分析与赔率，以及关注推送。
 * 请求名即接口 key（interface.xml）。
 */
public class LiveAccessor {

  /**
   * Shared by every request. The same key serves as both the method parameter and the ploy's key,
   * so the two can never disagree.
   */
  private static void exec(Context context, String key, NetParamsHashMap params, JsonParse parser,
      Handler handler, NetHandlerWhat what) {
    // Writes into the caller's map, so params must be a fresh map each time; every caller here
    // builds a new one.
    params.put("method", key);
    NetAccessor.exec(new NoNetCachePloy(context, key, params, parser, handler, what));
  }

  /**
   * Returns a new map on each call, which lets callers such as focusMatchToken add more keys
   * without affecting other requests.
   */
  private static NetParamsHashMap match(String matchId) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("matchId", matchId);
    return params;
  }

  /** 足球全部比赛 */
  public static void getLiveZqAllList(Context context, Handler handler, NetHandlerWhat what) {
    // No parameters besides method. The empty map still has to be created, because exec writes
    // into it.
    exec(context, "getLiveZqAllList", new NetParamsHashMap(), new ZqAllMatchParse(), handler, what);
  }

  /** 足球比分变化 */
  public static void getLiveZqList_Change(Context context, Handler handler, NetHandlerWhat what) {
    exec(context, "getLiveZqList_Change", new NetParamsHashMap(), new ZqChangeMatchParse(), handler, what);
  }

  /** 关注的足球比赛，matchIds 以逗号分隔 */
  public static void getFocusLiveZqList(Context context, Handler handler, NetHandlerWhat what,
      String matchIds) {
    NetParamsHashMap params = new NetParamsHashMap();
    // matchIds is sent exactly as given; joining the ids with commas is the caller's job.
    params.put("matchIds", matchIds);
    // Same request name and parser as the overload below. Only the parameters differ: ids here,
    // changci and gamedate there.
    exec(context, "getFocusLiveZqList", params, new ZqFocusMatchParse(), handler, what);
  }

  /** 方案中的足球比赛，按场次与比赛日 */
  public static void getFocusLiveZqList(Context context, Handler handler, NetHandlerWhat what,
      String changci, String gamedate) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("changci", changci);
    params.put("gamedate", gamedate);
    exec(context, "getFocusLiveZqList", params, new ZqFocusMatchParse(), handler, what);
  }

  /** 篮球全部比赛 */
  public static void getLiveLqList(Context context, Handler handler, NetHandlerWhat what) {
    exec(context, "getLiveLqList", new NetParamsHashMap(), new LqListEntityParse(), handler, what);
  }

  /** 篮球比分变化 */
  public static void getLiveLqList_Change(Context context, Handler handler, NetHandlerWhat what) {
    exec(context, "getLiveLqList_Change", new NetParamsHashMap(), new LqChangeMatchParse(), handler, what);
  }

  /** 关注的篮球比赛，matchIds 以逗号分隔 */
  public static void getFocusLiveLqList(Context context, Handler handler, NetHandlerWhat what,
      String matchIds) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("matchIds", matchIds);
    exec(context, "getFocusLiveLqList", params, new LqFocusMatchParse(), handler, what);
  }

  /** 方案中的篮球比赛，按场次与比赛日 */
  public static void getFocusLiveLqList(Context context, Handler handler, NetHandlerWhat what,
      String changci, String gamedate) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("changci", changci);
    params.put("gamedate", gamedate);
    exec(context, "getFocusLiveLqList", params, new LqFocusMatchParse(), handler, what);
  }

  /** 足球单场比分 */
  public static void getBifenLive(Context context, Handler handler, NetHandlerWhat what, String matchId) {
    // Each single-match request differs only in request name and parser; match supplies the map
    // holding the id.
    exec(context, "getBifenLive", match(matchId), new BiFenLiveBeanParse(), handler, what);
  }

  /** 足球实况事件 */
  public static void getLiveZqScene(Context context, Handler handler, NetHandlerWhat what, String matchId) {
    exec(context, "getLiveZqScene", match(matchId), new JczqShiKuangDataParse(), handler, what);
  }

  /** 足球分析：积分、交锋、近期战绩 */
  public static void getLiveZqAnalysisInfo(Context context, Handler handler, NetHandlerWhat what,
      String matchId) {
    exec(context, "getLiveZqAnalysisInfo", match(matchId), new ZqAnalysisParse(), handler, what);
  }

  /** 足球亚盘 */
  public static void getLiveZqAsiaOdds(Context context, Handler handler, NetHandlerWhat what, String matchId) {
    exec(context, "getLiveZqAsiaOdds", match(matchId), new ZqAsiaOddsParse(), handler, what);
  }

  /** 足球欧赔 */
  public static void getLiveZqEuropeOdds(Context context, Handler handler, NetHandlerWhat what,
      String matchId) {
    exec(context, "getLiveZqEuropeOdds", match(matchId), new JczqOuPeiDataParse(), handler, what);
  }

  /** 篮球单场比分与状态 */
  public static void getLqBetmidData(Context context, Handler handler, NetHandlerWhat what, String playId) {
    // Basketball ids also go out under the matchId name, so playId "123" is sent as matchId=123.
    exec(context, "getLqBetmidData", match(playId), new LqBetmidParse(), handler, what);
  }

  /** 篮球实况 */
  public static void getLiveLqScene(Context context, Handler handler, NetHandlerWhat what, String playId) {
    exec(context, "getLiveLqScene", match(playId), new JclzShiKuangDataParse(), handler, what);
  }

  /** 篮球分析 */
  public static void getLiveLqAnalysisInfo(Context context, Handler handler, NetHandlerWhat what,
      String playId) {
    exec(context, "getLiveLqAnalysisInfo", match(playId), new LqAnalysisParse(), handler, what);
  }

  /** 篮球让分赔率 */
  public static void getLiveLqRangfenOdds(Context context, Handler handler, NetHandlerWhat what,
      String playId) {
    exec(context, "getLiveLqRangfenOdds", match(playId), new LqRangfenParse(), handler, what);
  }

  /** 篮球大小分赔率 */
  public static void getLiveLqDaXiaoFenOdds(Context context, Handler handler, NetHandlerWhat what,
      String playId) {
    exec(context, "getLiveLqDaXiaoFenOdds", match(playId), new LqDaXiaoFenParse(), handler, what);
  }

  /** 关注（flag 1）或取消关注（0）一场比赛的比分推送；type 为 jczq 或 jclq，按推送 token 记录 */
  public static void focusMatchToken(Context context, Handler handler, NetHandlerWhat what,
      String matchId, String type, String flag) {
    // Starts from match, so matchId is already set. type, flag and the push token are then added
    // to the same map before exec adds method.
    NetParamsHashMap params = match(matchId);
    params.put("type", type);
    params.put("flag", flag);
    // The token is read from the push SDK at call time, so the focus is tied to this device's push
    // registration.
    params.put("token", XGPushConfig.getToken(context));
    exec(context, "focusMatchToken", params, new ResopnseParse(), handler, what);
  }
}
