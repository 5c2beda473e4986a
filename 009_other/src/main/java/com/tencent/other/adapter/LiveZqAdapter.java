/*
 * Feeds a floating-title expandable list: each group is one ZqMatchDate shown by its date header,
 * and each child is a ZqMatchBean from that date's play_list, drawn with scores, status and a
 * follow icon. The status code on each match decides which labels, colours and backgrounds appear,
 * using isOngoingStatus, getStatusText and getScoreColor. Tapping the follow area sends a follow
 * or unfollow request through LiveAccessor and only updates FocusMatchDB and the listener once the
 * response has retCode "0". Tapping a row opens the match detail page with a JSON payload built
 * from the match and its group date.
 */
package com.tencent.other.adapter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.db.FocusMatchDB;
import com.tencent.QQLottery.model.LiveMatchBean;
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
import com.tencent.other.R;
import com.tencent.other.common.model.ZqMatchBean;
import com.tencent.other.common.model.ZqMatchDate;
import com.tencent.other.common.network.LiveAccessor;
import com.tencent.other.view.BaseFloatExpandableListAdapter;
import com.tencent.other.view.FloatTitleExpandableListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class LiveZqAdapter extends BaseFloatExpandableListAdapter {
    ChangeFocusMatchListener changeFocusMatchListener;
    Context context;
    private FloatTitleExpandableListView expandableListView;
    /**
     * Set from the measured size of a recycled group view in getGroupView, so it stays 0 until a
     * group view has been reused.
     */
    private int groupViewHeight;
    private int groupViewWidth;
    /**
     * Group list passed in by the caller and read directly, not copied; each element's play_list
     * supplies the children of that group.
     */
    private ArrayList<ZqMatchDate> matchDates;
    /**
     * Keys are "1" to "7" for Monday to Sunday, as built in formatDateWithWeekday.
     */
    private Map<String, String> weekdayNames;
    /**
     * One dialog is shared by every request from this adapter; it is created on first use and then
     * reused with a new message.
     */
    protected ProgressDialog waittingDialog;

    public LiveZqAdapter(Context context, FloatTitleExpandableListView expandableListView, ArrayList<ZqMatchDate> dataList, Map<String, String> weekdays, ChangeFocusMatchListener changeFocusMatchListener) {
        this.context = context;
        this.expandableListView = expandableListView;
        this.matchDates = dataList;
        this.weekdayNames = weekdays;
        this.changeFocusMatchListener = changeFocusMatchListener;
    }

    /**
     * Both branches make the dialog non-cancelable, so it closes only when a NetHandler's
     * handleResultOfNet dismisses it.
     */
    private void showWaitingDialog(int id) {
        String waitMsg = this.context.getString(id);
        if (this.waittingDialog == null) {
            this.waittingDialog = ProgressDialog.show(this.context, "", waitMsg, true, true);
            this.waittingDialog.setCanceledOnTouchOutside(false);
            this.waittingDialog.setCancelable(false);
            return;
        }
        this.waittingDialog.setMessage(waitMsg);
        this.waittingDialog.show();
        this.waittingDialog.setCanceledOnTouchOutside(false);
        this.waittingDialog.setCancelable(false);
    }

    /**
     * Changes only the local follow table: a stored id is removed; otherwise it is inserted unless
     * 15 or more ids are already stored, in which case only the limit toast is shown.
     */
    private void toggleFocus(String matchId) {
        if (FocusMatchDB.isContain(this.context, matchId)) {
            FocusMatchDB.delete(this.context, matchId);
            Tools.showToast(this.context, this.context.getString(R.string.live_zq_cancal_focus));
        } else if (FocusMatchDB.select(this.context).size() >= 15) {
            Tools.showToast(this.context, this.context.getString(R.string.live_zq_max_focus));
        } else {
            ContentValues values = new ContentValues();
            values.put("matchid", matchId);
            FocusMatchDB.insert(this.context, values);
            Tools.showToast(this.context, this.context.getString(R.string.live_zq_select_focus));
        }
    }

    /**
     * Returns the cached group header height regardless of position.
     */
    @Override
    public int getGroupViewHight(int groupPosition, boolean isLastChild) {
        return this.groupViewHeight;
    }

    @Override
    public int getGroupViewWidth(int groupPosition, boolean isLastChild) {
        return this.groupViewWidth;
    }

    /**
     * Returns null for an out-of-range group or child index instead of throwing; getChildView
     * skips binding when this gives null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (this.matchDates.size() > groupPosition && this.matchDates.get(groupPosition).play_list.size() > childPosition) {
            return this.matchDates.get(groupPosition).play_list.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Inflates the child layout once per recycled view and keeps its views in a ChildHolder tag;
     * all text, colours and click handlers are then reset on every call, because the view may
     * still show another match.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.livescore_zqlist_child, null);
            holder.statusBackground = (LinearLayout) convertView.findViewById(R.id.ll_matchtime_bg);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_matchtime_icon);
            holder.matchStatusLabel = (TextView) convertView.findViewById(R.id.tv_game_state);
            holder.hostScore = (TextView) convertView.findViewById(R.id.host_score_tv);
            holder.guestScore = (TextView) convertView.findViewById(R.id.guest_score_tv);
            holder.leagueName = (TextView) convertView.findViewById(R.id.league_tv);
            holder.statusText = (TextView) convertView.findViewById(R.id.matchtime_tv);
            holder.halfScore = (TextView) convertView.findViewById(R.id.consumetime_tv);
            holder.hostTeam = (TextView) convertView.findViewById(R.id.host_tv);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.guest_tv);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.focus_iv);
            holder.focusLayout = (LinearLayout) convertView.findViewById(R.id.focus_ll);
            holder.changCiText = (TextView) convertView.findViewById(R.id.match_no_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final ZqMatchBean child = (ZqMatchBean) getChild(groupPosition, childPosition);
        if (child != null) {
            convertView.setBackgroundResource(R.drawable.livezq_item_press_bg);
            TextView tv = holder.matchStatusLabel;
            if (isOngoingStatus(child.match_status)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(getStatusText(child.match_status));
            } else {
                tv.setVisibility(View.GONE);
            }
            // Scores are shown only for the ongoing codes 01 to 04 and for "06"; other statuses
            // clear the text so a recycled view never keeps an old score.
            holder.hostScore.setText((isOngoingStatus(child.match_status) || child.match_status.equalsIgnoreCase("06")) ? child.host_whole : "");
            holder.hostScore.setTextColor(getScoreColor(child));
            holder.guestScore.setText((isOngoingStatus(child.match_status) || child.match_status.equalsIgnoreCase("06")) ? child.guest_whole : "");
            holder.guestScore.setTextColor(getScoreColor(child));
            holder.leagueName.setText(child.league_name);
            TextView statusText = holder.statusText;
            LinearLayout statusBackground = holder.statusBackground;
            ImageView statusIcon = holder.statusIcon;
            // Picks one of five looks: "06" gets the ended background, "05" the countdown from
            // Utils.getDeadline, 01 to 04 the live background, "10"/"11" the interrupted
            // background, and any other code plain text from getStatusText.
            String status = child.match_status;
            if (status.equalsIgnoreCase("06")) {
                statusIcon.setImageResource(0);
                statusIcon.setVisibility(View.GONE);
                statusText.setTextColor(this.context.getResources().getColor(R.color.white));
                statusText.setText("完场");
                statusBackground.setBackgroundResource(R.drawable.match_ended);
            } else if (status.equalsIgnoreCase("05")) {
                statusBackground.setBackgroundResource(0);
                statusIcon.setImageResource(R.drawable.match_comming_icon);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setTextColor(this.context.getResources().getColor(R.color.txt_middle));
                statusText.setText(Utils.getDeadline(child.match_time));
            } else if (isOngoingStatus(status)) {
                statusBackground.setBackgroundResource(R.drawable.match_on);
                statusIcon.setImageResource(R.drawable.match_on_icon);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setTextColor(this.context.getResources().getColor(R.color.white));
                // During status "02" the label from getStatusText is shown instead of the running
                // time in goTime.
                if (status.equalsIgnoreCase("02")) {
                    statusText.setText(getStatusText(status));
                } else {
                    statusText.setText(child.goTime);
                }
            } else if (status.equalsIgnoreCase("11") || status.equalsIgnoreCase("10")) {
                statusBackground.setBackgroundResource(R.drawable.match_interrupt);
                statusIcon.setImageResource(0);
                statusIcon.setVisibility(View.GONE);
                statusText.setTextColor(this.context.getResources().getColor(R.color.white));
                statusText.setText(getStatusText(status));
            } else {
                statusBackground.setBackgroundResource(0);
                statusIcon.setImageResource(R.drawable.match_comming_icon);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setTextColor(this.context.getResources().getColor(R.color.txt_middle));
                statusText.setText(getStatusText(status));
            }
            // Codes 01, 06 and 04 show the first-half score, e.g. host_half "1" and guest_half "0"
            // give "上半场 1:0"; "03" shows a fixed text, and every other code falls back to
            // getStatusText, which yields "" for unknown codes.
            holder.halfScore.setText(child.match_status.equalsIgnoreCase("01") || child.match_status.equalsIgnoreCase("06") || child.match_status.equalsIgnoreCase("04") ? "上半场 " + child.host_half + ":" + child.guest_half : child.match_status.equalsIgnoreCase("03") ? "比赛中" : getStatusText(child.match_status));
            holder.hostTeam.setText(child.host_team);
            holder.guestTeam.setText(child.guest_team);
            holder.changCiText.setText(child.chang_ci);
            // The icon reflects the local follow table at bind time; isFocused queries
            // FocusMatchDB on each call.
            holder.playIcon.setBackgroundResource(getFocusIconResId(isFocused(child.play_id).booleanValue()));
            // Listener on the follow area; it calls changeFocusMatchListener without a null check,
            // but the area is hidden when that listener is null.
            holder.focusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For status "06" no request is sent: a followed match is unfollowed locally
                    // only, and an unfollowed one just gets a toast.
                    if ("06".equals(child.match_status)) {
                        if (LiveZqAdapter.this.isFocused(child.play_id)) {
                            LiveZqAdapter.this.toggleFocus(child.play_id);
                            LiveZqAdapter.this.changeFocusMatchListener.onChangeFocusMatch(child.play_id);
                            return;
                        }
                        Tools.showToast(LiveZqAdapter.this.context, LiveZqAdapter.this.context.getString(R.string.game_over));
                        return;
                    }
                    // Shared callback for the follow and unfollow requests below: it changes the
                    // local table only on retCode "0" and always closes the waiting dialog when
                    // the request finishes.
                    final NetHandler net = new NetHandler() {
                        protected void handleResultOfNetSucc(Message msg4) {
                            Response response = (Response) msg4.obj;
                            if (response != null && "0".equals(response.retCode)) {
                                LiveZqAdapter.this.toggleFocus(child.play_id);
                                LiveZqAdapter.this.changeFocusMatchListener.onChangeFocusMatch(child.play_id);
                            }
                        }

                        @Override
                        protected void handleResultOfNet() {
                            super.handleResultOfNet();
                            if (LiveZqAdapter.this.waittingDialog != null && LiveZqAdapter.this.waittingDialog.isShowing()) {
                                LiveZqAdapter.this.waittingDialog.dismiss();
                            }
                        }
                    };
                    // Already followed: sends the request with flag "0". The icon is flipped
                    // before the response arrives, while the database changes only in the success
                    // callback.
                    if (LiveZqAdapter.this.isFocused(child.play_id)) {
                        LiveZqAdapter.this.showWaitingDialog(R.string.cancle_game_collect);
                        holder.playIcon.setBackgroundResource(LiveZqAdapter.getFocusIconResId(!LiveZqAdapter.this.isFocused(child.play_id).booleanValue()));
                        LiveAccessor.focusMatchToken(LiveZqAdapter.this.context, net, new NetHandlerWhat(), child.play_id, "jczq", "0");
                    } else if (FocusMatchDB.select(LiveZqAdapter.this.context).size() >= 15) {
                        Tools.showToast(LiveZqAdapter.this.context, LiveZqAdapter.this.context.getString(R.string.live_zq_max_focus));
                    } else if (SharedPreferencesTools.getLocalData("local_saiguo_switch", false, LiveZqAdapter.this.context)) {
                        LiveZqAdapter.this.showWaitingDialog(R.string.game_collect);
                        holder.playIcon.setBackgroundResource(LiveZqAdapter.getFocusIconResId(!LiveZqAdapter.this.isFocused(child.play_id).booleanValue()));
                        LiveAccessor.focusMatchToken(LiveZqAdapter.this.context, net, new NetHandlerWhat(), child.play_id, "jczq", "1");
                    } else {
                        // First focus ever: ask to turn on result push before following the match
                        SelfDefineDialog dialog = new SelfDefineDialog(LiveZqAdapter.this.context);
                        // On confirm, the push-switch request and the follow request are sent
                        // together, each with its own handler; both handlers dismiss the same
                        // shared waiting dialog.
                        dialog.bindLayout(LiveZqAdapter.this.context, new SelfDefineDialog.ClickerListener() {
                            public void confirmClicker() {
                                NetHandler switchNet = new NetHandler() {
                                    protected void handleResultOfNetSucc(Message msg) {
                                        Response response = (Response) msg.obj;
                                        if (response != null) {
                                            try {
                                                if ("0".equalsIgnoreCase(response.retCode)) {
                                                    // Saving the flag only on retCode "0" means the
                                                    // prompt keeps appearing until the switch request
                                                    // succeeds once.
                                                    SharedPreferencesTools.saveLocalData("local_saiguo_switch", true, AppData.context);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    protected void handleResultOfNet() {
                                        super.handleResultOfNet();
                                        if (LiveZqAdapter.this.waittingDialog != null && LiveZqAdapter.this.waittingDialog.isShowing()) {
                                            LiveZqAdapter.this.waittingDialog.dismiss();
                                        }
                                    }
                                };
                                LiveZqAdapter.this.showWaitingDialog(R.string.game_collect);
                                holder.playIcon.setBackgroundResource(LiveZqAdapter.getFocusIconResId(!LiveZqAdapter.this.isFocused(child.play_id)));
                                // Passes the device push token read from XGPushConfig.
                                NetworkAccessor.sendZjPushSwitch(LiveZqAdapter.this.context, switchNet, new NetHandlerWhat(), XGPushConfig.getToken(LiveZqAdapter.this.context), "1", "", "1");
                                LiveAccessor.focusMatchToken(LiveZqAdapter.this.context, net, new NetHandlerWhat(), child.play_id, "jczq", "1");
                            }

                            public void cancelClicker() {
                            }
                        });
                        dialog.setTitle(LiveZqAdapter.this.context.getString(R.string.warm_tips));
                        dialog.setMessage(LiveZqAdapter.this.context.getString(R.string.focus_tips));
                        dialog.setPositiveTitle(LiveZqAdapter.this.context.getString(R.string.open));
                    }
                }
            });
            // Row tap: the detail payload carries play id, match number and the group date with
            // weekday; if building the JSON throws, an empty string is passed on.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZqMatchDate parent = (ZqMatchDate) LiveZqAdapter.this.getGroup(groupPosition);
                    String playJsonData = "";
                    try {
                        LiveMatchBean bean = new LiveMatchBean();
                        bean.playId = child.play_id;
                        bean.gameDate = LiveZqAdapter.this.formatDateWithWeekday(parent.match_time);
                        bean.changci = child.chang_ci;
                        playJsonData = bean.toJson();
                    } catch (Exception e) {
                    }
                    // The first string selects the destination page in CPJCFactory, and the second
                    // is the JSON payload.
                    CPJCFactory.getInstance().JumpTo(LiveZqAdapter.this.context, "LiveZqAdapter_LiveScoreZqMatch", playJsonData);
                }
            });
            // Hiding the follow area when no listener was supplied stops its click handler from
            // ever running without one.
            if (this.changeFocusMatchListener != null) {
                holder.focusLayout.setVisibility(View.VISIBLE);
            } else {
                holder.focusLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Unlike getChild, this does no bounds check, so groupPosition must lie within matchDates.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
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

    /**
     * Group header shows the date text and an up or down arrow read from the list's expanded state
     * on every bind.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.jczq_list_group_view, null);
            holder = new GroupHolder(this);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_expandTag);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
            // Records the size of a view being reused, so it reflects an already laid-out header
            // rather than a freshly inflated one.
            this.groupViewHeight = convertView.getMeasuredHeight();
            this.groupViewWidth = convertView.getMeasuredWidth();
        }
        if (this.expandableListView.isGroupExpanded(groupPosition)) {
            holder.arrowIcon.setImageResource(R.drawable.indicator_up);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.indicator_down);
        }
        ZqMatchDate group = (ZqMatchDate) getGroup(groupPosition);
        if (group != null) {
            holder.dateText.setText(group.match_time);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Live codes 01 to 04 give green, "06" gives black, and every other status gives the light
     * text colour; the same colour is applied to both scores.
     */
    private int getScoreColor(ZqMatchBean play) {
        if (isOngoingStatus(play.match_status)) {
            return this.context.getResources().getColor(R.color.jc_green);
        }
        if (play.match_status.equalsIgnoreCase("06")) {
            return this.context.getResources().getColor(R.color.black);
        }
        return this.context.getResources().getColor(R.color.txt_light);
    }

    /**
     * Matches 01 to 04 without regard to case; a null status yields false because the literal is
     * the receiver.
     */
    private static boolean isOngoingStatus(String status) {
        return "03".equalsIgnoreCase(status) || "01".equalsIgnoreCase(status) || "04".equalsIgnoreCase(status) || "02".equalsIgnoreCase(status);
    }

    /**
     * Reads the full follow list from the database on each call.
     */
    private Boolean isFocused(String playId) {
        return FocusMatchDB.select(this.context).contains(playId);
    }

    private static int getFocusIconResId(boolean isFocused) {
        return isFocused ? R.drawable.live_focus : R.drawable.live_focus_no;
    }

    /**
     * If parsing fails, the calendar keeps the current time, so the weekday shown is today's.
     * Example: a date falling on Monday gives DAY_OF_WEEK 2, key "1"; a Sunday gives 1, mapped to
     * key "7".
     */
    final String formatDateWithWeekday(String playTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startCal = Calendar.getInstance();
        try {
            startCal.setTime(dateFormat.parse(playTime));
        } catch (ParseException e) {
        }
        // Calendar counts Sunday as 1; the weekday map keys run Monday=1 .. Sunday=7
        return playTime + " (周" + this.weekdayNames.get(String.valueOf(startCal.get(7) != 1 ? startCal.get(7) - 1 : 7)) + ")";
    }

    /**
     * Uses case-sensitive equals, unlike the equalsIgnoreCase checks elsewhere, and returns an
     * empty string for any code outside 01 to 11.
     */
    private static String getStatusText(String status) {
        String statusText = "";
        if (status.equals("03")) {
            statusText = "上半场";
        } else if (status.equals("02")) {
            statusText = "暂停";
        } else if (status.equals("01")) {
            statusText = "下半场";
        } else if (status.equals("04")) {
            statusText = "加时";
        } else if (status.equals("05")) {
            statusText = "比赛未开始";
        } else if (status.equals("06")) {
            statusText = "完场";
        } else if (status.equals("07")) {
            statusText = "取消";
        } else if (status.equals("08")) {
            statusText = "待定";
        } else if (status.equals("09")) {
            statusText = "推迟";
        } else if (status.equals("10")) {
            statusText = "腰斩";
        } else if (status.equals("11")) {
            statusText = "中断";
        }
        return statusText;
    }

    /**
     * Called with the play id after a follow change has been written to the local table.
     */
    public interface ChangeFocusMatchListener {
        void onChangeFocusMatch(String str);
    }

    /**
     * Caches the child row's views in the convertView tag so they are looked up only once per
     * inflated row.
     */
    static class ChildHolder {
        final LiveZqAdapter adapter;
        TextView changCiText;
        TextView guestScore;
        TextView guestTeam;
        TextView halfScore;
        TextView hostScore;
        TextView hostTeam;
        TextView leagueName;
        TextView matchStatusLabel;
        ImageView playIcon;
        LinearLayout statusBackground;
        ImageView statusIcon;
        TextView statusText;
        LinearLayout focusLayout;

        ChildHolder(LiveZqAdapter adapter) {
            this.adapter = adapter;
        }
    }

    static class GroupHolder {
        final LiveZqAdapter adapter;
        ImageView arrowIcon;
        TextView dateText;

        GroupHolder(LiveZqAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
