/*
 * Fills one team's standings table. bindLayout inflates a table with a total row, a guest row and
 * a host row; setData writes the same nine statistics into each row and sets the team-name label.
 * JczqAnalysisInfo creates one instance per team, calls bindLayout, then setData, and adds the
 * view to its standings section.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.other.common.model.JczqPointsData;

/**
 * Keeps no Context field; getContext supplies the inflater.
 */
public class JczqPointsInfo extends LinearLayout {

	public JczqPointsInfo(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public JczqPointsInfo(Context context) {
		super(context);
	}

	/**
	 * Height is WRAP_CONTENT, so the table takes only the space its rows need inside the parent's
	 * column. Returns the inflated view after attaching it.
	 */
	public View bindLayout() {

		View layout = LayoutInflater.from(getContext()).inflate(R.layout.jczq_analysis_bd, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.addView(layout, params);
		return layout;
	}

	/**
	 * bindLayout must run first. jczqPointsData and its totalPointsData, guestPointsData and
	 * hostPointsData must be non-null, which JczqAnalysisInfo checks before calling. The rows are
	 * filled in this order: the total row from totalPointsData, the guest row from
	 * guestPointsData, and the host row from hostPointsData. Each row gets match count, wins,
	 * losses, draws, goals, fumbleCount, jingCount, points and rank. Every value becomes text
	 * through concatenation with an empty string, so a 7 shows as "7". Within a row, only the view
	 * ID prefix (total_, guest_, host_) decides where a value is written.
	 */
	public void setData(JczqPointsData jczqPointsData, String teamName) {

		((TextView) findViewById(R.id.total_matchTotalCount_ann_txt))
				.setText(jczqPointsData.totalPointsData.matchCount + "");
		((TextView) findViewById(R.id.total_matchTotalWinning_ann_txt))
				.setText(jczqPointsData.totalPointsData.winCount + "");
		((TextView) findViewById(R.id.total_matchTotalFailure_ann_txt))
				.setText(jczqPointsData.totalPointsData.loseCount + "");
		((TextView) findViewById(R.id.total_matchTotalLevel_ann_txt))
				.setText(jczqPointsData.totalPointsData.drawCount + "");
		((TextView) findViewById(R.id.total_matchContrastCount_ann_txt))
				.setText(jczqPointsData.totalPointsData.goalCount + "");
		((TextView) findViewById(R.id.total_matchContrastLose_ann_txt))
				.setText(jczqPointsData.totalPointsData.fumbleCount + "");
		((TextView) findViewById(R.id.total_matchContrastCheat_ann_txt))
				.setText(jczqPointsData.totalPointsData.jingCount + "");
		((TextView) findViewById(R.id.total_matchTotalPoint_ann_txt))
				.setText(jczqPointsData.totalPointsData.points + "");
		((TextView) findViewById(R.id.total_matchRanking_ann_txt))
				.setText(jczqPointsData.totalPointsData.rank + "");

		// 客队
		((TextView) findViewById(R.id.guest_matchTotalCount_ann_txt))
				.setText(jczqPointsData.guestPointsData.matchCount + "");
		((TextView) findViewById(R.id.guest_matchHostWinning_ann_txt))
				.setText(jczqPointsData.guestPointsData.winCount + "");
		((TextView) findViewById(R.id.guest_matchHostFailure_ann_txt))
				.setText(jczqPointsData.guestPointsData.loseCount + "");
		((TextView) findViewById(R.id.guest_matchHostLevel_ann_txt))
				.setText(jczqPointsData.guestPointsData.drawCount + "");
		((TextView) findViewById(R.id.guest_matchHostCount_ann_txt))
				.setText(jczqPointsData.guestPointsData.goalCount + "");
		((TextView) findViewById(R.id.guest_matchTotalLose_ann_txt))
				.setText(jczqPointsData.guestPointsData.fumbleCount + "");
		((TextView) findViewById(R.id.guest_matchHostCheat_ann_txt))
				.setText(jczqPointsData.guestPointsData.jingCount + "");
		((TextView) findViewById(R.id.guest_matchTotalPoint_ann_txt))
				.setText(jczqPointsData.guestPointsData.points + "");
		((TextView) findViewById(R.id.guest_matchRanking_ann_txt))
				.setText(jczqPointsData.guestPointsData.rank + "");

		// 主队
		((TextView) findViewById(R.id.host_matchTotalCount_ann_txt))
				.setText(jczqPointsData.hostPointsData.matchCount + "");
		((TextView) findViewById(R.id.host_matchHostWinning_ann_txt))
				.setText(jczqPointsData.hostPointsData.winCount + "");
		((TextView) findViewById(R.id.host_matchHostFailure_ann_txt))
				.setText(jczqPointsData.hostPointsData.loseCount + "");
		((TextView) findViewById(R.id.host_matchHostLevel_ann_txt))
				.setText(jczqPointsData.hostPointsData.drawCount + "");
		((TextView) findViewById(R.id.host_matchHostCount_ann_txt))
				.setText(jczqPointsData.hostPointsData.goalCount + "");
		((TextView) findViewById(R.id.host_matchTotalLose_ann_txt))
				.setText(jczqPointsData.hostPointsData.fumbleCount + "");
		((TextView) findViewById(R.id.host_matchHostCheat_ann_txt))
				.setText(jczqPointsData.hostPointsData.jingCount + "");
		((TextView) findViewById(R.id.host_matchTotalPoint_ann_txt))
				.setText(jczqPointsData.hostPointsData.points + "");
		((TextView) findViewById(R.id.host_matchRanking_ann_txt))
				.setText(jczqPointsData.hostPointsData.rank + "");

		((TextView) findViewById(R.id.jczq_bs_host_name_txt)).setText(teamName);
	}
}
