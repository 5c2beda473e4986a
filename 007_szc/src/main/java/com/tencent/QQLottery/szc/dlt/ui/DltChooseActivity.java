/*
 * Number-picking screen for the "dlt" lottery, with a 35-ball red grid and a 12-ball blue grid
 * whose touch listeners keep the shared "dlt" calculator from SscCalUtil and the bottom bet and
 * money counters in step. A random pick either fills the grids at once or, on the shake path, runs
 * a DigitalRandom animation whose end callback applies the stored result. Confirmed picks become
 * DataSchema entries in AppData.DLT_SHAMES, replacing entry modifyLine when it is not -1 and
 * appended otherwise, and then the buy-list page opens. Codes that arrive through an activity
 * result or page data are parsed into the same list. initView must run before any handler, because
 * it finds every view and must locate chooseBottomView before initBallLayout hands its counters to
 * the ball listeners.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.animation.DigitalRandom;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.QQLottery.szc.common.network.LotyMissValueAccessor;
import com.tencent.QQLottery.szc.common.ui.base.DigitalChooseBaseActivity;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.QQLottery.szc.common.util.SzcConstants;
import com.tencent.QQLottery.szc.common.view.BetBallOnTouchListener;
import com.tencent.QQLottery.szc.common.view.ChooseBottomView;
import com.tencent.QQLottery.szc.common.view.EquidistantBetBall;
import com.tencent.QQLottery.szc.common.view.PeroidView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class DltChooseActivity extends DigitalChooseBaseActivity {

	private EquidistantBetBall redBallView;
	private EquidistantBetBall blueBallView;

	/**
	 * Prefixed to the tag passed to forwartToBuyListPageNew, giving "DltChoose_DltBuy".
	 */
	private final String tagPrefix = "DltChoose_";

	private DataSchema selectionSchema;
	private DigitalRandom digitalRandom;

	RelativeLayout animationLayout;

	private LinearLayout periodBindLayout;

	/**
	 * Screen y of animationLayout, measured lazily on the first shake; 0 means not yet measured.
	 */
	private int animationOffset = 0;

	/**
	 * Random picks kept between the start of the shake animation in selectOneLotty and
	 * handleRandomAnimationCallback, which writes them into the grids.
	 */
	private String redResult;
	private String blueResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflateViewFromRes(R.layout.dlt_choose);
		that.setContentView(view);
		initView();
		// Miss-value data for "dlt" is requested with missValueHandler; the reply is expected to
		// reach initMissValue.
		LotyMissValueAccessor.getLotteryMissValue(that, missValueHandler,
				"dlt");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The right title button, which opens the buy list, is shown only while at least one saved
		// pick exists.
		if (AppData.DLT_SHAMES.size() > 0)
			topTitleLotteryView.setLotteryRightVisibility(View.VISIBLE);
		else
			topTitleLotteryView.setLotteryRightVisibility(View.GONE);

		// "1_2" is the only play accepted by updateCommonUiAfterGetData.
		playName = "1_2";
	}

	public void initView() {
		super.initView();

		topTitleLotteryView.setLotteryTitleBg(null);
		selectionSchema = new DataSchema();
		selectionSchema.redballs = new TreeSet<String>();
		selectionSchema.blueballs = new TreeSet<String>();

		// The right title button empties the current grids before opening the buy list with every
		// saved pick.
		topTitleLotteryView
				.setLotteryRightClick(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						clearChooseNum();
						forwartToBuyListPageNew(
								tagPrefix + "DltBuy",
								DigitalCommonUtil
										.getSsqOrDltContentAll(AppData.DLT_SHAMES),
								"dlt");
					}
				});
		if (AppData.DLT_SHAMES.size() > 0)
			topTitleLotteryView.setLotteryRightVisibility(View.VISIBLE);

		periodBindLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.peroid_view);

		peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.pv_peroid);
		ivFreshPeroidInfo = peroidView.imgFresh;
		bindListener(periodBindLayout);
		peroidView.bindLinearLayout("dlt", 600 * 1000, PeroidHandler, 101,
				periodBindLayout, mSetKJHMListener);

		// chooseBottomView must be assigned before initBallLayout runs below, because the ball
		// listeners receive its two counter TextViews.
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.choose_bottom);
		chooseBottomView.bindLinearLayout();

		chooseBottomView.btnSubmit
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						StatService.trackCustomEvent(context, "choose_add",
								new String[] { lotteryCode });
						// Both counters hold plain integers written by the ball listeners or by
						// this class, so they parse as longs.
						totalNum = Long.parseLong(chooseBottomView.tvLotySum
								.getText().toString());
						totalMoney = Long.parseLong(chooseBottomView.tvMoneySum
								.getText().toString());

						// With nothing chosen, a tap makes one random pick instead of raising an
						// error. A tap goes to the buy list only when both counts reach the
						// minimums in SzcConstants; any other mix shows an error.
						if (SscCalUtil.getSscCal("dlt") != null) {
							if (SscCalUtil.getSscCal("dlt").getRedBall() <= 0
									&& SscCalUtil.getSscCal("dlt")
											.getBlueBall() <= 0) {
								// A false flag makes selectOneLotty fill the grids at once instead
								// of animating.
								isFromShake = false;
								selectOneLotty();
							} else if (SscCalUtil.getSscCal("dlt").getRedBall() >= SzcConstants.DLT_LEAST_RED
									&& SscCalUtil.getSscCal("dlt")
											.getBlueBall() >= SzcConstants.DLT_LEAST_BLUE) {
								CheckAndGotoBuyListPage(AppData.DLT_SHAMES);
							} else {
								displayCheckErrorInfo();
							}
						}
					}
				});

		chooseBottomView.tvClearChooseNum
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						clearChooseNum();
					}
				});

		// select one lotty
		tvRand = (TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.tv_rand);

		// The random text button always takes the instant path, because it clears isFromShake
		// first.
		tvRand.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				isFromShake = false;
				selectOneLotty();
			}
		});

		TextView mBallValuesDesView = ((TextView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.pl3_item_lot_tip));
		mBallValuesDesView.setText(Html
				.fromHtml(getString(R.string.dlt_ball_desc)));
		initBallLayout();

		animationLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.animation_layout);
		// 取得随机动画的起始号码
		digitalRandom = new DigitalRandom(that, "01,02,03,04,05",
				R.layout.random_number_item, "07,08",
				R.layout.random_blue_item, animationLayout,
				PeroidHandler, "dlt");
	}

	/** 初始化选球区域 */
	public void initBallLayout() {
		// The calculators are set up before any listener that updates them is created.
		SscCalUtil.init();
		redBallView = (EquidistantBetBall) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.dlt_red_ball);
		BetBallAdapter redBallAdapter = new BetBallAdapter(DltChooseActivity.this, "01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35", "", 1, R.layout.betball_item, false);
		BetBallOnTouchListener redBallOnTouchListener = new BetBallOnTouchListener(context, "dlt", "", 1, chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		redBallView.setAdapter(redBallAdapter);
		redBallView.setOnTouchListener(redBallOnTouchListener);
		HashMap<String, String> redSet = new HashMap<String, String>();
		redBallView.init(redSet);

		blueBallView = (EquidistantBetBall) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.dlt_blue_ball);
		BetBallAdapter blueBallAdapter = new BetBallAdapter(DltChooseActivity.this, "01,02,03,04,05,06,07,08,09,10,11,12", "", 2, R.layout.betball_item, false);
		BetBallOnTouchListener blueBallOnTouchListener = new BetBallOnTouchListener(context, "dlt", "", 2, chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
		blueBallView.setAdapter(blueBallAdapter);
		blueBallView.setOnTouchListener(blueBallOnTouchListener);
		HashMap<String, String> blueSet = new HashMap<String, String>();
		blueBallView.init(blueSet);
	}

	@Override
	protected View getTouchBall(View v, MotionEvent event) {
		return null;
	}

	/**
	 * Empties both grids and sets the calculator counts and displayed totals to 0. When no "dlt"
	 * calculator exists, the grids are still emptied but the counters are left as they were.
	 */
	protected void clearChooseNum() {
		if (redBallView != null && blueBallView != null) {
			redBallView.refresh("");
			blueBallView.refresh("");
		}
		if (SscCalUtil.getSscCal("dlt") == null) {
			L.e("dltchoose", "大乐透没有设置相关的计算方法");
			return;
		} else {
			SscCalUtil.getSscCal("dlt").setRedBall(0);
			SscCalUtil.getSscCal("dlt").setBlueBall(0);
			chooseBottomView.tvLotySum.setText("0");
			chooseBottomView.tvMoneySum.setText("0");
		}

	}

	@Override
	protected int getPopWindowBkgResId(View v) {
		return -1;
	}

	/**
	 * Makes one random pick of 5 red and 2 blue balls. isFromShake is reset to true at the end, so
	 * callers that want the instant path must set it to false before each call.
	 */
	@Override
	protected void selectOneLotty() {
		SharedPreferences sp = getSharedPreferences("sp_left_space", Context.MODE_PRIVATE);
		// Ball geometry is measured and saved once, only while no left offset has been stored yet.
		if (sp.getInt("left_space_onscreen", 0) <= 0
				&& redBallView != null 
				&& redBallView.getChildCount() > 0) {

			View firstChild = redBallView.getChildAt(0).findViewById(
					R.id.tv_ball);
			int[] clientCoords1 = new int[2];
			firstChild.getLocationOnScreen(clientCoords1);

			View sevenChild = redBallView.getChildAt(6).findViewById(
					R.id.tv_ball);
			int[] clientCoords2 = new int[2];
			sevenChild.getLocationOnScreen(clientCoords2);

			View eightChild = redBallView.getChildAt(7).findViewById(
					R.id.tv_ball);
			int[] clientCoords3 = new int[2];
			eightChild.getLocationOnScreen(clientCoords3);

			View secondChild = redBallView.getChildAt(1).findViewById(
					R.id.tv_ball);
			int[] clientCoords4 = new int[2];
			secondChild.getLocationOnScreen(clientCoords4);

			// ball_space is the horizontal step between two neighbouring balls, found by
			// subtracting the x of ball 1 from the x of ball 2.
			sp.edit().putInt("ball_space", clientCoords4[0] - clientCoords1[0])
					.commit();
			// seven_ball_one_line is true when balls 1 and 7 share a row but ball 8 starts a new
			// one, which is the case when a row holds exactly seven balls.
			if (clientCoords1[1] == clientCoords2[1]
					&& clientCoords1[1] != clientCoords3[1]) {
				sp.edit().putBoolean("seven_ball_one_line", true).commit();
			} else {
				sp.edit().putBoolean("seven_ball_one_line", false).commit();
			}

			sp.edit()
					.putInt("left_space_onscreen", clientCoords1[0])
					.commit();

		}

		if (isFromShake) {
			// Up to 5 reads of the layout's screen y are tried; a 0 reading leaves the offset
			// unmeasured, and the next shake tries again.
			if (animationOffset == 0) {
				Message msg = missValueHandler.obtainMessage();
				msg.what = 1203;
				int maxTimes = 5;
				while (animationOffset == 0 && maxTimes > 0) {
					maxTimes--;
					int[] location = new int[2];
					animationLayout.getLocationOnScreen(location);
					animationOffset = location[1];
				}
				missValueHandler.sendMessage(msg);
			}
			// runBallIsRunning blocks a second animation from starting until the delayed reset in
			// handleRandomAnimationCallback clears it.
			if (!runBallIsRunning) {
				StatService.trackCustomEvent(context, "shake_cool",
						new String[] { lotteryCode });
				runBallIsRunning = true;
				// Touch, gestures and scrolling are turned off, and the view is scrolled to the
				// top, so the balls stay where the animation expects them until the callback turns
				// them back on.
				setAllViewclickedUnable();
				kjtbHeightListener.scrollTop();
				svChoose.fullScroll(android.widget.ScrollView.FOCUS_UP);
				setHasGestrue(false);
				svChoose.setTouchAble(false);
				clearChooseNum();
				redResult = RandomUtil.randomBall(35, 5, true);
				blueResult = RandomUtil.randomBall(12, 2, true);
				digitalRandom.refreshRedBallContent(redResult);
				digitalRandom.refreshBlueBallContent(blueResult);
				// Red and blue picks are joined into one list, with indexes 0 to 4 being red and
				// the rest blue.
				String[] strArray = (redResult + "," + blueResult).split(",");
				int[] location;
				String[] strLocation = new String[7];
				TextView v;
				for (int i = 0, size = strArray.length; i < size; i++) {
					int value = Integer.parseInt(strArray[i]);
					if (i < 5) {
						// Ball numbers are 1-based grid positions, so "07" maps to child 6.
						v = (TextView) redBallView.getChildAt(value - 1)
								.findViewById(R.id.tv_ball);
					} else {
						v = (TextView) blueBallView.getChildAt(value - 1)
								.findViewById(R.id.tv_ball);
					}

					// Each target position is stored as "x,y" relative to animationLayout, telling
					// the animated balls where to land.
					location = Tools.getViewLocationOfParent(animationLayout, v);
					strLocation[i] = location[0] + "," + location[1];
				}
				digitalRandom.setLastLocation(strLocation);
				digitalRandom.runAnimation();
			}
		} else {
			if (redBallView != null && blueBallView != null) {
				String redRandom = RandomUtil.randomBall(35, 5, true);
				String blueRandom = RandomUtil.randomBall(12, 2, true);
				redBallView.refresh(redRandom);
				blueBallView.refresh(blueRandom);
			}
			if (SscCalUtil.getSscCal("dlt") == null) {
				L.e("dltchoose", "大乐透没有设置相关的计算方法");
				return;
			} else {

				// An instant pick is always one bet of 5 red and 2 blue, shown as 1 bet costing 2.
				SscCalUtil.getSscCal("dlt").setRedBall(5);
				SscCalUtil.getSscCal("dlt").setBlueBall(2);
				chooseBottomView.tvLotySum.setText("1");
				chooseBottomView.tvMoneySum.setText("2");
			}
		}
		isFromShake = true;
	}

	@Override
	protected void gotoBuyListPage() {
		// TreeSets keep the chosen numbers sorted and drop duplicates, whatever order the
		// chooseBall maps return them in.
		DataSchema ds = new DataSchema();
		ds.redballs = new TreeSet<String>();
		ds.blueballs = new TreeSet<String>();

		for (Map.Entry<String, String> entry : redBallView.chooseBall.entrySet()) {
			ds.redballs.add(entry.getKey());
		}

		for (Map.Entry<String, String> entry : blueBallView.chooseBall.entrySet()) {
			ds.blueballs.add(entry.getKey());
		}

		// A modifyLine other than -1 comes from updateCommonUiAfterGetData and means an existing
		// entry is being edited in place.
		if (modifyLine != -1) {
			AppData.DLT_SHAMES.set(modifyLine, ds);
		} else {
			AppData.DLT_SHAMES.add(ds);
		}

		// Clearing happens after the schema is built, because refresh("") would otherwise change
		// the chooseBall maps that were just read.
		clearChooseNum();
		forwartToBuyListPageNew(tagPrefix + "DltBuy",
				DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES),
				"dlt");
	}

	/**
	 * Called only after the submit check finds a shortfall, so when there are at least 5 red balls
	 * the missing part must be the blue side.
	 */
	protected void displayCheckErrorInfo() {
		if (SscCalUtil.getSscCal("dlt").getRedBall() < 5) {
			Tools.showToast(DltChooseActivity.this, "请至少选择5个前区号码");
		} else {
			Tools.showToast(DltChooseActivity.this, "请至少选择2个后区号码");
		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "dlt";
	}

	/**
	 * Joins the set in its sorted order with commas, for example {"03","11"} gives "03,11". An
	 * empty set gives "", which refresh also uses to clear a grid.
	 */
	public String getStringFromTreeSet(TreeSet<String> set) {
		StringBuilder sb = new StringBuilder();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext()) {
			if (sb.length() > 0) {
				sb.append(",").append(iterator.next());
				continue;
			}
			sb.append(iterator.next());
		}

		return sb.toString();
	}

	@Override
	protected void setMissValue() {
		// Each call flips whether miss counts are shown on both grids, then scrolls back to the
		// top.
		if (missValueSwitch) {
			missValueSwitch = false;
			redBallView.closeMissTimes();
			blueBallView.closeMissTimes();
		} else {
			missValueSwitch = true;
			redBallView.openMissTimes();
			blueBallView.openMissTimes();
		}
		svChoose.smoothScrollTo(0, 0);
	}

	@Override
	protected void initPlayBtnBg() {

	}

	@Override
	protected void initMissValue(Object mObj) {
		DigitalLotyMissValueData items = (DigitalLotyMissValueData) mObj;
		HashMap<String, DigitalLotyMissValue> map = items.missValueMap;
		if (map != null) {
			int maxIndexInMissValueOfRedBall;
			int maxIndexInMissValueOfBlueBall;
			try {
				// The stored maximum index is 0-based, so 1 is added before it is passed on. A
				// missing key or a non-numeric value skips both refreshes through the empty catch.
				maxIndexInMissValueOfRedBall = Integer.parseInt(items.missValueMap.get("red_ball").maxIndexInMissValue) + 1;
				maxIndexInMissValueOfBlueBall = Integer.parseInt(items.missValueMap.get("blue_ball").maxIndexInMissValue) + 1;
				redBallView.refreshMissTimes(
						items.missValueMap.get("red_ball").missValue,
						maxIndexInMissValueOfRedBall, missValueSwitch);
				blueBallView.refreshMissTimes(
						items.missValueMap.get("blue_ball").missValue,
						maxIndexInMissValueOfBlueBall, missValueSwitch);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void handleRandomAnimationCallback() {
		setAllViewclickedable();
		setHasGestrue(true);
		svChoose.setTouchAble(true);
		redBallView.refresh(redResult);
		blueBallView.refresh(blueResult);

		if (SscCalUtil.getSscCal("dlt") == null) {
			L.e("dltchoose", "大乐透没有设置相关的计算方法");
			return;
		} else {

			SscCalUtil.getSscCal("dlt").setRedBall(5);
			SscCalUtil.getSscCal("dlt").setBlueBall(2);
			chooseBottomView.tvLotySum.setText("1");
			chooseBottomView.tvMoneySum.setText("2");

			// The 50 ms delay lets the grids draw the picks before the last animation child is
			// hidden and a new shake is allowed.
			PeroidHandler.postDelayed(new Runnable() {
				public void run() {
					runBallIsRunning = false;
					animationLayout.getChildAt(
							animationLayout.getChildCount() - 1).setVisibility(
							View.INVISIBLE);
				}
			}, 50);

		}

	}

	@Override
	protected void resetAnimationBallLocation() {
		digitalRandom.resetAnimationBallLocation(animationOffset);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Only a RESULT_OK reply to request 100100 with data is used. Its codes are split on a
			// literal "$", because the pattern escapes it, and each code is parsed with 5 red out
			// of 35 and 2 blue out of 12 into the saved list.
			case 100100: {
				if (data != null) {
					DigitChoosePageBean digitChoosePageBean = DigitChoosePageBean
							.toObject(data
									.getStringExtra("param_page_info"));
					String codes = digitChoosePageBean.getCodes();
					lotteryCode = digitChoosePageBean.getLotteryId();
					DigitalCommonUtil.getSsqOrDltListFromStr(codes,
							"\\$", 5, 2, 35,
							12, AppData.DLT_SHAMES);
				}
			}
				break;
			}
			break;
		}
	}

	@Override
	protected void updateCommonUiAfterGetData(DigitChoosePageBean result) {
		String lotteryId = result.getLotteryId();
		String playId = result.getPlayId();
		// A missing play id is treated as "1_2", so older payloads without one are still accepted.
		playId = (TextUtils.isEmpty(playId) ? "1_2" : playId);
		if (!TextUtils.isEmpty(lotteryId) && lotteryId.equalsIgnoreCase("dlt")
				&& playId.equalsIgnoreCase("1_2")) {
			String codes = result.getCodes();
			DigitalCommonUtil.getSsqOrDltListFromStr(codes,
					"\\$", 5, 2, 35, 12,
					AppData.DLT_SHAMES);
			int betIndex = result.getBetIndex();
			int size = AppData.DLT_SHAMES.size();
			if (size > 0 && betIndex != -1) {
				DataSchema ds = new DataSchema();
				// betIndex counts from the end of the list. With 3 saved picks and betIndex 0,
				// modifyLine becomes 2, the last entry.
				modifyLine = size - betIndex - 1;
				ds = AppData.DLT_SHAMES.get(modifyLine);
				if (ds != null) {
					if (redBallView != null && blueBallView != null) {
						redBallView.refresh(getStringFromTreeSet(ds.redballs));
						blueBallView
								.refresh(getStringFromTreeSet(ds.blueballs));
					}
					if (SscCalUtil.getSscCal("dlt") == null) {
						L.e("dltchoose", "大乐透没有设置相关的计算方法");
						return;
					}

					// The calculator is given the loaded counts, so the bet count it returns
					// matches the restored grids, and the money shown is 2 per bet.
					SscCalUtil.getSscCal("dlt").setRedBall(ds.redballs.size());
					SscCalUtil.getSscCal("dlt").setBlueBall(ds.blueballs.size());
					Long lottyNum = SscCalUtil.getSscCal("dlt").getBetCount(
							"dlt");
					chooseBottomView.tvLotySum.setText(lottyNum + "");
					chooseBottomView.tvMoneySum.setText((lottyNum * 2) + "");
				}

			}
		}
	}

}
