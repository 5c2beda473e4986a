package com.tencent.QQLottery.model;

import android.graphics.Bitmap;

public class WidgetConfig$Loty{
	public WidgetConfig$Title title;//彩种标题信息
	public String img;//彩种图片
	public String action;//彩种的处理函数名字
	/**
	 * Starts null, and nothing here loads it from img.
	 */
	public Bitmap bitmap;//彩种图片内存映射
}
