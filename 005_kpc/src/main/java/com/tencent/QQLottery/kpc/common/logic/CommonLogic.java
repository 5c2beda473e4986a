/*
 * Static counting helpers for number picks: a binomial count, a sum of products over subsets, and
 * subset enumeration.
 */
package com.tencent.QQLottery.kpc.common.logic;

import java.util.ArrayList;

public class CommonLogic {

	/**
	 * Returns C(m, n), or -1 on bad input; n becomes the smaller side, so C(5,3) runs as 5*4/2 =
	 * 10.
	 */
	public static int combination(int m, int n) {
		if (m < 0 || n < 0 || m < n) {
			return -1;
		}
		if (n >= m-n) {
			n = m-n;
		}
		if (n == 0) {
			return 1;
		}
		int result = m, tempN = m - 1;
		for (int i = 2; i <= n; ++i) {
			result = (result*tempN)/i;
			tempN--;
		}
		return result;
	}

	/**
	 * Sums values times the product of the integer codes over every ascending n-subset of the
	 * first count codes. Example: codes 2,3,4 with n 2 and values 1 gives 6+8+12 = 26.
	 */
	public static int combineTotalCount(String[] codes, int values, int count, int bet_number) {
		int m = count;
		int n = bet_number;
		if (n > m) {
			n = m;
		}
		int[] a = new int[n + 1];
		for (int j = 0; j <= n; j++) {
			a[j] = j - 1;
		}
		boolean flag = true;
		int j = n;
		int totalCounts = 0;
		while (true) {
			if (a[0] != -1) {
				break;
			}
			if (flag) {
				int mulRes = 1;
				for (int k = 1; k <= n; k++) {
					mulRes = mulRes * Integer.valueOf(codes[a[k]]);
				}
				totalCounts += (mulRes)*values;
				flag = false;
			}
			a[j]++;
			if (a[j] == m) {
				a[j] = 0;
				j--;
			} else if (j < n) {
				j++;
				a[j] = a[j - 1];
			} else if (j == n) {
				flag = true;
			}
		}
		return totalCounts;
	}
	
	/**
	 * Appends "&" and then the k chosen strings, in ascending order, for each n-subset of the
	 * first m strings. Example: a,b,c with m 3 and n 2 gives &,b,c,&,a,c,&,a,b.
	 */
	public static void combine(String[] str, int m, int n, int[] result,
			int k, ArrayList<String> list) {
		for (int i = m; i >= n; i--) {
			result[n - 1] = i - 1;
			if (n > 1) {
				combine(str, i - 1, n - 1, result, k, list);
			} else {
				list.add("&");
				for (int j = 0; j < k; j++) {
					list.add(str[result[j]]);
				}
			}
		}
	}
	
	
}
