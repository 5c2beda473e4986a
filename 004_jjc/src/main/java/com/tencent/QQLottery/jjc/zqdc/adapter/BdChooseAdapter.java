/*
 * Binds a two-level list of matches: each group is a BdMatchList showing its match time and how
 * many plays it holds, and each child is a BdSchema row with three tappable outcome cells (host,
 * versus, guest) and a collapsible history panel. Tapping a cell flips the matching entry of the
 * schema's selectedResult array, restyles that cell and passes the schema to the registered
 * listener. Open panels are tracked by play_id in expandedPlayIds, so a recycled row view reopens
 * or closes to match whichever schema it is bound to next. Group views record their measured size,
 * which getGroupViewHight and getGroupViewWidth return.
 */
package com.tencent.QQLottery.jjc.zqdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.BdMatchList;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

public class BdChooseAdapter extends BaseFloatExpandableListAdapter {
	private ArrayList<BdMatchList> matchList;
	/**
	 * Stay 0 until getGroupView reuses a recycled group view; after that they hold that view's
	 * measured size, shared by every group.
	 */
	private int groupViewHeight;
	private int groupViewWidth;
	FloatExpandableListView listView;
	/**
	 * 用于标记已展开的子项目
	 */
	Vector<String> expandedPlayIds = new Vector<String>();
	Context context;
	public interface SelectRqSpfResultListener{
		public void onSelectResult(BdSchema bd);
	}
	/**
	 * Every outcome-cell click calls this listener directly with the toggled schema, so it must be
	 * set before any row can be tapped.
	 */
	SelectRqSpfResultListener selectResultListener;
	public void setSelectResultListener(SelectRqSpfResultListener selectResultListener) {
		this.selectResultListener = selectResultListener;
	}
	public BdChooseAdapter(Context context, ArrayList<BdMatchList> matchList, FloatExpandableListView listView) {
		this.context = context;
		this.matchList = matchList;
		this.listView = listView;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when either index is past the end of its list; getChildView then skips all
		// binding and returns the bare view.
		if(matchList.size() > groupPosition && matchList.get(groupPosition).play_list.size() > childPosition)
			return matchList.get(groupPosition).play_list.get(childPosition);
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions; hasStableIds reports false to match.
		return childPosition;
	}

	@Override
	public int getGroupViewHight(int groupPosition, boolean isExpanded) {
		return groupViewHeight;
	}

	@Override
	public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
		return groupViewWidth;
	}
	
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		final ChildHolder holder;
		// Inflate once and cache every sub-view in a ChildHolder; recycled views reuse the holder
		// from their tag.
		if(convertView == null){
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.jc_zqdc_bd_item, null);
			holder.competition = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_competition);
			holder.gameNo = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_game_no);
			holder.deadline = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_deadline);
			
			holder.host = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_host);
			holder.winLable = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_win);
			holder.hostSp = (TextView) convertView.findViewById(R.id.jc_zqdc_sp_host);
			
			holder.guest = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_guest);
			holder.lossLable = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_loss);
			holder.guestSp = (TextView) convertView.findViewById(R.id.jc_zqdc_sp_guest);
			
			holder.vs = (TextView) convertView.findViewById(R.id.jc_zqdc_ll_vs);
			holder.pingLable = (TextView) convertView.findViewById(R.id.jc_zqdc_tv_ping);
			holder.versusSp = (TextView) convertView.findViewById(R.id.jc_zqdc_sp_versus);
			
			holder.Rangqiu = (TextView) convertView.findViewById(R.id.jc_zqdc_rangqiu);
			
			holder.hostParent = (LinearLayout) convertView.findViewById(R.id.jc_zqdc_ll_host);
			holder.guestParent = (LinearLayout) convertView.findViewById(R.id.jc_zqdc_ll_guest);
			holder.versusParent = (LinearLayout) convertView.findViewById(R.id.jc_zqdc_ll_vs_parent);
			// The row's league area is the competition label's parent layout; its click toggles
			// the history panel below.
			holder.leagueParent = (LinearLayout) holder.competition.getParent();
			
			holder.historyLL = (LinearLayout) convertView.findViewById(R.id.jc_zq_ll_his_info);
			
			holder.historyInfoTV = (TextView) convertView.findViewById(R.id.jc_zq_his_info_tv);
			holder.historyInfoTV = (TextView) convertView.findViewById(R.id.jc_zq_his_info_tv);
			holder.dropIV = (ImageView) convertView.findViewById(R.id.jc_zqdc_drop_iv);
			
			holder.betBiLiLL = (LinearLayout) convertView.findViewById(R.id.jc_zq_sup_ll);
			
			holder.record_hostTV = (TextView) convertView.findViewById(R.id.jc_jjc_ko_record_host_rv);
			holder.record_guestTV = (TextView) convertView.findViewById(R.id.jc_jjc_ko_record_guest_rv);
			
			holder.pm_hostTV = (TextView) convertView.findViewById(R.id.jc_jjc_ko_pm_host_rv);
			holder.pm_guestTV = (TextView) convertView.findViewById(R.id.jc_jjc_ko_pm_guest_rv);
			
			holder.moreHistoryLL = (LinearLayout) convertView.findViewById(R.id.his_jc_zq_gls_more);
			holder.sortLL = (LinearLayout) convertView.findViewById(R.id.jc_jjc_ko_sort_ll);
			holder.jiaofengLL = (LinearLayout) convertView.findViewById(R.id.jc_jjc_ko_jiaofeng_ll);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag();
		}
		final BdSchema child = (BdSchema) getChild(groupPosition, childPosition);
		if(child != null){
			// Every field is rewritten on each bind because a recycled view still shows the
			// previous row's text, styles and listeners.
			holder.bdSchema = child;
			holder.competition.setText(child.match_name);
			holder.gameNo.setText(child.game_no);
			holder.deadline.setText(Utils.getDeadline(child.compound_time) + "截止");
			
			holder.host.setText(child.h_team);
			holder.hostSp.setText(child.host_sp);
			holder.guest.setText(child.v_team);
			holder.guestSp.setText(child.guest_sp);
			holder.versusSp.setText(child.ping_sp);
			
			holder.Rangqiu.setText(child.gg_rq);
			// parseIntSafe yields 0 for null, empty or non-numeric text, so the handicap label is
			// hidden both for "0" and for a missing value, while "-1" is shown and styled by
			// JcTools.showRq with the host selection state.
			if(parseIntSafe(child.gg_rq)!=0){
				holder.Rangqiu.setVisibility(View.VISIBLE);
				JcTools.showRq(context, child.gg_rq, holder.Rangqiu,child.selectedResult[0]);
			}else{
				holder.Rangqiu.setVisibility(View.GONE);
				holder.Rangqiu.setText("");
			}
			
			// selectedResult holds three flags: index 0 is the host cell, 1 the versus cell and 2
			// the guest cell; each cell is restyled from its flag on every bind.
			if(child.selectedResult[0]) {
				applyHostStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
			} else {
				applyHostStyle(holder,R.drawable.jc_red_host,R.color.jc_color_red,R.color.jc_part_text_deep);
			}
			if(child.selectedResult[1]) {
				applyVersusStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
			} else {
				applyVersusStyle(holder,R.drawable.jc_select_selected_versus,R.color.jc_color_red,R.color.jc_part_text_deep);
			}
			if(child.selectedResult[2]) {
				applyGuestStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
			} else {
				applyGuestStyle(holder,R.drawable.jc_select_selected_guest,R.color.jc_color_red,R.color.jc_part_text_deep);
			}
			// Expansion is keyed by play_id, not position, so it follows the schema when views are
			// recycled; the closed branch hides only historyLL and leaves sortLL and jiaofengLL as
			// they were.
			if(expandedPlayIds.contains(child.play_id)){
				//已展开
				holder.historyLL.setVisibility(View.VISIBLE);
				holder.sortLL.setVisibility(View.VISIBLE);
				holder.jiaofengLL.setVisibility(View.VISIBLE);
				holder.dropIV.setImageResource(R.drawable.zq_game_b_shangla);
				fillHistory(holder, child);
			}else{
				holder.historyLL.setVisibility(View.GONE);
				holder.dropIV.setImageResource(R.drawable.zq_game_b_xiala);
			}
			// Host click flips selectedResult[0], restyles the cell, then reruns showRq because
			// the handicap label's style depends on the host flag.
			holder.hostParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(child.selectedResult[0]) {
						applyHostStyle(holder, R.drawable.jc_red_host, R.color.jc_color_red,R.color.jc_part_text_deep);
						child.selectedResult[0] = false;
					} else {
						applyHostStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
						child.selectedResult[0] = true;
					}
					JcTools.showRq(context, child.gg_rq, holder.Rangqiu,child.selectedResult[0]);
					selectResultListener.onSelectResult(child);
				}
			});
			
			holder.guestParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The guest click asks the list view to update this group's layout before
					// toggling selectedResult[2].
					listView.updateGroupLayout(groupPosition);
					if(child.selectedResult[2]) {
						applyGuestStyle(holder, R.drawable.jc_select_selected_guest, R.color.jc_color_red,R.color.jc_part_text_deep);
						child.selectedResult[2] = false;
					} else {
						applyGuestStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
						child.selectedResult[2] = true;
					}
					selectResultListener.onSelectResult(child);
				}
			});
			
			// Versus click flips selectedResult[1]; unlike the host cell it does not touch the
			// handicap label.
			holder.versusParent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(child.selectedResult[1]) {
						applyVersusStyle(holder, R.drawable.jc_select_selected_versus, R.color.jc_color_red,R.color.jc_part_text_deep);
						child.selectedResult[1] = false;
					} else {
						applyVersusStyle(holder,R.drawable.jc_select_selected_host,R.color.jc_color_red_deep,R.color.jc_color_red_deep);
						child.selectedResult[1] = true;
					}
					selectResultListener.onSelectResult(child);
				}
			});
			holder.leagueParent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The panel's current visibility decides the toggle, and expandedPlayIds is
					// updated in step so the next bind of this schema restores the same state.
					listView.updateGroupLayout(groupPosition);
					
					boolean show = holder.historyLL.getVisibility() == View.VISIBLE;
					if(show){
						expandedPlayIds.remove(child.play_id);
						holder.historyLL.setVisibility(View.GONE);
						holder.dropIV.setImageResource(R.drawable.zq_game_b_xiala);
					}else{
						expandedPlayIds.add(child.play_id);
						holder.historyLL.setVisibility(View.VISIBLE);
						holder.dropIV.setImageResource(R.drawable.zq_game_b_shangla);
						holder.sortLL.setVisibility(View.VISIBLE);
						// History, ranking and record fields are filled when the panel is opened
						// by a click and again on each bind of an expanded row.
						fillHistory(holder, child);
					}
				}
			});
			
			// The more-history layout is set up with the schema's betmid and chang_ci and the
			// owning group's match_time on every bind, open or closed.
			BdMatchList match = (BdMatchList) getGroup(groupPosition);
			JcTools.setJcMoreLayout(holder.moreHistoryLL, context, child.betmid, match.match_time, child.chang_ci);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's child count is the size of its play_list.
		return matchList.get(groupPosition).play_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null for a position past the end; getGroupView then leaves the time and count
		// text as they were.
		if(matchList.size() <= groupPosition)
			return null;
		return matchList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return matchList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if(convertView == null){
			// A freshly inflated view has not been measured yet, so only the recycled branch below
			// updates the stored size.
			convertView = LayoutInflater.from(context).inflate(R.layout.jc_zq_game_group, null);
			holder = new GroupHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.grpicon2);
			holder.matchTime = (TextView) convertView.findViewById(R.id.tv_matchtime);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder) convertView.getTag();
			groupViewHeight = convertView.getMeasuredHeight();
			groupViewWidth = convertView.getMeasuredWidth();
		}
		// The arrow icon follows the list view's own expansion state for this group.
		if (listView.isGroupExpanded(groupPosition)){
			holder.icon.setImageResource(R.drawable.jc_zq_game_shangla);
		}
		else{
			holder.icon.setImageResource(R.drawable.jc_zq_game_xiala);
		}
		
		BdMatchList match = (BdMatchList) getGroup(groupPosition);
		if(match != null){
			holder.matchTime.setText(match.match_time);
			// For a play_list of 3 entries the text reads "有3场比赛".
			holder.countText.setText("有" + match.play_list.size() + "场比赛");
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows themselves are not selectable; all interaction goes through the click listeners set
		// on the inner layouts.
		return false;
	}
	
	/**
	 * Caches the icon, time and count views of one group view, stored as its tag.
	 */
	static class GroupHolder{
		final BdChooseAdapter adapter;
		
		GroupHolder(BdChooseAdapter adapter){
			this.adapter = adapter;
		}
		ImageView icon;
		TextView matchTime;
		TextView countText;
	}
	
	/**
	 * Caches the sub-views of one match row; bdSchema is reassigned to the bound schema on each
	 * bind.
	 */
	public static class ChildHolder{
		public BdSchema bdSchema;
		public TextView fuTV;
		public TextView pingTV;
		public TextView winTV;
		public TextView fuOuZhiTV;
		public TextView pingOuZhiTV;
		public TextView winOuZhiTV;
		public LinearLayout historyLL;
		public TextView historyInfoTV;
		public ImageView dropIV;
		public LinearLayout sortHistoryTitleLL;
		public LinearLayout betBiLiLL;
		public TextView record_hostTV;
		public TextView record_guestTV;
		public TextView pm_hostTV;
		public TextView pm_guestTV;
		public LinearLayout moreHistoryLL;
		public LinearLayout sortLL;
		public LinearLayout jiaofengLL;
		public TextView Rangqiu;	//让球
		public TextView competition;
		public TextView gameNo;
		public TextView vs;
		public TextView pingLable;
		public TextView versusSp;
		public TextView host;
		public TextView deadline;
		public TextView winLable;
		public TextView hostSp;
		public TextView guest;
		public TextView lossLable;
		public TextView guestSp;
		public LinearLayout hostParent;
		public LinearLayout leagueParent;
		public LinearLayout guestParent;
		public LinearLayout versusParent;
	}
	/**
	 * Returns 0 for null, empty or non-integer text, since Integer.parseInt throws
	 * NumberFormatException for all of these and the exception is swallowed; for example "2" gives
	 * 2 and "abc" gives 0.
	 */
	private static int parseIntSafe(String x){
		int y = 0;
		try{
			y = Integer.parseInt(x);
		}catch(Exception e){
		}
		return y;
	}
	/** Fills an open panel's history, ranking and record fields and shows its more-history link. */
	final void fillHistory(ChildHolder holder, BdSchema child){
		// When Tools.checkStringValid accepts history_info, JcTools.setHistoryInfo fills the text
		// and the head-to-head layout; otherwise the text is cleared so a recycled view shows no
		// stale history.
		if(Tools.checkStringValid(child.history_info)){
			JcTools.setHistoryInfo(context, holder.jiaofengLL, holder.historyInfoTV, child.history_info,child.h_team);
		}else{
			holder.historyInfoTV.setText("");
		}
		holder.pm_hostTV.setText(child.host_sort);
		holder.pm_guestTV.setText(child.guest_sort);
		holder.record_hostTV.setText(child.history_host_record);
		holder.record_guestTV.setText(child.history_guest_record);
		// The more-history link is visible only when the schema carries a betmid accepted by
		// Tools.checkStringValid.
		if(Tools.checkStringValid(child.betmid)){
			holder.moreHistoryLL.setVisibility(View.VISIBLE);
		}else{
			holder.moreHistoryLL.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the host cell's background, colors the team name with titleTextColor and the win label
	 * and odds with lableTextColor; callers pass deep red for both colors when the cell is
	 * selected.
	 */
	final void applyHostStyle(ChildHolder holder, int hostParentBackground,
			int lableTextColor, int titleTextColor) {
		holder.hostParent.setBackgroundResource(hostParentBackground);
		holder.host.setTextColor(context.getResources().getColor(titleTextColor));
		holder.winLable.setTextColor(context.getResources().getColor(lableTextColor));
		holder.hostSp.setTextColor(context.getResources().getColor(lableTextColor));
	}
	/**
	 * Same as applyHostStyle for the guest cell: background, team name color, then loss label and
	 * odds color.
	 */
	final void applyGuestStyle(ChildHolder holder, int guestParentBackground,
			int lableTextColor, int titleTextColor) {
		holder.guestParent.setBackgroundResource(guestParentBackground);
		holder.guest.setTextColor(context.getResources().getColor(titleTextColor));
		holder.lossLable.setTextColor(context.getResources().getColor(lableTextColor));
		holder.guestSp.setTextColor(context.getResources().getColor(lableTextColor));
	}
	/**
	 * Same pattern for the versus cell: background, "vs" text color, then draw label and odds
	 * color.
	 */
	final void applyVersusStyle(ChildHolder holder, int versusParentBackground,
			int lableTextColor, int titleTextColor) {
		holder.versusParent.setBackgroundResource(versusParentBackground);
		holder.vs.setTextColor(context.getResources().getColor(titleTextColor));
		holder.pingLable.setTextColor(context.getResources().getColor(lableTextColor));
		holder.versusSp.setTextColor(context.getResources().getColor(lableTextColor));
	}
}
