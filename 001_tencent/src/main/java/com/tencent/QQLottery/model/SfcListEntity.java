package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 赛事列表封装类
 *
 */
public class SfcListEntity extends BaseNetData {
	/**
	 * 赛事比赛数据集合
	 */
	public TreeMap<String, SfcPeroidMatch> sfcPeroidMatchList = new TreeMap<String, SfcPeroidMatch>();
	/**
	 * 赛期列表
	 */
	public ArrayList<String> sfcPeroidList = new ArrayList<String>();
	/**
	 * 返回码和返回信息
	 */
	public Response response;
}
