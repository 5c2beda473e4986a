/*
 * Renders a match's event timeline into a container inside the layout from bindLayout, which must
 * run before setData. The static iconMap ties numeric event types to drawables. Each event whose
 * type has an icon becomes a row with alternating background, the time and the player, placed in
 * the home or away column by its flag. A null or empty event list instead hides both divider lines
 * and shows a tall placeholder text.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.util.DensityUtil;
import com.tencent.other.common.model.JczqShiKuangData;
import com.tencent.other.common.model.JczqShiKuangData.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞彩足球赛况界面
 * 
 */
public class JczqShiKuangInfo extends LinearLayout {
	Context context;

	// 事件类型 -> 图标资源
	private static Map<Integer, Integer> iconMap = new HashMap<Integer, Integer>();

	static {
		iconMap.put(1, R.drawable.zq_jinqiu);
		iconMap.put(2, R.drawable.zq_hongpai);
		iconMap.put(3, R.drawable.zq_huangpai);
		iconMap.put(4, R.drawable.zq_huanshang);
		iconMap.put(5, R.drawable.zq_huanxia);
		iconMap.put(6, R.drawable.zq_wuxiao);
		iconMap.put(7, R.drawable.zq_dianqiu);
		iconMap.put(8, R.drawable.zq_wulong);
		iconMap.put(9, R.drawable.zq_lianghuang);
		iconMap.put(11, R.drawable.zq_huanren);
	}

	public JczqShiKuangInfo(Context context) {
		super(context);
		this.context = context;
	}

	public JczqShiKuangInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public View bindLayout() {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.jczq_shikuang_info_layout, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return contentView;

	}

	/**
	 * Appends to the container without clearing it, so calling it twice repeats the rows.
	 */
	public void setData(JczqShiKuangData jiShuData) {
		LinearLayout container = (LinearLayout) findViewById(R.id.shiKuangContentView);
		if (jiShuData.eventDataList != null && jiShuData.eventDataList.size() > 0) {

			for (int i = 0; i < jiShuData.eventDataList.size(); i++) {
				EventData e = jiShuData.eventDataList.get(i);
				// A non-numeric eventtype throws NumberFormatException here, which ends the loop
				// and leaves the remaining events out.
				int itemType = Integer.valueOf(e.eventtype);
				View view = null;
				Integer icon = iconMap.get(itemType);
				if (icon != null) {
					view = LayoutInflater.from(getContext()).inflate(
							R.layout.jczq_shikuang_item_data_layout, null);
					// Parity uses the index in the full list, including skipped events; for types
					// 1, 10, 2 the shown rows are at i = 0 and i = 2, so both get the even colour.
					if (i % 2 == 0) {
						view.setBackgroundColor(context.getResources()
								.getColor(
										R.color.football_content_details_parkiinjuryscoreevn));
					} else {
						view.setBackgroundColor(context.getResources()
								.getColor(
										R.color.football_content_details_parkiinjuryscoreodd));
					}
					ImageView imageView = null;
					// A flag of "1", in any case, puts the event in the home column and any other
					// value puts it in the away column; flag must be non-null.
					imageView = (ImageView) view.findViewById(e.flag.equalsIgnoreCase("1")?R.id.shiKuangIconhomeTeamShiJianIcon:R.id.shiKuangIconawayTeamShiJianIcon);
					imageView.setImageResource(icon);
					TextView timesTextView = (TextView) view
							.findViewById(R.id.shiKuangTimesText);
					// A times value of "45" is shown as 45'.
					timesTextView.setText(e.times + "'");

					TextView playerText = (TextView) view.findViewById(
							e.flag.equalsIgnoreCase("1")?R.id.homeTeamPlayerText:R.id.awayTeamPlayerText);
					playerText.setText(e.player_big5);
				}
				if (view != null) {
					container.addView(view);
				}
			}

		} else {
			this.findViewById(R.id.dividerLine).setVisibility(View.GONE);
			this.findViewById(R.id.dividerLine2).setVisibility(View.GONE);

			// The divider takes its look from GradientDividerStyle through the wrapped context,
			// and it is added 1 pixel high.
			TextView divider = new TextView(new ContextThemeWrapper(context,
					R.style.GradientDividerStyle));
			container.addView(divider, LayoutParams.MATCH_PARENT, 1);

			TextView noTextView = new TextView(context);
			noTextView.setText("暂无数据");
			noTextView.setTextSize(16);
			noTextView.setGravity(Gravity.CENTER);
			// Padding is 20 raw pixels, while the height is 270dp converted to pixels.
			noTextView.setPadding(0, 20, 0, 20);
			noTextView.setHeight(DensityUtil.dp2px(context, 270));
			noTextView.setTextColor(context.getResources().getColor(
					R.color.jczq_shikuang_empty_textcolor));
			container.addView(noTextView);
		}

	}
}
