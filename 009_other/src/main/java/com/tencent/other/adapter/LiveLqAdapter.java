/*
 * Fills a two-level expandable list of matches from matchDates. Each group is an LqMatchDate, and
 * its children are the LqMatchBean entries in that date's play_list; recycled views are reused
 * through holder objects stored in their tags. Child rows turn the string matchStatusCode into an
 * icon, colors and labels using the static helpers at the bottom. Tapping a row's focus area adds
 * or removes the play_id in LqFocusMatchDB, either locally or after a LiveAccessor request, and
 * then reports the change to focusListener. Tapping anywhere else on the row opens the match page
 * and finishes the hosting Activity.
 */
package com.tencent.other.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.QQLottery.db.LqFocusMatchDB;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.other.common.model.LqMatchBean;
import com.tencent.other.common.model.LqMatchDate;
import com.tencent.other.common.network.LiveAccessor;
import com.tencent.other.view.BaseFloatExpandableListAdapter;
import com.tencent.other.view.FloatTitleExpandableListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveLqAdapter extends BaseFloatExpandableListAdapter {

	/**
	 * Used for inflating views, resources, LqFocusMatchDB and toasts; a row tap casts it to
	 * Activity, so it must be one.
	 */
	Context context;

	/**
	 * Read only through isGroupExpanded, to choose each group's arrow icon.
	 */
	private FloatTitleExpandableListView expandableListView;

	private ArrayList<LqMatchDate> matchDates;

	private Map<String, String> matchInfo;

	/**
	 * One progress dialog shared by every focus request. It is created on first use, reused later
	 * with a new message, and dismissed in each request handler's handleResultOfNet.
	 */
	protected ProgressDialog waittingDialog;

	/**
	 * Measured size of a recycled group view, captured in getGroupView; both stay 0 until a group
	 * view has been reused at least once.
	 */
	private int groupViewHeight;
	private int groupViewWidth;
	
	
	/**
	 * Receives the play_id after each focus change. When it is null the focus area is hidden, so
	 * none of the click paths that call it can run.
	 */
	LiveLqAdapter.ChangeFocusLqMatchListener focusListener;
	

	/**
	 * Keeps the caller's list rather than a copy, so every count and lookup reads matchDates as it
	 * is at that moment.
	 */
	public LiveLqAdapter(Context context,
			FloatTitleExpandableListView expandableListView,
			ArrayList<LqMatchDate> matchDates, Map<String, String> matchInfo,
			ChangeFocusLqMatchListener focusAdapter) {
		this.context = context;
		this.expandableListView = expandableListView;
		this.matchDates = matchDates;
		this.matchInfo = matchInfo;
		this.focusListener = focusAdapter;
	}

	/**
	 * Returns the cached height and ignores both arguments.
	 */
	public int getGroupViewHight(int groupPosition, boolean isExpanded) {
		return groupViewHeight;
	}
	
	public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
		return groupViewWidth;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions past the end of either list give null, and getChildView then returns the view
		// without binding it.
		if (this.matchDates.size() <= groupPosition) {
			return null;
		}
		if (this.matchDates.get(groupPosition).play_list.size() <= childPosition) {
			return null;
		}
		return this.matchDates.get(groupPosition).play_list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Builds a ChildLqHolder on first inflation and reads it back from the tag on reuse, so
		// findViewById runs once per row view.
		ChildLqHolder holder = null;
		if (convertView == null) {
			holder = new ChildLqHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.abs_other_lq_match_item, null);
			holder.statusLayout = (LinearLayout)convertView.findViewById(R.id.abs_other_lq_match_status_layout);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.abs_other_lq_match_status_timg);
			holder.leagueText = (TextView) convertView.findViewById(R.id.abs_other_lq_match_league_name_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.abs_other_lq_match_status_name_text);
			holder.resultText = (TextView) convertView.findViewById(R.id.abs_other_lq_match_result_text);
			holder.hostTeam = (TextView) convertView.findViewById(R.id.abs_other_lq_match_host_team_text);
			holder.homeScore = (TextView) convertView.findViewById(R.id.abs_other_lq_match_home_score_text);
			holder.guestScore = (TextView) convertView.findViewById(R.id.abs_other_lq_match_guest_score_text);
			holder.guestTeam = (TextView) convertView.findViewById(R.id.abs_other_lq_match_guest_team_text);
			holder.matchNumber = (TextView)convertView.findViewById(R.id.abs_other_lq_match_change_number_text);
			holder.focusIcon = (ImageView)convertView.findViewById(R.id.abs_other_lq_match_focus_icon);
			holder.focusLayout = (LinearLayout)convertView.findViewById(R.id.abs_other_lq_match_focus_layout);
			convertView.setTag(holder);
		} else {
			holder = (ChildLqHolder) convertView.getTag();
		}
		// matchStatusCode, homescore and guestscore must be non-null, because equalsIgnoreCase and
		// equals are called on them directly.
		final LqMatchBean child = (LqMatchBean) getChild(groupPosition, childPosition);
		if (child != null) {
			convertView.setBackgroundResource(R.drawable.list_item_bg);
			holder.leagueText.setText(child.league_name);
			
			TextView statusText  = holder.statusText;
			LinearLayout statusLayout = holder.statusLayout;
			ImageView statusIcon = holder.statusIcon;
			
			// Branch order is "-1", "0", the in-progress codes, "-3", then everything else; codes
			// such as "-2", "-4" or "-5" reach the last branch and take their label from
			// getStatusName.
			if(child.matchStatusCode.equalsIgnoreCase("-1")){
				// Each branch sets the icon, the layout background and the text color explicitly,
				// so a recycled row keeps nothing from the match it showed before.
				statusIcon.setImageResource(0);
				statusIcon.setVisibility(View.GONE);
				
				statusText.setTextColor(context.getResources().getColor(R.color.finished_text_color));
				statusText.setText("完场");
				statusLayout.setBackgroundResource(R.drawable.abs_other_live_status_finished_icon);
			}else if(child.matchStatusCode.equalsIgnoreCase("0")){
				statusLayout.setBackgroundResource(0);
				statusIcon.setImageResource(R.drawable.abs_other_live_status_progress_icon);
				statusIcon.setVisibility(View.VISIBLE);
				
				statusText.setTextColor(context.getResources().getColor(R.color.not_played_text_color));
				// Rows that have not started show Utils.getDeadline(match_time) in place of a
				// status label.
				statusText.setText(Utils.getDeadline(child.match_time));
				
			}else if(isMatchInProgress(child)){
				statusLayout.setBackgroundResource(R.drawable.abs_other_live_status_in_progress_icon);
				statusIcon.setImageResource(R.drawable.match_on_icon);
				statusIcon.setVisibility(View.VISIBLE);
				statusText.setTextColor(context.getResources().getColor(R.color.finished_text_color));
				statusText.setText(getStatusName(child.matchStatusCode));
			}else if(child.matchStatusCode.equalsIgnoreCase("-3")){
				statusLayout.setBackgroundResource(R.drawable.abs_other_live_status_interrupted_icon);
				statusIcon.setImageResource(0);
				statusIcon.setVisibility(View.GONE);
				statusText.setTextColor(context.getResources().getColor(R.color.finished_text_color));
				statusText.setText("中断");
			}else{
				statusLayout.setBackgroundResource(0);
				statusIcon.setImageResource(R.drawable.abs_other_live_status_progress_icon);
				statusIcon.setVisibility(View.VISIBLE);
				statusText.setTextColor(context.getResources().getColor(R.color.not_played_text_color));
				statusText.setText(getStatusName(child.matchStatusCode));
			}
			
			holder.resultText.setText(getStatusText(child));
			holder.hostTeam.setText(child.host_team);
			// A score of "0" is shown blank; for example, home "0" and guest "87" display as ""
			// and "87".
			holder.homeScore.setText(child.homescore.equals("0")?"":child.homescore);
			holder.homeScore.setTextColor(getScoreColor(child));
			holder.guestScore.setText(child.guestscore.equals("0")?"":child.guestscore);
			holder.guestScore.setTextColor(getScoreColor(child));
			holder.guestTeam.setText(child.guest_team);
			holder.matchNumber.setText(child.chang_ci);
			// The focus icon reflects whether play_id is currently stored in LqFocusMatchDB.
			holder.focusIcon.setBackgroundResource(getFocusIconRes(isFocused(child.play_id)));
			
			 // Final copy so the anonymous listeners can flip this row's icon before the server
			 // replies.
			 final ChildLqHolder holderRef = holder;

			// The listener is set again on every bind, so it always captures the match currently
			// shown in this recycled row.
			holder.focusLayout.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							 // Finished matches ("-1") change only local storage with no request:
							 // a focused one is toggled off, and an unfocused one gets the
							 // abs_live_match_change_end toast.
							 if ("-1".equals(child.matchStatusCode)) {
							 if (isFocused(child.play_id)) {
							 if (LqFocusMatchDB.isContain(context,
							 child.play_id)) {
							 LqFocusMatchDB.delete(context,
							 child.play_id);
							 Tools.showToast(
							 context,
							 context.getString(R.string.abs_cancel_focusing_match));
							 } else {
							 // Adding is refused once 15 or more matches are stored; the same cap
							 // is checked on every add path.
							 List<String> focusedMatch = LqFocusMatchDB
							 .select(context);
							 if (focusedMatch.size() >= 15) {
							 Tools.showToast(
							 context,
							 context.getString(R.string.abs_success_add_focusing_max_notice));
							 } else {
							 ContentValues values = new ContentValues();
							 values.put(
							 "matchid",
							 child.play_id);
							 LqFocusMatchDB.insert(context, values);
							 Tools.showToast(
							 context,
							 context.getString(R.string.abs_success_add_focusing_notice));
							 }
							 }
							 // Runs after both removal and insertion, and also when the cap
							 // blocked the insert.
							 focusListener
							 .onChangeFocusMatch(child.play_id);
							 } else {
							 Tools.showToast(
							 context,
							 context.getString(R.string.abs_live_match_change_end));
							 }
							 } else {
							 // Unfinished matches go through the server: focused ones send a
							 // removal request at once, and unfocused ones may first ask to turn
							 // on push.
							 boolean focusd = isFocused(child.play_id);
							 // The database changes only when the reply has retCode "0": the id is
							 // deleted if present, otherwise inserted if fewer than 15 are stored.
							 // The listener is then notified. Other replies leave storage
							 // unchanged.
							 final NetHandler focusMatchTokenHandler = new NetHandler() {
							
							 @Override
							 protected void handleResultOfNetSucc(
							 Message message) {
							 Response res = (Response) message.obj;
							 if(res!=null) {
								 if("0".equals(res.retCode)) {
								 if (LqFocusMatchDB.isContain(
								 context,
								 child.play_id)) {
								 LqFocusMatchDB
								 .delete(context,
								 child.play_id);
								 Tools.showToast(
								 context,
								 context.getString(R.string.abs_cancel_focusing_match));
								 } else {
								 List<String> focusedMatch = LqFocusMatchDB
								 .select(context);
								 if (focusedMatch
								 .size() >= 15) {
								 Tools.showToast(
								 context,
								 context.getString(R.string.abs_success_add_focusing_max_notice));
								 } else {
								 ContentValues values = new ContentValues();
								 values.put(
								 "matchid",
								 child.play_id);
								 LqFocusMatchDB.insert(
								 context,
								 values);
								 Tools.showToast(
								 context,
								 context.getString(R.string.abs_success_add_focusing_notice));
								 }
								 }
								 focusListener
								 .onChangeFocusMatch(child.play_id);}
							 }
							 }
							
							 // Called after every request outcome, so the shared dialog is closed
							 // whether or not the request succeeded.
							 protected void handleResultOfNet() {
							 super.handleResultOfNet();
							
							 if (waittingDialog != null
							 && waittingDialog
							 .isShowing())
							 waittingDialog
							 .dismiss();
							 }
							 };
							 if (focusd) {
							 String msg = context
							 .getString(R.string.abs_live_cancel_focusing_notice);
							 // Made non-cancelable so it stays up until handleResultOfNet
							 // dismisses it.
							 if (waittingDialog == null) {
							 waittingDialog = ProgressDialog
							 .show(context,
							 "",
							 msg,
							 true,
							 true);
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 } else {
							 waittingDialog
							 .setMessage(msg);
							 waittingDialog.show();
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 }
							 // The icon is flipped before the reply, from the current stored
							 // state; storage changes only in the handler. After a failed request
							 // the icon stays flipped until the row is bound again.
							 holderRef.focusIcon
							 .setBackgroundResource(getFocusIconRes(!isFocused(child.play_id)));
							
							 // The last argument is "0" on this removal path and "1" on both add
							 // paths.
							 LiveAccessor.focusMatchToken(context, focusMatchTokenHandler,
							 new NetHandlerWhat(), child.play_id,"jclq","0");
							 } else {
							 // The cap is checked before any request, so at 15 or more stored
							 // matches nothing is sent.
							 List<String> focusedMatch = LqFocusMatchDB
							 .select(context);
							 if (focusedMatch.size() >= 15) {
							 Tools.showToast(
							 context,
							 context.getString(R.string.abs_success_add_focusing_max_notice));
							 } else {
							 // 该用户就没有关注过推送
							 if (!SharedPreferencesTools
							 .getLocalData(
							 "local_saiguo_switch",
							 false, context)) {
							
							
							 // Prompts the user to enable push before focusing. Confirming sends
							 // both requests; cancelling sends nothing and leaves the icon as it
							 // was.
							 SelfDefineDialog defineDialog = new SelfDefineDialog(
							 context);
							 SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
							
							 @Override
							 public void confirmClicker() {
							 // On retCode "0" it saves local_saiguo_switch as true, so later adds
							 // skip this prompt; any exception while reading the reply is ignored.
							 NetHandler handler = new NetHandler() {
							
							 @Override
							 protected void handleResultOfNetSucc(
							 Message message) {
							 Response response = (Response) message.obj;
							 try {
							 if (response != null
							 && "0"
							 .equalsIgnoreCase(response.retCode)) {
							 SharedPreferencesTools
							 .saveLocalData(
							 "local_saiguo_switch",
							 true,
							 AppData.context);
							 }
							 } catch (Exception e) {
							 }
							 }
							
							 protected void handleResultOfNet() {
							 super.handleResultOfNet();
							
							 if (waittingDialog != null
							 && waittingDialog
							 .isShowing())
							 waittingDialog
							 .dismiss();
							 }
							 };
							 String msg = context
							 .getString(R.string.abs_live_open_saiguo_notice);
							 if (waittingDialog == null) {
							 waittingDialog = ProgressDialog
							 .show(context,
							 "",
							 msg,
							 true,
							 true);
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 } else {
							 waittingDialog
							 .setMessage(msg);
							 waittingDialog.show();
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 }
							 holderRef.focusIcon
							 .setBackgroundResource(getFocusIconRes(!isFocused(child.play_id)));
							
							 // The push-switch and focus requests are sent together without
							 // waiting for each other, and whichever handler finishes first
							 // dismisses the shared dialog.
							 NetworkAccessor.sendZjPushSwitch(
							 context,
							 handler,
							 new NetHandlerWhat(),
							 XGPushConfig
							 .getToken(context),
							 "1", "",
							 "1");
							 LiveAccessor.focusMatchToken(context, focusMatchTokenHandler,
							 new NetHandlerWhat(), child.play_id,"jclq", "1");
							
							 }
							
							 @Override
							 public void cancelClicker() {
							 }
							 };
							 defineDialog
							 .bindLayout(
							 context,
							 listener);
							 defineDialog
							 .setTitle(context
							 .getString(R.string.abs_open_download_application_dialog_positive_title));
							 defineDialog
							 .setMessage(context
							 .getString(R.string.abs_live_open_saiguo_wooden_msg));
							 defineDialog
							 .setPositiveTitle(context
							 .getString(R.string.abs_live_open_focus_push));
							
							 } else {
							 // Push is already enabled, so the add request is sent directly.
							 String msg = context
							 .getString(R.string.abs_live_open_saiguo_notice);
							 if (waittingDialog == null) {
							 waittingDialog = ProgressDialog
							 .show(context,
							 "",
							 msg,
							 true,
							 true);
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 } else {
							 waittingDialog
							 .setMessage(msg);
							 waittingDialog.show();
							 waittingDialog
							 .setCanceledOnTouchOutside(false);
							 waittingDialog
							 .setCancelable(false);
							 }
							 holderRef.focusIcon
							 .setBackgroundResource(getFocusIconRes(!isFocused(child.play_id)));
							 LiveAccessor.focusMatchToken(context, focusMatchTokenHandler,
							 new NetHandlerWhat(), child.play_id,"jclq", "1");
							
							 }
							 }
							 }
							 }
						}
							});
			
			// Tapping the row body passes {"live_playId": play_id} as a JSON string to the jump
			// target; if building the JSON throws, an empty string is passed instead.
			convertView.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							 String jsonPlayId = "";
			                    try {
			                        JSONObject jsonObject = new JSONObject();
			                        jsonObject.put("live_playId", child.play_id);
			                        jsonPlayId = jsonObject.toString();
			                    } catch (Exception e) {
			                    }
				          // The jump happens first and then the hosting Activity is finished, so
				          // this list closes behind the match page.
				          CPJCFactory.getInstance().JumpTo(context, "LiveLqAdapter_LiveScoreLqMatch", jsonPlayId);   
							 ((Activity) context).finish();
						}
					});
			
			// The focus area is shown only when there is a listener to notify.
			if (focusListener != null) {
				holder.focusLayout.setVisibility(View.VISIBLE);
			} else {
				holder.focusLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads play_list size for the group with no bounds check, unlike getChild and getGroup.
		return this.matchDates.get(groupPosition).play_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (this.matchDates.size() <= groupPosition) {
			return null;
		}
		return this.matchDates.get(groupPosition);
	}


	@Override
	public int getGroupCount() {
		return this.matchDates.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// On the first inflation the holder is stored in the tag. Sizes are read only from
		// recycled views, because a freshly inflated view has not been measured yet and would
		// report 0.
		GroupHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.abs_other_lq_match_group_view_layout, null);
			holder = new GroupHolder();
			holder.arrowIcon = (ImageView)convertView.findViewById(R.id.abs_other_lq_match_group_view_arrow_icon);
			holder.dateText = (TextView)convertView.findViewById(R.id.abs_other_lq_match_group_view_date_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
			groupViewHeight = convertView.getMeasuredHeight();
			groupViewWidth = convertView.getMeasuredWidth();
		}
		
		// The arrow follows the list's own expanded state rather than the isExpanded argument.
		if (expandableListView.isGroupExpanded(groupPosition)) {
			holder.arrowIcon.setImageResource(R.drawable.abs_other_matchs_group_extand_icon);
		} else {
			holder.arrowIcon.setImageResource(R.drawable.abs_other_matchs_group_collect_icon);
		}
		
		LqMatchDate group = (LqMatchDate) getGroup(groupPosition);
		if (group != null) {
			// Group headers show only the date's match_time string.
			holder.dateText.setText(group.match_time);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they change whenever matchDates changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child is selectable; taps are handled by the listeners attached in getChildView.
		return false;
	}
	
	/**
	 * Text for the result line: "比赛中" while in progress; for finished matches the sum of both
	 * scores, e.g. guest "98" and home "102" give "总分 200", or "" if either score is not an
	 * integer; otherwise the getStatusName label.
	 */
	private static String getStatusText(LqMatchBean match){
		String text = "";
		if(isMatchInProgress(match)){
			text = "比赛中";
		}else if(match.matchStatusCode.equalsIgnoreCase("-1")){
			//finished
			try {
				int guestScore = Integer.parseInt(match.guestscore);
				int homeScore = Integer.parseInt(match.homescore);
				text = "总分 " + (guestScore + homeScore);
			} catch (Exception e) {
				text = "";
			}
		}else{
			text = getStatusName(match.matchStatusCode);
		}
		return text;
	}
	
	/**
	 * True for codes "1" through "7" and "50", which getStatusName labels as the periods, the
	 * overtimes and "中场".
	 */
	private static boolean isMatchInProgress(LqMatchBean match){
		return match.matchStatusCode.equalsIgnoreCase("1") 
				|| match.matchStatusCode.equalsIgnoreCase("2")
				|| match.matchStatusCode.equalsIgnoreCase("3")
				|| match.matchStatusCode.equalsIgnoreCase("4")
				|| match.matchStatusCode.equalsIgnoreCase("5")
				|| match.matchStatusCode.equalsIgnoreCase("6")
				|| match.matchStatusCode.equalsIgnoreCase("7")
				|| match.matchStatusCode.equalsIgnoreCase("50");
	}
	
	/**
	 * Picks one of three score colors: in-progress codes, "-1", or any other code.
	 */
	private int getScoreColor(LqMatchBean match){
		if(isMatchInProgress(match)){
			return context.getResources().getColor(R.color.is_played_score_text_color);
		}else if(match.matchStatusCode.equalsIgnoreCase("-1")){
			//finished
			return context.getResources().getColor(R.color.is_played_score_text_color_);
		}else{
			return context.getResources().getColor(R.color.no_start_score_text_color);
		}
	}
	
	/**
	 * Queries LqFocusMatchDB on every call, so a single bind or click can read the database
	 * several times.
	 */
	private Boolean isFocused(String matchId){
		List<String> matchs = LqFocusMatchDB.select(context);
		return matchs.contains(matchId);
	}
	
	private static int getFocusIconRes(boolean focused){
		return focused ? R.drawable.abs_other_match_focused_image_icon : R.drawable.abs_remove_focus_image_icon;
	}


	/**
	 * Maps each known code to its label; any other code, including null, gives "" because each
	 * comparison calls equals on the literal.
	 */
	private static  String getStatusName(String code){
		return "0".equals(code)?"比赛未开始":
			"1".equals(code)?"第1节":
				"2".equals(code)?"第2节":
					"3".equals(code)?"第3节":
						"4".equals(code)?"第4节":
							"5".equals(code)?"加时1":
								"6".equals(code)?"加时2":
									"7".equals(code)?"加时3":
										"50".equals(code)?"中场":
											"-1".equals(code)?"完场":
												"-2".equals(code)?"待定":
													"-3".equals(code)?"中断":
														"-4".equals(code)?"取消":
															"-5".equals(code)?"推迟":"";
	}
	
	/**
	 * Holds the views of one child row so a recycled row can be bound again without lookups.
	 */
	class ChildLqHolder {
		LinearLayout statusLayout;
		ImageView statusIcon;
		TextView leagueText;
		TextView statusText;
		TextView resultText;
		TextView hostTeam;
		TextView homeScore;
		TextView guestScore;
		TextView guestTeam;
		TextView matchNumber;
		ImageView focusIcon;
		LinearLayout focusLayout;
	}
	
	class GroupHolder {
		ImageView arrowIcon;
		TextView dateText;
	}
	
	/**
	 * Implemented by the screen that owns this list; called with the match id after each focus
	 * change.
	 */
	public interface ChangeFocusLqMatchListener {

		void onChangeFocusMatch(String matchId);
	}
}
