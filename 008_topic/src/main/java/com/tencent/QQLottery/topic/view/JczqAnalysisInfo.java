/*
 * Builds a match-analysis panel from one inflated layout with three foldable sections: each team's
 * standings, a list of past meetings, and each team's recent results. bindLayout must run before
 * setData, because it inflates the layout, looks up the empty-tip view and wires the fold toggles
 * that setData's lookups depend on. setData builds JczqPointsInfo and JczqCombatInfo children from
 * the matching parts of JczqAnalysisData and adds them into containers of that layout. It also
 * sets three flags for the sections that lack data. Those flags hide the section header, body and
 * divider, and when all three are set the empty tip is shown.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.JczqAnalysisData;

public class JczqAnalysisInfo extends LinearLayout {
	/**
	 * Kept so that setData can construct child views and read string resources.
	 */
	Context context;
	/**
	 * Each flag starts false and is only ever set to true, so a section found missing stays hidden
	 * on any later setData call.
	 */
	private boolean pointsMissing = false, halfCombatMissing = false,
			lastCombatMissing = false;
	/**
	 * Assigned in bindLayout; setData dereferences it only when all three sections are missing.
	 */
	private View emptyTipView;

	public JczqAnalysisInfo(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public JczqAnalysisInfo(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Inflates with a null root and then adds the result with MATCH_PARENT in both directions, so
	 * the layout's own root params are replaced by these; returns the inflated view.
	 */
	public View bindLayout() {

		View layout = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_analysis_info, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(layout, params);
		emptyTipView = findViewById(R.id.empty_analysis_info);
		// Hidden by default; only setData makes it visible, when no section has data.
		emptyTipView.setVisibility(View.GONE);
		// Fold state lives in the clicked view's tag. If the tag is "pressed", ignoring case, the
		// section is shown and the tag becomes "normal"; a null or any other tag hides it and
		// stores "pressed". With no initial tag, the first click hides the section, the second
		// shows it again, and so on.
		findViewById(R.id.jczq_bs_guest_team_name_fold).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String status = (String) v.getTag();
						if (status != null && "pressed".equalsIgnoreCase(status)) {
							findViewById(R.id.jczq_bs_guest_team_name_scroll)
									.setVisibility(View.VISIBLE);
							v.setTag("normal");
						} else {
							findViewById(R.id.jczq_bs_guest_team_name_scroll)
									.setVisibility(View.GONE);
							v.setTag("pressed");
						}

					}

				});
		findViewById(R.id.jczq_bs_host_team_name_fold).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String status = (String) v.getTag();
						if (status != null && "pressed".equalsIgnoreCase(status)) {
							findViewById(R.id.jczq_bs_host_team_name_scroll)
									.setVisibility(View.VISIBLE);
							v.setTag("normal");
						} else {
							findViewById(R.id.jczq_bs_host_team_name_scroll)
									.setVisibility(View.GONE);
							v.setTag("pressed");
						}
					}
				});

		// Same tag toggle as the team folds, but it also swaps the arrow image: bs_fold_up while
		// the section is shown, bs_fold_down while it is hidden.
		findViewById(R.id.jczq_bsTotalPointFimle_area).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String status = (String) v.getTag();
						if (status != null && "pressed".equalsIgnoreCase(status)) {
							findViewById(R.id.jczq_bs_scroll).setVisibility(
									View.VISIBLE);
							v.setTag("normal");
							((ImageView) findViewById(R.id.jczq_bsTotalPointFimle_arrow))
									.setImageResource(R.drawable.bs_fold_up);
						} else {
							findViewById(R.id.jczq_bs_scroll).setVisibility(
									View.GONE);
							v.setTag("pressed");
							((ImageView) findViewById(R.id.jczq_bsTotalPointFimle_arrow))
									.setImageResource(R.drawable.bs_fold_down);
						}

					}

				});

		findViewById(R.id.jczq_bsSingleShoot_area).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String status = (String) v.getTag();
						if (status != null && "pressed".equalsIgnoreCase(status)) {
							findViewById(R.id.jczq_bsSingle_scroll)
									.setVisibility(View.VISIBLE);
							v.setTag("normal");
							((ImageView) findViewById(R.id.jczq_bsSingleFimle_arrow))
									.setImageResource(R.drawable.bs_fold_up);
						} else {
							findViewById(R.id.jczq_bsSingle_scroll)
									.setVisibility(View.GONE);
							v.setTag("pressed");
							((ImageView) findViewById(R.id.jczq_bsSingleFimle_arrow))
									.setImageResource(R.drawable.bs_fold_down);
						}

					}

				});

		findViewById(R.id.jczq_bsVS_area).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String status = (String) v.getTag();
						if (status != null && "pressed".equalsIgnoreCase(status)) {
							findViewById(R.id.jczq_bsVS_scroll).setVisibility(
									View.VISIBLE);
							v.setTag("normal");
							((ImageView) findViewById(R.id.jczq_bsV_arrow))
									.setImageResource(R.drawable.bs_fold_up);
						} else {
							findViewById(R.id.jczq_bsVS_scroll).setVisibility(
									View.GONE);
							v.setTag("pressed");
							((ImageView) findViewById(R.id.jczq_bsV_arrow))
									.setImageResource(R.drawable.bs_fold_down);
						}

					}

				});

		return layout;
	}

	/**
	 * Requires a non-null data and a prior bindLayout. Each call appends new child views to the
	 * containers and never removes earlier ones.
	 */
	public void setData(JczqAnalysisData data, String hostTeamName,
			String guestTeamName) {
		// 积分
		JczqPointsInfo host = new JczqPointsInfo(context);
		LinearLayout jczq_bs_host_name_area = (LinearLayout) findViewById(R.id.jczq_bs_host_name_area);
		// A team's block is added only when all three of its sub-records are present;
		// JczqPointsInfo.setData reads each of them without null checks.
		if (data.hostPointsData != null && data.hostPointsData.hostPointsData != null
				&& data.hostPointsData.guestPointsData != null
				&& data.hostPointsData.totalPointsData != null) {
			host.bindLayout();
			host.setData(data.hostPointsData, hostTeamName);
			jczq_bs_host_name_area.addView(host);
		} else
			pointsMissing = true;

		JczqPointsInfo guset;
		// If either team fails the check, pointsMissing hides the whole standings section,
		// including the other team's block if it was added.
		LinearLayout jczq_bs_guest_name_area = (LinearLayout) findViewById(R.id.jczq_bs_guest_name_area);
		if (data.guestPointsData != null && data.guestPointsData.hostPointsData != null
				&& data.guestPointsData.guestPointsData != null
				&& data.guestPointsData.totalPointsData != null) {
			guset = new JczqPointsInfo(context);
			guset.bindLayout();
			guset.setData(data.guestPointsData, guestTeamName);
			jczq_bs_guest_name_area.addView(guset);
		} else
			pointsMissing = true;

		// 交锋
		JczqCombatInfo combatHalf = new JczqCombatInfo(context);
		LinearLayout jczq_bsSingle_scroll = (LinearLayout) findViewById(R.id.jczq_bsSingle_scroll);
		// The past-meetings list gets a null team name, so JczqCombatInfo bolds no team in it.
		if (data.historyCombatDatas != null) {

			combatHalf.bindLayout("半场");
			combatHalf.setData(data.historyCombatDatas, null);
			jczq_bsSingle_scroll.addView(combatHalf);
		} else {
			halfCombatMissing = true;
		}

		TextView jczq_bs_host_team_name_txt = (TextView) findViewById(R.id.jczq_bs_host_team_name_txt);
		jczq_bs_host_team_name_txt.setText(hostTeamName);

		LinearLayout jczq_bs_host_team_name_scroll = (LinearLayout) findViewById(R.id.jczq_bs_host_team_name_scroll);
		// Recent results get the team's own name, so that team is bolded in every row where it
		// appears.
		if (data.hostLastCombatDatas != null) {
			combatHalf = new JczqCombatInfo(context);
			combatHalf.bindLayout("胜负");
			combatHalf.setData(data.hostLastCombatDatas, hostTeamName);
			jczq_bs_host_team_name_scroll.addView(combatHalf);
		} else {
			lastCombatMissing = true;
		}

		TextView jczq_bs_guest_team_name_txt = (TextView) findViewById(R.id.jczq_bs_guest_team_name_txt);
		jczq_bs_guest_team_name_txt.setText(guestTeamName);

		LinearLayout jczq_bs_guest_team_name_scroll = (LinearLayout) findViewById(R.id.jczq_bs_guest_team_name_scroll);
		// Either team missing its recent results hides the whole results section, both teams
		// included.
		if (data.guestLastCombatDatas != null) {
			combatHalf = new JczqCombatInfo(context);
			combatHalf.bindLayout("胜负");
			combatHalf.setData(data.guestLastCombatDatas, guestTeamName);
			jczq_bs_guest_team_name_scroll.addView(combatHalf);
		} else {
			lastCombatMissing = true;
		}

		// 没有数据的部分不显示
		if (pointsMissing) {
			findViewById(R.id.jczq_bsTotalPointFimle_area).setVisibility(View.GONE);
			findViewById(R.id.jczq_bs_scroll).setVisibility(View.GONE);
			findViewById(R.id.jczq_bsTotalPoint_divider).setVisibility(View.GONE);
		}
		if (halfCombatMissing) {
			// For this section only the header area and the divider are hidden here.
			findViewById(R.id.jczq_bsSingleShoot_area).setVisibility(View.GONE);
			findViewById(R.id.jczq_bsSingle_divider).setVisibility(View.GONE);
		}
		if (lastCombatMissing) {
			findViewById(R.id.jczq_bsVS_area).setVisibility(View.GONE);
			findViewById(R.id.jczq_bsVS_scroll).setVisibility(View.GONE);
			findViewById(R.id.jczq_bsVS_divider).setVisibility(View.GONE);
		}
		// The empty tip appears only when all three flags are true, and it gets both of its
		// resource strings.
		if (pointsMissing && halfCombatMissing && lastCombatMissing) {
			emptyTipView.setVisibility(View.VISIBLE);
			((TextView) emptyTipView.findViewById(R.id.empty_jczq_bs_txt)).setText(context
					.getString(R.string.no_bs_info));
			((TextView) emptyTipView.findViewById(R.id.empty_info)).setText(context
					.getString(R.string.no_info));
		}
	}

}
