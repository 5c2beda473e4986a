package com.tencent.QQLottery.kpc.common.view;

/**
 * 描述: scrollview 的滚动高度监听
 * 
 */
public interface KpChooseScrollView$KJTBHeightListener {
	/**
	 * A callback with no return value; it is unrelated to View.getHeight.
	 */
	void getHeight();

	void scrollBottom();

	void scrollTop();
}
