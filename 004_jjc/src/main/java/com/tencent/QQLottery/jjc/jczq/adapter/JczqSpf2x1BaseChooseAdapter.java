/*
 * Base adapter for an expandable list where each group is a JczqMatch and its children are the
 * entries of that match's play_list. Group views show a plus or minus icon, read from the attached
 * FloatExpandableListView, and a count line. Building child views is left to subclasses, which
 * call the protected selected and unselected helpers to color the host, draw and guest cells of a
 * ChildHolder. The measured size of the last recycled group view is kept and reported through
 * getGroupViewHight and getGroupViewWidth.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public abstract class JczqSpf2x1BaseChooseAdapter extends BaseFloatExpandableListAdapter {

	/**
	 * Returns 0 until getGroupView has been handed a recycled view, because the size is recorded
	 * only there.
	 */
	@Override
	public int getGroupViewHight(int groupPosition, boolean isExpanded) {
		return groupViewHeight;
	}

	@Override
	public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
		return groupViewWidth;
	}
	
	/**
	 * Main Context 
	 */
	protected Context context;
	/**
	 * Source Data Model
	 */
	protected ArrayList<JczqMatch> temp_match_shames;
	/**
	 * Asked for each group's expanded state whenever a group view is bound.
	 */
	protected FloatExpandableListView mExpandableListView;
	public JczqSpf2x1BaseChooseAdapter(Context context,ArrayList<JczqMatch>temp_match_shames,FloatExpandableListView mExpandableListView) {
		this.context = context;
		this.mExpandableListView = mExpandableListView;
		this.temp_match_shames = temp_match_shames;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group or child position out of range returns null instead of throwing.
		return temp_match_shames.size() > groupPosition && temp_match_shames.get(groupPosition).play_list.size() > childPosition ? temp_match_shames
				.get(groupPosition).play_list.get(childPosition)
				: null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Unlike getChild, this has no bounds check: a bad groupPosition throws
		// IndexOutOfBoundsException.
		return temp_match_shames.get(groupPosition).play_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return temp_match_shames.size() > groupPosition ? temp_match_shames
				.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return temp_match_shames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	/**
	 * Size of the most recently recycled group view, shared by every group.
	 */
	private int groupViewHeight;
	private int groupViewWidth;
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jczq_list_item, null);
			holder = new GroupHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.list_item_image);
			holder.matchTimeLabel = (TextView) convertView
					.findViewById(R.id.list_item_time_label);
			holder.countLabel = (TextView) convertView
					.findViewById(R.id.list_item_count_label);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
			
			// Only a recycled view has been through layout; a freshly inflated view would report
			// 0.
			groupViewHeight = convertView.getMeasuredHeight();
			groupViewWidth = convertView.getMeasuredWidth();
		}
		// The minus icon marks an expanded group and the plus icon a collapsed one.
		if (mExpandableListView.isGroupExpanded(groupPosition)) {
			holder.image.setImageResource(R.drawable.jczq_minus);
		} else {
			holder.image.setImageResource(R.drawable.jczq_plus);
		}
		final JczqMatch groupItem = (JczqMatch) getGroup(groupPosition);
		if (groupItem != null) {
			holder.matchTimeLabel.setText(groupItem.match_time);
			// For example, a play_list of three entries shows 有3场比赛.
			holder.countLabel.setText("有" + groupItem.play_list.size() + "场比赛");
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are declared unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable, so the list does not handle taps on child rows.
		return false;
	}

	/**
	 * 主队点击选择
	 */
	protected void hostSelected(ChildHolder holder) {
		applyHostStyle(holder,
				R.color.white, true,
				R.color.white);
	}

	/**
	 * 主队点击取消
	 */
	protected void hostUnSelected(ChildHolder holder) {
		applyHostStyle(holder,
				R.color.letBallText_title, false,
				R.color.letball_game_item_text_color_normal);
	}

	/**
	 * 客队点击选择
	 */
	protected void guestSelected(ChildHolder holder) {
		applyGuestStyle(holder,
				R.color.white, true,
				R.color.white);
	}

	/**
	 * 客队点击取消
	 */
	protected void guestUnSelected(ChildHolder holder) {
		applyGuestStyle(holder,
				R.color.letBallText_title, false,
				R.color.letball_game_item_text_color_normal);
	}

	/**
	 * 平队点击选择
	 */
	protected void versusSelected(ChildHolder holder) {
		applyVersusStyle(holder,
				R.color.white, true,
				R.color.white);
	}

	/**
	 * 平队点击取消
	 */
	protected void versusUnSelected(ChildHolder holder) {
		applyVersusStyle(holder,
				R.color.letBallText_title, false,
				R.color.letball_game_item_text_color_normal);
	}

	/**
	 * normalTextColor colors the result label and the odds, and teamTextColor colors the team
	 * name. isChosen picks the chosen drawable or the unselected drawable for that side: unchosen
	 * for host, unchosen_right for guest and unchosen_center for draw.
	 */
	private void applyHostStyle(ChildHolder holder, int normalTextColor,
			boolean isChosen, int teamTextColor) {
		int hostBgR = isChosen ? R.drawable.jczq_item_chosen
				: R.drawable.jczq_item_unchosen;
		holder.host.setTextColor(context.getResources().getColor(
			teamTextColor));
		holder.winLable.setTextColor(context.getResources().getColor(
				normalTextColor));
		holder.hostSp.setTextColor(context.getResources().getColor(
				normalTextColor));
		holder.hostParent.setBackgroundResource(hostBgR);
	}

	private void applyGuestStyle(ChildHolder holder, int normalTextColor,
			boolean isChosen, int teamTextColor) {
		int guestBgR = isChosen ? R.drawable.jczq_item_chosen
				: R.drawable.jczq_item_unchosen_right;
		holder.guest.setTextColor(context.getResources().getColor(
				teamTextColor));
		holder.lossLable.setTextColor(context.getResources().getColor(
				normalTextColor));
		holder.guestSp.setTextColor(context.getResources()
				.getColor(normalTextColor));
		holder.guestParent.setBackgroundResource(guestBgR);
	}

	private void applyVersusStyle(ChildHolder holder, int normalTextColor,
			boolean isChosen, int teamTextColor) {
		int versusBgr = isChosen ? R.drawable.jczq_item_chosen
				: R.drawable.jczq_item_unchosen_center;
		holder.vs.setTextColor(context.getResources().getColor(
				teamTextColor));
		holder.pingLable.setTextColor(context.getResources().getColor(
				normalTextColor));
		holder.pingSp.setTextColor(context.getResources()
				.getColor(normalTextColor));
		holder.versusParent.setBackgroundResource(versusBgr);
	}

	/**
	 * The host, guest and vs name views come from the base holder or this class. The three Parent
	 * layouts are the cells whose backgrounds the style helpers switch.
	 */
	public class ChildHolder extends JczqChooseBaseChildHolder {

		public TextView winLable;
		public TextView pingLable;
		public TextView lossLable;
		public TextView hostSp;
		public TextView guestSp;
		public TextView pingSp;
		public TextView vs;
		public TextView Rangqiu;
		public LinearLayout hostParent;
		public LinearLayout guestParent;
		public LinearLayout versusParent;

		public JczqSchema jczqSchema;

		public ChildHolder() {
			super();
		}
	}

	/**
	 * Caches the icon and the two labels of a group row, and is stored in the row's tag.
	 */
	class GroupHolder{

		ImageView image;
		TextView matchTimeLabel;
		TextView countLabel;
	}
}
