/*
 * Builds a bottom bar from the hemai_bottom_view layout as soon as it is constructed and shows
 * three integer values in it; btnConfirm is public so the owner can attach its own handler.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HemaiBottomView extends LinearLayout {
	private View contentView;
	public Button btnConfirm;
	private TextView tvInfo1, tvInfo2, tvInfo3;

	private Context context;

	public HemaiBottomView(Context context) {
		super(context);
		this.context = context;
		bindLinearLayout();
	}

	public HemaiBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindLinearLayout();
	}

	/**
	 * Called from both constructors. The lookups run on this view after addView, so they search
	 * the inflated content.
	 */
	public void bindLinearLayout() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.hemai_bottom_view, null);
		addView(contentView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		btnConfirm = (Button) findViewById(R.id.btnConfirm);  

		tvInfo1 = (TextView) findViewById(R.id.tvInfo1);
		tvInfo2 = (TextView) findViewById(R.id.tvInfo2);
		tvInfo3 = (TextView) findViewById(R.id.tvInfo3);

	}

	/**
	 * Shows each value as plain decimal text, so a cost of 20 becomes "20".
	 */
	public void setLotyInfo(int cost, int balance, int winning) {
		tvInfo1.setText(String.valueOf(cost));
		tvInfo2.setText(String.valueOf(balance));
		tvInfo3.setText(String.valueOf(winning));
	}

}
