/*
 * Theme settings for lottery types loaded from the network: a block title with size, color and
 * text, and a list of entries, each with its own title, image, action name and in-memory Bitmap.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;
import android.graphics.Bitmap;

/**
 * 彩种主题配置
 */
public class WidgetConfig extends BaseNetData{
	public Title blockTitle;//标题信息
	public List<Loty> lotys;//彩种列表信息

	public static class Title{
		public int size;
		public String color;
		public String text;
	}

	public static class Loty{
		public Title title;//彩种标题信息
		public String img;//彩种图片
		public String action;//彩种的处理函数名字
		public Bitmap bitmap;//彩种图片内存映射
	}
}
