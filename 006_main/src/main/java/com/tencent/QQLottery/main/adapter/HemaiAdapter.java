/*
 * Binds hemai entities to hamai_listrow rows for a TogetherBuyFragment. getView fills each row's
 * texts, enables the 1, 5 and 10 quick-buy buttons according to the remaining shares, and attaches
 * three listeners: BuyCountClickListener for quick buys, BuyClickListener for the details area and
 * ExpandClickListener for the panel toggle. Those listeners read and write this adapter's
 * package-visible fields, such as expandedProjectIds, fastBetHeight and the sort settings. While
 * the stored guide preference is true, each bound row also posts to GuideHandler, which shows the
 * teaching dialog once.
 */
package com.tencent.QQLottery.main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.ui.home.TogetherBuyFragment;
import com.tencent.QQLottery.model.HemaiListEntity;
import com.tencent.cdk.business.HemaiUtils;
import com.tencent.cdk.business.Tools;

import java.util.List;
import java.util.Vector;

public final class HemaiAdapter extends ArrayAdapter<HemaiListEntity> {
    /**
     * This is the same list handed to ArrayAdapter, so appendEntities and clearEntities change the
     * data the base adapter counts.
     */
    List<HemaiListEntity> entities;
    Context context;
    Dialog teachDialog;
    /**
     * Only read for ascending sorts, where false turns on the suggest badge for the last three
     * rows.
     */
    Boolean showHints = Boolean.valueOf(true);
    private LayoutInflater inflater;
    Handler guideHandler = null;
    SharedPreferences prefs = null;
    boolean shouldShowGuide = false;
    /**
     * Project ids whose quick-buy panel is open; getView uses them to restore panel visibility on
     * recycled rows.
     */
    Vector<String> expandedProjectIds = new Vector();
    /**
     * A value of 0 means the panel has not been measured yet; ExpandClickListener fills it in
     * lazily.
     */
    int fastBetHeight = 0;
    TogetherBuyFragment parentPage;
    String sortKey = "money";
    String sortOrder = "desc";

    public HemaiAdapter(TogetherBuyFragment p, List<HemaiListEntity> entities, String sortKey, String sortOrder, boolean showHints) {
        super(p.getActivity(), R.layout.hamai_listrow, entities);
        this.context = p.getActivity();
        this.parentPage = p;
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
        this.showHints = Boolean.valueOf(showHints);
        if (this.context != null) {
            // Without a context no preferences are read, and the guide stays off.
            this.prefs = this.context.getSharedPreferences("guide_state", Context.MODE_PRIVATE);
            this.shouldShowGuide = this.prefs.getBoolean("show_hemai_list_guide", true);
        }
        this.inflater = LayoutInflater.from(this.context);
        this.entities = entities;
        this.guideHandler = new GuideHandler(this);
    }

    public final void dismissGuide() {
        // Does nothing unless the teaching dialog is showing at the moment.
        if (this.teachDialog != null && this.teachDialog.isShowing()) {
            this.teachDialog.dismiss();
            this.teachDialog = null;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Views are looked up once per inflated row and cached in a RowHolder kept as the row's
        // tag, which recycled rows reuse. The holder is also tagged on infoLayout.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.hamai_listrow, null);
            holder = new RowHolder((byte) 0);
            holder.infoLayout = convertView.findViewById(R.id.hemai_info_lay);
            holder.progressLayout = convertView.findViewById(R.id.progress_lay);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.organizerText = (TextView) convertView.findViewById(R.id.tv_organiger);
            holder.recordText = (TextView) convertView.findViewById(R.id.tv_record);
            holder.playTypeText = (TextView) convertView.findViewById(R.id.tv_play_type);
            holder.totalMoneyText = (TextView) convertView.findViewById(R.id.tv_total_money);
            holder.baodiText = (TextView) convertView.findViewById(R.id.tv_baodi);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.remainingText = (TextView) convertView.findViewById(R.id.tv_remaining);
            holder.suggestText = (TextView) convertView.findViewById(R.id.tv_suggest);
            holder.fastBetLayout = convertView.findViewById(R.id.fast_bet_lay);
            holder.oneButton = (TextView) convertView.findViewById(R.id.tv_hm_one);
            holder.fiveButton = (TextView) convertView.findViewById(R.id.tv_hm_five);
            holder.tenButton = (TextView) convertView.findViewById(R.id.tv_hm_ten);
            holder.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_hm_details);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_show_fast_buy);
            holder.infoLayout.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        HemaiListEntity entity = this.entities.get(position);
        if (entity != null) {
            // Position 0 always shows its panel. Any other row shows it only if its project id was
            // expanded, and setting both cases here resets recycled rows.
            if (this.expandedProjectIds.contains(entity.project_id) || position == 0) {
                holder.fastBetLayout.setVisibility(View.VISIBLE);
            } else {
                holder.fastBetLayout.setVisibility(View.GONE);
            }
            // Listeners are created anew on every bind because position and entity change when a
            // row is recycled.
            BuyCountClickListener quickBuyClickListener = new BuyCountClickListener(this, position, entity);
            holder.oneButton.setOnClickListener(quickBuyClickListener);
            holder.fiveButton.setOnClickListener(quickBuyClickListener);
            holder.tenButton.setOnClickListener(quickBuyClickListener);
            try {
                // The buttons need at least 10, 5 and 1 remaining shares; onsale 7, for example,
                // enables 1 and 5 and disables 10. A non-numeric onsale throws at the first check
                // and leaves all three buttons as the recycled row had them.
                if (Integer.valueOf(entity.onsale).intValue() < 10) {
                    disableButton(holder.tenButton);
                } else {
                    enableButton(holder.tenButton);
                }
                if (Integer.valueOf(entity.onsale).intValue() < 5) {
                    disableButton(holder.fiveButton);
                } else {
                    enableButton(holder.fiveButton);
                }
                if (Integer.valueOf(entity.onsale).intValue() <= 0) {
                    disableButton(holder.oneButton);
                } else {
                    enableButton(holder.oneButton);
                }
            } catch (Exception e) {
            }
            holder.detailsLayout.setOnClickListener(new BuyClickListener(this, position, entity));
            holder.progressLayout.setOnClickListener(new ExpandClickListener(this, holder, entity, parent, position));
            holder.progressText.setText(new StringBuilder(String.valueOf(HemaiUtils.formatJinDu(entity.jindu))).append("%").toString());
            holder.organizerText.setText(entity.fqr_name);
            holder.recordText.setText(HemaiUtils.getFormatBonus(entity.bonus, this.context, this.context.getResources().getColor(R.color.red_text)));
            holder.priceText.setText(new StringBuilder(String.valueOf(entity.unit_price)).append("元").toString());
            holder.remainingText.setText(new StringBuilder(String.valueOf(entity.onsale)).append("份").toString());
            // Fully guaranteed rows show a fixed label, unguaranteed rows use the no-guarantee
            // background, and partly guaranteed rows show the formatted baodi percentage.
            String baodiState = getBaodiState(entity);
            if (baodiState.equals("2")) {
                holder.baodiText.setText("全保");
                holder.baodiText.setBackgroundResource(R.drawable.baodi_bg);
            } else if (baodiState.equals("0")) {
                holder.baodiText.setText("无保底");
                holder.baodiText.setBackgroundResource(R.drawable.baodi_no);
            } else {
                holder.baodiText.setText("保" + HemaiUtils.formatBaoDi(entity.baodi) + "%");
                holder.baodiText.setBackgroundResource(R.drawable.baodi_bg);
            }
            holder.playTypeText.setText(entity.loty_cn_name);
            holder.totalMoneyText.setText(new StringBuilder(String.valueOf(entity.prices)).append("元").toString());
            // Mark the suggested rows: first three when descending, last three when ascending
            if (("money".equals(this.sortKey) || "schedule".equals(this.sortKey)) && "desc".equals(this.sortOrder)) {
                if (position >= 0 && position < 3) {
                    holder.suggestText.setVisibility(View.VISIBLE);
                } else {
                    holder.suggestText.setVisibility(View.INVISIBLE);
                }
            } else if (("money".equals(this.sortKey) || "schedule".equals(this.sortKey)) && "asc".equals(this.sortOrder) && !this.showHints.booleanValue()) {
                // With 10 entities, positions 7 to 9 show the badge and 0 to 6 hide it. In any
                // other case, such as an ascending sort with hints on, the badge's visibility is
                // left as it was.
                if (position <= this.entities.size() - 4 || position > this.entities.size() - 1) {
                    holder.suggestText.setVisibility(View.INVISIBLE);
                } else {
                    holder.suggestText.setVisibility(View.VISIBLE);
                }
            }
            // Rows that are fully guaranteed, or that Tools.canChuPiao accepts for their jindu and
            // baodi, use the normal text colour; all others are orange.
            if (baodiState.equals("2") || Tools.canChuPiao(entity.jindu, entity.baodi)) {
                holder.playTypeText.setTextColor(this.context.getResources().getColor(R.color.text_color));
                holder.progressText.setTextColor(this.context.getResources().getColor(R.color.text_color));
            } else {
                holder.playTypeText.setTextColor(this.context.getResources().getColor(R.color.hemai_orange_text));
                holder.progressText.setTextColor(this.context.getResources().getColor(R.color.hemai_orange_text));
            }
            // A guide message is posted on every bind while the flag is set. GuideHandler ignores
            // them while a dialog is showing or once the guide has been shown.
            if (this.shouldShowGuide) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = holder.progressLayout;
                this.guideHandler.sendMessage(msg);
            }
        }
        return convertView;
    }

    private void enableButton(TextView textView) {
        textView.setBackgroundResource(R.drawable.selector_hm_buy);
        textView.setTextColor(this.context.getResources().getColorStateList(R.color.selector_hm_fast_buy));
        textView.setEnabled(true);
    }

    private void disableButton(TextView textView) {
        textView.setBackgroundResource(R.drawable.hm_buy_unenable);
        textView.setTextColor(this.context.getResources().getColor(R.color.txt_light));
        textView.setEnabled(false);
    }

    public final void appendEntities(List<HemaiListEntity> l) {
        // Observers are not notified here.
        this.entities.addAll(l);
    }

    public final void clearEntities() {
        this.entities.clear();
    }

    // "2": fully guaranteed, "1": partly guaranteed, "0": no guarantee
    private static String getBaodiState(HemaiListEntity entity) {
        // all_buy of 1 takes precedence over baodi. A baodi strictly between 0 and 100 counts as
        // partial, so "100", "0" or a negative value gives "0", as does any unparseable all_buy or
        // baodi.
        try {
            if (Integer.parseInt(entity.all_buy) == 1) {
                return "2";
            }
            if (Float.parseFloat(entity.baodi) > 0.0f && Float.parseFloat(entity.baodi) < 100.0f) {
                return "1";
            }
            return "0";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
