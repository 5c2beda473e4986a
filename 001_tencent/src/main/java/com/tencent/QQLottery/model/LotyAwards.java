/*
 * Plain holder of three strings for one award row, set field by field.
 */
package com.tencent.QQLottery.model;

public class LotyAwards {
	
	public String awards_num;  // 中奖注数
	public String awards_name; // 中奖等级
	public String awards_money; // 每注奖金
	
	
}
