/*
 * A LinearLayout that shows the state of one guess record by inflating one of three layouts,
 * chosen by the record's dealState: waiting, won or lost. For a waiting record it fills in the
 * expected draw time, and for a win it formats the prize by bet type.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.JcqRecordDetailBean;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;

/**
 * 竞猜记录详情的状态视图.
 */
public class JcqRecordDetailStateView extends LinearLayout {
    /**
     * Replaced by the context passed to bindLayout, which is then used for inflating.
     */
    public Context mContext;

    public JcqRecordDetailStateView(Context context) {
        super(context);
        mContext = context;
    }

    public JcqRecordDetailStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Each call appends a new child and keeps earlier ones. A null detail, or a dealState other
     * than wait, win or lose in any letter case, adds nothing.
     */
    public void bindLayout(Context context, JcqRecordDetailBean detail) {
        mContext = context;
        if (detail == null) {
            return;
        }
        ViewGroup layoutView;
        if ("wait".equalsIgnoreCase(detail.dealState)) {
            layoutView = (ViewGroup) PluginUtils.inflateViewFromRes(mContext,
                    R.layout.jcq_record_detail_state_wait);
            addView(layoutView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            TextView drawTime = (TextView) layoutView
                    .findViewById(R.id.jcq_record_detail_state_wait_drawtime_tv);
            // The draw time is set only when present, formatted by Tools.getInfoDate; otherwise
            // the layout's own text stays.
            if (!(TextUtils.isEmpty(detail.drawTime))) {
                drawTime.setText("预计" + Tools.getInfoDate(detail.drawTime)
                        + "开奖");
            }
        } else if ("win".equalsIgnoreCase(detail.dealState)) {
            layoutView = (ViewGroup) PluginUtils.inflateViewFromRes(mContext,
                    R.layout.jcq_record_detail_state_win);
            addView(layoutView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            TextView prizeMoney = (TextView) layoutView
                    .findViewById(R.id.jcq_record_detail_state_win_prizemoney_tv);
            if (!(TextUtils.isEmpty(detail.prizeMoney))) {
                // Point prizes that pass Utils.isNumberOrDecimal show two decimals, so 12.5 gives
                // 12.50积分, and others are hidden with INVISIBLE, which keeps their space. Coin
                // prizes show the raw string plus 金豆, and any other bet type leaves the text as
                // inflated.
                if ("point".equalsIgnoreCase(detail.betTypeEn)) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    // 对后台返回的 数据做一次判断， 如果是个错误值， 默认不用显示
                    if ((Utils.isNumberOrDecimal(detail.prizeMoney))) {
                        prizeMoney.setText(df.format(Double
                                .valueOf(detail.prizeMoney))
                                + "积分");
                    } else {
                        prizeMoney.setVisibility(View.INVISIBLE);
                    }

                } else if ("coin".equalsIgnoreCase(detail.betTypeEn)) {
                    prizeMoney.setText(detail.prizeMoney + "金豆");
                }

            }
        } else if ("lose".equalsIgnoreCase(detail.dealState)) {
            // The lose layout is added with no data filled in.
            layoutView = (ViewGroup) PluginUtils.inflateViewFromRes(mContext,
                    R.layout.jcq_record_detail_state_lose);
            addView(layoutView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
    }
}
