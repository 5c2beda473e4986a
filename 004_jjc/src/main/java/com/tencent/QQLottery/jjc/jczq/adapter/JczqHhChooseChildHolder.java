/*
 * Extends JczqBfBqcZjqHHChildHolder with view references for the spf and rqspf bet rows of a
 * mixed-play match item. For each of the Host, Ping and Guest cells it holds a label, an SP text
 * and a tappable parent, plus one StopSale text per row.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class JczqHhChooseChildHolder extends JczqBfBqcZjqHHChildHolder {
	
	//*****************投注item****************
	public TextView spfHostLable;
	public TextView spfPingLable;
	public TextView spfGuestLable;
	
	public TextView spfHostSp;
	public TextView spfPingSp;
	public TextView spfGuestSp;
	
	public TextView spfStopSale;//停售
	
	public LinearLayout spfHostParent;
	public LinearLayout spfPingParent;
	public LinearLayout spfGuestParent;
	
	public LinearLayout llOtherSelect;//选择其他投注球后显示的Layout
	
	//热门 点击 其他投注后弹出的 响应
	public TextView tvOtherTitle;
	public TextView tvOtherResult;

	
	public TextView rqspfHostLable;
	public TextView rqspfPingLable;
	public TextView rqspfGuestLable;
	
	public TextView rqspfHostSp;
	public TextView rqspfPingSp;
	public TextView rqspfGuestSp;
	public TextView rqspfStopSale;//停售
	
	public LinearLayout rqspfHostParent;
	public LinearLayout rqspfPingParent;
	public LinearLayout rqspfGuestParent;

	public LinearLayout llSpfSelectItem;//整行的spf投注
	public LinearLayout llRqspfSelectItem;//整行的rqspf投注
	
	/**
	 * Text for the rqspf row's rq value, kept apart from that row's three cells.
	 */
	public TextView rqspfRq;
}
