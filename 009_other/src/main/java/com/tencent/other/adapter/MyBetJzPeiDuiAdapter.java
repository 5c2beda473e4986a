/*
 * Fills list rows from MyBetPeiDuiData items. Each row shows one primary match (number, team
 * names, score, handicap), a second paired match (team names, handicap), and a variable number of
 * pairing lines, each with a multiplier. getView inflates jczq_bet_peidui_item only when no
 * recycled view is offered, and caches its children in a ResultViewHolder through setTag. Every
 * bind then resets visibility, colors and the pairing layout before filling them, because anything
 * set for one item would otherwise stay on the reused row. The list given to the constructor is
 * stored as-is and read on every call.
 */
package com.tencent.other.adapter;

import com.tencent.other.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyScheme.BetPeiduiBean;
import com.tencent.other.common.model.MyBetPeiDuiData;

import java.util.ArrayList;
import java.util.List;

public class MyBetJzPeiDuiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Backs getCount, getItem and getView; it must be non-null, since getCount calls size() on it
     * directly.
     */
    private ArrayList<MyBetPeiDuiData> dataList;

    public MyBetJzPeiDuiAdapter(Context context, ArrayList<MyBetPeiDuiData> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = list;

    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The id is only the position, so an id does not stay with its item when the list is reordered
     * or changed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ResultViewHolder holder;
        if (convertView == null) {
            holder = new ResultViewHolder();
            // The child views are looked up once here and kept in the holder; later binds reuse
            // them through getTag instead of searching the tree again.
            convertView = inflater.inflate(R.layout.jczq_bet_peidui_item, null);
            holder.matchNoTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_matchNoTxt);        //场次
            holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_homeNameTxt);//主队
            holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_guestNameTxt); //客队
            holder.rangQiuTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_rangqiuTxt);//让球
            holder.rangQLeftTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_rangqiuLabel_left);//让
            holder.rangQRightTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_rangqiuLabel_right);//球
            holder.jczq_peiduiLayout = (LinearLayout) convertView.findViewById(R.id.jczq_peiduiLayout);//组合
            holder.selectTxtTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_selectTxt);
            // Captures the layout's own score colors before any code changes them, so the else
            // branch below can restore them on a reused row.
            holder.defaultScoreColors = holder.selectTxtTV.getTextColors();
            holder.peidui_hostTeamNameTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_two_homeNameTxt);//配对主队
            holder.peidui_guestTeamNameTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_two_guestNameTxt);//配对客队
            holder.peidui_rangQiuTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_two_rangqiuTxt);//让球
            holder.peidui_rangQLeftTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_two_rangqiuLabel_left);//让
            holder.peidui_rangQRightTV = (TextView) convertView.findViewById(R.id.jczq_bet_peidui_two_rangqiuLabel_right);//球

            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        MyBetPeiDuiData item = dataList.get(position);
        holder.matchNoTV.setText(item.betMatchBean.game_no);    //场次
        holder.hostTeamNameTV.setText(item.betMatchBean.hostName);//主队
        holder.guestTeamNameTV.setText(item.betMatchBean.guestName);//客队
        holder.selectTxtTV.setText(item.betMatchBean.score);//比分
        // The "-:-" placeholder score gets the history_win_title color, compared
        // case-insensitively; any other score gets the captured default colors back. score must be
        // non-null here.
        if (item.betMatchBean.score.equalsIgnoreCase("-:-")) {
            holder.selectTxtTV.setTextColor(context.getResources().getColor(R.color.history_win_title));
        } else {
            holder.selectTxtTV.setTextColor(holder.defaultScoreColors);
        }

        //让球
        holder.rangQiuTV.setVisibility(View.GONE);
        holder.rangQLeftTV.setVisibility(View.GONE);
        holder.rangQRightTV.setVisibility(View.GONE);
        if (Tools.checkStringValid(item.betMatchBean.float_rq)) {
            // float_rq must be a whole-number string. For example, "-1" or "2" parse, while "0.5"
            // throws here. A value of 0 keeps the three handicap views hidden.
            int rangqiu = Integer.parseInt(item.betMatchBean.float_rq);
            if (rangqiu != 0) {
                holder.rangQiuTV.setVisibility(View.VISIBLE);   //让球
                holder.rangQLeftTV.setVisibility(View.VISIBLE); //让球title left
                holder.rangQRightTV.setVisibility(View.VISIBLE); //让球title right

                // A positive handicap gets a "+" prefix and the highlight color, so "2" shows as
                // "+2". A negative one keeps its own sign in AnnText color, so "-1" shows as "-1".
                // The text comes from the raw string.
                if (rangqiu > 0) {
                    holder.rangQiuTV.setTextColor(context.getResources().getColor(R.color.rangqiu_color_highlight));
                    holder.rangQiuTV.setText("+" + item.betMatchBean.float_rq);
                } else {
                    holder.rangQiuTV.setTextColor(context.getResources().getColor(R.color.AnnText));
                    holder.rangQiuTV.setText(item.betMatchBean.float_rq);
                }
            }
        }

        //配对 两场
        holder.peidui_hostTeamNameTV.setText(item.betPeiDuiBean.hostName);//另一场主队
        holder.peidui_guestTeamNameTV.setText(item.betPeiDuiBean.guestName);//另一下场客队
        //让球
        holder.peidui_rangQiuTV.setVisibility(View.GONE);
        holder.peidui_rangQLeftTV.setVisibility(View.GONE);
        holder.peidui_rangQRightTV.setVisibility(View.GONE);
        if (Tools.checkStringValid(item.betPeiDuiBean.float_rq)) {
            // The paired match follows the same hide-then-show rules, but its text is built from
            // the parsed int rather than the raw string: 3 shows as "+3" and -1 as "-1".
            int rangqiu = Integer.parseInt(item.betPeiDuiBean.float_rq);
            if (rangqiu != 0) {
                holder.peidui_rangQiuTV.setVisibility(View.VISIBLE);   //让球
                holder.peidui_rangQLeftTV.setVisibility(View.VISIBLE); //让球title left
                holder.peidui_rangQRightTV.setVisibility(View.VISIBLE); //让球title right
                if (rangqiu > 0) {
                    holder.peidui_rangQiuTV.setTextColor(context.getResources().getColor(R.color.rangqiu_color_highlight));
                    holder.peidui_rangQiuTV.setText("+" + rangqiu);
                } else {
                    holder.peidui_rangQiuTV.setTextColor(context.getResources().getColor(R.color.AnnText));
                    holder.peidui_rangQiuTV.setText(String.valueOf(rangqiu));
                }
            }
        }

        // betPeiduiList must be non-null; an empty list leaves the pairing layout empty after the
        // clear below.
        List<BetPeiduiBean> betPeiduiList = item.betPeiduiList;
        int len = betPeiduiList.size();
        // a recycled row still holds the rows of its previous item
        holder.jczq_peiduiLayout.removeAllViews();
        for (int i = 0; i < len; i++) {
            // Each pairing line is a freshly inflated bet_lvitem_sub view. These lines are rebuilt
            // on every bind and never recycled.
            View view = LayoutInflater.from(context).inflate(R.layout.bet_lvitem_sub, null);
            TextView peiduiTV = (TextView) view.findViewById(R.id.occupation_type);
            TextView beishuTV = (TextView) view.findViewById(R.id.cp_trade_number);
            BetPeiduiBean betPeiduiBean = betPeiduiList.get(i);
            // Odds are added only when both hostsp and guestsp are valid. For example, host_gameno
            // "001", hostcode "3", hostsp "1.50", guest_gameno "002", guestcode "1" and guestsp
            // "2.10" give "[001]3(1.50) X [002]1(2.10)". If either odd is missing, the line is
            // "[001]3 X [002]1".
            if (Tools.checkStringValid(betPeiduiBean.hostsp) && Tools.checkStringValid(betPeiduiBean.guestsp)) {
                String peidui = "[" + betPeiduiBean.host_gameno + "]" + betPeiduiBean.hostcode + "(" + betPeiduiBean.hostsp + ") X "
                        + "[" + betPeiduiBean.guest_gameno + "]" + betPeiduiBean.guestcode + "(" + betPeiduiBean.guestsp + ")";
                peiduiTV.setText(peidui);
            } else {
                String peidui = "[" + betPeiduiBean.host_gameno + "]" + betPeiduiBean.hostcode + " X "
                        + "[" + betPeiduiBean.guest_gameno + "]" + betPeiduiBean.guestcode;
                peiduiTV.setText(peidui);
            }
            // The multiplier is shown as beishu followed by 倍, so 5 gives "5倍".
            beishuTV.setText(betPeiduiBean.beishu + "倍");
            holder.jczq_peiduiLayout.addView(view);

        }
        return convertView;
    }

    class ResultViewHolder {
        public TextView matchNoTV;             //场次
        public TextView hostTeamNameTV;        //主队
        public TextView guestTeamNameTV;       //客队
        public TextView rangQiuTV;             //让球
        public TextView rangQLeftTV;           //让球label "left"
        public TextView rangQRightTV;          //让球label "right"
        public LinearLayout jczq_peiduiLayout; //用来显示配对结果的layout
        public TextView selectTxtTV;            //购买比分
        public ColorStateList defaultScoreColors;

        public TextView peidui_guestTeamNameTV;
        public TextView peidui_matchNoTV;             //场次
        public TextView peidui_hostTeamNameTV;
        public TextView peidui_rangQiuTV;
        public TextView peidui_rangQLeftTV;           //让球label "left"
        public TextView peidui_rangQRightTV;          //让球label "right"

    }
}
