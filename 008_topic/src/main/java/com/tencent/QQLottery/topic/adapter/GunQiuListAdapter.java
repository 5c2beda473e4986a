/*
 * Shows live matches in an expandable list, with one group per match date and one child row per
 * match, and lets the user focus or unfocus a match. getGroupView and getChildView bind the shared
 * dateList to recycled views through holder objects. Tapping a child's focus icon stores the match
 * and its position in pendingMatch and focusGroupPosition/focusChildPosition. When logged in, it
 * then calls focusMatch, which sends a request whose FocusNetHandler later flips isFocus and
 * repaints only that row. In "notice" mode a successful unfocus also removes the row, and dateList
 * becomes empty it calls dataUpdateListener.
 */
package com.tencent.QQLottery.topic.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GunQiuListMatchDate;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.topic.util.TopicConstants;
import com.tencent.other.view.FloatTitleExpandableListView;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class GunQiuListAdapter extends BaseFloatExpandableListAdapter{
	
	static class GroupHolder{
		final GunQiuListAdapter adapter;
		GroupHolder(GunQiuListAdapter adapter) {
			this.adapter = adapter;
		}
		ImageView expandIcon;
		TextView dateText;
		TextView countText;
	}
	
	static class ChildHolder{
		final GunQiuListAdapter adapter;
		ChildHolder(GunQiuListAdapter adapter) {
			this.adapter = adapter;
		}
		TextView leagueNameText;  //联赛名称
		TextView joinCountText;   //参与人数
		TextView statusText;      //状态
		ImageView focusIcon;      //关注图标
		ImageView headerIcon;
		ImageView homeLogo;       //主方标志
		TextView homeTeamText;    //主方球队
		ImageView guestLogo;      //客方标志
		TextView guestTeamText;   //客方球队
		TextView scoreText;       //比分
		ImageView leagueLogo;
	}
	
	public interface ChangeFocusMatchListener{
		public abstract void onChangeFocusMatch(String currentSelectType);
	}
	
	/**
	 * Recorded from a recycled group view's measured size in getGroupView and returned by
	 * getGroupViewHight/Width; both stay 0 until a group view is bound a second time.
	 */
	private int groupViewHeight;
	private int groupViewWidth;
	
	/**
	 * Set together with pendingMatch by the focus icon click, so that a later focusMatch call acts
	 * on that same match and row.
	 */
	int focusGroupPosition;//待关注赛事所在位置
	int focusChildPosition;

	/**
	 * Only the value "notice" changes behaviour: a successful unfocus then removes the match from
	 * the list.
	 */
	String selectType = "open";
	Activity activity;
	FloatTitleExpandableListView listView;
	ArrayList<GunQiuListMatchDate> dateList;
	GunQiuListMatchBean pendingMatch;
	private Map<String, String> weekNames;
	private ImageManager imageManager;
	private String lotteryType = "gunqiu";
	AppLogin loginHelper;
	
	DataUpdateListener dataUpdateListener;
	
	public interface DataUpdateListener{
		public void onEmptyOfFocusList();
	}
	
	public GunQiuListAdapter(Activity activity,FloatTitleExpandableListView listView,
			ArrayList<GunQiuListMatchDate> dateList,Map<String, String> weekNames,AppLogin loginHelper,String lotteryType){
		
		this.activity = activity;
		this.listView = listView;
		this.dateList = dateList;
		this.weekNames = weekNames;
		imageManager = new ImageManager(activity);
		this.loginHelper = loginHelper;
		this.lotteryType = lotteryType;
		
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
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when either index is past the end of the current data;
		// getChildView then leaves the recycled row unbound.
		GunQiuListMatchBean  liveBean = null;
		if(dateList.size() > groupPosition ){
			
			if(dateList.get(groupPosition).play_list.size() > childPosition){
				liveBean = dateList.get(groupPosition).play_list.get(childPosition);
			}
		}
		return liveBean;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition,final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ChildHolder holder = null; 
		if(convertView == null){
			holder = new ChildHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.gq_list_item_childview, null);
			
			holder.headerIcon = (ImageView) convertView.findViewById(R.id.ivGunQiuAdIcon);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvGunQiuStatus);
			holder.scoreText = (TextView) convertView.findViewById(R.id.tvGunQiuListScore);
			holder.leagueNameText = (TextView) convertView.findViewById(R.id.tvGunQiuLeagueName);
			holder.joinCountText = (TextView) convertView.findViewById(R.id.tvGunQiuJoinTotal);
			holder.homeTeamText = (TextView) convertView.findViewById(R.id.tvGunQiuListHomeTeam);
			holder.guestTeamText = (TextView) convertView.findViewById(R.id.tvGunQiuListGuestTeam);
			holder.leagueLogo = (ImageView) convertView.findViewById(R.id.ivGunQiuLeagueLogo);
			holder.guestLogo = (ImageView) convertView.findViewById(R.id.ivGunQiuListGuestTeamLogo);
			holder.homeLogo = (ImageView) convertView.findViewById(R.id.ivGunQiuListHomeTeamLogo);
			holder.focusIcon = (ImageView) convertView.findViewById(R.id.ivGunQiuLeagueLogo);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag(); 
		}
		
		
		//分组数据绑定
		final GunQiuListMatchBean child = (GunQiuListMatchBean) getChild(groupPosition, childPosition);
		if(child != null){
			
			holder.leagueNameText.setText(child.league_name);
			// statusCode "0" shows "VS" instead of a score, and the same code picks the status
			// colour below: "0" uses the matching colour, "1" the playing colour, and any other
			// code the ended colour.
			holder.scoreText.setText(child.statusCode.equalsIgnoreCase("0") ? "VS" : child.liveScore);
			holder.homeTeamText.setText(child.homeTeam);
			holder.guestTeamText.setText(child.guestTeam);
			holder.statusText.setText(child.status);
			holder.joinCountText.setText(child.joinSum + "人竞猜");
			holder.focusIcon.setImageDrawable(getFocusIcon(child.isFocus));
			holder.statusText.setTextColor(child.statusCode.equalsIgnoreCase("0") ? 
					PluginUtils.getColorFromRes(activity, R.color.gunqiu_color_list_matching) : 
						child.statusCode.equalsIgnoreCase("1") ? 
								PluginUtils.getColorFromRes(activity, R.color.gunqiu_color_list_playing) : 
									PluginUtils.getColorFromRes(activity, R.color.gunqiu_color_list_playend));
			//设置主方球队默认球队标志
			if("gunqiu".equals(child.lotteryName)){
				holder.homeLogo.setImageDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_football));
			}else if("gunqiulq".equals(child.lotteryName)){
				holder.homeLogo.setImageDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_basketball));
			}
			// The logo URL is stored as the view's tag just before it is handed to imageManager
			// together with the view.
			holder.homeLogo.setTag(child.homeImg);
			imageManager.fetchBitmapFromGet(child.homeImg, new Handler(), holder.homeLogo, false, true);
			//设置客队默认球队标志
			if("gunqiu".equals(child.lotteryName)){
				holder.guestLogo.setImageDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_football));
			}else if("gunqiulq".equals(child.lotteryName)){
				holder.guestLogo.setImageDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_basketball));
			}
			holder.guestLogo.setTag(child.guestImg);
			imageManager.fetchBitmapFromGet(child.guestImg, new Handler(), holder.guestLogo, false, true);
			
			//关注事件
			holder.focusIcon.setOnClickListener(new View.OnClickListener() {    
				public void onClick(View view) {
					// The match and its positions are kept in fields rather than passed along,
					// because when the user is not logged in the request has to wait for a later
					// focusMatch call.
					pendingMatch = child;
					focusGroupPosition = groupPosition;
					focusChildPosition = childPosition;
					if(AppLogin.checkLogin()){
						focusMatch();
					}else{
						loginHelper.autoLogin(activity, TopicConstants.Login_Focus);
					}
				}
			});
			
			//item点击事件
			convertView.setOnClickListener(new View.OnClickListener() {    
				public void onClick(View v) {
					// The detail screen opened depends on lotteryName ("gunqiu" or "gunqiulq"),
					// and the match is passed as JSON; any other name makes the click do nothing.
					if("gunqiu".equals(child.lotteryName)){
					CPJCFactory.getInstance().JumpTo(activity,
							"GunQiuListAdapter_GunQiuDetail",
							child.toJson());
					}else if("gunqiulq".equals(child.lotteryName)){
					CPJCFactory.getInstance().JumpTo(activity,
							"GunQiuListAdapter_GQLanQiuDetail",
							child.toJson());
					}
				}
			});
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Unlike getChild, this does not check the range, so groupPosition must be below
		// getGroupCount.
		return dateList.get(groupPosition).play_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dateList.size() <= groupPosition ? null : dateList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dateList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		GroupHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.gq_list_item_groupview, null);
			 
			holder = new GroupHolder(this);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.ivGunQiuExpandIcon);
			holder.dateText = (TextView) convertView.findViewById(R.id.tvGunQiuGroupDate);
			holder.countText = (TextView) convertView.findViewById(R.id.tvGunQiuGroupCount);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder) convertView.getTag();
			// Only recycled views have been measured, which is why the size is read here and not
			// in the inflate branch.
			groupViewHeight = convertView.getMeasuredHeight();
			groupViewWidth = convertView.getMeasuredWidth();
		}
		
		// The arrow is chosen from the list view's live expansion state, not from the isExpanded
		// argument.
		if(listView.isGroupExpanded(groupPosition)){
			holder.expandIcon.setImageResource(R.drawable.gunqiu_group_expand_up);
		}else{
			holder.expandIcon.setImageResource(R.drawable.gunqiu_group_expand_down);
		}
		
		//分组数据绑定
		GunQiuListMatchDate dateGroup = (GunQiuListMatchDate) getGroup(groupPosition);
		if(dateGroup != null){
			String matchDate = formatMatchDate(dateGroup.match_time);
			holder.dateText.setText(matchDate);
			// The count is the size of play_list at bind time, so it changes after a row is
			// removed in notice mode.
			holder.countText.setText(dateGroup.play_list.size() + "场赛事");
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * 获取关注图标
	 */
	private Drawable getFocusIcon(boolean isFocus){
		if(isFocus){
			return PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_focus);
		}else{
			return PluginUtils.getDrawableFromRes(activity, R.drawable.gunqiu_item_unfocus);
		}
	}
	
	/**
	 * 在日期后附加星期, 如 "yyyy-MM-dd 周X"
	 */
	private String formatMatchDate(String date){
		
		// If parsing fails the exception is swallowed and the calendar keeps the current time, so
		// the weekday is then taken from the current time while the raw date text is still shown.
		SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(df.parse(date));
		} catch (ParseException e) {
		}
		int week = calendar.get(Calendar.DAY_OF_WEEK); 
		// Converts Calendar's Sunday-first numbering to Monday-first: Sunday (1) becomes 7 and
		// Monday (2) becomes 1, and that number as a string is the key looked up in weekNames.
		week = week == 1 ? 7 : week - 1; 
		String chinese = weekNames.get(String.valueOf(week));
		return date + " 周" + chinese;
	}
	
	/**
	 * 关注或取消关注此赛事
	 */
	public void focusMatch(){
		// Does nothing until a focus icon has been clicked; the flag sent is "1" when the match is
		// currently focused and "0" when it is not.
		if(pendingMatch!=null){
			if(true==pendingMatch.isFocus){
				GunQiuNetAccessor.focusMatch(activity, new FocusNetHandler(this,pendingMatch,focusGroupPosition,focusChildPosition),"1",pendingMatch.play_id,lotteryType);
			}else{
				GunQiuNetAccessor.focusMatch(activity, new FocusNetHandler(this,pendingMatch,focusGroupPosition,focusChildPosition),"0",pendingMatch.play_id,lotteryType);
			}
		}
	}
	
	/**
	 * 关注Match的网络回调
	 */
	static class FocusNetHandler extends NetHandler{
		/**
		 * Each request gets its own handler holding the match and the positions captured when it
		 * was sent, so overlapping requests do not overwrite each other's targets.
		 */
		final GunQiuListAdapter adapter;
		private GunQiuListMatchBean match;
		private int groupPosition;
		private int childPosition;
		
		public FocusNetHandler(GunQiuListAdapter adapter, GunQiuListMatchBean match,int groupPosition,int childPosition){
			this.adapter = adapter;
			this.match = match;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}
		
		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
		}
		
		/**
		 * 关注或取消关注请求返回的回调
		 */
		protected void handleResultOfNetSucc(Message msg) {
			Response response = (Response) msg.obj;
			// A null response or any retCode other than "0" counts as failure; isFocus is left as
			// it was, and the toast is chosen from the direction that was attempted.
			if(response==null||!"0".equals(response.retCode)){
				if(!match.isFocus)
					Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_focus_failed));
				else
					Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_unfocus_failed));
				return;
			}
			
			match.isFocus = !match.isFocus;
			// 按当前列表重新定位该赛事
			for (int g = 0; g < adapter.dateList.size(); g++) {
				int c = adapter.dateList.get(g).play_list.indexOf(match);
				if (c >= 0) {
					groupPosition = g;
					childPosition = c;
					break;
				}
			}
			
			//动态刷新View
			int allpos=0;
			// Converts the group and child indices into a flat list position: each earlier group
			// counts 1 for its header plus its children if expanded, and then 1 more for this
			// group's header. For example, group 0 expanded with 3 children, group 1 collapsed and
			// the match at child 1 of group 2 give 4+1+1+1 = 7; with first visible position 2,
			// this is child view 5.
			for (int g = 0; g <groupPosition; g++) 
				allpos += (1 + (adapter.listView.isGroupExpanded(g) ? adapter.dateList.get(g).play_list.size() : 0));
			allpos += 1;
			int pos = allpos+ childPosition - adapter.listView.getFirstVisiblePosition();
			View v = adapter.listView.getChildAt(pos);
			// A null view means the row is off screen; its icon will be correct when it is next
			// bound, because isFocus has already been flipped.
			if(v != null){
				Object tag = v.getTag();
				if(tag != null && tag instanceof ChildHolder){
					((ChildHolder)tag).focusIcon.setImageDrawable(adapter.getFocusIcon(match.isFocus));
				}
			}
			
			if(match.isFocus){
				Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_focus_success));
			}else{
				Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_unfocus_success));
				
				if(adapter.selectType.equalsIgnoreCase("notice")){
					if(adapter.dateList!=null&&adapter.dateList.size()>groupPosition){
						GunQiuListMatchDate temp = adapter.dateList.get(groupPosition);
						// Removal happens only if the same instance is still at that position, so
						// a stale index cannot delete a different match; a group left empty is
						// removed as well.
						if(temp!=null&&temp.play_list.size()>childPosition&&temp.play_list.get(childPosition)==match){
							temp.play_list.remove(childPosition);
							if(temp.play_list.size()<=0){
								adapter.dateList.remove(groupPosition);
							}
							adapter.notifyDataSetChanged();
							if(adapter.dateList.size() <= 0){
								// dataUpdateListener must have been set through
								// setDataUpdateListener before an unfocus in notice mode empties
								// the list.
								adapter.dataUpdateListener.onEmptyOfFocusList();
							}
						}
					}
				}
			}
			
		}

		/**
		 * 网络出错
		 */
		@Override
		protected void handleResultOfNetError() {
			if(!match.isFocus)
				Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_focus_failed));
			else
				Tools.showToast(adapter.activity, PluginUtils.getStringFromRes(adapter.activity, R.string.gunqiu_unfocus_failed));
		}
	
	}
	
	public void setSelectType(String selectType){
		this.selectType = selectType;
	}
	
	public void setDataUpdateListener(DataUpdateListener dataUpdateListener){
		this.dataUpdateListener = dataUpdateListener;
	}

}
