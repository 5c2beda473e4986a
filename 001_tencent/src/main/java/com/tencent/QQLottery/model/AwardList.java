/*
 * Carries a list of AwardInfo entries, empty by default, and a return message.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

public class AwardList extends BaseNetData {

	public List<AwardInfo> list = new ArrayList<AwardInfo>();
	public String retMsg;
	
}
