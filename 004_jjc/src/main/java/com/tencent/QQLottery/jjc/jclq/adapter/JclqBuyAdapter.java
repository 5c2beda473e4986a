/*
 * Lists one row per basketball match for a single play type, with two tappable odds cells per row,
 * and turns taps into selections stored on the match itself. getView binds a recycled holder and
 * maps the left and right cells to indices of the arrays returned by getSpOfPlayType and
 * getSelectResultOfPlayType; for "dxf" the mapping is swapped. The handicap is shown only for
 * "rfsf" with a nonzero gg_rf. The schema's selection array is shared state: the click handlers
 * flip its flags in place, repaint the cell and pass the same array to selectResultListener.
 * Because the handlers call that listener directly, it has to be registered before the list can be
 * tapped.
 */
package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

/**
 * 篮彩购买页面结果适配器
 * 
 */
public class JclqBuyAdapter extends BaseAdapter
{
    /**
     * Kept as the caller's list rather than a copy, so rows follow the caller's later changes once
     * notifyDataSetChanged is called.
     */
    private ArrayList<JclqSchema> schemas;
    private LayoutInflater inflater;

    private Context context;

    /**
     * Chooses which odds and selection arrays each schema returns; it is also compared
     * case-insensitively with "dxf" and "rfsf" to pick the labels, the index order and whether the
     * handicap is shown.
     */
    String playType;

    SelectSpfDxfBuyResultListener selectResultListener;

    public JclqBuyAdapter(Context context, String playType, ArrayList<JclqSchema> schemas)
    {
        this.context = context;
        this.playType = playType;
        this.inflater = LayoutInflater.from(context);
        this.schemas = schemas;
    }

    @Override
    public int getCount()
    {
        return schemas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return schemas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Final so that the click listeners created below can capture the holder and repaint the
        // same row.
        final ResultViewHolder holder;
        if (convertView == null)
        {
            holder = new ResultViewHolder();

            // Inflated with no parent; the holder then caches every child view so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.jclq_buy_result_list_item, null);
            holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.host_team_name_tv);
            holder.hostTeamSPTV = (TextView) convertView.findViewById(R.id.host_team_sp_tv);
            holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.guest_team_name_tv);
            holder.guestTeamSPTV = (TextView) convertView.findViewById(R.id.guest_team_sp_tv);
            holder.rangQiuTV = (TextView) convertView.findViewById(R.id.rang_qiu_tv);
            holder.winTxtTV = (TextView) convertView.findViewById(R.id.win_text_tv);
            holder.lossTxtTV = (TextView) convertView.findViewById(R.id.loss_text_tv);

            holder.rangQLeftTV = (TextView) convertView.findViewById(R.id.rang_left_brackets_tv);
            holder.rangQRightTV = (TextView) convertView.findViewById(R.id.rang_right_brackets_tv);

            holder.winParent = (LinearLayout) convertView.findViewById(R.id.host_team_parent_ll);
            holder.lossParent = (LinearLayout) convertView.findViewById(R.id.guest_team_parent_ll);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ResultViewHolder) convertView.getTag();
        }

        final JclqSchema schema = schemas.get(position);
        // By default the host-side cell uses index 0 and the guest-side cell index 1. For "dxf"
        // the labels are swapped to the big/little strings and the indices are swapped, so the
        // host-side cell uses element 1 and the guest-side cell uses element 0.
        int winIndex = 0;
        int lossIndex = 1;
        if (playType.equalsIgnoreCase("dxf"))
        {
            holder.winTxtTV.setText(context.getString(R.string.select_result_dxf_big));
            holder.lossTxtTV.setText(context.getString(R.string.select_result_dxf_little));
            winIndex = 1;
            lossIndex = 0;
        }
        holder.hostTeamNameTV.setText(schema.h_team);

        holder.guestTeamNameTV.setText(schema.v_team);

        // The index is stored on each cell so that its click handler can read back which array
        // element it toggles.
        holder.winParent.setTag(winIndex);
        holder.lossParent.setTag(lossIndex);
        holder.hostTeamSPTV.setText(schema.getSpOfPlayType(playType)[winIndex]);
        holder.guestTeamSPTV.setText(schema.getSpOfPlayType(playType)[lossIndex]);

        // rf stays 0 when gg_rf is not a valid string. For example, "5.5" is shown in red as
        // "+5.5" and "-3.5" in blue as "-3.5". Both cases apply only to "rfsf".
        double rf = 0;
        if (Tools.checkStringValid(schema.gg_rf))
        {
            rf = Double.parseDouble(schema.gg_rf);
        }
        if (rf != 0 && playType.equalsIgnoreCase("rfsf"))
        {
            holder.rangQLeftTV.setVisibility(View.VISIBLE);
            holder.rangQRightTV.setVisibility(View.VISIBLE);
            holder.rangQiuTV.setVisibility(View.VISIBLE);
            if (rf > 0)
            {
                holder.rangQiuTV.setTextColor(context.getResources().getColor(R.color.red));
                holder.rangQiuTV.setText("+" + schema.gg_rf);
            }
            else
            {
                holder.rangQiuTV.setTextColor(context.getResources().getColor(R.color.blue));
                holder.rangQiuTV.setText(schema.gg_rf);
            }
        }
        else
        {
            // Clears and hides the handicap views, so a recycled row does not keep the handicap
            // from the match it showed before.
            holder.rangQiuTV.setText("");
            holder.rangQLeftTV.setVisibility(View.GONE);
            holder.rangQRightTV.setVisibility(View.GONE);
            holder.rangQiuTV.setVisibility(View.GONE);
        }
        
        // Both cells are repainted on every bind from the stored flags, because a recycled view
        // still carries the look of its previous match.
        if (schema.getSelectResultOfPlayType(playType)[lossIndex])
        {
            setLossState(holder, R.color.common_white, R.drawable.jc_item_middle_select);
        }
        else
        {
            setLossState(holder, R.color.team_vs_text, R.drawable.jc_lose_round_bg);
        }

        if (schema.getSelectResultOfPlayType(playType)[winIndex])
        {
            setWinState(holder, R.color.common_white, R.drawable.jc_item_middle_select);
        }
        else
        {
            setWinState(holder, R.color.team_vs_text, R.drawable.jc_win_round_bg);
        }
        
        // Set again on every bind, so the listener always refers to the schema and holder of the
        // row's current position.
        holder.winParent.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Falls back to index 0 if the tag cannot be read as an integer.
                int index = readTagValue(v, 0);
                if (schema.getSelectResultOfPlayType(playType)[index])
                {
                    setWinState(holder, R.color.team_vs_text, R.drawable.jc_win_round_bg);
                    schema.getSelectResultOfPlayType(playType)[index] = false;
                }
                else
                {
                    setWinState(holder, R.color.common_white, R.drawable.jc_item_middle_select);
                    schema.getSelectResultOfPlayType(playType)[index] = true;
                }

                // The listener receives the schema's own array, already updated, not a copy.
                selectResultListener.onSelectResult(schema, schema.getSelectResultOfPlayType(playType));
            }
        });
        holder.lossParent.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Falls back to index 1 if the tag cannot be read as an integer.
                int index = readTagValue(v, 1);
                if (schema.getSelectResultOfPlayType(playType)[index])
                {
                    setLossState(holder, R.color.team_vs_text, R.drawable.jc_lose_round_bg);
                    schema.getSelectResultOfPlayType(playType)[index] = false;
                }
                else
                {
                    setLossState(holder, R.color.common_white, R.drawable.jc_item_middle_select);
                    schema.getSelectResultOfPlayType(playType)[index] = true;
                }

                selectResultListener.onSelectResult(schema, schema.getSelectResultOfPlayType(playType));
            }
        });

        return convertView;
    }

    /**
     * Paints the host-side cell: the background plus the colour of both its label and its odds, so
     * selected and unselected states stay consistent.
     */
    final void setWinState(ResultViewHolder holder, int titleColor, int bg)
    {
        holder.winParent.setBackgroundResource(bg);

        holder.winTxtTV.setTextColor(context.getResources().getColor(titleColor));
        holder.hostTeamSPTV.setTextColor(context.getResources().getColor(titleColor));
    }

    final void setLossState(ResultViewHolder holder, int titleColor, int bg)
    {
        holder.lossParent.setBackgroundResource(bg);

        holder.lossTxtTV.setTextColor(context.getResources().getColor(titleColor));
        holder.guestTeamSPTV.setTextColor(context.getResources().getColor(titleColor));
    }

    /**
     * Parses the tag's string form. For example, the Integer tag 1 gives "1" and then 1. A null
     * tag or a non-numeric tag throws inside the try block, and defValue is returned instead.
     */
    static int readTagValue(View view, int defValue)
    {
        int ret = defValue;
        try
        {
            ret = Integer.parseInt(view.getTag().toString());
        }
        catch (Exception e)
        {
        }
        return ret;
    }

    /**
     * 注册篮彩胜负或大小分玩法赔率选择监听
     * 
     * @param selectResultListener
     */
    public void setSelectResultListener(SelectSpfDxfBuyResultListener selectResultListener)
    {
        // Needed before any odds cell is tapped, since both click handlers call it.
        this.selectResultListener = selectResultListener;
    }

    /**
     * 竞彩购买反馈页面，可滚动对象缓存
     */
    static final class ResultViewHolder
    {
        /**
         * Views cached per row view via setTag; the two LinearLayouts are the clickable cells, and
         * the bracket views surround the handicap text.
         */
        public TextView hostTeamNameTV;
        public TextView guestTeamNameTV;
        public TextView hostTeamSPTV;
        public TextView guestTeamSPTV;
        public TextView rangQiuTV;

        public TextView winTxtTV;
        public TextView lossTxtTV;
        public LinearLayout winParent;
        public LinearLayout lossParent;

        public TextView rangQLeftTV;

        public TextView rangQRightTV;
    }

    /**
     * 篮彩胜负或大小分玩法赔率选择监听处理器
     */
    public interface SelectSpfDxfBuyResultListener
    {
        /**
         * 胜负或大小分场次赔率选择时，会将点击状态回调过来
         * 
         * @param schema
         *        场次
         * @param selected
         *        赔率对应的选择状态
         */
        void onSelectResult(JclqSchema schema, boolean[] selected);

        /**
         * 检测是否已经到达最大投注
         * 
         * @param playType
         */
        boolean onCheckMax(String playType);
    }
}
