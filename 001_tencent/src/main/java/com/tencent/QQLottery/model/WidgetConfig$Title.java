package com.tencent.QQLottery.model;

public class WidgetConfig$Title{
	/**
	 * Fields default to 0 and null until assigned.
	 */
	public int size;
	public String color;
	public String text;
}
