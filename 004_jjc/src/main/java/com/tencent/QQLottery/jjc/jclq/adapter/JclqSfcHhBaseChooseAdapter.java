/*
 * Adapts a list of JclqMatch groups to an expandable list, where each group's children are the
 * JclqSchema items in its play_list. A child row shows match and team details plus a result box
 * whose text and click behaviour come from the two abstract hooks, and a header that opens or
 * closes a detail panel. Open panels are tracked by play_id in playIds, so getChildView can
 * restore them on recycled views and the toggle click keeps the set in step. getGroupView also
 * records the measured size of a reused group view, which the getGroupView size getters return.
 */
package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

public abstract class JclqSfcHhBaseChooseAdapter extends BaseFloatExpandableListAdapter
{
  protected Context context;
  private FloatExpandableListView expandableListView;
  private ArrayList<JclqMatch> matches;
  /**
   * play_id of each child whose detail panel is open; the toggle adds on open and removes on
   * close.
   */
  Vector<String> playIds = new Vector<>();
  /**
   * Measured size of the last reused group view; both stay 0 until getGroupView receives a
   * non-null convertView.
   */
  private int groupViewWidth;
  private int groupViewHeight;

  public JclqSfcHhBaseChooseAdapter(Context ctx, ArrayList<JclqMatch> matchList, FloatExpandableListView listView) {
    context = ctx;
    matches = matchList;
    expandableListView = listView;
  }

  /**
   * Returns null when either index is past its list's end.
   */
  public Object getChild(int groupPosition, int childPosition)
  {
    if (matches.size() > groupPosition) {
      if (matches.get(groupPosition).play_list.size() > childPosition) {
        return matches.get(groupPosition).play_list.get(childPosition);
      }
    }
    return null;
  }

  public int getChildrenCount(int groupPosition)
  {
    // A null match counts as no children, but an index past the end of matches throws from get.
    return matches.get(groupPosition) != null ? matches.get(groupPosition).play_list.size() : 0;
  }

  public Object getGroup(int groupPosition)
  {
    return matches.size() <= groupPosition ? null : matches.get(groupPosition);
  }

  public int getGroupCount()
  {
    // A null match list gives zero groups.
    return matches != null ? matches.size() : 0;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  /**
   * Binds one schema row and rebinds every listener, so clicks on a recycled view act on the
   * schema it now shows.
   */
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    final SfcChildHolder holder;
    if (convertView == null) {
      holder = new SfcChildHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.jclq_list_child_view_sfc, null);

      holder.matchNameTV = ((TextView)convertView.findViewById(R.id.tv_competition));
      holder.gameNoTV = ((TextView)convertView.findViewById(R.id.tv_game_no));
      holder.deadlineTV = ((TextView)convertView.findViewById(R.id.tv_deadline));

      holder.hostTeamNameTV = ((TextView)convertView.findViewById(R.id.tv_jz_item_hostname));
      holder.guestTeamNameTV = ((TextView)convertView.findViewById(R.id.tv_jz_item_guestname));
      holder.selectResultTV = ((TextView)convertView.findViewById(R.id.tv_jz_item_select));
      // The toggle area is the parent layout of the match name view.
      holder.toggleLL = ((LinearLayout)holder.matchNameTV.getParent());

      holder.detailLL = ((LinearLayout)convertView.findViewById(R.id.ll_jz_history));
      holder.historyTV = ((TextView)convertView.findViewById(R.id.jl_tv_sfc_jiaofeng));
      holder.arrowIV = ((ImageView)convertView.findViewById(R.id.iv_history));

      holder.hostSortTV = ((TextView)convertView.findViewById(R.id.host_pm));

      holder.guestSortTV = ((TextView)convertView.findViewById(R.id.guest_pm));

      holder.liveLL = ((LinearLayout)convertView.findViewById(R.id.ll_jc_more_history));
      holder.sortInfoLL = ((LinearLayout)convertView.findViewById(R.id.ll_sort));

      holder.plainInfoLL = ((LinearLayout)convertView.findViewById(R.id.ll_sort_history_title));

      holder.historyLL = ((LinearLayout)convertView.findViewById(R.id.ll_jiaofeng));

      holder.dividerView = convertView.findViewById(R.id.v_divider);
      convertView.setTag(holder);
    } else {
      holder = (SfcChildHolder)convertView.getTag();
    }
    final JclqSchema schema = (JclqSchema)getChild(groupPosition, childPosition);
    // With no schema at these positions the row is returned as last bound.
    if (schema != null) {
      holder.matchNameTV.setText(schema.match_name);
      holder.gameNoTV.setText(schema.game_no);

      holder.deadlineTV.setText(Utils.getDeadline(schema.compound_time) + "截止");

      holder.hostTeamNameTV.setText(schema.h_team);
      holder.guestTeamNameTV.setText(schema.v_team);

      onDisplaySelect(schema, holder.selectResultTV);
      // Expanded state is read from playIds rather than from the recycled view.
      if (playIds.contains(schema.play_id)) {
        holder.detailLL.setVisibility(View.VISIBLE);
        holder.plainInfoLL.setVisibility(View.GONE);
        holder.sortInfoLL.setVisibility(View.VISIBLE);
        holder.arrowIV.setImageResource(R.drawable.arrow_up_flat);

        if (Tools.checkStringValid(schema.history_info)) {
          holder.historyLL.setVisibility(View.VISIBLE);
          JcTools.setHistoryInfo(context, holder.historyLL, holder.historyTV, schema.history_info, schema.h_team);
        } else {
          holder.historyLL.setVisibility(View.GONE);
        }
        holder.hostSortTV.setText(schema.host_sort);
        holder.guestSortTV.setText(schema.guest_sort);
        if (Tools.checkStringValid(schema.betmid))
          holder.liveLL.setVisibility(View.VISIBLE);
        else
          holder.liveLL.setVisibility(View.GONE);
      }
      else {
        // Only the outer panel is hidden; inner visibility left from an earlier bind is reset when
        // the panel opens again.
        holder.detailLL.setVisibility(View.GONE);

        holder.arrowIV.setImageResource(R.drawable.arrow_down_flat);
        holder.arrowIV.setVisibility(View.VISIBLE);
      }
      holder.selectResultTV.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          JclqSfcHhBaseChooseAdapter.this.onChooseResult(schema, view);
        }
      });
      holder.toggleLL.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // The toggle reads the panel's visibility, which matches playIds because the bind sets
          // it from that set.
          if (holder.detailLL.getVisibility() == View.VISIBLE) {
            playIds.remove(schema.play_id);

            holder.detailLL.setVisibility(View.GONE);
            holder.arrowIV.setImageResource(R.drawable.arrow_down_flat);
            holder.arrowIV.setVisibility(View.VISIBLE);
          } else {
            // Repeats the bind's open steps so the panel fills at once without a list refresh.
            playIds.add(schema.play_id);

            holder.detailLL.setVisibility(View.VISIBLE);
            holder.arrowIV.setImageResource(R.drawable.arrow_up_flat);

            holder.sortInfoLL.setVisibility(View.VISIBLE);
            holder.plainInfoLL.setVisibility(View.GONE);

            if (Tools.checkStringValid(schema.history_info)) {
              holder.historyLL.setVisibility(View.VISIBLE);
              JcTools.setHistoryInfo(context, holder.historyLL, holder.historyTV, schema.history_info, schema.h_team);
            } else {
              holder.historyLL.setVisibility(View.GONE);
            }
            holder.hostSortTV.setText(schema.host_sort);
            holder.guestSortTV.setText(schema.guest_sort);

            if (Tools.checkStringValid(schema.betmid))
              holder.liveLL.setVisibility(View.VISIBLE);
            else
              holder.liveLL.setVisibility(View.GONE);
          }
        }
      });
      holder.liveLL.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // Reachable only while the panel is open and betmid is valid, since liveLL is shown only
          // then.
          JcTools.gotoLiveLq(context, schema.betmid);
        }
      });
    }
    return convertView;
  }

  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  /**
   * Builds a group header showing the match time, the child count and an arrow matching the list's
   * expanded state.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.jczq_list_group_view, null);
      holder = new GroupHolder();
      holder.arrowIV = ((ImageView)convertView.findViewById(R.id.iv_expandTag));
      holder.matchTimeTV = ((TextView)convertView.findViewById(R.id.tv_group));
      holder.matchCountTV = ((TextView)convertView.findViewById(R.id.tv_groupcount));
      convertView.setTag(holder);
    } else {
      holder = (GroupHolder)convertView.getTag();
      // Read only from a reused view, since a newly inflated one has not been measured yet.
      groupViewHeight = convertView.getMeasuredHeight();
      groupViewWidth = convertView.getMeasuredWidth();
    }
    if (expandableListView.isGroupExpanded(groupPosition))
      holder.arrowIV.setImageResource(R.drawable.indicator_up);
    else {
      holder.arrowIV.setImageResource(R.drawable.indicator_down);
    }
    JclqMatch match = (JclqMatch)getGroup(groupPosition);
    if (match != null) {
      holder.matchTimeTV.setText(match.match_time);
      holder.matchCountTV.setText("有" + match.play_list.size() + "场比赛");
    }
    return convertView;
  }

  /**
   * Ignores its arguments and returns the last height recorded by getGroupView.
   */
  public int getGroupViewHight(int groupPosition, boolean isExpanded) {
    return groupViewHeight;
  }

  public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
    return groupViewWidth;
  }

  /**
   * Ids are plain positions, so they do not stay with an item when the list changes.
   */
  public boolean hasStableIds() {
    return false;
  }

  /**
   * Children react only through their own click listeners, not through item selection.
   */
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  protected void setSelectedResultBg(String result, TextView resultView) {
    resultView.setText(result);
    resultView.setBackgroundResource(R.drawable.jz_bf_match_selectedbg);

    resultView.setTextColor(Color.WHITE);
  }

  protected void setNonSelectResultBg(TextView resultView) {
    resultView.setText(context.getString(R.string.jz_childitem_result));
    resultView.setBackgroundResource(R.drawable.jz_bf_match_noselectbg);

    resultView.setTextColor(context.getResources().getColor(R.color.txt_light));
  }

  /**
   * An empty array gives false.
   */
  protected boolean checkHasSelected(boolean[] selected) {
    for (boolean isSelected : selected) {
      if (isSelected) {
        return true;
      }
    }
    return false;
  }

  /**
   * For flags {true, false, true} and names {A, B, C} the buffer holds "A,C," and the trailing
   * comma is cut, giving "A,C"; no flags set gives an empty string.
   */
  protected String getMatchSelectResult(boolean[] selected, String[] names) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i]) {
        buffer.append(names[i]).append(",");
      }
    }
    String str = buffer.toString();
    return str.endsWith(",") ? str.substring(0, str.length() - 1) : str;
  }

  /**
   * Sets the result box text and background for a schema, typically via setSelectedResultBg or
   * setNonSelectResultBg.
   */
  protected abstract void onDisplaySelect(JclqSchema schema, TextView resultView);

  /**
   * Called when the result box of the given schema is tapped, with the tapped view.
   */
  protected abstract void onChooseResult(JclqSchema schema, View view);

  final class GroupHolder
  {
    TextView matchCountTV;
    TextView matchTimeTV;
    ImageView arrowIV;

    GroupHolder()
    {
    }
  }

  /**
   * Views of one child row, found once at inflation and read back from the view's tag.
   */
  final class SfcChildHolder
  {
    TextView matchNameTV;
    TextView gameNoTV;
    TextView deadlineTV;
    TextView hostTeamNameTV;
    TextView guestTeamNameTV;
    TextView selectResultTV;
    LinearLayout toggleLL;
    LinearLayout detailLL;
    TextView historyTV;
    LinearLayout liveLL;
    LinearLayout sortInfoLL;
    LinearLayout plainInfoLL;
    TextView hostSortTV;
    TextView guestSortTV;
    View dividerView;
    ImageView arrowIV;
    LinearLayout historyLL;

    SfcChildHolder()
    {
    }
  }
}
