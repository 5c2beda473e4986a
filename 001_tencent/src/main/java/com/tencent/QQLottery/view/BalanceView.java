/*
 * Adds the host balance layout inside this LinearLayout when bindLinearLayout is called and keeps
 * a reference to its remaining-money text view.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 显示余额的Layout
 *
 */
public class BalanceView extends LinearLayout {
	
	public double usableMoney = 0;
	public boolean GetUsableMoney = false;
	private Context context;

	private View rootView;
	private TextView remainMoneyView;
	
	public BalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BalanceView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void bindLinearLayout(){
		if (rootView == null) {
			// The null check makes repeated calls inflate and add the layout only once; the cast
			// requires the balance layout's root to be a LinearLayout.
			rootView = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.balance);
			addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			remainMoneyView = (TextView) rootView.findViewById(R.id.tv_remain_money);
		}
	}

}
