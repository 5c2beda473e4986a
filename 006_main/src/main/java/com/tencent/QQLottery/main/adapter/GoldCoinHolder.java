/*
 * Groups references to one row's title, subtitle, icon, coin and two side image views.
 */
package com.tencent.QQLottery.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.main.view.GoldCoinView;

final class GoldCoinHolder {

	TextView titleView;

	TextView subtitleView;
	
	ImageView iconView;
	
	GoldCoinView coinView;

	ImageView leftIcon;

	ImageView rightIcon;

}
