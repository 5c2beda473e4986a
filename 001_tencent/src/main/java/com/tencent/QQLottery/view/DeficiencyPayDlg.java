/*
 * Shows a payment-method chooser when the balance falls short. bindLayout inflates the layout,
 * fills in the order amount, balance, coupon and the amount still to pay, hides the WeChat option
 * when App_Type is 0 and the Tenpay option for WeChat users, then shows it all in an AlertDialog.
 * setClickListener attaches to the option rows that bindLayout looks up, so it must run
 * afterwards. Picking an option calls the matching GetPayOrder method and dismisses the dialog,
 * while the close icon only dismisses it.
 */
package com.tencent.QQLottery.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.math.BigDecimal;

/**
 * 
 * @Description: 余额不足时弹出的支付方式选择框
 */
public class DeficiencyPayDlg extends LinearLayout {
    /**
     * Created in bindLayout, so it is null until then. The close icon and both option rows dismiss
     * through it.
     */
    Dialog dialog;

    private Context context;

    private View contentView;

    private LinearLayout llWeixinPay;
    private LinearLayout llTenpay;
    private LinearLayout llCouponMoney;

    private TextView orderMoney;
    private TextView couponMoney;
    private TextView balance;
    private TextView extraMoney;
    private ImageView closeIcon;

    private View wxDivider;

    /**
     * Holds the fourth bindLayout argument, which feeds the remaining-payment figures rather than
     * the order money shown at the top.
     */
    private String orderAmount;

    public DeficiencyPayDlg(Context context) {
        super(context);
        this.context = context;
    }

    public DeficiencyPayDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * bindLayout:初始化数据 包括绑定数据, 设置监听
     * 
     * @param orderAmount
     * @param couponMoney
     * @param balance
     * @param orderAmount2
     */
    public void bindLayout(String orderAmount, String couponMoney, String balance, String orderAmount2) {

        // The first argument is only displayed; the amount left to pay is computed from this one.
        this.orderAmount = orderAmount2;

        contentView = PluginUtils.inflateViewFromResInHost(context, R.layout.deficiency_payment);

        llWeixinPay = (LinearLayout) contentView.findViewById(R.id.ll_weixin_pay);
        llTenpay = (LinearLayout) contentView.findViewById(R.id.ll_tenpay);
        llCouponMoney = (LinearLayout) contentView.findViewById(R.id.ll_coupon_mony);
        this.orderMoney = (TextView) contentView.findViewById(R.id.tv_order_money);
        this.couponMoney = (TextView) contentView.findViewById(R.id.tv_coupon_money);
        this.balance = (TextView) contentView.findViewById(R.id.tv_balance);
        extraMoney = (TextView) contentView.findViewById(R.id.tv_extral_money);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        wxDivider = contentView.findViewById(R.id.devide_wx);

        if (AppData.App_Type == 0) {
            // 天天彩不显示其他支付方式
            llWeixinPay.setVisibility(View.GONE);
            wxDivider.setVisibility(View.GONE);
        } else {
            llWeixinPay.setVisibility(View.VISIBLE);
            wxDivider.setVisibility(View.VISIBLE);
        }

        closeIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        this.orderMoney.setText(Utils.getDecimalString(orderAmount) + "元");
        this.balance.setText(Utils.getDecimalString(balance) + "元");

        // With a coupon, the remaining amount is this order amount minus the coupon: 10.00 and
        // 3.00 give 7.00. Without a coupon the full amount is shown. If either string fails to
        // parse, the remaining-amount text is left unset.
        if (!TextUtils.isEmpty(couponMoney)) {
            llCouponMoney.setVisibility(View.VISIBLE);
            this.couponMoney.setText(Utils.getDecimalString(couponMoney) + "元");

            try {
                BigDecimal orderAmountDecimal = new BigDecimal(Utils.getDecimalString(this.orderAmount));
                BigDecimal couponMoneyDecimal = new BigDecimal(Utils.getDecimalString(couponMoney));
                BigDecimal extralMoneyDecimal = orderAmountDecimal.subtract(couponMoneyDecimal);
                extraMoney.setText(Utils.getDecimalString(extralMoneyDecimal.toString()) + "元");
            } catch (NumberFormatException e) {
            }

        } else {
            extraMoney.setText(Utils.getDecimalString(this.orderAmount) + "元");
        }

        // The content view is set after show() so that the AlertDialog's own layout, which it
        // installs when first shown, does not replace it.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(contentView);
        // Tenpay row visibility is decided after the dialog is on screen, from the current login
        // info.
        if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
            // 是微信用户 , 隐藏财经支付方式
            llTenpay.setVisibility(View.GONE);
        } else {
            llTenpay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Description:点击其他支付方式  监听回调,
     */
    public interface GetPayOrder {
        void getWeixinPayOrder();

        void getTenpayOrder();
    }

    /**
     * Both rows share one listener that branches on the clicked view id. It must be called after
     * bindLayout, otherwise the row fields are still null.
     */
    public void setClickListener(final GetPayOrder getPayOrder) {
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.ll_weixin_pay:
                    getPayOrder.getWeixinPayOrder();
                    dialog.dismiss();
                    break;

                case R.id.ll_tenpay:
                    getPayOrder.getTenpayOrder();
                    dialog.dismiss();
                    break;
                }
            }
        };

        llWeixinPay.setOnClickListener(listener);
        llTenpay.setOnClickListener(listener);
    }

}
