/*
 * Serializable holder for a list of LotyDescribe entries; the list is null until set.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开奖信息工具实体类
 */
public class AllLotyDescribe implements Serializable{

	public ArrayList<LotyDescribe> allLotyList;

}
