/*
 * Network result carrying miss statistics, one DigitalLotyMissValue per string key.
 */
package com.tencent.QQLottery.szc.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.HashMap;

/**
 * 数字彩号码统计遗漏
 */
public class DigitalLotyMissValueData extends BaseNetData{
	
	public HashMap<String, DigitalLotyMissValue> missValueMap;

}
