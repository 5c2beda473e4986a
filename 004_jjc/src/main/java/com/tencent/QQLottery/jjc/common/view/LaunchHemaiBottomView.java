/*
 * Bottom bar for launching a joint purchase: both constructors inflate a layout with start and
 * submit buttons plus share-count and amount labels, and setLotyInfo writes the two numbers as
 * plain decimal text. The buttons are public so callers attach their own click handlers.
 */
package com.tencent.QQLottery.jjc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;

public class LaunchHemaiBottomView extends LinearLayout{

	public  Button btnStartHemai,btnConfirm;
	private TextView lotyCountTv;
	private TextView lotyAmountTv;
	private Context context;
	private View contentView;
	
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
	 * 
	 * @Title: bindLinearLayout 
	 * @Description: 绑定布局
	 * @param 
	 * @return void 
	 */
	public void bindLinearLayout() {
		contentView = LayoutInflater.from(context).inflate(R.layout.hemai_launch_order_bottom_view, null);
        LayoutParams matchParentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, matchParentLp);
		// Views are looked up from this LinearLayout after the content is added, so these ids must
		// be unique among its children.
		btnStartHemai  = (Button) findViewById(R.id.startHemai);
		btnConfirm     = (Button) findViewById(R.id.submitBtn);
		lotyCountTv    = (TextView) findViewById(R.id.totalLoty);
		lotyAmountTv   = (TextView) findViewById(R.id.each_amount);
	}

	/**
	 * 
	 * @Title: setLotyInfo 
	 * @Description:设置份数和金额
	 * @param 
	 * @return void 
	 */
	public void setLotyInfo(int loty, int fee) {
		// Values are shown as given, e.g. setLotyInfo(10, 2) shows "10" and "2" with no unit or
		// formatting.
		lotyCountTv.setText(String.valueOf(loty));
		lotyAmountTv.setText(String.valueOf(fee));
	}
}
