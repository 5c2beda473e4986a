/*
 * Renders one CardItem as a tappable text row: bind sets the title text and style, sets a
 * state-list background on the container, and routes clicks to a listener built with the item.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.CardItem;
import com.tencent.QQLottery.main.card.TitleStyle;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.ViewUtils;
import com.tencent.cdk.util.DensityUtil;

public class GatherTextItemView extends LinearLayout {

	public GatherTextItemView(Context context) {
		super(context);
		initViews(context);
	}

	public GatherTextItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		// With this as root, inflate attaches the layout and returns this view itself, so clicks
		// are set on the whole row.
		rootView = LayoutInflater.from(context).inflate(R.layout.gather_text_item, this);
		titleView = (TextView) rootView.findViewById(R.id.title);
		container = (RelativeLayout) rootView.findViewById(R.id.topic_item_container);
	}

	/**
	 * Does nothing when the item or its title is null, and the row then has no click listener.
	 */
	public final void bind(CardItem item) {
		if (item != null && item.title != null) {
			bindText(titleView, item.title);

			// 标题区背景
			int normalNormalResourceId = ViewUtils.parseColor("#00ffffff", "#ffffff");
			int focusedNormalResourceId = ViewUtils.parseColor("#fef9d9", "#ffffff");
			int pressedResourceId = ViewUtils.parseColor("#ffffff", "#ffffff");

			StateListDrawable bg = ViewUtils.createStateListDrawable(normalNormalResourceId, focusedNormalResourceId, pressedResourceId);
			container.setBackgroundDrawable(bg);

			rootView.setOnClickListener(new GatherTextClickListener(this, item));
		}
	}

	private void bindText(TextView textView, TitleStyle titleStyle) {
		if (titleStyle != null) {
			textView.setText(titleStyle.text);
			// 字体颜色
			ViewUtils.setTextColor(textView, titleStyle.color, "#333333");
			// 字体大小
			if (Utils.isNumberOrDecimal(titleStyle.size)) {
				try {
					// The size string is read as pixels and converted with px2sp before
					// setTextSize, which takes sp.
					textView.setTextSize(DensityUtil.px2sp(context, Float.parseFloat(titleStyle.size)));
				} catch (Exception e) {
				}
			}
		}
	}

	private RelativeLayout container;
	private TextView titleView;
	private View rootView;
	Context context;
}
