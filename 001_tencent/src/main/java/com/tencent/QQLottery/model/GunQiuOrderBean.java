package com.tencent.QQLottery.model;

/**
 * 滚球下单结果 (GunQiuOrderBeanParse 填充): 购彩结果加上余额与赔率
 */
public class GunQiuOrderBean extends VirtualOrderBean {
	public String jifen;// 下单后的积分/金豆余额
	public String payOdd;
}
