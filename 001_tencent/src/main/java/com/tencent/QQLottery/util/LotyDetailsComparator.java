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
	public int compare(LotyDetails arg0, LotyDetails arg1) {
		// Same order as LotyBeanComparator: clickCount descending, then defalutSort ascending.
		int flag = 1;
		if (arg0.clickCount >= arg1.clickCount) {
			if (arg0.clickCount > arg1.clickCount) {
				flag = -1;
			} else {
				if (arg0.defalutSort < arg1.defalutSort) {
					flag = -1;
				} else if (arg0.defalutSort > arg1.defalutSort) {
					flag = 1;
				} else {
					flag = 0;
				}
			}
		}

		return flag;
	}
}
