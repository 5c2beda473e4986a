/*
 * Fills this layout with choose_bottom_view and exposes its count, amount, clear-label and submit
 * views as fields. The setters write to those fields, so bindLinearLayout must run before them.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//选号底部
public class ChooseBottomView extends LinearLayout{
	
	public TextView tvLotySum,tvMoneySum,tvClearChooseNum;
	public Button  btnSubmit;
	
	private ImageView clearButtonIcon;
	private Context context;
	private View rootView;
	
	public ChooseBottomView(Context context) {
		 super(context);
		 this.context = context;
	}
	
	public ChooseBottomView(Context context,AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	
	public void bindLinearLayout(){
		rootView = LayoutInflater.from( context ).inflate( R.layout.choose_bottom_view, null );
		this.addView( rootView, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
		tvLotySum = (TextView)findViewById(R.id.tvLotySum);
		tvMoneySum= (TextView)findViewById(R.id.tvMoneySum);
		clearButtonIcon=(ImageView)findViewById(R.id.clear_button_icon);
		btnSubmit =(Button)findViewById(R.id.btnSubmit);
		tvClearChooseNum=(TextView)findViewById(R.id.clear_choose_num);
	}
	
	/**
	 * Both values are shown as plain decimal text.
	 */
	public void setZhushuAndMoney(long zhushu, long money){
		tvLotySum.setText(String.valueOf(zhushu));
		tvMoneySum.setText( String.valueOf( money ) );
	}
	/**
	 * Hides the clear label together with its icon; no method here shows them again.
	 */
	public void setClearButtonGone(){
		tvClearChooseNum.setVisibility(View.GONE);
		clearButtonIcon.setVisibility(View.GONE);
	}
}
