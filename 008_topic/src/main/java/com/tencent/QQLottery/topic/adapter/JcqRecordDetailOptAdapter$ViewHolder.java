package com.tencent.QQLottery.topic.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class JcqRecordDetailOptAdapter$ViewHolder {
	/**
	 * Holds the adapter that created it. Each field is filled once when the row is inflated.
	 */
	final JcqRecordDetailOptAdapter owner;
	TextView optionText;
	TextView descText;
	TextView oddsText;
	ImageView checkIcon;
	RelativeLayout container;

	public JcqRecordDetailOptAdapter$ViewHolder(JcqRecordDetailOptAdapter owner) {
		this.owner = owner;
	}
}
