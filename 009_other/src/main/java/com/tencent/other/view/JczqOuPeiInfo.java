/*
 * Renders a European odds table into a container inside the layout that bindLayout inflates, so
 * bindLayout must run before setData. setData makes two passes over ouPeiDatas. Entries whose
 * companyName passes Tools.checkStringValid become company blocks, with one row per odds entry and
 * dividers between rows. After a spacer, a divider and a second header, the remaining entries are
 * added through createOddsLayout. Odds texts containing an up or down arrow are coloured by
 * setTrendColor.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.other.common.model.JczqOuPeiData;
import com.tencent.other.common.model.JczqOuPeiData.CompanyOddsData;
import com.tencent.other.common.model.JczqOuPeiData.OddsData;

/**
 * 竞彩足球欧赔界面
 * 
 */
public class JczqOuPeiInfo extends LinearLayout {
	Context context;

	public JczqOuPeiInfo(Context context) {
		super(context);
		this.context = context;
	}

	public JczqOuPeiInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Inflated with no parent and then added with MATCH_PARENT by WRAP_CONTENT, so the layout
	 * root's own size attributes are replaced; calling this twice adds a second copy, and
	 * findViewById then returns the first match.
	 */
	public View bindLayout() {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_oupei_info_layout, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return contentView;
	}

	/**
	 * Appends views and clears nothing, so a second call duplicates the headers and rows;
	 * ouPeiDatas and each entry's oddsData must be non-null.
	 */
	public void setData(JczqOuPeiData jiShuData) {
		LinearLayout container = (LinearLayout) this
				.findViewById(R.id.oupeiContentView);
		View headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_oupei_header_layout, null);
		container.addView(headerView);
		for (CompanyOddsData d : jiShuData.ouPeiDatas) {
			if (Tools.checkStringValid(d.companyName)) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View view = inflater.inflate(R.layout.jczq_oupei_item_company,
						null);
				TextView companyNameText = (TextView) view
						.findViewById(R.id.companyNameText);
				companyNameText.setText(d.companyName);

				LinearLayout oddsLayout = (LinearLayout) view
						.findViewById(R.id.jiShuOddsContainer);
				for (int i=0;i< d.oddsData.size();i++) {
					OddsData iten = d.oddsData.get(i);
					View itemView = inflater.inflate(
							R.layout.jczq_oupei_item_matchodds, null);
					// The score column is hidden only in this first section; createOddsLayout
					// leaves it as the layout defines it.
					View scoreText = itemView
							.findViewById(R.id.scoreText);
					scoreText.setVisibility(View.GONE);

					TextView oddsNameText = (TextView) itemView
							.findViewById(R.id.oddsNameText);
					oddsNameText.setText(iten.oddsName);

					TextView zhuShengTextView = (TextView) itemView
							.findViewById(R.id.zhuShengTextView);
					zhuShengTextView.setText(iten.hostWin);
					setTrendColor(zhuShengTextView, iten.hostWin);

					TextView keTextView = (TextView) itemView
							.findViewById(R.id.keTextView);
					keTextView.setText(iten.hostLose);
					setTrendColor(keTextView, iten.hostLose);

					TextView pingTextView = (TextView) itemView
							.findViewById(R.id.pingTextView);
					pingTextView.setText(iten.draw);
					setTrendColor(pingTextView, iten.draw);
					oddsLayout.addView(itemView);

					// Dividers go only between rows: three rows get two dividers, and the divider
					// after the block is added below.
					if (i < d.oddsData.size() - 1) {
						oddsLayout.addView(createDivider());
					}

				}
				container.addView(view);
				container.addView(createDivider());
			}
		}
		View space = new View(context);
		space.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil
				.dp2px(context, 10)));
		container.addView(space);

		container.addView(createDivider());

		View t = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_ouj_header_layout, null);
		TextView failCountText = (TextView) t
				.findViewById(R.id.sheXiaoTextView);
		// The header's text is blanked for this section.
		failCountText.setText("");

		container.addView(t);
		// Second pass: only entries that failed the name check in the first pass are added here.
		for (CompanyOddsData d : jiShuData.ouPeiDatas) {
			if (!Tools.checkStringValid(d.companyName)) {
				container.addView(createOddsLayout(d));
				container.addView(createDivider());
			}
		}
	}

	/**
	 * Builds a new 1dp full-width line on each call, since one view can have only one parent.
	 */
	private View createDivider() {
		View v = new View(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dp2px(context, 1));
		v.setBackgroundColor(context.getResources().getColor(
				R.color.list_divider));
		v.setLayoutParams(lp);
		return v;
	}

	/**
	 * Builds one layout per entry with a row for each odds entry and no dividers between those
	 * rows.
	 */
	private View createOddsLayout(CompanyOddsData ouPeiData) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.jczq_ouj_item_layout, null);
		for (OddsData iten : ouPeiData.oddsData) {
			View itemView = inflater.inflate(
					R.layout.jczq_oupei_item_matchodds, null);
			TextView oddsNameText = (TextView) itemView
					.findViewById(R.id.oddsNameText);
			oddsNameText.setText(iten.oddsName);

			TextView zhuShengTextView = (TextView) itemView
					.findViewById(R.id.zhuShengTextView);
			zhuShengTextView.setText(iten.hostWin);
			setTrendColor(zhuShengTextView, iten.hostWin);

			TextView keTextView = (TextView) itemView
					.findViewById(R.id.keTextView);
			keTextView.setText(iten.hostLose);
			setTrendColor(keTextView, iten.hostLose);

			TextView pingTextView = (TextView) itemView
					.findViewById(R.id.pingTextView);
			pingTextView.setText(iten.draw);
			setTrendColor(pingTextView, iten.draw);

			view.addView(itemView);
		}
		return view;
	}

	/**
	 * Colours only texts that contain an arrow, the up arrow winning if both appear; other texts
	 * keep the layout's colour. text must be non-null.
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
