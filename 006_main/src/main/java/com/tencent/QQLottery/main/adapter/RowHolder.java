package com.tencent.QQLottery.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one hemai row. The byte constructor only forwards to the private one.
 */
final class RowHolder {
	View infoLayout;
	View progressLayout;
	TextView progressText;
	TextView organizerText;
	TextView recordText;
	TextView playTypeText;
	TextView totalMoneyText;
	TextView baodiText;
	TextView priceText;
	TextView remainingText;
	TextView suggestText;
	View fastBetLayout;
	TextView oneButton;
	TextView fiveButton;
	TextView tenButton;
	RelativeLayout detailsLayout;
	ImageView expandIcon;

	private RowHolder() {
	}

	RowHolder(byte unused) {
		this();
	}
}
