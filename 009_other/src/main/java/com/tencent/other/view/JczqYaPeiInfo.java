/*
 * Renders an Asian handicap odds table: one row per company in yapeiDatas, each with six odds
 * texts whose colour follows the arrow in the text. bindLayout must run first, because setData
 * looks up the container inside the layout it inflates.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.common.model.JczqYaPeiData;
import com.tencent.other.common.model.JczqYaPeiData.CompanyData;

/**
 * 竞彩足球亚赔界面
 * 
 */
public class JczqYaPeiInfo extends LinearLayout {
	Context context;

	public JczqYaPeiInfo(Context context) {
		super(context);
		this.context = context;
	}

	public JczqYaPeiInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Inflated with no parent and added with MATCH_PARENT by WRAP_CONTENT, replacing the layout
	 * root's own size attributes.
	 */
	public View bindLayout() {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_yapei_info_layout, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return contentView;
	}

	/**
	 * Every entry gets a row, even one with an empty name; nothing is cleared first, and
	 * yapeiDatas and every odds string must be non-null.
	 */
	public void setData(JczqYaPeiData jiShuData) {
		LinearLayout container = (LinearLayout) findViewById(R.id.yaPeiContentView);
		for (CompanyData d : jiShuData.yapeiDatas) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.jczq_yapei_item_company, null);

			TextView companyNameText = (TextView) view
					.findViewById(R.id.companyNameText);
			companyNameText.setText(d.companyName);

			TextView homeZhuShengText = (TextView) view
					.findViewById(R.id.homeZhuShengText);
			homeZhuShengText.setText(d.hostOdds_1);
			setTrendColor(homeZhuShengText,d.hostOdds_1);

			TextView homeKeText = (TextView) view.findViewById(R.id.homeKeText);
			homeKeText.setText(d.hostOdds_2);
			setTrendColor(homeKeText,d.hostOdds_2);

			TextView guestZhuShengText = (TextView) view
					.findViewById(R.id.guestZhuShengText);
			guestZhuShengText.setText(d.guestOdds_1);
			setTrendColor(guestZhuShengText,d.guestOdds_1);

			TextView guestKeText = (TextView) view
					.findViewById(R.id.guestKeText);
			guestKeText.setText(d.guestOdds_2);
			setTrendColor(guestKeText,d.guestOdds_2);

			TextView rangQiuText = (TextView) view
					.findViewById(R.id.rangQiuText);
			rangQiuText.setText(d.rangQiu_1);
			setTrendColor(rangQiuText,d.rangQiu_1);

			TextView rangKeQiuText = (TextView) view
					.findViewById(R.id.rangKeQiuText);
			rangKeQiuText.setText(d.rangQiu_2);
			setTrendColor(rangKeQiuText,d.rangQiu_2);
			container.addView(view);
		}
	}
	

	/**
	 * Sets a colour only when the text contains an arrow, the up arrow winning if both appear;
	 * otherwise the layout's colour stays.
	 */
	private void setTrendColor(TextView titlePey, String text) {
		if (text.contains("↑")) {
			titlePey.setTextColor(context.getResources().getColor(
					R.color.jczq_trend_up));
		} else if (text.contains("↓")) {
			titlePey.setTextColor(context.getResources().getColor(
					R.color.jczq_trend_down));
		}
	}
}
