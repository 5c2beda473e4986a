/*
 * Binds each match of the 2x1 win/loss play to a child row of an expandable list, and turns taps
 * on that row into selection changes. getChildView reuses a holder kept in the view tag. It fills
 * the team names and the two x21_sp odds, restores the win/loss highlight from the schema's
 * x21_selectedResult flags, and opens or closes the history panel depending on whether the
 * schema's play_id is in historyPlayIds. The host and guest click handlers flip those flags, ask
 * the listener's onCheckMax before adding a pick, and report every tap through onSelectResult, so
 * setSelectResultListener must be called before any row can be tapped. The league area toggles the
 * history panel and records the state in historyPlayIds so that it survives row recycling.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 竞彩足球_选胜负（2x1投注）
 */
public class Jczq2x1ChooseAdapter extends JczqSpf2x1BaseChooseAdapter {

    /**
     * Callback used on every host or guest tap: onCheckMax decides whether another pick is allowed
     * for the given play_id, and onSelectResult receives the schema after its flags have been
     * updated, or left as they were if the pick was refused.
     */
    public interface Select2X1ResultListener {
        public void onSelectResult(JczqSchema schema);
        public boolean onCheckMax(String playId);
    }

    public Jczq2x1ChooseAdapter(Context context, ArrayList<JczqMatch> playMatchList, FloatExpandableListView expandableListView) {
        super(context, playMatchList, expandableListView);
    }

    /**
     * There is no null check before use, so a tap on host or guest before setSelectResultListener
     * has run throws a NullPointerException inside the click handler.
     */
    Select2X1ResultListener resultListener;
    /**
     * Holds the play_ids of rows whose history panel is open, so a recycled view can be drawn in
     * the right state. The league click handler adds an id on expand and removes it on collapse.
     */
    Vector<String> historyPlayIds = new Vector<String>();

    /**
     * Positions in x21_selectedResult and x21_sp: 0 is the host/win side and 1 is the guest/loss
     * side.
     */
    public final int index_win = 0;
    public final int index_loss = 1;

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Declared final so the click listeners created below can capture this holder.
        final ChildHolder holder;
        // The first time a row is built, its layout is inflated and every subview is looked up
        // once; the holder is stored as the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.game_jczq_item_expand_spf2x1, null);
            holder.competition = (TextView) convertView
                    .findViewById(R.id.tv_competition);
            holder.deadline = (TextView) convertView.findViewById(R.id.tv_deadline);
            holder.gameNo = (TextView) convertView
                    .findViewById(R.id.tv_game_no);
            holder.host = (TextView) convertView
                    .findViewById(R.id.tv_host);
            holder.winLable = (TextView) convertView.findViewById(R.id.tv_win_label);
            holder.hostSp = (TextView) convertView
                    .findViewById(R.id.tv_ping_sp);
            holder.guest = (TextView) convertView
                    .findViewById(R.id.tv_guest);
            holder.lossLable = (TextView) convertView.findViewById(R.id.tv_loss_label);
            holder.guestSp = (TextView) convertView.findViewById(R.id.tv_loss_sp);
            holder.hostParent = (LinearLayout) convertView.findViewById(R.id.layout_home);
            holder.guestParent = (LinearLayout) convertView.findViewById(R.id.layout_guest);
            // The competition label's parent layout serves as the tap target for expanding or
            // collapsing history.
            holder.leagueParent = (LinearLayout) holder.competition.getParent();
            holder.historyLL = (LinearLayout) convertView.findViewById(R.id.ll_play_match_expand_history_layout);
            holder.dividerView = convertView.findViewById(R.id.v_line);
            holder.historyInfoTV = (TextView) convertView.findViewById(R.id.tv_jczq_history_info);
            holder.dropIV = (ImageView) convertView.findViewById(R.id.iv_game_drop);
            holder.pm_hostTV = (TextView) convertView.findViewById(R.id.tv_pm_host);
            holder.pm_guestTV = (TextView) convertView.findViewById(R.id.tv_pm_guest);
            holder.moreHistoryLL = (LinearLayout) convertView.findViewById(R.id.layout_more_history);
            holder.sortLL = (LinearLayout) convertView.findViewById(R.id.layout_sort);
            holder.jiaofengLL = (LinearLayout) convertView.findViewById(R.id.jczq_jiaofeng);
            holder.winOuZhiTV = (TextView) convertView.findViewById(R.id.tv_win_ouzhi);
            holder.pingOuZhiTV = (TextView) convertView.findViewById(R.id.tv_ping_ouzhi);
            holder.fuOuZhiTV = (TextView) convertView.findViewById(R.id.tv_fu_ouzhi);

            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // If this yields null, nothing is bound and the view is returned unchanged.
        final JczqSchema child = (JczqSchema) getChild(groupPosition, childPosition);
        if(child != null) {
            holder.jczqSchema = child;
            holder.competition.setText(child.match_name);
            holder.gameNo.setText(child.game_no);
            holder.deadline.setText(Utils.getDeadline(child.compound_time) + "截止");

            holder.host.setText(child.h_team);
            // Expects x21_sp to have at least two entries: index 0 for the host odds and index 1
            // for the guest odds.
            holder.hostSp.setText(child.x21_sp[0]);
            holder.guest.setText(child.v_team);
            holder.guestSp.setText(child.x21_sp[1]);

            // A handicap of "-1" selects one pair of labels and "1" selects the other; any other
            // value leaves whatever labels this recycled view showed for its previous match.
            if(child.x21_rq.equals("-1")) {
                holder.winLable.setText(context.getString(R.string.push_ball));
                holder.lossLable.setText(context.getString(R.string.loss));
            } else if(child.x21_rq.equals("1")) {
                holder.winLable.setText(context.getString(R.string.win));
                holder.lossLable.setText(context.getString(R.string.lose_ball));
            }

            // The highlight is rebuilt from the model on every bind because a recycled view may
            // still show another match's selection.
            if (child.x21_selectedResult[index_win]) {
                hostSelected(holder);
            } else {
                hostUnSelected(holder);
            }
            if (child.x21_selectedResult[index_loss]) {
                guestSelected(holder);
            } else {
                guestUnSelected(holder);
            }

            // Re-applies the expanded history panel for ids the user opened earlier, using the
            // same steps as the league click handler below.
            if(historyPlayIds.contains(child.play_id)) {
                holder.historyLL.setVisibility(View.VISIBLE);
                holder.dropIV.setImageResource(R.drawable.appc_btn_minus);
                holder.sortLL.setVisibility(View.VISIBLE);
                // When history_info is valid text, the head-to-head block is filled and shown;
                // otherwise its text is cleared and the block is hidden.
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
                if(Tools.checkStringValid(child.betmid)) {
                    holder.moreHistoryLL.setVisibility(View.VISIBLE);
                } else {
                    holder.moreHistoryLL.setVisibility(View.GONE);
                }
            } else {
                // In the collapsed state only the panel and the drop icon are reset; the texts
                // inside the panel keep their last values until the panel is expanded again.
                holder.historyLL.setVisibility(View.GONE);
                holder.dropIV.setImageResource(R.drawable.appc_btn_plus);
                holder.dropIV.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every bind, so each one captures the current child and
            // holder rather than those of the row's earlier match.
            holder.hostParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mExpandableListView.updateGroupLayout(groupPosition);
                    // Deselecting is always allowed. Selecting first asks onCheckMax; on refusal a
                    // toast is shown and the flag stays false. onSelectResult is called in all
                    // three cases.
                    if (child.x21_selectedResult[index_win]) {
                        hostUnSelected(holder);
                        child.x21_selectedResult[index_win] = false;
                    } else {
                        if(resultListener.onCheckMax(child.play_id)) {
                            hostSelected(holder);
                            child.x21_selectedResult[index_win] = true;
                        } else {
                            Tools.showToast(context, context.getString(R.string.select_max));
                        }
                    }
                    resultListener.onSelectResult(child);
                }
            });

            // Same toggle logic as the host side, applied to the loss index.
            holder.guestParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mExpandableListView.updateGroupLayout(groupPosition);
                    if (child.x21_selectedResult[index_loss]) {
                        guestUnSelected(holder);
                        child.x21_selectedResult[index_loss] = false;
                    } else {
                        if(resultListener.onCheckMax(child.play_id)) {
                            guestSelected(holder);
                            child.x21_selectedResult[index_loss] = true;
                        } else {
                            Tools.showToast(context, context.getString(R.string.select_max));
                        }
                    }
                    resultListener.onSelectResult(child);
                }
            });

            // The toggle direction comes from the panel's current visibility, and historyPlayIds
            // is updated to match so the next bind agrees.
            holder.leagueParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExpandableListView.updateGroupLayout(groupPosition);
                    // 展开或收起历史数据
                    if (holder.historyLL.getVisibility() == View.VISIBLE) {
                        historyPlayIds.remove(child.play_id);
                        holder.historyLL.setVisibility(View.GONE);
                        holder.dropIV.setImageResource(R.drawable.appc_btn_plus);
                        holder.dropIV.setVisibility(View.VISIBLE);
                    } else {
                        // Repeats the bind-time expand steps so the panel fills immediately
                        // without waiting for the list to rebind.
                        historyPlayIds.add(child.play_id);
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
                        if(Tools.checkStringValid(child.betmid)) {
                            holder.moreHistoryLL.setVisibility(View.VISIBLE);
                        } else {
                            holder.moreHistoryLL.setVisibility(View.GONE);
                        }
                    }

                }
            });

            // The group is used without a null check, so the more-history link needs a valid match
            // at groupPosition to supply match_time.
            JczqMatch group = (JczqMatch) getGroup(groupPosition);
            JcTools.setJcMoreLayout(holder.moreHistoryLL, context, child.betmid, group.match_time, child.chang_ci);

       }
        return convertView;
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    public void setSelectResultListener(Select2X1ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
