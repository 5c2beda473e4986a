/*
 * Renders a live-event list from a flat list of strings read in pairs: a minute, then an event.
 * Each pair becomes one inflated row, and every second row gets a gray background.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;

import java.util.ArrayList;

public class LiveShowView extends LinearLayout {
	Context context;

	public LiveShowView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	/**
	 * Only this constructor sets vertical orientation; the AttributeSet constructor leaves it to
	 * the XML attributes.
	 */
	public LiveShowView(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * A null list returns early and keeps the existing rows; any other list clears them first.
	 */
	public void setData(ArrayList<String> data) {
		if (data == null) {
			return;
		}
		this.removeAllViews();
		boolean tag = false; //交替着色
		// Even indexes are minutes and odd indexes are events, so ["12","Goal","45","Card"] gives
		// two rows, "12'" with Goal and "45'" with Card. An odd-sized list throws at get(i + 1).
		for (int i = 0; i < data.size(); i += 2) {
			View live_show_item = LayoutInflater.from(getContext()).inflate(
					R.layout.jczq_live_show_view, null);
			TextView timeTxt = (TextView) live_show_item.findViewById(R.id.live_show_time);
			TextView eventTxt = (TextView) live_show_item.findViewById(R.id.live_show_event);
			LinearLayout liveShowBack = (LinearLayout) live_show_item.findViewById(R.id.live_show_back);
			timeTxt.setText(data.get(i) + "'");
			eventTxt.setText(data.get(i + 1));
			// tag is false for the first row, so the 2nd, 4th and later rows get gray_e6.
			if (tag) {
				liveShowBack.setBackgroundColor(context.getResources().getColor(R.color.gray_e6));
			}
			tag = !tag;
			this.addView(live_show_item);
		}

	}
}
