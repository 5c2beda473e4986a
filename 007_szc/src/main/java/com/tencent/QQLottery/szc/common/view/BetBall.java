/*
 * Lays out one group of balls from a BetBallAdapter and keeps the chosen ball numbers as the keys
 * of chooseBall. setAdapter has to come before init or any refresh, because every method uses the
 * adapter without a check. Most updates push the selection and miss-count data into the adapter,
 * remove all children and re-add the adapter's views through bindLayout. refresh and the
 * three-argument refreshMissTimes instead restyle the existing children in place. Choosing or
 * unchoosing a ball also moves the red-ball counter that SscCalUtil keeps per game type.
 */
package com.tencent.QQLottery.szc.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Map;

public class BetBall extends LineBreakLayout {
	private BetBallAdapter adapter;
	private Resources r;
	public Map<String,String> chooseBall = new HashMap<String, String>();

	public BetBall(Context context, AttributeSet attrs) {
		super(context, attrs);
		r = context.getResources();
	}

	public BetBall(Context context) {
		super(context);
		r = context.getResources();
	}


	/**
	 * Keeps the caller's map object itself, so later changes are shared with the caller, and adds
	 * views without clearing existing children.
	 */
	public void init(Map<String,String> chooseBall){
		this.chooseBall = chooseBall;

		bindLayout();
	}

	/**
	 * Empty pieces from the split, e.g. the middle one in "1,,2", are left out of the map but
	 * still passed to the adapter in the raw array.
	 */
	public synchronized void refresh(String number) {
		String[] num = number.split(",");
		chooseBall.clear();
		for (String num1 : num) {
			if(!"".equalsIgnoreCase(num1)) chooseBall.put(num1, "1");
		}
		adapter.setChooseBall(num);

		refreshBallColors();
	}
	public synchronized void refresh() {

		String[] num = new String[chooseBall.size()];
		int i = 0;
		for (Map.Entry<String,String> e : chooseBall.entrySet()) {
			num[i++] = e.getKey();
		}
		adapter.setChooseBall(num);
		refreshBallColors();
	}

	/**
	 * Prefixes a zero when the value is below 10 or the string has one character, e.g. "7" ->
	 * "07", while "12" is kept. A non-numeric string that passes the validity check makes
	 * Integer.valueOf throw.
	 */
	public static String numReturn(String ball) {

		if(Tools.checkStringValid(ball)&&(Integer.valueOf(ball) < 10||ball.length()<=1)){
			ball = "0" + ball;
		}

		return ball;
	}

	/**
	 * Marks the adapter's view for index as a chosen red ball (type 1), records its number and
	 * increments the game's red counter.
	 */
	public void chooseOneBall(int index,String gameType) {
		View view = adapter.getView(index, null, this);
		View ballRound = view.findViewById(R.id.tv_ball);
		ballRound.setBackgroundResource(R.drawable.red_ball_btn);
		((TextView) ballRound).setTextColor(r
				.getColor(R.color.ssq_btn_pressed_text_txt_color));
		((Ball) view.getTag()).setType(1);
		String num = ((Ball) view.getTag()).getNum();
		chooseBall.put(num, "1");
		SscCalUtil.getSscCal(gameType).incrementRedBall();
	}

	public void unChooseOneBall(String BetType, int index,String gameType) {
		View view = adapter.getView(index, null, this);
		View ballRound = view.findViewById(R.id.tv_ball);
		ballRound.setBackgroundResource(R.drawable.white_ball_btn);
		((TextView) ballRound).setTextColor(r
				.getColor(R.color.ssq_normal_text_txt_color));
		((Ball) view.getTag()).setType(0);
		// The entry removed is the one keyed by BetType, not the number held in the view's Ball.
		chooseBall.remove(BetType);
		SscCalUtil.getSscCal(gameType).decrementRedBall();
	}

	public void refreshMissTimes(String missTimes, boolean isOpen) {// 刷新遗漏值
		removeAllViews();
		// Hands the current selection to the adapter before the rebuild, so the new views are made
		// with it.
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}

		String[] missTime = missTimes.split(",");

		int maxMissTimes = 0;
		// Every entry must parse as an int, or parseInt throws before the adapter is updated.
		for (int i = 0; i < missTime.length; i++) {
			if (Integer.parseInt(missTime[i]) > maxMissTimes) {
				maxMissTimes =Integer.parseInt(missTime[i]);
			}
		}

		adapter.setMissTimes(missTime);
		adapter.setMissTimesOpen(isOpen);
		adapter.refresh();
		bindLayout();
	}

	/**
	 * Updates the miss labels on the existing children. maxMissIndex is 1-based: 3 turns child 2's
	 * label red and gives the others the normal miss colour. missTimes needs an entry for each
	 * child, or missTime[i] throws.
	 */
	public void refreshMissTimes(String missTimes, int maxMissIndex, boolean isOpen) {

		String[] missTime = missTimes.split(",");

		adapter.setMaxMissValueIndex(maxMissIndex - 1);
		adapter.setMissTimes(missTime);
		adapter.setMissTimesOpen(isOpen);
		adapter.refresh();
		int max = maxMissIndex - 1;
		for (int i = 0; i < getChildCount(); i++) {
			View ballLayout = getChildAt(i);
			TextView missTxt = (TextView) ballLayout
					.findViewById(R.id.tv_missTimes);
			if (i == max) {// 如果是最大值
				missTxt.setTextColor(android.graphics.Color.RED);
			} else {
				missTxt
						.setTextColor(getResources().getColor(
								R.color.ssq_miss_times));
			}
			missTxt.setText(missTime[i]);
			if (!isOpen) {
				missTxt.setVisibility(View.GONE);
			} else {
				missTxt.setVisibility(View.VISIBLE);
			}
		}
	}

	public void refreshHisMaxMissTimes(String hisMaxMissTimes, boolean isOpen) {// 刷新历史最大值
		removeAllViews();
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}

		// Writes the adapter's own miss values and visibility back, so only the historical-maximum
		// data changes in this rebuild.
		String[] missTime = adapter.getMissTimes();
		boolean missOpen = adapter.isMissTimesOpen();
		adapter.setMissTimes(missTime);
		adapter.setMissTimesOpen(missOpen);

		adapter.setHistoryMissTimes(hisMaxMissTimes.split(","));
		adapter.setHisMissTimesOpen(isOpen);
		adapter.refresh();
		bindLayout();
	}

	/**
	 * This method and the three below it keep the selection, set one visibility flag on the
	 * adapter and rebuild all children.
	 */
	public void openMissTimes() {
		removeAllViews();
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}
		adapter.setMissTimesOpen(true);
		adapter.refresh();
		bindLayout();
	}

	public void closeMissTimes() {
		removeAllViews();
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}
		adapter.setMissTimesOpen(false);
		adapter.refresh();
		bindLayout();
	}

	public void openHistoryMissTimes() {
		removeAllViews();
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}
		adapter.setHisMissTimesOpen(true);
		adapter.refresh();
		bindLayout();
	}

	public void closeHisMissTimes() {
		removeAllViews();
		if (chooseBall.size() > 0) {
			String[] chosens = new String[chooseBall.size()];
			int i = 0;
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				chosens[i++] = e.getKey();
			}
			adapter.setChooseBall(chosens);
		}
		adapter.setHisMissTimesOpen(false);
		adapter.refresh();
		bindLayout();
	}

	public void bindLayout() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Appends at index i without removing old views, so callers that rebuild clear the
			// children first.
			addView(adapter.getView(i, null, null), i);
		}
		L.v("countTAG", count+"");
	}

	public BetBallAdapter getAdpater() {
		return adapter;
	}

	public void setAdapter(BetBallAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Compares numbers as ints, so key "07" matches ball "7". In colour mode 1 a chosen ball turns
	 * red with type 1; in mode 2 it turns blue with type 2. Unchosen balls turn white with type 3,
	 * with blue text in mode 2. Any other colour mode leaves the children unchanged.
	 */
	private void refreshBallColors() {
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			View ballView = view.findViewById(R.id.tv_ball);
			boolean chooseFlag = false;
			int num = Integer.valueOf((((Ball) view.getTag()).getNum()));
			for (Map.Entry<String,String> e : chooseBall.entrySet()) {
				if (num == Integer.parseInt(e.getKey())) {
					chooseFlag = true;
					if (adapter.getBallColor() == 1) {
						((Ball) view.getTag()).setType(1);
						ballView
								.setBackgroundResource(R.drawable.red_ball_btn);
						((TextView) ballView).setTextColor(r
								.getColor(R.color.ssq_btn_pressed_text_txt_color));
					} else if (adapter.getBallColor() == 2) {
						((Ball) view.getTag()).setType(2);
						ballView
								.setBackgroundResource(R.drawable.blue_ball_btn);
						((TextView) ballView).setTextColor(r
								.getColor(R.color.ssq_btn_pressed_text_txt_color));
					}
					break;
				}

			}
			if (!chooseFlag) {
				if (adapter.getBallColor() == 1) {
					((Ball) view.getTag()).setType(3);
					ballView
							.setBackgroundResource(R.drawable.white_ball_btn);
					((TextView) ballView).setTextColor(r
							.getColor(R.color.ssq_normal_text_txt_color));
				} else if (adapter.getBallColor() == 2) {
					((Ball) view.getTag()).setType(3);
					ballView
							.setBackgroundResource(R.drawable.white_ball_btn);
					((TextView) ballView).setTextColor(r
							.getColor(R.color.blue_ball_text));
				}
			}

		}
	}

}
