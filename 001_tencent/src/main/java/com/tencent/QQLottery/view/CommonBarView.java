/*
 * Builds a reusable title bar. It inflates a shared bar layout from host resources, picks the
 * background color and back-button drawable by AppData.App_Type, and exposes the title text, back
 * button and a right-side container as public fields for pages to fill. The right container is
 * created in initView and can be emptied with delCustomView.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.AppData;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 抽取通用的标题栏
 */

public class CommonBarView extends FrameLayout {

    public TextView tvTitle;

    public View backBtn;
    private Context context;

    public View underlyingContainer;

    public LinearLayout rightContainer;

    public CommonBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Both constructors call this, so the public fields are ready right after construction. An
     * App_Type of 0 selects the ttjc color and back selector; any other value selects the qq ones.
     */
    public void initView() {
        underlyingContainer = PluginUtils.inflateViewFromResInHost(context, R.layout.common_bar, this);
        if (AppData.App_Type == 0) {
            setBackgroundColor(PluginUtils.getColorFromResInHost(context, R.color.ttjc_main_top_bg));
            View backLay = this.findViewById(R.id.back_lay);
            backLay.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.selector_ttjc_title_back_bg));

        } else {
            setBackgroundColor(PluginUtils.getColorFromResInHost(context, R.color.qq_main_top_bg));
            View backLay = this.findViewById(R.id.back_lay);
            backLay.setBackgroundDrawable(PluginUtils.getDrawableFromResInHost(context, R.drawable.title_back_bg));
        }
        tvTitle = (TextView) this.findViewById(R.id.top_title_tv);
        backBtn = this.findViewById(R.id.back_lay);
        // The container is added after the inflated layout, so it sits on top of it at the right
        // edge. It spans the bar's full height and is only as wide as its children.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        rightContainer = new LinearLayout(context);
        addView(rightContainer, layoutParams);
    }

    /**
     * Removes every view that pages added on the right side, while the container itself stays
     * attached to the bar.
     */
    public void delCustomView() {
        if (rightContainer != null)
            rightContainer.removeAllViews();
    }
}
