/*
 * Plain container of view references for one match row in a football choose list, with fields
 * grouped under the marked sections from the matchup and league line down to the recent record. It
 * has no constructor logic or methods, so the code that inflates a row must assign each field
 * before anything reads it.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JczqChooseBaseChildHolder {
	
	//对阵
	public TextView winTV;
	public TextView pingTV;
	public LinearLayout sortLL;
	public TextView host;
	public TextView guest;
	public ImageView dgIV;
	public ImageView dropIV;
	
	//联赛
	public LinearLayout leagueParent;
	public TextView gameNo;
	public TextView competition;
	public TextView deadline;
	public TextView tvHHRq; //混合过关

	//下注比例
	public LinearLayout betBiLiLL;
	
	public TextView fuTV;
	public TextView fuBiLiTV;
	public TextView pingBiLiTV;
	public TextView winBiLiTV;
	
	//欧指
	public LinearLayout ouZhiLL;
	
	public TextView fuOuZhiTV;
	public TextView pingOuZhiTV;
	public TextView winOuZhiTV;
	
	
	//交锋
	public LinearLayout jiaofengLL;
	public LinearLayout moreHistoryLL;
	public TextView record_hostTV;
	public TextView record_guestTV;
	
	
	//数据排名
	public TextView pm_hostTV;
	public TextView pm_guestTV;
	public LinearLayout sortHistoryTitleLL;
	
	//近期战绩
	public TextView historyInfoTV;
	public LinearLayout historyLL;
	
	
	public View dividerView;

}
