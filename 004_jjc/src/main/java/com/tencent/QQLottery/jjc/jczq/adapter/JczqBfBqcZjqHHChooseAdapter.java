/*
 * Base expandable-list adapter shared by the score, half/full-time, total-goals and mixed lists.
 * Groups are the JczqMatch entries in playMatchList, and children are the JczqSchema entries in
 * each match's play_list. Subclasses call getCommonChildView once when they inflate a row, then
 * bindDataCommonChildView and setClickListenerCommonChildView on each bind. Those two fill the
 * shared texts, restore the history panel from selectedPlayIds, and wire the league tap toggle.
 * showHistory is the single expand path both of them use. Group views record their measured size
 * for getGroupViewHight and getGroupViewWidth, and subclasses supply onChooseResult and may
 * override onDisplaySelect.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 竞彩足球 比分/半全场/总进球/混合 选择列表的公共adapter
 */
public abstract class JczqBfBqcZjqHHChooseAdapter extends
        BaseFloatExpandableListAdapter {
	
	/**
	 * Used for layout inflation, string lookups and colour resources.
	 */
	protected Context context;

	/**
	 * Queried for group expansion state when a group arrow is drawn.
	 */
	protected FloatExpandableListView mExpandableListView;

    /**
     * Each match is expected to have a non-null play_list, because getChildrenCount and
     * getGroupView read its size without a check.
     */
    protected ArrayList<JczqMatch> playMatchList;

    /**
     * groupHeight and groupWidth are taken from the measured size of a recycled group view, so
     * they stay 0 until at least one group view has been reused.
     */
    private int groupHeight;
    private int groupWidth;
    /**
     * Passed to setDataByPlay and compared, ignoring case, with "bf", "bqspf" and "zjq" to decide
     * whether the odds block is shown.
     */
    private String playType;

    /**
     * Meant for a freshly inflated row: it finds every shared subview, hides the bet-ratio block,
     * and stores the holder as the view tag for later binds.
     */
    protected void getCommonChildView(View convertView, JczqBfBqcZjqHHChildHolder holder) {
        holder.competition = (TextView) convertView
                .findViewById(R.id.tv_competition);
        holder.gameNo = (TextView) convertView
                .findViewById(R.id.tv_game_no);
        holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
        holder.host = (TextView) convertView
                .findViewById(R.id.tv_hh_host);
        holder.guest = (TextView) convertView.findViewById(R.id.tv_hh_guest);

        holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.ll_jc_bf_bqc_zjq_extra);
        
        // The competition label's parent layout is the tap target for the history toggle.
        holder.leagueParent = (LinearLayout) holder.competition.getParent();

        holder.historyLL = (LinearLayout) convertView.findViewById(R.id.ll_play_match_expand_history_layout);
        holder.historyInfoTV = (TextView) convertView.findViewById(R.id.tv_hh_history_info);
        holder.pm_hostTV = (TextView) convertView.findViewById(R.id.tv_pm_host);
        holder.pm_guestTV = (TextView) convertView.findViewById(R.id.tv_pm_guest);
        holder.moreHistoryLL = (LinearLayout) convertView.findViewById(R.id.layout_more_history);
        holder.sortLL = (LinearLayout) convertView.findViewById(R.id.layout_sort);
        holder.jiaofengLL = (LinearLayout) convertView.findViewById(R.id.jczq_jiaofeng);
        holder.ouZhiLL = (LinearLayout) convertView.findViewById(R.id.layout_ouzhi);
        holder.winOuZhiTV = (TextView) convertView.findViewById(R.id.tv_win_ouzhi);
        holder.pingOuZhiTV = (TextView) convertView.findViewById(R.id.tv_ping_ouzhi);
        holder.fuOuZhiTV = (TextView) convertView.findViewById(R.id.tv_fu_ouzhi);
        holder.winBiLiTV = (TextView) convertView.findViewById(R.id.tv_win_bet_bl);
        holder.pingBiLiTV = (TextView) convertView.findViewById(R.id.tv_ping_bet_bl);
        holder.fuBiLiTV = (TextView) convertView.findViewById(R.id.tv_fu_bet_bl);

        holder.dropIV = (ImageView) convertView.findViewById(R.id.iv_game_drop);
        holder.dgIV = (ImageView) convertView.findViewById(R.id.iv_dg);
        holder.betBiLiLL = (LinearLayout) convertView.findViewById(R.id.layout_bet_percent);
        // Hidden once at row creation; none of the bind code in this class makes it visible again.
        holder.betBiLiLL.setVisibility(View.GONE);
        holder.record_hostTV = (TextView) convertView.findViewById(R.id.tv_history_host_record);
        holder.record_guestTV = (TextView) convertView.findViewById(R.id.tv_history_guest_record);
        holder.tvHHRq = (TextView) convertView
                .findViewById(R.id.tv_hh_rq);

        convertView.setTag(holder);
    }

    /**
     * The list reference is stored as given, so changes the caller makes to it are seen on the
     * next list refresh.
     */
    public JczqBfBqcZjqHHChooseAdapter(Context context,
                                       ArrayList<JczqMatch> playMatchList,
                                       FloatExpandableListView expandableListView,
                                       String playType) {
        this.context = context;
        this.mExpandableListView = expandableListView;
        this.playMatchList = playMatchList;
        this.playType = playType;
    }
    
    /**
     * Returns the last recorded measurement, or 0 before any group view has been recycled.
     */
    @Override
    public int getGroupViewHight(int groupPosition, boolean isExpanded) {
        return groupHeight;
    }

    @Override
    public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
        return groupWidth;
    }

	@Override
	public Object getChild(int groupPosition, int childPosition) {
        // Returns null when either index is past the end; for example, group 2 of a two-match list
        // gives null rather than throwing.
        if(playMatchList.size() > groupPosition && playMatchList.get(groupPosition).play_list.size() > childPosition)
		    return playMatchList.get(groupPosition).play_list.get(childPosition);
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Unlike getChild, there is no bounds check here, so an out-of-range group throws.
		return playMatchList.get(groupPosition).play_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
	    // Returns null past the end, and getGroupView skips binding in that case.
	    return playMatchList.size()<=groupPosition?null:playMatchList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return playMatchList.size();
	}
	
	/**
	 * Caches the arrow, date and count views of a group row.
	 */
	class GroupHolder {
		ImageView arrowIV;
		TextView matchTimeTV;
		TextView countTV;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		// A freshly inflated view has not been laid out yet, so the size is read only from
		// recycled views, which have been measured.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.game_play_match_expand_group_layout, null);
            holder = new GroupHolder();
            holder.arrowIV = (ImageView) convertView.findViewById(R.id.game_iv_arrow);
            holder.matchTimeTV = (TextView) convertView.findViewById(R.id.tv_match_time);
            holder.countTV = (TextView) convertView.findViewById(R.id.tv_match_count);

            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
            groupHeight = convertView.getMeasuredHeight();
            groupWidth = convertView.getMeasuredWidth();
        }

        // The arrow follows the list's own expansion state rather than the isExpanded argument.
        if(mExpandableListView.isGroupExpanded(groupPosition)) {
            holder.arrowIV.setImageResource(R.drawable.game_btn_up);
        } else {
            holder.arrowIV.setImageResource(R.drawable.game_btn_down);
        }

        JczqMatch group = (JczqMatch) getGroup(groupPosition);

        if(group != null) {
        	holder.matchTimeTV.setText(group.match_time);
        	// Shows the number of schemas under this match; for example, a play_list of 5 gives
        	// "有5场比赛".
        	holder.countTV.setText("有" + group.play_list.size() + "场比赛");
        }

        return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable as a whole; taps are handled by the listeners set on inner
		// views.
		return false;
	}

    /**
     * Shows the chosen result text on the selected background in white.
     */
    protected void setSelectedResultBg(String text, TextView tv) {
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.tenpay_btn_transbar_selected);
        tv.setTextColor(Color.WHITE);
    }

    /**
     * Resets the cell to the placeholder string with the normal background and black text.
     */
    protected void setNonSelectResultBg(TextView tv) {
        tv.setText(context.getString(R.string.game_simple_none));
        tv.setBackgroundResource(R.drawable.game_data_normal_bg);
        tv.setTextColor(context.getResources().getColor(R.color.color_black));
    }

    /**
     * 选择器UI更新事件处理，默认不做处理，由子类实现
     *
     * @param schema
     * @param vSelectedResults
     */
    protected void onDisplaySelect(JczqSchema schema,View... vSelectedResults ) {}

    /**
     * Returns early if either argument is null, which leaves a recycled row showing its previous
     * data.
     */
    protected void bindDataCommonChildView(final JczqChooseBaseChildHolder holder, final JczqSchema child) {

        if (child==null||holder==null){
            return;
        }

        holder.competition.setText(child.match_name);
        holder.gameNo.setText(child.game_no);
        holder.deadline.setText(Utils.getDeadline(child.compound_time) + "截止");
        holder.host.setText(child.h_team);

        holder.guest.setText(child.v_team);
        // Called before the history check, and showHistory calls it again when the panel is open.
        child.setDataByPlay(playType);
        // Rows whose play_id was expanded earlier are reopened; all others are collapsed with the
        // plus icon.
        if (selectedPlayIds.contains(child.play_id)) {
            showHistory(holder, child);
        } else {
            holder.historyLL.setVisibility(View.GONE);
            holder.dropIV.setImageResource(R.drawable.appc_btn_plus);
            holder.dropIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs a new listener on every call, capturing this holder and child; the group is used
     * without a null check.
     */
    protected void setClickListenerCommonChildView(final JczqChooseBaseChildHolder holder, final JczqSchema child, final int groupPosition) {
        holder.leagueParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开或收起历史数据
                if (holder.historyLL.getVisibility() == View.VISIBLE) {
                    selectedPlayIds.remove(child.play_id);
                    holder.historyLL.setVisibility(View.GONE);
                    holder.dropIV.setImageResource(R.drawable.appc_btn_plus);
                    holder.dropIV.setVisibility(View.VISIBLE);
                } else {
                    selectedPlayIds.add(child.play_id);
                    showHistory(holder, child);
                }
            }
        });

        JczqMatch group = (JczqMatch) getGroup(groupPosition);
        JcTools.setJcMoreLayout(holder.moreHistoryLL, context, child.betmid, group.match_time, child.chang_ci);
    }

    /**
     * Final so every subclass shares one expand layout. It fills the head-to-head block, rankings,
     * odds, bet ratios and records.
     */
    final void showHistory(JczqChooseBaseChildHolder holder, JczqSchema child) {
        holder.historyLL.setVisibility(View.VISIBLE);
        holder.dropIV.setImageResource(R.drawable.appc_btn_minus);
        holder.sortLL.setVisibility(View.VISIBLE);
        if (Tools.checkStringValid(child.history_info)) {
            holder.jiaofengLL.setVisibility(View.VISIBLE);
            JcTools.setHistoryInfo(context, holder.jiaofengLL, holder.historyInfoTV, child.history_info, child.h_team);
        } else {
            holder.historyInfoTV.setText("");
            holder.jiaofengLL.setVisibility(View.GONE);
        }
        holder.pm_hostTV.setText(child.host_sort);
        holder.pm_guestTV.setText(child.guest_sort);
        holder.winOuZhiTV.setText(child.host_win_ouzhi);
        holder.pingOuZhiTV.setText(child.host_ping_ouzhi);
        holder.fuOuZhiTV.setText(child.host_fu_ouzhi);
        if (Tools.checkStringValid(child.betmid)) {
            holder.moreHistoryLL.setVisibility(View.VISIBLE);
        } else {
            holder.moreHistoryLL.setVisibility(View.GONE);
        }

        // Runs again here before the spf_bet_* ratio fields are read.
        child.setDataByPlay(playType);
        holder.winBiLiTV.setText(child.spf_bet_win_bl);
        holder.pingBiLiTV.setText(child.spf_bet_ping_bl);
        holder.fuBiLiTV.setText(child.spf_bet_fu_bl);

        holder.record_hostTV.setText(child.history_host_record);
        holder.record_guestTV.setText(child.history_guest_record);
        boolean bf = playType.equalsIgnoreCase("bf");
        boolean bqc = playType.equalsIgnoreCase("bqspf");
        boolean zjq = playType.equalsIgnoreCase("zjq");
        // The odds block is shown only for "bf", "bqspf" or "zjq" in any letter case, for example
        // "BF"; every other play type, such as mixed, hides it.
        if (bf || bqc || zjq) {
            holder.ouZhiLL.setVisibility(View.VISIBLE);
        } else {
            holder.ouZhiLL.setVisibility(View.GONE);
        }
    }

    /**
     * The play_ids of rows whose history panel is open, read by bindDataCommonChildView and
     * updated by the league click listener.
     */
    Vector<String> selectedPlayIds = new Vector<String>();
    /**
     * Hook each subclass implements to handle a schema whose choice has changed.
     */
    protected abstract void onChooseResult(JczqSchema schema);
}
