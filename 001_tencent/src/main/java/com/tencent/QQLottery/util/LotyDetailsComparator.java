/*
 * Sorts LotyDetails by clickCount descending, with ties ordered by ascending defalutSort. When lhs
 * has fewer clicks, the initial flag of 1 is returned unchanged.
 */
package com.tencent.QQLottery.util;

import com.tencent.QQLottery.model.LotyDetails;

import java.util.Comparator;

/**
 * 彩种比较器类
 * 
 * 
 */
public class LotyDetailsComparator implements Comparator<LotyDetails> {
	@Override
	public int compare(LotyDetails lhs, LotyDetails rhs) {
		int flag = 1;
		if (lhs.clickCount >= rhs.clickCount) {
			if (lhs.clickCount > rhs.clickCount) {
				flag = -1;
			} else {
				if (lhs.defalutSort < rhs.defalutSort) {
					flag = -1;
				} else if (lhs.defalutSort > rhs.defalutSort) {
					flag = 1;
				} else {
					flag = 0;
				}
			}
		}

		return flag;
	}
}
