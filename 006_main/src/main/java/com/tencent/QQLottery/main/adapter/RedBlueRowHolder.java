package com.tencent.QQLottery.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Positions 6 to 8 each have a red and a blue view. createRedBlueRow makes visible only the ones
 * the draw's shape needs.
 */
final class RedBlueRowHolder extends BaseRowHolder{
	
	TextView nameView;

	TextView qihaoView;

	TextView timeView;

	TextView num1;

	TextView num2;

	TextView num3;

	TextView num4;

	TextView num5;
	
	TextView num6Red;
	
	TextView num6Blue;
	
	TextView num7Red;
	
	TextView num7Blue;
	
	TextView num8Red;
	
	TextView num8Blue;
	
	/** 试机号 */
	TextView sjhView;
	
	LinearLayout xyhLayout;
	
	TextView xyhView;
	
}
