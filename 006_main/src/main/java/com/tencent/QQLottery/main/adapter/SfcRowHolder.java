package com.tencent.QQLottery.main.adapter;

import android.widget.TextView;

/**
 * Views of an sfc, r9, bq or jq row. num9 to num14 are made visible only when the draw has enough
 * values.
 */
final class SfcRowHolder extends BaseRowHolder {

	TextView nameView;

	TextView qihaoView;

	TextView timeView;

	TextView num1;

	TextView num2;

	TextView num3;

	TextView num4;

	TextView num5;

	TextView num6;

	TextView num7;

	TextView num8;
	
	TextView num9;
	
	TextView num10;
	
	TextView num11;
	
	TextView num12;
	
	TextView num13;
	
	TextView num14;
}
