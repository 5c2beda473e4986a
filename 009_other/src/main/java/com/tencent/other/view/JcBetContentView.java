/*
 * Inflates a block with a match-info line, a ball-content line and a content container, and passes
 * all three to JcBetDetail to be filled from a LotyScheme. setMatchTitleGone hides the match-info
 * line for callers that show the match elsewhere.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.LotyScheme;

public class JcBetContentView  extends LinearLayout {

	private Context context;
	private TextView tvTitle;
	private TextView tvContent;
	private LinearLayout llContent;
	private final String tag = "JcBetContentView";
	
	public JcBetContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(attrs);
	}

	public JcBetContentView(Context context) {
		super(context);
		this.context = context;
		initView(null);
	}

	public void initView(AttributeSet attrs) {
		LayoutInflater.from(this.context).inflate(
				R.layout.jc_bet_content_view, this);
		tvTitle = (TextView) findViewById(R.id.tv_match_info);
		tvContent = (TextView) findViewById(R.id.tv_ball_content);
		llContent = (LinearLayout) findViewById(R.id.ll_ball_con);
	}

	public void refreshData(LotyScheme lotyScheme) {
		// A new JcBetDetail is created on each refresh and writes into the views found in
		// initView, using the play name and match data of lotyScheme, which must not be null.
		new JcBetDetail(context).showJJCBetCon(lotyScheme.play_name, tvTitle, tvContent, lotyScheme.duizhendata, llContent);
	}

	public void setMatchTitleGone(){
		// GONE rather than INVISIBLE, so the hidden title no longer takes up space in the layout.
		tvTitle.setVisibility(View.GONE);
	}
}
