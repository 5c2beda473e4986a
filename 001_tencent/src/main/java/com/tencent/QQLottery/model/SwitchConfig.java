/*
 * Reply to a switch configuration request, holding the switch text and a data version string.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 切换开关配置
 *
 */
public class SwitchConfig extends BaseNetData{
	public String switchText;
	public String dataVer;
}
