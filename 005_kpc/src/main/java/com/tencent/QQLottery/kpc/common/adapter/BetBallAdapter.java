/*
 * Turns a comma-separated list of lottery numbers into Ball items and draws each as a list or grid
 * cell. The constructors split the number, chosen-number and miss-count strings into arrays read
 * by the same position, then build the ball list. refresh rebuilds that list from the current
 * arrays, so the setters for chosen balls and miss counts only show up after it runs. getView
 * styles each cell by the ball's type and the adapter-wide color code, and shows or hides the miss
 * texts by the two open flags.
 */
package com.tencent.QQLottery.kpc.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.szc.common.model.Ball;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class BetBallAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int layoutId;
	private List<Ball> balls = new ArrayList<Ball>();
	/**
	 * Kept whole so refresh can split it again.
	 */
	private String ballNums;
	private String[] chooseBall;
	private String[] missTimes;
	/**
	 * The ball whose index equals this gets a red miss text; -1 matches none of the indexes
	 * refresh assigns.
	 */
	private int maxMissValueIndex = -1;
	/**
	 * Chosen balls are built with this code, and in getView 1 or 2 picks the text color for
	 * unselected balls.
	 */
	private int ballColor = 0;
	private boolean missTimesOpen = false;
	private String[] historyMissTimes;
	private boolean hisMissTimesOpen = false;

	public BetBallAdapter(Context c, String allNum, String chooseNum, int color, int layout, Boolean isOpen) {
		this.inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layout;
		this.ballNums = allNum;
		this.ballColor = color;
		this.missTimesOpen = isOpen;
		// With an empty number string nothing is built, the list stays empty and the three arrays
		// stay null.
		if (ballNums.length() > 0) {
			String[] ballNum = ballNums.split(",");
			// Must be split before the loop because isChosenBall reads it.
			chooseBall = chooseNum.split(",");
			missTimes = new String[ballNum.length];
			historyMissTimes = new String[ballNum.length];
			for (int i = 0; i < ballNum.length; i++) {
				// Example: allNum "01,02,03" with chooseNum "02" builds 02 with the color code and
				// 01 and 03 with 3.
				if (isChosenBall(ballNum[i])) {
					balls.add(new Ball(ballNum[i], color, "-"));
				} else {
					balls.add(new Ball(ballNum[i], 3, "-"));
				}
				missTimes[i] = "-";
			}
		}
	}

	public BetBallAdapter(Context c, String allNum, String missTime,
			String histMissTime, boolean nums, String chooseNum, int color,
			int layout) {
		this.inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layout;
		this.ballNums = allNum;
		this.ballColor = color;
		this.missTimesOpen = nums;
		if (ballNums.length() > 0) {
			String[] ballNum = ballNums.split(",");
			chooseBall = chooseNum.split(",");
			// Both miss strings need at least as many comma-separated entries as allNum, since
			// they are read by the same index i.
			missTimes = missTime.split(",");
			historyMissTimes = histMissTime.split(",");
			for (int i = 0; i < ballNum.length; i++) {
				if (isChosenBall(ballNum[i])) {
					balls.add(new Ball(ballNum[i], color, missTimes[i], historyMissTimes[i]));
				} else {
					balls.add(new Ball(ballNum[i], 3, missTimes[i], historyMissTimes[i]));
				}
			}
		}
	}

	public void refresh() {
		balls.clear();
		String[] ballNum = ballNums.split(",");
		for (int i = 0; i < ballNum.length; i++) {
			// The lengths don't change inside the loop, so a mismatch stops it on the first pass
			// and leaves the list empty.
			if(ballNum.length != missTimes.length || ballNum.length != historyMissTimes.length) {
				break;
			}
			if (isChosenBall(ballNum[i])) {
				// Only this path passes the position i, which getView compares with
				// maxMissValueIndex.
				balls.add(new Ball(ballNum[i], ballColor, i, missTimes[i],historyMissTimes[i]));
			} else {
				balls.add(new Ball(ballNum[i], 3, i, missTimes[i], historyMissTimes[i]));
			}
		}
	}

	private boolean isChosenBall(String ballNum) {
		for (String cBall : chooseBall) {
			// The match is exact text ignoring case, so "1" does not match "01".
			if (cBall.equalsIgnoreCase(ballNum)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return balls.size();
	}

	@Override
	public Object getItem(int position) {
		return balls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BallHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new BallHolder();
			holder.numText = (TextView) convertView
					.findViewById(R.id.bet_ball_num_text);
			holder.missText = (TextView) convertView
					.findViewById(R.id.bet_ball_miss_text);
			holder.hisMaxMissText = (TextView) convertView
					.findViewById(R.id.bet_ball_history_max_miss_text);
			// The holder goes under a keyed tag because the plain tag is later overwritten with
			// the Ball.
			convertView.setTag(R.id.holder_tag, holder);
		} else {
			holder = (BallHolder) convertView.getTag(R.id.holder_tag);
		}

		Ball b = (Ball) getItem(position);
		if (b != null) {
			holder.numText.setText(b.getNum());
			// Types 1 and 2 draw a filled red or blue ball with white text; any other type, such
			// as 3, uses the unselected background with a text color picked by ballColor.
			switch (b.getType()) {
			case 1:
				holder.numText.setBackgroundResource(R.drawable.red_ball);
				holder.numText.setTextColor(Color.WHITE);
				break;
			case 2:
				holder.numText.setBackgroundResource(R.drawable.blue_ball);
				holder.numText.setTextColor(Color.WHITE);
				break;
			default:
				if (ballColor == 1) {
					holder.numText.setBackgroundResource(R.drawable.red_ball_unselect);
					holder.numText.setTextColor(0xffd80204);
				} else if (ballColor == 2) {
					holder.numText.setBackgroundResource(R.drawable.red_ball_unselect);
					holder.numText.setTextColor(0xff127fd3);
				} else {
					holder.numText.setBackgroundResource(R.drawable.red_ball_unselect);
					holder.numText.setTextColor(0xffc36359);
				}
				break;
			}
			if (missTimesOpen) {
				holder.missText.setText(b.getMissTimes());
				if(maxMissValueIndex == b.getMissIndex()) {
					holder.missText.setTextColor(Color.RED);
				}
			} else {
				holder.missText.setVisibility(View.GONE);
			}
			if (hisMissTimesOpen) {
				holder.hisMaxMissText.setText(b.getHisMaxMissTimes());
			} else {
				holder.hisMaxMissText.setVisibility(View.GONE);
			}
			convertView.setTag(b);
		}
		return convertView;
	}

	class BallHolder {
		TextView numText;
		TextView missText;
		TextView hisMaxMissText;
	}

	public String[] getChooseBall() {
		return chooseBall;
	}

	public void setChooseBall(String[] chooseBall) {
		this.chooseBall = chooseBall;
	}

	public String[] getMissTimes() {
		return missTimes;
	}

	public void setMissTimes(String[] missTimes) {
		this.missTimes = missTimes;
	}

	public boolean isMissTimesOpen() {
		return missTimesOpen;
	}

	public void setMissTimesOpen(boolean missTimesOpen) {
		this.missTimesOpen = missTimesOpen;
	}

	public String[] getHistoryMissTimes() {
		return historyMissTimes;
	}

	public void setHistoryMissTimes(String[] historyMissTimes) {
		this.historyMissTimes = historyMissTimes;
	}

	public boolean isHisMissTimesOpen() {
		return hisMissTimesOpen;
	}

	public void setHisMissTimesOpen(boolean hisMissTimesOpen) {
		this.hisMissTimesOpen = hisMissTimesOpen;
	}

	public int getBallColor() {
		return ballColor;
	}

	public void setBallColor(int ballColor) {
		this.ballColor = ballColor;
	}

	/**
	 * Takes effect when cells are next drawn.
	 */
	public void setMaxMissValueIndex(int maxMissValueIndex) {
		this.maxMissValueIndex = maxMissValueIndex;
	}

}
