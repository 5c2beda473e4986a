/*
 * Shows a match's live-event panel. bindLayout inflates jclq_shikuang. setData writes both team
 * names, then appends one jclq_shikuang_item row per event with its time and each team's entry.
 * When there are no events it adds a divider and a grey 暂无数据 line instead. bindLayout must run
 * first, and setData appends rather than clearing earlier rows.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqShiKuangData;

public class JclqShiKuangInfo extends LinearLayout {
	Context context;

	public JclqShiKuangInfo(Context context) {
		super(context);
		this.context = context;
	}

	public JclqShiKuangInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public View bindLayout() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.jclq_shikuang, null);
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setData(JclqShiKuangData shiKuangData) {
		TextView tv_hostTeam = (TextView) findViewById(R.id.tv_hostTeam);
		TextView tv_guestTeam = (TextView) findViewById(R.id.tv_guestTeam);
		String hostTeam = "";
		// The rank goes on the side facing the opponent. Host "A" with rank "3" shows "A[3]", and
		// guest "B" with rank "5" shows "[5]B". A rank that Tools.checkStringValid rejects leaves
		// the bare name.
		if (Tools.checkStringValid(shiKuangData.hostRank)) {
			hostTeam = shiKuangData.hostTeam + "[" + shiKuangData.hostRank
					+ "]";
		} else {
			hostTeam = shiKuangData.hostTeam;
		}

		String guestTeam = "";
		if (Tools.checkStringValid(shiKuangData.guestRank)) {
			guestTeam = "[" + shiKuangData.guestRank + "]"
					+ shiKuangData.guestTeam;
		} else {
			guestTeam = shiKuangData.guestTeam;
		}

		tv_guestTeam.setText(guestTeam);
		tv_hostTeam.setText(hostTeam);

		LinearLayout ll_shikung_view = (LinearLayout) findViewById(R.id.ll_shikung_view);
		// A null list and an empty list both take the placeholder branch.
		if (shiKuangData.eventDataList != null
				&& shiKuangData.eventDataList.size() > 0) {
			for (JclqShiKuangData.EventData eventData : shiKuangData.eventDataList) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View view = inflater.inflate(R.layout.jclq_shikuang_item, null);
				TextView tv_jingguo = (TextView) view
						.findViewById(R.id.tv_jingguo);
				tv_jingguo.setText(eventData.time);

				TextView tv_messag_other = (TextView) view
						.findViewById(R.id.tv_messag_other);
				// guestDF goes to tv_messag_other, and homeDF goes to tv_messag_me.
				tv_messag_other.setText(eventData.guestDF);

				TextView tv_messag_me = (TextView) view
						.findViewById(R.id.tv_messag_me);
				tv_messag_me.setText(eventData.homeDF);

				if (null != view) {
					ll_shikung_view.addView(view);
				}
			}
		} else {
			// The divider is a TextView styled through big_divider_line. This addView overload
			// takes pixels, so the divider is full width and 1 px tall.
			ll_shikung_view.addView(new TextView(new ContextThemeWrapper(
					context, R.style.big_divider_line)), ViewGroup.LayoutParams.FILL_PARENT, 1);

			TextView tv = new TextView(context);
			tv.setText("暂无数据");
			// setTextSize(float) uses sp, while the padding below is 20 raw pixels above and below
			// the text.
			tv.setTextSize(11);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 20, 0, 20);
			tv.setTextColor(context.getResources().getColor(R.color.gray));
			ll_shikung_view.addView(tv);

		}
	}
}
