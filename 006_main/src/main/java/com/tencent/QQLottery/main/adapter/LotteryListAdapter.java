/*
 * Builds the home lottery grid from two levels of this same adapter. The outer instance groups
 * lottery beans into rows of `columns` cells. For each row it inflates a layout holding a
 * GeneralList, hands that row's slice to a new inner instance flagged expanded, and adds a
 * divider. The inner instance returns one cell per bean, with name, subtitle, icon, badges and
 * colors parsed from the bean's strings. It may also schedule a gold-coin animation when the
 * jackpot reaches BConstants.GOLD_MONEY_BASELINE, gated per lottery id by a SharedPreferences
 * timestamp and by shared counters in BConstants.
 */
package com.tencent.QQLottery.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.view.GeneralList;
import com.tencent.QQLottery.main.view.GoldCoinView;
import com.tencent.QQLottery.main.view.ItemClickCallback;
import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

public final class LotteryListAdapter extends BaseAdapter {
	
    private Activity activity;
    private String backgroundColor;
    /**
     * This list is filled by copying in setData. A null or empty list passed to setData leaves the
     * previous contents.
     */
    private ArrayList<LotteryBean> lotteries;
    /**
     * Screen width minus the home content margins, computed once in the constructor. For example,
     * a 1080 px screen with 32 px margins on each side gives 1016.
     */
    private int itemWidth;
    /**
     * false for the outer row adapter and true for the per-row inner adapters. It switches
     * getCount and getView between counting and drawing rows and cells.
     */
    private boolean expanded = false;
    private int columns = 1;
    /**
     * When set, rows before the last get the short divider and the last row gets a long one.
     * Otherwise rows before the last get a long divider and the last row gets none.
     */
    private boolean shortDividerEnabled = false;
    /**
     * The divider, nested-list and sub-adapter fields are overwritten by each row getView builds,
     * so they refer only to the most recently built row.
     */
    private View longDivider;
    private View shortDivider;
    private ItemClickCallback listener;
   
    private LayoutInflater inflater;
    private ImageManager imageManager;
    private GeneralList listView;
    private LotteryListAdapter subAdapter;

    /**
     * Needs an Activity because the display metrics come from its WindowManager.
     */
    public LotteryListAdapter(Activity activity) {
            this.activity = activity;
            lotteries = new ArrayList<LotteryBean>();
            imageManager = new ImageManager(activity);
            inflater = LayoutInflater.from(activity);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int pL = activity.getResources().getDimensionPixelSize(R.dimen.home_content_margin_left);
            int pR = activity.getResources().getDimensionPixelSize(R.dimen.home_content_margin_right);
            itemWidth = metrics.widthPixels - pL - pR;
    }
    
    public final void enableShortDivider() {
        this.shortDividerEnabled = true;
    }
    
    /**
     * columns and backgroundColor are applied even when the list is null or empty; only the list
     * update is skipped then. The beans are copied, so a subList view passed in by the outer
     * adapter is not kept.
     */
    public final void setData(int columns, String backgroundColor, List<LotteryBean> lotteries) {
        this.columns = columns;
        this.backgroundColor = backgroundColor;
        if (lotteries == null || lotteries.size() == 0) {
            return;
        }
        this.lotteries.clear();
        this.lotteries.addAll(lotteries);
    }
    
    public final void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public final int getCount() {
        // Outer mode counts rows by rounding up: 7 beans in 3 columns give (7+3-1)/3 = 3 rows.
        // Inner mode counts one cell per bean. A columns value of 0 is reported as a single item,
        // avoiding a division by zero.
        return columns == 0 ? 1 : (expanded ? lotteries.size() : (lotteries.size()+columns-1)/columns);
    }

    @Override
    public final Object getItem(int position) {
        // No bean is returned here; each inner cell view carries its LotteryBean as its tag
        // instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Neither mode reuses convertView for content: every call inflates a new view.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (expanded) {
            View view = null;
            if (columns == 2) {
                view = PluginUtils.inflateViewFromRes(activity, R.layout.item_two_lottery);
            } else if (columns == 3) {
                view = PluginUtils.inflateViewFromRes(activity, R.layout.item_three_lottery);
            } else {
                // Inner mode has cell layouts only for 2 or 3 columns. Any other column count
                // returns the given recycled view untouched, which may be null.
                return convertView;
            }
            GoldCoinHolder holder = new GoldCoinHolder();
            holder.iconView = (ImageView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.Loty_logo);
            holder.titleView = (TextView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.loty_name);
            holder.subtitleView = (TextView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.loty_info);
            holder.leftIcon = (ImageView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.loty_kaijiang);
            holder.rightIcon = (ImageView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.loty_state);
            holder.coinView = (GoldCoinView) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.view_goldcoin);
            
            // The cell background is cast to a GradientDrawable. Its fill comes from
            // backgroundColor, with white when that is empty. An unparseable color is ignored and
            // leaves the layout's own fill.
            GradientDrawable dr = (GradientDrawable)view.getBackground();
            if (!TextUtils.isEmpty(backgroundColor)) {
                try {
                    dr.setColor(Color.parseColor(backgroundColor));
                } catch (Exception e) {}
            } else {
                dr.setColor(activity.getResources().getColor(R.color.white));
            }
            
            // position indexes the bean directly, because inner getCount equals the bean count.
            LotteryBean bean = lotteries.get(position);
            if (!TextUtils.isEmpty(bean.title_text)) {
                holder.titleView.setText(bean.title_text);
                if (!TextUtils.isEmpty(bean.title_color)) {
                    try {
                        holder.titleView.setTextColor(Color.parseColor(bean.title_color));
                    } catch (Exception e) {}
                }
                if (Utils.isNumberOrDecimal(bean.title_size)) {
                    try {
                        // Sizes arrive as numeric strings and are halved into sp, so a title_size
                        // of "28" gives 14 sp. A bad color or size is ignored and the layout
                        // default stays.
                        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(bean.title_size)/2.0f);
                    } catch (Exception e) {
                    }
                }
            }
            if (!TextUtils.isEmpty(bean.msg_text)) {
                holder.subtitleView.setText(bean.msg_text);
                if (!TextUtils.isEmpty(bean.msg_color)) {
                    try {
                        holder.subtitleView.setTextColor(Color.parseColor(bean.msg_color));
                    } catch (Exception e) {}
                }
                if (Utils.isNumberOrDecimal(bean.msg_size)) {
                    try {
                        holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(bean.msg_size)/2.0f);
                    } catch (Exception e) {
                    }
                }
            }
            // A bundled icon is chosen by lottery id, or the default when the id is empty. The
            // image at bean.image is then requested for the same ImageView.
            if (!TextUtils.isEmpty(bean.lotyId)){
                holder.iconView.setImageResource(getLotteryIconRes(activity, bean.lotyId));
            } else {
                holder.iconView.setImageResource(R.drawable.default_lottery);
            }
            imageManager.fetchBitmapFromGet(bean.image, null, holder.iconView, false, false, true);
            
            // Right badges apply only when isStopSell is not "1", with priority bonus, then new,
            // then hot. A stopped lottery keeps the badge visibility from the layout.
            if (TextUtils.isEmpty(bean.isStopSell) || !"1".equalsIgnoreCase(bean.isStopSell)) {
                if (!TextUtils.isEmpty(bean.isBonus) && "1".equalsIgnoreCase(bean.isBonus)) {
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(R.drawable.tips_jiajiang_top);
                } else if (!TextUtils.isEmpty(bean.isNew) && "1".equalsIgnoreCase(bean.isNew)) {
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(R.drawable.tips_new_top);
                } else if (!TextUtils.isEmpty(bean.isHot) && "1".equalsIgnoreCase(bean.isHot)) {
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(R.drawable.tips_hot);
                } else {
                    holder.rightIcon.setVisibility(View.GONE);
                }
            }
            
            // This step runs after the msg_color step and sets the subtitle color in both
            // branches, so it decides the final color. A value of "1" gives white text on the red
            // background; any other value gives the light text color with no background.
            if (!TextUtils.isEmpty(bean.isRed) && "1".equalsIgnoreCase(bean.isRed)) {
                holder.subtitleView.setBackgroundDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.home_red_tx_bg));
                holder.subtitleView.setTextColor(PluginUtils.getColorFromRes(activity, R.color.white));
            } else {
                holder.subtitleView.setBackgroundDrawable(null);
                holder.subtitleView.setTextColor(PluginUtils.getColorFromRes(activity, R.color.txt_light));
            }
            
            boolean isLotyDay = false;
            boolean isBigMoney = false;
            if (!TextUtils.isEmpty(bean.isLotyDay) && "1".equalsIgnoreCase(bean.isLotyDay)) {
                isLotyDay = true;
            }
            if (Utils.isNumberOrDecimal(bean.totalmoney)) {
                if (Double.parseDouble(bean.totalmoney) >= BConstants.GOLD_MONEY_BASELINE) {
                    isBigMoney = true;
                }
            }
            
            // The left badge has four cases: both flags show the combined image, either flag alone
            // shows its own image, and neither hides the badge.
            if (isLotyDay && isBigMoney) {
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.leftIcon.setImageResource(R.drawable.img_kj_more_e);
            } else {
                if (isLotyDay) {
                    holder.leftIcon.setVisibility(View.VISIBLE);
                    holder.leftIcon.setImageResource(R.drawable.img_kaijiang);
                } else {
                    if (isBigMoney) {
                        holder.leftIcon.setVisibility(View.VISIBLE);
                        holder.leftIcon.setImageResource(R.drawable.img_more_e);
                    } else {
                        holder.leftIcon.setVisibility(View.GONE);
                    }
                }
            }
            
            //奖池金额达到金币基准线时播放金币动画
            if (Utils.isNumberOrDecimal(bean.totalmoney)) {
                // Each qualifying ssq or dlt cell increments its shared counter in BConstants
                // before the call, and the new value is passed as the index. playGoldAnimation
                // therefore gets 1 only when the counter was 0 before this bind. Other lottery ids
                // never animate.
                if (Tools.checkStringValid(bean.totalmoney) && Double.parseDouble(bean.totalmoney) >= BConstants.GOLD_MONEY_BASELINE) {
                    if ("ssq".equalsIgnoreCase(bean.lotyId)) {
                        BConstants.index_goldcoin_animation_ssq_num++;
                        playGoldAnimation(activity, bean.lotyId, BConstants.index_goldcoin_animation_ssq_num, holder.coinView);
                    } else if ("dlt".equalsIgnoreCase(bean.lotyId)) {
                        BConstants.index_goldcoin_animation_dlt_num++;
                        playGoldAnimation(activity, bean.lotyId, BConstants.index_goldcoin_animation_dlt_num, holder.coinView);
                    }
                }
                // The coin view style follows the lottery-day flag, but it is set only when
                // totalmoney is numeric.
                if (isLotyDay) {
                    holder.coinView.setStyle("1");
                } else {
                    holder.coinView.setStyle("");
                }
            }
            
            view.setTag(bean);
            return view;
        } else {
        	// Outer mode: one row layout whose GeneralList is filled by a fresh inner adapter
        	// holding this row's beans.
        	View view = PluginUtils.inflateViewFromRes(activity, R.layout.item_list_lottery);
        	listView = (GeneralList) PluginUtils.findViewInViewPlugin(activity, (ViewGroup) view, R.id.Lottery_parent_lay);
            subAdapter = new LotteryListAdapter(activity);
            // This is true for every row but the last. With 7 beans and 3 columns, rows 0 and 1
            // take subList(0,3) and subList(3,6). Row 2 takes the remainder, subList(6,7).
            if (position + 1 < getCount()) {
            	subAdapter.setData(columns, backgroundColor, lotteries.subList(columns*position, columns*(position+1)));
            	if (shortDividerEnabled) {
					shortDivider = inflater.inflate(R.layout.view_short_fenge, null);
					shortDivider.setTag(Integer.valueOf(1));
					((ViewGroup)view).addView(shortDivider);
				} else {
					longDivider = inflater.inflate(R.layout.view_long_fenge, null);
					longDivider.setTag(Integer.valueOf(1));
					((ViewGroup)view).addView(longDivider);
				}
            } else {
            	subAdapter.setData(columns, backgroundColor, lotteries.subList(columns*position, lotteries.size()));
            	if (shortDividerEnabled) {
					longDivider = inflater.inflate(R.layout.view_long_fenge, null);
					longDivider.setTag(Integer.valueOf(1));
					((ViewGroup)view).addView(longDivider);
				}
             }
            // Set after setData so the inner adapter reports one item per bean and draws cells.
            subAdapter.expanded = true;
            // The grid gets the full content width and the column count before the adapter is
            // attached. The click callback is passed on only if one was set.
            listView.setItemWidthByCount(itemWidth, columns);
            listView.setAdapter(subAdapter);
            if (listener != null) {
                listView.setListener(listener);
            }
            
            return view;
        }
    }
    
    /**
     * Several lottery ids share one drawable name, and the drawable is then looked up by that name
     * through PluginUtils. rqspf, bqspf, bf, sxds and zjq use "bd"; ek3, gk3 and jk use "k3";
     * other ids are used as given. A null id makes equalsIgnoreCase throw and returns
     * default_lottery, as does a lookup that yields 0.
     */
    private static int getLotteryIconRes(Context ctx, String lotteryId) {
        int result = R.drawable.default_lottery;
        try {
            if (lotteryId.equalsIgnoreCase("rqspf") ||
                    lotteryId.equalsIgnoreCase("bqspf") ||
                    lotteryId.equalsIgnoreCase("bf") ||
                    lotteryId.equalsIgnoreCase("sxds") ||
                    lotteryId.equalsIgnoreCase("zjq")) {
                lotteryId = "bd";
            } else if (lotteryId.equalsIgnoreCase("ek3") || 
                    lotteryId.equalsIgnoreCase("gk3") || 
                    lotteryId.equalsIgnoreCase("jk")) {
                lotteryId = "k3";
            }
        } catch (Exception ex) {
            return result;
        }
        
        int resId = PluginUtils.getRealId(ctx, lotteryId, "drawable");
        if (resId != 0)
            result = resId;
        return result;
    }
    
    /**
     * The gate compares the dates that Utils.getInfoDetailsDate gives for now and for the last
     * stored play time, per lottery id. The time is stored in milliseconds in a preferences file
     * named after the id, under the id as key, and is turned into seconds here so that both sides
     * use the same unit. With nothing stored, 0 is used.
     */
    private void playGoldAnimation(Context ctx, String loty_id, int index, final GoldCoinView view) {
        String timeSP = activity.getSharedPreferences(loty_id + "_gold_animation_time", Context.MODE_PRIVATE).getLong(loty_id, 0) / 1000 + "";
        
        long timeTmp = System.currentTimeMillis() / 1000;
        String timeNow = timeTmp + "";
        //同一天播放一次动画
        if (Utils.getInfoDetailsDate(timeNow).equals(Utils.getInfoDetailsDate(timeSP))) {
            GoldCoinView.placeholder();
            return;
        }
        
        // Only an index of 1 or less schedules the animation, one second later, on a Handler bound
        // to the calling thread. Larger indexes call GoldCoinView.placeholder only when the
        // matching end flag in BConstants is set.
        if (index <= 1) {
            new Handler().postDelayed(new GoldCoinAnimationTask(this, view, ctx, loty_id), 1000);
        } else if ("ssq".equalsIgnoreCase(loty_id)) {
            if (BConstants.index_goldcoin_animation_ssq_end)GoldCoinView.placeholder();
        } else if ("dlt".equalsIgnoreCase(loty_id)) {
            if (BConstants.index_goldcoin_animation_dlt_end)GoldCoinView.placeholder();
        }
        
        // The current time is stored even when nothing was scheduled, so a later call whose
        // formatted date matches returns at the date check. commit writes synchronously.
        activity.getSharedPreferences(loty_id + "_gold_animation_time", Context.MODE_PRIVATE).edit().putLong(loty_id, System.currentTimeMillis()).commit();
    }
    
}
