/*
 * Fills a fixed standings table from a JczqPointsData: a total row, a host-labelled row and a
 * guest-labelled row, each with matches, wins, losses, draws, goals for, goals against, goal
 * difference, points and rank. The views whose ids start with host show guestPointsData, and those
 * starting with guest show hostPointsData. bindLayout must run first, because setData looks up
 * views inside the layout it inflates.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JczqPointsData;

/**
 * 竞彩足球积分界面
 * 
 */
public class JczqPointsInfo extends LinearLayout {
	public JczqPointsInfo(Context context) {
		super(context);
	}

	public JczqPointsInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflated with no parent and added with MATCH_PARENT by WRAP_CONTENT, replacing the layout
	 * root's own size attributes.
	 */
	public View bindLayout() {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_points_info_layout, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return contentView;
	}

	/**
	 * jiShuData and all three of its points objects must be non-null; the "" + concatenation turns
	 * each field into text, so a null field shows as the word null.
	 */
	public void setData(JczqPointsData jiShuData, String caixNum) {
		// Total row, filled from totalPointsData.
		TextView totalXiaoShu = (TextView) findViewById(R.id.totalXiaoShu);
		totalXiaoShu.setText("" + jiShuData.totalPointsData.matchCount);

		TextView totalShengShu = (TextView) findViewById(R.id.totalShengShu);
		totalShengShu.setText("" + jiShuData.totalPointsData.winCount);

		TextView totalFuShu = (TextView) findViewById(R.id.totalFuShu);
		totalFuShu.setText("" + jiShuData.totalPointsData.loseCount);

		TextView totalPingShu = (TextView) findViewById(R.id.totalPingShu);
		totalPingShu.setText("" + jiShuData.totalPointsData.drawCount);

		TextView totalJinQiu = (TextView) findViewById(R.id.totalJinQiu);
		totalJinQiu.setText("" + jiShuData.totalPointsData.goalCount);

		TextView totalShiQiu = (TextView) findViewById(R.id.totalShiQiu);
		totalShiQiu.setText("" + jiShuData.totalPointsData.fumbleCount);

		TextView totalJingShengQiu = (TextView) findViewById(R.id.totalJingShengQiu);
		totalJingShengQiu.setText("" + jiShuData.totalPointsData.jingCount);

		TextView totalJiFen = (TextView) findViewById(R.id.totalJiFen);
		totalJiFen.setText("" + jiShuData.totalPointsData.points);

		TextView totalPaiMing = (TextView) findViewById(R.id.totalPaiMing);
		totalPaiMing.setText("" + jiShuData.totalPointsData.rank);

		// 定位客指数
		TextView hostXiaoShu = (TextView) findViewById(R.id.hostXiaoShu);
		// The host-prefixed views take guestPointsData.
		hostXiaoShu.setText("" + jiShuData.guestPointsData.matchCount);

		TextView hostShengShu = (TextView) findViewById(R.id.hostShengShu);
		hostShengShu.setText("" + jiShuData.guestPointsData.winCount);

		TextView hostFuShu = (TextView) findViewById(R.id.hostFuShu);
		hostFuShu.setText("" + jiShuData.guestPointsData.loseCount);

		TextView hostPingShu = (TextView) findViewById(R.id.hostPingShu);
		hostPingShu.setText("" + jiShuData.guestPointsData.drawCount);

		TextView hostJinQiu = (TextView) findViewById(R.id.hostJinQiu);
		hostJinQiu.setText("" + jiShuData.guestPointsData.goalCount);

		TextView hostShiQiu = (TextView) findViewById(R.id.hostShiQiu);
		hostShiQiu.setText("" + jiShuData.guestPointsData.fumbleCount);

		TextView hostJingShengQiu = (TextView) findViewById(R.id.hostJingShengQiu);
		hostJingShengQiu.setText("" + jiShuData.guestPointsData.jingCount);

		TextView hostJiFen = (TextView) findViewById(R.id.hostJiFen);
		hostJiFen.setText("" + jiShuData.guestPointsData.points);

		TextView hostPaiMing = (TextView) findViewById(R.id.hostPaiMing);
		hostPaiMing.setText("" + jiShuData.guestPointsData.rank);

		// 主队指数
		TextView guestXiaoShu = (TextView) findViewById(R.id.guestXiaoShu);
		// The guest-prefixed views take hostPointsData, the mirror of the block above.
		guestXiaoShu.setText("" + jiShuData.hostPointsData.matchCount);

		TextView guestShengShu = (TextView) findViewById(R.id.guestShengShu);
		guestShengShu.setText("" + jiShuData.hostPointsData.winCount);

		TextView guestFuShu = (TextView) findViewById(R.id.guestFuShu);
		guestFuShu.setText("" + jiShuData.hostPointsData.loseCount);

		TextView guestPingShu = (TextView) findViewById(R.id.guestPingShu);
		guestPingShu.setText("" + jiShuData.hostPointsData.drawCount);

		TextView guestJinQiu = (TextView) findViewById(R.id.guestJinQiu);
		guestJinQiu.setText("" + jiShuData.hostPointsData.goalCount);

		TextView guestShiQiu = (TextView) findViewById(R.id.guestShiQiu);
		guestShiQiu.setText("" + jiShuData.hostPointsData.fumbleCount);

		TextView guestJingShengQiu = (TextView) findViewById(R.id.guestJingShengQiu);
		guestJingShengQiu.setText("" + jiShuData.hostPointsData.jingCount);

		TextView guestJiFen = (TextView) findViewById(R.id.guestJiFen);
		guestJiFen.setText("" + jiShuData.hostPointsData.points);

		TextView guestPaiMing = (TextView) findViewById(R.id.guestPaiMing);
		guestPaiMing.setText("" + jiShuData.hostPointsData.rank);

		TextView titleTextView = (TextView) findViewById(R.id.titileTextView);
		// caixNum is shown unchanged as the table title.
		titleTextView.setText(caixNum);
	}
}
