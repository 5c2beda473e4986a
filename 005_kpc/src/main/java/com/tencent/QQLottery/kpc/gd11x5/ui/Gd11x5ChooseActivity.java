/*
 * Runs the number-picking screen for an 11-ball lottery keyed "gdx". The user picks a play type
 * (R1–R8, Q2, Z2, Q3, Z3) from a drop-down, then taps or randomly draws balls on up to three
 * boards of 01–11, and submits them into the shared AppData.GD11X5_SCHEMALIST before moving to the
 * buy page. The current play lives in the global AppData.GD11X5_SPECIES, and many methods branch
 * on it through the static isPlayXX checks. Ball changes reach ballUpdateListener.updateTotal,
 * which takes the bet count from the "gdx" calculator, derives the money and refreshes the profit
 * tips. Period callbacks from the base class fill the countdown, the per-board missing values and
 * the draw table.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import org.json.JSONObject;

/**
 * Three BetBall boards always exist: single-row plays use only firstBetBall, Q2 adds the second
 * board and Q3 the third. When code here fills a board directly, it also sets that position's ball
 * count in the shared Dlc11x5Cal stored under "gdx", and the bet count is read back from that
 * calculator.
 */
public class Gd11x5ChooseActivity extends KpChooseBaseActivity {
	// 号码盘
	BetBall firstBetBall;
	/**
	 * Its row is shown only for Q2 and Q3, yet gotoBuyListPage reads its picks for every play;
	 * clearChosenBalls empties it whenever the play changes.
	 */
	BetBall secondBetBall;
	/**
	 * Board for the third position; its row is shown only for Q3.
	 */
	BetBall thirdBetBall;

	// 第一位切换按钮
	Button firstPosButton;
	// 第二位切换按钮
	Button secondPosButton;
	// 第三位切换按钮
	Button thirdPosButton;

	// 页面状态。0：初始；1：可见；3：已停止
	private int pageState = 0;

	// 第二行：号码盘Text
	private View secondRowLabel;
	// 第三行：号码盘Text
	private View thirdRowLabel;

	// 定位控件
	KpRelativeLayout scrollAnchorLayout;

	// 位置切换布局
	private LinearLayout missValueLayout;
	// 第一行标题
	private TextView positionTitleView;
	// 走势图布局
	private LinearLayout peroidBarLayout;
	// 第二行号码盘布局
	private LinearLayout secondRowLayout;
	// 第三行号码盘布局
	private LinearLayout thirdRowLayout;

	private Button playR1Button; // R1按钮
	private Button playR2Button; // R2按钮
	private Button playR3Button; // R3按钮
	private Button playR4Button; // R4按钮
	private Button playR5Button; // R5按钮
	private Button playR6Button; // R6按钮
	private Button playR7Button; // R7按钮
	private Button playR8Button; // R8按钮

	private Button playQ2Button; // Q2按钮
	private Button playZ2Button; // Z2按钮

	private Button playQ3Button; // Q3按钮
	private Button playZ3Button; // Z3按钮

	private TextView playTipView; // 玩法小tip

	// 摇一摇
	private DigitalRandom digitalRandom;
	private String shakeBall1, shakeBall2, shakeBall3; // 摇一摇三位号码

	// 刷新期信息
	private TextView peroidCountdownView;
	/**
	 * Countdown prefix built from the period number minus its first two characters; it stays null
	 * until onMsecTimeChange or onGetPeroidInfo sets it, and becomes a fixed error text when the
	 * number is two characters or fewer.
	 */
	private String peroidTitle;
	/**
	 * Set true after a valid period arrives in onGetPeroidInfo and false after a failed one.
	 */
	boolean periodValid = false;

	// 该变量用于记录 玩法列表切换时，防止重复切，影响投注内容
	private String lastSpecies = "";

	/**
	 * Working values of computeBetProfit and refreshProfitTips, kept as fields and read back in
	 * the same update: betCost and profitAmount feed the two-value tip, grossBetAmount and
	 * netProfitTier the four-value tip, and chosenBallCount is the first board's size taken by
	 * updateTotal.
	 */
	int netProfitTier = 0, profitAmount = 0, grossBetAmount = 0, betCost = 0, chosenBallCount = 0, extraCounter = 0,
			auxCounter = 0;

	// 当前选中的位置(1~3)
	int currentPosTab = 1;

	// 玩法选择框
	PopupWindow playPopupWindow;
	/**
	 * Receives the tip text; it keeps its old text when refreshProfitTips builds an empty string.
	 */
	TextView profitTipsView;
	/**
	 * Container of the tips, hidden by updateTotal whenever the picks fall short of the current
	 * play's minimum.
	 */
	View profitTipsLayout;

	// 获取期信息的缓存变量
	String pendingPeroidText = new String();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflateViewFromRes(R.layout.dlc_11x5_choose_view);
		that.setContentView(contentView);
		// initView must follow setContentView: it searches contentView for most controls and uses
		// findViewById for the period bar, which only works once the layout is set.
		initView();
		getAddBonusInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageState = 1;
		// The top-bar shortcut to the bet list is shown only when the list already holds at least
		// one entry.
		topBar.setLotteryRightVisibility(AppData.GD11X5_SCHEMALIST.size() > 0 ? View.VISIBLE : View.GONE);
		// Cleared before getIntentData, so only an edit index set during that call leads
		// switchPlayType to refill the boards.
		modifyLine = -1;
		getIntentData();
		// Re-applies the stored play; when it equals lastSpecies (saved in onStop), the picks are
		// kept and only the refill and totals run.
		switchPlayType(AppData.GD11X5_SPECIES);
	}

	@Override
	protected void onStop() {
		pageState = 3;
		// Recorded so that the next onResume sees the same play and keeps the picks instead of
		// resetting the boards.
		lastSpecies = AppData.GD11X5_SPECIES;
		super.onStop();
	}

	/**
	 * choseCount is the play's required pick count, filterNum the number of balls chosen, and
	 * bonus the play's constant. Results go into the betCost, profitAmount, grossBetAmount and
	 * netProfitTier fields. Plays below five picks branch on how filterNum compares with 5 and
	 * with 11 - (5 - choseCount). For R2 (choseCount 2) that bound is 8, so 2 picks take the first
	 * branch, 3–4 the second, 5–8 the third, 9–10 the fourth and 11 the last.
	 */
	final void computeBetProfit(int bonus, int choseCount, int filterNum) {
		if (choseCount < 5) {
			// Exactly the minimum: only betCost and profitAmount are set, so grossBetAmount and
			// netProfitTier keep older values; refreshProfitTips reads only the first two in this
			// case.
			if (filterNum == choseCount) {
				betCost = bonus;
				profitAmount = (int) (betCost - totalMoney);
			} else if (filterNum < 5) {
				betCost = bonus;
				profitAmount = (int) (betCost - totalMoney);
				grossBetAmount = (int) (betCost * totalNum);
				netProfitTier = (int) (grossBetAmount - totalMoney);
			} else if (filterNum >= 5 && filterNum <= 11 - (5 - choseCount)) {
				betCost = bonus;
				profitAmount = (int) (betCost - totalMoney);
				grossBetAmount = CommonLogic.combination(5, choseCount) * bonus;
				netProfitTier = (int) (grossBetAmount - totalMoney);
			} else if (filterNum > 11 - (5 - choseCount) && filterNum < 11) {
				betCost = CommonLogic.combination(5 - (11 - filterNum), choseCount) * bonus;
				profitAmount = (int) (betCost - totalMoney);
				grossBetAmount = CommonLogic.combination(5, choseCount) * bonus;
				netProfitTier = (int) (grossBetAmount - totalMoney);
			} else {
				betCost = CommonLogic.combination(5, choseCount) * bonus;
				profitAmount = (int) (betCost - totalMoney);
			}
		} else if (choseCount > 5 && filterNum >= choseCount && filterNum <= 11) {
			betCost = CommonLogic.combination(filterNum - 5, choseCount - 5) * bonus;
			profitAmount = (int) (betCost - totalMoney);
		}
	}

	// 根据当前玩法和已选号码刷新盈利提示
	private void refreshProfitTips() {
		// Each meetsXMin checks a different play, so at most one branch runs. Fixed-figure plays
		// set profitAmount to their constant minus totalMoney; for example R1 with totalMoney 4
		// gives 13 - 4 = 9.
		String tips = "";
		if (meetsR1Min()) {
			profitAmount = (int) (13L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(13, profitAmount);
		} else if (meetsZ2Min()) {
			profitAmount = (int) (65L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(65, profitAmount);
		} else if (meetsQ2Min()) {
			profitAmount = (int) (130L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(130, profitAmount);
		} else if (meetsZ3Min()) {
			profitAmount = (int) (195L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(195, profitAmount);
		} else if (meetsQ3Min()) {
			profitAmount = (int) (1170L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(1170, profitAmount);
		} else if (meetsR2Min()) {
			// R2 passes 6 as bonus, 2 as the required count and the first board's size. At the
			// extremes (2 or 11 picks), computeBetProfit sets only betCost and profitAmount, so
			// the two-value tip is used there and the four-value tip in between.
			computeBetProfit(6, 2, chosenBallCount);
			if (chosenBallCount == 2 || chosenBallCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
			} else if (chosenBallCount > 2 && chosenBallCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(profitAmount, netProfitTier, betCost, grossBetAmount);
			}
		} else if (meetsR3Min()) {
			// Same pattern with bonus 19 and three required picks; 4 to 10 picks produce the
			// four-value tip.
			computeBetProfit(19, 3, chosenBallCount);
			if (chosenBallCount == 3 || chosenBallCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
			} else if (chosenBallCount > 3 && chosenBallCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(profitAmount, netProfitTier, betCost, grossBetAmount);
			}
		} else if (meetsR4Min()) {
			// Bonus 78 and four required picks: 4 picks take the filterNum == choseCount branch,
			// and 5 to 10 picks take branches that also fill grossBetAmount.
			computeBetProfit(78, 4, chosenBallCount);
			if (chosenBallCount == 4 || chosenBallCount == 11) {
				tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
			} else if (chosenBallCount > 4 && chosenBallCount < 11) {
				tips = KpChooseBaseUtil.createProfitTips(profitAmount, netProfitTier, betCost, grossBetAmount);
			}
		} else if (meetsR5Min()) {
			profitAmount = (int) (540L - totalMoney);
			tips = KpChooseBaseUtil.createProfitTips(540, profitAmount);
		} else if (meetsR6Min()) {
			// For R6–R8, computeBetProfit takes its choseCount > 5 branch, which sets only betCost
			// and profitAmount, so the two-value tip always applies; R6 with 8 picks gives
			// combination(3, 1) times 90.
			computeBetProfit(90, 6, chosenBallCount);
			tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
		} else if (meetsR7Min()) {
			computeBetProfit(26, 7, chosenBallCount);
			tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
		} else if (meetsR8Min()) {
			computeBetProfit(9, 8, chosenBallCount);
			tips = KpChooseBaseUtil.createProfitTips(betCost, profitAmount);
		}
		// When no branch matched and tips is still empty, the view keeps its previous text.
		if (Tools.checkStringValid(tips)) {
			profitTipsView.setText(tips);
		}
	}

	// 当前玩法下是否一个号码都未选
	private boolean isNoBallChosen() {
		// Single-row plays look only at the first board, Q2 at the first two and Q3 at all three.
		// An unknown play reports false, so updateTotal then decides on the meetsXMin checks
		// alone.
		boolean noBall = true;
		if (isPlayR1() || isPlayR2() || isPlayR3() || isPlayR4() || isPlayR5() || isPlayR6() || isPlayR7()
			|| isPlayR8() || isPlayZ2() || isPlayZ3()) {
			if (firstBetBall.chooseBall.size() > 0) {
				noBall = false;
			}
		} else if (isPlayQ2()) {
			if (firstBetBall.chooseBall.size() > 0 || secondBetBall.chooseBall.size() > 0) {
				noBall = false;
			}
		} else if (isPlayQ3()) {
			if (firstBetBall.chooseBall.size() > 0 || secondBetBall.chooseBall.size() > 0
				|| thirdBetBall.chooseBall.size() > 0) {
				noBall = false;
			}
		} else {
			noBall = false;
		}
		return noBall;
	}

	// 显示或关闭玩法选择框
	private void togglePlayPopup() {
		// The popup is created on the first call around llPlayPopLayout, which initView inflates.
		// Later calls close it if it is showing and otherwise show it again under the top bar.
		if (playPopupWindow == null) {
			playPopupWindow = new PopupWindow(llPlayPopLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (playPopupWindow.isShowing()) {
			dismissPlayPopup();
			return;
		}
		playPopupWindow.showAsDropDown(topBar, 0, 0);
	}

	// ****************************************************************************************************************************************************************
	// 倒计时显示
	// ****************************************************************************************************************************************************************
	@Override
	protected void onMsecTimeChange(int msec, int styles) {
		// If onGetPeroidInfo has not set the title yet, it is built here once from the stored
		// period info; without a valid period nothing is drawn this tick. For example, period
		// number "XY1234" becomes "距第1234期投注截止：".
		if (peroidTitle == null) {
			FastLotyPeroidInfo ib = mPeroidInfoUpdate.getFastLotyPeroidInfo();
			if (!FastLotyPeroidInfo.checkValid(ib)) {
				return;
			}
			peroidTitle = "距第" + ib.qihao.substring(2) + "期投注截止：";
		}
		// A time of zero or less leaves the previous text in place; a positive time appends the
		// formatted remainder to the title.
		if (msec > 0) {
			peroidCountdownView.setTextColor(getResources().getColor(R.color.txt_deep));
			SpannableStringBuilder sp = new SpannableStringBuilder(peroidTitle);
			sp.append(KpChooseBaseUtil.formatTime(context, msec, styles));
			peroidCountdownView.setText(sp);
		}
	}

	@Override
	protected void onPreGetPeroidInfo() {
		super.onPreGetPeroidInfo();
		// Shows the cached text if one is pending, else the default tip; onGetPeroidInfo empties
		// the cache, so each new fetch falls back to the tip.
		pendingPeroidText = (pendingPeroidText.length() == 0) ? getString(R.string.kp_peroid_tip) : pendingPeroidText;
		peroidCountdownView.setText(pendingPeroidText);
		mFreshPeroidInfo.setVisibility(View.GONE);
		// The toast appears only while the page is visible and after the first successful fetch,
		// so the initial load shows no toast.
		if (pageState == 1 && !isFirstGetPeroid) {
			Tools.showToast(context, getString(R.string.kp_peroid_tip));
		}
	}

	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo kpcPeroidInfo) {
		if (FastLotyPeroidInfo.checkValid(kpcPeroidInfo)) {
			// Numbers longer than two characters get the trimmed title and the down-arrow icon;
			// shorter ones get a fixed error title and the failure text.
			if (kpcPeroidInfo.qihao.length() > 2) {
				peroidTitle = "距第" + kpcPeroidInfo.qihao.substring(2) + "期投注截止：";
				mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.img_peroid_down));
				mFreshPeroidInfo.setVisibility(View.VISIBLE);
			} else {
				peroidTitle = "期号错误";
				mFreshPeroidInfo.setVisibility(View.VISIBLE);
				peroidCountdownView.setText(R.string.get_loty_fail);
			}
			// Toasts only when a previous number exists and differs, ignoring case, from the new
			// one.
			if (Tools.checkStringValid(prev_qihao) && !prev_qihao.equalsIgnoreCase(kpcPeroidInfo.qihao)) {
				Tools.showToast(context, "已更新期号");
			}
			// Stored as the baseline for the next comparison, on both the trimmed-title and
			// error-title paths.
			prev_qihao = kpcPeroidInfo.qihao;
			periodValid = true;
			// After this, later fetches may show the refresh toast in onPreGetPeroidInfo.
			isFirstGetPeroid = false;
			// Redraws missing values and the draw table for the current play with the new period.
			refreshMissView(kpcPeroidInfo);
		} else {
			// On failure the refresh icon replaces the down arrow, and the server message is
			// toasted when the response carries one.
			periodValid = false;
			peroidCountdownView.setText(R.string.get_loty_fail);
			mFreshPeroidInfo.setVisibility(View.VISIBLE);
			mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.refresh_new));
			if (kpcPeroidInfo != null && kpcPeroidInfo.response != null) {
				Tools.showToast(context, kpcPeroidInfo.response.msg);
			}
		}
		// Emptied on both paths, so the next onPreGetPeroidInfo shows the default tip.
		pendingPeroidText = "";
	}

	@Override
	protected void onGetMissingValue(FastLotyPeroidInfo kpcPeroidInfo) {
		// Missing-value updates reuse the same view refresh as a new period.
		refreshMissView(kpcPeroidInfo);
	}

	// 显示遗漏值
	private void refreshMissView(FastLotyPeroidInfo kpcPeroidInfo) {
		// Hides the position tabs first; only Q2 and Q3 show them again. Each board's missing
		// values come from the updater's current info, not from the argument. The draw table uses
		// the argument for Q2, Q3, R1 and the rest, but the updater's period info for Z2 and Z3.
		missValueLayout.setVisibility(View.GONE);
		if (isPlayQ2()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "1"), firstBetBall, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "2"), secondBetBall, 11);
			missValueLayout.setVisibility(View.VISIBLE);
			// currentPosTab, set by the tab clicks, chooses which position's draw column and which
			// highlighted tab are shown.
			if (currentPosTab == 1) {
				setKJHMTable(kpcPeroidInfo, "first");
				highlightPosButton(firstPosButton);
			} else if (currentPosTab == 2) {
				setKJHMTable(kpcPeroidInfo, "second");
				highlightPosButton(secondPosButton);
			}
		} else if (isPlayQ3()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "1"), firstBetBall, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "2"), secondBetBall, 11);
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "3"), thirdBetBall, 11);
			missValueLayout.setVisibility(View.VISIBLE);
			if (currentPosTab == 1) {
				setKJHMTable(kpcPeroidInfo, "first");
				highlightPosButton(firstPosButton);
			} else if (currentPosTab == 2) {
				setKJHMTable(kpcPeroidInfo, "second");
				highlightPosButton(secondPosButton);
			} else if (currentPosTab == 3) {
				setKJHMTable(kpcPeroidInfo, "third");
				highlightPosButton(thirdPosButton);
			}
		} else if (isPlayZ2()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z2", "1"), firstBetBall, 11);
			setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q2cx");
		} else if (isPlayZ3()) {
			KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z3", "1"), firstBetBall, 11);
			setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q3cx");
		} else if (isPlayR1()) {
			KpChooseBaseUtil.setMissValue(
				getMissValue(mPeroidInfoUpdate.getMissValue(), "R1", "1"), firstBetBall, 11);
			setKJHMTable(kpcPeroidInfo, "first");
		} else {
			KpChooseBaseUtil.setMissValue(
				getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
			setKJHMTable(kpcPeroidInfo, "kj_ylz");
		}
		// Re-anchors the positioning layout to the scroll view's current top after the rows may
		// have changed.
		scrollAnchorLayout.setPos(svChoose.getTop(), true);
	}

	/**
	 * Reads pi.missValue[id][index], for example id "Q3" with index "2" for the second board of
	 * Q3. Returns null when pi, its missValue or the id key is absent; optJSONObject also yields
	 * null when index is absent or not an object.
	 */
	public JSONObject getMissValue(FastLotyPeroidInfo pi, String id, String index) {
		if (pi != null && pi.missValue != null && pi.missValue.has(id)) {
			return pi.missValue.optJSONObject(id).optJSONObject(index);
		}
		return null;
	}

	// ****************************************************************************************************************************************************************
	// 玩法切换
	// ****************************************************************************************************************************************************************
	private void switchPlayType(String playType) {
		// The reset runs only when the play really changes (ignoring case), so re-selecting the
		// current play, or resuming with it, keeps the picks.
		if (!lastSpecies.equalsIgnoreCase(playType)) {
			lastSpecies = playType;
			// Clearing happens before the new play is stored, so the calculator and totals are
			// reset under the old play.
			clearChosenBalls();
			// Starts from the single-row layout; the Q2 and Q3 branches below reopen the rows and
			// tabs they need.
			secondRowLabel.setVisibility(View.GONE);
			thirdRowLabel.setVisibility(View.GONE);
			positionTitleView.setText(getString(R.string.num_head));
			secondRowLayout.setVisibility(View.GONE);
			thirdRowLayout.setVisibility(View.GONE);
			missValueLayout.setVisibility(View.GONE);
			scrollAnchorLayout.setPos(0, false);
			// Stored before the branches because the isPlayXX checks, initPlayBtnBg (reached
			// through highlightPlayButton) and initDigitalRandom all read the play from here.
			AppData.GD11X5_SPECIES = playType;
			JSONObject jsonobj = new JSONObject();
			if (playType.equalsIgnoreCase("R1")) {
				highlightPlayButton(playR1Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R1", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
			} else if (playType.equalsIgnoreCase("R2")) {
				highlightPlayButton(playR2Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R3")) {
				highlightPlayButton(playR3Button);
				// R3 to R8 show the same "R2" missing values and "kj_ylz" table as R2.
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R4")) {
				highlightPlayButton(playR4Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R5")) {
				highlightPlayButton(playR5Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R6")) {
				highlightPlayButton(playR6Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R7")) {
				highlightPlayButton(playR7Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("R8")) {
				highlightPlayButton(playR8Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "R2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "kj_ylz");
			} else if (playType.equalsIgnoreCase("Q2")) {
				highlightPlayButton(playQ2Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "1"), firstBetBall, 11);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q2", "2"), secondBetBall, 11);
				secondRowLabel.setVisibility(View.VISIBLE);
				secondRowLayout.setVisibility(View.VISIBLE);
				positionTitleView.setText("第一位");
				missValueLayout.setVisibility(View.VISIBLE);
				// Q2 has two positions, so the third tab is hidden; the Q3 branch shows it again.
				thirdPosButton.setVisibility(View.GONE);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
				highlightPosButton(firstPosButton);
				// Both Q plays start on the first position tab.
				currentPosTab = 1;
			} else if (playType.equalsIgnoreCase("Z2")) {
				highlightPlayButton(playZ2Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z2", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q2cx");
			} else if (playType.equalsIgnoreCase("Q3")) {
				highlightPlayButton(playQ3Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "1"), firstBetBall, 11);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "2"), secondBetBall, 11);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Q3", "3"), thirdBetBall, 11);
				secondRowLabel.setVisibility(View.VISIBLE);
				thirdRowLabel.setVisibility(View.VISIBLE);
				positionTitleView.setText("第一位");
				secondRowLayout.setVisibility(View.VISIBLE);
				thirdRowLayout.setVisibility(View.VISIBLE);
				missValueLayout.setVisibility(View.VISIBLE);
				thirdPosButton.setVisibility(View.VISIBLE);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
				highlightPosButton(firstPosButton);
				currentPosTab = 1;
			} else if (playType.equalsIgnoreCase("Z3")) {
				highlightPlayButton(playZ3Button);
				KpChooseBaseUtil.setMissValue(
					getMissValue(mPeroidInfoUpdate.getMissValue(), "Z3", "1"), firstBetBall, 11);
				setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "q3cx");
			}
			// Rebuilt so that the shake helper has one slot per ball of the new play.
			initDigitalRandom();
		}

		// This and everything below run on every call, whether or not the play changed.
		dismissPlayPopup();
		// 修改投注时回填号码
		if (modifyLine != -1 && !TextUtils.isEmpty(modifySchema)) {
			// Editing an existing line refills the boards from its codes, with positions separated
			// by commas and balls within a position by spaces. A single-row code "01 03 05"
			// becomes "01,03,05" on the first board with a first-board count of 3.
			if (isPlayR1() || isPlayR2() || isPlayR3() || isPlayR4() || isPlayR5() || isPlayR6() || isPlayR7()
				|| isPlayR8() || isPlayZ2() || isPlayZ3()) {
				String ball = KpTools.getCodes(modifySchema).replace(" ", ",");
				String arrr[] = KpTools.getCodes(modifySchema).split(" ");
				firstBetBall.refresh(ball);
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(arrr.length);
			} else if (isPlayQ2()) {
				// Q2 codes such as "01 02,05" split into "01 02" for the first board (count 2) and
				// "05" for the second (count 1); any other number of parts leaves both boards
				// empty.
				String[] arr = KpTools.getCodes(modifySchema).split(",");
				if (arr.length == 2) {
					String ball = arr[0].replace(" ", ",");
					String[] arrr = arr[0].split(" ");
					firstBetBall.refresh(ball);
					((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(arrr.length);
					ball = arr[1].replace(" ", ",");
					arrr = arr[1].split(" ");
					secondBetBall.refresh(ball);
					((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(arrr.length);
				}
			} else if (isPlayQ3()) {
				// Q3 needs exactly three comma-separated parts, each filling its own board and
				// calculator count.
				String[] arr = KpTools.getCodes(modifySchema).split(",");
				if (arr.length == 3) {
					String ball = arr[0].replace(" ", ",");
					String[] arrr = arr[0].split(" ");
					firstBetBall.refresh(ball);
					((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(arrr.length);
					ball = arr[1].replace(" ", ",");
					arrr = arr[1].split(" ");
					secondBetBall.refresh(ball);
					((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(arrr.length);
					ball = arr[2].replace(" ", ",");
					arrr = arr[2].split(" ");
					thirdBetBall.refresh(ball);
					((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setThirdBall(arrr.length);
				}
			}
		}
		// Totals are recomputed whether or not anything was refilled.
		ballUpdateListener.updateTotal();
	}

	// 清空投注号码
	final void clearChosenBalls() {
		// Boards are emptied only when all three exist. Counts are zeroed and totals refreshed
		// only when SscCalUtil returns a calculator for "gdx".
		if (firstBetBall != null && secondBetBall != null && thirdBetBall != null) {
			firstBetBall.refresh("");
			secondBetBall.refresh("");
			thirdBetBall.refresh("");
		}
		if (SscCalUtil.getSscCal("gdx") != null) {
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(0);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(0);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setThirdBall(0);
			ballUpdateListener.updateTotal();
		}
	}

	// ****************************************************************************************************************************************************************
	// 玩法选择高亮切换
	// ****************************************************************************************************************************************************************
	private void highlightPlayButton(Button button) {
		// Resets all twelve play buttons to the normal colour and makes the chosen one red.
		// initPlayBtnBg then updates title, tips and backgrounds for the play already stored in
		// AppData.GD11X5_SPECIES.
		playR1Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR2Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR3Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR4Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR5Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR6Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR7Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playR8Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playQ2Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playZ2Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playQ3Button.setTextColor(getResources().getColor(R.color.txt_deep));
		playZ3Button.setTextColor(getResources().getColor(R.color.txt_deep));
		button.setTextColor(getResources().getColor(R.color.default_red));
		initPlayBtnBg();
	}

	// ****************************************************************************************************************************************************************
	// 位置选择高亮切换
	// ****************************************************************************************************************************************************************
	private void highlightPosButton(Button button) {
		// Same pattern for the three position tabs: every tab gets the normal colour and
		// background, then the given one gets red text and the selected background.
		firstPosButton.setTextColor(getResources().getColor(R.color.txt_deep));
		secondPosButton.setTextColor(getResources().getColor(R.color.txt_deep));
		thirdPosButton.setTextColor(getResources().getColor(R.color.txt_deep));
		firstPosButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));
		secondPosButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));
		thirdPosButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.subtitlebg));
		button.setTextColor(getResources().getColor(R.color.default_red));
		button.setBackgroundResource(R.drawable.subtitlebg_select);
	}

	// ****************************************************************************************************************************************************************
	// 检测投注号码，进入投注列表
	// ****************************************************************************************************************************************************************
	protected void CheckAndGotoBuyListPage(ArrayList<?> num) {
		// Checks run in order: a valid period, then a 248-line cap, then the stop-sale flag for
		// the current play. The cap applies only when adding (modifyLine -1); an edit replaces a
		// line, so the count does not grow.
		if (!FastLotyPeroidInfo.checkValid(mPeroidInfoUpdate.getFastLotyPeroidInfo())) {
			Tools.showToast(context, "未获取彩票期号");
			return;
		}
		if (modifyLine == -1) {
			if (KpTools.getSize(AppData.GD11X5_SCHEMALIST) >= 248) {
				Tools.showToast(context, "主人，投注号码最多248行哦~");
				return;
			}
		}
		// Any exception while reading the stop flag is swallowed, so submission goes on when that
		// state cannot be read.
		try {
			if (mAddBonusBean.getPlayState(AppData.GD11X5_SPECIES).mIsStop.equals("1")) {
				Tools.showToast(context, "已停售玩法不能投注");
				return;
			}
		} catch (Exception e) {}

		// An oversized pick goes to showLottyMoneyMostDialog instead of the list. R3 stops at 10
		// or more picks, R2 and Z2 above 8, R4 and Z3 above 9, R1 above 6, and R5 to R8 above 10;
		// Q2 and Q3 have no bound here.
		if (isPlayR3() && firstBetBall.chooseBall.size() >= 10) {
			showLottyMoneyMostDialog();
		} else if (isPlayR2() && firstBetBall.chooseBall.size() > 8) {
			showLottyMoneyMostDialog();
		} else if (isPlayR5() && firstBetBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isPlayR7() && firstBetBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isPlayR4() && firstBetBall.chooseBall.size() > 9) {
			showLottyMoneyMostDialog();
		} else if (isPlayR6() && firstBetBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isPlayR8() && firstBetBall.chooseBall.size() > 10) {
			showLottyMoneyMostDialog();
		} else if (isPlayR1() && firstBetBall.chooseBall.size() > 6) {
			showLottyMoneyMostDialog();
		} else if (isPlayQ2()) {
			gotoBuyListPage();
		} else if (isPlayZ2() && firstBetBall.chooseBall.size() > 8) {
			showLottyMoneyMostDialog();
		} else if (isPlayQ3()) {
			gotoBuyListPage();
		} else if (isPlayZ3() && firstBetBall.chooseBall.size() > 9) {
			showLottyMoneyMostDialog();
		} else {
			gotoBuyListPage();
		}
	}

	/**
	 * Returns null for every view and event; each board instead gets its own
	 * Dlc11x5BetBallOnTouchListener in initView.
	 */
	protected View getTouchBall(View pointView, MotionEvent evt) {
		return null;
	}

	// 点击弹出窗背景
	protected int getPopWindowBkgResId(View iter) {
		// The same hint background is returned whatever view is passed.
		return R.drawable.red_ball_hint;
	}

	// ****************************************************************************************************************************************************************
	// 选号
	// ****************************************************************************************************************************************************************
	@Override
	protected void selectOneLotty() {
		// isFromShake chooses between the animated shake path and an immediate random pick. It is
		// set back to true at the end, so only a call made right after tv_rand clears it takes the
		// direct path.
		if (isFromShake) {
			dismissPlayPopup();
			// Controls are disabled before the animation starts; handleRandomAnimationCallback
			// enables them again.
			setAllViewclickedUnable();
			// runBallIsRunning blocks a second shake while one is animating; it is released 50 ms
			// after the animation callback.
			if (!runBallIsRunning) {
				runBallIsRunning = true;
				StatService.trackCustomEvent(context, "shake_cool", lotteryCode);
				clearChosenBalls();
				String sBall = "";
				if (isPlayR1()) {
					// Drawn balls come back comma-separated, for example "02,07" for two. They are
					// held in shakeBall1 until the animation ends rather than written to the board
					// now.
					shakeBall1 = RandomUtil.randomBall(11, 1, true, false);
					sBall = shakeBall1;
				} else if (isPlayR2()) {
					shakeBall1 = RandomUtil.randomBall(11, 2, true, false);
					sBall = shakeBall1;
				} else if (isPlayR3()) {
					shakeBall1 = RandomUtil.randomBall(11, 3, true, false);
					sBall = shakeBall1;
				} else if (isPlayR4()) {
					shakeBall1 = RandomUtil.randomBall(11, 4, true, false);
					sBall = shakeBall1;
				} else if (isPlayR5()) {
					shakeBall1 = RandomUtil.randomBall(11, 5, true, false);
					sBall = shakeBall1;
				} else if (isPlayR6()) {
					shakeBall1 = RandomUtil.randomBall(11, 6, true, false);
					sBall = shakeBall1;
				} else if (isPlayR7()) {
					shakeBall1 = RandomUtil.randomBall(11, 7, true, false);
					sBall = shakeBall1;
				} else if (isPlayR8()) {
					shakeBall1 = RandomUtil.randomBall(11, 8, true, false);
					sBall = shakeBall1;
				} else if (isPlayQ2()) {
					// Q2 splits its two drawn balls across the two positions; if the string does
					// not split into exactly two parts, sBall stays empty and no animation runs.
					String ball = RandomUtil.randomBall(11, 2, true, false);
					if (ball.contains(",")) {
						String[] bb = ball.split(",");
						if (bb.length == 2) {
							shakeBall1 = bb[0];
							shakeBall2 = bb[1];
							sBall = shakeBall1 + "," + shakeBall2;
						}
					}
				} else if (isPlayZ2()) {
					shakeBall1 = RandomUtil.randomBall(11, 2, true, false);
					sBall = shakeBall1;
				} else if (isPlayQ3()) {
					String ball = RandomUtil.randomBall(11, 3, true, false);
					if (ball.contains(",")) {
						String[] bb = ball.split(",");
						if (bb.length == 3) {
							shakeBall1 = bb[0];
							shakeBall2 = bb[1];
							shakeBall3 = bb[2];
							sBall = shakeBall1 + "," + shakeBall2 + "," + shakeBall3;
						}
					}
				} else if (isPlayZ3()) {
					shakeBall1 = RandomUtil.randomBall(11, 3, true, false);
					sBall = shakeBall1;
				}
				// getBallViewLocations supplies the on-screen position of each drawn ball's cell
				// for the animation.
				if (Tools.checkStringValid(sBall)) {
					digitalRandom.refreshCommonBallContent(sBall);
					digitalRandom.setLastLocation(getBallViewLocations(sBall));
					digitalRandom.runAnimation();
				}
			}
		} else {
			// Direct path: boards are filled at once and the calculator counts set to the balls
			// per position, for example 5 on the first board for R5 and 1 per position for Q2 and
			// Q3.
			clearChosenBalls();
			if (isPlayR1()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 1, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
			} else if (isPlayR2()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 2, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(2);
			} else if (isPlayR3()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 3, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(3);
			} else if (isPlayR4()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 4, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(4);
			} else if (isPlayR5()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 5, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(5);
			} else if (isPlayR6()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 6, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(6);
			} else if (isPlayR7()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 7, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(7);
			} else if (isPlayR8()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 8, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(8);
			} else if (isPlayQ2()) {
				String ball = RandomUtil.randomBall(11, 2, true, false);
				if (ball.contains(",")) {
					String[] bb = ball.split(",");
					if (bb.length == 2) {
						firstBetBall.refresh(bb[0]);
						secondBetBall.refresh(bb[1]);
					}
				}
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(1);
			} else if (isPlayZ2()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 2, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(2);
			} else if (isPlayQ3()) {
				String ball = RandomUtil.randomBall(11, 3, true, false);
				if (ball.contains(",")) {
					String[] bb = ball.split(",");
					if (bb.length == 3) {
						firstBetBall.refresh(bb[0]);
						secondBetBall.refresh(bb[1]);
						thirdBetBall.refresh(bb[2]);
					}
				}
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(1);
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setThirdBall(1);
			} else if (isPlayZ3()) {
				firstBetBall.refresh(RandomUtil.randomBall(11, 3, true, false));
				((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(3);
			}
		}
		isFromShake = true;
		// On the direct path totals follow the fill immediately; on the shake path they are
		// refreshed again in handleRandomAnimationCallback.
		ballUpdateListener.updateTotal();
	}

	// ****************************************************************************************************************************************************************
	// 投注
	// ****************************************************************************************************************************************************************
	@Override
	protected void gotoBuyListPage() {
		// Copies the keys of each board's chooseBall map into the matching ballList index (0 to 2)
		// of a new schema, then wraps the schema text with the play code into one list entry.
		Dlc11x5Schema dlcSchema = new Dlc11x5Schema();
		for (Map.Entry<String, String> entry : firstBetBall.chooseBall.entrySet()) {
			dlcSchema.ballList.get(0).add(entry.getKey());
		}
		for (Map.Entry<String, String> entry : secondBetBall.chooseBall.entrySet()) {
			dlcSchema.ballList.get(1).add(entry.getKey());
		}
		for (Map.Entry<String, String> entry : thirdBetBall.chooseBall.entrySet()) {
			dlcSchema.ballList.get(2).add(entry.getKey());
		}
		String schemaContent = dlcSchema.toString();
		String schemaItem = KpTools.createSchemaItem(AppData.GD11X5_SPECIES, schemaContent);
		// An edit replaces the line at modifyLine, otherwise the entry is appended; a failing set
		// or add is only logged and navigation still happens.
		try {
			if (modifyLine != -1) {
				AppData.GD11X5_SCHEMALIST.set(modifyLine, schemaItem);
			} else {
				AppData.GD11X5_SCHEMALIST.add(schemaItem);
			}
		} catch (Exception e) {
			L.e("Gd11x5ChooseActivity", "gotoBuyListPage faile", e);
		}
		// Boards are cleared only after the schema text is built, since clearing empties
		// chooseBall.
		clearChosenBalls();
		KpChooseBaseUtil.forwardToBuyPageForResult(context, "Gd11x5Choose_Gd11x5Buy",
			AppData.GD11X5_SCHEMALIST, AppData.GD11X5_SPECIES, "gdx");
	}

	/**
	 * Toasts the first unmet minimum for the current play, in line with the meetsXMin checks.
	 * R1–R8 need as many first-board picks as their number, Z2 needs two and Z3 three, while Q2
	 * and Q3 name the first position still empty. Nothing is shown when the minimum is met or the
	 * play is unknown.
	 */
	protected void displayCheckErrorInfo() {
		if (isPlayR1() && firstBetBall.chooseBall.size() <= 0) {
			Tools.showToast(context, "请至少选择1个号码");
		} else if (isPlayR2() && firstBetBall.chooseBall.size() < 2) {
			Tools.showToast(context, "请至少选择2个号码");
		} else if (isPlayR3() && firstBetBall.chooseBall.size() < 3) {
			Tools.showToast(context, "请至少选择3个号码");
		} else if (isPlayR4() && firstBetBall.chooseBall.size() < 4) {
			Tools.showToast(context, "请至少选择4个号码");
		} else if (isPlayR5() && firstBetBall.chooseBall.size() < 5) {
			Tools.showToast(context, "请至少选择5个号码");
		} else if (isPlayR6() && firstBetBall.chooseBall.size() < 6) {
			Tools.showToast(context, "请至少选择6个号码");
		} else if (isPlayR7() && firstBetBall.chooseBall.size() < 7) {
			Tools.showToast(context, "请至少选择7个号码");
		} else if (isPlayR8() && firstBetBall.chooseBall.size() < 8) {
			Tools.showToast(context, "请至少选择8个号码");
		} else if (isPlayQ2()) {
			if (firstBetBall.chooseBall.size() <= 0) {
				Tools.showToast(context, "第一位请至少选择1个号码");
			} else if (secondBetBall.chooseBall.size() <= 0) {
				Tools.showToast(context, "第二位请至少选择1个号码");
			}
		} else if (isPlayZ2() && firstBetBall.chooseBall.size() < 2) {
			Tools.showToast(context, "请至少选择2个号码");
		} else if (isPlayQ3()) {
			if (firstBetBall.chooseBall.size() <= 0) {
				Tools.showToast(context, "第一位请至少选择1个号码");
			} else if (secondBetBall.chooseBall.size() <= 0) {
				Tools.showToast(context, "第二位请至少选择1个号码");
			} else if (thirdBetBall.chooseBall.size() <= 0) {
				Tools.showToast(context, "第三位请至少选择1个号码");
			}
		} else if (isPlayZ3() && firstBetBall.chooseBall.size() < 3) {
			Tools.showToast(context, "请至少选择3个号码");
		}
	}

	/**
	 * Each isPlayXX compares the global play code with its own code, ignoring case; reading
	 * AppData.GD11X5_SPECIES directly lets them work without an instance.
	 */
	static boolean isPlayR1() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R1");
	}

	static boolean isPlayR2() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R2");
	}

	static boolean isPlayR3() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R3");
	}

	static boolean isPlayR4() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R4");
	}

	static boolean isPlayR5() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R5");
	}

	static boolean isPlayR6() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R6");
	}

	static boolean isPlayR7() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R7");
	}

	static boolean isPlayR8() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("R8");
	}

	static boolean isPlayQ2() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("Q2");
	}

	static boolean isPlayZ2() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("Z2");
	}

	static boolean isPlayQ3() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("Q3");
	}

	static boolean isPlayZ3() {
		return AppData.GD11X5_SPECIES.equalsIgnoreCase("Z3");
	}

	/**
	 * Each meetsXMin pairs a play check with its minimum picks: one ball for R1, as many as the
	 * play's number for R2–R8, two for Z2 and three for Z3. Q2 and Q3 need each used position to
	 * be non-empty. Submission and totals both depend on these checks.
	 */
	final boolean meetsR1Min() {
		return isPlayR1() && firstBetBall.chooseBall.size() > 0;
	}

	final boolean meetsR2Min() {
		return isPlayR2() && (firstBetBall.chooseBall.size() >= 2);
	}

	final boolean meetsR3Min() {
		return isPlayR3() && (firstBetBall.chooseBall.size() >= 3);
	}

	final boolean meetsR4Min() {
		return isPlayR4() && (firstBetBall.chooseBall.size() >= 4);
	}

	final boolean meetsR5Min() {
		return isPlayR5() && (firstBetBall.chooseBall.size() >= 5);
	}

	final boolean meetsR6Min() {
		return isPlayR6() && (firstBetBall.chooseBall.size() >= 6);
	}

	final boolean meetsR7Min() {
		return isPlayR7() && (firstBetBall.chooseBall.size() >= 7);
	}

	final boolean meetsR8Min() {
		return isPlayR8() && (firstBetBall.chooseBall.size() >= 8);
	}

	/**
	 * Both positions need at least one ball; the third board is not checked.
	 */
	final boolean meetsQ2Min() {
		return isPlayQ2() && (firstBetBall.chooseBall.size() > 0 && secondBetBall.chooseBall.size() > 0);
	}

	final boolean meetsZ2Min() {
		return isPlayZ2() && (firstBetBall.chooseBall.size() >= 2);
	}

	final boolean meetsQ3Min() {
		return isPlayQ3() && (firstBetBall.chooseBall.size() > 0 && secondBetBall.chooseBall.size() > 0 && thirdBetBall
			.chooseBall.size() > 0);
	}

	final boolean meetsZ3Min() {
		return isPlayZ3() && (firstBetBall.chooseBall.size() >= 3);
	}

	/**
	 * Returns true only when a showing popup was dismissed by this call; dispatchTouchEvent uses
	 * this to swallow that touch.
	 */
	final boolean dismissPlayPopup() {
		boolean isDismissPlayPopup = false;
		if (playPopupWindow != null && playPopupWindow.isShowing()) {
			playPopupWindow.dismiss();
			isDismissPlayPopup = true;
		}
		return isDismissPlayPopup;
	}

	// 玩法、位置及机选按钮点击
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		// Handles the twelve play buttons, the three position tabs and the random button; every
		// click first closes the play popup.
		public void onClick(View v) {
			dismissPlayPopup();
			switch (v.getId()) {
				case R.id.btn_q1:
				case R.id.btn_rx2:
				case R.id.btn_rx3:
				case R.id.btn_rx4:
				case R.id.btn_rx5:
				case R.id.btn_rx6:
				case R.id.btn_rx7:
				case R.id.btn_rx8:
				case R.id.btn_q2dx:
				case R.id.btn_q2cx:
				case R.id.btn_q3dx:
				case R.id.btn_q3cx:
					// Cleared so that switchPlayType does not refill the boards from a line being
					// edited.
					modifyLine = -1;
					// The tag set in initView holds the play code, for example "Q3" for btn_q3dx.
					switchPlayType(v.getTag().toString());
					break;
				case R.id.btn_first:
					// Position tabs change only the draw-table column shown and the highlighted
					// tab; picks are untouched.
					currentPosTab = 1;
					setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
					highlightPosButton(firstPosButton);
					break;
				case R.id.btn_second:
					currentPosTab = 2;
					setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "second");
					highlightPosButton(secondPosButton);
					break;
				case R.id.btn_third:
					currentPosTab = 3;
					setKJHMTable(mPeroidInfoUpdate.getFastLotyPeroidInfo(), "third");
					highlightPosButton(thirdPosButton);
					break;
				case R.id.tv_rand:
					// Cleared so that selectOneLotty takes its direct, non-animated path.
					isFromShake = false;
					selectOneLotty();
					break;
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A touch on the activity window while the popup is showing only closes it and is not
		// passed on.
		if (dismissPlayPopup()) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void setLotteryCode() {
		// Same key as the calculator lookups and the buy-page forwarding.
		lotteryCode = "gdx";
	}

	// ****************************************************************************************************************************************************************
	// 设置标题、玩法说明及玩法按钮背景
	// ****************************************************************************************************************************************************************
	@Override
	protected void initPlayBtnBg() {
		// Reads the play from AppData.GD11X5_SPECIES, so callers must store it first. It sets the
		// top-bar play state, then the title and tip string pair for that play.
		String playType = AppData.GD11X5_SPECIES;
		DigitalChooseBaseUtil.setTitlePlayState(context, topBar, mAddBonusBean, playType);
		if (playType.equalsIgnoreCase("R1")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_q1,
				R.string.gd11x5_play_q1_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_paly_rx2,
				R.string.gd11x5_play_rx2_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx3,
				R.string.gd11x5_play_rx3_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R4")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx4,
				R.string.gd11x5_play_rx4_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R5")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx5,
				R.string.gd11x5_play_rx5_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R6")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx6,
				R.string.gd11x5_play_rx6_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R7")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx7,
				R.string.gd11x5_play_rx7_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("R8")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_rx8,
				R.string.gd11x5_play_rx8_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("Q2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_q2dx,
				R.string.gd11x5_play_q2dx_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("Z2")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_q2cx,
				R.string.gd11x5_play_q2cx_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("Q3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_q3dx,
				R.string.gd11x5_play_q3dx_tips, playTipView, playType);
		} else if (playType.equalsIgnoreCase("Z3")) {
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.gd11x5_play_q3cx,
				R.string.gd11x5_play_q3cx_tips, playTipView, playType);
		}
		// Every button gets the normal selector, then the current play's button gets the focus
		// background. These comparisons use equals, so they match only the exact upper-case code,
		// unlike the equalsIgnoreCase branches above.
		playR1Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR4Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR5Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR6Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR7Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playR8Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playQ2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playZ2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playQ3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		playZ3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_gd11x5play));
		if (("R2").equals(playType)) {
			playR2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R3").equals(playType)) {
			playR3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R4").equals(playType)) {
			playR4Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R5").equals(playType)) {
			playR5Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R6").equals(playType)) {
			playR6Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R7").equals(playType)) {
			playR7Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R8").equals(playType)) {
			playR8Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("R1").equals(playType)) {
			playR1Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("Q2").equals(playType)) {
			playQ2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("Z2").equals(playType)) {
			playZ2Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("Q3").equals(playType)) {
			playQ3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		} else if (("Z3").equals(playType)) {
			playZ3Button.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_playbgfocus));
		}
		// Last, each button passes through setPlayTypeBg with the bonus data, after the defaults
		// above.
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR2Button, "R2", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR3Button, "R3", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR4Button, "R4", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR5Button, "R5", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR6Button, "R6", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR7Button, "R7", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR8Button, "R8", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playR1Button, "R1", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playQ2Button, "Q2", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playZ2Button, "Z2", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playQ3Button, "Q3", playType);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, playZ3Button, "Z3", playType);
	}

	/**
	 * Binds the controls once, in this order: views from contentView and their listeners, the
	 * shared calculator via SscCalUtil.init, the three boards, the play buttons from the popup
	 * layout, and finally the shake helper. Each board shows balls 01 to 11, and its touch
	 * listener differs from the others only in the position argument, 1, 2 or 3.
	 */
	public void initView() {
		super.initView(R.string.gd11x5_play_rx5);

		DigitalChooseBaseUtil.showShakeTips(context);
		svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.sv_choose);
		svChoose.setKJTBHeightListener(kjtbHeightListener);
		// Play buttons live in this separately inflated layout, not in contentView, which is why
		// they are looked up through llPlayPopLayout below.
		llPlayPopLayout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.pop_syydjplay);
		topBar.setTitleClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlayPopup();
			}
		});
		topBar.setLotteryRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening the bet list from the top bar is never an edit, so the edit index is
				// cleared.
				modifyLine = -1;
				KpChooseBaseUtil.forwardToBuyPageForResult(context, "Gd11x5Choose_Gd11x5Buy",
					AppData.GD11X5_SCHEMALIST, AppData.GD11X5_SPECIES, "gdx");
			}
		});

		secondRowLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.ll_second);
		thirdRowLayout = (LinearLayout) PluginUtils
			.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ll_third);

		secondRowLabel = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.v_line_two);
		thirdRowLabel = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.v_line_third);
		positionTitleView = (TextView) PluginUtils
			.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tv_first_num);
		mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.btn_fresh);
		peroidCountdownView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.tv_loty_tips);
		mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.ll_kjhm);
		mKJNmConLL = (KpKjConLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.ll_kjhm_con);

		mFreshPeroidInfo.setOnClickListener(peroidRefreshListener);
		peroidCountdownView.setOnClickListener(peroidRefreshListener);
		mKJNmConLL.setOnClickListener(kjLayoutListener);

		// 底部栏
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context,
			(ViewGroup) contentView, R.id.choosebottom);
		chooseBottomView.bindLinearLayout();
		chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit goes to the checks in CheckAndGotoBuyListPage only when the current
				// play's minimum is met; otherwise the shortfall is toasted.
				if (meetsR1Min() || meetsR2Min() || meetsR3Min() || meetsR4Min() || meetsR5Min() || meetsR6Min()
					|| meetsR7Min() || meetsR8Min() || meetsQ2Min() || meetsZ2Min() || meetsQ3Min()
					|| meetsZ3Min()) {
					CheckAndGotoBuyListPage(null);
				} else {
					displayCheckErrorInfo();
				}
			}
		});

		chooseBottomView.tvClearChooseNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing also zeroes the calculator counts and refreshes totals through
				// clearChosenBalls.
				clearChosenBalls();
			}
		});

		// 盈利提示
		profitTipsView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.tv_choose_profit_tips);
		profitTipsLayout = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.v_profit_line);
		tvRand = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tv_rand);
		// The random button shares playClickListener, whose tv_rand case makes a direct random
		// pick.
		tvRand.setOnClickListener(playClickListener);

		// 位置切换布局
		missValueLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.ll_ylz_title);
		// 位置切换按钮
		firstPosButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_first);
		secondPosButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_second);
		thirdPosButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_third);

		// The three tabs share playClickListener, which tells them apart by view id.
		firstPosButton.setOnClickListener(playClickListener);
		secondPosButton.setOnClickListener(playClickListener);
		thirdPosButton.setOnClickListener(playClickListener);

		// 定位
		scrollAnchorLayout = (KpRelativeLayout) PluginUtils.findViewInViewPlugin(context,
			(ViewGroup) contentView, R.id.rl_kp);

		// 初始化计算库
		SscCalUtil.init();

		// 初始第一排号码盘
		firstBetBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.betball_first);

		// Each board gets its own adapter over balls 01 to 11, and all three touch listeners share
		// ballUpdateListener.
		BetBallAdapter adapter = new BetBallAdapter(context, "01,02,03,04,05,06,07,08,09,10,11", "", 1,
			R.layout.layout_betball, true);
		firstBetBall.setAdapter(adapter);
		Dlc11x5BetBallOnTouchListener listener = new Dlc11x5BetBallOnTouchListener(that,
			"gdx", "Q3", 1, 1, ballUpdateListener);
		firstBetBall.setOnTouchListener(listener);
		HashMap<String, String> param = new HashMap<String, String>();
		firstBetBall.init(param);

		// 初始第二排号码盘
		secondBetBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.betball_second);
		adapter = new BetBallAdapter(context, "01,02,03,04,05,06,07,08,09,10,11", "", 1,
			R.layout.layout_betball, true);
		secondBetBall.setAdapter(adapter);
		listener = new Dlc11x5BetBallOnTouchListener(that, "gdx", "Q3", 1, 2,
			ballUpdateListener);
		secondBetBall.setOnTouchListener(listener);
		param = new HashMap<String, String>();
		secondBetBall.init(param);

		// 初始第三排号码盘
		thirdBetBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.betball_third);
		adapter = new BetBallAdapter(context, "01,02,03,04,05,06,07,08,09,10,11", "", 1,
			R.layout.layout_betball, true);
		thirdBetBall.setAdapter(adapter);
		listener = new Dlc11x5BetBallOnTouchListener(that, "gdx", "Q3", 1, 3,
			ballUpdateListener);
		thirdBetBall.setOnTouchListener(listener);
		param = new HashMap<String, String>();
		thirdBetBall.init(param);

		// Each play button's tag carries its play code, which playClickListener reads back. btn_q1
		// maps to R1, btn_q2dx to Q2, btn_q2cx to Z2, btn_q3dx to Q3 and btn_q3cx to Z3.
		playR1Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_q1);
		playR1Button.setTag("R1");
		playR1Button.setOnClickListener(playClickListener);
		playR2Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx2);
		playR2Button.setTag("R2");
		playR2Button.setOnClickListener(playClickListener);
		playR3Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx3);
		playR3Button.setTag("R3");
		playR3Button.setOnClickListener(playClickListener);
		playR4Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx4);
		playR4Button.setTag("R4");
		playR4Button.setOnClickListener(playClickListener);
		playR5Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx5);
		playR5Button.setTag("R5");
		playR5Button.setOnClickListener(playClickListener);
		playR6Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx6);
		playR6Button.setTag("R6");
		playR6Button.setOnClickListener(playClickListener);
		playR7Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx7);
		playR7Button.setTag("R7");
		playR7Button.setOnClickListener(playClickListener);
		playR8Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_rx8);
		playR8Button.setTag("R8");
		playR8Button.setOnClickListener(playClickListener);

		playQ2Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_q2dx);
		playQ2Button.setTag("Q2");
		playQ2Button.setOnClickListener(playClickListener);

		playZ2Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_q2cx);
		playZ2Button.setTag("Z2");
		playZ2Button.setOnClickListener(playClickListener);

		playQ3Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_q3dx);
		playQ3Button.setTag("Q3");
		playQ3Button.setOnClickListener(playClickListener);

		playZ3Button = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_q3cx);
		playZ3Button.setTag("Z3");
		playZ3Button.setOnClickListener(playClickListener);

		playTipView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
			R.id.play_tips);

		// The shake helper is built for whatever play is already stored globally; switchPlayType
		// rebuilds it when the play changes.
		initDigitalRandom();
		// Found with findViewById rather than through PluginUtils; tapping it opens the trend
		// view, like the draw table.
		peroidBarLayout = (LinearLayout) findViewById(R.id.loty_tips);
		peroidBarLayout.setOnClickListener(kjLayoutListener);
	}

	// 刷新期信息
	private View.OnClickListener peroidRefreshListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Tapping the refresh icon or the countdown text restarts the period updater.
			mPeroidInfoUpdate.start();
		}
	};

	// 走势图
	private View.OnClickListener kjLayoutListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The trend view needs a valid period; without one only a toast is shown.
			if (!FastLotyPeroidInfo.checkValid(mPeroidInfoUpdate.getFastLotyPeroidInfo())) {
				Tools.showToast(context, "未获取期号");
				return;
			}
			String cpType = "gdx";
			clickWoldTrend(mPeroidInfoUpdate.getFastLotyPeroidInfo(), cpType);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100100 with RESULT_OK is handled. A non-empty returned list replaces the
		// global list, while a null or empty one keeps the current list.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 100100: {
					ArrayList<String> schemalist = KpChooseBaseUtil.getBuyBackArrayList(data);
					if (schemalist != null && schemalist.size() > 0) {
						AppData.GD11X5_SCHEMALIST = schemalist;
					}
					break;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// On back, the current list is handed back as the result before the base class
				// handles the key.
				KpChooseBaseUtil.setChooseBackResult(context, AppData.GD11X5_SCHEMALIST);
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected String getPlayType() {
		return AppData.GD11X5_SPECIES;
	}

	@Override
	protected void setPlayType(String sPlayType) {
		// Empty or null codes are ignored, keeping the current play.
		if (!TextUtils.isEmpty(sPlayType)) {
			AppData.GD11X5_SPECIES = sPlayType;
		}
	}

	@Override
	protected void setBetContentToList(ArrayList<String> arrayList) {
		// A null list is ignored, keeping the current one.
		if (arrayList != null) {
			AppData.GD11X5_SCHEMALIST = arrayList;
		}
	}

	// *****************************************摇一摇功能***************************//
	private void initDigitalRandom() {
		// The slot string lists one number per ball the play draws, for example "1,2,3" for R3, Q3
		// and Z3; any other code leaves the previous helper in place.
		if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R1")) {
			digitalRandom = new DigitalRandom(context, "1", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("Z2")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("R2")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("Q2")) {
			digitalRandom = new DigitalRandom(context, "1,2", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R3")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("Q3")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("Z3")) {
			digitalRandom = new DigitalRandom(context, "1,2,3", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R4")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R5")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R6")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R7")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6,7", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R8")) {
			digitalRandom = new DigitalRandom(context, "1,2,3,4,5,6,7,8", R.layout.tv_red_ball, scrollAnchorLayout, PeroidHandler);
		}
	}

	// 取各号码球在定位控件中的位置
	private String[] getBallViewLocations(String ballList) {
		// Ball text is 1-based, so "05" maps to child index 4 of a board. Single-row plays look up
		// every ball on the first board, while Q2 and Q3 send the i-th ball to the i-th board;
		// "03,07" under Q2 uses child 2 of the first board and child 6 of the second. Each
		// location is the cell's x and y relative to scrollAnchorLayout, joined as "x,y".
		String[] arr = ballList.split(",");
		String[] locations = new String[arr.length];
		for (int i = 0; i < arr.length; i++) {
			int index = Integer.parseInt(arr[i]) - 1;
			TextView one = null;
			if ("R1".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R2".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R3".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R4".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R5".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R6".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R7".equalsIgnoreCase(AppData.GD11X5_SPECIES)
				|| "R8".equalsIgnoreCase(AppData.GD11X5_SPECIES)) {
				one = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) firstBetBall.getChildAt(index),
					R.id.ball);
			} else if ("Q2".equalsIgnoreCase(AppData.GD11X5_SPECIES)) {
				switch (i) {
					case 0: {
						one = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) firstBetBall.getChildAt(index), R.id.ball);
						break;
					}
					case 1: {
						one = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) secondBetBall.getChildAt(index), R.id.ball);
						break;
					}
				}
			} else if ("Q3".equalsIgnoreCase(AppData.GD11X5_SPECIES)) {
				switch (i) {
					case 0: {
						one = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) firstBetBall.getChildAt(index), R.id.ball);
						break;
					}
					case 1: {
						one = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) secondBetBall.getChildAt(index), R.id.ball);
						break;
					}
					case 2: {
						one = (TextView) PluginUtils.findViewInViewPlugin(context,
							(ViewGroup) thirdBetBall.getChildAt(index), R.id.ball);
						break;
					}
				}
			} else if ("Z2".equalsIgnoreCase(AppData.GD11X5_SPECIES)) {
				one = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) firstBetBall.getChildAt(index),
					R.id.ball);
			} else if ("Z3".equalsIgnoreCase(AppData.GD11X5_SPECIES)) {
				one = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) firstBetBall.getChildAt(index),
					R.id.ball);
			}
			int[] posOne = Tools.getViewLocationOfParent(scrollAnchorLayout, one);
			locations[i] = posOne[0] + "," + posOne[1];
		}
		return locations;
	}

	@Override
	protected void handleRandomAnimationCallback() {
		// Runs after the shake animation. It enables the controls again and writes the stored draw
		// to the boards with matching calculator counts, such as one ball per position for Q2 and
		// Q3. Then it empties the stored balls and refreshes the totals.
		setAllViewclickedable();
		if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R1")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R2")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("Z2")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(2);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R3")
			|| AppData.GD11X5_SPECIES.equalsIgnoreCase("Z3")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(3);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R4")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(4);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R5")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(5);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R6")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(6);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R7")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(7);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("R8")) {
			firstBetBall.refresh(shakeBall1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(8);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("Q2")) {
			firstBetBall.refresh(shakeBall1);
			secondBetBall.refresh(shakeBall2);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(1);
		} else if (AppData.GD11X5_SPECIES.equalsIgnoreCase("Q3")) {
			firstBetBall.refresh(shakeBall1);
			secondBetBall.refresh(shakeBall2);
			thirdBetBall.refresh(shakeBall3);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setFirstBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setSecondBall(1);
			((Dlc11x5Cal) SscCalUtil.getSscCal("gdx")).setThirdBall(1);
		}
		// Emptied after use; the next shake fills them again.
		shakeBall1 = "";
		shakeBall2 = "";
		shakeBall3 = "";
		ballUpdateListener.updateTotal();
		// runBallIsRunning stays true for another 50 ms, so selectOneLotty ignores shakes in that
		// window.
		PeroidHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runBallIsRunning = false;
			}
		}, 50L);
	}

	// 选号变化时刷新注数和盈利提示
	private Dlc11x5BetBallOnTouchListener.UpdateListener ballUpdateListener = new Dlc11x5BetBallOnTouchListener.UpdateListener() {
		// Passes the changed position and number to leaveOtherPlaces along with all three boards.
		public void updateChooseNum(int ballPosition, String num) {
			leaveOtherPlaces("gdx", ballPosition, num, firstBetBall, secondBetBall, thirdBetBall);
		}

		@Override
		public void updateTotal() {
			// The first board's size drives the R-play profit math in refreshProfitTips.
			chosenBallCount = firstBetBall.chooseBall.size();
			// True only when the current play's minimum pick count is met.
			boolean enough = meetsR1Min() || meetsR2Min() || meetsR3Min() || meetsR4Min() || meetsR5Min()
					|| meetsR6Min() || meetsR7Min() || meetsR8Min() || meetsQ2Min() || meetsZ2Min()
					|| meetsQ3Min() || meetsZ3Min();
			if (isNoBallChosen() || !enough) {
				// With too few picks, totals are zeroed and the tips are hidden instead of
				// computed.
				totalNum = 0;
				totalMoney = 0;
				profitTipsLayout.setVisibility(View.GONE);
			} else {
				// Bet count comes from the shared calculator for the current play, and money is
				// that count times BConstants.EACH_PAY. totalMoney must be set before
				// refreshProfitTips, which subtracts it in its formulas.
				totalNum = SscCalUtil.getSscCal("gdx").getBetCount(AppData.GD11X5_SPECIES);
				totalMoney = totalNum * BConstants.EACH_PAY;
				profitTipsLayout.setVisibility(View.VISIBLE);
				refreshProfitTips();
			}
			// The bottom bar is updated on both paths and shows zeros when picks are too few.
			chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
		}
	};

}
