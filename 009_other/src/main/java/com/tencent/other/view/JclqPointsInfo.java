/*
 * Fills a fixed points table from a JclqPointsData. bindLayout inflates jclq_points_data into this
 * LinearLayout. setData writes seven values into each of three groups, read from totalPointsData,
 * guestPointsData and hostPointsData in that order. It creates no child rows, so calling setData
 * again just overwrites the same cells. bindLayout must run first, because setData finds every
 * cell by id inside the inflated layout.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JclqPointsData;

public class JclqPointsInfo extends LinearLayout {

	public JclqPointsInfo(Context context) {
		super(context);
	}

	public JclqPointsInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The layout is inflated without a parent, so the params given here set full width and content
	 * height. The returned view is the child that was added.
	 */
	public View bindLayout() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.jclq_points_data, null);
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * All three sub-objects of data must be non-null, because each group reads its fields without
	 * a check.
	 */
	public void setData(JclqPointsData data) {
		TextView tv_total_winfail = (TextView) findViewById(R.id.tv_total_winfail);
		// Appending an empty string turns the value into text. The number is then shown as
		// written, and does not reach the setText overload that takes a resource id when the field
		// is an int.
		tv_total_winfail.setText(data.totalPointsData.matchCount + "");
		TextView tv_total_win = (TextView) findViewById(R.id.tv_total_win);
		tv_total_win.setText(data.totalPointsData.winCount + "");
		TextView tv_total_fail = (TextView) findViewById(R.id.tv_total_fail);
		tv_total_fail.setText(data.totalPointsData.loseCount + "");

		// goalCount, fumbleCount and jingCount fill the next three cells. The guest and host
		// groups read the same three fields in the same order.
		TextView tv_total_changpei = (TextView) findViewById(R.id.tv_total_changpei);
		tv_total_changpei.setText(data.totalPointsData.goalCount + "");
		TextView tv_total_cangpeiRate = (TextView) findViewById(R.id.tv_total_cangpeiRate);
		tv_total_cangpeiRate.setText(data.totalPointsData.fumbleCount + "");
		TextView tv_total_jingPointRate = (TextView) findViewById(R.id.tv_total_jingPointRate);
		tv_total_jingPointRate.setText(data.totalPointsData.jingCount + "");

		TextView tv_total_recentRate = (TextView) findViewById(R.id.tv_total_recentRate);
		// The rate is only suffixed, not scaled. A shengLv of 62.5 shows as "62.5%", so the model
		// must already hold a percentage.
		tv_total_recentRate.setText(data.totalPointsData.shengLv + "%");

		// The guest group uses the same seven fields, in the same order as the total group, read
		// from guestPointsData.
		TextView tv_guest_num = (TextView) findViewById(R.id.tv_guest_num);
		tv_guest_num.setText(data.guestPointsData.matchCount + "");
		TextView tv_guest_total_win = (TextView) findViewById(R.id.tv_guest_total_win);
		tv_guest_total_win.setText(data.guestPointsData.winCount + "");
		TextView tv_guest_total_fail = (TextView) findViewById(R.id.tv_guest_total_fail);
		tv_guest_total_fail.setText(data.guestPointsData.loseCount + "");

		TextView tv_guest_total_chang = (TextView) findViewById(R.id.tv_guest_total_chang);
		tv_guest_total_chang.setText(data.guestPointsData.goalCount + "");
		TextView tv_guest_total_absorb = (TextView) findViewById(R.id.tv_guest_total_absorb);
		tv_guest_total_absorb.setText(data.guestPointsData.fumbleCount + "");
		TextView tv_guest_total_wash = (TextView) findViewById(R.id.tv_guest_total_wash);
		tv_guest_total_wash.setText(data.guestPointsData.jingCount + "");

		TextView tv_guest_total_rate = (TextView) findViewById(R.id.tv_guest_total_rate);
		tv_guest_total_rate.setText(data.guestPointsData.shengLv + "%");

		// The host group mirrors the guest group, reading from hostPointsData.
		TextView tv_host_num = (TextView) findViewById(R.id.tv_host_num);
		tv_host_num.setText(data.hostPointsData.matchCount + "");
		TextView tv_host_total_win = (TextView) findViewById(R.id.tv_host_total_win);
		tv_host_total_win.setText(data.hostPointsData.winCount + "");
		TextView tv_host_total_fail = (TextView) findViewById(R.id.tv_host_total_fail);
		tv_host_total_fail.setText(data.hostPointsData.loseCount + "");

		TextView tv_host_total_chang = (TextView) findViewById(R.id.tv_host_total_chang);
		tv_host_total_chang.setText(data.hostPointsData.goalCount + "");
		TextView tv_host_total_absorb = (TextView) findViewById(R.id.tv_host_total_absorb);
		tv_host_total_absorb.setText(data.hostPointsData.fumbleCount + "");
		TextView tv_host_total_wash = (TextView) findViewById(R.id.tv_host_total_wash);
		tv_host_total_wash.setText(data.hostPointsData.jingCount + "");

		TextView tv_host_total_rate = (TextView) findViewById(R.id.tv_host_total_rate);
		tv_host_total_rate.setText(data.hostPointsData.shengLv + "%");
	}
}
