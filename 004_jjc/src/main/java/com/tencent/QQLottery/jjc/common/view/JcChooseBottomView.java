/*
 * Bottom confirm bar that inflates a layout holding a selected-count label, tip and unit texts,
 * and submit and clear buttons, and offers two ways to fill the count line. bindLinearLayout must
 * run before either setter or the public fields are used; the two-argument constructor calls it,
 * but the one-argument constructor does not. setSelectMinNumTips shows a minimum count with the
 * minimum wording, while setSelectedTips shows the current count and also turns the number red.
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

/**
 * @ClassName: JcChooseBottomView
 * @Description: 投注页底部确认条
 * 
 */
public class JcChooseBottomView extends LinearLayout{

	public  TextView SelectMatchsTv;
	private TextView tipsTv, unitTv;
	public  Button btnSubmit, btnClearChooseNum;
	public View bottomView;
	private Context context;
	
	public JcChooseBottomView(Context context) {
		super(context);
		this.context = context;
	}
	
	public JcChooseBottomView(Context context, AttributeSet attrs) {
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
		// Inflated without a parent and then added with match-parent width, so these parameters
		// take the place of the layout root's own.
		bottomView = LayoutInflater.from(context).inflate(R.layout.bottom_other_item_select, null);
        LayoutParams matchParentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(bottomView, matchParentLp);
		
		SelectMatchsTv = (TextView)findViewById(R.id.select_matchs_count);
		tipsTv         = (TextView)findViewById(R.id.select_matchs_tips);
		unitTv         = (TextView)findViewById(R.id.select_matchs_unit); 
		btnSubmit      = (Button) findViewById(R.id.btn_affirm_choose);
		btnClearChooseNum = (Button) findViewById(R.id.btn_clear_choose);
	}

	/**
	 * 
	 * @Title: setSelectMinNumTips 
	 * @Description: 选择达到最少注数提示
	 * @return void 返回类型
	 */
	public void setSelectMinNumTips(int minNum) {
		tipsTv.setText(context.getString(R.string.hr_select_matchs_min_tips));
		SelectMatchsTv.setText(String.valueOf(minNum));
		unitTv.setText(context.getString(R.string.hr_select_matchs_min_unit));
	}

	/**
	 * 
	 * @Title: setSelectedTips 
	 * @Description:设置已选提示 
	 * @param 
	 * @return void 
	 */
	public void setSelectedTips(int selectNum) {
		tipsTv.setText(context.getString(R.string.hr_select_matchs_tips));
		SelectMatchsTv.setText(String.valueOf(selectNum));
		// setSelectMinNumTips does not reset this colour, so the number stays red after switching
		// back to the minimum tip.
		SelectMatchsTv.setTextColor(context.getResources().getColor(R.color.red_setting_right));	//颜色
		unitTv.setText(context.getString(R.string.hr_select_matchs_unit));
	}
	
}
