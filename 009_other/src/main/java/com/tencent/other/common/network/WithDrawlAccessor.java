/*
 * Sends the account and withdrawal requests: filling in identity, deleting, adding and listing
 * bank cards, withdrawing money and fetching structured bank data. Each static method fills a
 * NetParamsHashMap, wraps it in a NoNetCachePloy together with a request name, a response parser,
 * the caller's Handler and NetHandlerWhat, and passes it to NetAccessor.exec. No state is kept
 * between calls, so the methods can be called in any order. The Handler and what are passed
 * through unchanged to the ploy.
 */
package com.tencent.other.common.network;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.net.parse.ResopnseParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.parse.BankDataParse;
import com.tencent.other.common.parse.BindBankParse;
import com.tencent.other.common.parse.WithDrawalResponseParse;

public class WithDrawlAccessor {

  /**
   * 完善身份
   */
  public static void perfectIdentity(Context context, Handler handler, NetHandlerWhat what,
      String idCard, String userName) {
    // The "method" entry and the name given to NoNetCachePloy carry the same string,
    // updateUserInfo, and the reply is read with the generic ResopnseParse.
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "updateUserInfo");
    params.put("userName", userName);
    params.put("idCard", idCard);
    NoNetCachePloy query =
        new NoNetCachePloy(context, "updateUserInfo", params, new ResopnseParse(),
            handler, what);
    NetAccessor.exec(query);
  }

  /**
   * 删除银行卡
   */
  public static void deleteBankCard(Context context, Handler handler, NetHandlerWhat what,
      String accountId) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "deleteBankCard");
    params.put("accountId", accountId);
    // Deletion replies go through BindBankParse, the same parser used for adding and listing
    // cards, so all three requests yield a BindBankBean.
    NoNetCachePloy query =
        new NoNetCachePloy(context, "deleteBankCard", params, new BindBankParse(),
            handler, what);
    NetAccessor.exec(query);
  }

  /**
   * 添加银行卡
   */
  public static void addBankCard(Context context, Handler handler, NetHandlerWhat what,
      String bankNo, String bankType, String bankName) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "addBankCard");
    params.put("bankType", bankType);
    params.put("bankNo", bankNo);
    params.put("bankName", bankName);
    NoNetCachePloy query =
        new NoNetCachePloy(context, "addBankCard", params, new BindBankParse(), handler,
            what);
    NetAccessor.exec(query);
  }

  /**
   * 获取银行列表
   */
  public static void getBankList(Context context, Handler handler, NetHandlerWhat what) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "getBankList");
    NoNetCachePloy query =
        new NoNetCachePloy(context, "getBankList", params, new BindBankParse(), handler,
            what);
    NetAccessor.exec(query);
  }

  /**
   * 用户提款
   */
  public static void drawMoney(Context context, Handler handler, NetHandlerWhat what,
      String accountId, String money) {
    NetParamsHashMap params = new NetParamsHashMap();
    params.put("method", "drawMoney");
    params.put("money", money);
    // drawType is always sent as "1". Only money and accountId come from the caller, and both are
    // passed on as strings with no checks here.
    params.put("drawType", "1");
    params.put("accountId", accountId);
    // 渠道id
    params.put("cms_where", BConstants.InstallChannelId);
    // WithDrawalResponseParse reads the withdrawal reply, unlike the card methods, which use
    // BindBankParse.
    NoNetCachePloy query =
        new NoNetCachePloy(context, "drawMoney", params, new WithDrawalResponseParse(),
            handler, what);
    NetAccessor.exec(query);
  }

  /**
   * 获取结构化银行数据
   */
  public static void getBankData(Context context, Handler handler, NetHandlerWhat what) {
    // Unlike the other methods, no "method" entry is put into the map. The request is identified
    // only by the name getBankCardInfo given to NoNetCachePloy, and BankDataParse reads the reply.
    NetParamsHashMap params = new NetParamsHashMap();
    NoNetCachePloy query =
        new NoNetCachePloy(context, "getBankCardInfo", params, new BankDataParse(), handler,
            what);
    NetAccessor.exec(query);
  }
}
