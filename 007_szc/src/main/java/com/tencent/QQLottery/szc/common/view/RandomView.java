/*
 * Adds a bar with the random one-pick, random five-pick and back text views, exposed as public
 * fields for callers to wire up. The back view closes the hosting Activity.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RandomView extends LinearLayout {

    public TextView tvRandomOne;// 机选1注
    public TextView tvRandomFive;// 机选5注
    public TextView tvRandomBack;// 返回

    private View rootView;
    Context context;

    public RandomView(Context context) {
        super(context);
        this.context = context;
        bindLinearLayout();
    }

    public RandomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindLinearLayout();
    }

    /**
     * Both constructors call this, and it may be called again. The null check keeps the layout
     * from being added twice, while the back listener is simply replaced.
     */
    public void bindLinearLayout() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.random_layout, null);
            this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tvRandomOne = (TextView) rootView.findViewById(R.id.tv_random_one);
            tvRandomFive = (TextView) rootView.findViewById(R.id.tv_random_five);
            tvRandomBack = (TextView) rootView.findViewById(R.id.tv_random_back);
        }
        tvRandomBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

}
