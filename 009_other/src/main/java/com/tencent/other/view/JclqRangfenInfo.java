/*
 * Builds a handicap odds panel for one match. bindLayout inflates jclq_rangfen into this
 * LinearLayout. setData then appends one jczq_rangfen_item row per company, filling six value
 * cells and tinting each by its arrow. The container id ll_jczqrangfen and the row layout are the
 * same ones the daxiaofen view uses, so this parent layout must also define that id. bindLayout
 * must run before setData, and repeated setData calls append more rows.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JclqRangfenData;

public class JclqRangfenInfo extends LinearLayout {
	/**
	 * Kept from the constructor for the colour lookups in setTrendColor.
	 */
	Context context;

	public JclqRangfenInfo(Context context) {
		super(context);
		this.context = context;
	}

	public JclqRangfenInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * The layout is inflated without a parent, so the params here give full width and content
	 * height. Each call appends another copy of the layout.
	 */
	public View bindLayout() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.jclq_rangfen, null);
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setData(JclqRangfenData data) {
		LinearLayout ll_jclqrangfen = (LinearLayout) findViewById(R.id.ll_jczqrangfen);
		// A null rangfenDatas list throws a NullPointerException at the loop. An empty list adds
		// nothing.
		for (JclqRangfenData.CompanyData companyData : data.rangfenDatas) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.jczq_rangfen_item, null);
			TextView tv_company_name = (TextView) view
					.findViewById(R.id.tv_company_name);
			tv_company_name.setText(companyData.companyName);
			TextView tv_fu_1 = (TextView) view.findViewById(R.id.tv_fu_1);
			tv_fu_1.setText(companyData.fu_1);
			setTrendColor(tv_fu_1, companyData.fu_1);
			TextView tv_fu_2 = (TextView) view.findViewById(R.id.tv_fu_2);
			tv_fu_2.setText(companyData.fu_2);
			setTrendColor(tv_fu_2, companyData.fu_2);
			TextView tv_sheng_1 = (TextView) view.findViewById(R.id.tv_sheng_1);
			tv_sheng_1.setText(companyData.sheng_1);
			setTrendColor(tv_sheng_1, companyData.sheng_1);
			TextView tv_sheng_2 = (TextView) view.findViewById(R.id.tv_sheng_2);
			tv_sheng_2.setText(companyData.sheng_2);
			setTrendColor(tv_sheng_2, companyData.sheng_2);
			TextView tv_rangQiu_1 = (TextView) view
					.findViewById(R.id.tv_rangQiu_1);
			tv_rangQiu_1.setText(companyData.rangQiu_1);
			setTrendColor(tv_rangQiu_1, companyData.rangQiu_1);
			TextView tv_rangQiu_2 = (TextView) view
					.findViewById(R.id.tv_rangQiu_2);
			tv_rangQiu_2.setText(companyData.rangQiu_2);
			setTrendColor(tv_rangQiu_2, companyData.rangQiu_2);
			ll_jclqrangfen.addView(view);
		}
	}

	/**
	 * The up arrow is checked first. "0.95↑" is red, "0.95↓" is green, and text with neither arrow
	 * keeps the layout's colour. A null value throws.
	 */
	private void setTrendColor(TextView tv, String compareString) {
		if (compareString.contains("↑")) {
			tv.setTextColor(context.getResources().getColor(R.color.red));
		} else if (compareString.contains("↓")) {
			tv.setTextColor(context.getResources().getColor(R.color.green));
		}
	}
}
