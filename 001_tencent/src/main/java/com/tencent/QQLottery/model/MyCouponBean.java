/*
 * Serializable coupon record made only of string fields, so an instance can be serialised whole.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;

public class MyCouponBean implements Serializable{
	
	public String bonusname;
	public String present_time;
	public String start_time;
	public String end_time;
	public String lotytype;
	public String presentamount;
	public String amountleast;
	public String bonusmemo;
	public String couponID;
	public String endDate;
	public String uid;
}
