/*
 * Drives the pick screen for a lottery whose bets are 6 of 33 red balls plus 1 of 16 blue balls,
 * judging by the grid contents and random calls. onCreate inflates the layout, initView wires the
 * title bar, period view, bottom bar, random button and both ball grids, and then miss values are
 * requested. Touches on the grids update the "ssq" calculator from SscCalUtil and the count and
 * money TextViews of the bottom bar. Submitting checks the minimum counts, and gotoBuyListPage
 * stores the pick in AppData.SSQ_SHAMES before forwarding. selectOneLotty either animates a random
 * pick through DigitalRandom, finished by handleRandomAnimationCallback, or fills the grids
 * directly.
 */
package com.tencent.QQLottery.szc.ssq.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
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

public class SsqChooseActivity extends DigitalChooseBaseActivity {
	
	/**
	 * Prefix for the page name passed to forwartToBuyListPageNew, giving "SsqChoose_SsqBuy".
	 */
	private final String pagePrefix5 = "SsqChoose_";
	
	private EquidistantBetBall redBallGrid;
	private EquidistantBetBall blueBallGrid;
	private LinearLayout peroidContainer;

	RelativeLayout animationContainer;
	private DigitalRandom randomAnimator;
	/**
	 * Random numbers drawn in selectOneLotty and kept until handleRandomAnimationCallback writes
	 * them into the grids after the animation.
	 */
	private String redRandomResult;
	private String blueRandomResult;
	
	/**
	 * Screen y of the animation container, measured once in selectOneLotty while it is still 0,
	 * then passed to resetAnimationBallLocation.
	 */
	private int randomAreaTop = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflateViewFromRes(R.layout.ssq_choose);
		that.setContentView(view);

		initView();

		// The response is delivered to missValueHandler.
		LotyMissValueAccessor.getLotteryMissValue(context, missValueHandler,"ssq");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The right title button appears only when at least one bet is already stored.
		if (AppData.SSQ_SHAMES.size() > 0) {
			topTitleLotteryView.setLotteryRightVisibility(View.VISIBLE);
		} else {
			topTitleLotteryView.setLotteryRightVisibility(View.GONE);
		}
		// Play code is reset on every resume, the same default that updateCommonUiAfterGetData
		// uses for an empty play id.
		playName = "17_2";
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initView() {
		super.initView();
		topTitleLotteryView.setLotteryTitleBg(null);
		topTitleLotteryView.setTitle(getStringFromRes(R.string.ssq_title));
		topTitleLotteryView.hideReward(View.INVISIBLE);
		topTitleLotteryView.setConfigeOfMore(imgOfTv, textOfTv,
				childItemMoreListener);
		
		topTitleLotteryView.setLotteryRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops the current unsaved pick and opens the buy list with only the bets already
				// stored.
				clearChooseNum();
				forwartToBuyListPageNew(pagePrefix5 + "SsqBuy",
						DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES), "ssq");
			}
		});
		
		peroidContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view, R.id.issueNumberInfo);
		peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view, R.id.issueNumberView);
		ivFreshPeroidInfo = peroidView.imgFresh;
		bindListener(peroidContainer);
		peroidView.bindLinearLayout("ssq", 600000, PeroidHandler, 101, peroidContainer, mSetKJHMListener);
		
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view, R.id.chooseBottomView);
		chooseBottomView.bindLinearLayout();
		chooseBottomView.btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StatService.trackCustomEvent(context, "choose_add", new String[] { lotteryCode });
				// Both totals are parsed from the bottom bar text, so every writer of those
				// TextViews must put plain integers there, or Long.parseLong throws.
				totalNum = Long.parseLong(chooseBottomView.tvLotySum.getText().toString());
				totalMoney = Long.parseLong(chooseBottomView.tvMoneySum.getText().toString());
				
				// If no "ssq" calculator is registered, the click only tracks the event and parses
				// the totals.
				if (SscCalUtil.getSscCal("ssq") != null) {
					if (SscCalUtil.getSscCal("ssq").getRedBall() > 0
							|| SscCalUtil.getSscCal("ssq").getBlueBall() > 0) {
						// Once anything is picked, falling short in either colour shows an error.
						// For example, 6 red and 0 blue fails here, and displayCheckErrorInfo then
						// shows the blue message.
						if (SscCalUtil.getSscCal("ssq").getRedBall() < SzcConstants.SSQ_LEAST_RED
								|| SscCalUtil.getSscCal("ssq").getBlueBall() < SzcConstants.SSQ_LEAST_BLUE) {
							displayCheckErrorInfo();
						} else {
							CheckAndGotoBuyListPage(AppData.SSQ_SHAMES);
						}
					} else {
						// nothing chosen yet: pick one random bet instead
						isFromShake = false;
						selectOneLotty();
					}
				}
			}
		});
		chooseBottomView.tvClearChooseNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearChooseNum();
			}
		});

		tvRand = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view,
				R.id.choose_machine_choose);
		tvRand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing isFromShake is needed because selectOneLotty sets it back to true after
				// each call.
				isFromShake = false;
				selectOneLotty();
			}
		});
		
		TextView whiteBallTextView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view,
				R.id.whiteBallText);
		whiteBallTextView.setText(Html.fromHtml(getStringFromRes(R.string.ssq_ball_desc)));

		initBallLayout();

		animationContainer = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup)view,
				R.id.digitalRandomAnimationLayout);
		// The six red and one blue numbers are placeholders; selectOneLotty replaces them through
		// refreshRedBallContent and refreshBlueBallContent before each run.
		randomAnimator = new DigitalRandom(context,
				"01,02,03,04,05,06", R.layout.random_number_item,
				"07", R.layout.random_blue_item, animationContainer,
				PeroidHandler, "ssq");
	}

	public void initBallLayout() {
		// Runs before the listeners are built so that they update fresh calculator counts. Both
		// touch listeners write the same two bottom TextViews, with type 1 for red and 2 for blue.
		SscCalUtil.init();
		
		redBallGrid = (EquidistantBetBall) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup)view, R.id.ssq_red_ball_container);
		BetBallAdapter redBallGridAdapter = new BetBallAdapter(
				context,
				"01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33",
				"", 1, R.layout.betball_item, false);
		BetBallOnTouchListener redTouchListener = new BetBallOnTouchListener(
				context, "ssq", "", 1, chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);

		redBallGrid.setAdapter(redBallGridAdapter);
		redBallGrid.setOnTouchListener(redTouchListener);
		HashMap<String, String> initRedMap = new HashMap<String, String>();
		// An empty map leaves no ball preselected.
		redBallGrid.init(initRedMap);
		
		blueBallGrid = (EquidistantBetBall) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup)view, R.id.ssq_blue_ball_container);
		BetBallAdapter blueBallGridAdapter = new BetBallAdapter(
				context,
				"01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16", "", 2,
				R.layout.betball_item, false);
		BetBallOnTouchListener blueTouchListener = new BetBallOnTouchListener(
				context, "ssq", "", 2, chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);

		blueBallGrid.setAdapter(blueBallGridAdapter);
		blueBallGrid.setOnTouchListener(blueTouchListener);
		HashMap<String, String> initBlueMap = new HashMap<String, String>();
		blueBallGrid.init(initBlueMap);
	}
	
	@Override
	protected View getTouchBall(View animationView, MotionEvent event) {
		return null;
	}
	
	protected void clearChooseNum() {
		// Grids are cleared only when both exist, while the counts are reset only when the
		// calculator is registered.
		if (redBallGrid != null && blueBallGrid != null) {
			redBallGrid.refresh("");
			blueBallGrid.refresh("");
		}
		
		if (SscCalUtil.getSscCal("ssq") == null) {
			L.e("ssqchoose", "双色球没有设置相关的计算方法");
		} else {
			SscCalUtil.getSscCal("ssq").setRedBall(0);
			SscCalUtil.getSscCal("ssq").setBlueBall(0);
			chooseBottomView.tvLotySum.setText("0");
			chooseBottomView.tvMoneySum.setText("0");
		}
	}
	
	@Override
	protected int getPopWindowBkgResId(View view) {
		return -1;
	}

	@Override
	protected void selectOneLotty() {
		// Ball geometry is cached in the "sp_left_space" preferences and measured only while
		// left_space_onscreen is not positive. It reads red children 0, 1, 6 and 7.
		SharedPreferences sp = getSharedPreferences("sp_left_space", Context.MODE_PRIVATE);
		// measure the ball grid once and cache its on-screen layout
		if (sp.getInt("left_space_onscreen", 0) <= 0) {
			if (redBallGrid != null && redBallGrid.getChildCount() > 0) {
				View firstBall = redBallGrid.getChildAt(0).findViewById(R.id.tv_ball);
				int[] firstBallLocation = new int[2]; 
				firstBall.getLocationOnScreen(firstBallLocation);
				
				View firstBallFirstLineLast = redBallGrid.getChildAt(6).findViewById(R.id.tv_ball);
				int[] firstBallFirstLineLastLocation = new int[2];
				firstBallFirstLineLast.getLocationOnScreen(firstBallFirstLineLastLocation);
				
				View firstBallSecondLineFirst = redBallGrid.getChildAt(7).findViewById(R.id.tv_ball);
				int[] firstBallSecondLineFirstLocation = new int[2];
				firstBallSecondLineFirst.getLocationOnScreen(firstBallSecondLineFirstLocation);
				
				View secondBall = redBallGrid.getChildAt(1).findViewById(R.id.tv_ball);
				int[] secondBallLocation = new int[2];
				secondBall.getLocationOnScreen(secondBallLocation);
				
				// Horizontal gap between the first two balls, for example 180 − 120 = 60 px.
				sp.edit().putInt("ball_space", secondBallLocation[0] - firstBallLocation[0]).commit();
				
				// True when ball 7 (index 6) shares a row with ball 1 and ball 8 does not. For
				// example, y values of 400, 400 and 480 give true.
				if (firstBallLocation[1] == firstBallFirstLineLastLocation[1]
						&& firstBallLocation[1] != firstBallSecondLineFirstLocation[1]) {
					sp.edit().putBoolean("seven_ball_one_line", true).commit();
				} else {
					sp.edit().putBoolean("seven_ball_one_line", false).commit();
				}

				sp.edit().putInt("left_space_onscreen", firstBallLocation[0]).commit();
			}
		}
		
		if (isFromShake) {

			// Up to 5 reads are tried to get a nonzero top. The message with what 1203 is sent
			// once the loop ends, whether or not a value was found.
			if (randomAreaTop == 0) {
				Message msg = missValueHandler.obtainMessage();
				msg.what = 1203;
				int count = 5;
				while(randomAreaTop == 0 && count > 0) {
					count--;
					int[] location = new int[2];
					animationContainer.getLocationOnScreen(location);
					randomAreaTop = location[1];
				};
				missValueHandler.sendMessage(msg);
			}
			
			setAllViewclickedUnable();
			
			// runBallIsRunning blocks a second animation. It becomes false again only in the
			// delayed runnable of handleRandomAnimationCallback.
			if (!runBallIsRunning) {
				
				StatService.trackCustomEvent(context, "shake_cool", new String[] { lotteryCode });
				runBallIsRunning = true;
				
				kjtbHeightListener.scrollTop();
				svChoose.fullScroll(ScrollView.FOCUS_UP);
				
				setHasGestrue(false);
				svChoose.setTouchAble(false);
				
				clearChooseNum();
	
				// The results are comma-separated numbers used below as 1-based grid positions.
				redRandomResult = RandomUtil.randomBall(33, 6, true);
				blueRandomResult = RandomUtil.randomBall(16, 1, true);
				randomAnimator.refreshRedBallContent(redRandomResult);
				randomAnimator.refreshBlueBallContent(blueRandomResult);
	
				// Joining red and blue gives 7 entries, matching ballLocations: indexes 0–5 are
				// red and 6 is blue.
				String[] lastLocation = (redRandomResult + "," + blueRandomResult).split(",");
				String[] ballLocations = new String[7];
				TextView ballTextView;
				// target positions of the animated balls inside the animation layout
				for (int i = 0; i < lastLocation.length; i++) {
					// For example, "03" gives grid child 2.
					int location = Integer.parseInt(lastLocation[i]);
					if (i < 6) {
						ballTextView = ((TextView) redBallGrid.getChildAt(
								location - 1).findViewById(R.id.tv_ball));
					} else {
						ballTextView = ((TextView) blueBallGrid.getChildAt(
								location - 1).findViewById(R.id.tv_ball));
					}
					
					// Positions are relative to the animation layout, so each animated ball ends
					// over the matching grid ball.
					int[] loctionOnScreen = Tools.getViewLocationOfParent(animationContainer, ballTextView);
					ballLocations[i] = loctionOnScreen[0] + "," + loctionOnScreen[1];
				}
				randomAnimator.setLastLocation(ballLocations);
				randomAnimator.runAnimation();
			}
		} else {
			
			if (redBallGrid != null && blueBallGrid != null) {
				// A direct pick is always 6 red and 1 blue, which is one bet costing 2, so the
				// totals below are fixed.
				redBallGrid.refresh(RandomUtil.randomBall(33, 6, true));
				blueBallGrid.refresh(RandomUtil.randomBall(16, 1, true));
			}
	
			if (SscCalUtil.getSscCal("ssq") == null) {
				L.e("ssqchoose", "双色球没有设置相关的计算方法");
				return;
			} else {
				SscCalUtil.getSscCal("ssq").setRedBall(6);
				SscCalUtil.getSscCal("ssq").setBlueBall(1);
				chooseBottomView.tvLotySum.setText("1");
				chooseBottomView.tvMoneySum.setText("2");
			}
		}
		// Every call that does not return early leaves isFromShake true, so callers that want a
		// direct fill must clear it each time.
		isFromShake = true;
	}

	@Override
	protected void gotoBuyListPage() {
		// The chosen keys go into TreeSets, which sort them as strings. The zero padding of "01"
		// to "33" keeps that order numeric.
		DataSchema inputSchema = new DataSchema();
		inputSchema.redballs = new TreeSet<String>();
		inputSchema.blueballs = new TreeSet<String>();
		for (Map.Entry<String, String> entry : redBallGrid.chooseBall.entrySet()) {
			inputSchema.redballs.add(entry.getKey());
		}
		for (Map.Entry<String, String> entry : blueBallGrid.chooseBall.entrySet()) {
			inputSchema.blueballs.add(entry.getKey());
		}
		// modifyLine, set by updateCommonUiAfterGetData, replaces that stored bet; -1 appends a
		// new one.
		if (modifyLine != -1) {
			AppData.SSQ_SHAMES.set(modifyLine, inputSchema);
		} else {
			AppData.SSQ_SHAMES.add(inputSchema);
		}
		
		clearChooseNum();
		forwartToBuyListPageNew(pagePrefix5 + "SsqBuy",
				DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES), "ssq");
	}

	protected void displayCheckErrorInfo() {
		// Only called from the submit handler after the calculator was found non-null. It prefers
		// the red message whenever red is short.
		if (SscCalUtil.getSscCal("ssq").getRedBall() < 6) {
			Tools.showToast(context, "请至少选择6个红球");
		} else {
			Tools.showToast(context, "请至少选择1个蓝球");
		}
	}
	

	@Override
	protected void setLotteryCode() {
		lotteryCode = "ssq";
	}
	
	/**
	 * Joins in set order with commas; an empty set gives "".
	 */
	public String getStringFromTreeSet(TreeSet<String> treeSet) {
		StringBuilder recMessageBuilder = new StringBuilder();
		Iterator<String> sItor = treeSet.iterator();
		while (sItor.hasNext()) {
			if (recMessageBuilder.length() > 0) {
				recMessageBuilder.append(",").append(sItor.next());
			} else {
				recMessageBuilder.append(sItor.next());
			}
		}
		return recMessageBuilder.toString();
	}
	
	@Override
	protected void setMissValue() {
		// Toggles the miss-count display on both grids together and then scrolls back to the top.
		if (missValueSwitch) {
			missValueSwitch = false;
			redBallGrid.closeMissTimes();
			blueBallGrid.closeMissTimes();
		} else {
			missValueSwitch = true;
			redBallGrid.openMissTimes();
			blueBallGrid.openMissTimes();
		}
		svChoose.smoothScrollTo(0, 0);
	}

	@Override
	protected void initMissValue(Object object) {
		DigitalLotyMissValueData missValueData = (DigitalLotyMissValueData) object;
		HashMap<String, DigitalLotyMissValue> missValueMap = missValueData.missValueMap;
		if (missValueMap != null) {
			try {
				// The count passed on is the max index + 1, so "4" gives 5. A missing key or an
				// unparsable number is swallowed, and the grids keep their old miss values.
				int missViewRedCount = Integer.parseInt(missValueMap.get("red_ball").maxIndexInMissValue) + 1;
				int missViewBlueCount = Integer.parseInt(missValueMap.get("blue_ball").maxIndexInMissValue) + 1;
				redBallGrid.refreshMissTimes(missValueMap.get("red_ball").missValue, missViewRedCount, missValueSwitch);
				blueBallGrid.refreshMissTimes(missValueMap.get("blue_ball").missValue, missViewBlueCount, missValueSwitch);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void initPlayBtnBg() {
	}

	@Override
	protected void handleRandomAnimationCallback() {
		// Undoes the input lock set by selectOneLotty and applies the stored random result with
		// the fixed 1-bet, 2-money totals.
		setAllViewclickedable();
		setHasGestrue(true);
		svChoose.setTouchAble(true);
		redBallGrid.refresh(redRandomResult);
		blueBallGrid.refresh(blueRandomResult);
		if (SscCalUtil.getSscCal("ssq") == null) {
			L.e("ssqchoose", "双色球没有设置相关的计算方法");
		} else {
			SscCalUtil.getSscCal("ssq").setRedBall(6);
			SscCalUtil.getSscCal("ssq").setBlueBall(1);
			chooseBottomView.tvLotySum.setText("1");
			chooseBottomView.tvMoneySum.setText("2");
			
			// The running flag is cleared and the last child of the animation layout is hidden
			// after 50 ms. This is posted only when the calculator exists.
			PeroidHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					runBallIsRunning = false;
					animationContainer.getChildAt(animationContainer.getChildCount() - 1).setVisibility(View.INVISIBLE);
				}
			}, 50);
		}
	}

	@Override
	protected void resetAnimationBallLocation() {
		// Uses the top measured in selectOneLotty, which stays 0 if no shake pick has run yet.
		randomAnimator.resetAnimationBallLocation(randomAreaTop);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 100100 with data is handled. Bets split on "$" go into
		// AppData.SSQ_SHAMES, using the same 6/1 and 33/16 figures as the grids, and lotteryCode
		// is taken from the page.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100100:
				if (data != null) {
					String pageContent = data.getStringExtra("param_page_info");
					DigitChoosePageBean digitChoosePage = DigitChoosePageBean.toObject(pageContent);
					String betList = digitChoosePage.getCodes();
					lotteryCode = digitChoosePage.getLotteryId();
					DigitalCommonUtil.getSsqOrDltListFromStr(betList, "\\$", 6, 1, 33, 16, AppData.SSQ_SHAMES);
				}
				break;
			}
			break;
		}
	}
	
	@Override
	protected void updateCommonUiAfterGetData(DigitChoosePageBean digitChoosePage) {
		String lotteryCode = digitChoosePage.getLotteryId();
		String playCode = digitChoosePage.getPlayId();
		// A missing play id counts as "17_2", so only ssq pages of that play are applied.
		playCode = TextUtils.isEmpty(playCode) ? "17_2" : playCode;
		if (!TextUtils.isEmpty(lotteryCode) && lotteryCode.equalsIgnoreCase("ssq") && playCode.equalsIgnoreCase("17_2")) {
			DataSchema ds;
			
			DigitalCommonUtil.getSsqOrDltListFromStr(digitChoosePage.getCodes(), "\\$", 6, 1, 33, 16, AppData.SSQ_SHAMES);
			
			int index = digitChoosePage.getBetIndex();
			int totalLines = AppData.SSQ_SHAMES.size();
			// An index of -1 means there is no stored line to edit.
			if (totalLines > 0 && index != -1) {
				ds = new DataSchema();
				// bet index counts from the end of the list
				modifyLine = totalLines - index - 1;
				ds = AppData.SSQ_SHAMES.get(modifyLine);
				
				if (ds != null) {
					if (redBallGrid != null && blueBallGrid != null) {
						redBallGrid.refresh(getStringFromTreeSet(ds.redballs));
						blueBallGrid.refresh(getStringFromTreeSet(ds.blueballs));
					}
					
					if (SscCalUtil.getSscCal("ssq") == null) {
						L.e("ssqchoose", "双色球没有设置相关的计算方法");
					} else {
						SscCalUtil.getSscCal("ssq").setRedBall(ds.redballs.size());
						SscCalUtil.getSscCal("ssq").setBlueBall(ds.blueballs.size());
						// Money is twice the bet count the calculator derives from the restored
						// ball counts, so 7 bets shows 14.
						Long lotyCount = SscCalUtil.getSscCal("ssq").getBetCount("ssq");
						chooseBottomView.tvLotySum.setText(lotyCount + "");
						chooseBottomView.tvMoneySum.setText(lotyCount * 2 + "");
					}
				}
			}
		}
	}

}
