/*
 * Holds bet result display settings. configMap maps a string key to an inner map of BetResultBean
 * entries, each holding text, colour, size and action strings. The class also defines string
 * constants for states, buttons and content.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;

public class GunqiuBetResultConfig extends BaseNetData{
	public static final String STATE_SUCESS = "state_sucess";
	public static final String STATE_JIFEN= "state_jifen";
	public static final String STATE_JINDOU = "state_jindou";
	
	public static final String LEFT_BUTTON = "lbutton";
	public static final String RIGHT_BUTTON = "rbutton";
	public static final String RESULT_TIPS = "content";	
	
	public static class BetResultBean {
		/**
		 * 文字颜色
		 */
		public String color;
		/**
		 * 文字大小
		 */
		public String size;
		/**
		 * 文本值
		 */
		public String text;
		
		/**
		 * 点击文本后触发的事件
		 */
		public String action;
		  
	}
	
	public HashMap<String , HashMap<String , BetResultBean>> configMap = new HashMap<String, HashMap<String,BetResultBean>>();
}
