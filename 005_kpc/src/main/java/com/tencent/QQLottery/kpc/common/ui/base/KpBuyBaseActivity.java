/*
 * Base screen for fast-lottery betting. It subscribes to a shared period-info updater and holds
 * the bet parameters: period, multiple, chase count, key value and coupon. fastBetting sends the
 * order through BuyAccessorKPC, and isBuying blocks a second submit while one is running. Replies
 * arrive on netHandler, and handleResultSucess routes them by retCode to the success page,
 * recharge, auto-login, period-update or ID-card flows. Cross-module work goes through
 * CPJCFactory: onCreate opens a "createLink" with KpCallback, whose type 0 message supplies the
 * callBackListener that later calls use, while subclasses supply the lottery code, play id, saved
 * data and the actual network buy.
 */
package com.tencent.QQLottery.kpc.common.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.IntelligentBean;
import com.tencent.QQLottery.kpc.common.util.BuyAccessorKPC;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.model.FastLotyPeroidInfoUpdata;
import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.SensorTools;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Subclasses must implement the abstract hooks; setLotteryCode is called first in onCreate, before
 * the lottery code is used to look up the period updater.
 */
public abstract class KpBuyBaseActivity extends BaseActivity {
    // 倍数的消息
    protected static final int MSG_Multiple = 1;
    // 追号的消息
    protected static final int MSG_Chase = 2;
    // 登录结果
    protected static final int LOGIN_RESULT = 10;
    // 当前的期次，购买成功查看详单时要
    protected String mQihao;
    // 当前的期次ID
    protected String mQihaoId;
    // 是否锁定期次
    private boolean qihaoLocked = false;
    //是否飞单
    protected String mIsFlyingDish = "";
    // 期次信息更新器
    protected FastLotyPeroidInfoUpdata mPeroidInfoUpdata;
    // 代表拿到期次之后是否需要立即启动投注
    protected boolean mDirectBuyAfterGetPeroid = false;
    // 期次信息更新监听器
    private KpBuyBaseActivity.PeroidUpdataListener peroidUpdataListener = new KpBuyBaseActivity.PeroidUpdataListener();
    protected LinearLayout llRandomBack;
    // 快三选完号码后的底部布局
    public LinearLayout llBuyList;
    public CheckBox mCbTrackStop;
    protected LinearLayout llRandomOne;
    protected LinearLayout llRandomFive;
    public LinearLayout llUserAgree;
    public LinearLayout llNoLotyTips;
    public Boolean mCbClicked = false;
    public LinearLayout mllChaseStop;
    /**
     * Sent as the multiple count in every kpcOrder call.
     */
    public int multiValue = 1;// 倍数

    // 投注成功以后触发事件
    protected abstract void onBettingSuccess();

    /**
     * loadIntentData writes the restored chase-period count into its etSupaddLoty field.
     */
    protected ChaseView chaseView;

    // 选完号码充值界面
    protected BalanceView balanceView;

    // 追期的value
    public int chaseValue = 1;

    // 输入框
    protected MultipleView multipleView;

    // 彩种代码
    public String lotteryCode;

    // 摇一摇
    protected RandomView randomView;

    // 自定义的底部栏
    protected UserAgreeView userAgreeView;

    /**
     * Generated by Utils.getKeyVal in onCreate and passed with each order; it is generated again
     * when the user confirms a retry after a period change.
     */
    protected String mKeyValue = "";

    protected int payEach = BConstants.EACH_PAY;

    /**
     * Passed to the coupon dialogs and sent as CouponBetMoney when opening the coupon picker.
     */
    protected int totalPay;

    /**
     * Sent as the bet count in the order; startIntelligentChase requires it to be exactly 1.
     */
    protected int totalLotyNum;

    // 等待的对话框
    protected ProgressDialog waittingDialog;
    // 是否正在投注
    protected boolean isBuying = false;

    // 摇一摇的状态
    protected boolean shakeState = true;

    //投注发生异常
    protected boolean hasBetError = false;

    // 用户自动登录工具类
    protected AppLogin appAutoLogin;

    // 使用红包购彩
    protected CouponBet couponBet;

    /**
     * Null means the bet goes without a coupon. It is set by confirmClicker or by result code
     * 1021, and cleared by clearCouponInfo.
     */
    protected String couponId;

    protected String couponMoney;

    /**
     * Bundle keys under which onSaveInstanceState stores the subclass's serialized selection and
     * play type.
     */
    protected final String Key_Select_Data = "key_digital_select_Data";

    protected final String Key_Select_PlayType = "key_digital_select_playType";

    /**
     * Handed to CPJCFactory "createLink" so other modules can send messages back to this screen.
     */
    private CPJCFactory.CallBackListener linkCallback;
    /**
     * Stays null until KpCallback receives a type 0 message. onDestroy and handleResultSucess call
     * it directly, so the link message must arrive first.
     */
    CPJCFactory.CallBackListener callBackListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getLotteryCode, which the next line uses to fetch the updater for this
        // lottery.
        setLotteryCode();
        mPeroidInfoUpdata = ((AppData) that.getApplication()).getFastLotyPeroidInfoMgr().getFastLotyPeroidInfoUpdata(getLotteryCode());
        // Paired with removePeroidUpdataListener in onDestroy, so the shared updater does not keep
        // notifying a closed screen.
        mPeroidInfoUpdata.addPeroidUpdataListener(peroidUpdataListener);
        mKeyValue = Utils.getKeyVal();
        appAutoLogin = new AppLogin(context, false);
        appAutoLogin.SetloginListener(loginListener);
        sensorTools = new SensorTools(context, shakeListener);
        couponBet = new CouponBet(context);
        getWindow().setSoftInputMode(6);

        /**模块间通信 Start*/
        linkCallback = new KpCallback();
        // Any JSON failure is swallowed, and createLink is still called with whatever the object
        // holds at that point.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionType", "from_digital_buy");

        } catch (Exception e) {
        }
        CPJCFactory.getInstance().callMethod("createLink", context, jsonObject.toString(), linkCallback);
        /**模块间通信 End*/
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a change to the shake setting takes effect; the sensor is
        // registered only when shaking is enabled, and onPause unregisters it.
        SharedPreferences settings = context.getSharedPreferences(
                "sp_shake_state", 0);
        shakeState = settings.getBoolean("shake_state", true);
        if (shakeState) {
            sensorTools.register();
        }

        // balanceView is null until a subclass creates it; when present it is rebound and hidden
        // on each resume.
        if (balanceView != null) {
            balanceView.bindLinearLayout();
            balanceView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        L.d("peroid_updata", "---buy--onPause----");
        // 停止查期次的计时器
        mPeroidInfoUpdata.stopCountDownMissTimer();
        mPeroidInfoUpdata.stopCountDownPeroidTimer();
        mPeroidInfoUpdata.stopCountDownKSTimer();
        mPeroidInfoUpdata.stopCountDownKJTimer();
        super.onPause();
        sensorTools.unregister();
    }

    @Override
    protected void onDestroy() {
        L.d("peroid_updata", "----buy-onDestroy----");
        super.onDestroy();
        mPeroidInfoUpdata.removePeroidUpdataListener(peroidUpdataListener);
        couponBet.dismissProgressDialog();
        /**模块间通信 Start*/
        CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
        callMessage.type = 2;
        callBackListener.callBack(callMessage);
        /**模块间通信 End*/
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The subclass serializes its selection here, and onRestoreInstanceState passes the same
        // bundle to restoreData.
        outState.putString(Key_Select_Data, getBuyDataToLocal());
        outState.putString(Key_Select_PlayType, getBuyDataPlayTypeToLocal());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        restoreData(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Records a back-key statistic tagged with the lottery code; the key still goes to
            // super, so normal back handling is unchanged.
            StatService.trackCustomEvent(context, "buy_back", new String[]{
                    lotteryCode
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * appAutoLogin reports here after retCode -10 triggers autoLogin. A successful login retries
     * the purchase with an empty payType, and a failed one only closes the wait dialog.
     */
    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

        @Override
        public void loginStart() {
            waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.msg_bet_ing));
        }

        @Override
        public void loginSucc(int loginType) {
            startBuyOfNet("");
        }

        @Override
        public void loginFail(int reason) {
            waittingDialog.dismiss();
        }
    };

    /**
     * Every button except cancelLeastMoneyClicker ends in startBuyOfNet(""), either with the
     * chosen coupon or after clearing it.
     */
    protected CouponBet.CouponDialogClicker couponDialogClicker = new CouponBet.CouponDialogClicker() {

        @Override
        public void cancelClicker() {
            clearCouponInfo();
            startBuyOfNet("");
        }

        @Override
        public void moreCouponClicker() {
            moreCoupon("");
        }

        @Override
        public void confirmClicker(String couponId_, String couponMoney_) {
            couponId = couponId_;
            couponMoney = couponMoney_;
            startBuyOfNet("");
        }

        // Does nothing, so no purchase starts from this button.
        @Override
        public void cancelLeastMoneyClicker() {

        }

        @Override
        public void confirmLeastMoneyClicker() {
            clearCouponInfo();
            startBuyOfNet("");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. 1020 retries the buy with the current coupon
        // fields, and 1021 first copies the chosen coupon from the extras.
        switch (resultCode) {
            case 1020:
                startBuyOfNet("");
                break;
            case 1021:
                couponId = data.getStringExtra("CouponId");
                couponMoney = data.getStringExtra("CouponMoney");
                startBuyOfNet("");
                break;
        }
    }

    /**
     * Opens the coupon-picker module with the total amount as a string; a result that comes back
     * with code 1021 carries the chosen coupon.
     */
    protected void moreCoupon(String type) {
        /**模块间通信 Start*/
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            // 设置投注参数
            jsonObject.put("CouponBetType", type);
            jsonObject.put("CouponBetMoney", String.valueOf(totalPay));
            jsonString = jsonObject.toString();
        } catch (Exception e) {
        }
        CPJCFactory.getInstance().JumpToForResult(context, "KpBuyBase_MoreCouponBet", jsonString, 0);
        /**模块间通信 End*/
    }

    /**
     * Chooses how coupons apply before buying, based on whether a coupon is already selected
     * (checkCoupon) and whether chaseValue is 1.
     */
    protected void startCouponBuy() {
        if (couponBet.checkCoupon()) {
            // A single period shows the coupon confirm dialog. A chase shows a tip dialog instead,
            // whose confirm clears the coupon and buys, and whose cancel does nothing.
            if (chaseValue == 1) {
                couponBet.bindCouponBetDlg(couponDialogClicker, totalPay);
            } else {
                SelfDefineDialog sdDlg = new SelfDefineDialog(context);
                sdDlg.bindLayout(context,
                        new SelfDefineDialog.ClickerListener() {
                            @Override
                            public void cancelClicker() {

                            }

                            @Override
                            public void confirmClicker() {
                                clearCouponInfo();
                                startBuyOfNet("");
                            }
                        });
                sdDlg.setMessage(getStringFromRes(R.string.coupon_chase_tips));
                sdDlg.setPositiveTitle(getStringFromRes(R.string.use));
                sdDlg.setCancelText(getStringFromRes(R.string.not_use));
            }
        } else {
            if (chaseValue == 1) {
                // No coupon is chosen yet. A single period fetches the coupon list when
                // checkCouponCounts passes; otherwise, and for any chase, the buy goes ahead
                // without a coupon.
                if (couponBet.checkCouponCounts()) {
                    couponBet.getCoupon(couponDialogClicker, totalPay, "2");
                } else {
                    clearCouponInfo();
                    startBuyOfNet("");
                }
            } else {
                clearCouponInfo();
                startBuyOfNet("");
            }
        }
    }

    protected void clearCouponInfo() {
        couponId = null;
        couponMoney = null;
    }

    SensorTools sensorTools;

    /**
     * Shakes are ignored while an order is in flight, so the random selection cannot change
     * mid-bet.
     */
    private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {

        public void onShake() {
            if (!isBuying) {
                sensorTools.onVibrator(context);
                onRandomShake();
            }
        }
    };

    /**
     * Sends the order for the current period. If no period is known yet, it only sets
     * mDirectBuyAfterGetPeroid and starts the updater, and nothing is sent in this call.
     */
    public void fastBetting(String playTypeId, String codes, String playMode,
                            String digitType, String cnlId) {
        // Once hasBetError is set by a network error or by KpCallback type 3, every later call
        // stops here, because this class never clears it.
        if (hasBetError) {
            Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
            return;
        }
        if (!isBuying) {
            // Reuses a wait dialog that is already showing, such as one opened by loginStart,
            // instead of stacking a second one.
            if (waittingDialog == null || !waittingDialog.isShowing()) {
                waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.msg_bet_ing));
            }
            FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdata.getFastLotyPeroidInfo();
            if (peroidInfo == null || peroidInfo.qihao == null || peroidInfo.qihao.length() <= 0) {
                mDirectBuyAfterGetPeroid = true;
                mPeroidInfoUpdata.start();
            } else {
                // The stop flag sent is "4" when the stop-chase checkbox is checked and "0"
                // otherwise.
                String stopFlag = mCbTrackStop.isChecked() ? "4" : "0";
                // When the period is locked after a period-update reply, the locked mQihao and
                // mQihaoId are sent instead of the updater's values.
                if (!qihaoLocked) {
                    mQihao = peroidInfo.qihao;
                    mQihaoId = peroidInfo.qihao_id;
                }
                // Set before the request goes out. It is cleared by netHandler.handleResultOfNet
                // or by KpCallback type 2.
                isBuying = true;
                BuyAccessorKPC.kpcOrder(context, netHandler, new NetHandlerWhat(),
                        mQihaoId, mQihao, playTypeId, codes, playMode,
                        String.valueOf(totalLotyNum), String.valueOf(multiValue),
                        mKeyValue, cnlId, stopFlag, String.valueOf(chaseValue),
                        couponId, couponMoney);
            }
        }
    }

    protected NetHandler netHandler = new NetHandler() {

        protected void handleResultOfNetSucc(Message msg) {
            // A null reply object only shows a failure toast; anything else is dispatched by
            // handleResultSucess.
            BettingResponse bettingResponse = (BettingResponse) msg.obj;
            if (bettingResponse == null) {
                Tools.showToast(context, "投注失败");
            } else {
                handleResultSucess(bettingResponse);
            }
        }

        // Resets isBuying and closes the wait dialog, so a later fastBetting call is not blocked.
        protected void handleResultOfNet() {
            super.handleResultOfNet();
            isBuying = false;
            if (waittingDialog != null && waittingDialog.isShowing()){
                waittingDialog.dismiss();
            }
        }

        protected void handleResultOfNetError() {
            // Blocks all further fastBetting calls on this screen, since the order's outcome is
            // unknown.
            hasBetError = true;
            Tools.showToast(KpBuyBaseActivity.this.context, "网络延时，请查看投注记录是否投注成功");
        }
    };

    /**
     * Routes a reply by retCode. Examples: "7001" or "-3000" sends recharge data as type 3, "-10"
     * starts auto-login, "-2000" or "101" offers the new period, "-4000" opens the ID-card module
     * with request code 10, and any unlisted code toasts the reply message.
     */
    public void handleResultSucess(final BettingResponse bettingResponse) {
        if (bettingResponse == null || bettingResponse.retCode == null)
            return;
        // This check must come before the plain "0" branch, so that a "0" reply with errCode "2"
        // is forwarded as a type 1 message rather than treated as a finished purchase.
        if ("0".equals(bettingResponse.retCode)&&"2".equals(bettingResponse.errCode)){
            CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
            callMessage.info = bettingResponse.toJson();
            callMessage.type = 1;
            callBackListener.callBack(callMessage);
        }else if (bettingResponse.retCode.equals("0")) {
            //投注成功
            onBettingSuccess();
            // 成功付款成功后
            com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotteryCode, "1", bettingResponse, "KpBuyBase_BuySuccess");
        } else if (bettingResponse.retCode.equals("7001")
                || bettingResponse.retCode.equals("-3000")) {// 余额不足，充值
            // payInfo is empty only when building the JSON threw, and in that case no type 3
            // message is sent.
            String payInfo = buildResultJson("1", bettingResponse);
            if (TextUtils.isEmpty(payInfo)){
                Tools.showToast(context,"deficiency params error");
            }else {
                CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
                callMessage.info = payInfo;
                callMessage.type = 3;
                callBackListener.callBack(callMessage);
            }

        } else if (bettingResponse.retCode.equals("-1000")) {
            Utils.showTipsDialog(context, bettingResponse.msg);
        } else if (bettingResponse.retCode.equals("-10")) {
            appAutoLogin.autoLogin(context, LOGIN_RESULT);
        } else if (bettingResponse.retCode.equals("-2000")
                || bettingResponse.retCode.equals("101")) {
            handlePeroidUpdate(bettingResponse);
        } else if (bettingResponse.retCode.equals("-4000")) {
            /**模块间通信 Start*/
            CPJCFactory.getInstance().JumpToForResult(context, "KpBuyBase_PerfectIdCard", "", 10);
            /**模块间通信 End*/
        } else {
            Tools.showToast(context, bettingResponse.msg);
        }
    }

    /**
     * Packs the reply JSON, the coupon amount, the lottery code and buyType "1" into one object;
     * it returns "" if any put fails.
     */
    private String buildResultJson(String type,BettingResponse bean){
        /**模块间通信 Start*/
        JSONObject jsonObject = new JSONObject();
        String resultJson = "";
        try {
            // 设置投注参数
            jsonObject.put("type",type);
            jsonObject.put("bettingResponse",bean.toJson());
            jsonObject.put("couponMoney",couponMoney);
            jsonObject.put("lotteryCode",lotteryCode);
            jsonObject.put("buyType","1");
            resultJson = jsonObject.toString();
        } catch (Exception e) {
        }
        return resultJson;
        /**模块间通信 End*/
    }
    /**
     * Locks the period to the one named in the reply, so the next fastBetting call uses it instead
     * of the updater's period. Confirming the dialog generates a new key value and calls
     * startBuyOfNet(""); cancelling leaves the lock in place.
     */
    protected void handlePeroidUpdate(BettingResponse bettingResponse) {
        if (bettingResponse != null) {
            qihaoLocked = true;
            mQihao = bettingResponse.qihao;
            mQihaoId = bettingResponse.qihao_id;
            SelfDefineDialog sdDlg = new SelfDefineDialog(context);
            sdDlg.bindLayout(context,
                    new SelfDefineDialog.ClickerListener() {
                        @Override
                        public void cancelClicker() {

                        }

                        @Override
                        public void confirmClicker() {
                            mKeyValue = Utils.getKeyVal();
                            startBuyOfNet("");
                        }
                    });
            sdDlg.setMessage("期次已更新至" + mQihao + "期，是否继续投注？");
        }
    }

    public void initCleanDataDialog() {
        // Clears the selection through onCleanData only when the user confirms; either button
        // closes the dialog.
        final SelfDefineDialog sdDlg = new SelfDefineDialog(context);
        sdDlg.bindLayout(context,
                new SelfDefineDialog.ClickerListener() {
                    @Override
                    public void cancelClicker() {
                        sdDlg.dismiss();
                    }

                    @Override
                    public void confirmClicker() {
                        onCleanData();
                        sdDlg.dismiss();
                    }
                });
        sdDlg.setMessage(getStringFromRes(R.string.msg_clean_data));
        sdDlg.setTitle(getStringFromRes(R.string.info_prompt));
        sdDlg.setPositiveTitle(getStringFromRes(R.string.btn_clean));
    }


    /**
     * Fills the screen from the "param_page_info" intent extra. A play id of "HT" is replaced by
     * defaultPlayId, and chase, multiple, stop flag and codes are restored only when the page's
     * lottery id matches oldLotteryCode, ignoring case.
     */
    protected void loadIntentData( String oldLotteryCode,String defaultPlayId,String playTypeStr,ArrayList<String> selectedNum){
        Intent intent = that.getIntent();
        if (intent != null) {
            DigitBuyPageBean dataBean =null;
            String mLotteryId ="";
            try {
                // A parse failure leaves dataBean null, and the method then does nothing.
                dataBean = DigitBuyPageBean.toObject(intent.getStringExtra("param_page_info"));
            }catch (Exception e){

            }
            if (dataBean != null){
                try {
                    mLotteryId = dataBean.getLotteryId();
                    String playId = dataBean.getPlayId();
                    if (!TextUtils.isEmpty(playId)) {
                        // HT 玩法使用默认玩法
                        if ("HT".equalsIgnoreCase(playId)){
                            playId = defaultPlayId;
                        }
                        setPlayId(playId);
                    }


                    if (!TextUtils.isEmpty(mLotteryId) && mLotteryId.equalsIgnoreCase(oldLotteryCode)){
                        String qishu = dataBean.getQishu();
                        String beishu = dataBean.getBeishu();
                        String zjStopState = dataBean.getZjStopChase();
                        String mNums = dataBean.getCodes();
                        // An empty or non-positive value falls back to "1"; for example, qishu "0"
                        // shows 1 period. A non-numeric value throws, and the outer catch skips
                        // the rest, including the codes.
                        if (TextUtils.isEmpty(qishu) || Integer.valueOf(qishu) <= 0) {
                            qishu = "1";
                        }
                        chaseView.etSupaddLoty.setText(qishu);
                        chaseView.etSupaddLoty.setSelection(chaseView.etSupaddLoty.getText().length());
                        if (TextUtils.isEmpty(beishu) || Integer.valueOf(beishu) <= 0){
                            beishu = "1";
                        }
                        multipleView.etMutiLoty.setText(beishu);
                        // The stop-chase row is shown and checked only for more than one period
                        // with an integer flag above zero. For example, qishu "5" with flag "1"
                        // checks it, while qishu "1" leaves it untouched.
                        if (Integer.valueOf(qishu) > 1 && Utils.checkIsInteger(zjStopState)) {
                            if (!zjStopState.equals("0") && Integer.valueOf(zjStopState) > 0) {
                                mllChaseStop.setVisibility(View.VISIBLE);
                                mCbTrackStop.setChecked(true);
                            }
                        }

                        // The subclass parses the code string into selectedNum for the given play
                        // type.
                        LoadDataToList(mNums,playTypeStr,selectedNum);

                    }

                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Shows a toast naming the app and returns false when the agreement box is unchecked;
     * userAgreeView must already exist.
     */
    protected Boolean CheckUserAgree() {
        Boolean bResult = true;
        if (!userAgreeView.cbUserAgree.isChecked()) {
            Tools.showToast(context,
                    "请阅读并同意" + getStringFromRes(R.string.app_name)
                            + "方可投注");
            bResult = false;
        }

        return bResult;
    }
    /**
     * Requires the agreement, exactly one selected item and totalLotyNum of 1. The play id is
     * taken from that item, the prize comes from getPrize, and the target module name is number +
     * "IntelligentChase" with request code 100100.
     */
    public void startIntelligentChase(ArrayList<String> itemList,String number){
        if (CheckUserAgree()){
            if (KpTools.getSize(itemList) <= 0){
                Tools.showToast(context,"请至少选择一注彩票");
            }else if (KpTools.getSize(itemList) > 1){
                Tools.showToast(context,"智能追号暂仅支持一注号码的追号");
            }else if (totalLotyNum != 1){
                Tools.showToast(context,"智能追号暂仅支持一注单式号码的追号");
            }else {
                String jsonString ="";
                try {
                    String playId = KpTools.getPlayName(itemList.get(0));
                    if (!TextUtils.isEmpty(playId)) {
                        setPlayId(playId);
                    }
                    /**模块间通信 Start*/
                    IntelligentBean bean =new IntelligentBean();
                    bean.setLoty_type(lotteryCode);
                    bean.setPlay_type(playId);
                    bean.setCodes(itemList.get(0));
                    bean.setPrize(getPrize(playId));
                    // If building the bean throws, jsonString stays "" and the jump still happens.
                    jsonString = bean.toJsonString();
                } catch (Exception e) {
                }
                CPJCFactory.getInstance().JumpToForResult(context, number +"IntelligentChase", jsonString, 100100);
                /**模块间通信 End*/
            }
        }
    }
    /**
     * Only onGetPeroidInfo acts. An empty period closes the wait dialog that fastBetting opened,
     * and every result, empty or not, is then passed to the subclass's onGetPeroidInfo.
     */
    protected class PeroidUpdataListener implements FastLotyPeroidInfoUpdata.onPeroidUpdataListener {
        protected PeroidUpdataListener() {

        }

        public void onMsecTimeChange(int msg, int percent) {
        }

        public void onPreGetPeroidInfo() {
        }

        public void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
            if (peroidInfo == null || peroidInfo.qihao == null || peroidInfo.qihao.length() <= 0) {
                //获取购买前期次信息
                if (waittingDialog != null && waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
            }
            KpBuyBaseActivity.this.onGetPeroidInfo(peroidInfo);
        }

        public void onKJTimeChange(int total) {
        }
    }

    /**
     * Receives messages from linked modules. Type 0 supplies callBackListener, 1 starts a buy with
     * the given payType, 2 clears isBuying, 3 sets hasBetError, and 4 carries a final reply.
     */
    public class KpCallback implements CPJCFactory.CallBackListener {

        @Override
        public void callBack(CPJCFactory.CallMessage message) {
            if (message != null) {
                switch (message.type) {
                    case 1:
                        String info = message.info;
                        try {
                            JSONObject object = new JSONObject(info);
                            // A missing payType shows a toast and stops, so startBuyOfNet is not
                            // called.
                            String payType = object.optString("payType");
                            if (TextUtils.isEmpty(payType)) {
                                Tools.showToast(context, "payType error");
                                return;
                            }
                            startBuyOfNet(payType);
                        } catch (Exception e){

                        }
                        break;
                    /**模块间通信 Start*/
                    case 2:
                        isBuying = false;
                        break;
                    case 3:
                        hasBetError = true;
                        break;
                    case 4:
                        BettingResponse mBettingResponse = BettingResponse.toObject(message.info);
                        if (mBettingResponse != null && mBettingResponse.retCode != null){
                            // The reply counts as a success only with retCode "0" and errCode "0",
                            // "3" or "4"; any other reply toasts its message.
                            if ("0".equals(mBettingResponse.retCode) && (mBettingResponse.errCode.equals("0")||mBettingResponse.errCode.equals("3")||mBettingResponse.errCode.equals("4"))){
                                onBettingSuccess();
                                com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotteryCode, "1", mBettingResponse, "KpBuyBase_BuySuccess");

                            }else {
                                Tools.showToast(context, mBettingResponse.msg);
                            }
                        }

                        break;
                    case 0:
                        // This must arrive before onDestroy or handleResultSucess uses
                        // callBackListener.
                        callBackListener = message.callBackListener;
                        break;
                    /**模块间通信 End*/
                    default:
                        break;
                }
            }

        }
    }

    protected abstract void confirmBuy();

    /**
     * Every retry path in this class passes an empty payType; only KpCallback type 1 passes a
     * non-empty one.
     */
    protected abstract void startBuyOfNet(String payType);

    protected abstract void LoadDataToList(String num, String playTypeStr,ArrayList<String> selectedNum);

    protected abstract void onRandomShake();

    protected abstract void restoreData(Bundle savedInstanceState);

    protected abstract void setPlayId(String playId);

    protected abstract void setLotteryCode();

    protected abstract String getBuyDataToLocal();

    protected abstract String getBuyDataPlayTypeToLocal();

    protected abstract void parseBuyDataFromLocal(String json);

    protected abstract String getPrize(String playId);

    // 期次信息更新后触发的方法
    protected abstract void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo);

    // 清除数据
    protected abstract void onCleanData();

    /**
     * Returns the value the subclass set in setLotteryCode; it is null if that method did not set
     * it.
     */
    protected String getLotteryCode(){
        return  lotteryCode;
    }
}
