/*
 * Builds one spanned string: an optional bracketed label in its own colour, followed by the title
 * in another, with the icon set as the left drawable.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 竞猜圈命题：前面是分类图标，接着是彩色的【标签】，后面是话题标题。
 */
public class GuessCircleToipcView extends TextView {

	public GuessCircleToipcView(Context context) {
		super(context);
	}

	public GuessCircleToipcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopicText(int iconId, String label, int labelColor, String title, int titleColor) {
		setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		SpannableStringBuilder text = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(label)) {
			text.append("【").append(label).append("】");
			// The span can start at 0 because the builder holds only the bracketed label at this
			// point.
			text.setSpan(new ForegroundColorSpan(labelColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The title colour starts after the label: label "A" gives "【A】" of length 3, so it starts
		// at 3; with no label it starts at 0.
		int start = text.length();
		text.append(title == null ? "" : title);
		text.setSpan(new ForegroundColorSpan(titleColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(text);
	}
}
