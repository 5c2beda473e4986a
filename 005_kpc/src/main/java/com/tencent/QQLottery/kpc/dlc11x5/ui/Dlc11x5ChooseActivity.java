/*
 * Drives the number-picking screen of an eleven-number lottery game: three BetBall rows hold the
 * numbers 01 to 11, a popup switches between twelve play codes (R1 to R8, Q2, Z2, Q3, Z3), and
 * totalUpdateListener recomputes bet count, cost and profit hints whenever a selection changes.
 * The current play code lives in the static AppData.DLC_11X5_SPECIES and the saved bet lines in
 * AppData.DLC_SCHEMALIST, so both are shared beyond this activity. onCreate runs initView first,
 * and each onResume then calls switchPlayType, which resets rows, missing-value tables and the
 * shake animator when the code has changed and restores a line being edited when modifyLine is
 * set. Period callbacks from the base class drive the countdown and history tables. The submit
 * button, after the checks in CheckAndGotoBuyListPage, and the end of a shake animation can lead
 * to gotoBuyListPage, which serializes the rows into a schema string, stores it and opens the buy
 * page.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.kpc.common.model.DigitalRandom;
import com.tencent.QQLottery.kpc.common.ui.KpKjNoticeActivity;
import com.tencent.QQLottery.kpc.common.ui.base.KpChooseBaseActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.BetBall;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener.UpdateListener;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.kpc.common.view.KpKjConLayout;
import com.tencent.QQLottery.kpc.common.view.KpRelativeLayout;
import com.tencent.QQLottery.model.Dlc11x5Schema;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * 11选5 选号页
 */

public class Dlc11x5ChooseActivity extends KpChooseBaseActivity {

	/**
	 * Countdown line: shows the period prefix plus remaining time while time is left, the pending
	 * tip during a fetch and the failure text when a fetch fails; tapping it restarts the period
	 * fetch just like the refresh icon.
	 */
	private TextView countdownView;

	/**
	 * Position tab for the first row; with secondPosButton and thirdPosButton it picks which
	 * position's draw history Q2 and Q3 show, by setting currentTab to 1, 2 or 3 through
	 * randomClickListener.
	 */
	Button firstPosButton;

	/**
	 * 期次相关
	 */
	private String periodPrefix;

	// 期号是否获取成功
	boolean periodValid = false;

	/**
	 * 玩法相关
	 */

	private TextView playTipsView;

	/**
	 * Like the other eleven play buttons, it lives in the popup layout, is tagged with its play
	 * code and routes clicks to randomClickListener, which maps the view id to a switchPlayType
	 * call; initPlayBtnBg and highlightPlayButton restyle all twelve together.
	 */
	private Button playR1Button;

	private Button playR2Button;

	private Button playR3Button;

	private Button playR4Button;

	private Button playR5Button;

	private Button playR6Button;

	private Button playR7Button;

	private Button playR8Button;

	private Button playQ2Button;

	private Button playZ2Button;

	private Button playQ3Button;

	private Button playZ3Button;

	/**
	 * 玩法视图相关
	 */
	private View rowTwoView;

	/**
	 * Divider above the third row; switchPlayType hides it and shows it again only for Q3.
	 */
	private View rowThreeView;

	/**
	 * Container of the second ball row (ll_second); visible for Q2 and Q3 and hidden by
	 * switchPlayType for every other code.
	 */
	private LinearLayout rowOneLayout;

	/**
	 * Container of the third ball row (ll_third), made visible only for Q3.
	 */
	private LinearLayout rowTwoLayout;

	/**
	 * Header of the draw history table that holds the position tabs; updateKjTables hides it first
	 * and shows it again for Q2 and Q3 only.
	 */
	private LinearLayout kjHistoryLayout;

	/**
	 * Found with findViewById instead of the plugin lookup used for the other views; a tap opens
	 * the draw notice screen through kjLayoutClickListener.
	 */
	private LinearLayout openHistoryLayout;

	/**
	 * 底部计算相关
	 */
	View profitTipsLayout;

	/**
	 * Bottom profit text written by updateProfitTips; it keeps its old text whenever the computed
	 * tip is rejected by Tools.checkStringValid.
	 */
	TextView profitTipsView;

	/**
	 * Shake area: DigitalRandom animates its balls inside it, and getBallLocations measures the
	 * target ball cells relative to this layout before the animation runs.
	 */
	KpRelativeLayout ballContainerLayout;

	/**
	 * Main selection row; the size of its chooseBall map is the selection count for every
	 * single-row code, and updateTotal copies it into selectedPosCount.
	 */
	BetBall firstBallView;

	/**
	 * Second row, used by Q2 and Q3; its chooseBall keys are paired with the first row's keys when
	 * direct-pick bets are counted.
	 */
	BetBall secondBallView;

	/**
	 * Third row, used by Q3 alone.
	 */
	BetBall thirdBallView;

	/**
	 * Shake animator; initDigitalRandom replaces it on each play switch so its slot count matches
	 * the numbers the current code draws.
	 */
	private DigitalRandom digitalRandom;

	// 页面状态，由onResume / onStop控制
	private int pageState = 0;

	/**
	 * 玩法数据
	 */
	String pendingTip = new String();

	// 最低盈利和待盈利
	int minProfit = 0;

	/**
	 * Set to a prize figure minus totalMoney, so it turns negative once the bets cost more than
	 * that figure; R1 with 10 numbers costs 20 and gives 13 - 20 = -7.
	 */
	int remainingToProfit = 0;

	/**
	 * Written only by computeProfitAmounts in its digit-below-5 branches where the count lies
	 * strictly between digit and 11; it holds the unit prize times totalNum or times C(5, digit).
	 */
	int totalBetAmount = 0;

	/**
	 * Prize figure from computeProfitAmounts; updateProfitTips passes it with remainingToProfit,
	 * minProfit and totalBetAmount to the tip builders.
	 */
	int prizeTotal = 0;

	// 已选号码个数
	int selectedPosCount = 0;

	int unusedCounterJ = 0;

	int unusedCounterK = 0;
	// 记录第几排
	// 定位胆中1代表定前1排，2代表定前2排，3代表定前3排
	int currentTab = 1;

	// 当前玩法
	private String lastPlaySpecies = "";

	// 定位胆位置Button
	Button secondPosButton;

	/**
	 * Third position tab; switchPlayType hides it for Q2 and shows it for Q3.
	 */
	Button thirdPosButton;

	/**
	 * Label over the first row: the num_head string for single-row codes and the literal
	 * first-position text for Q2 and Q3.
	 */
	private TextView positionLabel;

	/**
	 * 摇一摇参数
	 */
	private String randomBall1;

	/**
	 * Second-row number drawn for a Q2 or Q3 shake, held until handleRandomAnimationCallback
	 * writes it into secondBallView and clears it.
	 */
	private String randomBall2;

	/**
	 * Third-row number drawn for a Q3 shake, handled the same way.
	 */
	private String randomBall3;

	/**
	 * contents设置
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflateViewFromRes(R.layout.dlc_11x5_choose_view);
		that.setContentView(contentView);
		// initView must follow setContentView because every lookup in it searches contentView.
		initView();
		getAddBonusInfo();
	}

	@Override
	protected void initPlayBtnBg() {
		// Reads the play code from the shared AppData field, sets the title and tip text for it,
		// then restyles the popup buttons in three passes: every button gets the normal selector,
		// the button of the current code gets the focus background, and setPlayTypeBg runs last
		// for each button so nothing above overwrites what it sets. A code matching none of the
		// twelve branches gets no setPlayTitleAndTips call and no focused button.
		String code = AppData.DLC_11X5_SPECIES;
		DigitalChooseBaseUtil.setTitlePlayState(context, topBar,
				mAddBonusBean, code);
		if (code.equalsIgnoreCase("R1")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_q1,
					R.string.gd11x5_play_q1_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_paly_rx2,
					R.string.gd11x5_play_rx2_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx3,
					R.string.gd11x5_play_rx3_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R4")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx4,
					R.string.gd11x5_play_rx4_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R5")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx5,
					R.string.gd11x5_play_rx5_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R6")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx6,
					R.string.gd11x5_play_rx6_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R7")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx7,
					R.string.gd11x5_play_rx7_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("R8")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_rx8,
					R.string.gd11x5_play_rx8_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("Q2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_q2dx,
					R.string.gd11x5_play_q2dx_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("Z2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_q2cx,
					R.string.gd11x5_play_q2cx_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("Q3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_q3dx,
					R.string.gd11x5_play_q3dx_tips, playTipsView, code);
		} else if (code.equalsIgnoreCase("Z3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar,
					mAddBonusBean, R.string.gd11x5_play_q3cx,
					R.string.gd11x5_play_q3cx_tips, playTipsView, code);
		}
		playR1Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR2Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR3Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR4Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR5Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR6Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR7Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playR8Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playQ2Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playZ2Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playQ3Button.setBackgroundResource(R.drawable.selector_gd11x5play);
		playZ3Button.setBackgroundResource(R.drawable.selector_gd11x5play);

		if ("R2".equals(code)) {
			playR2Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R3".equals(code)) {
			playR3Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R4".equals(code)) {
			playR4Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R5".equals(code)) {
			playR5Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R6".equals(code)) {
			playR6Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R7".equals(code)) {
			playR7Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R8".equals(code)) {
			playR8Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("R1".equals(code)) {
			playR1Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("Q2".equals(code)) {
			playQ2Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("Z2".equals(code)) {
			playZ2Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("Q3".equals(code)) {
			playQ3Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("Z3".equals(code)) {
			playZ3Button.setBackgroundResource(R.drawable.btn_playbgfocus);
		}
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR2Button,
				"R2", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR3Button,
				"R3", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR4Button,
				"R4", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR5Button,
				"R5", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR6Button,
				"R6", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR7Button,
				"R7", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR8Button,
				"R8", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR1Button,
				"R1", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playQ2Button,
				"Q2", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playZ2Button,
				"Z2", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playQ3Button,
				"Q3", code);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playZ3Button,
				"Z3", code);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the page as resumed; onPreGetPeroidInfo shows its toast only while pageState is 1,
		// and onStop sets it to 3.
		pageState = 1;
		updateLotteryRightVisibility();
		// Reset before getIntentData, so switchPlayType below enters its edit branch only when
		// modifyLine has been set again in between.
		modifyLine = -1;
		getIntentData();
		// Passing the code already stored in AppData means the reset runs only if it differs from
		// lastPlaySpecies; on the first resume lastPlaySpecies is empty, so the rows and tables
		// are set up for the current code.
		switchPlayType(AppData.DLC_11X5_SPECIES);
	}

	@Override
	protected void onStop() {
		pageState = 3;
		// Remembering the code here lets the next onResume keep the current selections when the
		// code has not changed in the meantime.
		lastPlaySpecies = AppData.DLC_11X5_SPECIES;
		super.onStop();
	}

	/**
	 * 初始化
	 */
	public void initView() {
		// Looks up every view and wires every listener once, in an order later steps depend on:
		// the popup layout is inflated before its play buttons are found, SscCalUtil.init runs
		// before the ball rows get their touch listeners, and initDigitalRandom comes after
		// ballContainerLayout is known because the animator is built on it.
		super.initView(R.string.gd11x5_play_rx5);
		DigitalChooseBaseUtil.showShakeTips(context);
		svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.sv_choose);
		svChoose.setKJTBHeightListener(kjtbHeightListener);
		// Inflated without a parent; it serves as the PopupWindow content in showPlayPopup and as
		// the place where the twelve play buttons are looked up.
		llPlayPopLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.pop_syydjplay, null);
		// 顶部 （标题，开奖公告，返回）
		topBar.setTitleClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPlayPopup();
			}
		});

		topBar.setLotteryRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards the saved lines only when the list is non-empty and shows a
				// no-saved-bets toast otherwise; modifyLine is cleared before leaving so nothing
				// is treated as an edit.
				if (AppData.DLC_SCHEMALIST.size() > 0) {
					modifyLine = -1;
					KpChooseBaseUtil.forwardToBuyPageForResult(context,
							"Dlc11x5Choose_Dlc11x5Buy",
							AppData.DLC_SCHEMALIST, AppData.DLC_11X5_SPECIES,
							"dlc");
				} else {
					Tools.showToast(context, "暂无存票");
				}
			}

		});
		// Shows the saved-bets entry only when DLC_SCHEMALIST is non-empty; onResume calls it
		// again so the entry follows changes made on the buy page.
		updateLotteryRightVisibility();
		// 第二个球view
		rowOneLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_second);
		// 第三个球view
		rowTwoLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_third);
		rowTwoView = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_line_two);
		rowThreeView = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_line_third);
		positionLabel = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_first_num);
		// 刷新按钮图标
		mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.btn_fresh);
		// 距离投注截止标题
		countdownView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_loty_tips);
		// 开奖号码容器
		mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_kjhm);
		// 开奖号码内容容器
		mKJNmConLL = (KpKjConLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_kjhm_con);
		// 期数刷新点击事件
		mFreshPeroidInfo.setOnClickListener(refreshPeriodClickListener);
		// Both the refresh icon and the countdown text restart the period fetch.
		countdownView.setOnClickListener(refreshPeriodClickListener);
		// 开奖号码点击事件
		mKJNmConLL.setOnClickListener(kjLayoutClickListener);

		// 底部按钮栏
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.choosebottom);
		chooseBottomView.bindLinearLayout();
		chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each isXBallSelected check also tests the current code, so at most one can be
				// true; if the current code has enough numbers the checks in
				// CheckAndGotoBuyListPage run, otherwise displayCheckErrorInfo names what is
				// missing.
				if (isR1BallSelected() || isR2BallSelected()
						|| isR3BallSelected() || isR4BallSelected()
						|| isR5BallSelected() || isR6BallSelected()
						|| isR7BallSelected() || isR8BallSelected()
						|| isQ2BallSelected() || isZ2BallSelected()
						|| isQ3BallSelected() || isZ3BallSelected()) {
					CheckAndGotoBuyListPage(null);
				} else {
					displayCheckErrorInfo();
				}
			}

		});

		chooseBottomView.tvClearChooseNum
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clearSelectedBalls();
					}

				});
		// 底部盈利
		profitTipsView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_choose_profit_tips);
		// Divider shown with the profit text; updateTotal makes it visible only while the bet
		// count is above zero.
		profitTipsLayout = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_profit_line);
		// 随机按钮
		tvRand = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_rand);
		// The random-pick text shares randomClickListener, whose tv_rand branch clears isFromShake
		// so selectOneLotty fills the rows directly without animation.
		tvRand.setOnClickListener(randomClickListener);
		// 开奖历史容器
		kjHistoryLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_ylz_title);
		// 定位胆排位
		firstPosButton = (Button) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.btn_first);
		secondPosButton = (Button) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.btn_second);
		thirdPosButton = (Button) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.btn_third);
		// The three position tabs share the same listener, which tells them apart by view id.
		firstPosButton.setOnClickListener(randomClickListener);
		secondPosButton.setOnClickListener(randomClickListener);
		thirdPosButton.setOnClickListener(randomClickListener);

		// 摇一摇区域
		ballContainerLayout = (KpRelativeLayout) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) contentView,
						R.id.rl_kp);

		// Called before the ball rows and their touch listeners are created; the rest of the class
		// reads the calculator through SscCalUtil.getSscCal("dlc") and casts it to Dlc11x5Cal.
		SscCalUtil.init();
		// 第一个球动态容器
		firstBallView = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.betball_first);
		// Each row gets its own adapter over the same eleven labels 01 to 11; getBallLocations
		// relies on this order when it maps a number to child index number minus one.
		BetBallAdapter firstadapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);
		firstBallView.setAdapter(firstadapter);
		// Each row's touch listener gets its row index (1, 2 or 3), and all three report to the
		// same totalUpdateListener.
		Dlc11x5BetBallOnTouchListener touchlistener = new Dlc11x5BetBallOnTouchListener(
				that, "dlc", "Q3", 1, 1, totalUpdateListener);
		firstBallView.setOnTouchListener(touchlistener);
		HashMap<String, String> configMap = new HashMap<String, String>();
		// Each row is initialised with its own empty config map.
		firstBallView.init(configMap);

		// 第二个球view
		secondBallView = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.betball_second);
		BetBallAdapter secondadapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);
		secondBallView.setAdapter(secondadapter);
		Dlc11x5BetBallOnTouchListener touchlistenerTwo = new Dlc11x5BetBallOnTouchListener(
				that, "dlc", "Q3", 1, 2, totalUpdateListener);
		secondBallView.setOnTouchListener(touchlistenerTwo);
		HashMap<String, String> configMapTwo = new HashMap<String, String>();
		secondBallView.init(configMapTwo);

		// 第三个球view
		thirdBallView = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.betball_third);
		BetBallAdapter thirdadapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);
		thirdBallView.setAdapter(thirdadapter);
		Dlc11x5BetBallOnTouchListener touchlistenerThree = new Dlc11x5BetBallOnTouchListener(
				that, "dlc", "Q3", 1, 3, totalUpdateListener);
		thirdBallView.setOnTouchListener(touchlistenerThree);
		HashMap<String, String> configMapThree = new HashMap<String, String>();
		thirdBallView.init(configMapThree);

		// 玩法蒙层按钮
		LinearLayout playPopLayout = llPlayPopLayout;

		// 任选一
		playR1Button = (Button) playPopLayout.findViewById(R.id.btn_q1);
		playR1Button.setTag("R1");
		playR1Button.setOnClickListener(randomClickListener);
		// 任选二
		playR2Button = (Button) playPopLayout.findViewById(R.id.btn_rx2);
		playR2Button.setTag("R2");
		playR2Button.setOnClickListener(randomClickListener);
		// 任选三
		playR3Button = (Button) playPopLayout.findViewById(R.id.btn_rx3);
		playR3Button.setTag("R3");
		playR3Button.setOnClickListener(randomClickListener);
		// 任选四
		playR4Button = (Button) playPopLayout.findViewById(R.id.btn_rx4);
		playR4Button.setTag("R4");
		playR4Button.setOnClickListener(randomClickListener);
		// 任选五
		playR5Button = (Button) playPopLayout.findViewById(R.id.btn_rx5);
		playR5Button.setTag("R5");
		playR5Button.setOnClickListener(randomClickListener);
		// 任选六
		playR6Button = (Button) playPopLayout.findViewById(R.id.btn_rx6);
		playR6Button.setTag("R6");
		playR6Button.setOnClickListener(randomClickListener);
		// 任选七
		playR7Button = (Button) playPopLayout.findViewById(R.id.btn_rx7);
		playR7Button.setTag("R7");
		playR7Button.setOnClickListener(randomClickListener);
		// 任选八
		playR8Button = (Button) playPopLayout.findViewById(R.id.btn_rx8);
		playR8Button.setTag("R8");
		playR8Button.setOnClickListener(randomClickListener);
		// 前二直选
		playQ2Button = (Button) playPopLayout.findViewById(R.id.btn_q2dx);
		playQ2Button.setTag("Q2");
		playQ2Button.setOnClickListener(randomClickListener);
		// 前二组选
		playZ2Button = (Button) playPopLayout.findViewById(R.id.btn_q2cx);
		playZ2Button.setTag("Z2");
		playZ2Button.setOnClickListener(randomClickListener);
		// 前三直选
		playQ3Button = (Button) playPopLayout.findViewById(R.id.btn_q3dx);
		playQ3Button.setTag("Q3");
		playQ3Button.setOnClickListener(randomClickListener);
		// 前三组选
		playZ3Button = (Button) playPopLayout.findViewById(R.id.btn_q3cx);
		playZ3Button.setTag("Z3");
		playZ3Button.setOnClickListener(randomClickListener);

		playTipsView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.play_tips);

		// Built last because the animator needs ballContainerLayout, which is looked up above.
		initDigitalRandom();
		openHistoryLayout = (LinearLayout) findViewById(R.id.loty_tips);
		openHistoryLayout.setOnClickListener(kjLayoutClickListener);
	}

	/**
	 * Created lazily on the first showPlayPopup call and reused afterwards.
	 */
	PopupWindow playPopupWindow;

	/**
	 * 显示玩法popup，已显示时关闭
	 */
	private void showPlayPopup() {
		// Toggles the popup: the first call creates and shows it, a later call closes it if it is
		// open and shows it again otherwise, anchored under the top bar.
		if (playPopupWindow == null) {
			playPopupWindow = new PopupWindow(llPlayPopLayout,
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (playPopupWindow.isShowing()) {
			dismissPlayPopup();
			return;
		}
		playPopupWindow.showAsDropDown(topBar, 0, 0);
	}

	/**
	 * Returns true only when it actually closed an open popup; dispatchTouchEvent uses that result
	 * to consume the touch that closed it.
	 */
	final boolean dismissPlayPopup() {
		if (playPopupWindow != null && playPopupWindow.isShowing()) {
			playPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * 计算最低盈利和待盈利
	 * 
	 * @param unit
	 *            单注奖金
	 * @param digit
	 *            玩法所要求的必选位
	 * @param num
	 *            已选择的号码个数
	 */
	final void computeProfitAmounts(int unit, int digit, int num) {
		// Fills prizeTotal, remainingToProfit and, for some counts, totalBetAmount and minProfit
		// from the unit prize, the required count digit and the selected count num; it reads
		// totalNum and totalMoney, so updateTotal must set them before updateProfitTips calls
		// this. For R3 (unit 19, digit 3) with 4 numbers, totalNum is C(4,3) = 4 and totalMoney 8,
		// giving prizeTotal 19, remainingToProfit 11, totalBetAmount 76 and minProfit 68.
		if (digit < 5) {
			if (num == digit) {// 选择的个数等于要求的个数则待盈利与最小盈利相同
				prizeTotal = unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
			} else if (num < 5) {
				prizeTotal = unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
				totalBetAmount = (int) (totalNum * unit);
				minProfit = (int) (totalBetAmount - totalMoney);
			} else if (num >= 5 && num <= 11 - (5 - digit)) {// 选择号码大于等于5并且小于等于11减去（5 - 必选位数）
				prizeTotal = unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
				totalBetAmount = CommonLogic.combination(5, digit) * unit;
				minProfit = (int) (totalBetAmount - totalMoney);
			} else if (num > 11 - (5 - digit) && num < 11) {// 选择号码大于11减（5 - 必选位数）并且小于11
				prizeTotal = CommonLogic.combination(5 - (11 - num), digit)
						* unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
				totalBetAmount = CommonLogic.combination(5, digit) * unit;
				minProfit = (int) (totalBetAmount - totalMoney);
			} else {// 选择号码等于11
				// With all 11 numbers, prizeTotal is C(5, digit) times the unit, for example 10 ×
				// 19 = 190 for R3; totalBetAmount and minProfit keep whatever earlier calls left
				// in them.
				prizeTotal = CommonLogic.combination(5, digit) * unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
			}

		} else if (digit > 5) {
			// For codes needing more than five numbers, only selections of digit to 11 numbers are
			// scored: prizeTotal is C(num - 5, digit - 5) times the unit, so R6 (unit 90) with 8
			// numbers gives C(3,1) × 90 = 270 against totalMoney C(8,6) × 2 = 56. A digit of
			// exactly 5 matches neither outer branch and changes nothing.
			if (num >= digit && num <= 11) {
				prizeTotal = CommonLogic.combination(num - 5, digit - 5) * unit;
				remainingToProfit = (int) (prizeTotal - totalMoney);
			}
		}
	}

	/**
	 * 刷新底部盈利提示
	 */
	private void updateProfitTips() {
		// Chooses the tip for the current code. Codes with a fixed prize figure (R1, Z2, Q2, Z3,
		// Q3, R5) subtract totalMoney from that constant, so Q3 with one distinct number per row
		// costs 2 and shows 1170 - 2 = 1168; R2 to R4 and R6 to R8 go through computeProfitAmounts
		// with selectedPosCount. The chain uses the isXBallSelected checks, so nothing is written
		// unless the current code has its minimum selection.
		String tips = "";
		if (isR1BallSelected()) {
			remainingToProfit = (int) (13L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(13, remainingToProfit);
		} else if (isZ2BallSelected()) {
			remainingToProfit = (int) (65L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(65, remainingToProfit);
		} else if (isQ2BallSelected()) {
			remainingToProfit = (int) (130L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(130, remainingToProfit);
		} else if (isZ3BallSelected()) {
			remainingToProfit = (int) (195L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(195, remainingToProfit);
		} else if (isQ3BallSelected()) {
			remainingToProfit = (int) (1170L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(1170, remainingToProfit);
		} else if (isR2BallSelected()) {
			computeProfitAmounts(6, 2, selectedPosCount);
			// For R2 to R4, a count strictly between the required number and 11 gets the
			// four-value tip (remaining, minimum, prize, bet amount); exactly the required count
			// or all 11 get the two-value tip, since only prizeTotal and remainingToProfit are
			// freshly computed there.
			if (selectedPosCount != 2 && selectedPosCount != 11) {
				if (selectedPosCount > 2 && selectedPosCount < 11) {
					tips = KpChooseBaseUtil.createProfitTips(remainingToProfit,
							minProfit, prizeTotal, totalBetAmount);
				}
			} else {
				tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
						remainingToProfit);
			}
		} else if (isR3BallSelected()) {
			computeProfitAmounts(19, 3, selectedPosCount);
			if (selectedPosCount != 3 && selectedPosCount != 11) {
				if (selectedPosCount > 3 && selectedPosCount < 11) {
					tips = KpChooseBaseUtil.createProfitTips(remainingToProfit,
							minProfit, prizeTotal, totalBetAmount);
				}
			} else {
				tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
						remainingToProfit);
			}
		} else if (isR4BallSelected()) {
			computeProfitAmounts(78, 4, selectedPosCount);
			if (selectedPosCount != 4 && selectedPosCount != 11) {
				if (selectedPosCount > 4 && selectedPosCount < 11) {
					tips = KpChooseBaseUtil.createProfitTips(remainingToProfit,
							minProfit, prizeTotal, totalBetAmount);
				}
			} else {
				tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
						remainingToProfit);
			}
		} else if (isR5BallSelected()) {
			remainingToProfit = (int) (540L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(540, remainingToProfit);
		} else if (isR6BallSelected()) {
			// R6 to R8 use the two-value tip because computeProfitAmounts sets only prizeTotal and
			// remainingToProfit for them.
			computeProfitAmounts(90, 6, selectedPosCount);
			tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
					remainingToProfit);
		} else if (isR7BallSelected()) {
			computeProfitAmounts(26, 7, selectedPosCount);
			tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
					remainingToProfit);
		} else if (isR8BallSelected()) {
			computeProfitAmounts(9, 8, selectedPosCount);
			tips = KpChooseBaseUtil.createProfitTips(prizeTotal,
					remainingToProfit);
		}
		// setText is skipped when Tools.checkStringValid rejects the tip, so the previous text
		// stays on screen.
		if (Tools.checkStringValid(tips)) {
			profitTipsView.setText(tips);
		}
	}

	@Override
	protected void onMsecTimeChange(int leftMills, int timeStyle) {
		// Builds the prefix lazily from the updater's current period when no fetch has set it yet,
		// returning without drawing while that period is invalid; substring(2) drops the first two
		// characters of the period number.
		if (periodPrefix == null) {
			FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdate
					.getFastLotyPeroidInfo();
			if (!FastLotyPeroidInfo.checkValid(peroidInfo)) {
				return;
			}
			periodPrefix = "距第" + peroidInfo.qihao.substring(2) + "期投注截止：";
		}

		// Text and color are rewritten only while time remains; at zero or below the last text
		// stays.
		if (leftMills > 0) {
			countdownView.setTextColor(getColorFromRes(R.color.txt_deep));
			SpannableStringBuilder sb = new SpannableStringBuilder(periodPrefix);
			sb.append(KpChooseBaseUtil.formatTime(context, leftMills, timeStyle));
			countdownView.setText(sb);
		}
	}

	@Override
	protected void onPreGetPeroidInfo() {
		super.onPreGetPeroidInfo();
		// An empty pendingTip falls back to the kp_peroid_tip string; onGetPeroidInfo resets
		// pendingTip to empty at its end, so each new fetch shows the default again.
		pendingTip = pendingTip.length() == 0 ? getStringFromRes(R.string.kp_peroid_tip)
				: pendingTip;
		countdownView.setText(pendingTip);
		mFreshPeroidInfo.setVisibility(View.GONE);
		// The toast appears only while the page is resumed and once isFirstGetPeroid is false,
		// which onGetPeroidInfo sets after a valid period, so the initial load on entry stays
		// silent.
		if (pageState == 1 && !isFirstGetPeroid) {
			Tools.showToast(context, getStringFromRes(R.string.kp_peroid_tip));
		}
	}

	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo info) {
		// On a valid period this rebuilds the countdown prefix, shows the img_peroid_down icon,
		// announces a changed period number, records it in prev_qihao and redraws the tables; on
		// failure it shows the failure text, swaps in the refresh icon and shows the server
		// message when the response carries one.
		if (FastLotyPeroidInfo.checkValid(info)) {
			// Guards the substring(2) call: a period number of two characters or fewer yields the
			// error prefix instead.
			if (info.qihao.length() > 2) {
				periodPrefix = "距第" + info.qihao.substring(2) + "期投注截止：";
			} else {
				periodPrefix = "期号错误";
			}
			mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(
					R.drawable.img_peroid_down));
			mFreshPeroidInfo.setVisibility(View.VISIBLE);

			// The update toast fires only when an earlier period exists and differs from the new
			// one, ignoring case.
			if (Tools.checkStringValid(prev_qihao)
					&& !prev_qihao.equalsIgnoreCase(info.qihao)) {
				Tools.showToast(context, "已更新期号");
			}
			prev_qihao = info.qihao;
			periodValid = true;
			this.isFirstGetPeroid = false;
			updateKjTables(info);
		} else {
			periodValid = false;
			countdownView.setText(R.string.get_loty_fail);
			mFreshPeroidInfo.setVisibility(View.VISIBLE);
			mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(
					R.drawable.refresh_new));
			if (info != null && info.response != null) {
				Tools.showToast(context, info.response.msg);
			}
		}
		pendingTip = "";
	}

	// 轮询更新遗漏值，期号不变
	@Override
	protected void onGetMissingValue(FastLotyPeroidInfo info) {
		// Polled missing-value updates keep the period number and only redraw the tables.
		updateKjTables(info);
	}

	/**
	 * 刷新遗漏值及开奖号码表
	 */
	private void updateKjTables(FastLotyPeroidInfo info) {
		// 默认开奖号码不显示
		kjHistoryLayout.setVisibility(View.GONE);
		// Refreshes missing values per code: Q2 and Q3 fill one row per position from groups "1"
		// to "3" and show the history table for the tab in currentTab, Z2, Z3 and R1 fill only the
		// first row, and the remaining codes (R2 to R8) all read the R2 group "1" and the kj_ylz
		// table. Z2 and Z3 draw their table from the updater's stored period instead of the info
		// argument.
		if (isQ2Species()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "1"),
					firstBallView, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "2"),
					secondBallView, 11);
			kjHistoryLayout.setVisibility(View.VISIBLE);
			// A currentTab with no matching branch, such as 3 under Q2, leaves the table and tab
			// highlight as they were.
			if (currentTab == 1) {
				setKJHMTable(info, "first");
				highlightPosButton(firstPosButton);
			} else if (currentTab == 2) {
				setKJHMTable(info, "second");
				highlightPosButton(secondPosButton);
			}
		} else if (isQ3Species()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "1"),
					firstBallView, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "2"),
					secondBallView, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "3"),
					thirdBallView, 11);
			kjHistoryLayout.setVisibility(View.VISIBLE);
			if (currentTab == 1) {
				setKJHMTable(info, "first");
				highlightPosButton(firstPosButton);
			} else if (currentTab == 2) {
				setKJHMTable(info, "second");
				highlightPosButton(secondPosButton);
			} else if (currentTab == 3) {
				setKJHMTable(info, "third");
				highlightPosButton(thirdPosButton);
			}
		} else if (isZ2Species()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z2", "1"),
					firstBallView, 11);
			setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q2cx");
		} else if (isZ3Species()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z3", "1"),
					firstBallView, 11);
			setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q3cx");
		} else if (isR1Species()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R1", "1"),
					firstBallView, 11);
			setKJHMTable(info, "first");
		} else {// 任选
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
					firstBallView, 11);
			setKJHMTable(info, "kj_ylz");
		}
		// Passes the scroll view's current top to the shake area once the tables above it are
		// refreshed; switchPlayType instead passes 0 and false when it resets the layout.
		ballContainerLayout.setPos(svChoose.getTop(), true);
	}

	/**
	 * 获取某玩法某位置的遗漏值
	 */
	public JSONObject getMissValue(FastLotyPeroidInfo missValue,
			String playType, String groupCode) {
		// Returns null when the updater result, its missValue JSON or the play key is missing;
		// otherwise it returns missValue[playType][groupCode], and optJSONObject also yields null
		// when the group key is absent or not an object. For example ("Q3", "2") selects the block
		// shown on the second row.
		if (missValue == null || missValue.missValue == null
				|| !missValue.missValue.has(playType)) {
			return null;
		}
		return missValue.missValue.optJSONObject(playType).optJSONObject(
				groupCode);
	}

	/**
	 * 有存票时显示右上角入口
	 */
	private void updateLotteryRightVisibility() {
		int visibility = (AppData.DLC_SCHEMALIST.size() > 0 ? View.VISIBLE
				: View.GONE);
		topBar.setLotteryRightVisibility(visibility);
	}

	/**
	 * 切换玩法
	 */
	private void switchPlayType(String species) {
		// The reset runs only when the requested code differs from lastPlaySpecies, ignoring case;
		// the popup close, the edit restore and the total recount below run in either case.
		if (!lastPlaySpecies.equalsIgnoreCase(species)) {
			lastPlaySpecies = species;
			// Clears selections and calculator counts first, then hides the second and third rows,
			// the dividers and the history header so each branch below only turns on what its code
			// needs.
			clearSelectedBalls();
			rowTwoView.setVisibility(View.GONE);
			rowThreeView.setVisibility(View.GONE);
			positionLabel.setText(getStringFromRes(R.string.num_head));
			rowOneLayout.setVisibility(View.GONE);
			rowTwoLayout.setVisibility(View.GONE);
			kjHistoryLayout.setVisibility(View.GONE);
			ballContainerLayout.setPos(0, false);
			// The shared code must be written before the branches below and before
			// initDigitalRandom, because highlightPlayButton calls initPlayBtnBg and every
			// isXSpecies check reads AppData.DLC_11X5_SPECIES.
			AppData.DLC_11X5_SPECIES = species;
			new JSONObject();
			// 任选一
			if (species.equalsIgnoreCase("R1")) {
				highlightPlayButton(playR1Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R1", "1"),
						firstBallView, 11);
				// 刷新遗漏
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
			} else if (species.equalsIgnoreCase("R2")) {// 任选二
				// R2 to R8 all show the R2 group "1" missing values and the kj_ylz table; they
				// differ only in which popup button is highlighted.
				highlightPlayButton(playR2Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				// 刷新遗漏
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R3")) {// 任选三
				highlightPlayButton(playR3Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R4")) {// 任选四
				highlightPlayButton(playR4Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R5")) {// 任选五
				highlightPlayButton(playR5Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R6")) {// 任选六
				highlightPlayButton(playR6Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R7")) {// 任选七
				highlightPlayButton(playR7Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("R8")) {// 任选八
				highlightPlayButton(playR8Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (species.equalsIgnoreCase("Q2")) {// 前二直选
				// Q2 shows the second row and its divider, the position label and the history
				// header, hides the third tab and resets currentTab to 1 so the first position's
				// history is shown.
				highlightPlayButton(playQ2Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "1"),
						firstBallView, 11);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "2"),
						secondBallView, 11);
				rowTwoView.setVisibility(View.VISIBLE);
				rowOneLayout.setVisibility(View.VISIBLE);
				positionLabel.setText("第一位");
				kjHistoryLayout.setVisibility(View.VISIBLE);
				thirdPosButton.setVisibility(View.GONE);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
				highlightPosButton(firstPosButton);
				currentTab = 1;
			} else if (species.equalsIgnoreCase("Z2")) {// 前二组选
				highlightPlayButton(playZ2Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Z2", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q2cx");
			} else if (species.equalsIgnoreCase("Q3")) {// 前三直选
				// Q3 does the same with all three rows and all three position tabs visible.
				highlightPlayButton(playQ3Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "1"),
						firstBallView, 11);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "2"),
						secondBallView, 11);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "3"),
						thirdBallView, 11);
				rowTwoView.setVisibility(View.VISIBLE);
				rowThreeView.setVisibility(View.VISIBLE);
				positionLabel.setText("第一位");
				rowOneLayout.setVisibility(View.VISIBLE);
				rowTwoLayout.setVisibility(View.VISIBLE);
				kjHistoryLayout.setVisibility(View.VISIBLE);
				thirdPosButton.setVisibility(View.VISIBLE);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
				highlightPosButton(firstPosButton);
				currentTab = 1;
			} else if (species.equalsIgnoreCase("Z3")) {// 前三组选
				highlightPlayButton(playZ3Button);
				KpChooseBaseUtil.setMissValue(getMissValue(mPeroidInfoUpdate.getMissValue(), "Z3", "1"),
						firstBallView, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q3cx");
			}
			// Rebuilt after the code changes so the shake animator has the right number of slots.
			initDigitalRandom();
		}
		// 关闭已打开的玩法popup
		dismissPlayPopup();
		// 修改
		if (modifyLine != -1) {
			// Edit mode restores the line in modifySchema: the string from KpTools.getCodes is
			// read as positions separated by commas and numbers within a position separated by
			// spaces. For a single-row code "01 05 09" becomes refresh("01,05,09") with
			// setFirstBall(3); for Q2 "01 02,07" fills row one with "01,02" (count 2) and row two
			// with "07" (count 1). A Q2 or Q3 string with the wrong number of positions restores
			// nothing.
			String modifyNumber = modifySchema;
			if (!TextUtils.isEmpty(modifyNumber)) {
				if (isR1Species() || isR2Species() || isR3Species()
						|| isR4Species() || isR5Species() || isR6Species()
						|| isR7Species() || isR8Species() || isZ2Species()
						|| isZ3Species()) {// 普通选择
					String firstBall = KpTools.getCodes(modifyNumber).replace(
							" ", ",");
					String[] ballLength = KpTools.getCodes(modifyNumber).split(
							" ");
					firstBallView.refresh(firstBall);
					((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
							.setFirstBall(ballLength.length);
				} else if (isQ2Species()) {
					String[] codesBalls = KpTools.getCodes(modifyNumber).split(
							",");
					if (codesBalls.length == 2) {
						String ball1 = codesBalls[0].replace(" ", ",");
						String[] ball1length = codesBalls[0].split(" ");
						firstBallView.refresh(ball1);
						((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
								.setFirstBall(ball1length.length);
						String ball2 = codesBalls[1].replace(" ", ",");
						String[] ball2length = codesBalls[1].split(" ");
						secondBallView.refresh(ball2);
						((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
								.setSecondBall(ball2length.length);
					}
				} else if (isQ3Species()) {
					String[] codesBalls = KpTools.getCodes(modifyNumber).split(
							",");
					if (codesBalls.length == 3) {
						String ball1 = codesBalls[0].replace(" ", ",");
						String[] ball1length = codesBalls[0].split(" ");
						firstBallView.refresh(ball1);
						((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
								.setFirstBall(ball1length.length);
						String ball2 = codesBalls[1].replace(" ", ",");
						String[] ball2length = codesBalls[1].split(" ");
						secondBallView.refresh(ball2);
						((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
								.setSecondBall(ball2length.length);
						String ball3 = codesBalls[2].replace(" ", ",");
						String[] ball3length = codesBalls[2].split(" ");
						thirdBallView.refresh(ball3);
						((Dlc11x5Cal) SscCalUtil.getSscCal("dlc"))
								.setThirdBall(ball3length.length);
					}
				}
			}
		}
		// Runs even when nothing was reset or restored, so the bottom bar matches the rows after
		// every resume and play click.
		totalUpdateListener.updateTotal();
	}

	/**
	 * 清除选号区的选号
	 */
	final void clearSelectedBalls() {
		// The rows are cleared only when all three exist; the calculator counts are reset and
		// totals recomputed only when the "dlc" calculator is present, otherwise the method
		// returns early.
		if (firstBallView != null && secondBallView != null
				&& thirdBallView != null) {
			firstBallView.refresh("");
			secondBallView.refresh("");
			thirdBallView.refresh("");
		}
		if (SscCalUtil.getSscCal("dlc") == null) {
			return;
		}
		((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(0);
		((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setSecondBall(0);
		((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setThirdBall(0);
		totalUpdateListener.updateTotal();
	}

	private void highlightPlayButton(Button selected) {
		// Resets every play button's text color, marks the chosen one red, then calls
		// initPlayBtnBg to redo backgrounds and the title for the code now stored in AppData.
		playR1Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR2Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR3Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR4Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR5Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR6Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR7Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playR8Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playQ2Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playZ2Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playQ3Button.setTextColor(getColorFromRes(R.color.txt_deep));
		playZ3Button.setTextColor(getColorFromRes(R.color.txt_deep));
		selected.setTextColor(getColorFromRes(R.color.default_red));
		initPlayBtnBg();
	}

	// 高亮显示第几排，该tab即代表第一排，第二排，第三排
	private void highlightPosButton(Button selected) {
		// Restores all three position tabs to the plain style before marking the chosen one, so
		// exactly one tab is highlighted.
		firstPosButton.setTextColor(getColorFromRes(R.color.txt_deep));
		secondPosButton.setTextColor(getColorFromRes(R.color.txt_deep));
		thirdPosButton.setTextColor(getColorFromRes(R.color.txt_deep));
		firstPosButton.setBackgroundResource(R.drawable.subtitlebg);
		secondPosButton.setBackgroundResource(R.drawable.subtitlebg);
		thirdPosButton.setBackgroundResource(R.drawable.subtitlebg);
		selected.setTextColor(getColorFromRes(R.color.default_red));
		selected.setBackgroundResource(R.drawable.subtitlebg_select);
	}

	/**
	 * 检查期号、行数、停售及选号上限后前往购买
	 */
	protected void CheckAndGotoBuyListPage(
			ArrayList<?> list) {
		// Runs its checks in order and stops at the first failure: a valid period must exist, a
		// new line may not be added once the saved list holds 248 lines, the current play must not
		// be marked stopped, and the selection must stay within the code's size limit; only then
		// does gotoBuyListPage store the line.
		if (!FastLotyPeroidInfo.checkValid(mPeroidInfoUpdate
				.getFastLotyPeroidInfo())) {
			Tools.showToast(context, "未获取彩票期号");
			return;
		}
		// The line limit applies only to new lines; in edit mode (modifyLine not -1) the existing
		// line is replaced and the list does not grow.
		if (modifyLine == -1 && KpTools.getSize(AppData.DLC_SCHEMALIST) >= 248) {
			String showText = "主人，投注号码最多248行哦~";
			Tools.showToast(context, showText);
			return;
		}
		// Any exception while reading the play state is ignored and the purchase continues to the
		// size checks.
		try {
			if (mAddBonusBean.getPlayState(AppData.DLC_11X5_SPECIES).mIsStop
					.equals("1")) {
				String info = "已停售玩法不能投注";
				Tools.showToast(context, info);
				return;
			}
		} catch (Exception e) {

		}
		// Upper limits on the first row per code: R2 with 9 numbers or R4 with 10 opens
		// showLottyMoneyMostDialog, R3 is blocked at 10 because its check uses >=, and Q2 and Q3
		// have no limit here.
		if (isR3Species() && firstBallView.chooseBall.size() >= 10) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR2Species() && firstBallView.chooseBall.size() > 8) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR5Species() && firstBallView.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR7Species() && firstBallView.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR4Species() && firstBallView.chooseBall.size() > 9) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR6Species() && firstBallView.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR8Species() && firstBallView.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
			return;
		} else if (isR1Species() && firstBallView.chooseBall.size() > 6) {
			showLottyMoneyMostDialog();
			return;
		} else if (isQ2Species()) {
		} else if (isZ2Species()) {
			if (firstBallView.chooseBall.size() > 8) {
				showLottyMoneyMostDialog();
				return;
			}
		} else if (isQ3Species()) {
		} else if (isZ3Species()) {
			if (firstBallView.chooseBall.size() > 9) {
				showLottyMoneyMostDialog();
				return;
			}
		}
		gotoBuyListPage();
	}

	/**
	 * Returns null for any view and event.
	 */
	protected View getTouchBall(View view, MotionEvent event) {
		return null;
	}

	/**
	 * Supplies red_ball_hint as the popup background for any content view.
	 */
	protected int getPopWindowBkgResId(View contentView) {
		return R.drawable.red_ball_hint;
	}

	@Override
	protected void selectOneLotty() {
		// With isFromShake set, the numbers are drawn into the randomBall fields and handed to
		// DigitalRandom for an animation, and handleRandomAnimationCallback later writes them into
		// the rows; runBallIsRunning blocks a second draw until that callback's delayed task
		// clears it. Without it, the rows and calculator counts are filled at once. Either way
		// isFromShake ends up true, so callers wanting the direct path must clear it first, as
		// randomClickListener does.
		if (isFromShake) {
			dismissPlayPopup();
			setAllViewclickedUnable();
			if (!runBallIsRunning) {
				runBallIsRunning = true;
				StatService.trackCustomEvent(context, "shake_cool", new String[] { lotteryCode });
				clearSelectedBalls();
				String content = "";
				if (isR1Species()) {
					randomBall1 = RandomUtil.randomBall(11, 1, true, false);
					content = randomBall1;
				} else if (isR2Species()) {
					randomBall1 = RandomUtil.randomBall(11, 2, true, false);
					content = randomBall1;
				} else if (isR3Species()) {
					randomBall1 = RandomUtil.randomBall(11, 3, true, false);
					content = randomBall1;
				} else if (isR4Species()) {
					randomBall1 = RandomUtil.randomBall(11, 4, true, false);
					content = randomBall1;
				} else if (isR5Species()) {
					randomBall1 = RandomUtil.randomBall(11, 5, true, false);
					content = randomBall1;
				} else if (isR6Species()) {
					randomBall1 = RandomUtil.randomBall(11, 6, true, false);
					content = randomBall1;
				} else if (isR7Species()) {
					randomBall1 = RandomUtil.randomBall(11, 7, true, false);
					content = randomBall1;
				} else if (isR8Species()) {
					randomBall1 = RandomUtil.randomBall(11, 8, true, false);
					content = randomBall1;
				} else if (isQ2Species()) {
					// For Q2 the two drawn numbers are split across the rows, so "03,07" puts 03
					// in row one and 07 in row two; a result that does not split into exactly two
					// parts leaves content empty and no animation starts.
					String tempContent = RandomUtil.randomBall(11, 2, true, false);
					if (tempContent.contains(",")) {
						String[] codesBalls = tempContent.split(",");
						if (codesBalls.length == 2) {
							randomBall1 = codesBalls[0];
							randomBall2 = codesBalls[1];
							content = randomBall1 + "," + randomBall2;
						}
					}
				} else if (isZ2Species()) {
					randomBall1 = RandomUtil.randomBall(11, 2, true, false);
					content = randomBall1;
				} else if (isQ3Species()) {
					String tempContent = RandomUtil.randomBall(11, 3, true, false);
					if (tempContent.contains(",")) {
						String[] codesBalls = tempContent.split(",");
						if (codesBalls.length == 3) {
							randomBall1 = codesBalls[0];
							randomBall2 = codesBalls[1];
							randomBall3 = codesBalls[2];
							content = randomBall1 + "," + randomBall2 + ","
									+ randomBall3;
						}
					}
				} else if (isZ3Species()) {
					randomBall1 = RandomUtil.randomBall(11, 3, true, false);
					content = randomBall1;
				}
				// The animation starts only for a non-empty draw; the ball cells are measured
				// first so the animator has a target location for each number.
				if (Tools.checkStringValid(content)) {
					digitalRandom.refreshCommonBallContent(content);
					digitalRandom.setLastLocation(getBallLocations(content));
					digitalRandom.runAnimation();
				}
			}
		} else {
			// Direct path: the calculator counts equal the numbers drawn, so R4 draws 4 numbers
			// and calls setFirstBall(4), while Q2 and Q3 set a count of 1 per row.
			clearSelectedBalls();
			if (isR1Species()) {
				String content = RandomUtil.randomBall(11, 1, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
			} else if (isR2Species()) {
				String content = RandomUtil.randomBall(11, 2, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(2);
			} else if (isR3Species()) {
				String content = RandomUtil.randomBall(11, 3, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(3);
			} else if (isR4Species()) {
				String content = RandomUtil.randomBall(11, 4, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(4);
			} else if (isR5Species()) {
				String content = RandomUtil.randomBall(11, 5, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(5);
			} else if (isR6Species()) {
				String content = RandomUtil.randomBall(11, 6, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(6);
			} else if (isR7Species()) {
				String content = RandomUtil.randomBall(11, 7, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(7);
			} else if (isR8Species()) {
				String content = RandomUtil.randomBall(11, 8, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(8);
			} else if (isQ2Species()) {
				String content = RandomUtil.randomBall(11, 2, true, false);
				if (content.contains(",")) {
					String[] blueLotty = content.split(",");
					if (blueLotty.length == 2) {
						firstBallView.refresh(blueLotty[0]);
						secondBallView.refresh(blueLotty[1]);
					}
				}
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setSecondBall(1);
			} else if (isZ2Species()) {
				String content = RandomUtil.randomBall(11, 2, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(2);
			} else if (isQ3Species()) {
				String content = RandomUtil.randomBall(11, 3, true, false);
				if (content.contains(",")) {
					String[] blueLotty = content.split(",");
					if (blueLotty.length == 3) {
						firstBallView.refresh(blueLotty[0]);
						secondBallView.refresh(blueLotty[1]);
						thirdBallView.refresh(blueLotty[2]);
					}
				}
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setSecondBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setThirdBall(1);
			} else if (isZ3Species()) {
				String content = RandomUtil.randomBall(11, 3, true, false);
				firstBallView.refresh(content);
				((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(3);
			}

		}
		isFromShake = true;
		// Recount after either path; after a fresh shake the rows are still empty here, so totals
		// drop to zero until the animation callback fills them.
		totalUpdateListener.updateTotal();
	}

	/**
	 * 前往购买
	 */
	@Override
	protected void gotoBuyListPage() {
		// Copies the chosen numbers of each row into the matching TreeSet of a new Dlc11x5Schema,
		// so each row is stored in the sets' natural order. The schema text plus the play code
		// becomes one list entry that replaces line modifyLine in edit mode or is appended
		// otherwise; a failure there, such as an out-of-range modifyLine, is only logged, and the
		// rows are cleared before the buy page opens either way.
		Dlc11x5Schema message = new Dlc11x5Schema();
		// 存储第一行的球号码
		for (Map.Entry entry : firstBallView.chooseBall.entrySet()) {
			((TreeSet) message.ballList.get(0)).add(entry.getKey());
		}
		// 存储第二行的球号码
		for (Map.Entry entry : secondBallView.chooseBall.entrySet()) {
			((TreeSet) message.ballList.get(1)).add(entry.getKey());
		}
		// 存储第三行的球号码
		for (Map.Entry entry : thirdBallView.chooseBall.entrySet()) {
			((TreeSet) message.ballList.get(2)).add(entry.getKey());
		}
		String schemeIssue = KpTools.createSchemaItem(
				AppData.DLC_11X5_SPECIES, message.toString());
		try {
			// 如果为修改状态，则刷新方案
			if (modifyLine != -1) {
				AppData.DLC_SCHEMALIST.set(modifyLine, schemeIssue);
			} else {// 否则添加
				AppData.DLC_SCHEMALIST.add(schemeIssue);
			}
		} catch (Exception e) {
			L.e("Dlc11x5ChooseActivity", "gotoBuyListPage faile", e);
		}

		clearSelectedBalls();

		// 跳转到购买列表页面
		KpChooseBaseUtil.forwardToBuyPageForResult(context,
				"Dlc11x5Choose_Dlc11x5Buy", AppData.DLC_SCHEMALIST,
				AppData.DLC_11X5_SPECIES, "dlc");
	}

	/**
	 * 选号不足提示
	 */
	protected void displayCheckErrorInfo() {
		// R1
		if (isR1Species() && firstBallView.chooseBall.size() <= 0) {
			// Only the current code's branch can match, and it names the shortfall; Q2 and Q3
			// report the first empty position in row order.
			Tools.showToast(context, "请至少选择1个号码");
		} else if (isR2Species() && firstBallView.chooseBall.size() < 2) {// R2
			Tools.showToast(context, "请至少选择2个号码");
		} else if (isR3Species() && firstBallView.chooseBall.size() < 3) {// R3
			Tools.showToast(context, "请至少选择3个号码");
		} else if (isR4Species() && firstBallView.chooseBall.size() < 4) {// R4
			Tools.showToast(context, "请至少选择4个号码");
		} else if (isR5Species() && firstBallView.chooseBall.size() < 5) {// R5
			Tools.showToast(context, "请至少选择5个号码");
		} else if (isR6Species() && firstBallView.chooseBall.size() < 6) {// R6
			Tools.showToast(context, "请至少选择6个号码");
		} else if (isR7Species() && firstBallView.chooseBall.size() < 7) {// R7
			Tools.showToast(context, "请至少选择7个号码");
		} else if (isR8Species() && firstBallView.chooseBall.size() < 8) {// R8
			Tools.showToast(context, "请至少选择8个号码");
		} else if (isQ2Species()) {
			if (firstBallView.chooseBall.size() <= 0) {
				Tools.showToast(context, "第一位请至少选择1个号码");
			} else if (secondBallView.chooseBall.size() <= 0) {
				Tools.showToast(context, "第二位请至少选择1个号码");
			}
		} else if (isZ2Species() && firstBallView.chooseBall.size() < 2) {// Z2
			Tools.showToast(context, "请至少选择2个号码");
		} else if (isQ3Species()) {
			if (firstBallView.chooseBall.size() <= 0) {
				Tools.showToast(context, "第一位请至少选择1个号码");
			} else if (secondBallView.chooseBall.size() <= 0) {
				Tools.showToast(context, "第二位请至少选择1个号码");
			} else if (thirdBallView.chooseBall.size() <= 0) {
				Tools.showToast(context, "第三位请至少选择1个号码");
			}
		} else if (isZ3Species() && firstBallView.chooseBall.size() < 3) {// Z3
			Tools.showToast(context, "请至少选择3个号码");
		}
	}

	/**
	 * 当前玩法判断
	 */
	static boolean isR1Species() {
		// All twelve helpers compare the shared AppData code ignoring case, so they reflect the
		// latest write to that static field, whether from switchPlayType, setPlayType or
		// elsewhere.
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R1");
	}

	static boolean isR2Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R2");
	}

	static boolean isR3Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R3");
	}

	static boolean isR4Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R4");
	}

	static boolean isR5Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R5");
	}

	static boolean isR6Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R6");
	}

	static boolean isR7Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R7");
	}

	static boolean isR8Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R8");
	}

	static boolean isQ2Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q2");
	}

	static boolean isZ2Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z2");
	}

	static boolean isQ3Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q3");
	}

	static boolean isZ3Species() {
		return AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z3");
	}

	/**
	 * 各种玩法中选号区球已被选择的情况
	 */
	// R1玩法，且已至少选择了1个
	final boolean isR1BallSelected() {
		// The minimum counts match the numbers each code needs: R1 needs 1, Rn needs n, Z2 needs
		// 2, Z3 needs 3, and Q2 and Q3 need at least one per row. Since every check also tests the
		// code, at most one of the twelve is true at a time, which the submit button, updateTotal
		// and updateProfitTips rely on.
		if (isR1Species() && firstBallView.chooseBall.size() > 0) {
			return true;
		}
		return false;
	}

	final boolean isR2BallSelected() {
		if (isR2Species() && firstBallView.chooseBall.size() >= 2) {
			return true;
		}
		return false;
	}

	final boolean isR3BallSelected() {
		if (isR3Species() && firstBallView.chooseBall.size() >= 3) {
			return true;
		}
		return false;

	}

	final boolean isR4BallSelected() {
		if (isR4Species() && firstBallView.chooseBall.size() >= 4) {
			return true;
		}
		return false;

	}

	final boolean isR5BallSelected() {
		if (isR5Species() && firstBallView.chooseBall.size() >= 5) {
			return true;
		}
		return false;

	}

	final boolean isR6BallSelected() {
		if (isR6Species() && firstBallView.chooseBall.size() >= 6) {
			return true;
		}
		return false;

	}

	final boolean isR7BallSelected() {
		if (isR7Species() && firstBallView.chooseBall.size() >= 7) {
			return true;
		}
		return false;

	}

	final boolean isR8BallSelected() {
		if (isR8Species() && firstBallView.chooseBall.size() >= 8) {
			return true;
		}
		return false;

	}

	final boolean isQ2BallSelected() {
		if (isQ2Species() && firstBallView.chooseBall.size() > 0
				&& secondBallView.chooseBall.size() > 0) {
			return true;
		}
		return false;
	}

	final boolean isZ2BallSelected() {
		if (isZ2Species() && firstBallView.chooseBall.size() >= 2) {
			return true;
		}
		return false;
	}

	final boolean isQ3BallSelected() {
		if (isQ3Species() && firstBallView.chooseBall.size() > 0
				&& secondBallView.chooseBall.size() > 0
				&& thirdBallView.chooseBall.size() > 0) {
			return true;
		}
		return false;
	}

	final boolean isZ3BallSelected() {
		if (isZ3Species() && firstBallView.chooseBall.size() >= 3) {
			return true;
		}
		return false;
	}

	/**
	 * 当前玩法下选号区是否一个号码都没有选
	 */
	private boolean isNoBallChosen() {
		// True when the rows the current code uses are all empty: the first row for single-row
		// codes, both rows for Q2 and all three for Q3. handleRandomAnimationCallback uses it to
		// skip the buy page when the shake filled nothing.
		boolean noBall = true;
		if (!isR1Species() && !isR2Species() && !isR3Species()
				&& !isR4Species() && !isR5Species() && !isR6Species()
				&& !isR7Species() && !isR8Species() && !isZ2Species()
				&& !isZ3Species()) {
			if (isQ2Species()) {
				if (firstBallView.chooseBall.size() > 0
						|| secondBallView.chooseBall.size() > 0) {
					noBall = false;
				}
			} else if (isQ3Species()) {
				if (firstBallView.chooseBall.size() > 0
						|| secondBallView.chooseBall.size() > 0
						|| thirdBallView.chooseBall.size() > 0) {
					noBall = false;
				}
			} else {
				noBall = false;
			}
		} else if (firstBallView.chooseBall.size() > 0) {
			noBall = false;
		}
		return noBall;
	}

	// 控制弹层蒙层消失
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch on the activity window while the popup is open just closes it and is consumed,
		// so it does not reach the views underneath.
		if (dismissPlayPopup()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	// 对外接口设置
	@Override
	protected void setLotteryCode() {
		// "dlc" is the same key used for the calculator, the touch listeners and the buy-page
		// call, and it is sent with the shake statistics event.
		lotteryCode = "dlc";
	}

	/********************************************* 摇一摇相关 ********************************************/
	private void initDigitalRandom() {
		// The slot string gives one animated ball per number the code draws: one for R1, two for
		// R2, Z2 and Q2, three for R3, Q3 and Z3, and four to eight for R4 to R8.
		if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R1")) {
			digitalRandom = new DigitalRandom(context, "1",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z2")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R2")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q2")) {
			digitalRandom = new DigitalRandom(context, "1,2",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R3")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q3")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z3")) {
			digitalRandom = new DigitalRandom(context, "1,2,3",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R4")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R5")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R6")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R7")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6,7",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R8")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6,7,8",
					R.layout.tv_red_ball, ballContainerLayout,
					PeroidHandler);
		}
	}

	/**
	 * 计算摇出的各号码球在摇奖区中的位置
	 * 
	 * @param ballLocations
	 *            以逗号分隔的号码
	 * @return 每个号码对应的"x,y"坐标
	 */
	private String[] getBallLocations(String ballLocations) {
		// For each drawn number, subtracts one to get the child index in its row, so "07" parses
		// as 7 and becomes index 6; single-row codes use the first row, while Q2 and Q3 take the
		// j-th number from the j-th row. Each cell's position relative to ballContainerLayout is
		// returned as an "x,y" string.
		String[] temp = ballLocations.split(",");
		String[] des = new String[temp.length];
		for (int j = 0; j < temp.length; j++) {
			int ballIndex = Integer.parseInt(temp[j]);
			ballIndex -= 1;
			TextView tv = null;
			if ("R1".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R2".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R3".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R4".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R5".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R6".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R7".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)
					|| "R8".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)) {
				tv = (TextView) PluginUtils.findViewInViewPlugin(context,
						(ViewGroup) firstBallView.getChildAt(ballIndex), R.id.txt);
			} else if ("Q2".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)) {
				switch (j) {
				case 0:
					tv = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) firstBallView.getChildAt(ballIndex),
							R.id.txt);
					break;
				case 1:
					tv = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) secondBallView.getChildAt(ballIndex),
							R.id.txt);
					break;
				default:
					break;
				}
			} else if ("Q3".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)) {
				switch (j) {
				case 0:
					tv = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) firstBallView.getChildAt(ballIndex),
							R.id.txt);
					break;
				case 1:
					tv = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) secondBallView.getChildAt(ballIndex),
							R.id.txt);
					break;
				case 2:
					tv = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) thirdBallView.getChildAt(ballIndex),
							R.id.txt);
					break;
				default:
					break;
				}
			} else if ("Z2".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)) {
				tv = (TextView) PluginUtils.findViewInViewPlugin(context,
						(ViewGroup) firstBallView.getChildAt(ballIndex), R.id.txt);
			} else if ("Z3".equalsIgnoreCase(AppData.DLC_11X5_SPECIES)) {
				tv = (TextView) PluginUtils.findViewInViewPlugin(context,
						(ViewGroup) firstBallView.getChildAt(ballIndex), R.id.txt);
			}
			int[] temps = Tools.getViewLocationOfParent(
					this.ballContainerLayout, tv);
			des[j] = temps[0] + "," + temps[1];
		}
		return des;
	}

	@Override
	protected void handleRandomAnimationCallback() {
		// Runs when the shake animation ends: re-enables clicks, copies the drawn numbers into the
		// rows and sets counts as the direct path does, clears the randomBall fields and recounts.
		// 50 ms later on PeroidHandler it releases runBallIsRunning, opens the buy page if the
		// rows hold any number, and clears isFromShake.
		setAllViewclickedable();
		if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R1")) {// 任选一
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R2")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z2")) {// 任选二与前二组选
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(2);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R3")
				|| AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z3")) {// 任选三与前三组选
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(3);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R4")) {// 任选四
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(4);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R5")) {// 任选五
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(5);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R6")) {// 任选6
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(6);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R7")) {
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(7);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R8")) {
			firstBallView.refresh(randomBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(8);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q2")) {
			firstBallView.refresh(randomBall1);
			secondBallView.refresh(randomBall2);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setSecondBall(1);
		} else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q3")) {
			firstBallView.refresh(randomBall1);
			secondBallView.refresh(randomBall2);
			thirdBallView.refresh(randomBall3);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setSecondBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("dlc")).setThirdBall(1);
		}
		// Emptied so the next shake starts without numbers from this draw.
		randomBall1 = "";
		randomBall2 = "";
		randomBall3 = "";
		totalUpdateListener.updateTotal();
		PeroidHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				runBallIsRunning = false;
				if (!isNoBallChosen()) {
					gotoBuyListPage();
				}
				isFromShake = false;
			}

		}, 50L);
	}

	/********************************************* 摇一摇结束 ********************************************/

	/**
	 * 期号刷新点击事件
	 */
	private View.OnClickListener refreshPeriodClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Restarts mPeroidInfoUpdate for both the refresh icon and the countdown text.
			mPeroidInfoUpdate.start();
		}
	};

	/**
	 * 开奖公告点击事件
	 */
	private View.OnClickListener kjLayoutClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the draw notice screen with the two lottery name constants from AppData.
			KpKjNoticeActivity.launch(that, AppData.FASTLOTY_DLC_NAME,
					AppData.FASTLOTY_DLC_NAME_E);
		}
	};

	/**
	 * 机选、定位排位及玩法按钮监听
	 */
	private View.OnClickListener randomClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Closes the popup first, then dispatches by view id: a position tab sets currentTab
			// and redraws the tables from the stored period, a play button leaves edit mode by
			// clearing modifyLine and switches code, and the random-pick text clears isFromShake
			// so selectOneLotty fills the rows without animation.
			dismissPlayPopup();
			int id = v.getId();
			if (id == R.id.btn_first || id == R.id.btn_second
					|| id == R.id.btn_third) {
				if (id == R.id.btn_first) {
					currentTab = 1;
				} else if (id == R.id.btn_second) {
					currentTab = 2;
				} else if (id == R.id.btn_third) {
					currentTab = 3;
				}
				updateKjTables(mPeroidInfoUpdate.getFastLotyPeroidInfo());
			} else {
				modifyLine = -1;
				if (id == R.id.btn_q1) { // 任选一
					switchPlayType("R1");
				} else if (id == R.id.btn_rx2) { // 任选二
					switchPlayType("R2");
				} else if (id == R.id.btn_rx3) { // 任选三
					switchPlayType("R3");
				} else if (id == R.id.btn_rx4) { // 任选四
					switchPlayType("R4");
				} else if (id == R.id.btn_rx5) { // 任选五
					switchPlayType("R5");
				} else if (id == R.id.btn_rx6) { // 任选六
					switchPlayType("R6");
				} else if (id == R.id.btn_rx7) { // 任选七
					switchPlayType("R7");
				} else if (id == R.id.btn_rx8) { // 任选八
					switchPlayType("R8");
				} else if (id == R.id.btn_q2dx) { // 前二直选
					switchPlayType("Q2");
				} else if (id == R.id.btn_q2cx) { // 前二组选
					switchPlayType("Z2");
				} else if (id == R.id.btn_q3dx) { // 前三直选
					switchPlayType("Q3");
				} else if (id == R.id.btn_q3cx) { // 前三组选
					switchPlayType("Z3");
				} else if (id == R.id.tv_rand) { // 机选一注
					isFromShake = false;
					selectOneLotty();
				}
			}
		}
	};

	/**
	 * 合计注数、金额及盈利提示
	 */
	private UpdateListener totalUpdateListener = new UpdateListener() {
		// Forwards the touched row position and number, together with all three rows, to
		// leaveOtherPlaces.
		public void updateChooseNum(int ballPosition, String num) {
			leaveOtherPlaces("dlc", ballPosition, num, firstBallView, secondBallView, thirdBallView);
		}

		@Override
		public void updateTotal() {
			// Counts bets for the current code: R1 counts numbers, and Rn, Z2 and Z3 use C(count,
			// n), so R5 with 7 numbers gives C(7,5) = 21 bets. Q2 counts ordered pairs with
			// different numbers, so rows {01,02} and {02,03} give 4 pairs minus (02,02) = 3, and
			// Q3 counts triples whose three numbers all differ.
			int firstCount = firstBallView.chooseBall.size();
			selectedPosCount = firstCount;
			// 总注数
			long zhushu = 0;
			if (isR1BallSelected()) {
				zhushu = firstCount;
			} else if (isR2BallSelected() || isZ2BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 2);
			} else if (isR3BallSelected() || isZ3BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 3);
			} else if (isR4BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 4);
			} else if (isR5BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 5);
			} else if (isR6BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 6);
			} else if (isR7BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 7);
			} else if (isR8BallSelected()) {
				zhushu = CommonLogic.combination(firstCount, 8);
			} else if (isQ2BallSelected()) {
				// 直选各位号码不能相同
				for (Object first : firstBallView.chooseBall.keySet()) {
					for (Object second : secondBallView.chooseBall.keySet()) {
						if (!first.equals(second)) {
							zhushu++;
						}
					}
				}
			} else if (isQ3BallSelected()) {
				for (Object first : firstBallView.chooseBall.keySet()) {
					for (Object second : secondBallView.chooseBall.keySet()) {
						if (first.equals(second)) {
							continue;
						}
						for (Object third : thirdBallView.chooseBall.keySet()) {
							if (!first.equals(third) && !second.equals(third)) {
								zhushu++;
							}
						}
					}
				}
			}
			// Each bet costs 2; totalNum and totalMoney must be set before updateProfitTips
			// because the profit formulas read them. With no valid bet both drop to 0 and the tip
			// line is hidden.
			if (zhushu > 0) {
				totalNum = zhushu;
				totalMoney = zhushu * 2;
				updateProfitTips();
				profitTipsLayout.setVisibility(View.VISIBLE);
			} else {
				totalNum = 0L;
				totalMoney = 0L;
				profitTipsLayout.setVisibility(View.GONE);
			}
			chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
		}
	};

	@Override
	protected String getPlayType() {
		return AppData.DLC_11X5_SPECIES;
	}

	@Override
	protected void setPlayType(String playType) {
		// An empty or null code is ignored, so the current play stays.
		if(!TextUtils.isEmpty(playType)){
			AppData.DLC_11X5_SPECIES = playType;
		}
	}

	@Override
	protected void setBetContentToList(ArrayList<String> schemaList) {
		// Replaces the shared list reference itself rather than its contents; a null list is
		// ignored.
		if(schemaList!=null){
			AppData.DLC_SCHEMALIST = schemaList;
		}
	}
	
	// 购买页返回后更新存票
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 100100 and a non-empty list replaces the saved lines;
		// an empty or missing list keeps the current ones, and the base class sees every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100100: {
				ArrayList<String> tempbuy = KpChooseBaseUtil.getBuyBackArrayList(data);
				if (tempbuy == null || tempbuy.size() <= 0) {
					break;
				}
				setBetContentToList(tempbuy);
				break;
			}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hands the saved lines to setChooseBackResult before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KpChooseBaseUtil.setChooseBackResult(context, AppData.DLC_SCHEMALIST);
		}
		return super.onKeyDown(keyCode, event);
	}
}
