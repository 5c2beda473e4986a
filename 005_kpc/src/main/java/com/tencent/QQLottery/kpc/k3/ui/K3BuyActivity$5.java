package com.tencent.QQLottery.kpc.k3.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.QQLottery.kpc.R;

class K3BuyActivity$5 implements View.OnTouchListener {
    final K3BuyActivity activity;
    final View highlightView;

    K3BuyActivity$5(K3BuyActivity activity, View view) {
        this.activity = activity;
        this.highlightView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 0 is ACTION_DOWN, 1 UP, 3 CANCEL and 4 OUTSIDE. The row is highlighted while pressed.
        // Returning false keeps click and long press working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.highlightView.setBackgroundColor(this.activity.getColorFromRes(R.color.firstscreen_touch_down));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                this.highlightView.setBackgroundResource(0);
                break;
        }
        return false;
    }
}
