/*
 * Drives the pick screen for "qxc": seven BetBall rows, each built from the labels "0" to "9",
 * with per-row pick counts held in the shared calculator from SscCalUtil.getSscCal("qxc"). Picks
 * come from touches, from the random button (applied at once), or from a shake path that runs a
 * DigitalRandom animation and applies its digits only in handleRandomAnimationCallback. The add
 * button checks the seven counts and then fills a random pick, reports the first empty row, or
 * calls CheckAndGotoBuyListPage. gotoBuyListPage turns the rows into a QxcSchema kept in the
 * shared AppData.QXC_SHAMES list. updateCommonUiAfterGetData reloads such a schema into the rows
 * and counts.
 */
package com.tencent.QQLottery.szc.qxc.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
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
import com.tencent.QQLottery.szc.common.view.KpChooseScrollView;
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
 * Screen state is split: the rows hold what is shown and picked, the "qxc" calculator holds the
 * counts used for validation and bet totals, so every path that changes one also rewrites the
 * other.
 */
public class QxcChooseActivity extends DigitalChooseBaseActivity {

	/* UI控件 */
	private LinearLayout ballLayout;

	/**
	 * Rows in fixed order baiWan to ge; this order matches schema indexes 0 to 6, the miss keys
	 * r1yl to r7yl and the positions in the shake's comma string.
	 */
	private BetBall baiWanBall;
	private BetBall shiWanBall;
	private BetBall wanBall;
	private BetBall qianBall;
	private BetBall baiBall;
	private BetBall shiBall;
	private BetBall geBall;

	/**
	 * Overlay that the shake animation draws into; its last child is hidden once the animation
	 * ends.
	 */
	RelativeLayout animationLayout;
	/**
	 * Cached on-screen y of animationLayout; 0 means not measured yet, and the measurement is
	 * taken on the first shake only.
	 */
	private int animationLocation = 0;

	/**
	 * Built with seven items, one per row, and reports back through PeroidHandler.
	 */
	private DigitalRandom digitalRandom;

	/**
	 * Combined with "QxcBuy" to form the page name "QxcChoose_QxcBuy" used when forwarding to the
	 * buy list.
	 */
	private final String pagePrefix4 = "QxcChoose_";

	/**
	 * These seven fields hold the shake's picks between the start of the animation and
	 * handleRandomAnimationCallback, which applies them to the rows.
	 */
	private String baiWanRandom;

	private String shiWanRandom;

	private String wanRandom;

	private String qianRandom;

	private String baiRandom;

	private String shiRandom;

	private String geRandom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated and set before initView, because initView looks up every child
		// view inside this.view.
		super.onCreate(savedInstanceState);
		view = inflateViewFromRes(R.layout.qxc_choose);
		that.setContentView(view);
		initView();
		// Fetched after initView so the rows exist by the time missValueHandler receives the data.
		LotyMissValueAccessor.getLotteryMissValue(context, missValueHandler,
				"qxc");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 同時要修改界面如果選號註數為0就不顯示號碼記錄了
		if (AppData.QXC_SHAMES.size() > 0) {
			topTitleLotteryView.setLotteryRightVisibility(View.VISIBLE);
		} else {
			topTitleLotteryView.setLotteryRightVisibility(View.GONE);
		}
		// Same play id that updateCommonUiAfterGetData uses as its default and only accepted
		// value.
		playName = "18_2";
	}

	@Override
	public void initView() {
		super.initView();
		topTitleLotteryView.setLotteryTitleBg(null);
		// Views are found through PluginUtils against this.view, not with findViewById on the
		// activity.
		this.svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) this.view, R.id.choose_scrollview);
		svChoose.setKJTBHeightListener(kjtbHeightListener);

		topTitleLotteryView.setTitle(getStringFromRes(R.string.qxc_title));
		topTitleLotteryView.hideReward(4);
		topTitleLotteryView.setConfigeOfMore(imgOfTv, textOfTv,
				childItemMoreListener);
		topTitleLotteryView
				.setLotteryRightClick(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳到已选号码
						forwartToBuyListPageNew(pagePrefix4 + "QxcBuy",
								DigitalCommonUtil
										.getQXCContentAll(AppData.QXC_SHAMES),
								"qxc");
					}
				});

		ballLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.kp_choose_ball_layout);
		peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.kp_shuizhun);
		ivFreshPeroidInfo = peroidView.imgFresh;
		bindListener(ballLayout);
		peroidView
				.bindLinearLayout("qxc",
						600000, PeroidHandler,
						101, ballLayout, mSetKJHMListener);
		// The bottom view must be found before initBallLayout runs, because every row's touch
		// listener is given its tvLotySum and tvMoneySum.
		chooseBottomView = (ChooseBottomView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) this.view,
						R.id.choose_bottom_layout);
		chooseBottomView.bindLinearLayout();
		// 底部添加号码
		chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				StatService.trackCustomEvent(context,
						"choose_add",
						new String[] { lotteryCode });
				// The total is recomputed from the calculator at press time; any empty row forces
				// both totals to 0.
				if (isAllBallsChosen()) {
					totalNum = SscCalUtil.getSscCal("qxc")
							.getBetCount("");
					totalMoney = totalNum * BConstants.EACH_PAY;
				} else {
					totalNum = 0L;
					totalMoney = 0L;
				}
				chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
				// True only when all seven counts are 0; one picked row is enough to make it
				// false.
				boolean isAllBallsZero = !(SscCalUtil.getSscCal(
						"qxc").getBaiWanBall() > 0
						|| SscCalUtil.getSscCal("qxc")
								.getShiWanBall() > 0
						|| SscCalUtil.getSscCal("qxc")
								.getWanBall() > 0
						|| SscCalUtil.getSscCal("qxc")
								.getQianBall() > 0
						|| SscCalUtil.getSscCal("qxc")
								.getBaiBall() > 0
						|| SscCalUtil.getSscCal("qxc")
								.getShiBall() > 0 || SscCalUtil.getSscCal(
						"qxc").getGeBall() > 0);
				// With nothing picked, the press fills a random pick without animation instead of
				// reporting an error. isFromShake is cleared first because selectOneLotty sets it
				// back to true on exit.
				if (isAllBallsZero) {
					isFromShake = false;
					selectOneLotty();
				} else if (isAllBallsChosen()) {
					CheckAndGotoBuyListPage(AppData.QXC_SHAMES);
				} else {
					// Reached when some rows have picks and at least one row has none.
					displayCheckErrorInfo();
				}
			}
		});

		chooseBottomView.tvClearChooseNum
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(android.view.View v) {
						clearAllBalls();
					}
				});
		// 机选
		this.tvRand = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.choose_rand);
		tvRand.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(android.view.View v) {
				// Cleared on each press, because selectOneLotty leaves the flag true after every
				// run.
				isFromShake = false;
				selectOneLotty();
			}
		});

		// Runs after the bottom view is bound, since each row's listener captures its sum views.
		initBallLayout();

		animationLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) this.view, R.id.animation_layout);
		digitalRandom = new DigitalRandom(this.context, "1,2,3,4,5,6,7",
				R.layout.random_number_item, animationLayout, PeroidHandler);
	}

	public void initBallLayout() {
		// The calculator is reset before the rows are built, so counts left from an earlier screen
		// do not carry over.
		SscCalUtil.init();
		initBaiWanBall();
		initShiWanBall();
		initWanBall();
		initQianBall();
		initBaiBall();
		initShiBall();
		initGeBall();
	}

	public void initBaiWanBall() {
		baiWanBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_bai_wan_layout);
		// Each row gets its own adapter and listener. The listener's fifth argument runs from 7
		// for baiWan down to 1 for ge, and every row starts from an empty map.
		BetBallAdapter baiWanAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		baiWanBall.setAdapter(baiWanAdapter);
		// The "qxc" key and the two sum views passed here tie touches on this row to the shared
		// calculator and the bottom totals.
		BetBallOnTouchCommonListener baiWanListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 7,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		baiWanBall.setOnTouchListener(baiWanListener);
		HashMap<String, String> map = new HashMap<String, String>();
		baiWanBall.init(map);
	}

	public void initShiWanBall() {
		shiWanBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_shi_wan_layout);
		BetBallAdapter shiWanAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		shiWanBall.setAdapter(shiWanAdapter);
		BetBallOnTouchCommonListener shiWanListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 6,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		shiWanBall.setOnTouchListener(shiWanListener);
		HashMap<String, String> map = new HashMap<String, String>();
		shiWanBall.init(map);
	}

	public void initWanBall() {
		wanBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_wan_layout);
		BetBallAdapter wanAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		wanBall.setAdapter(wanAdapter);
		BetBallOnTouchCommonListener wanListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 5,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		wanBall.setOnTouchListener(wanListener);
		HashMap<String, String> map = new HashMap<String, String>();
		wanBall.init(map);
	}

	public void initQianBall() {
		qianBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_qian_layout);
		BetBallAdapter qianAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		qianBall.setAdapter(qianAdapter);
		BetBallOnTouchCommonListener qianListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 4,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		qianBall.setOnTouchListener(qianListener);
		HashMap<String, String> map = new HashMap<String, String>();
		qianBall.init(map);
	}

	public void initBaiBall() {
		baiBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_bai_layout);
		BetBallAdapter baiAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		baiBall.setAdapter(baiAdapter);
		BetBallOnTouchCommonListener baiListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 3,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		baiBall.setOnTouchListener(baiListener);
		HashMap<String, String> map = new HashMap<String, String>();
		baiBall.init(map);
	}

	public void initShiBall() {
		shiBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_shi_layout);
		BetBallAdapter shiAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		shiBall.setAdapter(shiAdapter);
		BetBallOnTouchCommonListener shiListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 2,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		shiBall.setOnTouchListener(shiListener);
		HashMap<String, String> map = new HashMap<String, String>();
		shiBall.init(map);
	}

	public void initGeBall() {
		geBall = (BetBall) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) this.view, R.id.ball_ge_layout);
		BetBallAdapter geAdapter = new BetBallAdapter(context,
				"0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item,
				false);
		geBall.setAdapter(geAdapter);
		BetBallOnTouchCommonListener geListener = new BetBallOnTouchCommonListener(
				context, "qxc", "", 1, 1,
				chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		geBall.setOnTouchListener(geListener);
		HashMap<String, String> map = new HashMap<String, String>();
		geBall.init(map);
	}

	/**
	 * Reads only the shared calculator, not the views, so it is correct only while the counts are
	 * kept in step with the rows; a count of 0 in any one row makes it false.
	 */
	static boolean isAllBallsChosen() {
		return SscCalUtil.getSscCal("qxc")
				.getBaiWanBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getShiWanBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getWanBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getQianBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getBaiBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getShiBall() > 0
				&& SscCalUtil.getSscCal("qxc")
						.getGeBall() > 0;
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "qxc";
	}

	/**
	 * Views and counts are cleared in separate steps: the row refresh runs only once all seven
	 * rows exist, while the counts reset whenever the calculator exists. This makes the method
	 * callable before initBallLayout.
	 */
	final void clearAllBalls() {
		// 先清除揹景
		if ((baiWanBall != null) && (shiWanBall != null) && (wanBall != null)
				&& (qianBall != null) && (baiBall != null)
				&& (shiBall != null) && (geBall != null)) {
			baiWanBall.refresh("");
			shiWanBall.refresh("");
			wanBall.refresh("");
			qianBall.refresh("");
			baiBall.refresh("");
			shiBall.refresh("");
			geBall.refresh("");
		}
		// A missing calculator is only logged, and the bottom totals then stay as they were.
		if (SscCalUtil.getSscCal("qxc") == null) {
			L.e("qxcchoose", "七星彩没有设置相关的计算方法");
		} else {
			SscCalUtil.getSscCal("qxc")
					.setBaiWanBall(0);
			SscCalUtil.getSscCal("qxc")
					.setShiWanBall(0);
			SscCalUtil.getSscCal("qxc").setWanBall(0);
			SscCalUtil.getSscCal("qxc")
					.setQianBall(0);
			SscCalUtil.getSscCal("qxc").setBaiBall(0);
			SscCalUtil.getSscCal("qxc").setShiBall(0);
			SscCalUtil.getSscCal("qxc").setGeBall(0);

			chooseBottomView.tvLotySum.setText("0");
			chooseBottomView.tvMoneySum.setText("0");
		}
	}

	@Override
	protected android.view.View getTouchBall(View v, MotionEvent event) {
		// Returns null, so base-class touch handling that asks for a ball view gets none from this
		// screen.
		return null;
	}

	@Override
	protected int getPopWindowBkgResId(android.view.View pPopWindowView) {
		return R.drawable.popball_top;
	}

	@Override
	protected void selectOneLotty() {

		// isFromShake picks the path. True runs the animated pick, whose digits reach the rows
		// later in handleRandomAnimationCallback. False writes random digits and counts at once.
		if (isFromShake) {
			// The overlay's position is measured once; the loop makes up to five reads and keeps
			// the first nonzero y for resetAnimationBallLocation.
			if (animationLocation == 0) {

				Message msg = missValueHandler.obtainMessage();
				msg.what = 1203;
				int times = 5;
				while (animationLocation == 0 && times > 0) {
					times--;
					int[] location = new int[2];
					animationLayout.getLocationOnScreen(location);
					animationLocation = location[1];
				}
				// The message with what = 1203 is sent after the measuring loop, even when no
				// nonzero y was found.
				this.missValueHandler.sendMessage(msg);
			}
			// Input and scrolling are locked and the view is scrolled to the top, so the ball
			// positions read by getBallLocations match what is on screen during the animation.
			// handleRandomAnimationCallback unlocks them.
			this.setAllViewclickedUnable();
			this.kjtbHeightListener.scrollTop();
			this.svChoose.fullScroll(View.FOCUS_UP);
			this.setHasGestrue(false);
			this.svChoose.setTouchAble(false);
			// 开始动画
			if (!runBallIsRunning) {
				StatService.trackCustomEvent(context,
						"shake_cool",
						new String[] { lotteryCode });
				runBallIsRunning = true;
				// Rows and counts are cleared now, but the new digits are only stored in fields
				// and not yet applied.
				clearAllBalls();
				baiWanRandom = RandomUtil.randomBall(9, 1, false, true);
				shiWanRandom = RandomUtil.randomBall(9, 1, false, true);
				wanRandom = RandomUtil.randomBall(9, 1, false, true);
				qianRandom = RandomUtil.randomBall(9, 1, false, true);
				baiRandom = RandomUtil.randomBall(9, 1, false, true);
				shiRandom = RandomUtil.randomBall(9, 1, false, true);
				geRandom = RandomUtil.randomBall(9, 1, false, true);

				// Example: picks 3,0,9,1,4,4,7 give "3,0,9,1,4,4,7", with one comma-separated
				// value per row in baiWan-to-ge order, as getBallLocations expects.
				String final_random = baiWanRandom + "," + shiWanRandom + ","
						+ wanRandom + "," + qianRandom + "," + baiRandom + ","
						+ shiRandom + "," + geRandom;
				digitalRandom.refreshCommonBallContent(final_random);
				digitalRandom.setLastLocation(getBallLocations(final_random));
				digitalRandom.runAnimation();
			}
		} else {
			if ((baiWanBall != null) && (shiWanBall != null)
					&& (wanBall != null) && (qianBall != null)
					&& (baiBall != null) && (shiBall != null)
					&& (geBall != null)) {
				baiWanBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				shiWanBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				wanBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				qianBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				baiBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				shiBall.refresh(RandomUtil.randomBall(9, 1, false, true));
				geBall.refresh(RandomUtil.randomBall(9, 1, false, true));
			}
			if (SscCalUtil.getSscCal("qxc") == null) {
				L.e("qxcchoose", "七星彩没有设置相关的计算方法");
				return;
			} else {
				// Each row now holds exactly one pick, so the counts are 1. The totals are set
				// directly to 1 bet and 2 instead of calling getBetCount.
				SscCalUtil.getSscCal("qxc")
						.setBaiWanBall(1);
				SscCalUtil.getSscCal("qxc")
						.setShiWanBall(1);
				SscCalUtil.getSscCal("qxc").setWanBall(
						1);
				SscCalUtil.getSscCal("qxc").setQianBall(
						1);
				SscCalUtil.getSscCal("qxc").setBaiBall(
						1);
				SscCalUtil.getSscCal("qxc").setShiBall(
						1);
				SscCalUtil.getSscCal("qxc").setGeBall(1);

				chooseBottomView.tvLotySum.setText(1 + "");
				chooseBottomView.tvMoneySum.setText(1 * 2 + "");

			}
		}

		// Set on every path except the early return, so the next call takes the shake path unless
		// the caller clears it first.
		isFromShake = true;
	}

	@Override
	protected void gotoBuyListPage() {

		QxcSchema qxcSchema = new QxcSchema();
		// Each row's chosen keys become the sorted set at the same schema index. This must happen
		// before clearAllBalls below, which refreshes the rows with empty content.
		qxcSchema.balls.get(0).addAll(
				getTreeSetFromChooseBall(baiWanBall.chooseBall));
		qxcSchema.balls.get(1).addAll(
				getTreeSetFromChooseBall(shiWanBall.chooseBall));
		qxcSchema.balls.get(2).addAll(
				getTreeSetFromChooseBall(wanBall.chooseBall));
		qxcSchema.balls.get(3).addAll(
				getTreeSetFromChooseBall(qianBall.chooseBall));
		qxcSchema.balls.get(4).addAll(
				getTreeSetFromChooseBall(baiBall.chooseBall));
		qxcSchema.balls.get(5).addAll(
				getTreeSetFromChooseBall(shiBall.chooseBall));
		qxcSchema.balls.get(6).addAll(
				getTreeSetFromChooseBall(geBall.chooseBall));
		// 这时要区分是添加还是修改
		if (modifyLine != -1) {
			AppData.QXC_SHAMES.set(modifyLine, qxcSchema);
		} else {
			AppData.QXC_SHAMES.add(qxcSchema);
		}
		clearAllBalls();
		forwartToBuyListPageNew(pagePrefix4 + "QxcBuy",
				DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES),
				"qxc");
	}

	/**
	 * Only the map keys are used and the values are ignored. The TreeSet sorts them and drops
	 * duplicates, and an empty map gives an empty set.
	 */
	public TreeSet<String> getTreeSetFromChooseBall(
			Map<String, String> chooseBall) {
		Iterator<Map.Entry<String, String>> iter = chooseBall.entrySet().iterator();
		TreeSet<String> result = new TreeSet<String>();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			result.add(entry.getKey());
		}
		return result;
	}

	/** 判断选赛，如果未选号，则提示 */
	protected void displayCheckErrorInfo() {

		// Checks rows in baiWan-to-ge order and reports only the first empty one. The final else
		// assumes ge is empty, which holds when the caller already knows that not every row has a
		// pick.
		if (SscCalUtil.getSscCal("qxc")
				.getBaiWanBall() <= 0) {
			Tools.showToast(context, "请至少选择1个百万号码");
		} else if (SscCalUtil.getSscCal("qxc")
				.getShiWanBall() <= 0) {
			Tools.showToast(context, "请至少选择1个十万号码");
		} else if (SscCalUtil.getSscCal("qxc")
				.getWanBall() <= 0) {
			Tools.showToast(context, "请至少选择1个万位号码");
		} else if (SscCalUtil.getSscCal("qxc")
				.getQianBall() <= 0) {
			Tools.showToast(context, "请至少选择1个千位号码");
		} else if (SscCalUtil.getSscCal("qxc")
				.getBaiBall() <= 0) {
			Tools.showToast(context, "请至少选择1个百位号码");
		} else if (SscCalUtil.getSscCal("qxc")
				.getShiBall() <= 0) {
			Tools.showToast(context, "请至少选择1个十位号码");
		} else {
			Tools.showToast(context, "请至少选择1个个位号码");
		}
	}

	@Override
	/** 设置遗漏值的 */
	protected void setMissValue() {
		// Toggles the shared missValueSwitch and shows or hides the miss figures on all seven rows
		// together, then returns the scroll view to the top.
		if (missValueSwitch) {
			missValueSwitch = false;
			// 关闭遗漏
			baiWanBall.closeMissTimes();
			shiWanBall.closeMissTimes();
			wanBall.closeMissTimes();
			qianBall.closeMissTimes();
			baiBall.closeMissTimes();
			shiBall.closeMissTimes();
			geBall.closeMissTimes();
		} else {
			missValueSwitch = true;
			// 打开遗漏
			baiWanBall.openMissTimes();
			shiWanBall.openMissTimes();
			wanBall.openMissTimes();
			qianBall.openMissTimes();
			baiBall.openMissTimes();
			shiBall.openMissTimes();
			geBall.openMissTimes();
		}
		svChoose.smoothScrollTo(0, 0);
	}

	// 选号界面上是否显示号码遗漏值
	@Override
	protected void initMissValue(Object pMissValueData) {
		// Keys r1yl to r7yl map to rows baiWan to ge in order. All seven maxima are parsed before
		// any row is refreshed, so a missing key or a non-numeric maximum ends in the catch before
		// any row changes.
		Map<String, DigitalLotyMissValue> missValuesMap = ((DigitalLotyMissValueData) pMissValueData).missValueMap;
		if (missValuesMap != null) {
			try {
				int baiWanMaxMissValue = Integer
						.parseInt(missValuesMap.get("r1yl").maxIndexInMissValue);
				int shiWanMaxMissValue = Integer
						.parseInt(missValuesMap.get("r2yl").maxIndexInMissValue);
				int wanMaxMissValue = Integer
						.parseInt(missValuesMap.get("r3yl").maxIndexInMissValue);
				int qianMaxMissValue = Integer
						.parseInt(missValuesMap.get("r4yl").maxIndexInMissValue);
				int baiMaxMissValue = Integer
						.parseInt(missValuesMap.get("r5yl").maxIndexInMissValue);
				int shiMaxMissValue = Integer
						.parseInt(missValuesMap.get("r6yl").maxIndexInMissValue);
				int geMaxMissValue = Integer
						.parseInt(missValuesMap.get("r7yl").maxIndexInMissValue);

				// The current missValueSwitch is passed in, so rows refreshed with new data keep
				// the visibility the user last chose.
				baiWanBall.refreshMissTimes(missValuesMap.get("r1yl").missValue,
						baiWanMaxMissValue, missValueSwitch);
				shiWanBall.refreshMissTimes(missValuesMap.get("r2yl").missValue,
						shiWanMaxMissValue, missValueSwitch);
				wanBall.refreshMissTimes(missValuesMap.get("r3yl").missValue,
						wanMaxMissValue, missValueSwitch);
				qianBall.refreshMissTimes(missValuesMap.get("r4yl").missValue,
						qianMaxMissValue, missValueSwitch);
				baiBall.refreshMissTimes(missValuesMap.get("r5yl").missValue,
						baiMaxMissValue, missValueSwitch);
				shiBall.refreshMissTimes(missValuesMap.get("r6yl").missValue,
						shiMaxMissValue, missValueSwitch);
				geBall.refreshMissTimes(missValuesMap.get("r7yl").missValue,
						geMaxMissValue, missValueSwitch);
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Joins the values in set order with commas, for example {"1","3","7"} gives "1,3,7"; an empty
	 * set gives "".
	 */
	public String getStringFromTreeSet(TreeSet<String> values) {
		StringBuilder sb = new StringBuilder();
		Iterator<String> iterator = values.iterator();
		while (iterator.hasNext()) {
			if (sb.length() > 0) {
				sb.append(",").append(iterator.next());
			} else {
				sb.append(iterator.next());
			}
		}
		return sb.toString();
	}

	@Override
	protected void initPlayBtnBg() {
	}

	/**
	 * For each row i, the parsed value at position i selects that row's child by index, and its
	 * tv_ball position relative to animationLayout is stored as "x,y". Example: "3,0,9,..." reads
	 * child 3 of baiWanBall, then child 0 of shiWanBall, and so on.
	 */
	private String[] getBallLocations(String random) {
		String[] balls = random.split(",");
		String[] locations = new String[7];
		for (int i = 0; i < balls.length; i++) {
			int ball = Integer.parseInt(balls[i]);
			TextView view = null;
			switch (i) {
			case 0:
				view = (TextView) baiWanBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 1:
				view = (TextView) shiWanBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 2:
				view = (TextView) wanBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 3:
				view = (TextView) qianBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 4:
				view = (TextView) baiBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 5:
				view = (TextView) shiBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			case 6:
				view = (TextView) geBall.getChildAt(ball).findViewById(
						R.id.tv_ball);
				break;
			}
			// Coordinates are taken relative to the overlay, not the screen, because the animated
			// balls are drawn inside animationLayout.
			int[] locs = Tools.getViewLocationOfParent(animationLayout, view);

			locations[i] = locs[0] + "," + locs[1];
		}

		return locations;
	}

	@Override
	protected void resetAnimationBallLocation() {
		// Uses the y cached on the first shake; it stays 0 if no shake has measured it yet.
		digitalRandom.resetAnimationBallLocation(animationLocation);
	}

	@Override
	protected void handleRandomAnimationCallback() {
		// Undoes the input and scroll locks set when the shake began, then applies the digits
		// stored in the seven random fields to the rows.
		setAllViewclickedable();
		this.setHasGestrue(true);
		svChoose.setTouchAble(true);
		baiWanBall.refresh(baiWanRandom);
		shiWanBall.refresh(shiWanRandom);
		wanBall.refresh(wanRandom);
		qianBall.refresh(qianRandom);
		baiBall.refresh(baiRandom);
		shiBall.refresh(shiRandom);
		geBall.refresh(geRandom);
		
		if (SscCalUtil.getSscCal("qxc") == null) {
			L.e("qxcchoose", "七星彩没有设置相关的计算方法");
		} else {
			// Mirrors the non-animated path: one pick per row, with the totals written directly as
			// 1 bet and 2.
			SscCalUtil.getSscCal("qxc").setBaiWanBall(1);
			SscCalUtil.getSscCal("qxc").setShiWanBall(1);
			SscCalUtil.getSscCal("qxc").setWanBall(1);
			SscCalUtil.getSscCal("qxc").setQianBall(1);
			SscCalUtil.getSscCal("qxc").setBaiBall(1);
			SscCalUtil.getSscCal("qxc").setShiBall(1);
			SscCalUtil.getSscCal("qxc").setGeBall(1);

			chooseBottomView.tvLotySum.setText(1 + "");
			chooseBottomView.tvMoneySum.setText(1 * 2 + "");

			// runBallIsRunning is reset only after a 50 ms delay on PeroidHandler, together with
			// hiding the overlay's last child, so a shake during that gap is still ignored.
			PeroidHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					runBallIsRunning = false;
					animationLayout.getChildAt(animationLayout.getChildCount() - 1).setVisibility(View.INVISIBLE);
				}
			}, 50);
			
		}
	}

	@Override
	protected void updateCommonUiAfterGetData(DigitChoosePageBean digitChoosePageBean) {
		String lotyId = digitChoosePageBean.getLotteryId();

		String playId = digitChoosePageBean.getPlayId();
		// An empty play id is treated as "18_2", so data without one is still loaded here.
		if (TextUtils.isEmpty(playId)) {
			// 默认选择第一玩法
			playId = "18_2";
		}
		if (!TextUtils.isEmpty(lotyId) && lotyId.equalsIgnoreCase("qxc")
				&& playId.equalsIgnoreCase("18_2")) {
			// The codes are parsed into the shared AppData.QXC_SHAMES list. The separator argument
			// is the two characters backslash and dollar, the regex form of a literal "$".
			DigitalCommonUtil.getQxcListFromStr(digitChoosePageBean.getCodes(), "\\$", AppData.QXC_SHAMES);
			int betIndex = digitChoosePageBean.getBetIndex();
			int size = AppData.QXC_SHAMES.size();
			// Rows are loaded only when the list is not empty and betIndex is not -1. Otherwise
			// only the list is updated and the rows keep their current state.
			if (size > 0 && betIndex != -1) {
				QxcSchema qxcSchema = new QxcSchema();
				// betIndex counts back from the end of the list. Example: size 5 and betIndex 0
				// give modifyLine 4, the last schema; betIndex 4 gives 0. The index is kept, so a
				// later gotoBuyListPage replaces this entry.
				modifyLine = size - betIndex - 1;
				qxcSchema = AppData.QXC_SHAMES.get(modifyLine);
				if (qxcSchema != null) {
					if ((baiWanBall != null) && (shiWanBall != null)
							&& (wanBall != null) && (qianBall != null)
							&& (baiBall != null) && (shiBall != null)
							&& (geBall != null)) {
						baiWanBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(0)));
						shiWanBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(1)));
						wanBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(2)));
						qianBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(3)));
						baiBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(4)));
						shiBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(5)));
						geBall.refresh(getStringFromTreeSet(qxcSchema.balls
								.get(6)));
					}
					if (SscCalUtil.getSscCal("qxc") == null) {
						L.e("ssqchoose", "七星彩没有设置相关的计算方法");
					} else {

						// Each count is the size of the matching schema set, so the calculator
						// agrees with the rows just refreshed before getBetCount runs.
						SscCalUtil.getSscCal("qxc")
								.setBaiWanBall(
										qxcSchema.balls.get(0).size());
						SscCalUtil.getSscCal("qxc")
								.setShiWanBall(
										qxcSchema.balls.get(1).size());
						SscCalUtil.getSscCal("qxc").setWanBall(
								qxcSchema.balls.get(2).size());
						SscCalUtil.getSscCal("qxc")
								.setQianBall(
										qxcSchema.balls.get(3).size());
						SscCalUtil.getSscCal("qxc").setBaiBall(
								qxcSchema.balls.get(4).size());
						SscCalUtil.getSscCal("qxc").setShiBall(
								qxcSchema.balls.get(5).size());
						SscCalUtil.getSscCal("qxc").setGeBall(
								qxcSchema.balls.get(6).size());

						long betCount = SscCalUtil.getSscCal(
								"qxc").getBetCount("");

						// The money text is the bet count times 2, for example 4 bets give "8".
						chooseBottomView.tvLotySum.setText(betCount + "");
						chooseBottomView.tvMoneySum.setText(betCount * 2 + "");

					}
				}

			}
		}
	}
}
