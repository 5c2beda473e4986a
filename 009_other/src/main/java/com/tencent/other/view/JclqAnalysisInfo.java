/*
 * Builds a collapsible analysis panel. bindLayout inflates the panel into this LinearLayout and
 * wires seven buttons, each of which shows or hides one section. setData then fills the sections
 * with JclqPointsInfo or JclqCombatInfo children, or with a no-data label where a field is null.
 * bindLayout must run first, because setData finds each section by id inside the inflated panel.
 * Sections are only appended to, so each setData call adds more children, and the two no-data
 * flags are only ever set to true, so they persist across calls.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JclqAnalysisData;

public class JclqAnalysisInfo extends LinearLayout {
	Context context;
	/**
	 * Set when the host points data is missing. Together with guestNoData it decides whether the
	 * combat section is replaced by a single no-data label.
	 */
	private boolean hostNoData= false;
	private boolean guestNoData = false;
	
	public JclqAnalysisInfo(Context context) {
		super(context);
		this.context = context;
	}
	
	public JclqAnalysisInfo(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}

	/**
	 * Inflates the panel with a null parent and adds it at full width and wrapped height. It then
	 * attaches the toggle listeners and returns the inflated view.
	 */
	public View bindLayout(){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.loty_mylottery_jcbd_detail_analysis, null);
        addView(v, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Each toggle keeps its state in the button's tag. A null tag, or any tag other than
        // "pressed", hides the section and sets "pressed"; a "pressed" tag shows the section and
        // sets "normal". So the first click on an untagged button hides its section.
        View pointsRecordButton = findViewById(R.id.loty_mylottery_jclq_detail_analysis_points_record_button);
        pointsRecordButton.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View pointsRecordView = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_points_record);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			pointsRecordView.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        			
        		}else{
        			pointsRecordView.setVisibility(View.GONE);
        			v.setTag("pressed");
        		}
        	}
        });
        
        // Toggles the section with id loty_mylottery_jclq_detail_analysis_guest_lastcombat, using
        // the same tag scheme.
        View guest_winlose_button = findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest_winlose_button);
        guest_winlose_button.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View view = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest_lastcombat);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			view.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        			
        		}else{
        			view.setVisibility(View.GONE);
        			v.setTag("pressed");
        		}
        	}
        });
        // Toggles the guest_winlose section and swaps the arrow image: right while the section is
        // shown, down while it is hidden.
        View historyButton = findViewById(R.id.analysis_history_des);
        historyButton.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View historyView = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest_winlose);
        		ImageView historyImageView = (ImageView)JclqAnalysisInfo.this.findViewById(R.id.analysis_history_img);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			historyView.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        			historyImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_right);
        			
        		}else{
        			historyView.setVisibility(View.GONE);
        			v.setTag("pressed");
        			historyImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_down);
        		}
        	}
        });
        // Toggles the combat section, which setData may have replaced with a no-data label, and
        // swaps its arrow image in the same way.
        View combatButton = findViewById(R.id.loty_mylottery_jclq_detail_analysis_lastcombat_button);
        combatButton.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View combatView = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_combat);
        		ImageView combatImageView = (ImageView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_lastcombat_button_image);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			combatView.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        			combatImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_right);
        			
        		}else{
        			combatView.setVisibility(View.GONE);
        			v.setTag("pressed");
        			combatImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_down);
        		}
        	}
        });
        // Toggles the host points record section, without an arrow image.
        View hostRecordButton = findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_points_record_button);
        hostRecordButton.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View hostRecordView = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_points_record);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			hostRecordView.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        		}else{
        			hostRecordView.setVisibility(View.GONE);
        			v.setTag("pressed");
        		}
        	}
        });
        
        // Toggles the host combat section and swaps its own arrow image.
        View host_combatButton = findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_lastcombat_button);
        host_combatButton.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View host_combatView = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_combat);
        		ImageView host_combatImageView = (ImageView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_lastcombat_button_image);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			host_combatView.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        			host_combatImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_right);
        			
        		}else{
        			host_combatView.setVisibility(View.GONE);
        			v.setTag("pressed");
        			host_combatImageView.setImageResource(R.drawable.loty_mylottery_jcbd_detail_analysis_arrow_down);
        		}
        	}
        });
        
        // Toggles the host_lastcombat section, which holds the host's recent matches.
        View host_winlose_button = findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_winlose_button);
        host_winlose_button.setOnClickListener(new OnClickListener(){
        	public void onClick(View v){
        		View view = JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_lastcombat);
        	
        		String tag = (String)v.getTag();
        		if(tag != null && "pressed".equalsIgnoreCase(tag)){
        			view.setVisibility(View.VISIBLE);
        			v.setTag("normal");
        		}else{
        			view.setVisibility(View.GONE);
        			v.setTag("pressed");
        		}
        	}
        });
        
        return v;
	}
	
	/**
	 * Appends a centred grey label with fixed no-data text. setTextSize(11) is in sp, and the
	 * padding values are in pixels, with no left padding.
	 */
	private void addNoDataView(LinearLayout layout){
		TextView textView = new TextView(context);
		textView.setText("暂无数据");
		textView.setTextSize(11);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 15, 15, 15);
		textView.setBackgroundColor(context.getResources().getColor(R.color.loty_mylottery_jcbd_detail_pottsinfo_unselected));
		textView.setTextColor(context.getResources().getColor(R.color.loty_common_gray_normal));
		layout.addView(textView);
	}

    /**
     * Does nothing when jclqAnalysisData is null. Otherwise it fills, in order: guest points, host
     * points, history, guest recent matches and host recent matches. Each section gets a child
     * view, or a no-data label when its field is null. hostName and guestName are joined with
     * fixed suffixes to form the section titles.
     */
    public void setData(JclqAnalysisData jclqAnalysisData,String hostName,String guestName) {
    	if(jclqAnalysisData != null){
    		JclqPointsInfo guestPointsInfo = new JclqPointsInfo(context);
    		((TextView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest_textview)).setText(
			guestName + "积分排名");
    		LinearLayout layout = (LinearLayout)JclqAnalysisInfo.this.findViewById(
			R.id.loty_mylottery_jclq_detail_analysis_points_record);
    		// A missing guestPointsData sets guestNoData for the combined check further down.
    		if(jclqAnalysisData.guestPointsData != null){
    			guestPointsInfo.bindLayout();
    			guestPointsInfo.setData(jclqAnalysisData.guestPointsData);
    			layout.addView(guestPointsInfo);
    		}else{
    			guestNoData = true;
    			addNoDataView(layout);
    		}
    		
            ((TextView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_textview)).setText(
			hostName + "积分排名");
            
            LinearLayout hostLayout = (LinearLayout)JclqAnalysisInfo.this.findViewById(
            R.id.loty_mylottery_jclq_detail_analysis_host_points_record);
            if(jclqAnalysisData.hostPointsData != null){
                JclqPointsInfo hostPointsInfo = new JclqPointsInfo(context);
                hostPointsInfo.bindLayout();
                hostPointsInfo.setData(jclqAnalysisData.hostPointsData);
                hostLayout.addView(hostPointsInfo);
            }else{
            	hostNoData = true;
            	 addNoDataView(hostLayout);
            }
            
            // Only when both points datasets are missing is the combat section cleared and given a
            // single no-data label.
            if(hostNoData && guestNoData){
            	LinearLayout historyLayout = (LinearLayout)JclqAnalysisInfo.this.findViewById(
    			R.id.loty_mylottery_jclq_detail_analysis_combat);
            	historyLayout.removeAllViews();
            	 addNoDataView(historyLayout);
            }

            // History results go into the guest_winlose section, which the history button toggles,
            // under the fixed title passed to bindLayout.
            JclqCombatInfo historyInfo = new JclqCombatInfo(context);
            LinearLayout historyLayout = (LinearLayout)JclqAnalysisInfo.this.findViewById(
                    R.id.loty_mylottery_jclq_detail_analysis_guest_winlose);
            if(jclqAnalysisData.historyCombatDatas != null){
            	 historyInfo.bindLayout("胜负");
            	 historyInfo.setData(jclqAnalysisData.historyCombatDatas);
            	 historyLayout.addView(historyInfo);
            }else{
            	addNoDataView(historyLayout);
            }

            ((TextView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_guest_textview_lastcombat)).setText(
    			guestName + "最近赛事");
            LinearLayout combatLayout1 = (LinearLayout)JclqAnalysisInfo.this.findViewById(
                    R.id.loty_mylottery_jclq_detail_analysis_guest_lastcombat);
            // Each team's recent matches use a fresh JclqCombatInfo. Its bindLayout is called
            // before setData, because setData adds rows to the container that bindLayout creates.
            if(jclqAnalysisData.guestLastCombatDatas != null){
            	 JclqCombatInfo guestLastCombatInfo = new JclqCombatInfo(context);
            	 guestLastCombatInfo.bindLayout("胜负");
            	 guestLastCombatInfo.setData(jclqAnalysisData.guestLastCombatDatas);
            	 combatLayout1.addView(guestLastCombatInfo);
            }else{
            	addNoDataView(combatLayout1);
            }

            ((TextView)JclqAnalysisInfo.this.findViewById(R.id.loty_mylottery_jclq_detail_analysis_host_textview_lastcombat)).setText(
    			hostName + "最近赛事");
            LinearLayout combatLayout2 = (LinearLayout)JclqAnalysisInfo.this.findViewById(
                    R.id.loty_mylottery_jclq_detail_analysis_host_lastcombat);
            if(jclqAnalysisData.hostLastCombatDatas != null){
	             JclqCombatInfo hostLastCombatInfo = new JclqCombatInfo(context);
	             hostLastCombatInfo.bindLayout("胜负");
	             hostLastCombatInfo.setData(jclqAnalysisData.hostLastCombatDatas);
	             combatLayout2.addView(hostLastCombatInfo);
            }else{
            	 addNoDataView(combatLayout2);
            }
    	}
    }
}
