package com.tencent.QQLottery.topic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class JcqPinglunAdapter$ViewHolder {
	/**
	 * Filled once per inflated row in getView and reused through the view's tag.
	 */
	public TextView tvNickname;
	public TextView tvTime;
	public TextView tvContent;
	public ImageView ivHead;
}
