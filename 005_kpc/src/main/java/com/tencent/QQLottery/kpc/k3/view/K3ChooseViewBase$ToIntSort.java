package com.tencent.QQLottery.kpc.k3.view;

import java.util.Comparator;

public class K3ChooseViewBase$ToIntSort implements Comparator<String>{
	/**
	 * Numeric and descending; a non-numeric string throws NumberFormatException.
	 */
	public int compare(String o1, String o2) {
		int i1 = Integer.valueOf(o1);
		int i2 = Integer.valueOf(o2);
		return (i1 == i2) ? 0 : (i1 > i2 ? -1 : 1);
	}
}
