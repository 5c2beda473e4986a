/*
 * Bottom bar of the joint-purchase page. Both constructors inflate the bar layout and look up the
 * confirm button and the total, subscription and guarantee text views. setLotyInfo writes the
 * three amounts as plain integers, and btnConfirm is public so the page can attach its own click
 * handling.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 
 * @Description: 合买页面的bottom 包括 底部总金额 发起合买按钮
 */
public class HemaiBottomView extends LinearLayout {
    private View contentView;
    public Button btnConfirm;
    private TextView totalMoneyText;
    private TextView rengouText;
    private TextView baodiText;
    private Context context;
    public HemaiBottomView(Context context) {
        super(context);
        this.context = context;
        bindLinearLayout();
    }

    public HemaiBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindLinearLayout();
    }

    public void bindLinearLayout() {
        contentView = PluginUtils.inflateViewFromResInHost(context, R.layout.hemaibottom_view);
        // Full width, with height wrapped to the inflated content.
        this.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm_hemai);
        totalMoneyText = (TextView) contentView.findViewById(R.id.totalMoneyTV);
        rengouText = (TextView) contentView.findViewById(R.id.hv_tv_rengou);
        baodiText = (TextView) contentView.findViewById(R.id.hv_tv_baodi);
    }
    
    /**
     * @Description: 更新页面底部的 总金额 认购 保底
     * @param totalMoney
     * @param rengou
     * @param baodi
     */
    public void setLotyInfo(int totalMoney,int rengou,int baodi){
    	totalMoneyText.setText(String.valueOf(totalMoney));
    	rengouText.setText(String.valueOf(rengou));
    	baodiText.setText(String.valueOf(baodi));
    }
}
