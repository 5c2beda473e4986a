package com.tencent.QQLottery.model;

/**
 * Pairs an sp value with its array index and view position.
 */
public class MinSpBean {
	public float sp=0;//sp值
	public int indexView=0;//控件位置
	public int sp_index;//sp值数组索引位置
}
