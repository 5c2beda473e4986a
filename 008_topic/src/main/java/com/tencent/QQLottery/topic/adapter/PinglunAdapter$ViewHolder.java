package com.tencent.QQLottery.topic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.topic.view.ExpandableTextView;

public class PinglunAdapter$ViewHolder {
	/**
	 * Filled once when a comment row is inflated. The empty row leaves all four fields null.
	 */
	public ImageView userImg;
	public TextView commentNick;
	public TextView commentTime;
	public ExpandableTextView commentContent;

}
