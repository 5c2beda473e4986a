/*
 * Runs the screen for picking one five-position digit bet, with one BetBall grid of digits 0–9 per
 * position. Each grid's touch listener and this class store per-position selection counts in the
 * shared calculator returned by SscCalUtil.getSscCal("pl5"). allClear, allBallsChosen and the
 * submit handler read those counts to decide between a random pick, saving the bet or a toast.
 * Saved bets live in AppData.PL5_SHAMES as Pl5Schema lines, which the buy-list page shows. Random
 * picks either fill the grids at once or run a DigitalRandom animation whose end calls
 * handleRandomAnimationCallback to apply the numbers kept in the result fields.
 */
package com.tencent.QQLottery.szc.pl5.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.animation.DigitalRandom;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.QQLottery.szc.common.network.LotyMissValueAccessor;
import com.tencent.QQLottery.szc.common.ui.base.DigitalChooseBaseActivity;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.QQLottery.szc.common.view.BetBall;
import com.tencent.QQLottery.szc.common.view.BetBallOnTouchCommonListener;
import com.tencent.QQLottery.szc.common.view.ChooseBottomView;
import com.tencent.QQLottery.szc.common.view.PeroidView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * 排列5选号主界面
 */
public class Pl5ChooseActivity extends DigitalChooseBaseActivity {

	/**
	 * Container of the period view; it is handed to both bindListener and
	 * peroidView.bindLinearLayout.
	 */
	private LinearLayout contentLayout;

	/**
	 * The five grids are always handled in the order wanBall, qianBall, baiBall, shiBall, geBall,
	 * which is index 0 to 4 in Pl5Schema.balls, in the comma-joined random result and in
	 * getBallLocations.
	 */
	private BetBall wanBall;

	private BetBall qianBall;

	private BetBall baiBall;

	private BetBall shiBall;

	private BetBall geBall;

	/**
	 * Numbers drawn on the shake path, held here because the grids only receive them once the
	 * animation has finished.
	 */
	private String wanResult, qianResult, baiResult, shiResult, geResult;

	/**
	 * Host of the random animation; its on-screen Y is measured into ballScreenY.
	 */
	RelativeLayout randomLayout;

	private DigitalRandom digitalRandom;

	/**
	 * Prepended to "Pl5Buy" to form the page name given to forwartToBuyListPageNew.
	 */
	private final String pagePrefix3 = "Pl5Choose_";

	/** 摇奖区域距离屏幕顶部的高度 */
	private int ballScreenY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = R.layout.pl5_choose;
		view = inflateViewFromRes(layoutId);
		that.setContentView(view);
		initView();
		// The miss-value request is sent after initView, so the grids that initMissValue writes
		// into already exist.
		LotyMissValueAccessor.getLotteryMissValue(context, missValueHandler,
				"pl5");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The right title button opens the list of saved bets, so it is shown only while at least
		// one bet is saved.
		if(AppData.PL5_SHAMES.size() > 0) {
			topTitleLotteryView.setLotteryRightVisibility(View.VISIBLE);
		} else {
			topTitleLotteryView.setLotteryRightVisibility(View.GONE);
		}
		// Reset on every resume to the same play id that updateCommonUiAfterGetData accepts.
		playName = "16_2";
	}

	/**
	 * 初始化所有的View
	 */
	public void initView() {
		super.initView();
		topTitleLotteryView.setLotteryTitleBg(null);
		topTitleLotteryView.setTitle(getStringFromRes(R.string.pl5_title));
		topTitleLotteryView.hideReward(View.INVISIBLE);
		topTitleLotteryView.setLotteryRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the buy list with every saved bet, without adding the current selection.
				forwartToBuyListPageNew(pagePrefix3 + "Pl5Buy", DigitalCommonUtil
						.getPl5ContentAll(AppData.PL5_SHAMES), "pl5");
			}
		});

		contentLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.peroid_view);

		peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pv_peroid);
		// The refresh icon is taken from the period view so the base class can work with it.
		ivFreshPeroidInfo = peroidView.imgFresh;
		bindListener(contentLayout);
		peroidView.bindLinearLayout("pl5", 600000, PeroidHandler, 101,
				contentLayout, mSetKJHMListener);

		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.choose_bottom);

		chooseBottomView.bindLinearLayout();
		// Submit handler: computes the bet count, then either makes a random pick, saves the
		// selection or explains what is missing.
		chooseBottomView.btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StatService.trackCustomEvent(context, "choose_add",
						new String[] { lotteryCode });
				// A bet count is only meaningful when every position has at least one digit, so
				// partial selections show 0 bets and 0 money.
				if (allBallsChosen()) {
					Pl5ChooseActivity.this.totalNum = SscCalUtil.getSscCal(
							"pl5").getBetCount("");
					// Money is the bet count times the per-bet price BConstants.EACH_PAY.
					Pl5ChooseActivity.this.totalMoney = Pl5ChooseActivity.this.totalNum
							* BConstants.EACH_PAY;
				} else {
					Pl5ChooseActivity.this.totalNum = 0;
					Pl5ChooseActivity.this.totalMoney = 0;
				}

				chooseBottomView.setZhushuAndMoney(
						Pl5ChooseActivity.this.totalNum,
						Pl5ChooseActivity.this.totalMoney);

				// With nothing chosen, submit acts like the random button; isFromShake is cleared
				// so the grids fill at once with no animation.
				if (allClear()) {
					isFromShake = false;
					selectOneLotty();
				} else {
					if (allBallsChosen()) {
						CheckAndGotoBuyListPage(AppData.PL5_SHAMES);
					} else {
						// Reached when some but not all positions are filled, for example counts
						// 1,0,0,0,0.
						displayCheckErrorInfo();
					}
				}
			}
		});
		chooseBottomView.tvClearChooseNum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetChoose();
			}
		});
		tvRand = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.tv_rand);
		tvRand.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// isFromShake must be cleared first, because selectOneLotty sets it back to true
				// at the end of every call.
				isFromShake = false;
				selectOneLotty();
			}
		});
		initBallLayout();
		randomLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.pl5_random_layout);
		// The animation starts with the content "1,2,3,4,5", draws inside randomLayout and is
		// given PeroidHandler.
		digitalRandom = new DigitalRandom(context, "1,2,3,4,5", R.layout.random_number_item, randomLayout, PeroidHandler);
	}

	/**
	 * 初始化选号球
	 */
	public void initBallLayout() {
		// Runs before any grid is wired to a touch listener that works with the "pl5" calculator.
		SscCalUtil.init();
		initWanBall();
		initQianBall();
		initBaiBall();
		initShiBall();
		initGeBall();
	}

	/**
	 * 初始化万位号码
	 */
	public void initWanBall() {
		wanBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pl5_wan_ball);
		BetBallAdapter adapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
		wanBall.setAdapter(adapter);
		// The fifth argument is 5 here and 4, 3, 2, 1 in the next four grids, so each listener is
		// bound to a different position; the listener is also given the bottom bet and money text
		// views.
		BetBallOnTouchCommonListener list = new BetBallOnTouchCommonListener(
				context, "pl5", "", 1, 5, chooseBottomView.tvLotySum,
				chooseBottomView.tvMoneySum);
		wanBall.setOnTouchListener(list);
		HashMap<String, String> map = new HashMap<String, String>();
		wanBall.init(map);
	}

	/**
	 * 初始化千位号码
	 */
	public void initQianBall() {
		qianBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pl5_qian_ball);
		BetBallAdapter adapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
		qianBall.setAdapter(adapter);
		BetBallOnTouchCommonListener list = new BetBallOnTouchCommonListener(
				context, "pl5", "", 1, 4, chooseBottomView.tvLotySum,
				chooseBottomView.tvMoneySum);
		qianBall.setOnTouchListener(list);
		HashMap<String, String> map = new HashMap<String, String>();
		qianBall.init(map);
	}

	/**
	 * 初始化百位号码
	 */
	public void initBaiBall() {
		baiBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pl5_bai_ball);
		BetBallAdapter adapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
		baiBall.setAdapter(adapter);
		BetBallOnTouchCommonListener list = new BetBallOnTouchCommonListener(
				context, "pl5", "", 1, 3, chooseBottomView.tvLotySum,
				chooseBottomView.tvMoneySum);
		baiBall.setOnTouchListener(list);
		HashMap<String, String> map = new HashMap<String, String>();
		baiBall.init(map);
	}

	/**
	 * 初始化十位号码
	 */
	public void initShiBall() {
		shiBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pl5_shi_ball);
		BetBallAdapter adapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
		shiBall.setAdapter(adapter);
		BetBallOnTouchCommonListener list = new BetBallOnTouchCommonListener(
				context, "pl5", "", 1, 2, chooseBottomView.tvLotySum,
				chooseBottomView.tvMoneySum);
		shiBall.setOnTouchListener(list);
		HashMap<String, String> map = new HashMap<String, String>();
		shiBall.init(map);
	}

	/**
	 * 初始化个位号码
	 */
	public void initGeBall() {
		geBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.pl5_ge_ball);
		BetBallAdapter adapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
		geBall.setAdapter(adapter);
		BetBallOnTouchCommonListener list = new BetBallOnTouchCommonListener(
				context, "pl5", "", 1, 1, chooseBottomView.tvLotySum,
				chooseBottomView.tvMoneySum);
		geBall.setOnTouchListener(list);
		HashMap<String, String> map = new HashMap<String, String>();
		geBall.init(map);
	}

	/**
	 * 校验是否所有位都没有选号
	 */
	private static boolean allClear() {
		// True only when every position count is 0 or below; it is not the negation of
		// allBallsChosen, since counts 2,0,0,0,0 make both false.
		return SscCalUtil.getSscCal("pl5").getWanBall() <= 0
				&& SscCalUtil.getSscCal("pl5").getQianBall() <= 0
				&& SscCalUtil.getSscCal("pl5").getBaiBall() <= 0
				&& SscCalUtil.getSscCal("pl5").getShiBall() <= 0
				&& SscCalUtil.getSscCal("pl5").getGeBall() <= 0;
	}

	/**
	 * 校验所有的落球是否被选中了
	 *
	 * @return boolean true 表示所有的落球都选中了，否则返回false
	 */
	static boolean allBallsChosen() {
		// True only when every position has a positive count, the rule both submit and the bet
		// count rely on.
		return (SscCalUtil.getSscCal("pl5").getWanBall() > 0
				&& SscCalUtil.getSscCal("pl5").getQianBall() > 0
				&& SscCalUtil.getSscCal("pl5").getBaiBall() > 0
				&& SscCalUtil.getSscCal("pl5").getShiBall() > 0 && SscCalUtil
				.getSscCal("pl5").getGeBall() > 0);
	}

	/**
	 * Clears both the grids and the calculator counts; both are needed, because the submit checks
	 * read only the counts while the user sees only the grids.
	 */
	final void resetChoose() {
		// Grids are refreshed only if all five exist, while the counts below are zeroed whenever
		// the calculator exists.
		if (null != wanBall && null != qianBall && null != baiBall && null != shiBall && null != geBall) {
			wanBall.refresh("");
			qianBall.refresh("");
			baiBall.refresh("");
			shiBall.refresh("");
			geBall.refresh("");
		}
		if (SscCalUtil.getSscCal("pl5") == null) {
			L.e("pl5choose", "排列5没有设置相关的计算方法");
		} else {
			SscCalUtil.getSscCal("pl5").setWanBall(0);
			SscCalUtil.getSscCal("pl5").setQianBall(0);
			SscCalUtil.getSscCal("pl5").setBaiBall(0);
			SscCalUtil.getSscCal("pl5").setShiBall(0);
			SscCalUtil.getSscCal("pl5").setGeBall(0);
			chooseBottomView.tvLotySum.setText("0");
			chooseBottomView.tvMoneySum.setText("0");
		}
	}

	@Override
	protected View getTouchBall(View tempView, MotionEvent event) {
		// Returns null for every touch.
		return null;
	}

	@Override
	protected int getPopWindowBkgResId(View view) {
		return R.drawable.popball_top;
	}

	@Override
	protected void selectOneLotty() {
		// A true isFromShake takes the animated path; a false one fills the grids at once.
		if (isFromShake) {
			// ballScreenY stays 0 until randomLayout has been measured; the loop retries up to 5
			// times in a row with no wait, and if all fail it stays 0 and the next call measures
			// again.
			if (ballScreenY == 0) {
				Message msg = missValueHandler.obtainMessage();
				msg.what = 1203;
				int tryTimes = 5;
				while (ballScreenY == 0 && tryTimes > 0) {
					tryTimes--;
					int[] ballScreen = new int[2];
					randomLayout.getLocationOnScreen(ballScreen);
					ballScreenY = ballScreen[1];
				}
				// Message 1203 is sent whether or not the measurement succeeded.
				missValueHandler.sendMessage(msg);

			}
			// Scrolling, gestures and touches stay off until handleRandomAnimationCallback turns
			// them back on.
			setAllViewclickedUnable();// 摇奖期间所有控件不能点击
			kjtbHeightListener.scrollTop();
			svChoose.fullScroll(View.FOCUS_UP);
			setHasGestrue(false);
			svChoose.setTouchAble(false);
			// Guards against a second shake during a running animation; the flag is cleared 50 ms
			// after the animation callback.
			if (!runBallIsRunning) {
				StatService.trackCustomEvent(context, "shake_cool",
						new String[] { lotteryCode });
				// 如果动画正在运行，则不生成新的随机数
				runBallIsRunning = true;
				resetChoose();
				// One number is drawn per position; each must parse as an int that indexes a child
				// of its grid, because getBallLocations uses it as a child index.
				wanResult = RandomUtil.randomBall(9, 1, false, true);
				qianResult = RandomUtil.randomBall(9, 1, false, true);
				baiResult = RandomUtil.randomBall(9, 1, false, true);
				shiResult = RandomUtil.randomBall(9, 1, false, true);
				geResult = RandomUtil.randomBall(9, 1, false, true);
				// For example "3,0,7,1,9": five parts in grid order, shown by the animation and
				// mapped to target cells by getBallLocations.
				String result = wanResult + "," + qianResult + "," + baiResult + "," + shiResult + "," + geResult;
				digitalRandom.refreshCommonBallContent(result);
				digitalRandom.setLastLocation(getBallLocations(result));
				digitalRandom.runAnimation();
			}
		} else {
			// Direct path: one random digit per grid, so each count is 1, giving 1 bet and money
			// "2", matching the 2 × bets used in updateCommonUiAfterGetData.
			if (null != wanBall && null != qianBall && null != baiBall && null != shiBall && null != geBall) {
				wanBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				qianBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				baiBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				shiBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				geBall.refresh(RandomUtil.randomBall(9, 1, false, true));
			}
			if (SscCalUtil.getSscCal("pl5") == null) {
				L.e("pl5choose", "排列5没有设置相关的计算方法");
				return;
			} else {
				SscCalUtil.getSscCal("pl5").setWanBall(1);
				SscCalUtil.getSscCal("pl5").setQianBall(1);
				SscCalUtil.getSscCal("pl5").setBaiBall(1);
				SscCalUtil.getSscCal("pl5").setShiBall(1);
				SscCalUtil.getSscCal("pl5").setGeBall(1);
				chooseBottomView.tvLotySum.setText("1");
				chooseBottomView.tvMoneySum.setText("2");
			}
		}
		// Every call leaves isFromShake true, so a call that does not clear it first takes the
		// animated path.
		isFromShake = true;
	}

	@Override
	protected void gotoBuyListPage() {
		// Builds one bet line from the chosen keys of each grid, in grid order 0 to 4.
		Pl5Schema ball5 = new Pl5Schema();
		ball5.balls.get(0).addAll(getTreeSetFromChooseBall(wanBall.chooseBall));
		ball5.balls.get(1).addAll(getTreeSetFromChooseBall(qianBall.chooseBall));
		ball5.balls.get(2).addAll(getTreeSetFromChooseBall(baiBall.chooseBall));
		ball5.balls.get(3).addAll(getTreeSetFromChooseBall(shiBall.chooseBall));
		ball5.balls.get(4).addAll(getTreeSetFromChooseBall(geBall.chooseBall));
		// modifyLine is set by updateCommonUiAfterGetData when an existing line is being edited;
		// -1 means the line is appended.
		if(modifyLine != -1) {
			AppData.PL5_SHAMES.set(modifyLine, ball5);
		} else {
			AppData.PL5_SHAMES.add(ball5);
		}
		// The selection is cleared before leaving, so the screen is empty on return.
		resetChoose();
		forwartToBuyListPageNew(pagePrefix3 + "Pl5Buy", DigitalCommonUtil
				.getPl5ContentAll(AppData.PL5_SHAMES), "pl5");
	}

	/**
	 * Keeps only the map keys and drops the values; the TreeSet orders them as strings, so keys
	 * "7" and "2" give [2, 7].
	 */
	public TreeSet<String> getTreeSetFromChooseBall(Map<String, String> map) {
		TreeSet<String> ts = new TreeSet<String>();
		for(Map.Entry<String, String> m : map.entrySet()) {
			ts.add(m.getKey());
		}
		return ts;
	}

	/**
	 * Only the first empty position in grid order is reported; the last branch is reached only
	 * when geBall's count is the one missing, because this runs only after allBallsChosen fails.
	 */
	protected void displayCheckErrorInfo() {

		if (SscCalUtil.getSscCal("pl5").getWanBall() <= 0) {
			Tools.showToast(context, "请至少选择1个万位号码");
		} else if (SscCalUtil.getSscCal("pl5").getQianBall() <= 0) {
			Tools.showToast(context, "请至少选择1个千位号码");
		} else if (SscCalUtil.getSscCal("pl5").getBaiBall() <= 0) {
			Tools.showToast(context, "请至少选择1个百位号码");
		} else if (SscCalUtil.getSscCal("pl5").getShiBall() <= 0) {
			Tools.showToast(context, "请至少选择1个十位号码");
		} else {
			Tools.showToast(context, "请至少选择1个个位号码");
		}
	}

	@Override
	protected void setLotteryCode() {
		// Also overwritten by onActivityResult with the id returned from the buy list.
		lotteryCode = "pl5";
	}

	@Override
	protected void setMissValue() {
		// Each call flips missValueSwitch and shows or hides the miss counts on all five grids,
		// then scrolls the chooser back to the top.
		if (missValueSwitch) {
			missValueSwitch = false;
			wanBall.closeMissTimes();
			qianBall.closeMissTimes();
			baiBall.closeMissTimes();
			shiBall.closeMissTimes();
			geBall.closeMissTimes();
		} else {
			missValueSwitch = true;
			wanBall.openMissTimes();
			qianBall.openMissTimes();
			baiBall.openMissTimes();
			shiBall.openMissTimes();
			geBall.openMissTimes();
		}
		svChoose.smoothScrollTo(0, 0);
	}

	@Override
	protected void initMissValue(Object obj) {
		// The keys ylone to ylfive feed wanBall to geBall in that order.
		DigitalLotyMissValueData data = (DigitalLotyMissValueData) obj;
		HashMap<String, DigitalLotyMissValue> map = data.missValueMap;
		if (null != map) {
			int maxIndex1, maxIndex2, maxIndex3, maxIndex4, maxIndex5;
			try {
				// All five indexes are parsed before any grid is refreshed, so a missing key or
				// unparsable index throws into the empty catch before any grid changes; a stored
				// index "3" is passed on as 4.
				maxIndex1 = Integer.parseInt(map.get("ylone").maxIndexInMissValue) + 1;
				maxIndex2 = Integer.parseInt(map.get("yltwo").maxIndexInMissValue) + 1;
				maxIndex3 = Integer.parseInt(map.get("ylthree").maxIndexInMissValue) + 1;
				maxIndex4 = Integer.parseInt(map.get("ylfour").maxIndexInMissValue) + 1;
				maxIndex5 = Integer.parseInt(map.get("ylfive").maxIndexInMissValue) + 1;
				wanBall.refreshMissTimes(map.get("ylone").missValue,
						maxIndex1, missValueSwitch);
				qianBall.refreshMissTimes(map.get("yltwo").missValue,
						maxIndex2, missValueSwitch);
				baiBall.refreshMissTimes(map.get("ylthree").missValue,
						maxIndex3, missValueSwitch);
				shiBall.refreshMissTimes(map.get("ylfour").missValue,
						maxIndex4, missValueSwitch);
				geBall.refreshMissTimes(map.get("ylfive").missValue,
						maxIndex5, missValueSwitch);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Joins in set order with commas, for example {1,4,8} gives "1,4,8" and an empty set gives "",
	 * which is the form refresh takes.
	 */
	public String getStringFromTreeSet(TreeSet<String> ts) {
		StringBuilder resultStr = new StringBuilder();
		for (Iterator<String> it = ts.iterator(); it.hasNext();) {
			if (resultStr.length() > 0) {
				resultStr.append(",").append(it.next());
			} else {
				resultStr.append(it.next());
			}
		}

		return resultStr.toString();
	}

	@Override
	protected void initPlayBtnBg() {

	}

	/**
	 * Turns a result such as "3,0,7,1,9" into five "x,y" points: part i picks the grid for
	 * position i and its child at that digit (here child 3 of wanBall), and the point is the
	 * cell's tv_ball location relative to randomLayout.
	 */
	private String[] getBallLocations(String ballContent) {
		String[] ballNumber = ballContent.split(",");
		String[] ballLocations = new String[5];
		for(int i = 0; i < ballNumber.length; i++) {
			int ball = Integer.parseInt(ballNumber[i]);
			TextView textBall = null;
			switch (i) {
			case 0:
				textBall = (TextView)wanBall.getChildAt(ball).findViewById(R.id.tv_ball);
				break;
			case 1:
				textBall = (TextView)qianBall.getChildAt(ball).findViewById(R.id.tv_ball);
				break;
			case 2:
				textBall = (TextView)baiBall.getChildAt(ball).findViewById(R.id.tv_ball);
				break;
			case 3:
				textBall = (TextView)shiBall.getChildAt(ball).findViewById(R.id.tv_ball);
				break;
			case 4:
				textBall = (TextView)geBall.getChildAt(ball).findViewById(R.id.tv_ball);
				break;

			default:
				break;
			}
			int[] resultBallLocation = Tools.getViewLocationOfParent(randomLayout, textBall);
			ballLocations[i] = resultBallLocation[0] + "," + resultBallLocation[1];
		}
		return ballLocations;
	}

	@Override
	protected void handleRandomAnimationCallback() {
		// Called when the animation finishes: it turns input back on and moves the drawn numbers
		// into the grids and the calculator.
		setAllViewclickedable();
		setHasGestrue(true);
		svChoose.setTouchAble(true);
		wanBall.refresh(wanResult);
		qianBall.refresh(qianResult);
		baiBall.refresh(baiResult);
		shiBall.refresh(shiResult);
		geBall.refresh(geResult);
		if (SscCalUtil.getSscCal("pl5") == null) {
			L.e("pl5choose", "排列5没有设置相关的计算方法");
		} else {
			SscCalUtil.getSscCal("pl5").setWanBall(1);
			SscCalUtil.getSscCal("pl5").setQianBall(1);
			SscCalUtil.getSscCal("pl5").setBaiBall(1);
			SscCalUtil.getSscCal("pl5").setShiBall(1);
			SscCalUtil.getSscCal("pl5").setGeBall(1);
			chooseBottomView.tvLotySum.setText("1");
			chooseBottomView.tvMoneySum.setText("2");
			// runBallIsRunning is cleared and the last child of randomLayout is hidden 50 ms
			// later, rather than at once.
			PeroidHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					runBallIsRunning = false;
					randomLayout.getChildAt(randomLayout.getChildCount() - 1).setVisibility(View.INVISIBLE);
				}
			}, 50);
		}
	}

	@Override
	protected void resetAnimationBallLocation() {
		// Uses the Y measured in selectOneLotty; it is 0 if that measurement never succeeded.
		digitalRandom.resetAnimationBallLocation(ballScreenY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request 100100 and non-null data is handled; every other result is
		// ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100100:
				if (null != data) {
					DigitChoosePageBean dcp = DigitChoosePageBean
							.toObject(data
									.getStringExtra("param_page_info"));
					String codes = dcp.getCodes();
					lotteryCode = dcp.getLotteryId();
					// Bets in the returned codes are separated by "$", escaped because the
					// separator is used as a regular expression, and are loaded into
					// AppData.PL5_SHAMES.
					DigitalCommonUtil.getPl5ListFromStr(codes, "\\$",
							AppData.PL5_SHAMES);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateCommonUiAfterGetData(DigitChoosePageBean chooseBean) {
		String result = null;
		String lotyId = chooseBean.getLotteryId();
		String playId = chooseBean.getPlayId();
		// An empty play id is treated as "16_2"; data for any other lottery or play id is ignored.
		if (TextUtils.isEmpty(playId)) {
			playId = "16_2";
		}
		if (TextUtils.isEmpty(lotyId) || !lotyId.equalsIgnoreCase("pl5")
				|| !playId.equalsIgnoreCase("16_2")) {// 彩种不匹配
			return;
		} else {
			result = chooseBean.getCodes();
			DigitalCommonUtil.getPl5ListFromStr(result, "\\$",
					AppData.PL5_SHAMES);
		}

		int betIndex = chooseBean.getBetIndex();
		int buyLength = AppData.PL5_SHAMES.size();
		// Nothing is loaded into the grids when no bets are saved or betIndex is -1, so modifyLine
		// is left unchanged.
		if (buyLength <= 0 || betIndex == -1) {
			return;
		}
		Pl5Schema ball5 = new Pl5Schema();
		// betIndex counts from the end of the saved list: with 3 saved lines, betIndex 0 gives
		// modifyLine 2, the last line.
		modifyLine = buyLength - betIndex - 1;
		ball5 = AppData.PL5_SHAMES.get(modifyLine);
		if (null != ball5) {
			if (null != wanBall && null != qianBall && null != baiBall
					&& null != shiBall && null != geBall) {
				wanBall.refresh(getStringFromTreeSet(ball5.balls.get(0)));
				qianBall.refresh(getStringFromTreeSet(ball5.balls.get(1)));
				baiBall.refresh(getStringFromTreeSet(ball5.balls.get(2)));
				shiBall.refresh(getStringFromTreeSet(ball5.balls.get(3)));
				geBall.refresh(getStringFromTreeSet(ball5.balls.get(4)));
			}
			if (SscCalUtil.getSscCal("pl5") == null) {
				L.e("pl5choose", "排列5没有设置相关的计算方法");
			} else {
				// Counts are the sizes of each position's set, so the calculator can give the bet
				// count; money is shown as 2 per bet, for example 3 bets shows 6.
				SscCalUtil.getSscCal("pl5").setWanBall(
						ball5.balls.get(0).size());
				SscCalUtil.getSscCal("pl5").setQianBall(
						ball5.balls.get(1).size());
				SscCalUtil.getSscCal("pl5").setBaiBall(
						ball5.balls.get(2).size());
				SscCalUtil.getSscCal("pl5").setShiBall(
						ball5.balls.get(3).size());
				SscCalUtil.getSscCal("pl5").setGeBall(
						ball5.balls.get(4).size());
				Long lotys = SscCalUtil.getSscCal("pl5").getBetCount("");
				chooseBottomView.tvLotySum.setText(lotys + "");
				chooseBottomView.tvMoneySum.setText(2 * lotys + "");
			}
		}
	}
}
