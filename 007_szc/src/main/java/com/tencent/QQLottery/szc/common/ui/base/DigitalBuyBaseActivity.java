/*
 * Base screen for confirming and paying a digital lottery bet. onCreate reads the page bean from
 * the "param_page_info" extra and registers DigitCallback through the factory's "createLink" call;
 * that callback later hands back the callBackListener used to push payment and teardown messages.
 * betting sends either a single-draw or a multi-draw order through BuyAccessorSZC, and netHandler
 * routes the BettingResponse into handleResultSucess, which dispatches on retCode. The isBuying
 * flag is shared by betting, the network handler, the shake listener and the callback, so only one
 * order is in flight at a time.
 */
package com.tencent.QQLottery.szc.common.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.util.BuyAccessorSZC;
import com.tencent.QQLottery.szc.common.util.DigitalBuyBaseUtil;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.SensorTools;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONObject;

abstract public class DigitalBuyBaseActivity extends BaseActivity {

	/**
	 * Stop-chase-on-win checkbox; updateCommonUiAfterGetData ticks it when the page bean carries a
	 * positive stop amount.
	 */
	public CheckBox cbStopZj;
	public AppLogin appAutoLogin;// 自动登录
	SensorTools sensorTools;
	public LinearLayout llUserAgree;
	protected UserAgreeView userAgreeView;
	protected TopBar topBar;
	public BalanceView balanceView;
	public MultipleView multipleView;
	public ChaseView chaseView;
	public FastChaseView fastChaseView;
	public EditText etStopChase;
	public LinearLayout llNoLotyTips;
	public LinearLayout llBuyList;
	public LinearLayout llFastChase;

	protected CouponBet couponBet;
	protected String couponId;
	protected String couponMoney;

	protected View view;
	protected ProgressDialog waittingDialog;
	protected RandomView randomView;
	protected LinearLayout llRandomOne;
	protected LinearLayout llRandomFive;
	protected LinearLayout llRandomBack;
	private CPJCFactory.CallBackListener createLinkListener;
	CPJCFactory.CallBackListener callBackListener;

	protected static final int MSG_Multiple = 1;
	protected static final int MSG_Chase = 2;
	/**
	 * Both start at 1; chaseValue == 1 selects a plain order in betting and in startCouponBuy, and
	 * any other value makes a chase order with that many draws.
	 */
	public int multiValue = 1;
	public int chaseValue = 1;
	protected static final int LOGIN_RESULT = 10;
	protected String mKeyValue = "";
	/**
	 * Count and amount sent with each order; betting passes totalLotyNum as the share count, and
	 * startCouponBuy and moreCoupon pass totalPay as the amount for coupon checks.
	 */
	public int payEach = BConstants.EACH_PAY;
	public int totalLotyNum; // 总投注份数
	public int totalPay; // 总需要支付的金额
	// 追加标志
	public String isZhuijia = "0";
	/**
	 * Set by betting and cleared by netHandler or a type-2 callback message; while true, further
	 * betting calls and shakes are ignored.
	 */
	protected boolean isBuying = false;
	protected boolean shakeState = true;
	/**
	 * Set by a network error or a type-3 callback message; nothing in this class clears it, so
	 * after that every betting call only shows the error toast.
	 */
	protected boolean hasBetError = false;

	/**
	 * betting sends both only for chase orders; updateCommonUiAfterGetData sets the first to "3"
	 * when a stop amount is restored.
	 */
	public String isZhongjiangStop = "0"; // 追期是否追加到中奖才停止
	public String stopMinMoney = "0"; // 中奖停追金额
	protected final int endZjMinMoney = 1;
	protected final int endZjMaxMoney = 9999999;
	
	protected String lotteryCode;
	
	/**
	 * Preference file read by the readSelected methods; the keys below also name the Bundle
	 * entries written in onSaveInstanceState.
	 */
	private final String digitalDataSpName = "qqlottery_digital_data";
	protected final String Key_Select_Data = "key_digital_select_Data";
	protected final String Key_Select_PlayType = "key_digital_select_playType";
	private SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Default stop amount comes from a resource; mKeyValue is the key sent with every order
		// and is renewed before a retry after a draw change.
		stopMinMoney = getStringFromRes(R.string.digit_buy_zhuijia_min_money);
		mKeyValue = Utils.getKeyVal();
		// Runs before the intent is read, so lotteryCode is set before any tracking or order call.
		setLotteryCode();
		
		Intent intent = context.getIntent();
		String info = "";
		if (intent != null) {
			info = intent.getStringExtra("param_page_info");
		}
		// Without a page-info extra, the bean keeps its default instance from the field
		// initializer, which runs during construction before onCreate.
		if (!TextUtils.isEmpty(info)) {
			mmDigitBuyPageBean = DigitBuyPageBean.toObject(info);
		}
		// An empty track number falls back to "500".
		if ("".equals(mmDigitBuyPageBean.getTrackNum())) {
			mmDigitBuyPageBean.setTrackNum("500");
		}

		appAutoLogin = new AppLogin(context, false);
		appAutoLogin.SetloginListener(loginListener);

		sensorTools = new SensorTools(context, shakeListener);
		couponBet = new CouponBet(context);

		getWindow().setSoftInputMode(6);

		// The factory answers through this callback, and its type-0 message is the only place that
		// assigns callBackListener.
		createLinkListener = new DigitCallback(DigitalBuyBaseActivity.this);

		JSONObject object = new JSONObject();
		try {
			object.put("actionType", "from_digital_buy");
		} catch (Exception e) {

		}

		CPJCFactory.getInstance().callMethod(
				"createLink", context,
				object.toString(), createLinkListener);
	}

	/**
	 * 初始化标题栏
	 */
	public void initView() {
		// Requires view to be set by the subclass before initView is called, since the top bar is
		// looked up inside it.
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.topbar);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.lty_szc));
		topBar.llOthers.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		couponBet.dismissProgressDialog();

		// Type-2 message tells the other side this screen is going away; DigitCallback reacts to
		// the same type by clearing isBuying.
		CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
		message.type = 2;
		callBackListener.callBack(message);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shake-to-pick is on unless the "shake_state" flag has been stored as false; onPause
		// always unregisters, pairing with this register.
		SharedPreferences pc = getSharedPreferences("sp_shake_state",
				Context.MODE_PRIVATE);
		shakeState = pc.getBoolean("shake_state", true);
		if (shakeState)
			sensorTools.register();

		if (balanceView != null) {
			balanceView.bindLinearLayout();
			balanceView.setVisibility(View.GONE);// 进行底部金额框第一次隐藏
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorTools.unregister();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The base getters return "", so subclasses override them to keep their selection across a
		// restart; restoreData receives the same Bundle back.
		String dataString = getBuyDataToLocal();
		String playTypeStr = getBuyDataPlayTypeToLocal();
		outState.putString(Key_Select_Data, dataString);
		outState.putString(Key_Select_PlayType, playTypeStr);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		restoreData(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Sends one order unless a previous error or an order in flight blocks it. For example,
	 * chaseValue 1 and multiValue 3 send a plain order of totalLotyNum shares at 3x, while
	 * chaseValue 10 sends a chase order for 10 draws with the stop-on-win settings.
	 */
	protected void betting(
			final String lotyNumber, 
			final String playType, 
			final String buyDateString, 
			final String codeYuan) 
	{
		if (hasBetError) {
			Tools.showToast(context,
					getStringFromRes(R.string.lty_error_register_call));
			return;
		}

		// Only orders with the add-on flag set to "1" are counted in statistics; a tracking
		// failure is logged and does not stop the order.
		if ("1".equals(isZhuijia)) {
			try {
				StatService.trackCustomEvent(context, "is_zhuijia",
						"" + lotteryCode);
			} catch (Exception e) {
				L.e("DigitalBuyBaseActivity", "trackCustomEvent faile", e);
			}
		}

		if (!isBuying) {
			if (chaseValue == 1) {// 普通投注
				BuyAccessorSZC.digitOrder(
						context, 
						netHandler, 
						new NetHandlerWhat(),
						mmDigitBuyPageBean.getQihaoid(),
						mmDigitBuyPageBean.getQihao(),
						lotyNumber,
						playType,
						buyDateString,
						String.valueOf(totalLotyNum),   // 份数
						String.valueOf(multiValue), 	// 倍数
						isZhuijia,
						mKeyValue, 						// 密钥
						codeYuan,
						couponId, 						// 彩金编号
						couponMoney 					// 彩金使用金额
						);
			} else {// 追期投注
				BuyAccessorSZC.digitOrderZH(
						context, 
						netHandler, 
						new NetHandlerWhat(),
						mmDigitBuyPageBean.getQihaoid(), 
						mmDigitBuyPageBean.getQihao(), 
						lotyNumber, 
						playType, 
						buyDateString,
						String.valueOf(totalLotyNum), // 份数
						String.valueOf(multiValue), 
						isZhuijia,
						mKeyValue, 
						codeYuan, 
						isZhongjiangStop,
						stopMinMoney,
						String.valueOf(chaseValue),  // 追期期数
						"2",
						couponId, 
						couponMoney
						);
			}
			// Marked busy right after the request is queued; the waiting dialog is created only if
			// none is showing, so repeated calls don't stack dialogs.
			isBuying = true;
			if (waittingDialog == null
					|| (waittingDialog != null && !waittingDialog.isShowing())) {
				waittingDialog = Utils.getWaittingDialog(context,
						getStringFromRes(R.string.lty_network_waiting));
			}
		}

	}

	/**
	 * Auto-login flow started on retCode "-10": success resubmits through startBuyOfNet with an
	 * empty pay type, start shows the waiting dialog, and failure dismisses it.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
		@Override
		public void loginSucc(int request) {
			startBuyOfNet("");
		}

		@Override
		public void loginStart() {
			waittingDialog = Utils.getWaittingDialog(context,
					getStringFromRes(R.string.lty_network_waiting));
		}

		@Override
		public void loginFail(int request) {
			waittingDialog.dismiss();
		}
	};

	protected NetHandler netHandler = new NetHandler() {
		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
			isBuying = false;
			if (waittingDialog != null && waittingDialog.isShowing()) {
				waittingDialog.dismiss();
			}
		}

		@Override
		protected void handleResultOfNetError() {
			hasBetError = true;
			Tools.showToast(context,
					getStringFromRes(R.string.lty_error_register_call));
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			BettingResponse response = (BettingResponse) msg.obj;
			if (response != null) {
				handleResultSucess(response);
			} else {
				Tools.showToast(context,
						getStringFromRes(R.string.lty_account_jiaoyishibai));
			}
		}

	};

	/**
	 * Order of checks matters: retCode "0" with errCode "2" must be tested before plain "0", or it
	 * would be taken as a finished purchase instead of being handed to callBackListener as a
	 * type-1 message. "7001" and "-3000" send a type-3 payment message, "-10" starts auto-login,
	 * "-2000" and "101" mean the draw changed, "-4000" opens the ID page, and anything else shows
	 * the server message.
	 */
	public void handleResultSucess(BettingResponse response) {
		if (response != null && response.retCode != null) {
			if ("0".equals(response.retCode) && "2".equals(response.errCode)) {
				CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
				message.info = response.toJson();
				message.type = 1;
				callBackListener.callBack(message);
			} else if (response.retCode.equals("0")) {// 下单成功
				onBettingSuccess();
				com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotteryCode, "1", response, "DigitalBuyBase_BuySuccess");
			} else if (response.retCode.equals("7001")
					|| response.retCode.equals("-3000")) { // 需要支付
				// An empty string here means the JSON could not be built, so no payment message is
				// sent.
				String info = buildBettingJson("1", response);
				if (TextUtils.isEmpty(info)) {
					Tools.showToast(context, "deficiency params error");
				} else {
					final CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
					message.info = info;
					message.type = 3;
					callBackListener.callBack(message);
				}
			} else if (response.retCode.equals("-1000")) {
				Utils.showTipsDialog(context, response.msg);
			} else if (response.retCode.equals("-10")) {
				appAutoLogin.autoLogin(context, LOGIN_RESULT);
			} else if (response.retCode.equals("-2000")
					|| response.retCode.equals("101")) {
				handlePeroidUpdate(response);
			} else if (response.retCode.equals("-4000")) {
				CPJCFactory.getInstance().JumpToForResult(context,
						"DigitalBuyBase_PerfectIdCard", "",
						LOGIN_RESULT);
			} else {
				Tools.showToast(context, response.msg);
			}
		}
	}

	/**
	 * Packs the payment request sent as the type-3 message: the order type, the raw response, the
	 * coupon amount and the lottery code, with buyType fixed to "1". It returns "" if any put
	 * fails.
	 */
	private String buildBettingJson(String type, BettingResponse response) {
		String result = "";

		JSONObject object = new JSONObject();
		try {
			object.put("type", type);
			object.put("bettingResponse", response.toJson());
			object.put("couponMoney", couponMoney);
			object.put("lotteryCode", lotteryCode);
			object.put("buyType", "1");
			result = object.toString();
		} catch (Exception e) {

		}

		return result;
	}
	
	/**
	 * 期数发生变化时清空期数缓存并提示
	 * @param response
	 */
	protected void handlePeroidUpdate(BettingResponse response) {
		if (response == null) {
			return;
		}
		
		// 清空期数缓存
		DigitalBuyBaseUtil.clearCacheOfPeroid(context, lotteryCode);
		mmDigitBuyPageBean.setQihaoid("");
		mmDigitBuyPageBean.setQihao("");
		
		final String msg = response.msg;
		SelfDefineDialog dialog = new SelfDefineDialog(context);
		// Confirming resubmits with a fresh key; cancel leaves the cleared draw in place and does
		// nothing else.
		dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
			@Override
			public void confirmClicker() {
				mKeyValue = Utils.getKeyVal();
				startBuyOfNet("");
			}

			@Override
			public void cancelClicker() {

			}
		});
		dialog.setMessage(msg); // 期数信息
	}

	/**
	 * 清空数据确认弹窗
	 */
	public void initCleanDataDialog() {
		final SelfDefineDialog dialog = new SelfDefineDialog(context);
		dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

			@Override
			public void confirmClicker() {
				// onCleanData runs before the dialog closes; cancel only closes it.
				onCleanData();
				dialog.dismiss();
			}

			@Override
			public void cancelClicker() {
				dialog.dismiss();
			}
		});

		dialog.setMessage(getStringFromRes(R.string.lty_choose_clean_btn));
		dialog.setTitle(getStringFromRes(R.string.lty_info_prompt));
		dialog.setPositiveTitle(getStringFromRes(R.string.lty_queding));
	}

	/**
	 * 返回键拦截
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are only tracked; super still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StatService.trackCustomEvent(context, "buy_back", lotteryCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 投注事件统计
	 */
	public void statBetEvent() {
		StatService.trackCustomEvent(context, "buy_bet", lotteryCode);
	}

	/**
	 * 检测用户是否选择同意彩票用户购买协议
	 */
	public Boolean CheckUserAgree() {
		// Returns false and shows a toast when the agreement box is unchecked; userAgreeView must
		// already be set up by the subclass.
		if (!userAgreeView.cbUserAgree.isChecked()) {
			Tools.showToast(
					context,
					"请阅读并同意" + getStringFromRes(R.string.lty_user_buy_agreement)
							+ "方可投注");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any started page returning 1020 retries the
		// purchase, and 1021 first takes the chosen coupon id and amount from the result data.
		switch (resultCode) {
		case 1020:
			startBuyOfNet("");
			break;
		case 1021:
			couponId = data.getStringExtra("CouponId");
			couponMoney = data.getStringExtra("CouponMoney");
			startBuyOfNet("");
			break;
		default:
			break;
		}

	}

	/**
	 * 需要在子类中实现的方法，用于将数据保存到bundle以防止activity重启
	 * @return
	 */
	protected String getBuyDataToLocal()
	{
		String result = "";
		return result;
	}
	
	protected String getBuyDataPlayTypeToLocal()
	{
		String result = "";
		return result;
	}
	
	protected void parseBuyDataFromLocal(String buyDataString)
	{
		
	}
	
	/**
	 * Both readers return "" when no value is stored; nothing in this class writes these keys.
	 */
	protected String readSelectedDatafromLocal()
	{
		String buyData = "";
		sharedPrefs = getSharedPreferences(digitalDataSpName, Context.MODE_PRIVATE);
		if(sharedPrefs != null)
		{
			buyData = sharedPrefs.getString(Key_Select_Data, "");
		}
		return buyData;
	}
	
	protected String readSelectedPlayTypefromLocal()
	{
		String playTypeStr = "";
		sharedPrefs = getSharedPreferences(digitalDataSpName, Context.MODE_PRIVATE);
		if(sharedPrefs != null)
		{
			playTypeStr = sharedPrefs.getString(Key_Select_PlayType, "");
		}
		return playTypeStr;
	}
	
	protected abstract void startBuyOfNet(String payType);
	protected abstract void restoreData(Bundle savedInstanceState);
	protected abstract void setLotteryCode();
	protected abstract void onCleanData();
	protected abstract void onRandomShake();
	protected abstract void onBettingSuccess();
	
	/*
	 * 跳转到选号界面并关闭当前界面
	 */
	protected void forwardToChooseView(String pagePath){
		// The target is launched without history and this screen is finished, so Back from it does
		// not return here.
		CPJCFactory.getInstance().JumpToWithLaunchMode(context, pagePath, "", Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.finish();
	}
	
	/**
	 * Both overloads pass lottery id and picked codes as JSON in a DigitChoosePageBean; the second
	 * also carries the play type.
	 */
	public void forwardToChooseViewNew(String pagePath, String info,
			String lotteryCode) {
		DigitChoosePageBean mDigitChoosePageBean = new DigitChoosePageBean();
		mDigitChoosePageBean.setLotteryId(lotteryCode);
		mDigitChoosePageBean.setCodes(info);
		CPJCFactory.getInstance().JumpToWithLaunchMode(context, pagePath,
				mDigitChoosePageBean.toJson(), Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.finish();
	}
	
	public void forwardToChooseViewNew(String pagePath, String info,
			String lotteryCode, String playType) {
		DigitChoosePageBean mDigitChoosePageBean = new DigitChoosePageBean();
		mDigitChoosePageBean.setLotteryId(lotteryCode);
		mDigitChoosePageBean.setCodes(info);
		mDigitChoosePageBean.setPlayId(playType);
		CPJCFactory.getInstance().JumpToWithLaunchMode(context, pagePath,
				mDigitChoosePageBean.toJson(), Intent.FLAG_ACTIVITY_NO_HISTORY);
		context.finish();
	}

	/**
	 * Coupon routing. If checkCoupon passes, a single draw opens the coupon dialog, while a chase
	 * shows a dialog whose confirm drops the coupon and buys. If it fails, a single draw with
	 * coupons available fetches them, and every other case clears the coupon and buys at once.
	 */
	public void startCouponBuy() {
		if (couponBet.checkCoupon()) {
			if (chaseValue == 1) {
				couponBet.bindCouponBetDlg(couponDialogClicker, totalPay);
			} else {
				SelfDefineDialog dialog1 = new SelfDefineDialog(context);
				dialog1.bindLayout(context,
						new SelfDefineDialog.ClickerListener() {

							@Override
							public void confirmClicker() {
								clearCouponInfo();// 清除卡券信息
								startBuyOfNet(""); // 不使用卡券
							}

							@Override
							public void cancelClicker() {

							}
						});
				dialog1.setMessage(getString(R.string.dialog_coupon_zhuijia));
				dialog1.setPositiveTitle(getString(R.string.dialog_use_coupon));
				dialog1.setCancelText(getString(R.string.lty_zhuijia_zhongjiang_stop));
			}
		} else {
			if (chaseValue == 1) {
				if (couponBet.checkCouponCounts()) {
					couponBet.getCoupon(couponDialogClicker, totalPay, "1");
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

	/**
	 * Null coupon fields are what startBuyOfNet receives when no coupon is used.
	 */
	protected void clearCouponInfo() {
		couponId = null;
		couponMoney = null;
	}

	/**
	 * Each exit except cancelLeastMoneyClicker ends in startBuyOfNet, either with the chosen
	 * coupon or with it cleared; "more coupons" instead opens the list, whose 1021 result resumes
	 * the purchase in onActivityResult.
	 */
	protected CouponBet.CouponDialogClicker couponDialogClicker = new CouponBet.CouponDialogClicker() {
		@Override
		public void confirmClicker(String couId, String couMoney) {
			couponId = couId;
			couponMoney = couMoney;
			startBuyOfNet(""); // 使用卡券
		}

		@Override
		public void cancelClicker() {
			clearCouponInfo();// 清除卡券信息
			startBuyOfNet(""); // 不使用卡券
		}

		@Override
		public void moreCouponClicker() {
			moreCoupon("");// 更多卡券，返回后使用卡券
		}

		@Override
		public void cancelLeastMoneyClicker() {

		}

		@Override
		public void confirmLeastMoneyClicker() {
			clearCouponInfo();// 清除卡券信息
			startBuyOfNet(""); // 不使用卡券
		}
	};

	/**
	 * The type and total amount go to the coupon list page as JSON, started for a result with
	 * request code 0.
	 */
	protected void moreCoupon(String couponBetType) {
		JSONObject object = new JSONObject();
		String info = "";
		try {
			object.put("CouponBetType", couponBetType);
			object.put("CouponBetMoney", String.valueOf(totalPay));
			info = object.toString();
		} catch (Exception e) {

		}
		CPJCFactory.getInstance().JumpToForResult(context,
				"DigitalBuyBase_MoreCouponBet", info, 0);
	}

	/**
	 * 获取数据之后更新ui
	 */
	protected void updateCommonUiAfterGetData(String currentLotteryId) {
		// Restores chase draws, multiple and stop amount only when the bean belongs to the lottery
		// shown, compared ignoring case.
		String dataLotteryId = mmDigitBuyPageBean.getLotteryId();
		if (TextUtils.isEmpty(dataLotteryId)
				|| !dataLotteryId.equalsIgnoreCase(currentLotteryId)) {
			return;
		}

		String qishu = mmDigitBuyPageBean.getQishu();
		String beishu = mmDigitBuyPageBean.getBeishu();
		String zjStopChase = mmDigitBuyPageBean.getZjStopChase();

		// Empty or non-positive values become "1", so a bean with qishu "0" shows 1 draw. A
		// non-numeric value makes Integer.valueOf throw NumberFormatException.
		if (TextUtils.isEmpty(qishu) || Integer.valueOf(qishu) <= 0) {
			qishu = "1";
		}
		chaseView.etSupaddLoty.setText(qishu);
		chaseView.etSupaddLoty.setSelection(chaseView.etSupaddLoty.getText()
				.length());

		if (TextUtils.isEmpty(beishu) || Integer.valueOf(beishu) <= 0) {
			beishu = "1";
		}
		multipleView.etMutiLoty.setText(beishu);

		// 更新中奖停追
		if (Integer.valueOf(qishu) > 1 && (!TextUtils.isEmpty(zjStopChase))
				&& (!zjStopChase.equals("0"))
				&& Integer.valueOf(zjStopChase) > 0) {
			cbStopZj.setChecked(true);
			etStopChase.setEnabled(true);
			etStopChase.setText(zjStopChase);
			isZhongjiangStop = "3";
		}
	}
	
	/**
	 * Initialized where it is declared, so onCreate can read its track number even when no page
	 * info was passed.
	 */
	public DigitBuyPageBean mmDigitBuyPageBean = new DigitBuyPageBean();
	
	/*
	 * 摇一摇监听
	 */
	private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {
		@Override
		public void onShake() {
			// Shakes are ignored while an order is in flight; otherwise the phone vibrates and the
			// subclass makes a random pick.
			if (!isBuying) {
				sensorTools.onVibrator(context);
				onRandomShake();//摇一摇之后需要实现的方法
			}
		}
	};

	/**
	 * Static class holding the activity given to its constructor, so it reads and sets the
	 * activity's fields directly. Message types: 0 stores the returned listener, 1 resubmits with
	 * the payType from the JSON info, 2 frees the buy lock, 3 blocks further bets, and 4 carries a
	 * betting result.
	 */
	public static class DigitCallback implements CPJCFactory.CallBackListener
	{
		public DigitCallback( DigitalBuyBaseActivity activity )
		{
			this.activity = activity;
		}
	
		final DigitalBuyBaseActivity activity;
	
		@Override
		public void callBack( CPJCFactory.CallMessage message )
		{
			if( message != null )
			{
				switch ( message.type )
				{
				case 0: // 获取回调
					activity.callBackListener = message.callBackListener;
					break;
				case 2:
					activity.isBuying = false;
					break;
				case 1: // 支付
					try
					{
						// An info string that is not JSON, or that lacks payType, sends nothing:
						// the first is swallowed by the catch and the second shows a toast.
						JSONObject infoJson = new JSONObject( message.info );
						String payType = infoJson.optString( "payType" );
						if( TextUtils.isEmpty( payType ) )
						{
							Tools.showToast( activity.context, "payType error" );
						}
						else
						{
							activity.startBuyOfNet( payType );
						}
					}
					catch ( Exception e )
					{
					
					}
					break;
				case 3: // 请求出错
					activity.hasBetError = true;
					break;
				case 4: // 投注结果
					BettingResponse response = BettingResponse
							.toObject( message.info );
					if( response != null && response.retCode != null )
					{
						// Success here means retCode "0" with errCode "0", "3" or "4"; any other
						// result shows the server message.
						if( "0".equals( response.retCode )
								&& ( response.errCode.equals( "0" ) || response.errCode.equals( "3" ) || response.errCode.equals( "4" ) ) )
						{
							activity.onBettingSuccess();
							com.tencent.QQLottery.util.Tools.goToBuySuccess( activity.context,
									activity.lotteryCode, "1",
									response, "DigitalBuyBase_BuySuccess" );
						}
						else
						{
							Tools.showToast( activity.context, response.msg );
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
