/*
 * Shows one text notice from an operations bean, styled by the bean's optional colour and size
 * strings and opening its action URL on click. Each call with a non-null bean appends another
 * notice view; a null bean only records the tag.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;
import com.tencent.stat.StatService;

public class UperSpeakerView extends LinearLayout {

    private View speakerView;
    public String mTag;
    Context context;

    public UperSpeakerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UperSpeakerView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindView(String tag, final DynamicBean.OperationBean bean) {
        mTag = tag;
        if (bean != null) {
            speakerView = PluginUtils.inflateViewFromResInHost(context, R.layout.notice, null);
            addView(speakerView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            TextView noticeText = (TextView) speakerView.findViewById(R.id.tv_speaker);
            noticeText.setText(bean.title);
            if (!TextUtils.isEmpty(bean.title_color)) { // 字体颜色
                // Color.parseColor throws IllegalArgumentException on an unparsable string; it is
                // caught so the layout's default colour stays.
                try {
                    int textColor = Color.parseColor(bean.title_color);
                    noticeText.setTextColor(textColor);
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(bean.title_size)) { // 字体大小
                try {
                    float textSize = 0;
                    // The configured value is halved before use as sp, so "28" gives 14sp; a
                    // non-numeric string throws NumberFormatException, caught so the default size
                    // stays.
                    textSize = Float.parseFloat(bean.title_size) / 2;
                    noticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                } catch (Exception e) {
                }
            }
            speakerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A custom statistics event is logged before the jump, using the same category
                    // as the banner view with its own label.
                    StatService.trackCustomEvent(context, "DynamicOperations", "speaker");
                    CPJCFactory.getInstance().JumpToScheme(context, bean.actionUrl);
                }
            });
        }
    }
}
