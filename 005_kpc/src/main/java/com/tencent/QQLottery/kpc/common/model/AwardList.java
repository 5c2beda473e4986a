/*
 * Network data with award entries in a list that starts empty, plus a return message.
 */
package com.tencent.QQLottery.kpc.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

public class AwardList extends BaseNetData {
	public List<AwardInfo> list = new ArrayList<AwardInfo>();
	public String retMsg;
}
