package com.tencent.QQLottery.model;

/**
 * App内部Webview URL参数解析
 */
public class WebUriData {
	/**
	 * Plain holder with no parsing; every field stays null until assigned.
	 */
	public String uriString;//url链接
	public String scheme;	//处理函数名字
	public String con;		//处理函数对应的参数
	public String playName;	//玩法名字
}
