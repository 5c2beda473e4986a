/*
 * Renders a titled list of past matches. bindLayout(name) inflates jczq_combat and sets its title.
 * setData appends one jczq_combat_item row per JczqCombatData into ll_title_combat_area. The
 * orientTeam argument picks the mode: empty or null shows each match's half-time score, otherwise
 * the match result, with the team cell equal to that name in bold. bindLayout must run first,
 * since the title and the row container are both found inside the inflated layout.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JczqCombatData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JczqCombatInfo extends LinearLayout {
    Context context;

    public JczqCombatInfo(Context context) {
        super(context);
        this.context = context;
    }

    public JczqCombatInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call inflates and appends another copy of the layout, and the title lookup then finds
     * the first copy's view.
     */
    public View bindLayout(String name) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.jczq_combat, null);
        addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv_combat_name = (TextView) findViewById(R.id.tv_combat_name);
        tv_combat_name.setText(name);
        return view;
    }

    /**
     * A null list throws at the loop. An empty list adds no rows and leaves the divider as the
     * layout sets it.
     */
    public void setData(List<JczqCombatData> combatDatas, String orientTeam) {
        LinearLayout ll_title_combat_area = (LinearLayout) findViewById(R.id.ll_title_combat_area);
        for (JczqCombatData combatData : combatDatas) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.jczq_combat_item, null);
            TextView tv_match_name = (TextView) view
                    .findViewById(R.id.tv_match_name);
            tv_match_name.setText(combatData.leagueType);

            TextView tv_query_time = (TextView) view
                    .findViewById(R.id.tv_query_time);
            // time is given in seconds
            Date date = new Date(Long.valueOf(combatData.time).longValue() * 1000L);
            // Multiplying by 1000 gives the milliseconds Date expects, so "60" becomes 60000. The
            // day is formatted in the device's default time zone. A time that is null or not a
            // whole number makes Long.valueOf throw a NumberFormatException.
            tv_query_time.setText(new SimpleDateFormat("yy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(date));

            TextView tv_host_team = (TextView) view
                    .findViewById(R.id.tv_host_team);
            // The cell with id tv_host_team receives guestTeam. Its bold check below compares
            // against that same field, so the text and the emphasis stay matched.
            tv_host_team.setText(combatData.guestTeam);
            // The comparison is exact and case-sensitive, so a name that differs only in spacing
            // or case is not bolded.
            if (Tools.checkStringValid(orientTeam)) {
                if (orientTeam.equals(combatData.guestTeam)) {
                    setBoldText(tv_host_team);
                }
            }

            TextView tv_visiting_team = (TextView) view
                    .findViewById(R.id.tv_visiting_team);
            tv_visiting_team.setText(combatData.hostTeam);
            if (Tools.checkStringValid(orientTeam)) {
                if (orientTeam.equals(combatData.hostTeam)) {
                    setBoldText(tv_visiting_team);
                }
            }

            TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_score.setText(combatData.score);

            TextView tv_half_score = (TextView) view.findViewById(R.id.tv_half_score);

            // TextUtils.isEmpty treats null and "" alike, so the null that JczqAnalysisInfo passes
            // for the half-time card lands in the first branch.
            if (TextUtils.isEmpty(orientTeam)) {
                // 半场对阵
                tv_half_score.setText(combatData.halfScore);
            } else {
                // 近期战绩
                tv_half_score.setText(combatData.result);
            }

            // The colour depends only on the shown text, matched against three fixed values; any
            // other value keeps the layout colour.
            if ("胜".contentEquals(tv_half_score.getText())) {
                tv_half_score.setTextColor(context.getResources().getColor(
                        R.color.red));
            } else if ("平".contentEquals(tv_half_score.getText())) {
                tv_half_score.setTextColor(context.getResources().getColor(
                        R.color.yellow));
            } else if ("负".contentEquals(tv_half_score.getText())) {
                tv_half_score.setTextColor(context.getResources().getColor(
                        R.color.green));
            }

            ll_title_combat_area.addView(view);
        }

        View v_title_combat_divider = findViewById(R.id.v_title_combat_divider);
        // The divider is only ever made visible here, never hidden, so an empty list leaves it as
        // the layout sets it.
        if (combatDatas.size() > 0) {
            v_title_combat_divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fake bold draws a heavier stroke through the paint without swapping the typeface.
     */
    private static void setBoldText(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
    }
}
