/*
 * Holds one underfunded purchase across several asynchronous steps. A dialog click records
 * payChannel and then calls the subclass's getprepayId. toPay later records payNo from the
 * returned RechargeBean and picks a payment path. Both payment paths end in queryBetResult, which
 * looks up the betting result by that payNo, so toPay must run before a success signal arrives or
 * the query uses an empty payNo. Results return through betResultHandler to three overridable
 * hooks, which do nothing by default.
 */
package com.tencent.QQLottery.business.deficiencypay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.model.AppConfigData;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.RechargeBean;
import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.view.DeficiencyPayDlg;
import com.tencent.cdk.AppConfig;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;

/**
 * 钱不够支付：弹出支付方式框，选定渠道后由子类向下单页要预支付单(getprepayId)，下单页带回支付参数后
 * 用微信或财付通支付差额(toPay)，支付成功后按支付单号查投注结果并回调(betResultCallBack)。
 * 微信的支付结果由 WXPayEntryActivity 以 aType 为 action 的本地广播送回(getReceiver)。
 */
public abstract class DeficiencyPay implements DeficiencyPayUtils.RechargeSucessListener {

	protected Context context;
	/** 支付结果广播的 action，也是微信支付的 extData */
	protected String aType;
	protected String lotyType = "";
	protected String buyType = "";
	/** 支付框里选定的支付渠道 */
	String payChannel = "";
	/** 当前订单的支付单号 */
	String payNo = "";
	private DeficiencyPayUtils payUtils;

	public DeficiencyPay(Context context, String aType) {
		this.context = context;
		this.aType = aType;
		// DeficiencyPayUtils is given this object as its listener, which is how
		// tenpayRechargeSucess gets called.
		this.payUtils = new DeficiencyPayUtils(context, this);
	}

	/** 请求预支付单，paytype 为支付渠道 */
	public abstract void getprepayId(String paytype);

	/** 投注结果查询已返回 */
	public void handleBuyOrderOfNet() {
	}

	/** 投注结果查询失败 */
	public void handleBuyOrderOfNetError() {
	}

	/** 投注结果 */
	public void betResultCallBack(BettingResponse result) {
	}

	public void setLotyType(String lotyType) {
		this.lotyType = lotyType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public BroadcastReceiver getReceiver() {
		return receiver;
	}

	/** 余额不足：订单金额、余额和还需支付的金额，选支付渠道补差额 */
	public void showDeficiencyPayDlg(BettingResponse response, String couponMoney) {
		if (response != null) {
			showPayDlg(response.order_money, couponMoney, response.account, response.recharge_money);
		}
	}

	/**
	 * 按服务器开关切换：彩种在 funcControll 的 support_diffpay(支持拆单支付的彩种，逗号分隔)里时同
	 * showDeficiencyPayDlg，否则提示去充值页(actionTag + "MyRecharge")，带上还需支付的钱(取整)
	 */
	public void showPayDlgBySwitch(BettingResponse response, String orderMoney, String couponMoney,
			String actionTag) {
		if (response == null) {
			return;
		}
		// Commas on both sides make the match cover whole entries only. With "ssq,dlt" the text is
		// ",ssq,dlt,", so lotyType "ss" looks for ",ss," and misses, while "SSQ" matches because
		// both sides are lower-cased.
		String supported = "," + AppConfigUtil.getConfigValue(context, AppConfigData.AllSupportDeficiencyPayKey) + ",";
		if (!TextUtils.isEmpty(lotyType) && supported.toLowerCase().contains("," + lotyType.toLowerCase() + ",")) {
			// This branch shows the caller's orderMoney, whereas showDeficiencyPayDlg shows
			// response.order_money.
			showPayDlg(orderMoney, couponMoney, response.account, response.recharge_money);
		} else {
			// recharge_money, the shortfall, is used when present; otherwise the full order amount
			// is used.
			String needPay = TextUtils.isEmpty(response.recharge_money) ? orderMoney : response.recharge_money;
			int money = 0;
			try {
				// Rounds up to whole units, so "12.30" gives 13. A null or unparsable value throws
				// and leaves money at 0.
				money = (int) Math.ceil(Double.parseDouble(needPay));
			} catch (Exception e) {
			}
			Utils.showWapPayDialog(context, money, actionTag);
		}
	}

	private void showPayDlg(String orderMoney, String couponMoney, String balance, String needPay) {
		DeficiencyPayDlg dlg = new DeficiencyPayDlg(context);
		dlg.bindLayout(orderMoney, couponMoney, balance, needPay);
		dlg.setClickListener(new DeficiencyPayDlg.GetPayOrder() {
			@Override
			public void getWeixinPayOrder() {
				// The channel is kept so toPay can fall back to it when the server names no
				// payment method.
				payChannel = AppConfig.PAY_CHANNEL_WX;
				getprepayId(payChannel);
			}

			@Override
			public void getTenpayOrder() {
				payChannel = AppConfig.PAY_CHANNEL_CFT;
				getprepayId(payChannel);
			}
		});
	}

	/** 用下单页带回的支付参数支付：服务器给出的支付方式优先，没有时按选定的渠道 */
	public void toPay(BettingResponse response) {
		RechargeBean bean = response.rechargeBean;
		// Without a RechargeBean nothing is paid and payNo keeps its previous value.
		if (bean == null) {
			return;
		}
		payNo = bean.payNo;
		// A non-empty paymentMethod wins: only a case-insensitive match with ORIGINAL_PAY_CFT
		// selects goToTenpay, and anything else goes to gotoWeiXinPay. When paymentMethod is
		// empty, the dialog's channel decides, and an unset channel ("") also goes to
		// gotoWeiXinPay.
		boolean cft = TextUtils.isEmpty(bean.paymentMethod) ? AppConfig.PAY_CHANNEL_CFT.equals(payChannel)
				: BConstants.ORIGINAL_PAY_CFT.equalsIgnoreCase(bean.paymentMethod);
		if (cft) {
			payUtils.goToTenpay(bean.token_id, bean.bargainor_id);
		} else {
			payUtils.gotoWeiXinPay(bean, aType);
		}
	}

	/** 财付通支付成功 */
	@Override
	public void tenpayRechargeSucess() {
		queryBetResult();
	}

	void queryBetResult() {
		BuyAccessor.getBettingContent(context, betResultHandler, new NetHandlerWhat(), payNo);
	}

	/** 微信支付结果：retCode "0" 为支付成功 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			// Any other or missing retCode is ignored, so no result query runs for it.
			if ("0".equals(intent.getStringExtra("retCode"))) {
				queryBetResult();
			}
		}
	};

	private NetHandler betResultHandler = new NetHandler() {
		@Override
		protected void handleResultOfNet() {
			handleBuyOrderOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			handleBuyOrderOfNetError();
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// msg.obj is cast without a check, so the request must deliver a BettingResponse.
			betResultCallBack((BettingResponse) msg.obj);
		}
	};
}
