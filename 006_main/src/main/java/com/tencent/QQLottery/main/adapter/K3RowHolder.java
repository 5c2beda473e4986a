/*
 * Views of a k3 or jk3 row: three die images, a sum label and header text.
 */
package com.tencent.QQLottery.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class K3RowHolder extends BaseRowHolder {

	TextView nameView;

	TextView qihaoView;

	TextView timeView;

	ImageView ball1;
	
	ImageView ball2;
	
	ImageView ball3;
	
	TextView sumView;
}
