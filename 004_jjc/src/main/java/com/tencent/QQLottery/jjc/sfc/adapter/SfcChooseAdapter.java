/*
 * Lists matches for picking results, each row showing the match date, its deadline, both team
 * names and three cells (index 0 host, 1 versus, 2 guest in selectedResult) with their result and
 * odds text. Every bind restyles the cells from the schema's flags and attaches click handlers
 * that toggle one flag. Deselecting always succeeds; selecting succeeds at once when gameType
 * equals "sfc" ignoring case, and otherwise only if listener.onCheckMax allows it, with a toast
 * shown when it refuses. Every click, accepted or refused, ends by calling
 * listener.onSelectResult, so the listener can recount from the flags.
 */
package com.tencent.QQLottery.jjc.sfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.SfcSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

/**
 * 
 * SFC胜负彩选择比赛的列表
 * 
 */
public class SfcChooseAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared by reference; the click handlers write the selectedResult flags of these schemas
     * directly.
     */
    private ArrayList<SfcSchema> schemas;
    SelectResultListener listener;
    /**
     * Compared case-insensitively with "sfc" on each selecting click, so it must not be null;
     * "SFC" or "Sfc" also skip the limit check.
     */
    String gameType;

    /**
     * The listener is given here and has no setter; both of its methods are called from the click
     * handlers.
     */
    public SfcChooseAdapter(Context context, ArrayList<SfcSchema> schemas, String gameType, SelectResultListener listener) {
        this.context = context;
        this.schemas = schemas;
        this.gameType = gameType;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // Row views are looked up only when a new row is inflated and are reached through the tag
        // afterwards.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sfc_choose_item_layout, null);
            holder.dateTV = (TextView) convertView.findViewById(R.id.sfc_detail_bonus);
            holder.deadlineTV = (TextView) convertView.findViewById(R.id.sfc_detail_cur_issue);
            holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.soccer_host_team_name);
            holder.hostOddsTV = (TextView) convertView.findViewById(R.id.sfc_choose_host_team_odds);

            holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.soccer_guest_team_name);
            holder.guestOddsTV = (TextView) convertView.findViewById(R.id.sfc_choose_guest_team_odds);

            holder.hostResultTV = (TextView) convertView.findViewById(R.id.sfc_choose_host_team_name_result);
            holder.guestResultTV = (TextView) convertView.findViewById(R.id.sfc_choose_guest_team_name_result);
            holder.versusResultTV = (TextView) convertView.findViewById(R.id.soccer_versus_text);
            holder.versusOddsTV = (TextView) convertView.findViewById(R.id.sfc_choose_ping_odds);

            // These three layouts are the click targets and the views whose backgrounds change
            // with selection.
            holder.hostParent = (LinearLayout) convertView.findViewById(R.id.sfc_choose_guest_parent);
            holder.guestParent = (LinearLayout) convertView.findViewById(R.id.soccer_guest_old_layout);
            holder.versusParent = (LinearLayout) convertView.findViewById(R.id.soccer_versus_old_layout);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Final so the handlers below keep this position's schema even after the row is recycled
        // for another one.
        final SfcSchema schema = schemas.get(position);
        holder.dateTV.setText(Utils.getMatchDate(schema.game_date));
        // The value from Utils.getDeadline is shown with the suffix "开赛" appended.
        holder.deadlineTV.setText(Utils.getDeadline(schema.game_date) + "开赛");

        holder.hostTeamNameTV.setText(schema.h_team);
        holder.guestTeamNameTV.setText(schema.v_team);
        // Each cell is styled in both branches so a recycled row never keeps the previous match's
        // selection look.
        if (schema.selectedResult[0]) {
            hostSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            hostSelected(holder, R.drawable.light_green_bgd_border, R.color.sfc_content_green);
        }
        if (schema.selectedResult[2]) {
            guestSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            guestSelected(holder, R.drawable.right_light_green_radius_bgd_border, R.color.sfc_content_green);
        }
        if (schema.selectedResult[1]) {
            versusSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            versusSelected(holder, R.drawable.middle_light_green_bgd_border, R.color.sfc_content_green);
        }
        // Replaced on every bind so the handler always belongs to the schema currently shown.
        holder.hostParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 去掉选中状态
                if (schema.selectedResult[0]) {
                    hostSelected(holder, R.drawable.light_green_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[0] = false;
                }
                // 选中状态
                else {

                    // 非sfc玩法需检查场次上限
                    if (!gameType.equalsIgnoreCase("sfc") && !listener.onCheckMax(schema.play_id)) {
                        // Refused: the flag stays false and the cell keeps its unselected style,
                        // yet the listener is still notified below. Example: gameType "hh" with
                        // onCheckMax returning false shows the toast and leaves selectedResult[0]
                        // false.
                        Tools.showToast(context, context.getString(R.string.add_max_game_tip));
                    } else {
                        hostSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                        schema.selectedResult[0] = true;
                    }
                }
                // Reached on every path, including a refused selection.
                listener.onSelectResult(schema);
            }
        });
        // Same flow as the host cell but for index 2.
        holder.guestParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 去掉选中状态
                if (schema.selectedResult[2]) {
                    guestSelected(holder, R.drawable.right_light_green_radius_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[2] = false;
                }
                // 选中状态
                else {

                    // 非sfc玩法需检查场次上限
                    if (!gameType.equalsIgnoreCase("sfc") && !listener.onCheckMax(schema.play_id)) {
                        Tools.showToast(context, context.getString(R.string.add_max_game_tip));
                    } else {
                        guestSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                        schema.selectedResult[2] = true;
                    }
                }
                listener.onSelectResult(schema);
            }
        });
        // Same flow as the host cell but for index 1.
        holder.versusParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 去掉选中状态
                if (schema.selectedResult[1]) {
                    versusSelected(holder, R.drawable.middle_light_green_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[1] = false;
                }
                // 选中状态
                else {
                    // 非sfc玩法需检查场次上限
                    if (!gameType.equalsIgnoreCase("sfc") && !listener.onCheckMax(schema.play_id)) {
                        Tools.showToast(context, context.getString(R.string.add_max_game_tip));
                    } else {
                        versusSelected(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                        schema.selectedResult[1] = true;
                    }
                }
                listener.onSelectResult(schema);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return schemas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Applies one background and one text colour to the cell and both of its text views;
     * textColorResId is a colour resource id resolved through the context.
     */
    protected void hostSelected(ChildHolder holder, int bgResId, int textColorResId) {
        holder.hostParent.setBackgroundResource(bgResId);
        holder.hostResultTV.setTextColor(context.getResources().getColor(textColorResId));
        holder.hostOddsTV.setTextColor(context.getResources().getColor(textColorResId));
    }

    protected void guestSelected(ChildHolder holder, int bgResId, int textColorResId) {
        holder.guestParent.setBackgroundResource(bgResId);
        holder.guestResultTV.setTextColor(context.getResources().getColor(textColorResId));
        holder.guestOddsTV.setTextColor(context.getResources().getColor(textColorResId));
    }

    protected void versusSelected(ChildHolder holder, int bgResId, int textColorResId) {
        holder.versusParent.setBackgroundResource(bgResId);
        holder.versusResultTV.setTextColor(context.getResources().getColor(textColorResId));
        holder.versusOddsTV.setTextColor(context.getResources().getColor(textColorResId));
    }

    /**
     * sfc child holder
     * 
     */
    class ChildHolder {

        TextView dateTV;// 比赛时间
        TextView deadlineTV;// 几号开赛
        TextView hostTeamNameTV;// 主队名
        TextView hostOddsTV;// 主队赔率
        TextView guestTeamNameTV;// 客队名
        TextView guestOddsTV;// 客队赔率
        TextView hostResultTV;// 主队预测结果
        TextView guestResultTV;// 客队预测结果
        TextView versusResultTV;// 平局预测结果
        TextView versusOddsTV;// 平局赔率
        LinearLayout hostParent;// 主队
        LinearLayout guestParent;// 客队
        LinearLayout versusParent;// 平局

    }

    /**
     * 选择结果监听器
     * 
     */
    public interface SelectResultListener {
        /**
         * Asked only when selecting a cell while gameType is not "sfc"; returning false blocks the
         * selection and shows the limit toast.
         */
        boolean onCheckMax(String playId);

        /**
         * Called after every click on any cell, with the schema's flags already updated or left
         * unchanged if refused.
         */
        void onSelectResult(SfcSchema schema);
    }
}
