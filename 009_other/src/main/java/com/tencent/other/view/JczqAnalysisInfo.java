/*
 * Assembles the football analysis page for one match from a JczqAnalysisData. bindLayout inflates
 * jczq_analysis and attaches five click toggles, each showing or hiding one section. setData fills
 * each team's recent points through JczqPointsInfo. It fills the half-time head-to-head and each
 * team's recent results through JczqCombatInfo. A 暂无数据 placeholder goes wherever that data is
 * null. Both methods find views by id in the inflated layout, so bindLayout must run before
 * setData.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.util.DensityUtil;
import com.tencent.other.common.model.JczqAnalysisData;

public class JczqAnalysisInfo extends LinearLayout {
    Context context;
    /**
     * These two flags are set in setData when a team's points data is incomplete, and they are
     * never reset. A later call with full data still counts that team as missing.
     */
    private boolean hostDataMissing = false;
    private boolean guestDataMissing = false;

    public JczqAnalysisInfo(Context context) {
        super(context);
        this.context = context;
    }

    public JczqAnalysisInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public View bindLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.jczq_analysis, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        View ll_panjia = findViewById(R.id.ll_panjia);
        // Each toggle keeps its state in the clicked view's tag. With no tag, or any tag other
        // than "pressed" (case ignored), a click hides the target and stores "pressed". With
        // "pressed", a click shows the target and stores "normal". So, unless the layout sets a
        // tag, the first click hides a section that starts visible. Here ll_panjia toggles
        // ll_visiting_last_data.
        ll_panjia.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View ll_visiting_last_data = findViewById(R.id.ll_visiting_last_data);
                String state = (String) v.getTag();
                if (null != state && "pressed".equalsIgnoreCase(state)) {
                    ll_visiting_last_data.setVisibility(View.VISIBLE);
                    v.setTag("normal");
                } else {
                    ll_visiting_last_data.setVisibility(View.GONE);
                    v.setTag("pressed");
                }
            }
        });

        View ll_host_last_team = findViewById(R.id.ll_host_last_team);
        // ll_host_last_team toggles ll_host_last_data by the same tag rule, without an icon.
        ll_host_last_team.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View ll_host_last_data = findViewById(R.id.ll_host_last_data);
                String state = (String) v.getTag();
                if (null != state && "pressed".equalsIgnoreCase(state)) {
                    ll_host_last_data.setVisibility(View.VISIBLE);

                    v.setTag("normal");
                } else {
                    ll_host_last_data.setVisibility(View.GONE);

                    v.setTag("pressed");
                }
            }
        });


        View ll_host_near_data = findViewById(R.id.ll_host_near_data);
        // The same rule applies to ll_near_data, and the icon also swaps: icon_file_open while
        // hidden, icon_file_close while shown.
        ll_host_near_data.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View ll_near_data = findViewById(R.id.ll_near_data);
                ImageView iv_host_near_icon = (ImageView) findViewById(R.id.iv_host_near_icon);
                String state = (String) v.getTag();
                if (null != state && "pressed".equalsIgnoreCase(state)) {
                    ll_near_data.setVisibility(View.VISIBLE);
                    v.setTag("normal");
                    iv_host_near_icon.setImageResource(R.drawable.icon_file_close);
                } else {
                    ll_near_data.setVisibility(View.GONE);
                    v.setTag("pressed");
                    iv_host_near_icon.setImageResource(R.drawable.icon_file_open);
                }
            }
        });


        View ll_visiting_near_data = findViewById(R.id.ll_visiting_near_data);
        // This header toggles ll_half_view, where setData puts the half-time head-to-head, and its
        // icon changes as above.
        ll_visiting_near_data.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View ll_half_view = findViewById(R.id.ll_half_view);
                ImageView iv_visiting_near_icon = (ImageView) findViewById(R.id.iv_visiting_near_icon);
                String state = (String) v.getTag();
                if (null != state && "pressed".equalsIgnoreCase(state)) {
                    ll_half_view.setVisibility(View.VISIBLE);
                    v.setTag("normal");
                    iv_visiting_near_icon.setImageResource(R.drawable.icon_file_close);
                } else {
                    ll_half_view.setVisibility(View.GONE);
                    v.setTag("pressed");
                    iv_visiting_near_icon.setImageResource(R.drawable.icon_file_open);
                }
            }
        });

        View ll_send_send = findViewById(R.id.ll_send_send);
        // ll_send_send toggles ll_visiting_last, and iv_visiting_last_icon follows the same
        // open/close rule.
        ll_send_send.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View ll_visiting_last = findViewById(R.id.ll_visiting_last);
                ImageView iv_visiting_last_icon = (ImageView) findViewById(R.id.iv_visiting_last_icon);
                String state = (String) v.getTag();
                if (null != state && "pressed".equalsIgnoreCase(state)) {
                    ll_visiting_last.setVisibility(View.VISIBLE);
                    v.setTag("normal");
                    iv_visiting_last_icon.setImageResource(R.drawable.icon_file_close);
                } else {
                    ll_visiting_last.setVisibility(View.GONE);
                    v.setTag("pressed");
                    iv_visiting_last_icon.setImageResource(R.drawable.icon_file_open);
                }
            }
        });

        return view;
    }

    /**
     * Appends a centred grey 14 sp 暂无数据 line with 30 px vertical padding on a white_bg background.
     * A line_gray divider follows, 1 dp tall, converted to pixels by DensityUtil. LayoutParams
     * here resolves to LinearLayout.LayoutParams because this class extends LinearLayout.
     */
    private void addEmptyPlaceholder(LinearLayout ll_non_end) {
        TextView tv = new TextView(context);

        tv.setText("暂无数据");
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 30);
        tv.setBackgroundColor(context.getResources().getColor(R.color.white_bg));
        tv.setTextColor(context.getResources().getColor(R.color.gray));
        ll_non_end.addView(tv);

        View view = new View(context);
        view.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 1)));
        view.setBackgroundColor(context.getResources().getColor(
                R.color.line_gray));
        ll_non_end.addView(view);
    }


    public void setData(JczqAnalysisData analysisData,
                        String hostTeamName,
                        String guestTeamName) {
        // This instance is created before the null checks, so it exists even when the host branch
        // below does not use it.
        JczqPointsInfo pointsInfo = new JczqPointsInfo(context);

        LinearLayout ll_host_near=(LinearLayout) findViewById(R.id.ll_host_near);
		View divider_host_near=findViewById(R.id.divider_host_near);
		LinearLayout ll_visiting_near=(LinearLayout) findViewById(R.id.ll_visiting_near);
		View divider_visiting_near = findViewById(R.id.divider_visiting_near);
		// All four near-record sections are hidden on every call, whatever data arrives, before
		// the result areas below are filled.
		ll_host_near.setVisibility(View.GONE);
		divider_host_near.setVisibility(View.GONE);
		ll_visiting_near.setVisibility(View.GONE);
		divider_visiting_near.setVisibility(View.GONE);
        // 主队近期战绩（判断后加载）
        LinearLayout ll_host_near_result = (LinearLayout) findViewById(R.id.ll_host_near_result);

        // The host block needs all four parts to be non-null. If any one is missing, the host area
        // gets a placeholder instead of a partly filled table.
        if (analysisData.hostPointsData != null
                && analysisData.hostPointsData.totalPointsData != null
                && analysisData.hostPointsData.hostPointsData != null
                && analysisData.hostPointsData.guestPointsData != null) {
            pointsInfo.bindLayout();
            pointsInfo.setData(analysisData.hostPointsData, hostTeamName);
            ll_host_near_result.addView(pointsInfo);
        } else {
            hostDataMissing = true;
            addEmptyPlaceholder(ll_host_near_result);
        }

        // 客队近期战绩（判断后加载）
        LinearLayout ll_visiting_near_result = (LinearLayout) findViewById(R.id.ll_visiting_near_result);

        if (analysisData.guestPointsData != null
                && analysisData.guestPointsData.totalPointsData != null
                && analysisData.guestPointsData.hostPointsData != null
                && analysisData.guestPointsData.guestPointsData != null) {
            // A second instance is needed because an Android view can have only one parent, and
            // pointsInfo may already sit in the host area.
            JczqPointsInfo pointsInfo2 = new JczqPointsInfo(context);
            pointsInfo2.bindLayout();
            pointsInfo2.setData(analysisData.guestPointsData, guestTeamName);
            ll_visiting_near_result.addView(pointsInfo2);
        } else {
            guestDataMissing = true;
            addEmptyPlaceholder(ll_visiting_near_result);
        }

        // Only when both teams lack data is ll_near_data emptied and given a single placeholder,
        // replacing everything it held.
        if (hostDataMissing && guestDataMissing) {
            LinearLayout ll_near_data = (LinearLayout) findViewById(R.id.ll_near_data);
            ll_near_data.removeAllViews();
            addEmptyPlaceholder(ll_near_data);
        }

        JczqCombatInfo halfCombatInfo = new JczqCombatInfo(context);
        LinearLayout ll_half_view = (LinearLayout) findViewById(R.id.ll_half_view);
        // A non-null but empty list still builds the card. It has no rows, and its divider stays
        // as the layout sets it.
        if (analysisData.historyCombatDatas != null) {

            halfCombatInfo.bindLayout("半场");
            // Passing null as the team makes JczqCombatInfo show halfScore in its last column and
            // bold no team.
            halfCombatInfo.setData(analysisData.historyCombatDatas, null);
            ll_half_view.addView(halfCombatInfo);
        } else {
            addEmptyPlaceholder(ll_half_view);
        }


        // 主队近期战平负
        TextView tv_host_last_team = (TextView) findViewById(R.id.tv_host_last_team);
        // The team name is written whether or not result data exists.
        tv_host_last_team.setText(hostTeamName);
        LinearLayout ll_host_last_data = (LinearLayout) findViewById(R.id.ll_host_last_data);
        if (analysisData.hostLastCombatDatas != null) {

            JczqCombatInfo halfCombatInfo2 = new JczqCombatInfo(context);
            halfCombatInfo2.bindLayout("胜负");
            // With a team name, JczqCombatInfo shows each match's result instead of the half-time
            // score, and bolds the cell holding this team.
            halfCombatInfo2.setData(analysisData.hostLastCombatDatas, hostTeamName);
            ll_host_last_data.addView(halfCombatInfo2);
        } else {
            addEmptyPlaceholder(ll_host_last_data);
        }


        // 客队近期战平负
        TextView tv_visiting_last_team = (TextView) findViewById(R.id.tv_visiting_last_team);
        tv_visiting_last_team.setText(guestTeamName);
        LinearLayout ll_visiting_last_data = (LinearLayout) findViewById(R.id.ll_visiting_last_data);
        if (analysisData.guestLastCombatDatas != null) {
            JczqCombatInfo halfCombatInfo3 = new JczqCombatInfo(context);
            halfCombatInfo3.bindLayout("胜负");
            halfCombatInfo3.setData(analysisData.guestLastCombatDatas, guestTeamName);
            // This works like the host block, using guestLastCombatDatas and guestTeamName.
            ll_visiting_last_data.addView(halfCombatInfo3);
        } else {
            addEmptyPlaceholder(ll_visiting_last_data);
        }
    }
}
