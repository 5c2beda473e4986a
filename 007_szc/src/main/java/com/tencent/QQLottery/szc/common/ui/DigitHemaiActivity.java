/*
 * Turns a number-lottery bet, passed in the intent as JSON, into a group order. The user sets a
 * timesCount share with an optional minimum rate, an optional guaranteeCount of at least 20% of
 * the units, a plan type, a title and a message. Text watchers clamp each edit box and post the
 * value to calcHandler, which recomputes the percentage labels, the guarantee range and, through
 * refreshAmounts, the bottom-bar total. submitOrder applies the nickname and guarantee rules
 * before sending through BuyAccessorSZC, and handleResultSucess routes server codes to success,
 * payment, login or retry. Payment runs through CPJCFactory, whose listener arrives via
 * DigitHmCallback type 0 after createLink.
 */
package com.tencent.QQLottery.szc.common.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.util.BuyAccessorSZC;
import com.tencent.QQLottery.szc.common.view.HemaiBottomView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数字彩合买页面
 */
public class DigitHemaiActivity extends BaseActivity {

	/**
	 * Request code for the login page; onActivityResult resubmits the order when this request
	 * returns RESULT_OK. codeOne has the same value 1.
	 */
	protected static final int LOGIN_RESULT = 1;

	// 界面控件
	private View rootView;
	int payTotal; // 投注总额
	/**
	 * Sum of timesCount and guaranteeCount as computed in refreshAmounts; payTotal is this times
	 * unitPrice.
	 */
	private int ticketTotal = 0; // 总注数=追号注数+保底注数
	// 界面公共对象
	private HemaiBottomView bottomView;
	BalanceView balanceView;
	private TopBar topBar;
	private TextView totalMoneyView;// 投注金额
	EditText guaranteeEdit;// 保底注数编辑框
	ImageView timesToggle; // 追号注数开关控件
	ImageView guaranteeToggle; // 保底注数开关控件
	TextView optionButton1;
	TextView optionButton3;
	TextView optionButton4;
	TextView optionButton5;
	TextView optionButton6;
	TextView optionButton7;
	TextView optionButton8;
	TextView optionButton9;
	TextView optionButton10;
	TextView optionButtonPt;
	TextView timesPercentView; // 追号注数占百分比
	TextView guaranteePercentView;// 保底注数所占百分比

	EditText timesEdit; // 追号注数编辑框

	// 方案类型按键
	TextView typeButton1;
	TextView typeButton2;
	TextView typeButton3;
	LinearLayout timesOptionsLayout;// 追号注数设置布局
	LinearLayout guaranteeLayout;// 保底注数设置布局，保底开关View下面的布局

	// 计算追号注数百分比，最小追号注数等非UI数据
	private int unitPrice = 1;// 单注,默认1元
	/**
	 * Bet amount from the page info; with unitPrice 1 it equals totalUnits.
	 */
	private int totalSum = 0; // 总额
	private String qihaoId,qihaoNo;// 期号ID
	String lotteryId;// 彩种Id
	private String codes;// 投注号码
	private int ticketCount;// 注数
	private int multiple;// 倍数
	private String chaseFlag = "0";// 追加标志
	String planType = "3";// 方案类型
	private String planHint = "";// 方案名称
	private String planMessage = "";// 方案宣言
	private String lotyId;// 彩种代码
	private String playId;// 玩法代码
	private String species = "";// 彩种名称
	private String guaranteeFlag = "0";// 保底标志 0:不保底(默认) 1:保底
	/**
	 * Recomputed whenever the times count or the guarantee toggle changes: the minimum is 20% of
	 * totalUnits rounded up, the maximum is totalUnits minus timesCount, and the minimum is
	 * lowered to the maximum when it would exceed it.
	 */
	int minGuarantee, maxGuarantee;// 最小保底注数、最大保底注数

	// 其他数据
	String keyVal = "";
	/**
	 * Upper bound for timesEdit, always set to totalUnits; it is also the denominator of both
	 * percentage labels.
	 */
	int maxTimes;// 最大追号注数
	int minTimes = 1;// 最小追号注数
	int totalUnits = 0;// 总注数=总额/单注
	/**
	 * Key into rateMap and rateCodeMap; reset to rate_0 whenever the times toggle is off, so the
	 * order then carries rate code "0".
	 */
	String selectedRateKey = "";// 追号比率key
	/**
	 * Fraction of totalUnits that timesCount must reach while the times toggle is on, e.g. rate_5
	 * maps to 0.05.
	 */
	HashMap<String, Double> rateMap = new HashMap<String, Double>();// 追号比率Map
	/**
	 * Code sent with the order for each rate key, "0" through "10".
	 */
	private HashMap<String, String> rateCodeMap = new HashMap<String, String>();// 追号比率对应上送的比率码
	Boolean timesSelected = false; // 追号注数默认选择状态
	Boolean guaranteeSelected = false; // 保底注数默认选择状态
	/**
	 * Last parsed value of timesEdit; refreshAmounts keeps the previous value when the box is
	 * empty.
	 */
	int timesCount = 0;// 追号注数
	/**
	 * Zero whenever the guarantee toggle is off or its box is empty.
	 */
	int guaranteeCount = 0;// 保底注数
	ArrayList<TextView> optionViews = new ArrayList<TextView>();
	ArrayList<TextView> typeViews = new ArrayList<TextView>();

	private final int codeOne = 1;
	private final int codeTwo = 2;
	/**
	 * Set by DigitHmCallback type 3; once true, submitOrder shows an error toast instead of
	 * sending.
	 */
	protected boolean hasBetError; // 标识投注过程是否出错
	/**
	 * Points at calcHandler; both text watchers post their parsed counts here rather than writing
	 * the fields directly.
	 */
	Handler uiHandler;
	protected ProgressDialog waittingDialog;
	/**
	 * Listener handed back by DigitHmCallback type 0; used to start payment (message types 1 and
	 * 3) and to send type 2 when the screen is destroyed.
	 */
	CPJCFactory.CallBackListener payCallback;
	private CPJCFactory.CallBackListener callBackListener;
	AppLogin appLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request key sent with the order; it is regenerated only before the retry that follows a
		// -2000 or 101 response.
		keyVal = Utils.getKeyVal();
		rootView = inflateViewFromRes(R.layout.digit_hemai);
		that.setContentView(rootView);
		uiHandler = calcHandler;
		// Page data arrives as a JSON string in the "param_page_info" extra; if parsing yields
		// null, every bet field keeps its default.
		DigitHemaiPageBean pageInfo = DigitHemaiPageBean.toObject(getIntent()
				.getStringExtra("param_page_info"));

		if (pageInfo != null) {
			totalSum = pageInfo.getSum();
			qihaoId = pageInfo.getQihaoid();
			qihaoNo = pageInfo.getQihaoNo();
			lotteryId = pageInfo.getLotteryId();
			ticketCount = pageInfo.getZhushu();
			multiple = pageInfo.getBeishu();
			codes = pageInfo.getCodes();
			chaseFlag = pageInfo.getZhuijia();
			lotyId = pageInfo.getLoty_id();
			playId = pageInfo.getPlay_id();
			species = pageInfo.getSpecies();
		}
		// With unitPrice 1, a sum of 100 gives 100 units.
		totalUnits = totalSum / unitPrice;

		// A missing required bet field shows a toast and finishes the screen.
		if (TextUtils.isEmpty(lotteryId) || TextUtils.isEmpty(codes)
				|| TextUtils.isEmpty(chaseFlag) || TextUtils.isEmpty(lotyId)
				|| TextUtils.isEmpty(playId)) {
			Toast.makeText(context,
					getStringFromRes(R.string.hemai_param_error),
					Toast.LENGTH_SHORT).show();
			context.finish();
		}
		// Starts on the rate_0 key, matching the times toggle being off.
		selectedRateKey = getStringFromRes(R.string.rate_0);

		// 初始化UI
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.topbar);
		topBar.setType(1);

		totalMoneyView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_touzhu_money);

		// 初始化追号百分比和比率Map
		rateMap.put(getStringFromRes(R.string.rate_0), 0.00);
		// Together with the rate_0 entry, rate keys map to fractions 0.00 to 0.10, which
		// ceilMultiply applies to totalUnits in refreshTimesRange.
		rateMap.put(getStringFromRes(R.string.rate_1), 0.01);
		rateMap.put(getStringFromRes(R.string.rate_2), 0.02);
		rateMap.put(getStringFromRes(R.string.rate_3), 0.03);
		rateMap.put(getStringFromRes(R.string.rate_4), 0.04);
		rateMap.put(getStringFromRes(R.string.rate_5), 0.05);
		rateMap.put(getStringFromRes(R.string.rate_6), 0.06);
		rateMap.put(getStringFromRes(R.string.rate_7), 0.07);
		rateMap.put(getStringFromRes(R.string.rate_8), 0.08);
		rateMap.put(getStringFromRes(R.string.rate_9), 0.09);
		rateMap.put(getStringFromRes(R.string.rate_10), 0.10);

		// Parallel table giving the code sent in the order for each rate key.
		rateCodeMap.put(getStringFromRes(R.string.rate_0), "0");
		rateCodeMap.put(getStringFromRes(R.string.rate_1), "1");
		rateCodeMap.put(getStringFromRes(R.string.rate_2), "2");
		rateCodeMap.put(getStringFromRes(R.string.rate_3), "3");
		rateCodeMap.put(getStringFromRes(R.string.rate_4), "4");
		rateCodeMap.put(getStringFromRes(R.string.rate_5), "5");
		rateCodeMap.put(getStringFromRes(R.string.rate_6), "6");
		rateCodeMap.put(getStringFromRes(R.string.rate_7), "7");
		rateCodeMap.put(getStringFromRes(R.string.rate_8), "8");
		rateCodeMap.put(getStringFromRes(R.string.rate_9), "9");
		rateCodeMap.put(getStringFromRes(R.string.rate_10), "10");

		String pageTitle = getStringFromRes(R.string.hemai_title) + "-"
				+ species;
		topBar.setTitle(pageTitle);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Formats the sum with the default locale's digit grouping before appending the currency
        // unit.
        builder.append(DecimalFormat.getNumberInstance().format(totalSum));
        builder.append("元");
		totalMoneyView.setText(builder);

		// 保底注数UI
		minGuarantee = ceilMultiply(totalUnits, 0.2);
		totalUnits = totalSum / unitPrice;
		minTimes = ceilMultiply(totalUnits, rateMap.get(selectedRateKey));
		maxTimes = totalUnits;

		// Until a rate is chosen, the lower bound for timesEdit is 1.
		minTimes = 1;

		// 追号注数UI
		timesToggle = (ImageView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_touzhu_zhuihao_toggle);
		timesToggle.setOnClickListener(clickListener);
		timesOptionsLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.zhuihao_options_layout);
		timesEdit = (EditText) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.zhuihao_ncount_edit);
		timesEdit.setOnFocusChangeListener(timesFocusListener);
		// The watcher is attached before the setText below, so the initial value already posts
		// message 1 and fills the percentage label once onCreate returns.
		timesEdit.addTextChangedListener(timesWatcher);

		timesEdit.setHintTextColor(getColorFromRes(R.color.edit_hint));
		// Pre-fills 5% of the units rounded up, e.g. 100 units gives "5".
		timesEdit.setText(String.valueOf(ceilMultiply(totalUnits,
				rateMap.get("5%"))));
		bindOptionViews();
		timesPercentView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.zhuihao_percent_text);

		guaranteeLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.guarantee_count_layout);

		guaranteeToggle = (ImageView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_touzhu_baodi_toggle);
		guaranteeToggle.setOnClickListener(clickListener);
		guaranteeEdit = (EditText) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.baodi_count_edit);
		guaranteeEdit.addTextChangedListener(guaranteeWatcher);
		guaranteeEdit.setOnFocusChangeListener(guaranteeFocusListener);
		guaranteeEdit.setHintTextColor(getColorFromRes(R.color.edit_hint));
		guaranteePercentView = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.baodi_percent_text);

		typeButton1 = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_type_button1);
		typeButton3 = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_type_button3);
		typeButton2 = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.hemai_type_button2);
		typeButton1.setOnClickListener(clickListener);
		typeButton3.setOnClickListener(clickListener);
		typeButton2.setOnClickListener(clickListener);
		typeViews.add(typeButton1);
		typeViews.add(typeButton3);
		typeViews.add(typeButton2);
		// Plan type 3 is preselected, matching the planType field default.
		highlightSelected(typeButton3, typeViews);

		planTitleEdit = (EditText) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.plan_title_edit);
		String title = "在Android客户端发起" + species + "方案";
		planTitleEdit.setHint(title);
		planMessageEdit = (EditText) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.plan_content_edit);
		planTitleEdit.setHintTextColor(getColorFromRes(R.color.edit_hint));
		planMessageEdit.setHintTextColor(getColorFromRes(R.color.edit_hint));
		// The hint becomes the default plan title, used when the title box is left empty.
		planHint = (String) planTitleEdit.getHint();
		planMessage = getStringFromRes(R.string.hemai_plan_message);

		bottomView = (HemaiBottomView) findViewById(R.id.botton);
		bottomView.btnConfirm.setOnClickListener(clickListener);
		// 初始化用户余额显示条

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.user_money_balance_view);
		// The login helper reports through loginListener, which resubmits the order on success.
		appLogin = new AppLogin(context, false);
		appLogin.SetloginListener(loginListener);

		// createLink registers callBackListener; the payment side answers with type 0 carrying
		// payCallback.
		callBackListener = new DigitHmCallback();
		JSONObject jo = new JSONObject();
		try {
			jo.put("actionType", "from_digital_hm");
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().callMethod("createLink",
				context, jo.toString(), callBackListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Type 2 tells the payment listener that this screen is gone; it relies on payCallback
		// having arrived through DigitHmCallback.
		CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
		message.type = 2;
		payCallback.callBack(message);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance bar is rebound on every resume but kept hidden.
		balanceView.bindLinearLayout();
		balanceView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK resubmits only for the login (1) and nickname (1024) requests, while result
		// codes 1001 and 1020 resubmit whatever the request was.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case LOGIN_RESULT:
				submitOrder("");
				break;
			case 1024:
				// 修改昵称返回
				submitOrder("");
				break;
			}
			break;
		case 1001:
			submitOrder("");
			break;
		case 1020:
			submitOrder("");
			break;
		default:
			break;
		}
	}

	/**
	 * payType is "" for a plain submit and the chosen value when payment returns through
	 * DigitHmCallback type 1. Each gate that returns early (WeChat user block, nickname change,
	 * guarantee below minimum) leaves the order unsent until the user acts again.
	 */
	final void submitOrder(String payType) {
		if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
			return;
		}
		// Flag "1" sends the user to change the nickname first; request 1024 returns to
		// onActivityResult, which calls submitOrder again.
		if ("1"
				.equalsIgnoreCase(ShareUserLogin.getUserLoginInfo()
						.getModifyNickNameFlag())) {
			String info = "";
			try {
				JSONObject data = new JSONObject();
				data.put("modify_nick_name_from",
						"hemai");
				info = data.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CPJCFactory.getInstance().JumpToForResult(context,
					"DigitHemai_ModifyNickName", info,
					1024);
			return;
		}
		// 如果选择了保底
		if (this.guaranteeSelected) {
			guaranteeFlag = "1";
			// Example: with 100 units and guaranteeCount 12, the box is reset to "20", focused and
			// the keyboard shown, and nothing is sent.
			if (guaranteeCount < minGuarantee) {
				Tools.showToast(context, "至少保底20%");
				guaranteeEdit.setText("" + minGuarantee);
				guaranteeEdit.setSelection(guaranteeEdit.getText().toString()
						.length());
				guaranteeEdit.requestFocus();
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(guaranteeEdit, 0);
				return;
			}
		} else {
			guaranteeFlag = "0";
		}
		// Empty boxes fall back to the hint title and the default message set in onCreate.
		if (!planTitleEdit.getText().toString().equals("")) {
			planHint = planTitleEdit.getText().toString();
		}
		if (!planMessageEdit.getText().toString().equals("")) {
			planMessage = planMessageEdit.getText().toString();
		}
		// Guarantees rate code "0" is sent when the times toggle is off.
		if (!timesSelected) {
			selectedRateKey = getStringFromRes(R.string.rate_0);
		}
		if (hasBetError) {
			Tools.showToast(context,
					getStringFromRes(R.string.hemai_bet_error));
		} else {
			// lotyId and playId are joined as "lotyId_playId", counts go as strings, and the rate
			// is sent as its code from rateCodeMap.
			BuyAccessorSZC.szcHemaiOrder(context, orderHandler,
					new NetHandlerWhat(), qihaoId, qihaoNo,
					lotteryId, lotyId + "_" + playId, playId,
					codes, keyVal, String.valueOf(multiple),
					String.valueOf(ticketCount), String.valueOf(timesCount),
					chaseFlag, String.valueOf(totalUnits), guaranteeFlag,
					String.valueOf(guaranteeCount), planType,
					rateCodeMap.get(selectedRateKey), planHint, planMessage,
					payType);
			// Creates a new waiting dialog only when none is showing; orderHandler dismisses it
			// when the request finishes.
			if (waittingDialog == null
					|| (waittingDialog != null && !waittingDialog.isShowing())) {
				waittingDialog = Utils
						.getWaittingDialog(context,
								getStringFromRes(R.string.hemai_logining));
			}
		}
	}

	/**
	 * 处理合买投注请求的响应
	 */
	NetHandler orderHandler = new NetHandler() {
		// A null response object means there is no usable reply, so only a toast is shown.
		protected void handleResultOfNetSucc(android.os.Message msg) {
			BettingResponse response = (BettingResponse) msg.obj;
			if (response == null) {
				Tools.showToast(context,
						getStringFromRes(R.string.hemai_no_reply));
			} else {
				handleResultSucess(response);
			}
		};

		// Runs when the request finishes and closes the waiting dialog opened by submitOrder.
		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
			if (waittingDialog != null && waittingDialog.isShowing()) {
				waittingDialog.dismiss();
			}
		};
	};

	/**
	 * 处理投注结果
	 */
	public void handleResultSucess(BettingResponse response) {
		// The retCode "0" with errCode "2" case must be checked before plain "0", or it would be
		// handled as an immediate success.
		if (response != null && response.retCode != null) {
			if ("0".equals(response.retCode)
					&& "2".equals(response.errCode)) {
				// Hands the response to the payment listener as type 1; its replies come back
				// through callBackListener.
				CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
				message.info = response.toJson();
				message.type = 1;
				message.callBackListener = callBackListener;
				payCallback.callBack(message);
			} else if (response.retCode.equals("0")) { // 投注成功
				// Success clears the stored selections for this lottery, sets result 1 for the
				// caller and opens the success page.
				clearShames();
				context.setResult(1);
				com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotteryId,
						"2", response,
						"DigitHemai_BuySuccess");
			} else if (response.retCode.equals("7001")
					|| response.retCode.equals("-3000")) { // 余额不足
				// An empty string from buildPayInfo means the JSON could not be built, so payment
				// is not started.
				String info = buildPayInfo("1", response);
				if (TextUtils.isEmpty(info)) {
					Tools.showToast(context, "deficiency params error");
				} else {
					CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
					message.info = info;
					message.type = 3;
					message.callBackListener = callBackListener;
					payCallback.callBack(message);
				}
			} else if (response.retCode.equals("-1000")) {
				Utils.showTipsDialog(context, response.msg);
			} else if (response.retCode.equals("-4000")) { // 完善身份信息
				CPJCFactory.getInstance().JumpToForResult(context,
						"DigitHemai_PerfectIdCard", "",
						10);
			} else if (response.retCode.equals("-2000")
					|| response.retCode.equals("101")) {
				// Drops the cached lottery info and the period id, then shows a dialog whose
				// confirm regenerates keyVal and calls submitOrder again.
				clearCacheOfPeroid();
				qihaoId = null;
				String msgString = response.msg;
				SelfDefineDialog selfDefineDialog = new SelfDefineDialog(context);
				SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {

					@Override
					public void confirmClicker() {
						keyVal = Utils.getKeyVal();
						submitOrder("");
					}

					@Override
					public void cancelClicker() {
					}
				};
				selfDefineDialog.bindLayout(context, listener);
				selfDefineDialog.setMessage(msgString);
			} else if (response.retCode.equals("-10")) {
				// Starts automatic login; loginListener resubmits after success.
				appLogin.autoLogin(context, codeOne);
			} else if (response.retCode.equals("wx_no_hemei")) {
				Tools.showToast(context, getStringFromRes(R.string.hemai_wx_not_allowed));
			} else {
				Tools.showToast(context, response.msg);
			}
		}
	}

	/**
	 * Packs payState, the response JSON, the lottery id and buy type "2" into one JSON string; any
	 * exception leaves "", which the caller treats as an error.
	 */
	private String buildPayInfo(String payState, BettingResponse response) {
		JSONObject jo = new JSONObject();
		String str = "";
		try {
			jo.put("type", payState);
			jo.put("bettingResponse", response.toJson());
			jo.put("lotteryCode", lotteryId);
			jo.put("buyType", "2");
			str = jo.toString();
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 投注成功后清空对应彩种的数据集合
	 */
	final void clearShames() {
		// Chooses the AppData selection list by lotteryId; an id that matches none of the branches
		// clears nothing.
		if (lotteryId.equals("ssq")) {
			AppData.SSQ_SHAMES.clear();
		} else if (lotteryId.equals("dlt")) {
			AppData.DLT_SHAMES.clear();
		} else if (lotteryId.equals("fc3d")) {
			AppData.FC3D_SHAMES.clear();
		} else if (lotteryId.equals("qxc")) {
			AppData.QXC_SHAMES.clear();
		} else if (lotteryId.equals("pl3")) {
			AppData.PL3_SHAMES.clear();
		} else if (lotteryId.endsWith("pl5")) {
			AppData.PL5_SHAMES.clear();
		}
	}

	// 绑定比率按键
	private void bindOptionViews() {
		// Collects the ten rate buttons into optionViews and gives each one optionClickListener.
		// Button ids are offset from rate keys: button1 maps to rate_1, button3 to rate_2, through
		// button10 to rate_9, and the pt button to rate_10.
		optionButton1 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button1);
		optionViews.add(optionButton1);
		optionButton3 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button3);
		optionViews.add(optionButton3);
		optionButton4 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button4);
		optionViews.add(optionButton4);
		optionButton5 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button5);
		optionViews.add(optionButton5);
		optionButton6 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button6);
		optionViews.add(optionButton6);
		optionButton7 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button7);
		optionViews.add(optionButton7);
		optionButton8 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button8);
		optionViews.add(optionButton8);
		optionButton9 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button9);
		optionViews.add(optionButton9);
		optionButton10 = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_button10);
		optionViews.add(optionButton10);
		optionButtonPt = (TextView) timesOptionsLayout
				.findViewById(R.id.hemai_option_pt);
		optionViews.add(optionButtonPt);
		for (TextView option : optionViews) {
			option.setOnClickListener(optionClickListener);
		}

	}

	// 设置比率选择按键被选中的状态
	private void highlightSelected(TextView selectedView,
			ArrayList<TextView> viewList) {
		// Every view in the list loses its background and takes the normal text color first, so
		// when selectedView is in the list exactly one view stays marked.
		for (TextView option : viewList) {
			if (option.getBackground() != null) {
				option.setBackgroundResource(0);
			}
			option.setTextColor(getColorFromRes(R.color.hemai_option_text));
		}
		selectedView.setBackgroundColor(getColorFromRes(R.color.hemai_option_selected_bg));
		selectedView.setTextColor(Color.WHITE);
	}

	// 用来计算最少值（最小追号注数，最小保底注数）
	private static int ceilMultiply(int multiply, double percent) {
		// Rounds multiply × percent up to a whole count. For 37 × 0.2 = 7.4, truncation gives 7
		// and, because 7.4 > 7, the result is 8; an exact product such as 50 × 0.2 = 10 stays 10.
		int newCount = (int) (multiply * percent);
		if (multiply * percent > newCount) {
			newCount = newCount + 1;
		}
		return newCount;
	}

	// 刷新注数与金额
	final void refreshAmounts() {
		// 取追号注数
		if (!timesEdit.getText().toString().equals("")) {
			// An empty times box keeps the last timesCount, while an empty guarantee box counts as
			// 0.
			timesCount = Integer.valueOf(timesEdit.getText().toString());
		}

		// 取保底注数
		if (!guaranteeEdit.getText().toString().equals("")) {
				guaranteeCount=Integer.valueOf(guaranteeEdit.getText().toString());

		} else {
			guaranteeCount = 0;
		}

		// 自己计算总额
		ticketTotal = (timesCount + guaranteeCount);
		// Example: timesCount 5 and guaranteeCount 20 with unitPrice 1 give payTotal 25, which is
		// pushed with both counts to the bottom bar.
		payTotal = ticketTotal * unitPrice;
		bottomView.setLotyInfo(payTotal, timesCount, guaranteeCount);
	}

	// 显示注数占总注数的百分比，并刷新金额
	private void showPercent(TextView view, int count, int total) {
		// Formats count/total as a two-decimal percentage, e.g. 5 of 100 gives "占5.00%" with the
		// number in red; with a total of 0, floating division yields NaN or Infinity text instead
		// of an exception.
		String percent = String.format("%.2f", (double) count / total * 100.0);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("占" + percent + "%");
		Tools.setSpanColor(builder, percent + "%", getColorFromRes(R.color.text_red));
		view.setText(builder);
		// Totals are refreshed after each label update so the bottom bar matches the counts.
		refreshAmounts();
	}

	// 按当前比率重新计算追号注数范围，并校正输入框
	private void refreshTimesRange() {
		// With 100 units at the 5% rate, minTimes is 5 and maxTimes is 100, so "3" becomes "5" and
		// "120" becomes "100". Each setText also triggers timesWatcher, which posts the new value
		// to calcHandler.
		if (timesSelected) {
			minTimes = ceilMultiply(totalUnits, rateMap.get(selectedRateKey));
		} else {
			minTimes = 1;
		}
		maxTimes = totalUnits;
		if (timesEdit.getText().toString().equals("")) {
			timesEdit.setText(String.valueOf(minTimes));
		} else if (minTimes > Integer.valueOf(timesEdit.getText().toString())) {
			timesEdit.setText(String.valueOf(minTimes));
		} else if (maxTimes < Integer.valueOf(timesEdit.getText().toString())) {
			timesEdit.setText(String.valueOf(maxTimes));
		}
		if (!timesEdit.getText().toString().equals("")) {
			timesCount = Integer.valueOf(timesEdit.getText().toString());
		}
		refreshAmounts();
	}

	// 按保底开关重新计算保底注数范围，并校正输入框
	private void refreshGuaranteeRange() {
		// Clamps the guarantee box against 20% of the units and totalUnits minus timesCount.
		// Example: 100 units with timesCount 90 gives a minimum of 20, capped to the maximum of
		// 10.
		if (guaranteeSelected) {
			minGuarantee = ceilMultiply(totalUnits, 0.20);// 最小保底不能小于注数的20%
		} else {
			minGuarantee = 1;
			guaranteeEdit.setEnabled(false);
		}
		maxGuarantee = totalUnits - timesCount;

		if (minGuarantee > maxGuarantee) {
			minGuarantee = maxGuarantee;
		}

		if (guaranteeSelected) {
			if (guaranteeEdit.getText().toString().equals("")) {
				guaranteeEdit.setText(String.valueOf(minGuarantee));
			} else if (minGuarantee > Integer.valueOf(guaranteeEdit
					.getText().toString())) {
				guaranteeEdit.setText(String.valueOf(minGuarantee));
			} else if (maxGuarantee < Integer.valueOf(guaranteeEdit
					.getText().toString())) {
				guaranteeEdit.setText(String.valueOf(maxGuarantee));
			}
			// Keeps the cursor at the end after a programmatic change while the user is typing.
			if (guaranteeEdit.hasFocus()) {
				guaranteeEdit.setSelection(guaranteeEdit.getText()
						.toString().length());
			}
			guaranteeCount = Integer.valueOf(guaranteeEdit.getText()
					.toString());
		} else {
			guaranteeCount = 0; // 不保底
		}
		refreshAmounts();
	}

	/**
	 * Clamps typed guarantee text in place, then forwards the value to calcHandler as message 2.
	 */
	private TextWatcher guaranteeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
			// Non-numeric or empty text throws here and is swallowed by the catch, leaving the
			// text unchanged.
			int gc=Integer.valueOf(String.valueOf(s.toString()));
			// With no room for a guarantee (maxGuarantee 0), any nonzero entry is reset to "0".
			if(maxGuarantee==0){
				if(gc!=0){
					guaranteeEdit.setText("0");
					guaranteeEdit.setSelection(guaranteeEdit.getText().length());}
			}
			if(maxGuarantee>=Integer.valueOf("1")){
			// Example with maxGuarantee 80: typing 95 resets the box to "80", and typing 0 resets
			// it to minGuarantee. Each setText re-enters this watcher with a value that needs no
			// further change.
			if (gc > maxGuarantee) {
					guaranteeEdit.setText(String.valueOf(maxGuarantee));
					guaranteeEdit.setSelection(guaranteeEdit.getText()
							.length());
			} else if (gc < Integer.valueOf("1")&&gc!=minGuarantee) {
				guaranteeEdit.setText(String.valueOf(minGuarantee));
				guaranteeEdit.setSelection(guaranteeEdit.getText()
						.length());

			}
			}
			} catch (Exception e) {
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// While the toggle is off, 0 is posted whatever the box holds, so clearing the box
			// when the toggle is turned off yields guaranteeCount 0.
			if (guaranteeSelected) { // 如果选择了保底

			String count = guaranteeEdit.getText().toString().trim();
			if (count.length() <= 0) {
				count = String.valueOf(0);
			}

			Message msg = new Message();
			msg.what = 2;
			msg.obj = count;
			uiHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = String.valueOf(0);
			uiHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * Same pattern for the times box, posting message 1; an empty box is posted as "0".
	 */
	private TextWatcher timesWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				// Skips clamping while maxTimes is below 1, which happens when totalUnits is 0.
				if(maxTimes>=Integer.valueOf("1")){
					int zc=Integer.valueOf(s.toString());
					if (zc > Integer.valueOf(maxTimes)) {
					timesEdit.setText(String.valueOf(maxTimes));
					timesEdit.setSelection(timesEdit.getEditableText()
							.length());
					} else if (zc < Integer
							.valueOf("1")
							&&zc!=minTimes) {
					timesEdit.setText(String.valueOf(minTimes));
					timesEdit.setSelection(timesEdit.getEditableText()
							.length());
				}
				}
			} catch (Exception e) {
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			String count = timesEdit.getText().toString().trim();
			if (count.length() <= 0) {
				count = String.valueOf(0);
			}

			Message msg = new Message();
			msg.what = 1;
			msg.obj = count;
			uiHandler.sendMessage(msg);

		}
	};

	/**
	 * On leaving the box with the toggle on, empty or below-minimum text is raised to
	 * minGuarantee; values above the maximum are left to the watcher.
	 */
	private View.OnFocusChangeListener guaranteeFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (guaranteeSelected) { // 如果选择了保底

				if (!hasFocus
						&& guaranteeEdit.getText().toString().equals("")) {
					guaranteeEdit.setText(String.valueOf(minGuarantee));
				} else if (!hasFocus
						&& Integer.valueOf(guaranteeEdit.getText().toString()) < minGuarantee) {
					guaranteeEdit.setText(String.valueOf(minGuarantee));
					guaranteeEdit.setSelection(guaranteeEdit.getText().toString()
							.length());
				}
			}
		}
	};

	/**
	 * On leaving the times box, empty or below-minTimes text is set to minTimes, whatever the
	 * toggle state.
	 */
	private View.OnFocusChangeListener timesFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus && timesEdit.getText().toString().equals("")) {
				timesEdit.setText(String.valueOf(minTimes));
			} else if (!hasFocus
					&& Integer.valueOf(timesEdit.getText().toString()) < minTimes) {

				timesEdit.setText(String.valueOf(minTimes));
				timesEdit.setSelection(timesEdit.getText().toString().length());
			}
		}
	};

	/**
	 * Runs on the main looper after the watcher callback returns. Message 1 updates timesCount and
	 * its percentage, then the guarantee range, whose maximum depends on timesCount; message 2
	 * updates guaranteeCount and its percentage. Both percentages use maxTimes (equal to
	 * totalUnits) as denominator.
	 */
	private Handler calcHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 刷新追号注数相关
				// msg.obj is the trimmed box text, or "0" for an empty box.
				timesCount = Integer.valueOf(msg.obj.toString());
				timesEdit.setSelection(timesEdit.getText().toString().length()); // 将光标定位在输入框最后

				// 刷新百分比
				double timesRatio = (double) timesCount / maxTimes;
				String percentF = String.format("%.2f", timesRatio * 100);
			    SpannableStringBuilder builder = new SpannableStringBuilder();
			    builder.append("占" + percentF + "%");
			    Tools.setSpanColor(builder, percentF + "%", getColorFromRes(R.color.text_red));
				timesPercentView.setText(builder);

				refreshAmounts();

				// 刷新保底注数
				if (guaranteeSelected) {
					minGuarantee = ceilMultiply(totalUnits, 0.20);// 最小保底不能小于注数的20%
				} else {
					minGuarantee = 1;
					guaranteeEdit.setEnabled(false);
				}
				// The guarantee can only fill what timesCount leaves: 100 units with timesCount 30
				// give a maximum of 70.
				maxGuarantee = totalUnits - timesCount;

				if (minGuarantee > maxGuarantee) {
					minGuarantee = maxGuarantee;
				}

				if (guaranteeSelected) {
					if (guaranteeEdit.getText().toString().equals("")) {
						guaranteeEdit.setText(String.valueOf(minGuarantee));
					} else if (minGuarantee > Integer.valueOf(guaranteeEdit
							.getText().toString())) {
						guaranteeEdit.setText(String.valueOf(minGuarantee));
					} else if (maxGuarantee < Integer.valueOf(guaranteeEdit
							.getText().toString())) {
						guaranteeEdit.setText(String.valueOf(maxGuarantee));
					}
					if (guaranteeEdit.hasFocus()) {
						guaranteeEdit.setSelection(guaranteeEdit.getText()
								.toString().length());
					}
					guaranteeCount = Integer.valueOf(guaranteeEdit.getText()
							.toString());
				} else {
					guaranteeCount = 0; // 不保底
				}

				refreshAmounts();

				// 刷新保底注数占总百分比
				double guaranteeRatio = (double) guaranteeCount / maxTimes;
				String guaranteePercent = String.format("%.2f", guaranteeRatio * 100);
			    builder = new SpannableStringBuilder();
			    builder.append("占" + guaranteePercent + "%");
			    Tools.setSpanColor(builder, guaranteePercent + "%", getColorFromRes(R.color.text_red));
				guaranteePercentView.setText(builder);

				refreshAmounts();

				break;
			case 2: // 刷新保底注数相关
				guaranteeCount = Integer.valueOf(msg.obj.toString());
				// 刷新保底百分比
				double ratio = (double) guaranteeCount / maxTimes;
				String percent = String.format("%.2f", ratio * 100);
			    SpannableStringBuilder builder1 = new SpannableStringBuilder();
			    builder1.append("占" + percent + "%");
			    Tools.setSpanColor(builder1, percent + "%", getColorFromRes(R.color.text_red));
				guaranteePercentView.setText(builder1);
				refreshAmounts();

				break;
			default:
				break;
			}
		}

	};

	private EditText planTitleEdit;// 方案名称
	private EditText planMessageEdit;// 方案宣言
	/**
	 * Dispatches by view id to the two toggles, the three plan-type buttons and the confirm
	 * button.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.hemai_touzhu_zhuihao_toggle) {
				// Turning the toggle off returns to rate_0 and hides the rate buttons. Turning it
				// on selects rate_5 and highlights its button through the key-to-button chain
				// below, which mirrors optionClickListener.
				if (timesSelected) {// 如果选中了追号
					timesToggle.setBackgroundResource(0);
					timesToggle.setBackgroundResource(R.drawable.hemai_toggle_off);
					timesSelected = false;
					selectedRateKey = getStringFromRes(R.string.rate_0);
					timesOptionsLayout.setVisibility(View.GONE);
				} else {
					timesToggle.setBackgroundResource(0);
					timesToggle.setBackgroundResource(R.drawable.hemai_toggle_on);
					timesSelected = true;
					selectedRateKey = getStringFromRes(R.string.rate_5);
					if (selectedRateKey.equals(getStringFromRes(R.string.rate_1))) {
						highlightSelected(optionButton1, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_2))) {
						highlightSelected(optionButton3, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_3))) {
						highlightSelected(optionButton4, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_4))) {
						highlightSelected(optionButton5, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_5))) {
						highlightSelected(optionButton6, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_6))) {
						highlightSelected(optionButton7, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_7))) {
						highlightSelected(optionButton8, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_8))) {
						highlightSelected(optionButton9, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_9))) {
						highlightSelected(optionButton10, optionViews);
					} else if (selectedRateKey.equals(getStringFromRes(R.string.rate_10))) {
						highlightSelected(optionButtonPt, optionViews);
					}
					refreshTimesRange();
					timesOptionsLayout.setVisibility(View.VISIBLE);
				}
				// After either toggle direction, both ranges are recalculated and both percentage
				// labels are redrawn.
				refreshGuaranteeRange();
				refreshTimesRange();

				// 刷新追号与保底注数占总百分比
				showPercent(timesPercentView, timesCount, maxTimes);
				showPercent(guaranteePercentView, guaranteeCount, maxTimes);

			} else if (v.getId() == R.id.hemai_touzhu_baodi_toggle) {
				// Enabling computes the guarantee range inline by the same rules as
				// refreshGuaranteeRange, then focuses the box.
				if (!guaranteeSelected) {
					guaranteeSelected = true;
					guaranteeToggle.setBackgroundResource(0);
					guaranteeToggle.setBackgroundResource(R.drawable.hemai_toggle_on);
					guaranteeEdit.setEnabled(true);

					// 刷新保底注数
					if (guaranteeSelected) {
						minGuarantee = ceilMultiply(totalUnits, 0.20);// 最小保底不能小于注数的20%
					} else {
						minGuarantee = 1;
						guaranteeEdit.setEnabled(false);
					}
					maxGuarantee = totalUnits - timesCount;

					if (minGuarantee > maxGuarantee) {
						minGuarantee = maxGuarantee;
					}

					if (guaranteeSelected) {
						if (guaranteeEdit.getText().toString().equals("")) {
							guaranteeEdit.setText(String.valueOf(minGuarantee));
						} else if (minGuarantee > Integer
								.valueOf(guaranteeEdit.getText().toString())) {
							guaranteeEdit.setText(String.valueOf(minGuarantee));
						} else if (maxGuarantee < Integer
								.valueOf(guaranteeEdit.getText().toString())) {
							guaranteeEdit.setText(String.valueOf(maxGuarantee));
						}

						if (guaranteeEdit.hasFocus()) {
							guaranteeEdit.setSelection(guaranteeEdit.getText()
									.toString().length());
						}
						guaranteeCount = Integer.valueOf(guaranteeEdit
								.getText().toString());

					} else {

						guaranteeCount = 0; // 不保底
					}
					refreshAmounts();

					guaranteeEdit.requestFocus();
					guaranteeLayout.setVisibility(View.VISIBLE);

				} else {
					// The flag is cleared before setText("") so that guaranteeWatcher posts 0
					// rather than the old value.
					guaranteeSelected = false;
					guaranteeToggle.setBackgroundResource(0);
					guaranteeToggle.setBackgroundResource(R.drawable.hemai_toggle_off);
					guaranteeEdit.setEnabled(false);
					guaranteeEdit.setText("");
					guaranteeEdit.clearFocus();
					guaranteeCount = 0;

					minGuarantee = 1;
					guaranteeLayout.setVisibility(View.GONE);
				}

			} else if (v.getId() == R.id.hemai_type_button1) {
				highlightSelected(typeButton1, typeViews);
				// planType values "1" to "3" are sent with the order unchanged.
				planType = "1";

			} else if (v.getId() == R.id.hemai_type_button2) {
				highlightSelected(typeButton2, typeViews);
				planType = "2";

			} else if (v.getId() == R.id.hemai_type_button3) {
				highlightSelected(typeButton3, typeViews);
				planType = "3";

			} else if (v.getId() == R.id.btnConfirm) {
				// Confirming requires a nonempty times box and a positive timesCount.
				if (timesEdit.getText().toString().equals("") || timesCount <= 0) {
					Tools.showToast(context,
							getStringFromRes(R.string.hemai_units_empty));
				} else {
					if (timesCount + guaranteeCount > totalUnits) {
						Tools.showToast(context,
								getStringFromRes(R.string.hemai_units_over));
					}
					// A logged-in user whose known usable balance is below payTotal gets the
					// payment dialog; otherwise the order goes straight to submitOrder. A user who
					// is not logged in starts automatic login, and loginListener submits after
					// success.
					if (AppLogin.checkLogin()) {
						if (true == balanceView.GetUsableMoney && // 余额不足时走支付
								balanceView.usableMoney < payTotal) {
							Utils.showWapPayDialog(context, payTotal,"DigitHemai_");
						} else {
							submitOrder("");// 确认支付
						}
					} else {
						appLogin.autoLogin(context, codeOne);
					}
				}
			}
		}
	};

	/**
	 * Highlights the tapped rate button and maps its id to a rate key; refreshTimesRange then
	 * re-clamps timesEdit to the new minimum.
	 */
	private View.OnClickListener optionClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			highlightSelected((TextView) v, optionViews);
			if (v.getId() == R.id.hemai_option_button1) {
				selectedRateKey = getStringFromRes(R.string.rate_1);
			} else if (v.getId() == R.id.hemai_option_button3) {
				selectedRateKey = getStringFromRes(R.string.rate_2);
			} else if (v.getId() == R.id.hemai_option_button4) {
				selectedRateKey = getStringFromRes(R.string.rate_3);
			} else if (v.getId() == R.id.hemai_option_button5) {
				selectedRateKey = getStringFromRes(R.string.rate_4);
			} else if (v.getId() == R.id.hemai_option_button6) {
				selectedRateKey = getStringFromRes(R.string.rate_5);
			} else if (v.getId() == R.id.hemai_option_button7) {
				selectedRateKey = getStringFromRes(R.string.rate_6);
			} else if (v.getId() == R.id.hemai_option_button8) {
				selectedRateKey = getStringFromRes(R.string.rate_7);
			} else if (v.getId() == R.id.hemai_option_button9) {
				selectedRateKey = getStringFromRes(R.string.rate_8);
			} else if (v.getId() == R.id.hemai_option_button10) {
				selectedRateKey = getStringFromRes(R.string.rate_9);
			}  else if (v.getId() == R.id.hemai_option_pt) {//普通
				selectedRateKey = getStringFromRes(R.string.rate_10);
			}

			refreshTimesRange();
		}
	};

	/**
	 * Builds the same method and loty_name parameter map that keys the cached getLotyInfo response
	 * and deletes that entry, so the next lookup of this lottery's period info does not come from
	 * the cache.
	 */
	protected void clearCacheOfPeroid() {
		// 清除期号信息缓存
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("method", "getLotyInfo");
		param.put("loty_name", lotteryId);
		String key = CacheUtils.genCacheKeyByMethodKey("getLotyInfo", param,
				null);
		CacheUtils.removeCache(context, key);
	}

	/**
	 * Shows a waiting dialog while login runs and resubmits the order on success. On failure it
	 * closes the dialog and opens the login page with flag as the request code; with flag 1, equal
	 * to LOGIN_RESULT, a RESULT_OK return resubmits through onActivityResult.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

		@Override
		public void loginSucc(int flag) {
			submitOrder("");// 确认支付
		}

		@Override
		public void loginFail(int flag) {
			waittingDialog.dismiss();
			CPJCFactory.getInstance().JumpToForResult(context,
					"DigitHemai_Login", "", flag);
		}

		@Override
		public void loginStart() {
			waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.hemai_logining));

		}
	};

	/**
	 * Handles messages from the payment side by type: 0 delivers payCallback, 1 carries a JSON
	 * payType to resubmit with, 3 marks a bet error, and 4 carries a final BettingResponse. Null
	 * messages and other types are ignored.
	 */
	public class DigitHmCallback implements CPJCFactory.CallBackListener {
		@Override
		public void callBack(CPJCFactory.CallMessage cm) {
			if (cm == null) {
				return;
			}
			switch (cm.type) {
			case 0:
				payCallback = cm.callBackListener;
				break;
			case 1:
				JSONObject jo;
				try {
					jo = new JSONObject(cm.info);
					// A missing payType shows a toast instead of submitting; malformed JSON is
					// swallowed by the catch.
					String payType = jo.optString("payType");
					if (TextUtils.isEmpty(payType)) {
						Tools.showToast(context, "payType error");
					} else {
						submitOrder(payType);
					}
				} catch (Exception e) {
				}
				break;
			case 3:
				hasBetError = true;
				break;
			case 4:
				BettingResponse response = BettingResponse.toObject(cm.info);
				if (response != null && response.retCode != null) {
					// The final result counts as success for errCode "0", "3" or "4"; any other
					// code shows the server message.
					if ("0".equals(response.retCode)
							&& (response.errCode.equals("0")
									|| response.errCode.equals("3") || response.errCode
									.equals("4"))) { // 投注成功
						clearShames();
						context.setResult(1);
						com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotteryId,
								"2", response,
								"DigitHemai_BuySuccess");
					} else {
						Tools.showToast(context, response.msg);
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
