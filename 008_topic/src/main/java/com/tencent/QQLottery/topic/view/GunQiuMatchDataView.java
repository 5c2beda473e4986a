/*
 * Shows live match statistics in two collapsible sections, key data and other data, each filled
 * with GunQiuDataItemView rows. initView inflates the layout, looks up both containers, fills them
 * through setData and wires each header to hide or show its section. It must run before any direct
 * setData call, since neither constructor assigns the containers. setData skips the rebuild when
 * the new bean's toString equals that of the bean shown last.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GunQiuMatchBean;

import java.util.Map;

public class GunQiuMatchDataView extends LinearLayout {
    LinearLayout keyDataContainer;

    LinearLayout otherDataContainer;

    Context context;

    /**
     * This is the bean shown last, compared by toString in setData; it starts as a freshly
     * constructed bean.
     */
    GunQiuMatchBean currentBean = new GunQiuMatchBean();

    public GunQiuMatchDataView(Context context) {
        super(context);
        this.context = context;
    }

    public GunQiuMatchDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void initView(GunQiuMatchBean gunQiuMatchBean) {
        View data_item = LayoutInflater.from(getContext()).inflate(
                R.layout.gunqiu_match_data_view, null);
        addView(data_item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        keyDataContainer = (LinearLayout) findViewById(R.id.gunqiu_data_key_container);
        otherDataContainer = (LinearLayout) findViewById(R.id.gunqiu_data_other_container);
        setData(gunQiuMatchBean);

        findViewById(R.id.gunqiu_data_key_container_header)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView controlImageView = (ImageView) findViewById(R.id.gunqiu_data_key_container_header_indicator);
                        String tag = (String) v.getTag();
                        // The header keeps its state in its view tag: no tag or "normal" means
                        // shown, so the first tap hides the section, sets "pressed" and shows the
                        // down indicator, and the next tap shows it again.
                        if (tag != null && "pressed".equalsIgnoreCase(tag)) {
                            keyDataContainer.setVisibility(View.VISIBLE);
                            v.setTag("normal");
                            controlImageView
                                    .setImageResource(R.drawable.indicator_up);
                        } else {
                            keyDataContainer.setVisibility(View.GONE);
                            v.setTag("pressed");
                            controlImageView
                                    .setImageResource(R.drawable.indicator_down);
                        }
                    }
                });

        findViewById(R.id.gunqiu_data_other_container_header)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView controlImageView = (ImageView) findViewById(R.id.gunqiu_data_other_container_header_indicator);
                        String tag = (String) v.getTag();
                        // This is the same toggle for the other section, using its own header tag
                        // and indicator, so the two sections collapse independently.
                        if (tag != null && "pressed".equalsIgnoreCase(tag)) {
                            otherDataContainer.setVisibility(View.VISIBLE);
                            v.setTag("normal");
                            controlImageView
                                    .setImageResource(R.drawable.indicator_up);
                        } else {
                            otherDataContainer.setVisibility(View.GONE);
                            v.setTag("pressed");
                            controlImageView
                                    .setImageResource(R.drawable.indicator_down);
                        }
                    }
                });
    }

    public void setData(GunQiuMatchBean gunQiuMatchBean) {
        // Equal string forms mean nothing is redrawn; any difference clears both containers and
        // rebuilds every row.
        if (currentBean.toString().equals(gunQiuMatchBean.toString())) {
            // 当已经显示上数据时，就不用再次设置了
            return;
        } else {
            keyDataContainer.removeAllViews();
            otherDataContainer.removeAllViews();
        }
        GunQiuDataItemView mItemView;
        // Rows follow the map's iteration order, and both maps are read without a null check, so
        // the bean must carry both.
        for (Map.Entry<String, String> entry : gunQiuMatchBean.keyDataMap
                .entrySet()) {
            String title = entry.getKey();
            String scoreStr = entry.getValue();
            mItemView = new GunQiuDataItemView(context);
            mItemView.setData(title, scoreStr);
            keyDataContainer.addView(mItemView);
        }

        for (Map.Entry<String, String> entry : gunQiuMatchBean.otherDataMap
                .entrySet()) {
            String title = entry.getKey();
            String scoreStr = entry.getValue();
            mItemView = new GunQiuDataItemView(context);
            mItemView.setData(title, scoreStr);
            otherDataContainer.addView(mItemView);
        }

        // It is stored only after both sections are rebuilt and serves as the reference for the
        // next comparison.
        currentBean = gunQiuMatchBean;
    }
}
