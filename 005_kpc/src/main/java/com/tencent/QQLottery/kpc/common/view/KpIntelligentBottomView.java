/*
 * Bottom bar for smart number picking that inflates its layout into itself from either
 * constructor. It exposes the confirm button to callers and shows a single amount through
 * setLotyInfo.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;

/**
 * 智能选号底部购彩view
 * 
 */
public class KpIntelligentBottomView extends LinearLayout {
	private View rootView;
	private Context context;
	public Button btnConfirm;
	private TextView infoText;

	public KpIntelligentBottomView(Context context) {
		super(context);
		this.context = context;
		bindLinearLayout();
	}

	public KpIntelligentBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindLinearLayout();
	}

	/**
	 * 功能：绑定LinearLayout
	 */
	public void bindLinearLayout() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		rootView = factory.inflate(R.layout.kpc_bottom_view, null);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(rootView, layoutParam);

		// Only the confirm button and the second info text are looked up. setLotyInfo changes that
		// text.
		btnConfirm = (Button) this.findViewById(R.id.btn_confirm_buy);
		infoText = (TextView) this.findViewById(R.id.bet_info_text_2);
	}

	/**
	 * 设置第二行text
	 * 
	 * @param amount
	 */
	public void setLotyInfo(int amount) {
		// Written as a plain decimal string; for example, 12 becomes "12".
		infoText.setText(String.valueOf(amount));
	}

}
