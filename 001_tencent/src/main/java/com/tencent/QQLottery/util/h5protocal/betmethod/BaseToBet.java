/*
 * Drives one bet submission and handles its result. toBet opens a progress dialog and calls the
 * subclass's doBet, which posts the request with the shared handler. The handler closes the dialog
 * and routes the reply by retCode to success, payment, re-login, period refresh or a toast. Login
 * results come back through loginListener, whose success calls doBet again. setBetSucTips must run
 * before toBet so totalAmount and lotteryName are set when a reply arrives.
 */
package com.tencent.QQLottery.util.h5protocal.betmethod;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.util.Map;

/**
 * <li>接口说明:投注过程处理的父类</li>
 */
public abstract class BaseToBet {

    protected Activity context;
    private final int maxBetCount = 11;
    protected String betContent = "";
    protected ProgressDialog waittingDialog;

    /**
     * The login listener is attached here so that a re-login started by the handler can retry the
     * bet.
     */
    public BaseToBet(Activity context) {
        this.context = context;
        appAutoLogin = new AppLogin(this.context, false);
        appAutoLogin.SetloginListener(loginListener);
    }

    protected AppLogin appAutoLogin;// 自动登录的接口

    String pagePrefix = "BaseToBet_";

    protected abstract void doBet();

    protected abstract void peroidUpdate(String msg);
    /**
     * 点击购买，传递购买彩种，注数，金额等信息，自动登录，获得key_val 进行购买
     *
     */
    public void toBet() {
        // A dialog that is already showing is reused, so a retry after a period refresh does not
        // stack a second dialog.
        if (waittingDialog == null || !waittingDialog.isShowing()) {
            waittingDialog = Utils.getWaittingDialog(context,
                    PluginUtils.getStringFromResInHost(context, R.string.buy_process));
        }
        doBet();
    }

    protected Handler handler = new NetHandler() {

        protected void handleResultOfNetSucc(Message msg) {
            // A null reply is reported as a network error, and retCode "2" is left without any
            // action.
            BettingResponse response = (BettingResponse) msg.obj;
            if(response != null){
                if ((response != null) && (!TextUtils.isEmpty(response.retCode))) {
                    if (response.retCode.equals("1")) {
                        goToBuySuccess(BaseToBet.this.context, betContent, "1", response);
                        clearSelectData();
                    } else if (!response.retCode.equalsIgnoreCase("2"))
                        if ((response.retCode.equals("7001"))
                                || (response.retCode.equals("-3000"))
                                || (response.retCode.equals("2304"))) {
                            Utils.showWapPayDialog(BaseToBet.this.context, totalAmount, pagePrefix);
                        } else if (response.retCode.equals("-1000")) {
                            Utils.showTipsDialog(BaseToBet.this.context, response.msg);
                        } else if ((response.retCode.equals("-10"))
                                || (response.retCode.equals("-9"))) {
                                // Codes -10 and -9 start an auto-login with request code 1111, and
                                // its success calls doBet to resend the same bet.
                                appAutoLogin.autoLogin(context, 1111);
                        } else if (response.retCode.equals("-2000"))// 过期
                        {
                            // 数字彩特殊处理期次
                            if (Tools.checkLotyIsShuZiCai(lotteryName)) {
                                peroidUpdate(response.msg);
                            } else {
                                Tools.showToast(context, response.msg);
                            }
                        } else if (response.retCode.equals("-4000")) // 需跳转到“个人信息”完善身份证号码
                        {
                            // Code -4000 opens the ID card page with request code 10.
                            CPJCFactory.getInstance().JumpToForResult(context, pagePrefix + "PerfectIdCard", "", 10);

                        } else {
                            Tools.showToast(context, response.msg);
                        }
                }
                return;

            }else{
                Tools.showToast(BaseToBet.this.context, PluginUtils.getStringFromResInHost(BaseToBet.this.context, R.string.net_error_tips));
            }

        }

        // Dismisses the progress dialog once any reply or error arrives.
        protected void handleResultOfNet() {
            if (waittingDialog != null && waittingDialog.isShowing())
                waittingDialog.dismiss();
        }

        protected void handleResultOfNetError() {
            super.handleResultOfNetError();
            // A network error may still have placed the bet, so the user is told to check the bet
            // records.
            Tools.showToast(BaseToBet.this.context, "网络延时，请查看投注记录是否投注成功");
        }
    };

    /**
     * Connects AppLogin back to this bet: success resends it, failure closes the dialog and start
     * opens a new one.
     */
    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
        public void loginSucc(int requestCode) {
            doBet();
        }

        public void loginFail(int requestCode) {
            waittingDialog.dismiss();
        }

        public void loginStart() {
            waittingDialog = Utils.getWaittingDialog(BaseToBet.this.context,
                    PluginUtils.getStringFromResInHost(BaseToBet.this.context, R.string.buy_process));
        }
    };

    /**
     * Amount in yuan shown in the payment dialog, set by setBetSucTips.
     */
    int totalAmount;

    private int ticketCount;
    private int multiple;

    protected abstract void clearSelectData();

    String lotteryName = "";

    /**
     * 通用的设置购买成功提示信息方法
     */
    public void setBetSucTips(Map<String, String> betParams) {
        try {
            if (betParams != null) {
                String beishuStr = "";
                String zhushuStr = "";

                if (betParams.containsKey("beishu")) {
                    beishuStr = betParams.get("beishu");
                }
                // When both keys are present, "zhushu" is used instead of "prezhushu".
                if (betParams.containsKey("zhushu")) {
                    zhushuStr = betParams.get("zhushu");
                } else if (betParams.containsKey("prezhushu")) {
                    zhushuStr = betParams.get("prezhushu");
                }

                // A missing or non-integer count leaves ticketCount at its earlier value, which is
                // 0 on a new instance.
                if (Tools.isInteger(zhushuStr)) {
                    ticketCount = Integer.parseInt(zhushuStr);
                }

                // Example: zhushu "5" and beishu "3" give 5 × 3 × 2 = 30; with no beishu the
                // multiple is 1 and the total is 10.
                if (Tools.isInteger(beishuStr)) {
                    multiple = Integer.parseInt(beishuStr);
                } else {
                    multiple = 1;
                }

                //单注2元
                totalAmount = ticketCount * multiple * 2 ;

                // The handler uses lotteryName to decide whether an expired period calls
                // peroidUpdate.
                lotteryName = betParams.get("loty_name");
            }

        } catch (NumberFormatException e) {
        }
    }

    /**
     * 进入购买成功界面
     */
    public static void goToBuySuccess(Context context, String keyVal, String status,
                                      BettingResponse betSubmitModel) {

        // A fresh login record marked for refresh is synced before the success page opens, so
        // account data reloads.
        UserLoginInfo newUserLoginInfo = new UserLoginInfo();
        newUserLoginInfo.setNeedRefreshState(true);
        AppData.syncLoginData(newUserLoginInfo);

        com.tencent.QQLottery.util.Tools.goToBuySuccess(context, keyVal, status, betSubmitModel, "BuySuccess", false);
    }
}
