package com.tencent.QQLottery.topic.adapter;

import android.widget.TextView;

import com.tencent.QQLottery.topic.view.GuessCircleToipcView;

public class JcqReordListAdapter$ViewHolder {
	/**
	 * Holds the adapter that created it. Each field is filled once per inflated row.
	 */
	final JcqReordListAdapter owner;

	TextView timeText;
	TextView betText;
	TextView stateText;
	GuessCircleToipcView topicView;

	public JcqReordListAdapter$ViewHolder(JcqReordListAdapter owner) {
		this.owner = owner;
	}
}
