package com.tencent.QQLottery.jjc.jclq.adapter;

import android.content.Context;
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

/**
 * Groups are matches and children are their play_list entries. Subclasses decide how a selection
 * is shown and what tapping the result field does.
 */
public abstract class JclqSfcHhBaseChooseAdapter extends BaseFloatExpandableListAdapter
{
  protected Context context;
  private FloatExpandableListView expandableListView;
  private ArrayList<JclqMatch> matches;
  /**
   * Holds the play_id of each child whose detail panel is open. The state lives here, not in the
   * views, so it survives view recycling.
   */
  Vector<String> playIds = new Vector<>();
  private int groupViewWidth;
  private int groupViewHeight;

  public JclqSfcHhBaseChooseAdapter(Context paramContext, ArrayList<JclqMatch> paramArrayList, FloatExpandableListView paramFloatExpandableListView) {
    context = paramContext;
    matches = paramArrayList;
    expandableListView = paramFloatExpandableListView;
  }

  public Object getChild(int paramInt1, int paramInt2)
  {
    // An out-of-range index yields null instead of an exception; getChildView then returns the
    // view without binding it.
    if (matches.size() > paramInt1) {
      if (((JclqMatch)matches.get(paramInt1)).play_list.size() > paramInt2) {
        return ((JclqMatch)matches.get(paramInt1)).play_list.get(paramInt2);
      }
    }
    return null;
  }

  public int getChildrenCount(int paramInt)
  {
    // A null match counts as having no children.
    return matches.get(paramInt) != null ? ((JclqMatch)matches.get(paramInt)).play_list.size() : 0;
  }

  public Object getGroup(int paramInt)
  {
    return matches.size() <= paramInt ? null : matches.get(paramInt);
  }

  public int getGroupCount()
  {
    // A null match list counts as no groups.
    return matches != null ? matches.size() : 0;
  }

  public long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
    final SfcChildHolder localSfcChildHolder;
    if (paramView == null) {
      localSfcChildHolder = new SfcChildHolder();
      paramView = LayoutInflater.from(context).inflate(R.layout.jclq_list_child_view_sfc, null);

      localSfcChildHolder.matchNameTV = ((TextView)paramView.findViewById(R.id.tv_competition));
      localSfcChildHolder.gameNoTV = ((TextView)paramView.findViewById(R.id.tv_game_no));
      localSfcChildHolder.deadlineTV = ((TextView)paramView.findViewById(R.id.tv_deadline));

      localSfcChildHolder.hostTeamNameTV = ((TextView)paramView.findViewById(R.id.tv_jz_item_hostname));
      localSfcChildHolder.guestTeamNameTV = ((TextView)paramView.findViewById(R.id.tv_jz_item_guestname));
      localSfcChildHolder.selectResultTV = ((TextView)paramView.findViewById(R.id.tv_jz_item_select));
      // The match name's parent layout acts as the expand/collapse toggle.
      localSfcChildHolder.toggleLL = ((LinearLayout)localSfcChildHolder.matchNameTV.getParent());

      localSfcChildHolder.detailLL = ((LinearLayout)paramView.findViewById(R.id.ll_jz_history));
      localSfcChildHolder.historyTV = ((TextView)paramView.findViewById(R.id.jl_tv_sfc_jiaofeng));
      localSfcChildHolder.arrowIV = ((ImageView)paramView.findViewById(R.id.iv_history));

      localSfcChildHolder.hostSortTV = ((TextView)paramView.findViewById(R.id.host_pm));

      localSfcChildHolder.guestSortTV = ((TextView)paramView.findViewById(R.id.guest_pm));

      localSfcChildHolder.liveLL = ((LinearLayout)paramView.findViewById(R.id.ll_jc_more_history));
      localSfcChildHolder.sortInfoLL = ((LinearLayout)paramView.findViewById(R.id.ll_sort));

      localSfcChildHolder.plainInfoLL = ((LinearLayout)paramView.findViewById(R.id.ll_sort_history_title));

      localSfcChildHolder.historyLL = ((LinearLayout)paramView.findViewById(R.id.ll_jiaofeng));

      localSfcChildHolder.dividerView = paramView.findViewById(R.id.v_divider);
      paramView.setTag(localSfcChildHolder);
    } else {
      localSfcChildHolder = (SfcChildHolder)paramView.getTag();
    }
    // On null, the view is returned as it was, including any recycled content.
    final JclqSchema localJclqSchema = (JclqSchema)getChild(paramInt1, paramInt2);
    if (localJclqSchema != null) {
      localSfcChildHolder.matchNameTV.setText(localJclqSchema.match_name);
      localSfcChildHolder.gameNoTV.setText(localJclqSchema.game_no);

      localSfcChildHolder.deadlineTV.setText(Utils.getDeadline(localJclqSchema.compound_time) + "截止");

      localSfcChildHolder.hostTeamNameTV.setText(localJclqSchema.h_team);
      localSfcChildHolder.guestTeamNameTV.setText(localJclqSchema.v_team);

      onDisplaySelect(localJclqSchema, localSfcChildHolder.selectResultTV);
      // Expanded state is read from playIds rather than from the recycled view. Visibility 0 is
      // VISIBLE and 8 is GONE.
      if (playIds.contains(localJclqSchema.play_id)) {
        localSfcChildHolder.detailLL.setVisibility(0);
        localSfcChildHolder.plainInfoLL.setVisibility(8);
        localSfcChildHolder.sortInfoLL.setVisibility(0);
        localSfcChildHolder.arrowIV.setImageResource(R.drawable.arrow_up_flat);

        if (Tools.checkStringValid(localJclqSchema.history_info)) {
          localSfcChildHolder.historyLL.setVisibility(0);
          JcTools.setHistoryInfo(context, localSfcChildHolder.historyLL, localSfcChildHolder.historyTV, localJclqSchema.history_info, localJclqSchema.h_team);
        } else {
          localSfcChildHolder.historyLL.setVisibility(8);
        }
        localSfcChildHolder.hostSortTV.setText(localJclqSchema.host_sort);
        localSfcChildHolder.guestSortTV.setText(localJclqSchema.guest_sort);
        if (Tools.checkStringValid(localJclqSchema.betmid))
          localSfcChildHolder.liveLL.setVisibility(0);
        else
          localSfcChildHolder.liveLL.setVisibility(8);
      }
      else {
        localSfcChildHolder.detailLL.setVisibility(8);

        localSfcChildHolder.arrowIV.setImageResource(R.drawable.arrow_down_flat);
        localSfcChildHolder.arrowIV.setVisibility(0);
      }
      // Listeners are set on every bind so they capture this schema, not the one the recycled view
      // was first bound to.
      localSfcChildHolder.selectResultTV.setOnClickListener(new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
          JclqSfcHhBaseChooseAdapter.this.onChooseResult(localJclqSchema, paramAnonymousView);
        }
      });
      localSfcChildHolder.toggleLL.setOnClickListener(new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
          // Reads the panel's current visibility to decide the direction, and updates playIds so
          // the state holds after scrolling.
          if (localSfcChildHolder.detailLL.getVisibility() == 0) {
            playIds.remove(localJclqSchema.play_id);

            localSfcChildHolder.detailLL.setVisibility(8);
            localSfcChildHolder.arrowIV.setImageResource(R.drawable.arrow_down_flat);
            localSfcChildHolder.arrowIV.setVisibility(0);
          } else {
            playIds.add(localJclqSchema.play_id);

            localSfcChildHolder.detailLL.setVisibility(0);
            localSfcChildHolder.arrowIV.setImageResource(R.drawable.arrow_up_flat);

            localSfcChildHolder.sortInfoLL.setVisibility(0);
            localSfcChildHolder.plainInfoLL.setVisibility(8);

            if (Tools.checkStringValid(localJclqSchema.history_info)) {
              localSfcChildHolder.historyLL.setVisibility(0);
              JcTools.setHistoryInfo(context, localSfcChildHolder.historyLL, localSfcChildHolder.historyTV, localJclqSchema.history_info, localJclqSchema.h_team);
            } else {
              localSfcChildHolder.historyLL.setVisibility(8);
            }
            localSfcChildHolder.hostSortTV.setText(localJclqSchema.host_sort);
            localSfcChildHolder.guestSortTV.setText(localJclqSchema.guest_sort);

            if (Tools.checkStringValid(localJclqSchema.betmid))
              localSfcChildHolder.liveLL.setVisibility(0);
            else
              localSfcChildHolder.liveLL.setVisibility(8);
          }
        }
      });
      // Registered even while the live entry is hidden; it is only reachable when betmid is valid.
      localSfcChildHolder.liveLL.setOnClickListener(new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
          JcTools.gotoLiveLq(context, localJclqSchema.betmid);
        }
      });
    }
    return paramView;
  }

  public long getGroupId(int paramInt) {
    return paramInt;
  }

  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
    GroupHolder localGroupHolder = null;
    if (paramView == null) {
      paramView = LayoutInflater.from(context).inflate(R.layout.jczq_list_group_view, null);
      localGroupHolder = new GroupHolder();
      localGroupHolder.arrowIV = ((ImageView)paramView.findViewById(R.id.iv_expandTag));
      localGroupHolder.matchTimeTV = ((TextView)paramView.findViewById(R.id.tv_group));
      localGroupHolder.matchCountTV = ((TextView)paramView.findViewById(R.id.tv_groupcount));
      paramView.setTag(localGroupHolder);
    } else {
      localGroupHolder = (GroupHolder)paramView.getTag();
      // Size is recorded only from reused views, since a newly inflated view is not yet measured.
      // Both values stay 0 until a group view is first recycled.
      groupViewHeight = paramView.getMeasuredHeight();
      groupViewWidth = paramView.getMeasuredWidth();
    }
    if (expandableListView.isGroupExpanded(paramInt))
      localGroupHolder.arrowIV.setImageResource(R.drawable.indicator_up);
    else {
      localGroupHolder.arrowIV.setImageResource(R.drawable.indicator_down);
    }
    JclqMatch localJclqMatch = (JclqMatch)getGroup(paramInt);
    if (localJclqMatch != null) {
      localGroupHolder.matchTimeTV.setText(localJclqMatch.match_time);
      localGroupHolder.matchCountTV.setText("有" + localJclqMatch.play_list.size() + "场比赛");
    }
    return paramView;
  }

  /**
   * Returns the last recorded height whatever the group or its expanded state.
   */
  public int getGroupViewHight(int paramInt, boolean paramBoolean) {
    return groupViewHeight;
  }

  public int getGroupViewWidth(int paramInt, boolean paramBoolean) {
    return groupViewWidth;
  }

  public boolean hasStableIds() {
    return false;
  }

  /**
   * Children are not selectable; all interaction goes through the explicit click listeners.
   */
  public boolean isChildSelectable(int paramInt1, int paramInt2) {
    return false;
  }

  protected void setSelectedResultBg(String paramString, TextView paramTextView) {
    paramTextView.setText(paramString);
    paramTextView.setBackgroundResource(R.drawable.jz_bf_match_selectedbg);

    paramTextView.setTextColor(-1);
  }

  protected void setNonSelectResultBg(TextView paramTextView) {
    paramTextView.setText(context.getString(R.string.jz_childitem_result));
    paramTextView.setBackgroundResource(R.drawable.jz_bf_match_noselectbg);

    paramTextView.setTextColor(context.getResources().getColor(R.color.txt_light));
  }

  /**
   * An empty array returns false.
   */
  protected boolean checkHasSelected(boolean[] paramArrayOfBoolean) {
    for (boolean bool2 : paramArrayOfBoolean) {
      if (bool2) {
        return true;
      }
    }
    return false;
  }

  /**
   * Joins the names of the set flags with commas. Flags {true, false, true} with names
   * {"A","B","C"} give "A,C". No set flag gives "". The names must cover every set index.
   */
  protected String getMatchSelectResult(boolean[] paramArrayOfBoolean, String[] paramArrayOfString) {
    StringBuffer localStringBuffer = new StringBuffer();
    for (int i = 0; i < paramArrayOfBoolean.length; i++) {
      if (paramArrayOfBoolean[i]) {
        localStringBuffer.append(paramArrayOfString[i]).append(",");
      }
    }
    String str = localStringBuffer.toString();
    // Removes only the trailing comma added after the last name.
    return str.endsWith(",") ? str.substring(0, str.length() - 1) : str;
  }

  /**
   * Fills the result field for one schema on each bind.
   */
  protected abstract void onDisplaySelect(JclqSchema paramJclqSchema, TextView paramTextView);

  /**
   * Runs when the result field is tapped; the view passed is that field.
   */
  protected abstract void onChooseResult(JclqSchema paramJclqSchema, View paramView);

  final class GroupHolder
  {
    TextView matchCountTV;
    TextView matchTimeTV;
    ImageView arrowIV;

    GroupHolder()
    {
    }
  }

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
