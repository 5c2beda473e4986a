/*
 * Binds MyLotyListEntity records into my_betting_lvitem_new rows: lottery name, price or card
 * count, start time with an issue suffix, logo, win state and a project-type label. getView
 * inflates the layout only when no recycled view is offered, and caches its children in a
 * ViewHolder. It then fills every field from the entity at the given position. Several fields
 * depend on project_type_card: "10", "13" and "15" switch the price to a card count and, for ssq,
 * dlt and fc3d, switch the type label to a badge style. addItem appends to the list that getView
 * reads by index.
 */
package com.tencent.other.adapter;

import com.tencent.other.R;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.cdk.util.Tools;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.util.OtherTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.List;

public class MyBettingListAdapter extends ArrayAdapter<MyLotyListEntity> {
    private LayoutInflater inflater;
    /**
     * getView reads this list directly by position rather than through getItem, and addItem
     * appends to it.
     */
    private List<MyLotyListEntity> entities;
    private Context context;

    public MyBettingListAdapter(Context context, List<MyLotyListEntity> entities) {
        super(context, R.layout.my_betting_lvitem_new, entities);

        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_betting_lvitem_new,
                    null);

            holder.lotyNameTV = (TextView) convertView.findViewById(R.id.loty_name);
            holder.priceTV = (TextView) convertView.findViewById(R.id.price);
            holder.zjStateTV = (TextView) convertView.findViewById(R.id.zj_state);
            holder.projectTypeTV = (TextView) convertView.findViewById(R.id.project_type);
            holder.startTimeTV = (TextView) convertView.findViewById(R.id.start_time);
            holder.lotyLogoIV = (ImageView) convertView.findViewById(R.id.loty_logo);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //彩种名称
        if (!Tools.checkStringValid(entities.get(position).loty_cn_name)) {

            holder.lotyNameTV.setText(LotyNameUtil.get(context.getApplicationContext(), entities.get(position).loty_name));
        } else {
            holder.lotyNameTV.setText(entities.get(position).loty_cn_name);
        }

        //彩种价格
        if ("10".equals(entities.get(position).project_type_card) || "13".equals(entities.get(position).project_type_card) || "15".equals(entities.get(position).project_type_card)) {
            holder.priceTV.setText("使用" + context.getString(R.string.mybettinglist_tv_number, OtherTools.getLotteryCardNum(entities.get(position).prices)));
        } else {
            holder.priceTV.setText(context.getString(R.string.mybettinglist_tv_price, com.tencent.QQLottery.util.Tools.formatPrice(entities.get(position).prices)));
        }

        //开始时间
        String qihao = entities.get(position).qihao;
        // Only the last two characters of qihao are shown. For example, qihao "123456" gives
        // start_time + "  第56期". A qihao that is invalid or has two characters or fewer shows
        // start_time alone.
        if (Tools.checkStringValid(qihao) && qihao.length() > 2) {
            holder.startTimeTV.setText(entities.get(position).start_time + "  第" + qihao.substring(qihao.length() - 2) + "期");
        } else {
            holder.startTimeTV.setText(entities.get(position).start_time);
        }

        //彩种图标
        holder.lotyLogoIV.setImageResource(OtherTools.getLottyLogo(context, entities.get(position).loty_name));

        //中奖状态
        String zj_state = entities.get(position).zj_state;
        holder.zjStateTV.setText(zj_state);

        // The color is set on every bind: green_bg when OtherTools.checkProjectZj(project_state)
        // returns true, the default list color otherwise. Because both branches set it, a reused
        // row never keeps the previous item's color.
        if (OtherTools.checkProjectZj(entities.get(position).project_state)) {
            //中奖状态
            holder.zjStateTV.setTextColor(context.getResources().getColor(R.color.green_bg));
        } else {
            holder.zjStateTV.setTextColor(context.getResources().getColor(R.color.mybettinglist_text_color));
        }


        //方案类型
        TextView projectTypeTV = holder.projectTypeTV;
        String projectType = entities.get(position).project_type;
        String project_type_card = entities.get(position).project_type_card;
        String lotyName = entities.get(position).loty_name;

        // When project_type is not a valid string, nothing in this block runs and the label keeps
        // whatever it showed for its previous item.
        if (Tools.checkStringValid(projectType)) {
            try {
                // Parsing happens before the reset below. A non-numeric type throws
                // NumberFormatException into the catch, which also skips the reset.
                int type = Integer.parseInt(projectType);
                // These lines reset the default style and text first, because a recycled row may
                // still carry the badge style or text from another item.
                projectTypeTV.setBackgroundDrawable(null);
                projectTypeTV.setText("");
                projectTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                projectTypeTV.setTextColor(context.getResources().getColor(R.color.mybettinglist_tv_projecttype_color));
                // For card types "10" and "15", only ssq, dlt and fc3d (case-insensitive) get the
                // badge background, 13sp size and luckycard color. Only type 1 gets text, namely
                // history_title_luckycard + "-自购"; other types keep the badge with empty text.
                // Other lotteries keep the reset default style with empty text.
                if ("10".equals(project_type_card) || "15".equals(project_type_card)) {//luckycard
                    if ("ssq".equalsIgnoreCase(lotyName)
                            || "dlt".equalsIgnoreCase(lotyName)
                            || "fc3d".equalsIgnoreCase(lotyName)
                            ) {
                        projectTypeTV.setBackgroundDrawable(PluginUtils
                                .getDrawableFromRes(context,
                                        R.drawable.history_luckycard_bg));

                        projectTypeTV
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                        projectTypeTV.setTextColor(context.getResources()
                                .getColor(R.color.luckycard_title_color));

                        String luckycardStr = PluginUtils.getStringFromRes(
                                context, R.string.history_title_luckycard);

                        if (type == 1) {
                            projectTypeTV.setText(luckycardStr + "-自购");
                        }

                    }
                } else if ("13".equals(project_type_card)) {//coupon
                    if ("ssq".equalsIgnoreCase(lotyName)
                            || "dlt".equalsIgnoreCase(lotyName)
                            || "fc3d".equalsIgnoreCase(lotyName)
                            ) {
                        projectTypeTV.setBackgroundDrawable(PluginUtils
                                .getDrawableFromRes(context,
                                        R.drawable.history_luckycard_bg));

                        projectTypeTV
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                        projectTypeTV.setTextColor(context.getResources()
                                .getColor(R.color.luckycard_title_color));

                        String couponStr = PluginUtils.getStringFromRes(
                                context, R.string.history_title_luckycard);

                        if (type == 3) {
                            projectTypeTV.setText(couponStr + "-追号");
                        }
                    }

                } else {
                    // Without a card type, types 1, 2 and 3 map to project_type1 to project_type3.
                    // Any other number leaves the label empty.
                    if (type == 1) {
                        projectTypeTV.setText(R.string.project_type1);
                    } else if (type == 2) {
                        projectTypeTV.setText(R.string.project_type2);
                    } else if (type == 3) {
                        projectTypeTV.setText(R.string.project_type3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }


    /**
     * This does not call notifyDataSetChanged, so the list redraws only after the caller notifies
     * the adapter.
     */
    public void addItem(List<MyLotyListEntity> entities) {
        this.entities.addAll(entities);

    }

    class ViewHolder {
        ImageView lotyLogoIV;   //彩种LOGO
        TextView lotyNameTV;    //彩种名称
        TextView startTimeTV;   //开始时间
        TextView priceTV;       //金额
        TextView zjStateTV;     //中奖状态
        TextView projectTypeTV; //方案类型
    }
}
