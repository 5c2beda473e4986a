/*
 * Network result that carries the text of a returned JavaScript file.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class PureJsData extends BaseNetData{
	//返回的javascript文件的文本
    public String text;
}
