/*
 * Binds basketball match data to a two-level FloatExpandableListView: each group is a JclqMatch,
 * and its children are the JclqSchema entries in that match's play_list. getChildView fills a
 * recycled row from one schema and shows two result buttons whose array index depends on playType.
 * The button listeners flip that index in the schema's selection array, asking the registered
 * listener whether more may be picked and then reporting the array back. Expanded detail rows are
 * tracked by play_id in selectedPlayIds, which getChildView and RowToggleClickListener share.
 * setSelectResultListener has to be called before any button is tapped, because both click paths
 * call the listener without a null check.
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

/**
 * One adapter serves one play type: playType is set once in the constructor and is passed to every
 * getSpOfPlayType, getSelectResultOfPlayType and setPlay call. Selections are therefore stored in
 * the schemas themselves rather than in the adapter.
 */
public class jclqSfDxfChooseAdapter extends BaseFloatExpandableListAdapter {
    Context context;
    /**
     * The list passed to the constructor is kept by reference, so group and child lookups always
     * read its current contents.
     */
    private ArrayList<JclqMatch> matches;
    /**
     * Compared case-insensitively against "dxf" and "rfsf" only. Any other value keeps the default
     * labels, the 0/1 button order and a hidden handicap.
     */
    String playType;
    /**
     * Stays null until setSelectResultListener is called.
     */
    SfDxfSelectResultListener selectResultListener;
    /**
     * Used to read each group's expanded state in getGroupView and to call updateGroupLayout
     * before a click changes a row.
     */
    FloatExpandableListView listView;
    // play ids whose detail section is currently expanded
    Vector<String> selectedPlayIds = new Vector<String>();
    // measured from a recycled group view, used for the floating group header
    private int groupViewHeight;
    /**
     * Both measurements start at 0 and are refreshed only when getGroupView receives a recycled
     * view. Until then getGroupViewHight and getGroupViewWidth return 0.
     */
    private int groupViewWidth;

    public jclqSfDxfChooseAdapter(Context context, ArrayList<JclqMatch> matches, String playType, FloatExpandableListView listView) {
        this.context = context;
        this.matches = matches;
        this.playType = playType;
        this.listView = listView;
    }

    /**
     * Returns the last measured height for every position, whatever its expanded state.
     */
    @Override
    public int getGroupViewHight(int groupPosition, boolean isExpanded) {
        return this.groupViewHeight;
    }

    @Override
    public int getGroupViewWidth(int groupPosition, boolean isExpanded) {
        return this.groupViewWidth;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Checks both indices against the list sizes and returns null when either is out of range.
        // getChildView then returns the view without binding it.
        if ((this.matches.size() > groupPosition) && (this.matches.get(groupPosition).play_list.size() > childPosition)) {
            return this.matches.get(groupPosition).play_list.get(childPosition);
        }
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The list is indexed directly, so groupPosition must be below getGroupCount(). A null
        // entry in the list counts as a group with no children.
        JclqMatch match = this.matches.get(groupPosition);
        if (match != null) {
            return match.play_list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null at or past the end of the list rather than throwing.
        if (this.matches.size() <= groupPosition) {
            return null;
        }
        return this.matches.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list is reported as zero groups.
        if (this.matches != null) {
            return this.matches.size();
        }
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child's position, so rows in different groups share ids; hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Views are inflated and looked up only once per row view. The holder is kept as the
        // view's tag, so a recycled view is rebound through the same holder.
        if (convertView == null) {
            holder = new ChildHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jclq_match_row_sf_dxf_choose, null);
            holder.matchNameText = ((TextView) convertView.findViewById(R.id.jc_match_name));
            holder.gameNoText = ((TextView) convertView.findViewById(R.id.jc_game_no));
            holder.deadlineText = ((TextView) convertView.findViewById(R.id.jc_deadline));
            holder.hostTeamText = ((TextView) convertView.findViewById(R.id.jc_host_team));
            holder.hostLabelText = ((TextView) convertView.findViewById(R.id.jc_host_label));
            holder.hostSp = ((TextView) convertView.findViewById(R.id.host_sp));
            holder.guestTeamText = ((TextView) convertView.findViewById(R.id.jc_guest_team));
            // The row area used as the expand/collapse target is the direct parent of the
            // match-name text, not a view looked up by id.
            holder.rowLayout = ((LinearLayout) holder.matchNameText.getParent());
            holder.historyLayout = ((LinearLayout) convertView.findViewById(R.id.history_info_layout));
            holder.guestLabelText = ((TextView) convertView.findViewById(R.id.jc_guest_label));
            holder.guestSp = ((TextView) convertView.findViewById(R.id.guest_sp));
            holder.handicapText = ((TextView) convertView.findViewById(R.id.jc_handicap));
            holder.defaultScoreText = ((TextView) convertView.findViewById(R.id.jc_default_score));
            holder.hostHandicapLabel = ((TextView) convertView.findViewById(R.id.jc_host_handicap));
            holder.guestHandicapLabel = ((TextView) convertView.findViewById(R.id.jc_guest_handicap));
            holder.scoreIcon = ((ImageView) convertView.findViewById(R.id.jc_score_icon));
            holder.separatorView = convertView.findViewById(R.id.jc_separator);
            holder.hostButtonLayout = ((LinearLayout) convertView.findViewById(R.id.jc_host_button_layout));
            holder.guestButtonLayout = ((LinearLayout) convertView.findViewById(R.id.jc_guest_button_layout));
            holder.dxfLayout = ((LinearLayout) convertView.findViewById(R.id.jc_dxf_layout));
            holder.historyText = ((TextView) convertView.findViewById(R.id.history_info));
            holder.expandIcon = ((ImageView) convertView.findViewById(R.id.jc_expand_icon));
            holder.dgIV = ((ImageView) convertView.findViewById(R.id.dg));
            holder.hostRankText = ((TextView) convertView.findViewById(R.id.jc_host_sort));
            holder.guestRankText = ((TextView) convertView.findViewById(R.id.jc_guest_sort));
            holder.liveLayout = ((LinearLayout) convertView.findViewById(R.id.qq_shop));
            holder.sortLayout = ((LinearLayout) convertView.findViewById(R.id.bf_sort_layout));
            holder.hostSortLayout = ((LinearLayout) convertView.findViewById(R.id.host_bf_layout));
            holder.historyContainer = ((LinearLayout) convertView.findViewById(R.id.history_container));
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Default indices into the per-play value and selection arrays: the host button uses entry
        // 0 and the guest button uses entry 1.
        int hostTag = 0;
        int guestTag = 1;
        JclqSchema schema = (JclqSchema) getChild(groupPosition, childPosition);
        if (schema != null) {
            // Each bind sets the adapter's play type on the schema and records the schema in the
            // holder.
            schema.setPlay(this.playType);
            holder.jclqSchema = schema;
            holder.matchNameText.setText(schema.match_name);
            holder.gameNoText.setText(schema.game_no);
            holder.deadlineText.setText(Utils.getDeadline(schema.compound_time) + "截止");
            holder.hostTeamText.setText(schema.h_team);
            holder.guestTeamText.setText(schema.v_team);
            holder.handicapText.setText(schema.gg_rf);
            holder.defaultScoreText.setText(schema.default_Score);
            // in the over/under play the host button holds the second result
            if (this.playType.equalsIgnoreCase("dxf")) {
                holder.guestLabelText.setText(this.context.getString(R.string.jc_guest_lower));
                holder.hostLabelText.setText(this.context.getString(R.string.jc_host_upper));
                // After the swap the host button reads and writes entry 1 and the guest button
                // entry 0. The value text and the selection state below both follow this order.
                hostTag = 1;
                guestTag = 0;

            } else {
                holder.guestLabelText.setText(this.context.getString(R.string.jc_guest));
                holder.hostLabelText.setText(this.context.getString(R.string.jc_host));
            }
            // For example, in "dxf" the host value text is getSpOfPlayType("dxf")[1] and the guest
            // value text is [0]; in any other play it is [0] and [1].
            holder.hostSp.setText(schema.getSpOfPlayType(this.playType)[hostTag]);
            holder.guestSp.setText(schema.getSpOfPlayType(this.playType)[guestTag]);
            // The chosen indices are stored as button tags, so each click listener reads the index
            // back through getTagIndex instead of recomputing it from playType.
            holder.hostButtonLayout.setTag(Integer.valueOf(hostTag));
            holder.guestButtonLayout.setTag(Integer.valueOf(guestTag));

            double handicap = 0.0;
            if (Tools.checkStringValid(schema.gg_rf)) {
                handicap = Double.parseDouble(schema.gg_rf);
            }
            // All three handicap views are set visible first, because a recycled view may still
            // carry the hidden state of the row it showed before.
            holder.handicapText.setVisibility(View.VISIBLE);
            holder.hostHandicapLabel.setVisibility(View.VISIBLE);
            holder.guestHandicapLabel.setVisibility(View.VISIBLE);
            // The handicap is shown only in "rfsf" with a non-zero value. For gg_rf "3.5" the text
            // becomes "+3.5" in light red. A negative value such as "-3.5" keeps the text set
            // earlier and is only turned light green.
            if ((handicap == 0.0) || (!this.playType.equalsIgnoreCase("rfsf"))) {
                holder.handicapText.setText("");
                holder.handicapText.setVisibility(View.GONE);
                holder.hostHandicapLabel.setVisibility(View.GONE);
                holder.guestHandicapLabel.setVisibility(View.GONE);
            } else if (handicap > 0.0) {
                holder.handicapText.setTextColor(this.context.getResources().getColor(R.color.light_red));
                holder.handicapText.setText("+" + schema.gg_rf);
            } else {
                holder.handicapText.setTextColor(this.context.getResources().getColor(R.color.light_green));
            }

            // The dxf layout replaces the score icon only when the play is "dxf" and default_Score
            // is non-empty; in every other case the icon is shown.
            if ((Tools.checkStringValid(schema.default_Score)) && (this.playType.equalsIgnoreCase("dxf"))) {
                holder.scoreIcon.setVisibility(View.GONE);
                holder.dxfLayout.setVisibility(View.VISIBLE);
            } else {
                holder.scoreIcon.setVisibility(View.VISIBLE);
                holder.dxfLayout.setVisibility(View.GONE);
            }

            // Both buttons are restyled on every bind from the schema's stored selections, so a
            // recycled view does not keep the highlight of its previous row.
            if (schema.getSelectResultOfPlayType(this.playType)[hostTag] != false) {
                markHostSelected(holder);
            } else {
                markHostUnselected(holder);
            }

            if (schema.getSelectResultOfPlayType(this.playType)[guestTag] != false) {
                markGuestSelected(holder);
            } else {
                markGuestUnselected(holder);
            }

            // The expanded state comes from selectedPlayIds, so it survives view recycling. The
            // collapsed branch only hides historyLayout and leaves the inner sort, history and
            // live views as last set.
            if (this.selectedPlayIds.contains(schema.play_id)) {
                holder.historyLayout.setVisibility(View.VISIBLE);
                holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_up);
                holder.hostSortLayout.setVisibility(View.GONE);
                holder.sortLayout.setVisibility(View.VISIBLE);
                if (Tools.checkStringValid(schema.history_info)) {
                    holder.historyContainer.setVisibility(View.VISIBLE);
                    JcTools.setHistoryInfo(this.context, holder.historyContainer, holder.historyText, schema.history_info, schema.h_team);
                } else {
                    holder.historyContainer.setVisibility(View.GONE);
                }
                holder.hostRankText.setText(schema.host_sort);
                holder.guestRankText.setText(schema.guest_sort);
                if (Tools.checkStringValid(schema.betmid)) {
                    holder.liveLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.liveLayout.setVisibility(View.GONE);
                }
            } else {
                holder.historyLayout.setVisibility(View.GONE);
                holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_down);
            }

            JcTools.setDgFlagState(schema.is_dg, holder.dgIV);

            // New listeners are created on each bind and capture the schema and holder shown now,
            // so clicks on a recycled view act on the current row.
            holder.hostButtonLayout.setOnClickListener(new HostButtonClickListener(this, groupPosition, schema, holder));
            holder.guestButtonLayout.setOnClickListener(new GuestButtonClickListener(this, groupPosition, schema, holder));
            holder.rowLayout.setOnClickListener(new RowToggleClickListener(this, groupPosition, holder, schema));
            holder.liveLayout.setOnClickListener(new LiveClickListener(this, schema));
            return convertView;
        }
        // Reached only when getChild returns null; the view is handed back exactly as received.
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jclq_team_date_row_sf_dxf_choose, null);
            holder = new GroupHolder(this);
            holder.arrowIcon = ((ImageView) convertView.findViewById(R.id.jc_group_arrow));
            holder.matchTimeText = ((TextView) convertView.findViewById(R.id.jc_team_date));
            holder.countText = ((TextView) convertView.findViewById(R.id.jc_play_count));
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
            // The size is read from the recycled view before it is rebound, so it reflects that
            // view's last layout pass.
            this.groupViewHeight = convertView.getMeasuredHeight();
            this.groupViewWidth = convertView.getMeasuredWidth();
        }

        // The arrow follows the list view's own expanded state, not the isExpanded argument.
        if (listView.isGroupExpanded(groupPosition)) {
            holder.arrowIcon.setImageResource(R.drawable.jclq_arrow_up);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.jclq_arrow_down);
        }


        JclqMatch jclqMatch = (JclqMatch) getGroup(groupPosition);
        if (jclqMatch != null) {
            holder.matchTimeText.setText(jclqMatch.match_time);
            // The count shown is the size of play_list; for a match with three schemas the text
            // contains 3.
            holder.countText.setText("有" + jclqMatch.play_list.size() + "场比赛");
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable: child ids repeat across groups and every group id is 0.
        return false;
    }

    /**
     * The selected colour Color.WHITE is a constant int, so unlike the unselected
     * variants this needs no Context resources and can be static.
     */
    static void markHostSelected(ChildHolder holder) {
        holder.hostButtonLayout.setBackgroundResource(R.drawable.jc_button_selected);
        holder.hostLabelText.setTextColor(Color.WHITE);
        holder.hostSp.setTextColor(Color.WHITE);
    }

    /**
     * Not static because the unselected text colour comes from Context resources.
     */
    final void markHostUnselected(ChildHolder holder) {
        holder.hostButtonLayout.setBackgroundResource(R.drawable.jc_button_unselected);
        holder.hostLabelText.setTextColor(this.context.getResources().getColor(R.color.common_text_black));
        holder.hostSp.setTextColor(this.context.getResources().getColor(R.color.common_text_black));
    }

    static void markGuestSelected(ChildHolder holder) {
        holder.guestButtonLayout.setBackgroundResource(R.drawable.jc_button_selected);
        holder.guestLabelText.setTextColor(Color.WHITE);
        holder.guestSp.setTextColor(Color.WHITE);
    }

    /**
     * The unselected guest button uses jc_button_middle while the host button uses
     * jc_button_unselected. Both use jc_button_selected when selected.
     */
    final void markGuestUnselected(ChildHolder holder) {
        holder.guestButtonLayout.setBackgroundResource(R.drawable.jc_button_middle);
        holder.guestLabelText.setTextColor(this.context.getResources().getColor(R.color.common_text_black));
        holder.guestSp.setTextColor(this.context.getResources().getColor(R.color.common_text_black));
    }

    // reads the result index stored as the view's tag, falling back to the given default
    static int getTagIndex(View view, int defaultIndex) {
        // Any exception is caught, including a null tag or a tag whose text is not an integer, and
        // the default is returned. The listeners pass 0 for host and 1 for guest, which matches
        // the order used for plays other than "dxf".
        try {
            int tag = Integer.parseInt(view.getTag().toString());
            return tag;
        } catch (Exception e) {
        }
        return defaultIndex;
    }

    /**
     * Must be set before the user taps a result button; the same listener receives every check and
     * result from all rows.
     */
    public void setSelectResultListener(SfDxfSelectResultListener listener) {
        this.selectResultListener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No row is selectable as a list item. Taps are handled by the listeners set on the row
        // area and the buttons in getChildView.
        return false;
    }

    /**
     * onCheckMax is called only when a result is about to be turned on; returning false blocks it
     * and shows a toast. onSelectResult follows every button click, including blocked ones, and
     * receives the schema's selection array for the adapter's play type.
     */
    public interface SfDxfSelectResultListener {
        void onSelectResult(JclqSchema jclqSchema, boolean[] selectResult);

        boolean onCheckMax(String playId);
    }

    /**
     * Kept as the child view's tag. jclqSchema is replaced on every bind with the schema currently
     * shown.
     */
    public static class ChildHolder {
        final jclqSfDxfChooseAdapter adapter;
        public JclqSchema jclqSchema;
        LinearLayout rowLayout;
        TextView matchNameText;
        TextView gameNoText;
        TextView deadlineText;
        TextView hostTeamText;
        LinearLayout hostButtonLayout;
        LinearLayout guestButtonLayout;
        TextView hostLabelText;
        public TextView hostSp;
        TextView guestTeamText;
        TextView guestLabelText;
        public TextView guestSp;
        TextView handicapText;
        TextView defaultScoreText;
        TextView hostHandicapLabel;
        TextView guestHandicapLabel;
        ImageView scoreIcon;
        View separatorView;
        LinearLayout dxfLayout;
        LinearLayout historyLayout;
        TextView historyText;
        LinearLayout historyContainer;
        ImageView expandIcon;
        public ImageView dgIV;
        TextView hostRankText;
        TextView guestRankText;
        LinearLayout hostSortLayout;
        LinearLayout sortLayout;
        LinearLayout liveLayout;

        public ChildHolder(jclqSfDxfChooseAdapter adapter)
        {
            this.adapter = adapter;
        }
    }

    /**
     * Kept as the group view's tag, holding the arrow, date and count views.
     */
    static class GroupHolder {
        final jclqSfDxfChooseAdapter adapter;
        ImageView arrowIcon;
        TextView matchTimeText;
        TextView countText;

        GroupHolder(jclqSfDxfChooseAdapter adapter)
        {
            this.adapter = adapter;
        }
    }

    /**
     * Toggles the result at the host button's stored index; position is the group position passed
     * to updateGroupLayout.
     */
    static class HostButtonClickListener
            implements View.OnClickListener {
        final jclqSfDxfChooseAdapter adapter;
        final int position;
        final JclqSchema schema;
        final ChildHolder holder;

        HostButtonClickListener(jclqSfDxfChooseAdapter adapter, int position, JclqSchema schema, ChildHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.schema = schema;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The index comes from the button's tag: 0 or 1 depending on play type, and 0 if the
            // tag cannot be read.
            int tag = jclqSfDxfChooseAdapter.getTagIndex(view, 0);
            // The group layout is updated before the selection changes.
            this.adapter.listView.updateGroupLayout(this.position);
            // A selected result is cleared unconditionally. An unselected result is set only if
            // onCheckMax allows it for this play_id.
            if (this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] != false) {
                this.adapter.markHostUnselected(this.holder);
                this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = false;
            } else {
                // When the check fails, a toast is shown and the selection array stays unchanged.
                if (!this.adapter.selectResultListener.onCheckMax(this.schema.play_id)) {
                    Tools.showToast(this.adapter.context, this.adapter.context.getString(R.string.jc_select_num_err));
                } else {
                    jclqSfDxfChooseAdapter.markHostSelected(this.holder);
                    this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = true;
                }
            }
            // The array is reported after every click, whether it was cleared, set or left
            // unchanged.
            this.adapter.selectResultListener.onSelectResult(this.schema, this.schema.getSelectResultOfPlayType(this.adapter.playType));
        }
    }

    /**
     * Same flow as the host listener, but with index default 1 and guest styling.
     */
    static class GuestButtonClickListener
            implements View.OnClickListener {
        final jclqSfDxfChooseAdapter adapter;
        final int position;
        final JclqSchema schema;
        final ChildHolder holder;

        GuestButtonClickListener(jclqSfDxfChooseAdapter adapter, int position, JclqSchema schema, ChildHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.schema = schema;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The default is 1, matching the guest index used outside "dxf".
            int tag = jclqSfDxfChooseAdapter.getTagIndex(view, 1);
            this.adapter.listView.updateGroupLayout(this.position);
            if (this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] != false) {
                this.adapter.markGuestUnselected(this.holder);
                this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = false;
            } else {
                if (!this.adapter.selectResultListener.onCheckMax(this.schema.play_id)) {
                    Tools.showToast(this.adapter.context, this.adapter.context.getString(R.string.jc_select_num_err));
                } else {
                    jclqSfDxfChooseAdapter.markGuestSelected(this.holder);
                    this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = true;
                }
            }
            this.adapter.selectResultListener.onSelectResult(this.schema, this.schema.getSelectResultOfPlayType(this.adapter.playType));
        }
    }

    /**
     * Holds the group position, the holder and the schema captured when the row was bound.
     */
    static class RowToggleClickListener
            implements View.OnClickListener {
        final jclqSfDxfChooseAdapter adapter;
        final int position;
        final ChildHolder holder;
        final JclqSchema schema;

        RowToggleClickListener(jclqSfDxfChooseAdapter adapter, int position, ChildHolder holder, JclqSchema schema) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
            this.schema = schema;
        }

        /**
         * Toggles the detail section of one row. The play_id is recorded in selectedPlayIds so that
         * getChildView restores the state after recycling. The expand branch mirrors the expanded
         * branch of getChildView; change both together.
         */
        @Override
        public void onClick(View view) {
            this.adapter.listView.updateGroupLayout(this.position);
            // The toggle direction is decided by historyLayout's current visibility;
            // selectedPlayIds is updated to match, so a later rebind restores the same state.
            if (this.holder.historyLayout.getVisibility() == View.VISIBLE) {
                this.adapter.selectedPlayIds.remove(this.schema.play_id);
                this.holder.historyLayout.setVisibility(View.GONE);
                this.holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_down);
            } else {
                this.adapter.selectedPlayIds.add(this.schema.play_id);
                this.holder.historyLayout.setVisibility(View.VISIBLE);
                this.holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_up);
                this.holder.sortLayout.setVisibility(View.VISIBLE);
                this.holder.hostSortLayout.setVisibility(View.GONE);
                if (Tools.checkStringValid(schema.history_info)) {
                    this.holder.historyContainer.setVisibility(View.VISIBLE);
                    JcTools.setHistoryInfo(this.adapter.context, this.holder.historyContainer, this.holder.historyText, this.schema.history_info, this.schema.h_team);
                } else {
                    this.holder.historyContainer.setVisibility(View.GONE);
                }
                this.holder.hostRankText.setText(this.schema.host_sort);
                this.holder.guestRankText.setText(this.schema.guest_sort);
                if (Tools.checkStringValid(this.schema.betmid)) {
                    this.holder.liveLayout.setVisibility(View.VISIBLE);
                } else {
                    this.holder.liveLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the live view for the schema's betmid through JcTools. The live layout it is attached
     * to is shown only when betmid is non-empty.
     */
    static class LiveClickListener
            implements View.OnClickListener {
        final jclqSfDxfChooseAdapter adapter;
        final JclqSchema schema;

        LiveClickListener(jclqSfDxfChooseAdapter adapter, JclqSchema schema) {
            this.adapter = adapter;
            this.schema = schema;
        }

        @Override
        public void onClick(View view) {
            JcTools.gotoLiveLq(this.adapter.context, this.schema.betmid);
        }
    }
}
