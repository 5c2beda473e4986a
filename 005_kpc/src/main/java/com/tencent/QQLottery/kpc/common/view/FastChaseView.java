/*
 * A row of four quick-pick areas that set how many more periods to chase: 10, 30, 60, or the
 * maximum period count given at binding. bindLinearLayout inflates the layout only once, wires one
 * shared click listener to the four areas and writes the maximum into the last label. A click goes
 * through setClickState, which resets all four areas with clearBtn, highlights the clicked one and
 * records its count. The listener then passes that count to the UpdateListener.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FastChaseView extends LinearLayout {

    /** 上下文*/
    private Context context;
    
    /** 内容 */
    private android.view.View layoutView;
    
    public LinearLayout llNew;
    public LinearLayout llHigh;
    public LinearLayout llBig;
    public LinearLayout llMost;

    protected TextView tvNew;
    protected TextView tvNewTips;
    protected TextView tvHigh;
    protected TextView tvHighTips;
    protected TextView tvBig;
    protected TextView tvBigTips;
    protected TextView tvMost;
    protected TextView tvMostTips;
    
    /** 更新*/
    UpdateListener updateListener;
    
    /** 追号期数*/
    int chaseNum;
    
    /** 期数*/
    private int period;
    
    public FastChaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FastChaseView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Guarded by the layoutView null check, so a repeat call only replaces the listener and
     * period. The last area's label keeps the period from the first call, while a later click on
     * that area uses the new period.
     */
    public void bindLinearLayout(UpdateListener updateListener, int period) {
        this.updateListener = updateListener;
        this.period = period;
        if (layoutView == null) {
            layoutView = LayoutInflater.from(context).inflate(R.layout.k_lot_common_fast_chase_view, null);

            addView(layoutView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            llNew = (LinearLayout) layoutView.findViewById(R.id.ll_new); // 再追10期
            llHigh = (LinearLayout) layoutView.findViewById(R.id.ll_high); // 再追30期
            llBig = (LinearLayout) layoutView.findViewById(R.id.ll_big); // 再追60期
            llMost = (LinearLayout) layoutView.findViewById(R.id.ll_most); // 再追最多期

            llNew.setOnClickListener(clickListener);
            llHigh.setOnClickListener(clickListener);
            llBig.setOnClickListener(clickListener);
            llMost.setOnClickListener(clickListener);

            tvNew = (TextView) layoutView.findViewById(R.id.tv_new);
            tvNewTips = (TextView) layoutView.findViewById(R.id.tv_new_tips);
            tvHigh = (TextView) layoutView.findViewById(R.id.tv_high);
            tvHighTips = (TextView) layoutView.findViewById(R.id.tv_high_tips);
            tvBig = (TextView) layoutView.findViewById(R.id.tv_big);
            tvBigTips = (TextView) layoutView.findViewById(R.id.tv_big_tips);
            tvMost = (TextView) layoutView.findViewById(R.id.tv_most); // 再追最多期
            // The number is followed by the period unit, e.g. 120 is shown as "120期".
            tvMost.setText(String.valueOf(period) + "期");
            tvMostTips = (TextView) layoutView.findViewById(R.id.tv_most_tips);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // State is set before notifying, so the listener gets the count of the area just
            // clicked. A view with none of the four ids would resend the previous count, which is
            // 0 before any click.
            setClickState(v);
            updateListener.updateChaseNum(chaseNum);

        }
    };

    /**
     * Resets all four areas to no background and to the default text and hint colours. It needs
     * bindLinearLayout first, because the views are looked up there.
     */
    public void clearBtn() {
        llNew.setBackgroundDrawable(null);
        llHigh.setBackgroundDrawable(null);
        llBig.setBackgroundDrawable(null);
        llMost.setBackgroundDrawable(null);
        tvNew.setTextColor(getResources().getColor(R.color.k_lot_common_black));
        tvHigh.setTextColor(getResources().getColor(R.color.k_lot_common_black));
        tvBig.setTextColor(getResources().getColor(R.color.k_lot_common_black));
        tvMost.setTextColor(getResources().getColor(R.color.k_lot_common_black));
        tvNewTips.setTextColor(getResources().getColor(R.color.k_lot_common_hintcolor));
        tvHighTips.setTextColor(getResources().getColor(R.color.k_lot_common_hintcolor));
        tvBigTips.setTextColor(getResources().getColor(R.color.k_lot_common_hintcolor));
        tvMostTips.setTextColor(getResources().getColor(R.color.k_lot_common_hintcolor));
    }

    public void setClickState(View v) {
        clearBtn();
        // The highlight goes on the clicked view itself, after clearBtn has removed it from all
        // four.
        v.setBackgroundColor(getResources().getColor(R.color.k_lot_common_cyan));
        if (v.getId() == R.id.ll_new) {
            tvNew.setTextColor(getResources().getColor(R.color.k_lot_purple));
            tvNewTips.setTextColor(getResources().getColor(R.color.k_lot_purple));
            chaseNum = 10;
        } else if (v.getId() == R.id.ll_high) {
            tvHigh.setTextColor(getResources().getColor(R.color.k_lot_purple));
            tvHighTips.setTextColor(getResources().getColor(R.color.k_lot_purple));
            chaseNum = 30;
        } else if (v.getId() == R.id.ll_big) {
            tvBig.setTextColor(getResources().getColor(R.color.k_lot_purple));
            tvBigTips.setTextColor(getResources().getColor(R.color.k_lot_purple));
            chaseNum = 60;
        } else if (v.getId() == R.id.ll_most) {
            tvMost.setTextColor(getResources().getColor(R.color.k_lot_purple));
            tvMostTips.setTextColor(getResources().getColor(R.color.k_lot_purple));
            // The maximum area uses the period from the last bindLinearLayout, e.g. 120 gives a
            // chase count of 120.
            chaseNum = period;
        }

    }

    public interface UpdateListener {
        /**
         * Receives 10, 30, 60 or the bound period, once per click on one of the four areas.
         */
        public void updateChaseNum(int chaseNum);
    }
}
