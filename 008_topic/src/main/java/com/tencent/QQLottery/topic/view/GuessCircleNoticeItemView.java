/*
 * Inflates its layout into itself, keeps the type and content TextViews, and fills or colours them
 * through two setters.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;

/**
 * 竞猜圈的一条滚动公告：类型标签加内容。
 */
public class GuessCircleNoticeItemView extends LinearLayout {

	private TextView typeText;
	private TextView contentText;

	public GuessCircleNoticeItemView(Context context) {
		super(context);
		// Inflating with this as the root attaches the layout directly, so the ids below are found
		// among its children.
		LayoutInflater.from(context).inflate(R.layout.guess_circle_notice_item, this);
		typeText = (TextView) findViewById(R.id.tv_notice_type);
		contentText = (TextView) findViewById(R.id.tv_notice_text);
	}

	/** areaBg 为整条的底色，typeBg 为类型标签的底色 */
	public void setDisplayOptions(int areaBg, int typeBg) {
		setBackgroundColor(areaBg);
		typeText.setBackgroundColor(typeBg);
	}

	public void displayNotice(String type, String content) {
		typeText.setText(type);
		contentText.setText(content);
	}
}
