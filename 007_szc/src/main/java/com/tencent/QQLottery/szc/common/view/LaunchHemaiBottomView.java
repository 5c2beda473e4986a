/*
 * Builds a bottom bar from the launch_hemai_bottom_view layout as soon as it is constructed, with
 * two public buttons for the owner to wire and two text fields for values.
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

public class LaunchHemaiBottomView extends LinearLayout {
	private View contentView;
	public Button btnStartHemai, btnConfirm;
	private TextView tvInfo1, tvInfo2;

    private Context context;

	public LaunchHemaiBottomView(Context context) {
		super(context);
		this.context = context;
		bindLinearLayout();
	}

	public LaunchHemaiBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindLinearLayout();
	}

	/**
	 * Runs from both constructors. findViewById is called on this view after the inflated layout
	 * is added, so it finds the buttons and text views inside it.
	 */
	public void bindLinearLayout() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.launch_hemai_bottom_view, null);
		addView(contentView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		btnStartHemai = (Button) findViewById(R.id.btnStartHemai);
		btnConfirm = (Button) findViewById(R.id.btnLaunchConfirm);

		tvInfo1 = (TextView) findViewById(R.id.tvLaunchInfo);
		tvInfo2 = (TextView) findViewById(R.id.tvInfo1);

	}

    /**
     * cost goes to the tvLaunchInfo view and balance to the tvInfo1 view, each as decimal text.
     */
    public void setLotyInfo(int cost, int balance) {
	    tvInfo1.setText(String.valueOf(cost));
	    tvInfo2.setText(String.valueOf(balance));
    }

}
