/*
 * Offers four quick-pick buttons that set how many periods to chase, then reports the chosen
 * count. bindLinearLayout must run first: it inflates the button layout once, wires each row to
 * one shared click listener, and stores the listener and the period count used by the last button.
 * A click runs setClickState, which clears all four buttons, highlights the clicked one and stores
 * its count in chaseNum; the listener then passes chaseNum to UpdateListener.updateChaseNum.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *         追号界面的快速追期布局，可以重用
 */
public class FastChaseView extends LinearLayout {

	private Context	context;
	private View	contentView;
	public LinearLayout llNew, llHigh, llBig, llMost;
	protected TextView tvNew, tvHigh, tvBig, tvMost, tvNewTips, tvHighTips,
			tvBigTips, tvMostTips;

	public FastChaseView(Context context) {
		super(context);
		this.context = context;
	}

	public FastChaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * @param updateListener
	 * @param periodNum 当前选定的玩法的奖期
	 */
	public void bindLinearLayout(UpdateListener updateListener, int periodNum) {
		this.updateListener = updateListener;
		this.periodNum = periodNum;
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.view_fastchasebtn, null);
			addView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			llNew = (LinearLayout) contentView.findViewById(R.id.llNew);
			llHigh = (LinearLayout) contentView.findViewById(R.id.llHigh);
			llBig = (LinearLayout) contentView.findViewById(R.id.llBig);
			llMost = (LinearLayout) contentView.findViewById(R.id.llMost);

			llNew.setOnClickListener(clickListener);
			llHigh.setOnClickListener(clickListener);
			llBig.setOnClickListener(clickListener);
			llMost.setOnClickListener(clickListener);

			tvNew = (TextView) contentView.findViewById(R.id.tvNew);
			tvNewTips = (TextView) contentView.findViewById(R.id.tvNewTips);

			tvHigh = (TextView) contentView.findViewById(R.id.tvHigh);
			tvHighTips = (TextView) contentView.findViewById(R.id.tvHighTips);

			tvBig = (TextView) contentView.findViewById(R.id.tvBig);
			tvBigTips = (TextView) contentView.findViewById(R.id.tvBigTips);

			tvMost = (TextView) contentView.findViewById(R.id.tvMost);
			tvMostTips = (TextView) contentView.findViewById(R.id.tvMostTips);
		}
		tvMost.setText(String.valueOf(periodNum) + "期");
	}

	/**
	 * Resets all four buttons to their plain look, which leaves at most one highlighted after
	 * setClickState. The fields stay null until bindLinearLayout has run.
	 */
	public void clearBtn() {
		llNew.setBackgroundDrawable(null);
		llHigh.setBackgroundDrawable(null);
		llBig.setBackgroundDrawable(null);
		llMost.setBackgroundDrawable(null);

		tvNew.setTextColor(getResources().getColor(R.color.black));
		tvHigh.setTextColor(getResources().getColor(R.color.black));
		tvBig.setTextColor(getResources().getColor(R.color.black));
		tvMost.setTextColor(getResources().getColor(R.color.black));

		tvNewTips.setTextColor(getResources().getColor(R.color.gray));
		tvHighTips.setTextColor(getResources().getColor(R.color.gray));
		tvBigTips.setTextColor(getResources().getColor(R.color.gray));
		tvMostTips.setTextColor(getResources().getColor(R.color.gray));
	}

	/**
	 * Count from the last button chosen; 0 until the first click.
	 */
	int	chaseNum;
	private int	periodNum; // 当前选定的玩法的奖期

	/**
	 * The counts are fixed at 10, 30 and 60 for llNew, llHigh and llBig, while llMost takes
	 * periodNum as stored at click time. A view with any other id is only cleared and painted
	 * blue, and chaseNum keeps its old value.
	 */
	public void setClickState(View view) {
		clearBtn();
		view.setBackgroundColor(getResources().getColor(R.color.blue));
		if (view.getId() == R.id.llNew) {
			tvNew.setTextColor(getResources().getColor(R.color.white));
			tvNewTips.setTextColor(getResources().getColor(R.color.white));
			chaseNum = 10;
		} else if (view.getId() == R.id.llHigh) {
			tvHigh.setTextColor(getResources().getColor(R.color.white));
			tvHighTips.setTextColor(getResources().getColor(R.color.white));
			chaseNum = 30;
		} else if (view.getId() == R.id.llBig) {
			tvBig.setTextColor(getResources().getColor(R.color.white));
			tvBigTips.setTextColor(getResources().getColor(R.color.white));
			chaseNum = 60;
		} else if (view.getId() == R.id.llMost) {
			tvMost.setTextColor(getResources().getColor(R.color.white));
			tvMostTips.setTextColor(getResources().getColor(R.color.white));
			chaseNum = periodNum;
		}
	}

	/**
	 * The rows get this listener only inside bindLinearLayout, which assigns updateListener first;
	 * a null listener passed there makes a click throw NullPointerException.
	 */
	private OnClickListener	clickListener	= new OnClickListener() {
												@Override
												public void onClick(View view) {
													setClickState(view);
													updateListener
															.updateChaseNum(chaseNum);
												}
											};
	UpdateListener	updateListener;

	public interface UpdateListener {
		/**
		 * 按钮选中，更新追期
		 * 
		 * @param chaseNum
		 *            追期
		 */
		void updateChaseNum(int chaseNum);
	}

}
