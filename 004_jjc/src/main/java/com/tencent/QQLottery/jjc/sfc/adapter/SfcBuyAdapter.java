/*
 * Renders each SfcSchema in the shared list as a row showing both team names and three tappable
 * result cells, whose chosen state lives in the schema's selectedResult array (index 0 win, 1
 * ping, 2 loss). getView styles every cell from those flags on each bind, then attaches click
 * handlers that flip one flag, restyle that cell and report the schema and its array to the
 * listener. The flags are mutated in place, so the caller's list always holds the current picks.
 * setSelectResultListener must be called before any cell is clicked, because the handlers call the
 * listener without a check.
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

import java.util.ArrayList;

/**
 * 
 * sfc 购买
 * 
 */
public class SfcBuyAdapter extends BaseAdapter {
    /**
     * Held by reference and not copied, so selectedResult changes made here are visible to whoever
     * owns the list.
     */
    private ArrayList<SfcSchema> schemas;
    /**
     * Set only through setSelectResultListener; it is invoked after every toggle.
     */
    SelectSfcBuyResultListener selectListener;
    private Context context;
    private LayoutInflater inflater;

    public SfcBuyAdapter(Context context, ArrayList<SfcSchema> schemas) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.schemas = schemas;
    }

    @Override
    public int getCount() {
        return schemas.size();
    }

    @Override
    public Object getItem(int position) {
        return schemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResultViewHolder holder;

        // A null convertView means a fresh row: the views are looked up once and cached in the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ResultViewHolder();
            convertView = inflater.inflate(R.layout.sfc_buy_item_layout, null);
            holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.sfc_choose_host_team_name);
            holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.sfc_choose_guest_team_name);

            holder.winTxtTV = (TextView) convertView.findViewById(R.id.sfc_choose_win_text);
            holder.lossTxtTV = (TextView) convertView.findViewById(R.id.sfc_choose_loss_text);
            holder.pingTxtTV = (TextView) convertView.findViewById(R.id.sfc_choose_ping_text);

            holder.winParent = (LinearLayout) convertView.findViewById(R.id.sfc_choose_win_parent);
            holder.pingParent = (LinearLayout) convertView.findViewById(R.id.sfc_choose_ping_parent);
            holder.lossParent = (LinearLayout) convertView.findViewById(R.id.sfc_choose_loss_parent);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        // Captured as final so the click handlers below act on this position's schema.
        final SfcSchema schema = schemas.get(position);
        holder.hostTeamNameTV.setText(schema.h_team);
        holder.guestTeamNameTV.setText(schema.v_team);

        // Each cell is restyled in both branches, because a recycled row still carries the
        // previous item's backgrounds and colours.
        if (schema.selectedResult[0]) {
            setWinStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            setWinStyle(holder, R.drawable.light_green_bgd_border, R.color.sfc_content_green);
        }
        if (schema.selectedResult[2]) {
            setLossStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            setLossStyle(holder, R.drawable.right_light_green_radius_bgd_border, R.color.sfc_content_green);
        }
        if (schema.selectedResult[1]) {
            setPingStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
        } else {
            setPingStyle(holder, R.drawable.middle_light_green_bgd_border, R.color.sfc_content_green);
        }
        // New handlers are attached on every bind, replacing the ones a recycled row had, so a tap
        // never toggles an earlier item's schema.
        holder.winParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 如果之前是被选中状态，则恢复
                if (schema.selectedResult[0]) {
                    setWinStyle(holder, R.drawable.light_green_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[0] = false;
                } else {
                    setWinStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                    schema.selectedResult[0] = true;
                }
                // Called after the flag has changed, so the listener sees the new state;
                // deselecting also notifies.
                selectListener.onSelectResult(schema, schema.selectedResult);
            }

        });
        holder.lossParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (schema.selectedResult[2]) {
                    setLossStyle(holder, R.drawable.right_light_green_radius_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[2] = false;
                } else {
                    setLossStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                    schema.selectedResult[2] = true;
                }
                selectListener.onSelectResult(schema, schema.selectedResult);
            }
        });
        holder.pingParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (schema.selectedResult[1]) {
                    setPingStyle(holder, R.drawable.middle_light_green_bgd_border, R.color.sfc_content_green);
                    schema.selectedResult[1] = false;
                } else {
                    setPingStyle(holder, R.drawable.left_green_radius_bgd_btn, R.color.white);
                    schema.selectedResult[1] = true;
                }
                selectListener.onSelectResult(schema, schema.selectedResult);
            }
        });
        return convertView;
    }

    /**
     * Sets the cell's background and the text colour of its label; color is a resource id resolved
     * through the context, not a packed colour value.
     */
    final void setWinStyle(ResultViewHolder holder, int drawableId, int color) {
        holder.winParent.setBackgroundResource(drawableId);
        holder.winTxtTV.setTextColor(context.getResources().getColor(color));
    }

    final void setLossStyle(ResultViewHolder holder, int drawableId, int color) {
        holder.lossParent.setBackgroundResource(drawableId);
        holder.lossTxtTV.setTextColor(context.getResources().getColor(color));
    }

    final void setPingStyle(ResultViewHolder holder, int drawableId, int color) {
        holder.pingParent.setBackgroundResource(drawableId);
        holder.pingTxtTV.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Replaces any earlier listener; passing null makes the next click fail.
     */
    public void setSelectResultListener(SelectSfcBuyResultListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 
     * 结果的view holder
     * 
     */
    final class ResultViewHolder {

        /**
         * Views cached per row by getView; the three parent layouts are the click targets.
         */
        public TextView guestTeamNameTV;
        public TextView hostTeamNameTV;
        public LinearLayout winParent;
        public LinearLayout pingParent;
        public LinearLayout lossParent;
        public TextView winTxtTV;
        public TextView pingTxtTV;
        public TextView lossTxtTV;
    }

    /**
     * 
     * 选择sfc购买时的监听器
     * 
     */
    public interface SelectSfcBuyResultListener {
        /**
         * selectedResult is the schema's own array, not a copy, so changing it changes the schema.
         */
        void onSelectResult(SfcSchema schema, boolean[] selectedResult);
    }
}
