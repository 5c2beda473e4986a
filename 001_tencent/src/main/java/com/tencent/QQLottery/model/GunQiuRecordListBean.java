/*
 * Holds the list of live-betting records; the list starts empty, never null, so parsers can add to
 * it directly.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚球投注记录列表 (GunQiuRecordListBeanParse 填充)
 */
public class GunQiuRecordListBean extends BaseNetData {
	public List<GunQiuRecordDetailBean> recordList = new ArrayList<GunQiuRecordDetailBean>();
}
