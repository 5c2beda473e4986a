package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

/**
 * 彩种主题配置
 */
public class WidgetConfig extends BaseNetData{
	public WidgetConfig$Title blockTitle;//标题信息
	/**
	 * Not initialized here, so lotys is null until assigned.
	 */
	public List<WidgetConfig$Loty> lotys;//彩种列表信息
}
