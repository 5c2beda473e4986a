/*
 * Shows a titled list of past match results. bindLayout inflates the base layout and sets its
 * title, and setData then inflates one item row per JclqCombatData into that layout's container.
 * setData depends on bindLayout running first, since the container exists only after inflation.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JclqCombatData;

import java.util.List;

public class JclqCombatInfo extends LinearLayout {
	Context context;
	
	public JclqCombatInfo(Context context) {
		super(context);
		this.context = context;
	}
	
	public JclqCombatInfo(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}

	/**
	 * Adds the inflated base layout at full width and wrapped height, and sets type as the title
	 * text.
	 */
	public View bindLayout(String type){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.loty_mylottery_jcbd_detail_analysis_base, null);
        addView(v, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        TextView title = (TextView)findViewById(R.id.loty_mylottery_jclq_detail_analysis_title);
        title.setText(type);
        return v;
	}

    /**
     * Appends one row per element, in list order, copying league type, time, guest, host, score
     * and rfResult as given. An empty list adds nothing, and a null list throws.
     */
    public void setData(List<JclqCombatData> datas) {
            LinearLayout layout = (LinearLayout)findViewById(
            R.id.loty_mylottery_jclq_detail_analysis_container);
             for(JclqCombatData data : datas) {
            	 View view = LayoutInflater.from(getContext()).inflate(R.layout.loty_mylottery_jcbd_detail_analysis_item, null);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_stype)).setText(
            	 data.leagueType);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_time)).setText(
            	 data.time);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest)).setText(
            	 data.guestTeam);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host)).setText(
            	 data.hostTeam);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_score)).setText(data.score);
            	 
            	 ((TextView)view.findViewById(R.id.loty_mylottery_jclq_detail_analysis_result)).setText(data.rfResult);
            	 
            	 layout.addView(view);
             }
    }
}
