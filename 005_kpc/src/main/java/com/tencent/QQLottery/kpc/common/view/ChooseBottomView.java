/*
 * A bottom bar widget that shows a bet count and an amount, a submit button, and a clear icon with
 * its own count label. bindLinearLayout inflates the layout and looks up the views. The public
 * fields stay null until it runs, and setZhushuAndMoney and setClearButtonGone dereference the
 * views it looks up.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部注数、金额等栏.
 */
public class ChooseBottomView extends LinearLayout {
    
    /** 内容 */
    private android.view.View layoutView;

    /** 上下文content */
    private Context context;
    
    /** 注数和金额 */
    public TextView tvLotySum;
    public TextView tvMoneySum;
    
    /** 按钮 */
    private ImageView ivClearChoose;
    public Button btnSubmit;
    
    /** 清空按钮中的数量 */
    public TextView tvClearChooseNum;

    /**
     * constructor.
     * 
     * @param context 上下文
     * @param attrs 参数定义
     */
    public ChooseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * constructor.
     * 
     * @param context 上下文
     */
    public ChooseBottomView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 添加上ChooseBottomView.*/
    public void bindLinearLayout() {
        // Each call inflates and appends another copy of the layout.
        layoutView = LayoutInflater.from(context).inflate(R.layout.k_lot_common_choose_bottom_view, null);
        addView(layoutView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        tvLotySum = (TextView) findViewById(R.id.tv_loty_sum);
        tvMoneySum = (TextView) findViewById(R.id.tv_money_sum);

        ivClearChoose = (ImageView) findViewById(R.id.iv_clear_choose);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvClearChooseNum = (TextView) findViewById(R.id.tv_clear_choose_num);
    }

    /**
     * 设置金额和注数.
     * @param lotySum 注数
     * @param moneySum 金额
     */
    public void setZhushuAndMoney(long lotySum, long moneySum) {
        // Both values are shown as plain decimal text with no unit, e.g. 12 and 24 display as "12"
        // and "24".
        tvLotySum.setText(String.valueOf(lotySum));
        tvMoneySum.setText(String.valueOf(moneySum));
    }

    /**
     * 隐藏清空.
     */
    public void setClearButtonGone() {
        // GONE removes the count label and the icon from layout, so the remaining views take up
        // their space.
        tvClearChooseNum.setVisibility(GONE);
        ivClearChoose.setVisibility(GONE);

    }

}
