/*
 * Shows MyCouponBean coupons in my_coupon_lvitem_new rows and sends the user to a betting page
 * when a usable coupon's button is pressed. Each row's look depends on two inputs: couponState,
 * one value for the whole list set through setCouponState, and each coupon's lotytype, which picks
 * the icon and the target page. setCouponState must be called before the list is drawn, because
 * getView calls equalsIgnoreCase on couponState directly. The click handler stores the chosen
 * coupon in the static CouponBet.SelectCoupon before it navigates.
 */
package com.tencent.other.adapter;

import com.tencent.other.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;

import java.util.List;

public class MyCouponAdapter extends ArrayAdapter<MyCouponBean> {
    private List<MyCouponBean> coupons;
    private String couponState;//1可用、2已用、3已过期
    private LayoutInflater inflater;
    Activity activity;

    public MyCouponAdapter(Activity activity, List<MyCouponBean> coupons) {
        super(activity, R.layout.my_coupon_lvitem_new, coupons);
        this.inflater = LayoutInflater.from(activity);
        this.coupons = coupons;
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_coupon_lvitem_new, null);
            holder = new ViewHolder();

            holder.endDateTV = (TextView) convertView.findViewById(R.id.validdate);//截止日期
            holder.memoTV = (TextView) convertView.findViewById(R.id.coupon_memo);//memo
            holder.amountTV = (TextView) convertView.findViewById(R.id.coupon_amount);//金额
            holder.typeImage = (ImageView) convertView.findViewById(R.id.coupon_type);//优惠卷类型
            holder.actionButton = (Button) convertView.findViewById(R.id.coupon_action);//购买按钮
            holder.statusTV = (TextView) convertView.findViewById(R.id.coupon_status); //"元"

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // coupon is captured by the click listener below, so every listener acts on the coupon
        // bound at the time it was created.
        MyCouponBean coupon = coupons.get(position);

        holder.endDateTV.setText(coupon.endDate);

        String memo = coupon.bonusmemo;
        // replace removes every occurrence, so "消费满20可用" becomes "满20可用". bonusmemo must be
        // non-null.
        if (memo.contains("消费")) {
            memo = memo.replace("消费", "");
        }
        holder.memoTV.setText(memo);

        holder.amountTV.setText(coupon.presentamount);

        ImageView typeIV = holder.typeImage;
        String lotytype = coupon.lotytype;// 彩种类型[1双色球2十一选五3竞彩]

        // Only state "1" selects the enabled artwork; any other state, known or not, gets the
        // disabled set. lotytype "1", "2" and "3" each have their own icon, and any other value
        // falls to a common one.
        if (couponState.equalsIgnoreCase("1")) {
            int resId = 0;
            if (lotytype.equalsIgnoreCase("1")) {
                resId = R.drawable.design_coupon_ssq_enable;
            } else if (lotytype.equalsIgnoreCase("2")) {
                resId = R.drawable.design_coupon_gd_enable;
            } else if (lotytype.equalsIgnoreCase("3")) {
                resId = R.drawable.design_coupon_jc_enable;
            } else {
                resId = R.drawable.design_coupon_common_enable;
            }

            typeIV.setImageResource(resId);

        } else {
            int resId = 0;
            if (lotytype.equalsIgnoreCase("1")) {
                resId = R.drawable.design_coupon_ssq_disable;
            } else if (lotytype.equalsIgnoreCase("2")) {
                resId = R.drawable.design_coupon_gd_disable;
            } else if (lotytype.equalsIgnoreCase("3")) {
                resId = R.drawable.design_coupon_jc_disable;
            } else {
                resId = R.drawable.my_coupon_disable;
            }

            typeIV.setImageResource(resId);
        }

        // Each branch sets the button text, background, enabled flag and both text colors, so a
        // reused row fully switches state. "2" and "3" disable the button with their own
        // backgrounds. Any other state falls into the usable branch, with coupon_button_text_2 and
        // green_bg.
        if (this.couponState.equalsIgnoreCase("2")) {//已用
            holder.actionButton.setText("");
            holder.amountTV.setTextColor(activity.getResources().getColor(R.color.mybettinglist_tv_projecttype_color));
            holder.statusTV.setTextColor(activity.getResources().getColor(R.color.mybettinglist_tv_projecttype_color));
            holder.actionButton.setBackgroundResource(R.drawable.myticket_pointer);
            holder.actionButton.setEnabled(false);
        } else if (this.couponState.equalsIgnoreCase("3")) {//已过期
            holder.actionButton.setText("");
            holder.amountTV.setTextColor(activity.getResources().getColor(R.color.mybettinglist_tv_projecttype_color));
            holder.statusTV.setTextColor(activity.getResources().getColor(R.color.mybettinglist_tv_projecttype_color));
            holder.actionButton.setBackgroundResource(R.drawable.my_coupon_invalid);
            holder.actionButton.setEnabled(false);
        } else { //可用
            holder.actionButton.setText(R.string.coupon_button_text_2);
            holder.amountTV.setTextColor(activity.getResources().getColor(R.color.green_bg));
            holder.statusTV.setTextColor(activity.getResources().getColor(R.color.green_bg));
            holder.actionButton.setBackgroundResource(R.drawable.com_button_bet);
            holder.actionButton.setEnabled(true);
        }

        // A new listener replaces the old one on every bind, so a reused button acts on this
        // position's coupon. The disabled buttons for used and expired coupons do not deliver
        // clicks.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The selection is stored before navigation starts, so it is already set when the
                // next page opens.
                CouponBet.SelectCoupon = coupon;

                // lotytype "1", and any unrecognised value, open the ssq choose page through
                // SzcJumper. "2" and "3" jump by page name through CPJCFactory.
                if (coupon.lotytype.equalsIgnoreCase("1")) {
                    //双色
                    SzcJumper.getInstance().forwartToSzcChoose(activity, "MyCoupon_SsqChoose", "ssq");
                } else if (coupon.lotytype.equalsIgnoreCase("2")) {
                    //11选5
                    String pageName = "MyCoupon_Gd11x5Choose";
                    if (!"".equals(pageName)) {
                        CPJCFactory.getInstance().JumpTo(activity, pageName);

                    }
                } else if (coupon.lotytype.equalsIgnoreCase("3")) {
                    //jczq
                    String pageName = "MyCoupon_jczqChoose";
                    if (!"".equals(pageName)) {
                        CPJCFactory.getInstance().JumpTo(activity, pageName);
                    }
                } else {
                    //双色
                    SzcJumper.getInstance().forwartToSzcChoose(activity, "MyCoupon_SsqChoose", "ssq");
                }

            }
        });

        return convertView;
    }

    /**
     * This appends to the list that getView reads, without notifying the adapter.
     */
    public void addItem(List<MyCouponBean> coupons) {
        this.coupons.addAll(coupons);
    }

    /**
     * This empties that same list, so the caller must notify the adapter before the list view
     * draws again.
     */
    public void cleanItem() {
        this.coupons.clear();
    }

    class ViewHolder {
        TextView endDateTV; //截止日期
        TextView memoTV; //内容摘要
        TextView amountTV;//金额
        ImageView typeImage;//优惠卷类型图
        Button actionButton;  //购买按钮
        TextView statusTV;  //"元"
    }

    private final String prefix = "MyCoupon_";

    /**
     * The new state applies to every row the next time it is bound; rows already on screen change
     * only after the adapter is notified.
     */
    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }


}
