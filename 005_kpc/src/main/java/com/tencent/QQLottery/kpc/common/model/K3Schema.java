/*
 * Holds a single public string field, mContant.
 */
package com.tencent.QQLottery.kpc.common.model;

public class K3Schema {
	public String mContant;
}
