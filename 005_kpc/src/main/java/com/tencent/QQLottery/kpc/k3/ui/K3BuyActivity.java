/*
 * Runs the purchase page for lottery code "k3" and keeps the shared row list AppData.K3_SCHEMALIST
 * in step with the rows shown in llBuyList. onCreate fills the prize tables, binds the views,
 * loads intent data and draws the list. Random rows are inserted at the top of the layout, and
 * syncSchemasFromViews then rebuilds the list from the views bottom-up; row deletion follows the
 * same path. ValueHandler receives the multiple and chase counts and recomputes totals through
 * updateTotals. confirmBuy checks limits, login and balance before startCouponBuy,
 * onActivityResult re-enters it after login or payment, and startBuyOfNet submits one play id, or
 * "HT" when rows mix play types.
 */
package com.tencent.QQLottery.kpc.k3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Random;

public class K3BuyActivity extends KpBuyBaseActivity {
	private View rootView;
	/**
	 * Receives what=1 from multipleView and what=2 from chaseView, matching the codes passed to
	 * their bindLinearLayout calls in initView.
	 */
	private Handler handler = new ValueHandler(this);

	/**
	 * Static, so it is shared by all instances; onCreate refills it each time, and put overwrites
	 * existing keys, so the contents stay the same. getPrize looks it up by play id for every play
	 * except "HZ".
	 */
	private static HashMap<String, String> playPrizeMap = new HashMap<String, String>();

	/**
	 * Keyed by the sum code of the first row, for sums 4 through 17, which is the same range
	 * randomSumSchema draws from.
	 */
	private static HashMap<String, String> sumPrizeMap = new HashMap<String, String>();

	/**
	 * One shared listener that dispatches on view id in ButtonClickListener.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);// 控件点击监听接口
	private ImageView clearButton;
	private TopBar topBar;
	private KpBuyBottomView bottomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.home_kushou);
		that.setContentView(rootView);

		// 点数
		sumPrizeMap.put("4", "80");
		sumPrizeMap.put("5", "40");
		sumPrizeMap.put("6", "25");
		sumPrizeMap.put("7", "16");
		sumPrizeMap.put("8", "12");
		sumPrizeMap.put("9", "10");
		sumPrizeMap.put("10", "9");
		sumPrizeMap.put("11", "9");
		sumPrizeMap.put("12", "10");
		sumPrizeMap.put("13", "12");
		sumPrizeMap.put("14", "16");
		sumPrizeMap.put("15", "25");
		sumPrizeMap.put("16", "40");
		sumPrizeMap.put("17", "80");

		playPrizeMap.put("3A", "40");
		playPrizeMap.put("3B", "240");
		playPrizeMap.put("2A", "15");
		playPrizeMap.put("2B", "80");
		playPrizeMap.put("3C", "40");
		playPrizeMap.put("2C", "8");
		playPrizeMap.put("3D", "10");

		// initView must run before loadIntentData and refreshBuyList, because those use llBuyList
		// and the other views it looks up.
		initView();
		loadIntentData("k3", "HZ", "\\$", AppData.K3_SCHEMALIST);
		refreshBuyList();
	}

	@Override
	protected String getBuyDataToLocal() {
		// Every schema is followed by a semicolon, so ["a","b"] gives "a;b;" and an empty list
		// gives an empty string; parseBuyDataFromLocal splits on the same separator.
		StringBuffer sb = new StringBuffer();
		for (String schema : AppData.K3_SCHEMALIST) {
			sb.append(schema);
			sb.append(";");
		}

		String ss = sb.toString();
		if (ss.endsWith(";")) {
			return sb.toString();
		}

		return sb.toString();
	}

	@Override
	protected String getBuyDataPlayTypeToLocal() {
		return AppData.K3_SPECIES;
	}

	@Override
	protected void parseBuyDataFromLocal(String str) {
		// Reads rows into AppData.K3_SCHEMALIST rather than returning them, so callers must redraw
		// with refreshBuyList afterwards.
		Dlc11x5Util.loadDataFromStr(str, ";", AppData.K3_SCHEMALIST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The share SDK callback runs for every result before this page's own handling.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, intent);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// Code 10 is the request code confirmBuy passes to autoLogin, so a successful login
			// resumes the purchase at its first check.
			case 10:
				confirmBuy();
				break;
			case 100100:
				// The chooser page returns the edited list; a null or empty result leaves the
				// current rows untouched.
				ArrayList<String> datas = KpBuyBaseUtil.getChooseBackArrayList(intent);
				if (datas != null && datas.size() > 0) {
					AppData.K3_SCHEMALIST = datas;
					refreshBuyList();
					updateTotals();
				}
				break;
			}
			break;
		case RESULT_FIRST_USER:
			context.finish();
			break;
		case 1001:
			// Turning off GetUsableMoney makes confirmBuy skip its balance check on the retry.
			balanceView.GetUsableMoney = false;
			confirmBuy();
			break;
		}
	}

	public void initView() {

		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.random);

		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.multiple);
		multipleView.bindLinearLayout(handler, 1, "k3");

		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.track_number);
		chaseView.bindLinearLayout(handler, 2);
		// 设置追号最大期号
		FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdata.getFastLotyPeroidInfo();
		if (peroidInfo != null && peroidInfo.trackNum > 0) {
			chaseView.setChaseMax(peroidInfo.trackNum + "");
		} else {
			chaseView.setChaseMax("99");
		}
		if (peroidInfo == null) {
			// Only started when nothing is cached; onGetPeroidInfo later applies the real maximum.
			mPeroidInfoUpdata.start();
		}

		bottomView = (KpBuyBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.bottom_v);
		bottomView.btnIntelligentChase.setOnClickListener(clickListener);
		bottomView.btnConfirm.setOnClickListener(clickListener);
		// 本页按 btn_confirm 区分付款
		bottomView.btnConfirm.setId(R.id.btn_confirm);

		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.user_agree);
		userAgreeView.bindLinearLayout(context);

		clearButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.iv_clear);
		clearButton.setOnClickListener(clickListener);

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.balance);

		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_no_loty_tips);
		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_user_agree);
		llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_buy_list);
		mllChaseStop = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.chase_stop);
		mCbTrackStop = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.cb_trackstop);
		((TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.tv_forter))
				.setOnClickListener(new TrackStopLabelClickListener(this));
		mCbTrackStop.setOnCheckedChangeListener(new TrackStopCheckedListener(this));

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.topBar);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.lottery_cn_k3));
		topBar.llOthers.setVisibility(View.GONE);

		// The list is drawn here and again by onCreate after loadIntentData, so the layout also
		// reflects rows added from the intent.
		refreshBuyList();
		updateTotals();

		if (shakeState) {
			Tools.showToast(that, "此页面可继续晃机摇号哦");
		}
	}

	private void refreshBuyList() {
		// Rebuilds every row from the list; each row is inserted at index 0, so the last schema
		// appears at the top of the layout.
		llBuyList.removeAllViews();
		for (int j = 0; j < AppData.K3_SCHEMALIST.size(); j++) {
			try {
				String schema = AppData.K3_SCHEMALIST.get(j);

				String playid = KpTools.getPlayName(schema);

				String codeStr = KpTools.getCodes(schema);

				View itemView = createItemView(codeStr, playid);

				// A row whose schema cannot be parsed or drawn is skipped silently, so the layout
				// can hold fewer rows than the list.
				llBuyList.addView(itemView, 0);

			} catch (Exception e) {
			}
		}

		// With no rows, the empty-list tips replace the user agreement area.
		if (llBuyList.getChildCount() <= 0) {
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		} else {
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	private View createItemView(String result, String playid) {
		View itemView = PluginUtils.inflateViewFromRes(context, R.layout.buy_item);

		TextView infoLabel = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView, R.id.tv_info_label);
		// The label text doubles as the play key, because syncSchemasFromViews maps it back
		// through BConstants.K3PlayMap. A play id not listed here keeps the layout's default
		// label.
		if (playid.equalsIgnoreCase("HZ")) {
			infoLabel.setText(getStringFromRes(R.string.sum));
		} else if (playid.equalsIgnoreCase("2C")) {
			infoLabel.setText(getStringFromRes(R.string.twokinds));
		} else if (playid.equalsIgnoreCase("2B")) {
			infoLabel.setText(getStringFromRes(R.string.same2btns));
		} else if (playid.equalsIgnoreCase("2A")) {
			infoLabel.setText(getStringFromRes(R.string.same2atns));
		} else if (playid.equalsIgnoreCase("3C")) {
			infoLabel.setText(getStringFromRes(R.string.threekindbtn));
		} else if (playid.equalsIgnoreCase("3D")) {
			infoLabel.setText(getStringFromRes(R.string.sameatns));
		} else if (playid.equalsIgnoreCase("3B")) {
			infoLabel.setText(getStringFromRes(R.string.same3btn));
		} else if (playid.equalsIgnoreCase("3A")) {
			infoLabel.setText(getStringFromRes(R.string.triple3atn));
		}

		TextView infoDetail = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView, R.id.tv_info_detail);
		infoDetail.setText(KpTools.k3schemaToViewString(result, playid));

		// A long press asks whether to delete the row, a click opens the chooser at this row, and
		// touches only change the highlight.
		itemView.setOnLongClickListener(new RowLongClickListener(this, itemView));

		itemView.setOnClickListener(new RowClickListener(this, itemView));

		// 按下时改变背景
		final View llChoosenLayout = itemView.findViewById(R.id.buy_item_layout);
		itemView.setOnTouchListener(new RowTouchListener(this, llChoosenLayout));

		return itemView;
	}

	@Override
	protected void confirmBuy() {
		if (!CheckUserAgree()) {
			return;
		}

		// The checks run in this order: at least one row, at most 248 rows, a per-issue cap of
		// 10000, then chase and multiple of at least 1. For example, totalPay 60000 with
		// chaseValue 5 gives 12000 per issue and is refused.
		if (KpTools.getSize(AppData.K3_SCHEMALIST) <= 0) {
			Tools.showToast(context, "请至少选择一注彩票");
			return;
		}
		if (KpTools.getSize(AppData.K3_SCHEMALIST) > 248) {
			Tools.showToast(context, "最多投注248行");
			return;
		} else if (chaseValue > 0 && totalPay / chaseValue > 10000) {
			Tools.showToast(context, "单次投注最高1万元");
			return;
		} else if (chaseValue <= 0) {
			chaseView.etSupaddLoty.requestFocus();
			chaseView.etSupaddLoty.setError("请至少投注一期");
			return;
		} else if (multiValue <= 0) {
			multipleView.etMutiLoty.requestFocus();
			multipleView.etMutiLoty.setError("请至少购买一倍");
			return;
		}

		// Login goes through request code 10, which onActivityResult turns back into confirmBuy.
		if (AppLogin.checkLogin() == false) {
			appAutoLogin.autoLogin(context, 10);
			return;
		}
		// The balance is compared only while GetUsableMoney is set; a short balance opens the
		// payment dialog instead of buying.
		if (true == balanceView.GetUsableMoney && balanceView.usableMoney < totalPay) {
			Utils.showWapPayDialog(context, totalPay, "K3Buy_");
			return;
		}

		startCouponBuy();
	}

	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
		// Both countdown timers are stopped before the period info is validated, so they stop even
		// when the fetch failed.
		mPeroidInfoUpdata.stopCountDownMissTimer();
		mPeroidInfoUpdata.stopCountDownPeroidTimer();
		boolean valid = FastLotyPeroidInfo.checkValid(peroidInfo);
		if (valid == false) {
			Tools.showToast(context, "获取期号失败");
		} else {
			if (peroidInfo != null && peroidInfo.trackNum > 0) {
				chaseView.setChaseMax(peroidInfo.trackNum + "");
			} else {
				chaseView.setChaseMax("99");// 如果获取不到追号最大期号，默认为99
			}
			// The flag is cleared before the purchase starts, so the same period update cannot
			// trigger a second purchase.
			if (mDirectBuyAfterGetPeroid) {
				mDirectBuyAfterGetPeroid = false;
				startCouponBuy();
			}
		}

	}

	void addRandomSchemas(int count) {
		// Each new row counts as 2 toward the per-issue cap of 10000, so with 9995 per issue a
		// batch of 5 adds 10 and the whole batch is refused. All limit checks run before the loop,
		// so a batch is either fully allowed or refused.
		if (chaseValue > 0 && (totalPay / chaseValue + (count * 2) > 10000)) {
			Tools.showToast(context, "单次投注最高一万元");
			return;
		}
		if (KpTools.getSize(AppData.K3_SCHEMALIST) >= 248) {
			Tools.showToast(context, "您已经选了248行，请投注");
			return;
		} else if (KpTools.getSize(AppData.K3_SCHEMALIST) + count > 248) {
			Tools.showToast(context, "主人，投注号码最多248行哦~");
			return;
		}

		for (int i = 0; i < count; i++) {
			K3Schema lotItem = null;

			if (AppData.K3_SPECIES.equalsIgnoreCase("HZ")) {
				lotItem = randomSumSchema();
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("2C")) {
				// All 15 ordered pairs "a,b" with 1 <= a < b <= 6, for example "2,5", are built
				// and one is picked uniformly.
				ArrayList<String> allnums = new ArrayList<String>();
				for (int ii = 1; ii < 7; ii++) {
					for (int j = ii + 1; j < 7; j++) {
						allnums.add(ii + "" + "," + j);
					}
				}

				if (allnums.size() <= 0) {
					return;
				}
				Random rand = new Random();
				String contnet = allnums.get(rand.nextInt(allnums.size()));
				lotItem = new K3Schema();
				lotItem.mContant = contnet;
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("2B")) {
				// Two different faces are drawn and their order is swapped at random; the first is
				// doubled, so faces 3 and 5 give "33#5".
				int[] res = randomDistinctNumbers(2);
				if (new Random().nextBoolean()) {
					int tmp = res[0];
					res[0] = res[1];
					res[1] = tmp;
				}
				lotItem = new K3Schema();
				lotItem.mContant = res[0] + "" + res[0] + "#" + res[1];
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("2A")) {
				lotItem = randomPairSchema();
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("3C")) {
				// Three different faces are drawn and sorted, for example "1,4,6".
				int[] res = randomDistinctNumbers(3);
				Arrays.sort(res);
				lotItem = new K3Schema();
				lotItem.mContant = res[0] + "," + res[1] + "," + res[2];
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("3D")) {
				// 3D and 3A rows carry only their fixed play token as content.
				lotItem = new K3Schema();
				lotItem.mContant = "3D";
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("3B")) {
				// One face repeated three times, for example "444".
				int[] res = randomDistinctNumbers(1);
				lotItem = new K3Schema();
				lotItem.mContant = res[0] + "" + res[0] + "" + res[0];
			} else if (AppData.K3_SPECIES.equalsIgnoreCase("3A")) {
				lotItem = new K3Schema();
				lotItem.mContant = "3A";
			} else {
				lotItem = randomSumSchema();
			}

			if (lotItem == null) {
				return;
			}

			// The content is wrapped with the current species into the stored schema format, and
			// its codes are read back out for display.
			String lotStr = KpTools.createSchemaItem(AppData.K3_SPECIES, lotItem.mContant.toString());

			String codeStr = KpTools.getCodes(lotStr);
			String playid = AppData.K3_SPECIES;
			View itemView = createItemView(codeStr, playid);
			llBuyList.addView(itemView, 0);
			// 添加动画
			Animation amin = AnimationUtils.loadAnimation(that, R.anim.buy_item);
			itemView.setAnimation(amin);
			itemView.startAnimation(amin);

			// The list is rebuilt from the views after every inserted row, so its order always
			// matches the layout, read bottom-up.
			syncSchemasFromViews();
			updateTotals();

			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}

	}

	void updateTotals() {
		/**
		 * 应支付 = 注数 * 倍数 * 期数 * 每注金额.
		 */
		totalLotyNum = 0;
		totalPay = 0;

		totalLotyNum = AppData.K3_SCHEMALIST.size();
		// totalLotyNum counts rows, not expanded bets. For example, 3 rows with multiple 2, chase
		// 5 and payEach 2 give 3*2*5*2 = 60.
		totalPay = totalLotyNum * multiValue * chaseValue * payEach;

		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}

	/**
	 * Draws faces 0 to 5 until n distinct values are collected, then shifts them to 1 to 6. n must
	 * not exceed 6, or the loop can never finish. The output order comes from HashSet iteration,
	 * not from the draw order.
	 */
	private static int[] randomDistinctNumbers(int n) {
		Random rand = new Random();
		int[] nums = new int[n];
		HashSet<Integer> targetSet = new HashSet<Integer>();
		int t = 0;
		while (targetSet.size() < n) {
			t = rand.nextInt(6);
			targetSet.add(t);
		}
		Iterator<Integer> iter = targetSet.iterator();

		for (int i = 0; i < n; i++) {
			nums[i] = iter.next() + 1;
		}
		return nums;
	}

	private static K3Schema randomSumSchema() {
		ArrayList<String> sums = new ArrayList<String>();
		// Sums 4 through 17, 14 values, each picked with equal chance.
		for (int i = 0; i < 14; i++) {
			sums.add((i + 4) + "");
		}
		if (sums.size() <= 0) {
			return null;
		}
		Random rand = new Random();
		String contnet = sums.get(rand.nextInt(sums.size()));
		K3Schema lotItem = new K3Schema();
		lotItem.mContant = contnet;
		return lotItem;
	}

	private static K3Schema randomPairSchema() {
		ArrayList<String> pairs = new ArrayList<String>();
		// Six pair tokens "11*" through "66*", one picked uniformly.
		for (int i = 0; i < 7 - 1; i++) {
			pairs.add((i + 1) + "" + (i + 1) + "*");
		}
		if (pairs.size() <= 0) {
			return null;
		}
		K3Schema lotItem = new K3Schema();
		Random rand = new Random();
		String contnet = pairs.get(rand.nextInt(pairs.size()));
		lotItem.mContant = contnet;

		return lotItem;
	}

	@Override
	protected void onRandomShake() {
		addRandomSchemas(1);
	}

	@Override
	protected void onBettingSuccess() {
		KpTools.clearAllSchema(AppData.K3_SCHEMALIST);
	}

	void syncSchemasFromViews() {
		if (llBuyList != null) {
			// The list is cleared and refilled from the views; if a row's label or content text is
			// out of step with the list, the text shown in the row wins.
			KpTools.clearAllSchema(AppData.K3_SCHEMALIST);
			// 加back的列表时，从下至上显示，所以此处暂时维持加back的样子
			for (int i = llBuyList.getChildCount() - 1; i >= 0; i--) {
				View oneItemLayout = llBuyList.getChildAt(i);
				TextView tvTypeText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) oneItemLayout,
						R.id.tv_info_label);
				TextView tvContentText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) oneItemLayout,
						R.id.tv_info_detail);
				String tvTypeStr = tvTypeText.getText().toString();
				// Every row label must be a key of BConstants.K3PlayMap, because the play id found
				// here is used without a null check.
				String playid = BConstants.K3PlayMap.get(tvTypeStr);
				String tvContentStr = tvContentText.getText().toString();
				String value = tvContentStr;
				// 3D and 3A rows store their play token instead of the displayed text.
				if (playid.equals("3D")) {
					value = "3D";
				} else if (playid.equals("3A")) {
					value = "3A";
				}
				String lotStr = KpTools.createSchemaItem(playid, value);
				AppData.K3_SCHEMALIST.add(lotStr);
			}
		}

	}

	@Override
	protected void onCleanData() {
		KpTools.clearAllSchema(AppData.K3_SCHEMALIST);
		llBuyList.removeAllViews();
		updateTotals();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "k3";
	}

	public String getPlayName() {
		// Returns the play id shared by all rows, "HT" when they differ, and "" for an empty list.
		// For example, two HZ rows give "HZ", and adding a 2C row gives "HT".
		if (AppData.K3_SCHEMALIST.size() > 0) {
			String playHead = AppData.K3_SCHEMALIST.get(0);
			if (playHead.contains("|"))
				playHead = KpTools.getPlayName(playHead);
			else
				playHead = "";
			for (int i = 0; i < AppData.K3_SCHEMALIST.size(); i++) {
				String playid = KpTools.getPlayName(AppData.K3_SCHEMALIST.get(i));
				if (!(playid.equals(playHead))) {
					return "HT";
				}
				playHead = playid;
			}
			return playHead;
		}
		return "";
	}

	@Override
	protected void restoreData(Bundle savedInstanceState) {

		// The saved state is used only when the shared list is empty, and savedInstanceState must
		// be non-null here. A mixed "HT" play type is stored as "HZ", because random rows need a
		// single species.
		if (AppData.K3_SCHEMALIST.size() <= 0) {
			String bundleBetString = savedInstanceState.getString("key_digital_select_Data");
			String playid = savedInstanceState.getString("key_digital_select_playType");
			AppData.K3_SPECIES = playid;
			if ("HT".equals(AppData.K3_SPECIES)) {
				AppData.K3_SPECIES = "HZ";
			}
			if (Tools.checkStringValid(bundleBetString)) {
				parseBuyDataFromLocal(bundleBetString);
				refreshBuyList();
			}
		}
		randomView.setClickable(true);
	}

	@Override
	protected void LoadDataToList(String str, String regex, ArrayList<String> list) {
		// The list argument is ignored; rows are always loaded into AppData.K3_SCHEMALIST with the
		// given separator.
		K3Util.loadDataFromStr(str, regex, AppData.K3_SCHEMALIST);
	}

	@Override
	protected void moreCoupon(String couponCode) {
		super.moreCoupon(this.getStringFromRes(R.string.app_name) + this.getStringFromRes(R.string.app_coupon));
	}

	@Override
	protected void startBuyOfNet(String couponCode) {
		// Nothing is submitted for an empty list. Otherwise the play head is worked out as in
		// getPlayName, and every row is sent in a single call.
		if (AppData.K3_SCHEMALIST.size() > 0) {
			String playHead = AppData.K3_SCHEMALIST.get(0);
			if (playHead.contains("|"))
				playHead = KpTools.getPlayName(playHead);
			else
				playHead = "";
			for (int i = 0; i < AppData.K3_SCHEMALIST.size(); i++) {
				String playid = KpTools.getPlayName(AppData.K3_SCHEMALIST.get(i));
				if (!(playid.equals(playHead))) {
					playHead = "HT";
					break;
				}
				playHead = playid;
			}
			fastBetting("k3", playHead, KpTools.getAllStringSchema(AppData.K3_SCHEMALIST), "", couponCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The current rows are handed back as this page's result before the base class handles
			// the key.
			KpBuyBaseUtil.setBuyBackResult(context, AppData.K3_SCHEMALIST);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void setPlayId(String playId) {
		AppData.K3_SPECIES = playId;
	}

	@Override
	protected String getPrize(String playId) {
		// The playId argument is not read; the current species selects the table. For HZ, the
		// first row's sum code is used, so "10" gives "9". An empty list or a missing species
		// falls into the catch and returns "", and an unknown key makes the map return null.
		String prize = "";

		try {
			if (!AppData.K3_SPECIES.equals("HZ")) {
				prize = playPrizeMap.get(AppData.K3_SPECIES);
			} else {
				String sum = KpTools.getCodes((AppData.K3_SCHEMALIST.get(0)));
				prize = sumPrizeMap.get(sum);
			}
		} catch (Exception e) {
			prize = "";
		}
		return prize;
	}

    static class TrackStopLabelClickListener implements View.OnClickListener {
        final K3BuyActivity activity;

        TrackStopLabelClickListener(K3BuyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.mCbTrackStop.setChecked(!this.activity.mCbTrackStop.isChecked());
            // Marks that the user chose the stop option, which stops ValueHandler from checking it
            // automatically.
            this.activity.mCbClicked = true;
        }
    }

    static class TrackStopCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final K3BuyActivity activity;

        TrackStopCheckedListener(K3BuyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // This also fires when ValueHandler calls setChecked(true) and the state actually
            // changes, so the flag is set then as well.
            this.activity.mCbClicked = true;
        }
    }

    static class RowLongClickListener implements View.OnLongClickListener {
        final K3BuyActivity activity;
        final View itemView;

        RowLongClickListener(K3BuyActivity activity, View view) {
            this.activity = activity;
            this.itemView = view;
        }

        @Override
        public boolean onLongClick(View v) {
            SelfDefineDialog sdD = new SelfDefineDialog(this.activity.context);
            // The row is removed only when the dialog is confirmed; cancelling does nothing.
            sdD.bindLayout(this.activity.context, new RowDeleteConfirmListener(this));
            sdD.setMessage(this.activity.getStringFromRes(R.string.if_delete_loty));
            sdD.setTitle(this.activity.getStringFromRes(R.string.delete_loty));
            // Returning true consumes the long press, so the row's click listener does not also
            // open the chooser.
            return true;
        }
    }

    static class RowDeleteConfirmListener implements SelfDefineDialog.ClickerListener {
        final RowLongClickListener longClickListener;

        RowDeleteConfirmListener(RowLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        public void confirmClicker() {
            // The view is removed first and the list is then rebuilt from the remaining views,
            // which keeps the list and the layout matching.
            this.longClickListener.activity.llBuyList.removeView(this.longClickListener.itemView);
            this.longClickListener.activity.syncSchemasFromViews();
            this.longClickListener.activity.updateTotals();
            if (this.longClickListener.activity.llBuyList.getChildCount() <= 0) {
                this.longClickListener.activity.llNoLotyTips.setVisibility(View.VISIBLE);
                this.longClickListener.activity.llUserAgree.setVisibility(View.GONE);
                return;
            }
            this.longClickListener.activity.llUserAgree.setVisibility(View.VISIBLE);
        }

        public void cancelClicker() {
        }
    }

    static class RowClickListener implements View.OnClickListener {
        final K3BuyActivity activity;
        final View itemView;

        RowClickListener(K3BuyActivity activity, View view) {
            this.activity = activity;
            this.itemView = view;
        }

        @Override
        public void onClick(View v) {
            int index = -1;
            // The index is the row's position in the layout, which is the reverse of its list
            // position: view i matches list entry size-1-i.
            for (int i = 0; i < this.activity.llBuyList.getChildCount(); i++) {
                if (this.itemView == ((LinearLayout) this.activity.llBuyList.getChildAt(i))) {
                    index = i;
                    break;
                }
            }
            KpBuyBaseUtil.forwardChoosePageWithIndex(this.activity.context, "K3Buy_K3Choose", "k3", AppData.K3_SPECIES, index, AppData.K3_SCHEMALIST);
        }
    }

    static class RowTouchListener implements View.OnTouchListener {
        final K3BuyActivity activity;
        final View highlightView;

        RowTouchListener(K3BuyActivity activity, View view) {
            this.activity = activity;
            this.highlightView = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The row is highlighted while pressed. Returning false keeps click and long press working.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // highlightView is the row's inner buy_item_layout, so only that layout
                    // changes colour.
                    this.highlightView.setBackgroundColor(this.activity.getColorFromRes(R.color.firstscreen_touch_down));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    this.highlightView.setBackgroundResource(0);
                    break;
            }
            return false;
        }
    }

    static class ValueHandler extends Handler {
        final K3BuyActivity activity;

        ValueHandler(K3BuyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The new multiple arrives as text in msg.obj and is parsed; text that is not
                    // a number throws here.
                    this.activity.multiValue = Integer.valueOf(msg.obj.toString()).intValue();
                    break;
                case 2:
                    this.activity.chaseValue = Integer.valueOf(msg.obj.toString()).intValue();
                    // The stop-on-win option is shown only when chasing more than one issue.
                    if (this.activity.chaseValue <= 1) {
                        this.activity.mllChaseStop.setVisibility(View.GONE);
                        break;
                    }
                    this.activity.mllChaseStop.setVisibility(View.VISIBLE);
                    // The box is checked automatically only until the user has touched it.
                    if (this.activity.mCbClicked == false) {
                        this.activity.mCbTrackStop.setChecked(true);
                        break;
                    }
                    break;
                default:
                    // An unknown message code returns early, without recomputing totals.
                    return;
            }
            this.activity.updateTotals();
        }
    }

    static class ButtonClickListener implements View.OnClickListener {
        final K3BuyActivity activity;

        ButtonClickListener(K3BuyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The soft keyboard is hidden before any action, so a pending edit in the multiple or
            // chase field is not left open.
            Utils.hideInput(this.activity.that);
            int id = v.getId();
            if (id == R.id.iv_clear) {
                if (KpTools.getSize(AppData.K3_SCHEMALIST) > 0) {
                    // Clearing goes through the base class confirmation dialog; onCleanData does
                    // the actual clearing once it is confirmed.
                    this.activity.initCleanDataDialog();
                } else {
                    Tools.showToast(this.activity.context, "列表无数据可清除哦~");
                }
            } else if (id == R.id.btn_confirm) {
                // The purchase event is tracked before validation, so refused attempts are counted
                // too.
                StatService.trackCustomEvent(this.activity.context, "buy_bet", new String[]{this.activity.lotteryCode});
                this.activity.confirmBuy();
            } else if (id == R.id.btn_intelligent_chase) {
                this.activity.startIntelligentChase(AppData.K3_SCHEMALIST, "K3Buy_");
            } else if (id == R.id.tv_random_one) {
                this.activity.addRandomSchemas(1);
            } else if (id == R.id.tv_random_five) {
                this.activity.addRandomSchemas(5);
            } else if (id == R.id.tv_random_back) {
                KpBuyBaseUtil.forwardChoosePage(this.activity.context, "K3Buy_K3Choose", "k3", AppData.K3_SPECIES, AppData.K3_SCHEMALIST);
            }
        }
    }
}
