/*
 * Bottom purchase bar that inflates its layout into itself from either constructor. It exposes the
 * chase and confirm buttons as public fields so callers can attach handlers, and setLotyInfo
 * writes the bet count and amount into the two info texts found during binding.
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
public class KpBuyBottomView extends LinearLayout {
	private View rootView;
	private Context context;
	
	public Button btnIntelligentChase;
	public Button btnConfirm;

	private TextView infoText1;
	private TextView infoText2;

	public KpBuyBottomView(Context context) {
		super(context);
		this.context = context;
		this.bindLinearLayout();
	}

	public KpBuyBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.bindLinearLayout();
	}

	/**
	 * <pre>
	 * 功能：绑定LinearLayout
	 *
	 * </pre>
	 */
	public void bindLinearLayout() {
		// Each call adds another inflated bar, so it runs once per instance, from the
		// constructors.
		LayoutInflater factory = LayoutInflater.from(this.context);
		rootView = factory.inflate(R.layout.kpc_layout_navbottom, null);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(rootView, layoutParam);

		btnIntelligentChase = (Button) this
				.findViewById(R.id.btn_intelligent_chase);
		btnConfirm = (Button) this.findViewById(R.id.btn_confirm_buy);
		infoText1 = (TextView) this.findViewById(R.id.bet_info_text_1);
		infoText2 = (TextView) this.findViewById(R.id.bet_info_text_2);
	}

	/**
	 * 设置注数和金额
	 */
	public void setLotyInfo(int nbet, int amount) {
		// Both numbers are shown as plain decimal text; 3 bets and an amount of 6 appear as "3"
		// and "6".
		infoText1.setText(String.valueOf(nbet));
		infoText2.setText(String.valueOf(amount));
	}

}
