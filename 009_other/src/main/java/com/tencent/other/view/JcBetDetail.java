/*
 * Renders bet detail rows into a caller-supplied LinearLayout, one inflated row per match.
 * showDCJSBetCon reads the matches through buy-code keys into maps, and showJJCBetCon reads them
 * from a list of LotyJczqInfo. Both clear the target layout, take a fresh JcMatchView from
 * getJcMatchView and fill its team, score and result views. Both then pass the bet code string to
 * showSingleBetcon, which splits it into one cell per option and colours the option that matches
 * the result. When play_type contains tagPrefix, the host and guest names swap columns.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyJczqInfo;
import com.tencent.other.common.model.LotyJczqInfo.CodeBean;
import com.tencent.other.common.model.LotyScheme.BetMatchBean;
import com.tencent.other.common.model.LotyScheme.BetPeiduiBean;
import com.tencent.other.common.model.MyBetPeiDuiData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JcBetDetail {
	private Context context;
	/**
	 * When play_type contains this prefix, the host column shows the guest team and the guest
	 * column shows the host team. Only play types that start with it get the dxf and rfsf
	 * annotations.
	 */
	private final String tagPrefix = "b_";

	public JcBetDetail(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Rebuilds betDetailLayout with one row per buycodes entry, in list order; an empty list
	 * leaves the layout empty. Each key must have an entry in betMatchDatas, because its fields
	 * are read without a null check. A non-null myBetPeiDuiDatas is cleared and refilled in step
	 * with the rows, so index i of the list matches child i of the layout.
	 */
	public void showDCJSBetCon(List<String> buycodes,Map<String, BetMatchBean> betMatchDatas,
			Map<String,List<BetPeiduiBean>> betPeiDuiDatas,
			Map<String,String> peiduiTypess,
			String play_type,LinearLayout betDetailLayout,ArrayList<MyBetPeiDuiData> myBetPeiDuiDatas) {
		betDetailLayout.removeAllViews();
		if(myBetPeiDuiDatas != null){
			myBetPeiDuiDatas.clear();
		}
		for(int i=0;i<buycodes.size();i++){
			MyBetPeiDuiData myBetPeiDuiData = new MyBetPeiDuiData();
			String key = buycodes.get(i);
			myBetPeiDuiData.betMatchBean = betMatchDatas.get(key);
			myBetPeiDuiData.betPeiDuiBean = betMatchDatas.get(peiduiTypess.get(key));
			myBetPeiDuiData.betPeiduiList = betPeiDuiDatas.get(key);
			if(myBetPeiDuiDatas != null){
				myBetPeiDuiDatas.add(myBetPeiDuiData);
			}
			JcMatchView betDetailView = getJcMatchView();
			// game_no is split after its second character: the first two characters go to dayText
			// and the rest to numberText. A game_no shorter than two characters makes substring
			// throw.
			betDetailView.dayText.setText(myBetPeiDuiData.betMatchBean.game_no.substring(0,2));
			betDetailView.numberText.setText(myBetPeiDuiData.betMatchBean.game_no.substring(2,myBetPeiDuiData.betMatchBean.game_no.length()));
			
			String float_rq = myBetPeiDuiData.betMatchBean.float_rq;
			// A float_rq that is missing or begins with "0" gets no annotation. Otherwise it is
			// appended to hostName in brackets: a negative value is shown as given in green, and
			// any other value gets a "+" and is shown in red.
			if(Tools.checkStringValid(float_rq) && ! float_rq.startsWith("0")){
				if(float_rq.startsWith("-")){
					// The annotation stays attached to hostName even when the names swap columns.
					if(play_type.contains(tagPrefix)){
						betDetailView.hostNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
						betDetailView.guestNameText.setText(highlightParenthesized(myBetPeiDuiData.betMatchBean.hostName
								+"(" + float_rq +")",context.getResources().getColor(R.color.loty_common_green)));
					}else{
						betDetailView.hostNameText.setText(highlightParenthesized(myBetPeiDuiData.betMatchBean.hostName
								+"(" + float_rq +")",context.getResources().getColor(R.color.loty_common_green)));
						betDetailView.guestNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
					}
				}else{
					if(play_type.contains(tagPrefix)){
						betDetailView.hostNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
						betDetailView.guestNameText.setText(highlightParenthesized(myBetPeiDuiData.betMatchBean.hostName
								+ "(+" + float_rq +")",context.getResources().getColor(R.color.driving_red)));
					}else{
						betDetailView.hostNameText.setText(highlightParenthesized(myBetPeiDuiData.betMatchBean.hostName
								+ "(+" + float_rq +")",context.getResources().getColor(R.color.driving_red)));
						betDetailView.guestNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
					}
				}
			}else{
				if(play_type.startsWith(tagPrefix)){
					betDetailView.hostNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
					betDetailView.guestNameText.setText(myBetPeiDuiData.betMatchBean.hostName);
				}else{
					betDetailView.hostNameText.setText(myBetPeiDuiData.betMatchBean.hostName);
					betDetailView.guestNameText.setText(myBetPeiDuiData.betMatchBean.guestName);
				}
			}
			
			// The placeholders "-:-" and "--" count as a missing score, and "VS" is shown instead.
			String score = myBetPeiDuiData.betMatchBean.score;
			if (Tools.checkStringValid(score)
					&& !score.equalsIgnoreCase("-:-")
					&& !score.equalsIgnoreCase("--")) {
				betDetailView.scoreText.setText(score);
			} else {
				betDetailView.scoreText.setText("VS");
			}
			
			// saiguo is still passed unfiltered to showSingleBetcon below, where it picks the cell
			// to colour.
			String saiguo = myBetPeiDuiData.betMatchBean.saiguo;
			if(Tools.checkStringValid(saiguo)
					&& !saiguo.equalsIgnoreCase("-:-")
					&& !saiguo.equalsIgnoreCase("--")){
				betDetailView.resultText.setText(saiguo);
			} else {
				betDetailView.resultText.setVisibility(View.GONE);
			}
			
			// Layout id 0 selects showSingleBetcon's default cell layout.
			showSingleBetcon(myBetPeiDuiData.betMatchBean.code,saiguo,betDetailView.codeContainer,0);
			betDetailLayout.addView(betDetailView.root);
		}
		
		
	}
	/**
	 * Colours only the text between the first "(" and the first ")". For "Team(-3.5)", start is 5
	 * and end is 9, so "-3.5" is coloured. Callers always append both brackets.
	 */
	private static SpannableStringBuilder highlightParenthesized(String str,int color){
		int start = str.indexOf("(")+1;//skip the parenthesis
		int end = str.indexOf(")");
		SpannableStringBuilder result = new SpannableStringBuilder(str);
		result.setSpan(new ForegroundColorSpan(color),
				start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return result;
	}
	/**
	 * Inflates a fresh row and caches its child views, so that the show methods set fields
	 * directly. It is protected, so a subclass can supply another layout that uses the same ids.
	 */
	protected JcMatchView getJcMatchView(){
		JcMatchView jcMatchView= new JcMatchView(this);
		jcMatchView.root = LayoutInflater.from(context).inflate(R.layout.loty_mylottery_jczq_betcon_normal, null);
		jcMatchView.numberText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_number);
		jcMatchView.dayText= (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_day);
		jcMatchView.hostNameText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_host_team_name);
		jcMatchView.guestNameText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_guest_team_name);
		jcMatchView.scoreText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_score);
		jcMatchView.resultText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_result);
		jcMatchView.dxfText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_size_ball);
		jcMatchView.rfsfText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_ord_ball);
		jcMatchView.rqText = (TextView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_concede_ball);
		jcMatchView.danIcon = (ImageView) jcMatchView.root
				.findViewById(R.id.loty_mylottery_jczq_betcon_dan);
		jcMatchView.codeContainer = (LinearLayout) jcMatchView.root.findViewById(R.id.loty_mylottery_jczq_betcon_code);
		jcMatchView.extraContainer = (LinearLayout) jcMatchView.root.findViewById(R.id.loty_mylottery_jczq_betcon_extra);
		return jcMatchView;
	}

	/**
	 * Rebuilds betDetailLayout with one row per match and adjusts the two column headers.
	 * betDetailHostTextView must be non-null when play_type contains tagPrefix, while
	 * betDetailGuestTextView may be null. Each match needs a non-null codeList.
	 */
	public void showJJCBetCon(String play_type,TextView betDetailHostTextView,
			TextView betDetailGuestTextView,ArrayList<LotyJczqInfo> betMatchDatas,
			LinearLayout betDetailLayout) {
		betDetailLayout.removeAllViews();
		
		if(play_type.contains(tagPrefix)){
			betDetailHostTextView.setText(R.string.loty_mylottery_jczq_betcon_guest_team);
		}
		
		// Only an exact, case-insensitive match on these five play types relabels the guest
		// header, so a prefixed type such as "f_rqspf" does not.
		if(betDetailGuestTextView!=null && (play_type.equalsIgnoreCase("rqspf")
				|| play_type.equalsIgnoreCase("bqspf") 
				|| play_type.equalsIgnoreCase("bf") 
				|| play_type.equalsIgnoreCase("sxds") 
				|| play_type.equalsIgnoreCase("zjq"))){
			betDetailGuestTextView.setText(context.getString(R.string.loty_mylottery_fb_betcon_master_odds));
		}
		
		for(int i=0;i<betMatchDatas.size();i++){
			JcMatchView betDetailView = getJcMatchView();
			
			LotyJczqInfo lotyJczqMatchData = betMatchDatas.get(i);
			
			// dayText shows game_no only when it contains "周"; otherwise dayText is hidden.
			if(Tools.checkStringValid(lotyJczqMatchData.game_no) && lotyJczqMatchData.game_no.contains("周")){
				betDetailView.dayText.setText(lotyJczqMatchData.game_no);
				betDetailView.numberText.setText(lotyJczqMatchData.changci);
			}else{
				betDetailView.dayText.setVisibility(View.GONE);
				betDetailView.numberText.setText(lotyJczqMatchData.changci);
			}
			
			if(play_type.contains(tagPrefix)){
				betDetailView.hostNameText.setText(lotyJczqMatchData.v_team);
				betDetailView.guestNameText.setText(lotyJczqMatchData.h_team);
			}else{
				betDetailView.hostNameText.setText(lotyJczqMatchData.h_team);
				betDetailView.guestNameText.setText(lotyJczqMatchData.v_team);
			}
			
			// The rq annotation applies to exactly "rqspf" or to any type starting with "f_rqspf",
			// and is skipped when rq is missing or "0".
			if ((play_type.equalsIgnoreCase("rqspf") || play_type.startsWith("f_rqspf")) 
					&& Tools.checkStringValid(lotyJczqMatchData.rq) 
					&& !lotyJczqMatchData.rq.equalsIgnoreCase("0")) {
				setHandicapText(betDetailView.rqText,lotyJczqMatchData.rq);
			}
			if(play_type.startsWith(tagPrefix + "dxf")
					&& Tools.checkStringValid(lotyJczqMatchData.dxf) 
					&& !lotyJczqMatchData.dxf.equalsIgnoreCase("0")){
				String str = String.format(context.getString(R.string.loty_mylottery_common_betcon_size_ball),lotyJczqMatchData.dxf);
				betDetailView.dxfText.setText(str);
				betDetailView.dxfText.setVisibility(View.VISIBLE);
			}
			if(play_type.startsWith(tagPrefix + "rfsf")
					&& Tools.checkStringValid(lotyJczqMatchData.rf) 
					&& !lotyJczqMatchData.rf.equalsIgnoreCase("0")){
				setHandicapText(betDetailView.rfsfText,lotyJczqMatchData.rf);
			}
			// Only end equal to "2" shows the score as h_score:v_score; any other value shows
			// "VS".
			if (Tools.checkStringValid(lotyJczqMatchData.end)
					&& "2".equalsIgnoreCase(lotyJczqMatchData.end)) {
				betDetailView.scoreText.setText(lotyJczqMatchData.h_score + ":" + lotyJczqMatchData.v_score);
			} else {
				betDetailView.scoreText.setText("VS");
			}
			
			// hhgg play types never show the result line; instead, each CodeBean sub-row below is
			// coloured by its own item_SaiGuo.
			if(Tools.checkStringValid(lotyJczqMatchData.saiguo) 
					&& !play_type.startsWith("f_hhgg")
					&& !play_type.startsWith("b_hhgg")){
				betDetailView.resultText.setText(lotyJczqMatchData.saiguo);
			} else {
				betDetailView.resultText.setVisibility(View.GONE);
			}
			
			if(play_type.startsWith("f_hhgg") || play_type.startsWith("b_hhgg")){
				if(betDetailGuestTextView!=null){
					betDetailGuestTextView.setVisibility(View.GONE);
				}
			}
			
			 // Each CodeBean adds one sub-row to codeContainer, whose cells use the hhgg cell
			 // layout.
			 for(int j=0;j<lotyJczqMatchData.codeList.size();j++) {
				CodeBean codeBean = lotyJczqMatchData.codeList.get(j);
				View moreCodeView = LayoutInflater.from(context).inflate(R.layout.loty_mylottery_jczq_betcon_moreband, null);
				TextView nameTextView = (TextView)moreCodeView.findViewById(R.id.loty_mylottery_jczq_betcon_moreband_name);
				LinearLayout contentLinearLayout = (LinearLayout)moreCodeView.findViewById(R.id.loty_mylottery_jczq_betcon_moreband_content);
				// Only hhgg play types show the item name, in brackets, with two long names
				// shortened.
				if(play_type.startsWith("f_hhgg") || play_type.startsWith("b_hhgg")){
					StringBuilder sb  = new StringBuilder();
					sb.append("[");
					String name = codeBean.item_Name;
					if(name.equalsIgnoreCase("让球胜平负")){
						name = "让球";
					}else if(name.equalsIgnoreCase("让分胜负")){
						name = "让分";
					}
					sb.append(name);
					sb.append("]");
					nameTextView.setText(sb.toString());
				}
				showSingleBetcon(codeBean.item_Con,codeBean.item_SaiGuo,contentLinearLayout,
						R.layout.loty_mylottery_jczq_betcon_singlehhgg_detail);
				betDetailView.codeContainer.addView(moreCodeView);
			 }
			// The match-level cells are appended after the sub-rows in the same container, and an
			// empty code adds none.
			showSingleBetcon(lotyJczqMatchData.code,lotyJczqMatchData.saiguo,betDetailView.codeContainer,0);
			
			if (Tools.checkStringValid(lotyJczqMatchData.dan)
					&& "1".equalsIgnoreCase(lotyJczqMatchData.dan)) {
				betDetailView.danIcon.setVisibility(View.VISIBLE);
			} else {
				betDetailView.danIcon.setVisibility(View.GONE);
			}
			
			betDetailLayout.addView(betDetailView.root);
		}
	}
	
	/**
	 * Wraps value in brackets and makes the view visible. For example, "-1" becomes "(-1)" in
	 * green, and "1" becomes "(+1)" in red.
	 */
	private void setHandicapText(TextView view,String value){
		if(value.startsWith("-")){
			view.setText("("+ value +")");
			view.setTextColor(context.getResources().getColor(
					R.color.loty_common_green));
			view.setVisibility(View.VISIBLE);
		}else{
			view.setText("(+"+ value +")");
			view.setTextColor(context.getResources().getColor(
					R.color.driving_red));
			view.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Builds a new span on each call, so every coloured cell has its own span. It is protected, so
	 * a subclass can change the colour.
	 */
	protected ForegroundColorSpan getRedForeground(){
		return new ForegroundColorSpan(context.getResources().getColor(R.color.default_red));
	}
	
	/**
	 * Adds one cell per option in codeStr. Commas become spaces and the text is split on single
	 * spaces, so "3,1 0" yields the cells "3", "1" and "0". A viewLayoutId of 0 or less selects
	 * the default layout, and any layout given must contain the cell text id. A missing or empty
	 * codeStr adds nothing.
	 */
	protected void showSingleBetcon(String codeStr,String saiGuoStr,LinearLayout layout,int viewLayoutId){
        if(Tools.checkStringValid(codeStr)){
			codeStr = codeStr.replace(",", " ");
			String[] strs = codeStr.split(" ");
			 if(strs != null){
				 for(int i=0;i<strs.length;i++){
					 View singleBetcon = null;
					 if(viewLayoutId > 0){
						 singleBetcon = LayoutInflater.from(context).inflate(viewLayoutId, null);
					 }else{
						 singleBetcon = LayoutInflater.from(context).inflate(R.layout.loty_mylottery_jczq_betcon_singlesf_detail, null);
					 }
					 TextView textView = (TextView)singleBetcon.findViewById(R.id.loty_mylottery_jczq_betcon_text);
					 // A cell is coloured only when it starts with saiGuoStr. The span ends just
					 // after the first ")" that follows, or at the end of saiGuoStr when there is
					 // no ")". For example, with cell "3(1.85)" and result "3" the span is 0..7,
					 // and with cell "3" it is 0..1.
					 if(Tools.checkStringValid(saiGuoStr) 
							 && strs[i].startsWith(saiGuoStr)){
							int start = strs[i].indexOf(saiGuoStr);
							int end = strs[i].indexOf(")", start);
							end = end == -1 ? saiGuoStr.length() + start : end + 1;
							SpannableStringBuilder sb = new SpannableStringBuilder(strs[i]);
							sb.setSpan(getRedForeground(),start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							textView.setText(sb);
					 }else{
						 textView.setText(strs[i]);
					 }
					 layout.addView(singleBetcon);
				 }
			 }
        }
    }
}
