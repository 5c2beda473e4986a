package com.tencent.QQLottery.main.view;

import android.view.View;

/**
 * Receives GeneralList item clicks, forwarded only while a listener is set.
 */
public interface ItemClickCallback {
	/**
	 * 列表项被点击时回调
	 * @param v 被点击的视图
	 */
	public void onItemClick(View v);
}
