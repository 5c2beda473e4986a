/*
 * Drives the number-picking screen of the "syy" lottery for the twelve plays R1 to R8, Q2, Z2, Q3
 * and Z3, whose code is held in the global AppData.SYYDJ_SPECIES. Three BetBall rows of eleven
 * numbers are mirrored by counts on the shared "syy" calculator from SscCalUtil. After a pick
 * change, totalUpdateListener.updateTotal asks that calculator for the bet count, sets totalNum
 * and totalMoney, and refreshes the profit tips and the bottom bar. switchSpecies runs from
 * onResume and the play popup; it rebuilds the visible rows, miss values and draw table, and
 * refills the picks when a saved line is being edited. Quick picks are applied at once, while
 * shake picks first run an animation that finishes in handleRandomAnimationCallback. On submit the
 * picks are serialized into AppData.SYYDJ_SCHEMALIST and the buy page is opened.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import com.tencent.QQLottery.kpc.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.kpc.common.model.DigitalRandom;
import com.tencent.QQLottery.kpc.common.ui.base.KpChooseBaseActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.BetBall;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.kpc.common.view.KpKjConLayout;
import com.tencent.QQLottery.kpc.common.view.KpRelativeLayout;
import com.tencent.QQLottery.model.Dlc11x5Schema;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.cdk.business.BConstants;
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
 * 11选5选号页
 * <p/>
 * <ul>
 * 包括
 * <li>R1</li> <li>R2</li> <li>R3</li> <li>R4</li> <li>R5</li> <li>R6</li>
 * <li>R7</li> <li>R8</li> <li>Q2</li> <li>Z2</li> <li>Q3</li> <li>Z3</li>
 * </ul>
 */
public class SyydjChooseActivity extends KpChooseBaseActivity {

	// Q2时显示第二行球，Q3时显示第二、三行球，其余玩法只用第一行
	private View firstRow;

	/**
	 * Divider view for the third pick row; switchSpecies makes it visible only for Q3, while
	 * firstRow is shown for both Q2 and Q3.
	 */
	private View secondRow;

	// 第一行球的位置标签
	private TextView positionLabel;

	// 开奖号码表的位置切换布局
	private LinearLayout kjHmLayout;

	// 球选择区域
	BetBall firstBall;
	/**
	 * The second and third rows are only read by the Q2 and Q3 checks, but reset, random picks and
	 * gotoBuyListPage touch all three rows whatever the play is.
	 */
	BetBall secondBall;
	BetBall thirdBall;

	// 任选1-8玩法
	private Button r1Btn;
	/**
	 * All twelve play buttons live in the popup layout and carry their play code as a tag, which
	 * playClickListener passes to switchSpecies.
	 */
	private Button r2Btn;
	private Button r3Btn;
	private Button r4Btn;
	private Button r5Btn;
	private Button r6Btn;
	private Button r7Btn;
	private Button r8Btn;

	// 前二、组二、前三、组三玩法
	private Button q2Btn;
	private Button z2Btn;
	private Button q3Btn;
	private Button z3Btn;

	// 第二、三行选号区
	private LinearLayout firstRowBar;
	/**
	 * Bound to the ll_third container in initView, while firstRowBar is bound to ll_second;
	 * switchSpecies shows these bars together with firstRow and secondRow.
	 */
	private LinearLayout secondRowBar;
	// 开奖号码表第几位
	Button firstPosBtn;
	/**
	 * Position buttons for the draw-number table; thirdPosBtn is hidden under Q2 and shown under
	 * Q3.
	 */
	Button secondPosBtn;
	Button thirdPosBtn;

	/**
	 * Created lazily by showPlayPopup on first use; dismissPlayPopup checks it for null, so it can
	 * be called before the popup has ever opened.
	 */
	PopupWindow playPopWindow;
	private LinearLayout peroidLayout;
	private TextView playTipView;
	private TextView peroidInfoView;
	/**
	 * Container for the random-ball animation; buildBallViewLocations measures ball positions
	 * relative to it.
	 */
	KpRelativeLayout randomContainer;
	private DigitalRandom digitalRandom;
	TextView profitTipsView;
	View profitTipsContainer;

	// 当前页面状态，0为初始，1为onResume后，3为onStop后
	private int pageState = 0;

	// 获取期号时显示的内容
	String pendingPeroidText = new String();

	/** 最多中奖时的盈利 */
	int remainMoneyAlt = 0;

	/** 最少中奖时的盈利 */
	int remainMoney = 0;

	/** 最多中奖时的奖金 */
	int totalCombineMoney = 0;

	/** 最少中奖时的奖金 */
	int targetMoney = 0;

	/** 已选号码个数 */
	int ballSelectCount = 0;

	/**
	 * Integer fields left at zero in the code shown.
	 */
	int spareInt1 = 0;

	int spareInt2 = 0;

	/** 开奖号码表当前显示第几位 */
	int positionIndex = 1;

	// 刷新期号
	private OnClickListener peroidClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes the play popup first so that it doesn't stay open over the page while a new
			// period fetch runs.
			dismissPlayPopup();
			// Restarts the period lookup; the results come back through onPreGetPeroidInfo and
			// onGetPeroidInfo.
			mPeroidInfoUpdate.start();
		}
	};

	// 展开或收起开奖号码表
	private OnClickListener kjClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissPlayPopup();
			// Toggles only between VISIBLE and GONE, so a table that is INVISIBLE becomes VISIBLE
			// on the first tap.
			mKJHMLayout.setVisibility(mKJHMLayout.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
		}
	};

	// 选号变化后刷新盈利提示
	private Dlc11x5BetBallOnTouchListener.UpdateListener totalUpdateListener = new Dlc11x5BetBallOnTouchListener.UpdateListener() {
		public void updateChooseNum(int ballPosition, String num) {
			// Passes the touched row position and number, with all three rows, to the base class's
			// leaveOtherPlaces.
			leaveOtherPlaces("syy", ballPosition, num, firstBall, secondBall, thirdBall);
		}

		@Override
		public void updateTotal() {
			// All three rows' touch listeners call this, and so do code paths that change picks.
			// With too few picks for the play, totalNum and totalMoney are zeroed and the tips
			// are hidden.
			boolean enough = hasR1Selection() || hasR2Selection() || hasR3Selection() || hasR4Selection()
					|| hasR5Selection() || hasR6Selection() || hasR7Selection() || hasR8Selection()
					|| hasQ2Selection() || hasZ2Selection() || hasQ3Selection() || hasZ3Selection();
			// Only the has*Selection check for the current play can be true, because the plays are
			// mutually exclusive; for example R3 with two picks is not empty but not enough, so
			// the totals are cleared.
			if (isSelectionEmpty() || !enough) {
				totalNum = 0;
				totalMoney = 0;
				profitTipsContainer.setVisibility(View.GONE);
				chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
				return;
			}
			// ballSelectCount must be set before updateProfitTips runs, because the R2 to R8
			// branches pass it to computeProfit as the number of picks.
			ballSelectCount = firstBall.chooseBall.size();
			// The bet count comes from the shared calculator and not from the row views, so the
			// calculator counts must already match the rows when this runs.
			totalNum = SscCalUtil.getSscCal("syy").getBetCount(AppData.SYYDJ_SPECIES);
			totalMoney = totalNum * BConstants.EACH_PAY;
			profitTipsContainer.setVisibility(View.VISIBLE);
			// totalNum and totalMoney are assigned above this call because computeProfit and the
			// fixed-amount branches subtract totalMoney.
			updateProfitTips();
			chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
		}
	};

	// 机选、位置切换和玩法切换
	private OnClickListener playClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The quick-pick button clears isFromShake so that selectOneLotty takes its direct
			// branch without animation; selectOneLotty sets the flag back to true when it ends.
			if (v == tvRand) {
				isFromShake = false;
				selectOneLotty();
			} else if (v == firstPosBtn) {
				// positionIndex is remembered so that refreshMissValues can redraw the same column
				// after a new period or miss-value update arrives.
				positionIndex = 1;
				highlightPositionButton(firstPosBtn);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
			} else if (v == secondPosBtn) {
				positionIndex = 2;
				highlightPositionButton(secondPosBtn);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "second");
			} else if (v == thirdPosBtn) {
				positionIndex = 3;
				highlightPositionButton(thirdPosBtn);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "third");
			} else if (v.getTag() instanceof String) {
				modifyLine = -1;
				switchSpecies((String) v.getTag());
			}
		}
	};

	/**
	 * Each isXx test compares the global play code without regard to case, so "r1" and "R1" both
	 * match; these helpers are static because they read only AppData.
	 */
	static boolean isR1() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R1") ? true : false;
	}

	static boolean isR2() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R2") ? true : false;
	}

	static boolean isR3() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R3") ? true : false;
	}

	static boolean isR4() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R4") ? true : false;
	}

	static boolean isR5() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R5") ? true : false;
	}

	static boolean isR6() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R6") ? true : false;
	}

	static boolean isR7() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R7") ? true : false;
	}

	static boolean isR8() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("R8") ? true : false;
	}

	static boolean isQ2() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q2") ? true : false;
	}

	static boolean isZ2() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z2") ? true : false;
	}

	static boolean isQ3() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q3") ? true : false;
	}

	static boolean isZ3() {
		return AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z3") ? true : false;
	}

	/**
	 * Each hasXxSelection is true only for its own play with enough picks: Rn needs at least n
	 * numbers in the first row, Z2 needs 2 and Z3 needs 3.
	 */
	final boolean hasR1Selection() {
		return isR1() && firstBall.chooseBall.size() > 0;
	}

	final boolean hasR2Selection() {
		return isR2() && firstBall.chooseBall.size() >= 2;
	}

	final boolean hasR3Selection() {
		return isR3() && firstBall.chooseBall.size() >= 3;
	}

	final boolean hasR4Selection() {
		return isR4() && firstBall.chooseBall.size() >= 4;
	}

	final boolean hasR5Selection() {
		return isR5() && firstBall.chooseBall.size() >= 5;
	}

	final boolean hasR6Selection() {
		return isR6() && firstBall.chooseBall.size() >= 6;
	}

	final boolean hasR7Selection() {
		return isR7() && firstBall.chooseBall.size() >= 7;
	}

	final boolean hasR8Selection() {
		return isR8() && firstBall.chooseBall.size() >= 8;
	}

	/**
	 * Positional plays need at least one number in every row they use: two rows for Q2 and three
	 * rows for Q3.
	 */
	final boolean hasQ2Selection() {
		return isQ2() && firstBall.chooseBall.size() > 0
				&& secondBall.chooseBall.size() > 0;
	}

	final boolean hasZ2Selection() {
		return isZ2() && firstBall.chooseBall.size() >= 2;
	}

	final boolean hasQ3Selection() {
		return isQ3() && firstBall.chooseBall.size() > 0
				&& secondBall.chooseBall.size() > 0
				&& thirdBall.chooseBall.size() > 0;
	}

	final boolean hasZ3Selection() {
		return isZ3() && firstBall.chooseBall.size() >= 3;
	}

	/**
	 * 当前玩法用到的选号行是否都没有选号
	 */
	private boolean isSelectionEmpty() {
		// Any play code not listed below falls to the final else, which reports the selection as
		// not empty; the submit button then checks totalNum instead of making a random pick.
		boolean empty = true;
		if (isR1() || isR2() || isR3() || isR4() || isR5() || isR6()
				|| isR7() || isR8() || isZ2() || isZ3()) {
			// These plays use only the first row, so picks left in the other rows are ignored
			// here.
			if (firstBall.chooseBall.size() > 0) {
				empty = false;
			}
		} else if (isQ2()) {
			if (firstBall.chooseBall.size() > 0
					|| secondBall.chooseBall.size() > 0) {
				empty = false;
			}
		} else if (isQ3()) {
			if (firstBall.chooseBall.size() > 0
					|| secondBall.chooseBall.size() > 0
					|| thirdBall.chooseBall.size() > 0) {
				empty = false;
			}
		} else {
			empty = false;
		}
		return empty;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is inflated and set before initView, because initView looks up every
		// widget inside contentView; getAddBonusInfo runs last, after the widgets exist.
		super.onCreate(savedInstanceState);

		// 加载选号页布局
		contentView = this.inflateViewFromRes(R.layout.dlc_11x5_choose_view);
		this.that.setContentView(contentView);

		this.initView();

		getAddBonusInfo();
	}

	/**
	 * Set true after a valid period result and false after a failed one in onGetPeroidInfo.
	 */
	boolean peroidLoaded = false;

	@Override
	protected void initPlayBtnBg() {
		// Title and tips are set first, then a reset pass for every button background, then a
		// focus background for the current play, and last the per-button setPlayTypeBg calls, so
		// whatever those last calls set wins over the earlier passes.
		String playType = AppData.SYYDJ_SPECIES;

		DigitalChooseBaseUtil.setTitlePlayState(this.context, topBar,
				this.mAddBonusBean, playType);

		// Every branch shares one helper call and differs only in the two string resources; a play
		// code not listed here leaves the title and tips unchanged.
		if (playType.equalsIgnoreCase("R1")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_q1, R.string.gd11x5_play_q1_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_paly_rx2, R.string.gd11x5_play_rx2_tips,
					this.playTipView, playType);

		} else if (playType.equalsIgnoreCase("R3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx3, R.string.gd11x5_play_rx3_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R4")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx4, R.string.gd11x5_play_rx4_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R5")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx5, R.string.gd11x5_play_rx5_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R6")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx6, R.string.gd11x5_play_rx6_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R7")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx7, R.string.gd11x5_play_rx7_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("R8")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_rx8, R.string.gd11x5_play_rx8_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("Q2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_q2dx, R.string.gd11x5_play_q2dx_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("Z2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_q2cx, R.string.gd11x5_play_q2cx_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("Q3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_q3dx, R.string.gd11x5_play_q3dx_tips,
					this.playTipView, playType);
		} else if (playType.equalsIgnoreCase("Z3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(this.context, topBar,
					this.mAddBonusBean, R.string.gd11x5_play_q3cx, R.string.gd11x5_play_q3cx_tips,
					this.playTipView, playType);
		}

		// Every button is first returned to the normal selector, so the focus background set below
		// ends up on exactly one button when the code is known.
		r1Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r4Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r5Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r6Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r7Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		r8Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		q2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		z2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		q3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		z3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));

		// These checks use case-sensitive equals, unlike the title branches above, so a lower-case
		// play code gets a title but no focus background.
		if ("R2".equals(playType)) {
			r2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R3".equals(playType)) {
			r3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R4".equals(playType)) {
			r4Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R5".equals(playType)) {
			r5Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R6".equals(playType)) {
			r6Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R7".equals(playType)) {
			r7Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R8".equals(playType)) {
			r8Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("R1".equals(playType)) {
			r1Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("Q2".equals(playType)) {
			q2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("Z2".equals(playType)) {
			z2Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("Q3".equals(playType)) {
			q3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if ("Z3".equals(playType)) {

			z3Btn.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		}

		// 这里玩法的背景色处理一下

		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r2Btn, "R2",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r3Btn, "R3",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r4Btn, "R4",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r5Btn, "R5",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r6Btn, "R6",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r7Btn, "R7",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r8Btn, "R8",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, r1Btn, "R1",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, q2Btn, "Q2",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, z2Btn, "Z2",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, q3Btn, "Q3",
				playType);
		KpChooseBaseUtil.setPlayTypeBg(this.context, mAddBonusBean, z3Btn, "Z3",
				playType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// pageState 1 lets onPreGetPeroidInfo show its toast only while the page is in the
		// foreground.
		pageState = 1;// 激活
		updateRightVisibility();
		// Cleared before getIntentData runs; switchSpecies refills picks from modifySchema only
		// when modifyLine is not -1 afterwards.
		this.modifyLine = -1;
		getIntentData();
		// On the first resume lastSpecies is empty, so switchSpecies always does its full setup;
		// on later resumes it keeps the picks unless the play changed in the meantime.
		switchSpecies(AppData.SYYDJ_SPECIES);
	}

	/**
	 * Play code whose rows are currently set up; switchSpecies compares against it to decide
	 * whether to clear the picks and rebuild the layout.
	 */
	private String lastSpecies = "";

	@Override
	protected void onStop() {
		pageState = 3;// 暂停
		// Saving the current play here means the next onResume finds no change and keeps the picks
		// made before the page was stopped.
		lastSpecies = AppData.SYYDJ_SPECIES;
		super.onStop();
	}

	public void initView() {
		// The base setup runs first, with a default title resource, so that topBar and the shared
		// fields exist before the listeners below are attached.
		super.initView(R.string.gd11x5_play_rx5);

		DigitalChooseBaseUtil.showShakeTips(this.context);

		this.svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(
				this.context, (ViewGroup) contentView, R.id.sv_choose);
		this.svChoose.setKJTBHeightListener(kjtbHeightListener);
		// The popup layout is inflated here but shown only later; the twelve play buttons further
		// down are looked up inside this layout, not inside contentView.
		this.llPlayPopLayout = (LinearLayout) PluginUtils.inflateViewFromRes(
				this.context, R.layout.pop_syydjplay);

		// 点击标题弹出玩法选择
		topBar.setTitleClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPlayPopup();
			}
		});

		// The top-right button opens the buy page with the current list without adding the current
		// picks; updateRightVisibility shows it only when that list is non-empty.
		topBar.setLotteryRightClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				KpChooseBaseUtil.forwardToBuyPageForResult(context,
						"SyydjChoose_SyydjBuy", AppData.SYYDJ_SCHEMALIST,
						AppData.SYYDJ_SPECIES, "syy");
			}
		});

		updateRightVisibility();

		// 第二、三行选号区
		this.firstRowBar = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_second);
		this.secondRowBar = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_third);
		// 找到第一行和第二行，以便判断隐藏与显示
		firstRow = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_line_two);
		secondRow = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_line_third);

		this.positionLabel = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.tv_first_num);

		mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.btn_fresh);
		this.peroidInfoView = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.tv_loty_tips);
		this.mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_kjhm);
		this.mKJNmConLL = (KpKjConLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_kjhm_con);

		// 更新期号数据的处理
		this.mFreshPeroidInfo.setOnClickListener(peroidClickListener);
		this.peroidInfoView.setOnClickListener(peroidClickListener);
		this.mKJNmConLL.setOnClickListener(kjClickListener);

		// 底部view初始化
		this.chooseBottomView = (ChooseBottomView) PluginUtils
				.findViewInViewPlugin(this.context, (ViewGroup) contentView,
						R.id.choosebottom);
		this.chooseBottomView.bindLinearLayout();
		// Submit has three outcomes: with no picks in the rows this play uses, it makes one random
		// pick; with a valid bet count it goes on to the buy checks; otherwise it shows which row
		// still lacks numbers.
		this.chooseBottomView.btnSubmit
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissPlayPopup();
						// 未选号时机选一注
						if (isSelectionEmpty()) {
							isFromShake = false;
							selectOneLotty();
						} else if (totalNum > 0) {
							CheckAndGotoBuyListPage(null);
						} else {
							displayCheckErrorInfo();
						}
					}
				});
		this.chooseBottomView.tvClearChooseNum
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissPlayPopup();
						// Views are made clickable again before the reset, so clearing also
						// recovers the page if a shake left the views disabled.
						setAllViewclickedable();
						resetBallSelection();
					}
				});

		profitTipsView = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_choose_profit_tips);

		// 奖金相差号码提示view
		this.profitTipsContainer = PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.v_profit_line);

		// 快速机选控件
		this.tvRand = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.tv_rand);
		// The quick-pick text shares playClickListener with the position buttons; onClick tells
		// them apart by identity.
		this.tvRand.setOnClickListener(playClickListener);

		this.kjHmLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.ll_ylz_title);
		this.firstPosBtn = (Button) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.btn_first);
		this.secondPosBtn = (Button) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.btn_second);
		this.thirdPosBtn = (Button) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.btn_third);

		// 设置每个按钮的事件监听处理
		this.firstPosBtn.setOnClickListener(playClickListener);
		this.secondPosBtn.setOnClickListener(playClickListener);
		this.thirdPosBtn.setOnClickListener(playClickListener);

		// 随机选球动画的容器
		this.randomContainer = (KpRelativeLayout) PluginUtils
				.findViewInViewPlugin(SyydjChooseActivity.this.context,
						(ViewGroup) contentView, R.id.rl_kp);

		// 初始化ballSscCal
		SscCalUtil.init();

		// 第一个ball
		firstBall = (BetBall) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.betball_first);
		// All three rows use the same eleven two-digit numbers, so a number's child index in a row
		// is its value minus one, which buildBallViewLocations relies on.
		BetBallAdapter firstBallAdapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);

		firstBall.setAdapter(firstBallAdapter);

		// The three row listeners differ only in their fifth argument (1, 2 or 3); all of them
		// report through totalUpdateListener, so a touch on any row recomputes the totals.
		Dlc11x5BetBallOnTouchListener dlc11x5BetBallOnTouchListener = new Dlc11x5BetBallOnTouchListener(
				that, "syy", "Q3", 1, 1,
				totalUpdateListener);
		firstBall.setOnTouchListener(dlc11x5BetBallOnTouchListener);

		// Each row starts with an empty miss map; real miss values are applied later by
		// setMissValue in switchSpecies and refreshMissValues.
		HashMap<String, String> missValues = new HashMap<String, String>();
		firstBall.init(missValues);

		// 第二个ball
		secondBall = (BetBall) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.betball_second);
		BetBallAdapter secondBallAdapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);

		secondBall.setAdapter(secondBallAdapter);

		Dlc11x5BetBallOnTouchListener dlc11x5BetBallOnTouchListener2 = new Dlc11x5BetBallOnTouchListener(
				that, "syy", "Q3", 1, 2,
				totalUpdateListener);
		secondBall.setOnTouchListener(dlc11x5BetBallOnTouchListener2);

		HashMap<String, String> secondBallmissValues = new HashMap<String, String>();
		secondBall.init(secondBallmissValues);

		// 第三个ball
		thirdBall = (BetBall) PluginUtils.findViewInViewPlugin(
				SyydjChooseActivity.this.context, (ViewGroup) contentView,
				R.id.betball_third);
		BetBallAdapter thirdBallAdapter = new BetBallAdapter(context,
				"01,02,03,04,05,06,07,08,09,10,11", "", 1,
				R.layout.layout_betball, true);

		thirdBall.setAdapter(thirdBallAdapter);

		Dlc11x5BetBallOnTouchListener dlc11x5BetBallOnTouchListener3 = new Dlc11x5BetBallOnTouchListener(
				that, "syy", "Q3", 1, 3,
				totalUpdateListener);
		thirdBall.setOnTouchListener(dlc11x5BetBallOnTouchListener3);

		HashMap<String, String> thirdBallmissValues = new HashMap<String, String>();
		thirdBall.init(thirdBallmissValues);

		// 初始化弹出窗布局
		LinearLayout popupLayout = this.llPlayPopLayout;
		// 初始单击事件等
		r1Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_q1);
		// The tag is the play code handed to switchSpecies when the button is tapped.
		r1Btn.setTag("R1");
		r1Btn.setOnClickListener(playClickListener);
		r2Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx2);
		r2Btn.setTag("R2");
		r2Btn.setOnClickListener(playClickListener);
		r3Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx3);
		r3Btn.setTag("R3");
		r3Btn.setOnClickListener(playClickListener);
		r4Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx4);
		r4Btn.setTag("R4");
		r4Btn.setOnClickListener(playClickListener);
		r5Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx5);
		r5Btn.setTag("R5");
		r5Btn.setOnClickListener(playClickListener);
		r6Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx6);
		r6Btn.setTag("R6");
		r6Btn.setOnClickListener(playClickListener);
		r7Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx7);
		r7Btn.setTag("R7");
		r7Btn.setOnClickListener(playClickListener);
		r8Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_rx8);
		r8Btn.setTag("R8");
		r8Btn.setOnClickListener(playClickListener);

		q2Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_q2dx);
		q2Btn.setTag("Q2");
		q2Btn.setOnClickListener(playClickListener);
		z2Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_q2cx);
		z2Btn.setTag("Z2");
		z2Btn.setOnClickListener(playClickListener);
		q3Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_q3dx);
		q3Btn.setTag("Q3");
		q3Btn.setOnClickListener(playClickListener);
		z3Btn = (Button) PluginUtils.findViewInViewPlugin(this.context,
				popupLayout, R.id.btn_q3cx);
		z3Btn.setTag("Z3");
		z3Btn.setOnClickListener(playClickListener);

		// playTipView must be bound before initPlayBtnBg runs, because the setPlayTitleAndTips
		// calls write the tip text into it.
		playTipView = (TextView) PluginUtils.findViewInViewPlugin(this.context,
				(ViewGroup) contentView, R.id.play_tips);

		// 创建随机选球动画
		createDigitalRandom();

		// Unlike the other views this one is found with findViewById, and its click opens or
		// closes the draw table just like mKJNmConLL.
		peroidLayout = (LinearLayout) findViewById(R.id.loty_tips);
		peroidLayout.setOnClickListener(kjClickListener);
	}

	/**
	 * Returns whether a popup was actually closed; dispatchTouchEvent uses this to consume the
	 * touch that closes it.
	 */
	final boolean dismissPlayPopup() {
		if (playPopWindow != null && this.playPopWindow.isShowing()) {
			this.playPopWindow.dismiss();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 显示玩法选择弹窗，已显示时关闭
	 */
	private void showPlayPopup() {
		// The popup is built on first use with width -1 and height -2, the platform values for
		// MATCH_PARENT and WRAP_CONTENT, and is then reused.
		if (playPopWindow == null) {
			playPopWindow = new PopupWindow(this.llPlayPopLayout, -1, -2);
		} else if (playPopWindow.isShowing()) {
			dismissPlayPopup();
			return;
		}
		playPopWindow.showAsDropDown(topBar, 0, 0);
	}

	/**
	 * 根据单注奖金、玩法所需号码数和已选号码数计算奖金和盈利
	 * <p>
	 * <ul>
	 * <li>最少中奖时的奖金：targetMoney</li>
	 * <li>最少中奖时的盈利：remainMoney</li>
	 * <li>最多中奖时的奖金：totalCombineMoney</li>
	 * <li>最多中奖时的盈利：remainMoneyAlt</li>
	 * </ul>
	 * 
	 * @param intMoney
	 *            单注奖金
	 * @param intSpinner1
	 *            玩法所需号码数
	 * @param intSpinner2
	 *            已选号码数
	 */
	final void computeProfit(final int intMoney, final int intSpinner1,
			final int intSpinner2) {

		// Plays needing fewer than 5 numbers branch on the pick count s2 against s1 (the play
		// size): exactly s1, below 5, from 5 to 11-(5-s1), above that but under 11, or 11 and
		// more. Plays needing more than 5 use one combination formula; s1 equal to 5 changes
		// nothing.
		if (intSpinner1 < 5) {
			// With exactly the required count only the low-end figures are set; for R2 with 2
			// picks that is targetMoney 6 and remainMoney 6 minus totalMoney.
			if (intSpinner2 == intSpinner1) {

				this.targetMoney = intMoney;
				this.remainMoney = (int) (intMoney - this.totalMoney);
			} else if (intSpinner2 < 5) {

				// Example for R2 with 4 picks, taking totalNum 6 and totalMoney 12: targetMoney 6,
				// remainMoney -6, totalCombineMoney 36 and remainMoneyAlt 24.
				this.targetMoney = intMoney;
				this.remainMoney = (int) (intMoney - this.totalMoney);
				this.totalCombineMoney = (int) (this.totalNum * intMoney);
				this.remainMoneyAlt = (int) (this.totalCombineMoney - this.totalMoney);

			} else if (intSpinner2 >= 5 && intSpinner2 <= 11 - (5 - intSpinner1)) {

				// For R2 this band is 5 to 8 picks; the high end is capped at combination(5, 2)
				// times 6, whatever the count in that band.
				this.targetMoney = intMoney;
				this.remainMoney = (int) (intMoney - this.totalMoney);
				this.totalCombineMoney = CommonLogic
						.combination(5, intSpinner1) * intMoney;
				this.remainMoneyAlt = (int) (this.totalCombineMoney - this.totalMoney);
			} else if (intSpinner2 > 11 - (5 - intSpinner1)
					&& intSpinner2 < 11) {
				// For R2 with 9 picks, 11-9 leaves 2 numbers unpicked, so the low end becomes
				// combination(3, 2) times 6 while the high end stays combination(5, 2) times 6.
				this.targetMoney = CommonLogic.combination(5 - (11 - intSpinner2), intSpinner1)
						* intMoney;
				this.remainMoney = (int) (this.targetMoney - this.totalMoney);
				this.totalCombineMoney = CommonLogic
						.combination(5, intSpinner1) * intMoney;
				this.remainMoneyAlt = (int) (this.totalCombineMoney - this.totalMoney);

			} else {
				// With 11 or more picks only the low end is updated and totalCombineMoney keeps
				// its earlier value; updateProfitTips uses the two-value tip for 11 picks, so that
				// stale value is not shown.
				this.targetMoney = CommonLogic.combination(5, intSpinner1)
						* intMoney;
				this.remainMoney = (int) (this.targetMoney - this.totalMoney);
			}
		} else if (intSpinner1 > 5 && intSpinner2 >= intSpinner1
				&& intSpinner2 <= 11) {

			// Example for R6 with 7 picks: combination(2, 1) times 90. Counts below s1 or above 11
			// leave every field unchanged.
			this.targetMoney = CommonLogic.combination(intSpinner2 - 5,
					intSpinner1 - 5)
					* intMoney;
			this.remainMoney = (int) (this.targetMoney - this.totalMoney);
		}

	}

	/**
	 * 按当前玩法和选号更新盈利提示
	 */
	private void updateProfitTips() {
		// The tips start empty; a branch that builds no text leaves the previous tip on screen,
		// because setText runs only for a valid string.
		String tips = "";
		if (hasR1Selection()) {
			// R1, Z2, Q2, Z3, Q3 and R5 use a fixed amount: remainMoney is that amount minus
			// totalMoney, computed in long arithmetic and cast back to int.
			this.remainMoney = (int) (13L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(13, this.remainMoney);
		} else if (hasZ2Selection()) {
			this.remainMoney = (int) (65L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(65, this.remainMoney);
		} else if (hasQ2Selection()) {
			this.remainMoney = (int) (130L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(130, this.remainMoney);
		} else if (hasZ3Selection()) {
			this.remainMoney = (int) (195L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(195, this.remainMoney);
		} else if (hasQ3Selection()) {
			this.remainMoney = (int) (1170L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(1170, this.remainMoney);
		} else if (hasR2Selection()) {
			// R2 to R4 pass the per-bet amount, the play size and ballSelectCount; the minimum
			// count and the full eleven produce a two-value tip, and counts in between produce a
			// four-value min/max tip.
			computeProfit(6, 2, ballSelectCount);
			if (ballSelectCount == 2 || ballSelectCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
			} else if (ballSelectCount > 2 && ballSelectCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(remainMoney,
						remainMoneyAlt, targetMoney, totalCombineMoney);
			}
		} else if (hasR3Selection()) {
			computeProfit(19, 3, ballSelectCount);
			if (ballSelectCount == 3 || ballSelectCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
			} else if (ballSelectCount > 3 && ballSelectCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(remainMoney,
						remainMoneyAlt, targetMoney, totalCombineMoney);
			}
		} else if (hasR4Selection()) {
			computeProfit(78, 4, ballSelectCount);
			if (ballSelectCount == 4 || ballSelectCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
			} else if (ballSelectCount > 4 && ballSelectCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(remainMoney,
						remainMoneyAlt, targetMoney, totalCombineMoney);
			}
		} else if (hasR5Selection()) {
			this.remainMoney = (int) (540L - this.totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(540, this.remainMoney);
		} else if (hasR6Selection()) {
			// R6 to R8 always use the two-value tip, because computeProfit only fills targetMoney
			// and remainMoney for plays larger than 5.
			computeProfit(90, 6, ballSelectCount);
			tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
		} else if (hasR7Selection()) {
			computeProfit(26, 7, ballSelectCount);
			tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
		} else if (hasR8Selection()) {
			computeProfit(9, 8, ballSelectCount);
			tips = KpChooseBaseUtil.createProfitTips(targetMoney, remainMoney);
		}
		if (Tools.checkStringValid(tips)) {
			profitTipsView.setText(tips);
		}
	}

	@Override
	protected void onMsecTimeChange(int msTime, int msType) {

		// The title is built once from the period info when no result has set it yet; if the info
		// is not valid yet, this tick is skipped.
		FastLotyPeroidInfo fastLotyPeroidInfo2 = null;
		if (peroidTitle == null) {
			// 获取期号信息
			fastLotyPeroidInfo2 = this.mPeroidInfoUpdate.getFastLotyPeroidInfo();
			if (!FastLotyPeroidInfo.checkValid(fastLotyPeroidInfo2)) {
				return;
			}

			// substring(2) drops the first two characters of the period number, so "1234567" would
			// show as "34567".
			peroidTitle = "距第" + fastLotyPeroidInfo2.qihao.substring(2) + "期投注截止：";

		}
		// A zero or negative time leaves the last text in place.
		if (msTime > 0) {
			peroidInfoView.setTextColor(getColorFromRes(R.color.txt_deep));
			SpannableStringBuilder ssb = new SpannableStringBuilder(peroidTitle);
			ssb.append(KpChooseBaseUtil.formatTime(this.context, msTime,
					msType));
			this.peroidInfoView.setText(ssb);
		}
	}

	/**
	 * 开始获取期号时显示加载提示
	 */
	@Override
	protected void onPreGetPeroidInfo() {
		super.onPreGetPeroidInfo();

		// The placeholder falls back to the resource string whenever it is empty, and
		// onGetPeroidInfo clears it after every result.
		pendingPeroidText = pendingPeroidText.length() == 0 ? this
				.getString(R.string.kp_peroid_tip) : pendingPeroidText;
		this.peroidInfoView.setText(pendingPeroidText);

		this.mFreshPeroidInfo.setVisibility(View.GONE);
		// The toast is shown only when the page is active (pageState 1) and a period has already
		// loaded once, so the first load happens without a toast.
		if (pageState == 1 && !isFirstGetPeroid) {
			Tools.showToast(this.context, this
					.getString(R.string.kp_peroid_tip));
		}
	}

	/**
	 * Caption prefix for the countdown; it is set by onGetPeroidInfo and, when still null, by
	 * onMsecTimeChange.
	 */
	private String peroidTitle;

	/**
	 * 期号获取结果的处理
	 * <ul>
	 * <li>期号有效时更新期号标题，期号变化时提示，并刷新遗漏值</li>
	 * <li>期号无效时显示错误信息</li>
	 * </ul>
	 */
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo fastLotyPeroidInfo) {

		if (FastLotyPeroidInfo.checkValid(fastLotyPeroidInfo)) {

			// Only numbers longer than two characters can be shortened by substring(2); shorter
			// ones get an error caption.
			if (fastLotyPeroidInfo.qihao.length() > 2) {
				this.peroidTitle = "距第"
						+ fastLotyPeroidInfo.qihao.substring(2) + "期投注截止：";
			} else {
				this.peroidTitle = "期号错误";
			}

			mFreshPeroidInfo.setImageDrawable(this.getResources().getDrawable(
					R.drawable.img_peroid_down));
			// 显示获取后模块
			this.mFreshPeroidInfo.setVisibility(View.VISIBLE);
			// The "updated" toast needs a previous period number that differs from the new one, so
			// the first load never triggers it.
			if (Tools.checkStringValid(prev_qihao)
					&& !prev_qihao.equalsIgnoreCase(fastLotyPeroidInfo.qihao)) {
				Tools.showToast(this.context, "已更新期号");
			}

			prev_qihao = fastLotyPeroidInfo.qihao;

			// isFirstGetPeroid is cleared only on success, so failed fetches keep
			// onPreGetPeroidInfo from toasting.
			peroidLoaded = true;
			isFirstGetPeroid = false;

			// Miss values and the draw table are redrawn for the current play right after each
			// successful period result.
			refreshMissValues(fastLotyPeroidInfo);
		} else {
			peroidLoaded = false;
			// 期号显示
			this.peroidInfoView.setText(R.string.get_loty_fail);
			this.mFreshPeroidInfo.setVisibility(View.VISIBLE);
			this.mFreshPeroidInfo.setImageDrawable(this.getResources()
					.getDrawable(R.drawable.refresh_new));
			// The server message is shown only when the failed result carries a response object.
			if (fastLotyPeroidInfo != null
					&& fastLotyPeroidInfo.response != null)
				Tools.showToast(this.context, fastLotyPeroidInfo.response.msg);
		}

		// Cleared on both paths, so the next fetch shows the resource placeholder again.
		pendingPeroidText = "";
	}

	@Override
	protected void onGetMissingValue(FastLotyPeroidInfo fastLotyPeroidInfo) {
		refreshMissValues(fastLotyPeroidInfo);
	}

	private void refreshMissValues(FastLotyPeroidInfo fastLotyPeroidInfo) {
		// The position table is hidden first and turned back on only for Q2 and Q3, the two plays
		// with per-position columns.
		kjHmLayout.setVisibility(View.GONE);
		if (isQ2()) {
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Q2", "1"),
					firstBall, 11);
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Q2", "2"),
					secondBall, 11);
			kjHmLayout.setVisibility(View.VISIBLE);
			// Only positions 1 and 2 apply to Q2; a positionIndex of 3 leaves the table as it is.
			if (positionIndex == 1) {
				setKJHMTable(fastLotyPeroidInfo, "first");
				this.highlightPositionButton(firstPosBtn);
			} else if (positionIndex == 2) {
				setKJHMTable(fastLotyPeroidInfo, "second");
				this.highlightPositionButton(secondPosBtn);
			}
		} else if (isQ3()) {
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Q3", "1"),
					firstBall, 11);
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Q3", "2"),
					secondBall, 11);
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Q3", "3"),
					thirdBall, 11);
			kjHmLayout.setVisibility(View.VISIBLE);
			if (positionIndex == 1) {
				setKJHMTable(fastLotyPeroidInfo, "first");
				this.highlightPositionButton(firstPosBtn);
			} else if (positionIndex == 2) {
				setKJHMTable(fastLotyPeroidInfo, "second");
				this.highlightPositionButton(secondPosBtn);
			} else if (positionIndex == 3) {
				setKJHMTable(fastLotyPeroidInfo, "third");
				this.highlightPositionButton(thirdPosBtn);
			}
		} else if (isZ2()) {
			// Z2 and Z3 read the draw info from mPeroidInfoUpdate rather than from the argument,
			// and use their own table modes, q2cx and q3cx.
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Z2", "1"),
					firstBall, 11);
			setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
					"q2cx");
		} else if (isZ3()) {
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "Z3", "1"),
					firstBall, 11);
			setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
					"q3cx");
		} else if (isR1()) {
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "R1", "1"),
					firstBall, 11);
			setKJHMTable(fastLotyPeroidInfo, "first");
		} else {
			// Every play not handled above, which covers R2 to R8, uses the R2 miss values and the
			// kj_ylz table.
			KpChooseBaseUtil.setMissValue(getMissValue(
					this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
					firstBall, 11);
			setKJHMTable(fastLotyPeroidInfo, "kj_ylz");
		}

		// The animation container is repositioned to the top of the scroll area after the rows may
		// have changed height.
		this.randomContainer.setPos(svChoose.getTop(), true);
	}

	public JSONObject getMissValue(
			FastLotyPeroidInfo fastLotyPeroidInfo,
			String playType, String position) {
		// Reads missValue[playType][position]; for example ("Q3", "2") gives the second-row map of
		// Q3, and the result is null when the info, its missValue or the play key is absent.
		JSONObject res = null;
		if (fastLotyPeroidInfo != null && fastLotyPeroidInfo.missValue != null) {
			if (fastLotyPeroidInfo.missValue.has(playType)) {
				res = fastLotyPeroidInfo.missValue.optJSONObject(playType)
						.optJSONObject(position);
			}
		}
		return res;
	}

	/***
	 * 有投注号码时显示右上角按钮
	 */
	private void updateRightVisibility() {
		// The top-right button follows the size of the shared line list; both onResume and
		// initView call this.
		int visible = AppData.SYYDJ_SCHEMALIST.size() > 0 ? View.VISIBLE
				: View.GONE;
		topBar.setLotteryRightVisibility(visible);
	}

	/**
	 * 切换玩法
	 * <p>
	 * 玩法变化时清空选号，按玩法显示选号行、遗漏值和开奖号码表；修改投注时回填要修改的号码。
	 * </p>
	 * 
	 * @param playType
	 *            切换的玩法
	 */
	private void switchSpecies(final String playType) {
		// The rows are cleared and rebuilt only when the play actually changes; calling this again
		// with the same play keeps the picks and skips straight to the edit refill and totals.
		if (!lastSpecies.equalsIgnoreCase(playType)) {

			lastSpecies = playType;

			// 清空选择的数字
			this.resetBallSelection();

			// Every play-specific view is hidden and the animation container reset, so each branch
			// below only turns on what its play needs.
			this.firstRow.setVisibility(View.GONE);
			this.secondRow.setVisibility(View.GONE);
			this.positionLabel.setText(this.getString(R.string.num_head));
			this.firstRowBar.setVisibility(View.GONE);
			this.secondRowBar.setVisibility(View.GONE);
			this.kjHmLayout.setVisibility(View.GONE);
			this.randomContainer.setPos(0, false);

			// 保存选择的玩法类型。
			AppData.SYYDJ_SPECIES = playType;
			JSONObject kjHistoryJsonObject = new JSONObject();
			if (playType.equalsIgnoreCase("R1")) {
				highlightPlayButton(r1Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R1", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"first");

			} else if (playType.equalsIgnoreCase("R2")) {
				highlightPlayButton(r2Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R3")) {
				highlightPlayButton(r3Btn);

				// R3 to R8 reuse the R2 miss-value entry and the kj_ylz table, so only R1 and the
				// positional or group plays read their own miss data.
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R4")) {
				highlightPlayButton(r4Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R5")) {
				highlightPlayButton(r5Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R6")) {
				highlightPlayButton(r6Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R7")) {
				highlightPlayButton(r7Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("R8")) {
				highlightPlayButton(r8Btn);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "R2", "1"),
						firstBall, 11);

				// 设置K号历史
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"kj_ylz");

			} else if (playType.equalsIgnoreCase("Q2")) {
				highlightPlayButton(q2Btn);

				// 设置缺失值等
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Q2", "1"),
						firstBall, 11);

				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Q2", "2"),
						secondBall, 11);

				// 显示第二行
				firstRow.setVisibility(View.VISIBLE);
				this.firstRowBar.setVisibility(View.VISIBLE);

				this.positionLabel.setText("第一位");

				kjHmLayout.setVisibility(View.VISIBLE);

				// Q2 has only two positions, so the third position button is hidden and the view
				// starts on position 1.
				thirdPosBtn.setVisibility(View.GONE);
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"first");
				positionIndex = 1;
				highlightPositionButton(firstPosBtn);

			} else if (playType.equalsIgnoreCase("Z2")) {
				highlightPlayButton(z2Btn);

				// 设置缺失值等
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Z2", "1"),
						firstBall, 11);

				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"q2cx");

			} else if (playType.equalsIgnoreCase("Q3")) {
				highlightPlayButton(q3Btn);

				// 设置缺失值等
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Q3", "1"),
						firstBall, 11);
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Q3", "2"),
						secondBall, 11);
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Q3", "3"),
						thirdBall, 11);

				firstRow.setVisibility(View.VISIBLE);
				secondRow.setVisibility(View.VISIBLE);
				positionLabel.setText("第一位");
				this.firstRowBar.setVisibility(View.VISIBLE);
				this.secondRowBar.setVisibility(View.VISIBLE);

				kjHmLayout.setVisibility(View.VISIBLE);

				// Q3 shows the third position button again, since Q2 may have hidden it.
				thirdPosBtn.setVisibility(View.VISIBLE);
				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"first");
				positionIndex = 1;
				this.highlightPositionButton(firstPosBtn);
			} else if (playType.equalsIgnoreCase("Z3")) {
				highlightPlayButton(z3Btn);

				// 设置缺失值等
				KpChooseBaseUtil.setMissValue(getMissValue(
						this.mPeroidInfoUpdate.getMissValue(), "Z3", "1"),
						firstBall, 11);

				setKJHMTable(this.mPeroidInfoUpdate.getFastLotyPeroidInfo(),
						"q3cx");

			}

			// 创建用以随机选球的Layout
			createDigitalRandom();
		}
		this.dismissPlayPopup();
		// In edit mode the line from modifySchema is written back into the rows; each refresh is
		// paired with the matching setter on the shared calculator, which updateTotal asks for the
		// bet count.
		if (this.modifyLine != -1) {
			String schema = this.modifySchema;
			if (!TextUtils.isEmpty(schema)) {
				if (isR1() || isR2() || isR3() || isR4() || isR5() || isR6()
						|| isR7() || isR8() || isZ2() || isZ3()) { // 任选1,2,3,4,5,6,7,8;组选2/3

					// Single-row plays store space-separated numbers, so "01 05 09" is shown as
					// "01,05,09" and sets a first-row count of 3.
					String displayCode = KpTools.getCodes(schema).replace(" ", ",");

					String[] balls = KpTools.getCodes(schema).split(" ");
					this.firstBall.refresh(displayCode);
					((Dlc11x5Cal) SscCalUtil
							.getSscCal("syy"))
							.setFirstBall(balls.length);
				} else if (isQ2()) {
					String displayCode = KpTools.getCodes(schema);
					
					// 显示的号码
					final String[] array = displayCode.split(",");

					// Q2 rows are comma-separated with spaces inside a row, so "01 02,03" fills
					// the first row with 01 and 02 (count 2) and the second with 03 (count 1); any
					// other row count refills nothing.
					if (array.length == 2) {

						String f = array[0].replace(" ", ",");

						String[] c = array[0].split(" ");
						this.firstBall.refresh(f);
						((Dlc11x5Cal) SscCalUtil
								.getSscCal("syy"))
								.setFirstBall(c.length);

						String s = array[1].replace(" ", ",");
						String[] k = array[1].split(" ");
						this.secondBall.refresh(s);
						((Dlc11x5Cal) SscCalUtil
								.getSscCal("syy"))
								.setSecondBall(k.length);

					}

				} else if (isQ3()) {
					String displayCode = KpTools.getCodes(schema);

					// 显示的号码
					final String[] array = displayCode.split(",");

					// Same as Q2 but with exactly three rows; a line that does not split into
					// three parts leaves all rows empty.
					if (array.length == 3) {

						String f = array[0].replace(" ", ",");
						String[] c = array[0].split(" ");
						this.firstBall.refresh(f);
						((Dlc11x5Cal) SscCalUtil
								.getSscCal("syy"))
								.setFirstBall(c.length);

						String s = array[1].replace(" ", ",");
						String[] k = array[1].split(" ");
						this.secondBall.refresh(s);
						((Dlc11x5Cal) SscCalUtil
								.getSscCal("syy"))
								.setSecondBall(k.length);

						String t = array[2].replace(" ", ",");
						String[] o = array[2].split(" ");
						this.thirdBall.refresh(t);
						((Dlc11x5Cal) SscCalUtil
								.getSscCal("syy"))
								.setThirdBall(o.length);

					}
				}

			}
		}
		// Totals are recomputed on every path, including when the play did not change and nothing
		// was refilled.
		this.totalUpdateListener.updateTotal();
	}

	final void resetBallSelection() {

		// The views are cleared only when all three rows exist; the calculator counts are zeroed
		// separately so that they match the empty rows.
		if (firstBall != null && secondBall != null && thirdBall != null) {
			this.firstBall.refresh("");
			this.secondBall.refresh("");
			this.thirdBall.refresh("");
		}

		if (SscCalUtil
				.getSscCal("syy") != null) {
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(0);
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setSecondBall(0);
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setThirdBall(0);

			// Totals are refreshed only when the calculator exists, which clears the bottom bar
			// and hides the profit tips.
			totalUpdateListener.updateTotal();
		}
	}

	private void highlightPlayButton(Button target) {
		// All twelve labels are reset to the normal colour before the chosen one turns red;
		// initPlayBtnBg then redraws the backgrounds and the title.
		r1Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r2Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r3Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r4Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r5Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r6Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r7Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		r8Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		q2Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		z2Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		q3Btn.setTextColor(getColorFromRes(R.color.txt_deep));
		z3Btn.setTextColor(getColorFromRes(R.color.txt_deep));

		target.setTextColor(getColorFromRes(R.color.default_red));

		initPlayBtnBg();
	}

	private void highlightPositionButton(Button target) {
		// Text colours and backgrounds are reset on all three buttons, including a hidden third
		// button, before the target is marked.
		firstPosBtn.setTextColor(getColorFromRes(R.color.txt_deep));
		secondPosBtn.setTextColor(getColorFromRes(R.color.txt_deep));
		thirdPosBtn.setTextColor(getColorFromRes(R.color.txt_deep));

		firstPosBtn.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));
		secondPosBtn
				.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));
		thirdPosBtn
				.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));

		target.setTextColor(getColorFromRes(R.color.default_red));
		target.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg_select));

	}

	protected void CheckAndGotoBuyListPage(ArrayList<?> results) {
		// Checks run in order and each failure stops with a toast: no valid period, the list
		// already at 248 lines when not editing, a stopped play, and then the per-play pick
		// limits.
		if (!FastLotyPeroidInfo.checkValid(this.mPeroidInfoUpdate
				.getFastLotyPeroidInfo())) {
			Tools.showToast(this.context, "未获取彩票期号");
			return;
		}

		// 修改号码时不限制行数
		if (this.modifyLine == -1
				&& KpTools.getSize(AppData.SYYDJ_SCHEMALIST) >= 248) {
			Tools.showToast(this.context, "主人，投注号码最多248行哦~");
			return;
		}

		// 加入是否停售判断，如果停售是任何投注不能操作
		try {
			if (this.mAddBonusBean.getPlayState(AppData.SYYDJ_SPECIES).mIsStop
					.equals("1")) {
				Tools.showToast(this.context, "已停售玩法不能投注");
				return;
			}
		} catch (Exception e) {

		}

		// Each play has its own pick count at which the dialog is shown instead of opening the buy
		// page; for example R2 with 9 picks or R3 with 10 picks.
		if (isR3() && firstBall.chooseBall.size() >= 10) {
			showLottyMoneyMostDialog();
		} else if (isR2() && firstBall.chooseBall.size() > 8) {
			showLottyMoneyMostDialog();
		} else if (isR5() && firstBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isR7() && firstBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isR4() && firstBall.chooseBall.size() > 9) {
			showLottyMoneyMostDialog();
		} else if (isR6() && firstBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isR8() && firstBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isR1() && firstBall.chooseBall.size() > 6) {
			showLottyMoneyMostDialog();
		} else if (isZ2() && firstBall.chooseBall.size() > 8) {
			showLottyMoneyMostDialog();
		} else if (isZ3() && firstBall.chooseBall.size() > 9) {
			showLottyMoneyMostDialog();
		} else {
			this.gotoBuyListPage();
		}
	}

	/**
	 * Returns null, so this page never reports a touched ball to the base class through this hook.
	 */
	protected View getTouchBall(View view, MotionEvent event) {
		return null;
	}

	protected int getPopWindowBkgResId(View view) {
		return R.drawable.red_ball_hint;
	}

	/**
	 * Hold the drawn numbers between the start of the shake animation and
	 * handleRandomAnimationCallback, which applies them to the rows and then clears them.
	 */
	private String randomResult1;
	private String randomResult2;
	private String randomResult3;

	@Override
	protected void selectOneLotty() {

		// 如果是由于摇一摇出发。这里要做的事
		if (this.isFromShake) {
			dismissPlayPopup();
			setAllViewclickedUnable();
			// runBallIsRunning blocks a second shake until the callback clears it after the
			// animation.
			if (!runBallIsRunning) {
				runBallIsRunning = true;

				StatService.trackCustomEvent(this.context, "shake_cool",
						new String[] { this.lotteryCode });

				// Picks are cleared before drawing, so the totals stay at zero while the animation
				// runs.
				this.resetBallSelection();
				String resm = "";
				if (isR1()) {
					// 第一个ball
					this.randomResult1 = RandomUtil.randomBall(11, 1, true,
							false);
					resm = this.randomResult1;
				} else if (isR2()) {
					// 第一个ball
					this.randomResult1 = RandomUtil.randomBall(11, 2, true,
							false);
					resm = this.randomResult1;
				} else if (isR3()) {
					// 第一个ball
					this.randomResult1 = RandomUtil.randomBall(11, 3, true,
							false);
					resm = this.randomResult1;
				} else if (isR4()) {

					this.randomResult1 = RandomUtil.randomBall(11, 4, true,
							false);
					resm = this.randomResult1;
				} else if (isR5()) {

					this.randomResult1 = RandomUtil.randomBall(11, 5, true,
							false);
					resm = this.randomResult1;
				} else if (isR6()) {

					this.randomResult1 = RandomUtil.randomBall(11, 6, true,
							false);
					resm = this.randomResult1;
				} else if (isR7()) {

					this.randomResult1 = RandomUtil.randomBall(11, 7, true,
							false);
					resm = this.randomResult1;
				} else if (isR8()) {
					this.randomResult1 = RandomUtil.randomBall(11, 8, true,
							false);
					resm = this.randomResult1;
				} else if (isQ2()) {
					// Q2 and Q3 draw distinct numbers in one call and deal them to the rows, so
					// the positions never repeat a number; "03,07" puts 03 in the first row and 07
					// in the second.
					String rx = RandomUtil.randomBall(11, 2, true, false);
					if (rx.contains(",")) {
						String[] rxStrings = rx.split(",");
						if (rxStrings.length == 2) {
							this.randomResult1 = rxStrings[0];
							this.randomResult2 = rxStrings[1];
							resm = this.randomResult1 + "," + this.randomResult2;
						}
					}
				} else if (isZ2()) {
					this.randomResult1 = RandomUtil.randomBall(11, 2, true,
							false);
					resm = this.randomResult1;
				} else if (isQ3()) {
					String rx = RandomUtil.randomBall(11, 3, true, false);
					if (rx.contains(",")) {
						String[] rxStrings = rx.split(",");
						if (rxStrings.length == 3) {
							this.randomResult1 = rxStrings[0];
							this.randomResult2 = rxStrings[1];
							this.randomResult3 = rxStrings[2];
							resm = this.randomResult1 + ","
									+ this.randomResult2 + ","
									+ this.randomResult3;
						}

					}
				} else if (isZ3()) {
					this.randomResult1 = RandomUtil.randomBall(11, 3, true,
							false);
					resm = this.randomResult1;
				}

				// The animation runs only when a result string was built; a Q2 or Q3 draw that
				// does not split into the expected count starts no animation.
				if (Tools.checkStringValid(resm)) {
					// digitalRandom需要再次刷新一下内容
					digitalRandom.refreshCommonBallContent(resm);

					// digitalRandom设置一下运动的位置
					final String[] lastLocation = buildBallViewLocations(resm);

					digitalRandom.setLastLocation(lastLocation);

					// 开始运动
					digitalRandom.runAnimation();
				}

			}
		} else {

			// The quick-pick path fills the rows at once and sets the calculator counts to the
			// number of balls drawn for the play.
			this.resetBallSelection();
			// 按了快速选选号的按钮。

			if (isR1()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 1, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(1);

			} else if (isR2()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 2, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(2);

			} else if (isR3()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 3, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(3);

			} else if (isR4()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 4, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(4);

			} else if (isR5()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 5, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(5);

			} else if (isR6()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 6, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(6);

			} else if (isR7()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 7, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(7);

			} else if (isR8()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 8, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(8);

			} else if (isQ2()) {
				String rx = RandomUtil.randomBall(11, 2, true, false);
				// If the draw does not split into two numbers the rows stay empty, but the
				// calculator counts are still set to 1 each.
				if (rx.contains(",")) {
					String[] rxStrings = rx.split(",");
					if (rxStrings.length == 2) {
						this.firstBall.refresh(rxStrings[0]);
						this.secondBall.refresh(rxStrings[1]);
					}
				}

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setSecondBall(1);
			} else if (isZ2()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 2, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(2);
			} else if (isQ3()) {
				String rx = RandomUtil.randomBall(11, 3, true, false);
				if (rx.contains(",")) {
					String[] rxStrings = rx.split(",");
					if (rxStrings.length == 3) {
						this.firstBall.refresh(rxStrings[0]);
						this.secondBall.refresh(rxStrings[1]);
						this.thirdBall.refresh(rxStrings[2]);
					}

				}
				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setSecondBall(1);
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setThirdBall(1);
			} else if (isZ3()) {
				// 第一个ball
				String codes = RandomUtil.randomBall(11, 3, true, false);
				this.firstBall.refresh(codes);

				// 计算器赋值
				((Dlc11x5Cal) SscCalUtil
						.getSscCal("syy"))
						.setFirstBall(3);
			}
		}

		// The flag is set back to true on both paths, so the next call takes the shake branch
		// unless the caller clears it first, as the quick-pick and submit handlers do.
		isFromShake = true;
		this.totalUpdateListener.updateTotal();
	}

	@Override
	protected void gotoBuyListPage() {
		// 11选5下单的处理

		// 返回跳转的数据
		Dlc11x5Schema schema = new Dlc11x5Schema();

		// The keys of each row's chooseBall map are copied into the sorted set of the matching row
		// in the schema, so the saved line lists numbers in order.
		final Map<?, ?> first = this.firstBall.chooseBall;
		for (Map.Entry<?, ?> key : first.entrySet()) {
			((TreeSet) schema.ballList.get(0)).add(key.getKey());
		}

		final Map<?, ?> second = this.secondBall.chooseBall;
		for (Map.Entry<?, ?> key : second.entrySet()) {
			((TreeSet) schema.ballList.get(1)).add(key.getKey());
		}

		final Map<?, ?> third = this.thirdBall.chooseBall;
		for (Map.Entry<?, ?> key : third.entrySet()) {
			((TreeSet) schema.ballList.get(2)).add(key.getKey());
		}

		// The serialized line carries the play code, so the buy page can tell lines of different
		// plays apart.
		String lineText = KpTools.createSchemaItem(AppData.SYYDJ_SPECIES,
				schema.toString());

		try {
			// In edit mode the line at modifyLine is replaced, otherwise it is appended; a failure
			// is only logged and the flow still goes on to the buy page.
			if (modifyLine != -1) {
				AppData.SYYDJ_SCHEMALIST.set(modifyLine, lineText);
			} else {
				AppData.SYYDJ_SCHEMALIST.add(lineText);
			}
		} catch (Exception e) {
			L.e("SyydjChooseActivity", "gotoBuyListPage faile", e);
		}
		// Picks are cleared after saving, so going back to this page starts from empty rows.
		this.resetBallSelection();

		KpChooseBaseUtil.forwardToBuyPageForResult(this.context,
				"SyydjChoose_SyydjBuy", AppData.SYYDJ_SCHEMALIST,
				AppData.SYYDJ_SPECIES, "syy");

	}

	protected void displayCheckErrorInfo() {
		// Each check returns at the first problem; for Q2 and Q3 the earlier rows are checked
		// first, so an empty first row is reported before an empty second one.
		if (isR1() && firstBall.chooseBall.size() <= 0) {
			Tools.showToast(this.context, "请至少选择1个号码");
			return;
		}
		if (isR2() && firstBall.chooseBall.size() < 2) {
			Tools.showToast(this.context, "请至少选择2个号码");
			return;
		}
		if (isR3() && firstBall.chooseBall.size() < 3) {
			Tools.showToast(this.context, "请至少选择3个号码");
			return;
		}
		if (isR4() && firstBall.chooseBall.size() < 4) {
			Tools.showToast(this.context, "请至少选择4个号码");
			return;
		}
		if (isR5() && firstBall.chooseBall.size() < 5) {
			Tools.showToast(this.context, "请至少选择5个号码");
			return;
		}
		if (isR6() && firstBall.chooseBall.size() < 6) {
			Tools.showToast(this.context, "请至少选择6个号码");
			return;
		}
		if (isR7() && firstBall.chooseBall.size() < 7) {
			Tools.showToast(this.context, "请至少选择7个号码");
			return;
		}
		if (isR8() && firstBall.chooseBall.size() < 8) {
			Tools.showToast(this.context, "请至少选择8个号码");
			return;
		}
		if (isQ2()) {
			if (firstBall.chooseBall.size() <= 0) {
				Tools.showToast(this.context, "第一位请至少选择1个号码");
				return;
			} else if (secondBall.chooseBall.size() <= 0) {
				Tools.showToast(this.context, "第二位请至少选择1个号码");
				return;
			}
		}
		if (isZ2() && firstBall.chooseBall.size() < 2) {
			Tools.showToast(this.context, "请至少选择2个号码");
			return;
		}
		if (isQ3()) {
			if (firstBall.chooseBall.size() <= 0) {
				Tools.showToast(this.context, "第一位请至少选择1个号码");
				return;
			} else if (secondBall.chooseBall.size() <= 0) {
				Tools.showToast(this.context, "第二位请至少选择1个号码");
				return;
			} else if (thirdBall.chooseBall.size() <= 0) {
				Tools.showToast(this.context, "第三位请至少选择1个号码");
				return;
			}
		}
		if (isZ3() && firstBall.chooseBall.size() < 3) {
			Tools.showToast(this.context, "请至少选择3个号码");
			return;
		}

	}

	/**
	 * 如果存在PopupWindow则关闭
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the play popup is open, the first touch anywhere only closes it and is consumed.
		if (dismissPlayPopup()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void setLotteryCode() {
		this.lotteryCode = "syy";
	}

	/**
	 * 创建本玩法的随机选球动画
	 */
	private void createDigitalRandom() {
		// The position list gives one animated ball per drawn number: "1,2" for the two-number
		// plays, "1,2,3" for the three-number plays, and up to eight for R8; an unknown play code
		// keeps the previous animation object.
		if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R1")) {
			digitalRandom = new DigitalRandom(this.context, "1",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z2")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("R2")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q2")) {
			digitalRandom = new DigitalRandom(this.context, "1,2",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R3")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q3")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z3")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R4")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3,4",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R5")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3,4,5",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R6")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3,4,5,6",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R7")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3,4,5,6,7",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R8")) {
			digitalRandom = new DigitalRandom(this.context, "1,2,3,4,5,6,7,8",
					R.layout.tv_red_ball, randomContainer,
					PeroidHandler);
		}

	}

	/**
	 * 根据结果得出动画要运动到的各个球的位置。顺序与结果顺序一致。
	 * 
	 * @param resm
	 *            摇出来的结果。
	 */
	private String[] buildBallViewLocations(String resm) {// resm代表这里面的数字号码
		// resm is a comma-separated list of two-digit numbers, e.g. "03,07". Each number maps to
		// child index number-1 of the first row (for Q2 and Q3, of the i-th row), so 03 maps to 2.
		// The result holds "x,y" relative to randomContainer, in the same order as resm. A
		// non-numeric entry makes parseInt throw.
		String[] seperated = resm.split(",");
		String[] locations = new String[seperated.length]; // seperated是摇一摇传回来的要显示的号码
		for (int i = 0; i < seperated.length; i++) {
			TextView chosedBall = null;
			if ("R1"
					.equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R2".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R3".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R4".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R5".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R6".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R7".equalsIgnoreCase(AppData.SYYDJ_SPECIES)
					|| "R8".equalsIgnoreCase(AppData.SYYDJ_SPECIES)) {
				final int ballIndex = Integer.parseInt(seperated[i]) - 1; // 从摇一摇传来的数字需要-1，剪一个下标，才能找到ballIndex的view，他从0开始
				chosedBall = (TextView) PluginUtils
						.findViewInViewPlugin(
								this.context,
								(ViewGroup) firstBall.getChildAt(ballIndex),
								R.id.ballTextId);
			} else if ("Q2".equalsIgnoreCase(AppData.SYYDJ_SPECIES)) {
				switch (i) {
				case 0:
					final int q2FirstBallIndex = Integer.parseInt(seperated[i]) - 1;
					chosedBall = (TextView) PluginUtils
							.findViewInViewPlugin(
									this.context,
									(ViewGroup) firstBall
											.getChildAt(q2FirstBallIndex),
									R.id.ballTextId);
					break;
				case 1:
					final int q2SecondBallIndex = Integer.parseInt(seperated[i]) - 1;
					chosedBall = (TextView) PluginUtils
							.findViewInViewPlugin(
									this.context,
									(ViewGroup) secondBall
											.getChildAt(q2SecondBallIndex),
									R.id.ballTextId);

					break;

				default:
					break;
				}
			} else if ("Q3".equalsIgnoreCase(AppData.SYYDJ_SPECIES)) {
				switch (i) {
				case 0:
					final int q3FirstBallIndex = Integer.parseInt(seperated[i]) - 1;
					chosedBall = (TextView) PluginUtils
							.findViewInViewPlugin(
									this.context,
									(ViewGroup) firstBall
											.getChildAt(q3FirstBallIndex),
									R.id.ballTextId);

					break;
				case 1:
					final int q3SecondBallIndex = Integer.parseInt(seperated[i]) - 1;
					chosedBall = (TextView) PluginUtils
							.findViewInViewPlugin(
									this.context,
									(ViewGroup) secondBall
											.getChildAt(q3SecondBallIndex),
									R.id.ballTextId);

					break;
				case 2:
					final int q3ThridBallIndex = Integer.parseInt(seperated[i]) - 1;
					chosedBall = (TextView) PluginUtils
							.findViewInViewPlugin(
									this.context,
									(ViewGroup) thirdBall
											.getChildAt(q3ThridBallIndex),
									R.id.ballTextId);

					break;

				default:
					break;
				}
			} else if ("Z2".equalsIgnoreCase(AppData.SYYDJ_SPECIES)) {
				final int r2ballIndex = Integer.parseInt(seperated[i]) - 1; // 从摇一摇传来的数字需要-1，剪一个下标，才能找到ballIndex的view，他从0开始
				chosedBall = (TextView) PluginUtils
						.findViewInViewPlugin(
								this.context,
								(ViewGroup) firstBall.getChildAt(r2ballIndex),
								R.id.ballTextId);
			} else if ("Z3".equalsIgnoreCase(AppData.SYYDJ_SPECIES)) {
				final int r3ballIndex = Integer.parseInt(seperated[i]) - 1; // 从摇一摇传来的数字需要-1，剪一个下标，才能找到ballIndex的view，他从0开始
				chosedBall = (TextView) PluginUtils
						.findViewInViewPlugin(
								this.context,
								(ViewGroup) firstBall.getChildAt(r3ballIndex),
								R.id.ballTextId);
			}

			// The location is taken relative to randomContainer, the same container the animation
			// draws in.
			int[] location = Tools.getViewLocationOfParent(randomContainer,
					chosedBall);
			locations[i] = location[0] + "," + location[1];
		}

		return locations;
	}

	/**
	 * 本玩法负责随机动画的回调处理
	 * <p>
	 * <ul>
	 * <li>恢复控件可点击</li>
	 * <li>刷新选中状态</li>
	 * </ul>
	 */
	@Override
	protected void handleRandomAnimationCallback() {
		// Views are re-enabled first, then the results drawn in selectOneLotty are written to the
		// rows and the calculator counts are set to the number of balls drawn.
		setAllViewclickedable();

		if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R1")) {

			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(1);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R2")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z2")) {

			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(2);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R3")
				|| AppData.SYYDJ_SPECIES.equalsIgnoreCase("Z3")) {

			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(3);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R4")) {

			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(4);

		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R5")) {
			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(5);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R6")) {
			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(6);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R7")) {
			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(7);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("R8")) {
			this.firstBall.refresh(randomResult1);

			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(8);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q2")) {
			this.firstBall.refresh(randomResult1);
			this.secondBall.refresh(randomResult2);
			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setSecondBall(1);
		} else if (AppData.SYYDJ_SPECIES.equalsIgnoreCase("Q3")) {
			this.firstBall.refresh(randomResult1);
			this.secondBall.refresh(randomResult2);
			this.thirdBall.refresh(randomResult3);
			// 计算器赋值
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setSecondBall(1);
			((Dlc11x5Cal) SscCalUtil
					.getSscCal("syy"))
					.setThirdBall(1);
		}

		// The drawn results are cleared after use, so a later callback cannot apply an old draw.
		randomResult1 = "";
		randomResult2 = "";
		randomResult3 = "";
		this.totalUpdateListener.updateTotal();
		// The shake lock is released 50 ms later on PeroidHandler and not at once.
		PeroidHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 动画结束，允许再次摇奖
				runBallIsRunning = false;
			}
		}, 50);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A non-empty list returned by the buy page replaces the shared line list; an empty or
			// missing list keeps the current one.
			case 100100: {
				ArrayList<String> buyBackArrayList = KpChooseBaseUtil
						.getBuyBackArrayList(data);
				if (buyBackArrayList != null && buyBackArrayList.size() > 0) {
					AppData.SYYDJ_SCHEMALIST = buyBackArrayList;
				}
				break;
			}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听系统返回键的事件<br>
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 用户点击返回键的时候触发的操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On back, the current line list is set as this page's result before the base class
			// handles the key.
			KpChooseBaseUtil.setChooseBackResult(this.context,
					AppData.SYYDJ_SCHEMALIST);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected String getPlayType() {
		return AppData.SYYDJ_SPECIES;
	}

	@Override
	protected void setPlayType(String playType) {
		// An empty play code is ignored, so the current play stays in effect.
		if (!TextUtils.isEmpty(playType)) {
			AppData.SYYDJ_SPECIES = playType;
		}
	}

	@Override
	protected void setBetContentToList(ArrayList<String> list) {
		// A null list is ignored, so the shared line list is never set to null here.
		if (list != null) {
			AppData.SYYDJ_SCHEMALIST = list;
		}
	}

}
