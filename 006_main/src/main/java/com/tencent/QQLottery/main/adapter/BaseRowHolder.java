/*
 * Holds the lottery code a notice row was built for, read by NoticeListAdapter.getView.
 */
package com.tencent.QQLottery.main.adapter;

class BaseRowHolder {

	/**
	 * 彩种简称
	 */
	String lotteryCode;
}
