/*
 * Shows the confirmation page for a three-dice lottery, where the user reviews chosen bets, adds
 * random picks, sets a multiplier and a number of issues to chase, and submits. The bet list lives
 * in the shared static AppData.JLK3_SCHEMALIST, and each entry is drawn as a row inside llBuyList.
 * Any change to the rows goes back through syncSchemaList, which rebuilds the shared list from the
 * rows' shown text; refreshTotals then recomputes the count and cost. The multiplier and chase
 * widgets report their values through updateHandler. confirmBuy runs the checks and then moves on
 * to login, top-up or coupon purchase.
 */
package com.tencent.QQLottery.kpc.jk3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.K3Schema;
import com.tencent.QQLottery.kpc.common.ui.base.KpBuyBaseActivity;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.K3Util;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpBuyBottomView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class JLK3BuyActivity extends KpBuyBaseActivity {

	/**
	 * Prize per sum value (4 to 17) for the sum play, filled in onCreate; getPrize reads it when
	 * the play is "HZ". The map is static, so refilling it on each onCreate only overwrites the
	 * same keys.
	 */
	private static HashMap<String, String> sumPrizes = new HashMap<String, String>();
	/**
	 * Prize per non-sum play code, looked up by getPrize with AppData.JLK3_SPECIES as the key.
	 */
	private static HashMap<String, String> playPrizes = new HashMap<String, String>();

	private View rootView;
	private TopBar topBar;
	private KpBuyBottomView bottomView;

	private ImageView clearButton;

	/**
	 * Receives values from the multiplier view (what 1) and the chase view (what 2), both bound in
	 * initView. Unknown message codes return early, so totals are refreshed only after a known
	 * value changes.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 更新投注倍数
				multiValue = Integer.valueOf(msg.obj.toString());
				break;
			case 2:
				// 更新追号期数
				chaseValue = Integer.valueOf(msg.obj.toString());
				if (chaseValue > 1) {
					mllChaseStop.setVisibility(View.VISIBLE);
					// The stop-on-win box is auto-checked only while the user has not touched it.
					// Because the checkbox listener also sets mCbClicked on programmatic changes,
					// the first auto-check stops later ones too.
					if (mCbClicked){
						
					}else{
						mCbTrackStop.setChecked(true);
					}
				} else {
					mllChaseStop.setVisibility(View.GONE);
				}
				break;
			default:
				return;
			}
			refreshTotals();
		}
	};

	/**
	 * Dispatches by view id; initView reassigns the ids of the random-back and bottom buttons so
	 * that they match the cases here.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Utils.hideInput(that);
			switch (v.getId()) {
			// 清空列表
			case R.id.kp_clear_list_bn:
				if (KpTools.getSize(AppData.JLK3_SCHEMALIST) > 0) {
					initCleanDataDialog();
				} else {
					Tools.showToast(context, "列表无数据可清除哦~");
				}

				break;
			// 智能追号
			case R.id.btn_intelligentChase:
				startIntelligentChase(AppData.JLK3_SCHEMALIST, "JLK3Buy_");
				break;

			// 确认选号
			case R.id.btn_jc_confirm:
				StatService.trackCustomEvent(context, "buy_bet",
						new String[] { lotteryCode });
				confirmBuy();
				break;

			// 机选一注
			case R.id.tv_random_one:
				randomSelect(1);
				break;
			// 机选5注
			case R.id.tv_random_five:
				randomSelect(5);
				break;
			// 返回选号
			case R.id.tv_random_back_button:
				KpBuyBaseUtil.forwardChoosePage(context, "JLK3Buy_JLK3Choose", "jk3", AppData.JLK3_SPECIES, AppData.JLK3_SCHEMALIST);
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static prize maps are filled after the layout is set, so getPrize must not run
		// before onCreate.
		rootView = inflateViewFromRes(R.layout.syydj_buy_view);
		that.setContentView(rootView);
		// 和值各点数对应的奖金
		sumPrizes.put("4", "80");
		sumPrizes.put("5", "40");
		sumPrizes.put("6", "25");
		sumPrizes.put("7", "16");
		sumPrizes.put("8", "12");
		sumPrizes.put("9", "10");
		sumPrizes.put("10", "9");
		sumPrizes.put("11", "9");
		sumPrizes.put("12", "10");
		sumPrizes.put("13", "12");
		sumPrizes.put("14", "16");
		sumPrizes.put("15", "25");
		sumPrizes.put("16", "40");
		sumPrizes.put("17", "80");
		// 其他玩法对应的奖金
		playPrizes.put("3A", "40");
		playPrizes.put("3B", "240");
		playPrizes.put("2A", "15");
		playPrizes.put("2B", "80");
		playPrizes.put("3C", "40");
		playPrizes.put("2C", "8");
		playPrizes.put("3D", "10");
		initView();
		// initView has already drawn the list once; this second refresh shows any bets that
		// loadIntentData parsed into the shared list.
		loadIntentData("jk3", "HZ", "\\$", AppData.JLK3_SCHEMALIST);
		refreshBuyList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 微博SSO
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// Dispatches on resultCode first; request codes are only examined for RESULT_OK.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// 确认购买的返回
			case 10:
				confirmBuy();
				break;
			// 选号页返回
			case 100100:
				ArrayList<String> choosedData = KpBuyBaseUtil.getChooseBackArrayList(data);
				if (choosedData != null && choosedData.size() > 0) {
					AppData.JLK3_SCHEMALIST = choosedData;
					refreshBuyList();
					refreshTotals();
				}
				break;
			}
			break;

		// Clearing GetUsableMoney makes sucGetBalance false in confirmBuy, so the balance check is
		// skipped and startCouponBuy runs directly.
		case 1001:
			balanceView.GetUsableMoney = false;
			confirmBuy();
			break;
		case RESULT_FIRST_USER:

			context.finish();

			break;
		default:
			break;
		}
	}

	@Override
	protected void setLotteryCode() {

		lotteryCode = "jk3";

	}

	@Override
	protected void setPlayId(String PlayId) {
		AppData.JLK3_SPECIES = PlayId;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, the current bet list is handed back as this page's result before the
			// default handling closes the page.
			KpBuyBaseUtil.setBuyBackResult(context, AppData.JLK3_SCHEMALIST);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected String getPrize(String prize) {
		// The prize argument is ignored. For the sum play, the prize is looked up from the codes
		// of the first bet only, for example a first bet with sum 10 gives "9". Any exception,
		// such as an empty list, yields "", and a key missing from a map yields null.
		String op = "";
		try {
			if (!AppData.JLK3_SPECIES.equals("HZ")) {
				op = playPrizes.get(AppData.JLK3_SPECIES);

			} else {
				String sum = KpTools
						.getCodes(AppData.JLK3_SCHEMALIST.get(0));
				op = sumPrizes.get(sum);
			}
		} catch (Exception e) {
			op = "";
		}
		return op;
	}

	@Override
	protected void LoadDataToList(String str, String split,
			ArrayList<String> codes) {
		// Ignores the split and codes arguments it receives and always parses into the shared JLK3
		// list.
		K3Util.loadDataFromStr(str, split, AppData.JLK3_SCHEMALIST);
	}

	// 所有注的玩法相同时返回该玩法，否则返回混投"HT"
	public String getPlayName() {
		// Compares every bet's play code with the first one. The first mismatch returns "HT" at
		// once; an empty list returns "".
		if (AppData.JLK3_SCHEMALIST.size() > 0) {
			String playType;
			String firstStr = AppData.JLK3_SCHEMALIST.get(0);
			if (firstStr.contains("|")) {
				playType = KpTools.getPlayName(firstStr);
			} else {
				playType = "";
			}
			for (int i = 0; i < AppData.JLK3_SCHEMALIST.size(); i++) {
				String playName = KpTools
						.getPlayName(AppData.JLK3_SCHEMALIST.get(i));
				if (!playName.equals(playType)) {
					return "HT";
				}
				playType = playName;
			}
			return playType;
		}
		return "";
	}

	@Override
	protected void startBuyOfNet(String userPwd) {
		// Works out the play code the same way as getPlayName, mixed lists becoming "HT", then
		// sends every bet joined by KpTools.getAllStringSchema. Nothing is sent for an empty list.
		if (AppData.JLK3_SCHEMALIST.size() > 0) {
			String playType;
			String firstStr = AppData.JLK3_SCHEMALIST.get(0);
			if (firstStr.contains("|")) {
				playType = KpTools.getPlayName(firstStr);
			} else {
				playType = "";
			}
			for (int i = 0; i < AppData.JLK3_SCHEMALIST.size(); i++) {
				String playName = KpTools
						.getPlayName(AppData.JLK3_SCHEMALIST.get(i));
				if (!playName.equals(playType)) {
					playType = "HT";
					break;
				}
			}
			fastBetting("jk3", playType,
					KpTools.getAllStringSchema(AppData.JLK3_SCHEMALIST), "",
					userPwd);
		}
	}

	@Override
	protected void moreCoupon(String msg) {
		super.moreCoupon(getStringFromRes(R.string.kpc_common_codeDes23X7)
				+ getStringFromRes(R.string.kpc_common_moreCounpons));
	}

	@Override
	protected void onRandomShake() {
		randomSelect(1);
	}

	@Override
	protected void onCleanData() {
		KpTools.clearAllSchema(AppData.JLK3_SCHEMALIST);
		llBuyList.removeAllViews();
		refreshTotals();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);

	}

	@Override
	protected void parseBuyDataFromLocal(String buyData) {

		// Splits on ";", the separator that getBuyDataToLocal writes after each bet, so saved data
		// parses back into the same entries.
		Dlc11x5Util.loadDataFromStr(buyData, ";", AppData.JLK3_SCHEMALIST);

	}

	@Override
	protected String getBuyDataPlayTypeToLocal() {
		return AppData.JLK3_SPECIES;
	}

	@Override
	protected String getBuyDataToLocal() {
		// Each bet is followed by ";", so a list of two bets gives "a;b;" and an empty list gives
		// "".
		StringBuffer strBuf = new StringBuffer();
		for (String item : AppData.JLK3_SCHEMALIST) {
			strBuf.append(item);
			strBuf.append(";");
		}
		return strBuf.toString().endsWith(";") ? strBuf.toString() : strBuf
				.toString();
	}

	@Override
	protected void onBettingSuccess() {
		KpTools.clearAllSchema(AppData.JLK3_SCHEMALIST);
	}

	@Override
	protected void confirmBuy() {
        // The checks run in order, and each failure shows a message and stops: agreement, at least
        // one bet, at most 248 bets, per-issue cost, chase count, then multiplier. Only after all
        // of them pass does the login or payment step run.
        if (!CheckUserAgree())
            return;
		if (KpTools.getSize(AppData.JLK3_SCHEMALIST) <= 0) {
			Tools.showToast(context, "请至少选择一注彩票");
			return;
		}

		if (KpTools.getSize(AppData.JLK3_SCHEMALIST) > 248) {
			Tools.showToast(context, "最多投注24" + "8行");
			return;
		}

		// totalPay divided by chaseValue is the cost of one issue. For example, a total of 30000
		// over 2 issues gives 15000, which is over 10000 and is refused.
		if (chaseValue > 0 && totalPay / chaseValue > 10000) {
			Tools.showToast(context, "单次投注最高1万元");
			return;
		}

		if (chaseValue <= 0) {
			chaseView.etSupaddLoty.requestFocus();
			chaseView.etSupaddLoty.setError("请至少投注一期");
			return;
		}
		if (multiValue <= 0) {
			multipleView.etMutiLoty.requestFocus();
			multipleView.etMutiLoty.setError("请至少购买一倍");
			return;
		}
		// When not logged in, autoLogin is started with request 10, and onActivityResult calls
		// confirmBuy again once it succeeds.
		if (!AppLogin.checkLogin()) {
			appAutoLogin.autoLogin(context, 10);
		} else {
			// The pay dialog appears only when the balance was fetched and is below totalPay; an
			// unknown balance goes straight to the coupon purchase.
			boolean sucGetBalance = true == balanceView.GetUsableMoney;
			if (sucGetBalance && balanceView.usableMoney < totalPay) {
				Utils.showWapPayDialog(context, totalPay, "JLK3Buy_");
			} else {
				startCouponBuy();
			}
		}

	}

	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo fastinfo) {
		// All three countdown timers are stopped before the new issue info is checked, so they
		// stay stopped even when the info is invalid.
		mPeroidInfoUpdata.stopCountDownMissTimer();
		mPeroidInfoUpdata.stopCountDownKSTimer();
		mPeroidInfoUpdata.stopCountDownKJTimer();
		if (!FastLotyPeroidInfo.checkValid(fastinfo)) {
			Tools.showToast(context, "获取期号失败");
			return;
		}

		// The chase limit follows the issue's trackNum when it is positive; otherwise it falls
		// back to 99.
		if (fastinfo != null && fastinfo.trackNum > 0) {
			chaseView.setChaseMax("" + fastinfo.trackNum);
		} else {
			chaseView.setChaseMax("99");
		}

		// The flag is cleared before buying, so one issue update triggers at most one deferred
		// purchase.
		if (mDirectBuyAfterGetPeroid) {
			mDirectBuyAfterGetPeroid = false;
			startCouponBuy();
		}

	}

	public void initView() {
		// 机选区域
		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.randomview);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		// 返回选号
		randomView.tvRandomBack.setOnClickListener(clickListener);
		// The back button gets a page-specific id so that clickListener can tell it apart from the
		// other random buttons.
		randomView.tvRandomBack.setId(R.id.tv_random_back_button);

		// 倍数区域
		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.multiview);
		multipleView.bindLinearLayout(updateHandler, 1, "jk3");

		// 追号期数区域
		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.chase_view);
		chaseView.bindLinearLayout(updateHandler, 2);
		// The chase limit is first set from the cached issue info. The updater is started only
		// when there is no cached info, and its result later arrives in onGetPeroidInfo.
		FastLotyPeroidInfo info = mPeroidInfoUpdata.getFastLotyPeroidInfo();
		if (info != null && info.trackNum > 0) {
			chaseView.setChaseMax("" + info.trackNum);
		} else {
			chaseView.setChaseMax("99");
		}
		if (info == null) {
			mPeroidInfoUpdata.start();
		}

		// 智能追号 + 确认 区域
		bottomView = (KpBuyBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.buy_bottom_view);
		bottomView.btnIntelligentChase.setOnClickListener(clickListener);
		bottomView.btnConfirm.setOnClickListener(clickListener);
		// 本页按下列 id 区分点击
		bottomView.btnIntelligentChase.setId(R.id.btn_intelligentChase);
		bottomView.btnConfirm.setId(R.id.btn_jc_confirm);
		
		// 用户协议区域
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.useragreeview);
		userAgreeView.bindLinearLayout(context);

		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.kp_llUserAgree);

		clearButton = (ImageView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.kp_clear_list_bn);
		clearButton.setOnClickListener(clickListener);

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.balanceview);

		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.kp_llclose);

		llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.kp_llClassify);
		mllChaseStop = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.ll_chasestop);
		mCbTrackStop = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.cb_chase_stop);
		TextView tvChaseStop = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.tv_chase_stop);
		tvChaseStop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping the label toggles the box and marks it as user-set, so updateHandler
				// stops auto-checking it.
				mCbTrackStop.setChecked(!mCbTrackStop.isChecked());
				mCbClicked = true;
			}
		});
		mCbTrackStop
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Fires on every change, programmatic ones included.
						mCbClicked = true;
					}
				});

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.top);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.jk3));
		topBar.llOthers.setVisibility(View.GONE);

		refreshBuyList();
		refreshTotals();

		// shakeState is set outside this class; when it is on, the user is told that shaking still
		// adds random bets here (see onRandomShake).
		if (shakeState) {
			Tools.showToast(that, "此页面可继续晃机摇号哦");
		}
	}

	private void refreshBuyList() {
		// Rebuilds every row from the shared list. A bet whose parsing or row creation throws is
		// skipped, and the next bet is still drawn.
		llBuyList.removeAllViews();
		for (int i = 0; i < AppData.JLK3_SCHEMALIST.size(); i++) {
			try {
				String str = AppData.JLK3_SCHEMALIST.get(i);
				String list = KpTools.getPlayName(str);
				String codes = KpTools.getCodes(str);
				View item = createRowView(codes, list);

				// Each row is inserted at the top, so list entry i ends up at row position
				// size-1-i and the newest bet shows first.
				llBuyList.addView(item, 0);
			} catch (Exception e) {

			}
		}
		// 根据列表是否为空切换无数据提示与用户协议的显示
		if (llBuyList.getChildCount() <= 0) {
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		} else {
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds one bet row: a label for the play code, the codes formatted by
	 * KpTools.k3schemaToViewString, long-press deletion, tap-to-edit and a touch highlight.
	 * syncSchemaList later reads these two text views back.
	 */
	private View createRowView(String codes, String playName) {
		final View item = PluginUtils.inflateViewFromRes(context,
				R.layout.sub_row_lotyitem);
		TextView itemTV1 = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) item, R.id.classify);
		// Play codes not listed here leave the label as it is in the layout.
		if (playName.equalsIgnoreCase("HZ")) {
			itemTV1.setText(getStringFromRes(R.string.jlk3_sum));
		}
		// 二不同
		else if (playName.equalsIgnoreCase("2C")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_type2CDes));

		} else if (playName.equalsIgnoreCase("2B")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType2BDes));

		} else if (playName.equalsIgnoreCase("2A")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType2ADes));

		} else if (playName.equalsIgnoreCase("3C")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType3CDes));
		}// 三不同
		else if (playName.equalsIgnoreCase("3D")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType3DDes));
		}// 三连号
		else if (playName.equalsIgnoreCase("3B")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType3BDes));
		}// 三同号
		else if (playName.equalsIgnoreCase("3A")) {
			itemTV1.setText(getStringFromRes(R.string.kpc_common_codeType3ADes));
		}

		TextView itemTV2 = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) item, R.id.num);
		itemTV2.setText(KpTools.k3schemaToViewString(codes, playName));

		item.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(final View view) {
				SelfDefineDialog dialog = new SelfDefineDialog(context);
				SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
					@Override
					public void confirmClicker() {

						// Deleting removes the row first and then resyncs the shared list from the
						// remaining rows, so the list and totals match what is on screen.
						llBuyList.removeView(view);
						syncSchemaList();
						refreshTotals();
						if (llBuyList.getChildCount() <= 0) {
							llNoLotyTips.setVisibility(View.VISIBLE);
							llUserAgree.setVisibility(View.GONE);
						} else {
							llUserAgree.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void cancelClicker() {

					}

				};
				dialog.bindLayout(context, listener);
				dialog.setMessage(getStringFromRes(R.string.kpc_common_delDesc));
				dialog.setTitle(getStringFromRes(R.string.kpc_common_delTitle));
				return true;
			}
		});
		item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int posVal = -1;
				// Finds this row's current position among the shown rows by identity; posVal stays
				// -1 if the row is no longer in the list.
				for (int i = 0; i < llBuyList.getChildCount(); i++) {
					LinearLayout view1 = (LinearLayout) llBuyList.getChildAt(i);
					if (item == view1) {
						posVal = i;
						break;
					}
				}
				KpBuyBaseUtil.forwardChoosePageWithIndex(context,"JLK3Buy_JLK3Choose", "jk3", AppData.JLK3_SPECIES, posVal, AppData.JLK3_SCHEMALIST);
			}
		});

		final View tipView = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) item, R.id.tipView);
		item.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Highlights the row's tip strip while pressed and clears it on release, cancel or
				// outside touch.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tipView.setBackgroundColor(getColorFromRes(R.color.common_yellow));
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					tipView.setBackgroundResource(0);
					break;
				default:
					break;
				}
				// Returning false lets the click and long-click listeners still receive the event.
				return false;
			}
		});

		return item;
	}

	void refreshTotals() {
		totalPay = totalLotyNum = 0;

		totalLotyNum = AppData.JLK3_SCHEMALIST.size();
		// For example, 3 bets at multiplier 2 over 5 issues cost 3 × 2 × 5 = 30 times payEach.
		totalPay = totalLotyNum * multiValue * chaseValue * payEach;
		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}

	final void randomSelect(int num) {

		// Each new random bet counts as 2 more per issue. For example, chase 3 and total 600 give
		// 200 per issue, and adding 5 bets gives 210, which is under the limit.
		if (chaseValue > 0 && totalPay / chaseValue + (num * 2) > 10000) {
			Tools
					.showToast(context, "单次投注最高一万元");
			return;
		}

		// Stops when the list is already full; the next check rejects a batch that would push it
		// over 248, such as 5 more on 246.
		if (KpTools.getSize(AppData.JLK3_SCHEMALIST) >= 248) {
			Tools.showToast(context, "您已经选了248" + "行，请投注");
			return;
		}

		if (KpTools.getSize(AppData.JLK3_SCHEMALIST) + num > 248) {
			Tools.showToast(context, "主人，投注号码最多24" + "8行哦~");
			return;
		}

		for (int i = 0; i < num; i++) {
			K3Schema schema = null;
			if (!AppData.JLK3_SPECIES.equalsIgnoreCase("HZ")) {
				if (AppData.JLK3_SPECIES.equalsIgnoreCase("2C")) {
					List<String> result = new ArrayList<String>();
					// Lists the 15 unordered pairs from 1 to 6, from "1,2" up to "5,6", and picks
					// one of them at random.
					for (int j = 1; j < 7; j++) {
						for (int k = j + 1; k < 7; k++) {
							result.add(j + "," + k);
						}
					}
					if (result.size() <= 0) {
						schema = null;
					} else {
						Random r = new Random();
						schema = new K3Schema();
						schema.mContant = result.get(r.nextInt(result.size()));
					}
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("2B")) {
					// Two distinct digits give a repeated one plus a single one, for example 3 and
					// 5 give "33#5".
					int[] values = randomDigits(2);
					schema = new K3Schema();
					schema.mContant = "" + values[0] + "" + values[0] + "#"
							+ values[1];
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("2A")) {
					schema = randomPairSchema();
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("3C")) {
					int[] values = randomDigits(3);
					// Sorting keeps three-distinct picks in ascending order, for example {5,2,4}
					// gives "2,4,5".
					Arrays.sort(values);
					schema = new K3Schema();
					schema.mContant = values[0] + "," + values[1] + ","
							+ values[2];
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("3D")) {
					// The 3D and 3A plays have no digits, so the play code itself is stored as the
					// content; syncSchemaList relies on this.
					schema = new K3Schema();
					schema.mContant = "3D";
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("3B")) {
					int[] values = randomDigits(1);
					schema = new K3Schema();
					schema.mContant = "" + values[0] + "" + values[0] + ""
							+ values[0];
				} else if (AppData.JLK3_SPECIES.equalsIgnoreCase("3A")) {
					schema = new K3Schema();
					schema.mContant = "3A";
				} else {
					schema = randomSumSchema();
				}

			} else {
				schema = randomSumSchema();
			}
			// A null schema stops the whole batch, and bets already added stay in the list.
			if (schema == null) {
				break;
			}
			String codes = KpTools
					.getCodes(KpTools.createSchemaItem(AppData.JLK3_SPECIES,
							schema.mContant.toString()));
			View item = createRowView(codes, AppData.JLK3_SPECIES);
			// Random rows are added as views first; syncSchemaList then turns the rows back into
			// the shared list, and refreshTotals recounts.
			llBuyList.addView(item, 0);
			Animation anim = AnimationUtils.loadAnimation(that,
					R.anim.item_row_right_to_left);
			item.setAnimation(anim);
			item.startAnimation(anim);
			syncSchemaList();
			refreshTotals();
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	// 从1~6中取num个互不相同的数字
	private static int[] randomDigits(int num) {
		// Draws from 0 to 5 until num distinct values are held, then adds 1 to each value.
		// LinkedHashSet keeps the order of the draws, so the result stays in random order. num
		// must not be more than 6, or the loop never ends.
		Random rand = new Random();
		int[] result = new int[num];
		Set<Integer> set = new LinkedHashSet<Integer>();
		while (set.size() < num) {
			set.add(rand.nextInt(6));
		}
		Iterator<Integer> it = set.iterator();
		int i = 0;
		while (it.hasNext()) {
			result[i++] = it.next() + 1;
		}
		return result;
	}

	private static K3Schema randomSumSchema() {
		List<String> result = new ArrayList<String>();
		// Fills the sums 4 through 17, the same keys as sumPrizes, and picks one at random.
		for (int i = 0; i < 14; i++) {
			result.add("" + (i + 4));
		}
		K3Schema schema;
		if (result.size() <= 0) {
			schema = null;
		} else {
			Random r = new Random();
			schema = new K3Schema();
			schema.mContant = result.get(r.nextInt(result.size()));
		}
		return schema;
	}

	private static K3Schema randomPairSchema() {
		K3Schema schema;
		List<String> result = new ArrayList<String>();
		// Builds "11*" to "66*" and picks one at random.
		for (int i = 1; i < 7; i++) {
			result.add("" + i + i + "*");
		}
		if (result.size() <= 0) {
			schema = null;
		} else {
			Random r = new Random();
			schema = new K3Schema();
			schema.mContant = result.get(r.nextInt(result.size()));
		}

		return schema;
	}

	// 同步数据到底层列表
	final void syncSchemaList() {
		// Clears the shared list and walks the rows from bottom to top, so the list order is the
		// reverse of the screen order, as refreshBuyList expects. Each row's label is mapped back
		// to a play code through BConstants.JLK3PlayMap. Any exception, such as a label missing
		// from the map, ends the rebuild and keeps only the entries added so far.
		try {
			if (llBuyList != null) {
				KpTools.clearAllSchema(AppData.JLK3_SCHEMALIST);
				for (int i = llBuyList.getChildCount() - 1; i >= 0; i--) {
					View view = llBuyList.getChildAt(i);
					TextView classify = (TextView) PluginUtils
							.findViewInViewPlugin(context, (ViewGroup) view,
									R.id.classify);
					TextView num = (TextView) PluginUtils.findViewInViewPlugin(
							context, (ViewGroup) view, R.id.num);
					String clText = classify.getText().toString();

					String playName = BConstants.JLK3PlayMap
							.get(clText);

					String numText = num.getText().toString();
					// For these two plays the shown text is not the stored code, so the play code
					// is used in its place, matching what randomSelect stores.
					if (playName.equals("3D") || playName.equals("3A")) {
						numText = playName;
					}

					String str = KpTools.createSchemaItem(playName, numText);

					AppData.JLK3_SCHEMALIST.add(str);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void restoreData(Bundle bundle) {
		// 投注数据
		if (AppData.JLK3_SCHEMALIST.size() <= 0) {
			// Restores saved bets only when the shared list is empty. A saved mixed play "HT" is
			// turned into the sum play "HZ", so that the current play is a single play.
			String buyData = bundle.getString("key_digital_select_Data");
			AppData.JLK3_SPECIES = bundle
					.getString("key_digital_select_playType");
			if ("HT".equals(AppData.JLK3_SPECIES)) {
				AppData.JLK3_SPECIES = "HZ";
			}
			if (Tools.checkStringValid(buyData)) {
				parseBuyDataFromLocal(buyData);
				refreshBuyList();
			}
		}
		randomView.setClickable(true);
	}

}
