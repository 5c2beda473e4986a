/*
 * Shows one toggle button per league and keeps the choices in two static lists on
 * JczqChooseActivity, indexed by list position. leagueOriginalSelected_temp holds a boolean per
 * position that decides how the button is drawn. leagueUnSelected_temp holds the league_id at each
 * deselected position and "" at selected ones. Both lists must have at least as many entries as
 * there are leagues, because they are read and written by position.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jczq.ui.JczqChooseActivity;
import com.tencent.QQLottery.model.SporLeague;

import java.util.ArrayList;

public class JczqLeagueFilterAdapter extends BaseAdapter {
    Context context;
    private ArrayList<SporLeague> leagues;

    public JczqLeagueFilterAdapter(Context context,
            ArrayList<SporLeague> leagues) {
        this.context = context;
        this.leagues = leagues;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return leagues != null ? leagues.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return leagues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LeaugeHolder holder = null;
        if (convertView == null) {
            holder = new LeaugeHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.l_jczq_filter_button, null);
            holder.button = (Button) convertView.findViewById(R.id.button1);
            convertView.setTag(holder);
        } else {
            holder = (LeaugeHolder) convertView.getTag();
        }

        final SporLeague league = (SporLeague) getItem(position);
        holder.button.setText(league.league_name);
        // The league id rides on the button as its tag and is read back as a String in the click
        // handler.
        holder.button.setTag(league.league_id);
        // Drawing follows only the boolean list; the id list is not consulted here.
        if (JczqChooseActivity.leagueOriginalSelected_temp.get(position)) {
            holder.button
                    .setBackgroundResource(R.drawable.jczq_filter_item_selected);
            holder.button.setTextColor(context.getResources().getColor(
                    R.color.white));
        } else {
            holder.button
                    .setBackgroundResource(R.drawable.jczq_filter_item_normal);
            holder.button.setTextColor(context.getResources().getColor(
                    R.color.jczq_main_text_color_grey));
        }

        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 选中的将id添加到未被选中的id列表中去,没有被选中的id在列表中去掉
                String tag = ((String) v.getTag());
                // If the id is found, the league counts as deselected. That slot is cleared to ""
                // and marked true. Otherwise the id is stored and marked false. For example, after
                // league "L" at position 2 is deselected, slot 2 holds "L" and false; a second tap
                // sets it back to "" and true.
                if (JczqChooseActivity.leagueUnSelected_temp.contains(tag)) {
                    JczqChooseActivity.leagueUnSelected_temp.set(position, "");
                    JczqChooseActivity.leagueOriginalSelected_temp.set(
                            position, true);

                    // The button is restyled directly rather than through a data-set refresh, so
                    // only this row changes.
                    v.setBackgroundResource(R.drawable.jczq_filter_item_selected);
                    ((Button) v)
                            .setTextColor(context.getResources().getColor(
                                    R.color.white));

                } else {
                    JczqChooseActivity.leagueUnSelected_temp.set(position, tag);
                    JczqChooseActivity.leagueOriginalSelected_temp.set(
                            position, false);

                    v.setBackgroundResource(R.drawable.jczq_filter_item_normal);
                    ((Button) v).setTextColor(context.getResources().getColor(
                            R.color.jczq_main_text_color_grey));
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the single button so recycled rows skip findViewById.
     */
    class LeaugeHolder {
        Button button;
    }

}
