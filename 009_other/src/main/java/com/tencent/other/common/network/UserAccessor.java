/*
 * Static request builders for account pages. Each public method fills a NetParamsHashMap with its
 * inputs, chooses the parser for the reply and calls exec. exec adds the method name and queues a
 * NoNetCachePloy on NetAccessor. Calls that take a NetHandlerWhat pass it through; the rest create
 * a default one. Nothing is stored between calls, and each call builds its own map.
 */
package com.tencent.other.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.ResopnseParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.parse.FeedBackParse;
import com.tencent.other.common.parse.LetterResopnseParse;
import com.tencent.other.common.parse.LotySchemeParse;
import com.tencent.other.common.parse.MyFeedBackBeanParse;
import com.tencent.other.common.parse.MyLotyListParse;
import com.tencent.other.common.parse.StationLetterListParse;
import com.tencent.other.common.parse.TransactionListParse;
import com.tencent.other.common.parse.UserAccountDetailParse;
import com.tencent.other.common.parse.UserFailBettingRecordJcDetailParse;
import com.tencent.other.common.parse.WxModifyNickNameParse;
import com.tencent.other.common.parse.ZhuiHaoListParse;
import com.tencent.other.common.parse.ZhuihaoDetailParse;

/**
 * 账户相关请求：余额与交易明细、投注记录与方案、追号、站内信、个人资料、提款和意见反馈。
 * 请求名即接口 key（interface.xml），登录信息由 BaseNetCachePloy 附加。
 */
public class UserAccessor {

  /**
   * Same pattern as in LiveAccessor: one key serves as both method parameter and ploy key, and
   * params is changed in place.
   */
  private static void exec(Context context, String key, NetParamsHashMap params,
      com.tencent.cdk.base.JsonParse parser, Handler handler, NetHandlerWhat what) {
    params.put("method", key);
    NetAccessor.exec(new NoNetCachePloy(context, key, params, parser, handler, what));
  }

  /** 账户余额与第一页交易明细 */
  public static void getMyDetail(Context context, Handler handler, String page) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("page", page);
    // page is sent as the caller's string, unchanged. twsGetCenterRecord, by contrast, takes an
    // int.
    exec(context, "getMyDetail", params, new UserAccountDetailParse(), handler, new NetHandlerWhat());
  }

  /** 交易明细；type 2 为历史明细 */
  public static void getTransactionList(Context context, Handler handler, String page, String type) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("page", page);
    params.put("type", type);
    exec(context, "getTransactionList", params, new TransactionListParse(), handler, new NetHandlerWhat());
  }

  /** 投注记录 */
  public static void twsGetCenterRecord(Context context, Handler handler, boolean wxUserFlag,
      String type, int page) {
    NetParamsHashMap params = new NetParamsHashMap();
    // The boolean is encoded as "1" or "0", so true sends wx=1.
    params.put("wx", wxUserFlag ? "1" : "0");
    params.put("type", type);
    // The int page is converted with String.valueOf, so page 2 goes out as "2".
    params.put("page", String.valueOf(page));
    exec(context, "twsGetCenterRecord", params, new MyLotyListParse(), handler, new NetHandlerWhat());
  }

  /** 竞彩失败订单详情 */
  public static void getJCFailOrderDetail(Context context, Handler handler, NetHandlerWhat what,
      String failId) {
    NetParamsHashMap params = new NetParamsHashMap();
    // failId is sent under the short name id.
    params.put("id", failId);
    exec(context, "getJCFailOrderDetail", params, new UserFailBettingRecordJcDetailParse(), handler, what);
  }

  /** 方案详情 */
  public static void getLotyScheme(Context context, Handler handler, String projectId,
      String lotyName, String playName, String uin, String projectNo) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("project_id", projectId);
    params.put("loty_name", lotyName);
    params.put("play_name", playName);
    // All five values are sent as given under their server names; no null or empty check is made
    // here.
    params.put("uin", uin);
    params.put("project_no", projectNo);
    exec(context, "getLotyScheme", params, new LotySchemeParse(), handler, new NetHandlerWhat());
  }

  /** 我的追号；type 为 digital 或 kuaipin，days 为查询天数 */
  public static void getZhuiHaoList(Context context, String type, String state, int page,
      String days, Handler handler) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("type", type);
    params.put("state", state);
    // The int page is turned into text as in twsGetCenterRecord, while days stays a string.
    params.put("page", String.valueOf(page));
    params.put("days", days);
    exec(context, "getZhuiHaoList", params, new ZhuiHaoListParse(), handler, new NetHandlerWhat());
  }

  /** 追号详情 */
  public static void getZhuiHaoDetail(Context context, Handler handler, String appendId,
      String lotteryName, String state) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("appendId", appendId);
    params.put("lotteryName", lotteryName);
    params.put("state", state);
    exec(context, "getZhuiHaoDetail", params, new ZhuihaoDetailParse(), handler, new NetHandlerWhat());
  }

  /** 撤销追号 */
  public static void cancelZhuiHao(Context context, Handler handler, String appendNo,
      String lotteryName) {
    NetParamsHashMap params = new NetParamsHashMap();
    // Cancelling identifies the plan by appendNo, while the detail request above uses appendId.
    params.put("appendNo", appendNo);
    params.put("lotteryName", lotteryName);
    // The same ResopnseParse serves cancelZhuiHao, modifyRealName, modifyPhoneNumber and
    // toDrawing.
    exec(context, "cancelZhuiHao", params, new ResopnseParse(), handler, new NetHandlerWhat());
  }

  /** 站内信列表 */
  public static void getLetterList(Context context, Handler handler, NetHandlerWhat what,
      String pageSize, String page) {
    NetParamsHashMap params = new NetParamsHashMap();
    // pageSize and page are strings supplied by the caller and sent unchanged.
    params.put("pageSize", pageSize);
    params.put("page", page);
    exec(context, "getLetterList", params, new StationLetterListParse(), handler, what);
  }

  /** 站内信标为已读 */
  public static void setReadState(Context context, Handler handler, NetHandlerWhat what,
      String letterId) {
    NetParamsHashMap params = new NetParamsHashMap();
    // The letter id goes out under the name mid.
    params.put("mid", letterId);
    exec(context, "setReadState", params, new LetterResopnseParse(), handler, what);
  }

  /** 填写真实姓名 */
  public static void modifyRealName(Context context, Handler handler, NetHandlerWhat what,
      String realName) {
    NetParamsHashMap params = new NetParamsHashMap();
    // No check of realName happens here.
    params.put("realName", realName);
    exec(context, "modifyRealName", params, new ResopnseParse(), handler, what);
  }

  /** 修改昵称（is_shadow 为 1 的用户，改过一次后不再可改） */
  public static void modifyNickName(Context context, Handler handler, NetHandlerWhat what,
      String nickName) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("nickName", nickName);
    // Uses its own WxModifyNickNameParse rather than ResopnseParse.
    exec(context, "modifyNickName", params, new WxModifyNickNameParse(), handler, what);
  }

  /** 绑定手机号：验证码为空时请求下发短信验证码 */
  public static void modifyPhoneNumber(Context context, Handler handler, NetHandlerWhat what,
      String phone, String verifyCode) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("phone", phone);
    // verifyCode is put as given, empty included, so the one request name covers both steps.
    params.put("verifyCode", verifyCode);
    exec(context, "modifyPhoneNumber", params, new ResopnseParse(), handler, what);
  }

  /** 提款到财付通钱包 */
  public static void toDrawing(Context context, Handler handler, String uid, String money,
      String bankNo, String realName) {
    NetParamsHashMap params = new NetParamsHashMap();
    // The amount, account number and real name are all caller strings; no format or range check
    // happens here.
    params.put("uid", uid);
    params.put("money", money);
    params.put("bankNo", bankNo);
    params.put("realName", realName);
    exec(context, "toDrawing", params, new ResopnseParse(), handler, new NetHandlerWhat());
  }

  /** 意见反馈 */
  public static void feedBack(Context context, Handler handler, String content, String contact,
      String osVersion, String clientVersion, String phoneStyle) {
    NetParamsHashMap params = new NetParamsHashMap();
    // Device and version details are taken as arguments rather than read here, so the caller must
    // collect them.
    params.put("content", content);
    params.put("contact", contact);
    params.put("osVersion", osVersion);
    params.put("clientVersion", clientVersion);
    params.put("phoneStyle", phoneStyle);
    exec(context, "feedBack", params, new FeedBackParse(), handler, new NetHandlerWhat());
  }

  /** 我的反馈及客服回复 */
  public static void getFeedBackList(Context context, Handler handler) {
    // Only the method parameter is added here.
    exec(context, "getFeedBackList", new NetParamsHashMap(), new MyFeedBackBeanParse(), handler, new NetHandlerWhat());
  }
}
