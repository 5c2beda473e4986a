package com.tencent.cdk.business;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合计算类
 *
 */
public class CombUtil{

	/**
	 * 根据组合数C(n,m)计算公式n!/(m!(n-m)!)
	 * 计算并获取组合种数
	 * @param n 被选数
	 * @param m 选取个数
	 * @return 组合后的总注数
	 */
	public static long getCombNum(int n, int m) {
		// Fewer items than picks gives zero combinations; picking all of them gives exactly one.
		if(n<m){
			return 0;
		}else if(n==m){
			return 1;
		}
		long combResult = 1; // 保存结果

		long nm1=1;
		long nm2=1;
		long nm = n - m; // n-m
		long k = 1; // 已约去的因子

		// 约去较大的阶乘，以减少溢出
		if (m >= nm) {
			while (n > m) {
				nm1 = nm1 * n / k++; // C(n, k), exact at each step
				n--;
			}

			while (nm > 1) {
				nm2 *= nm; // (n-m)!
				nm--;
			}

			// nm1 already holds the count; each step's division is exact.
			combResult = nm1;
		} else {
			// Example C(10,2): nm=8 exceeds m, so nm1 goes 10/1=10, then 10*9/2=45, the result.
			while (n > nm) {
				nm1 = nm1 * n / k++; // C(n, k), exact at each step
				n--;
			}

			while (m > 1) {
				nm2 *= m; // m!
				m--;
			}

			combResult = nm1;
		}

		return combResult;
	}

	/**
	 * 进行组合计算
	 * 
	 * @param m 被选数
	 * @param n 选取个数
	 * @return 所有组合
	 */
	public static List<int[]> comb(int m, int n) {
		// Here m is the pool size and n the count picked (the reverse of getCombNum). Values run
		// 1..m.
		List<int[]> results = new ArrayList<int[]>();
		if(n > m){
			return results;
		}
		int[] n1 = new int[m];
		for (int i = 0; i < n1.length; i++) {
			n1[i] = i + 1;
		}
		if(n==m){
			results.add(n1);
			return results;
		}
		results = combinations(n1, n);
		return results;
	}

	/**
	 * out is a 0/1 mask over n1. The first m slots start set, so the first pick is the lowest
	 * combination.
	 */
	private static List<int[]> combinations(int[] n1, int m) {
		List<int[]> results = new ArrayList<int[]>();
		int[] out = new int[n1.length];
		for (int i = 0; i < out.length; i++) {
			if (i < m) {
				out[i] = 1;
			} else {
				out[i] = 0;
			}
		}
		int[] temp = pick(n1, out, m);
		results.add(temp);
		// 先找到需要更换的数
		while (true) {
			int low = 0;
			// Swap the leftmost "10" pair to "01" to step to the next combination.
			for (int i = 0; i < out.length - 1; i++) {
				if ((out[i] == 1) && (out[i + 1] == 0)) {
					low = i;
					out[i] = 0;
					out[i + 1] = 1;
					break;
				}
			}
			// 统计需要替换数左边的1的个数
			int h = 0;
			for (int i = 0; i < low; i++) {
				if (out[i] == 1) {
					h++;
				}
			}

			// 将左边的1全部移到最左端
			for (int i = 0; i < low; i++) {
				if (i < h) {
					out[i] = 1;
				} else {
					out[i] = 0;
				}
			}
			int[] temp1 = pick(n1, out, m);
			results.add(temp1);

			boolean isAllOne = true;

			// Stop once the mask's last m slots are all ones, which is the final combination.
			for (int i = out.length - m; i < out.length; i++) {
				if (out[i] == 0) {
					isAllOne = false;
				}
			}

			if (isAllOne) {
				break;
			}
		}
		return results;
	}

	/**
	 * Collects the marked values in order. out must hold exactly m ones.
	 */
	private static int[] pick(int[] n1, int[] out, int m) {
		int[] out2 = new int[m];
		int k = 0;
		for (int i = 0; i < out.length; i++) {
			if (out[i] == 1) {
				out2[k] = n1[i];
				k++;
			}
		}
		return out2;
	}

	public static void main(String[] args) {
		List<int[]> results = comb(3, 3);
		for (int i = 0; i < results.size(); i++) {
			System.out.println();
			int[] t = results.get(i);
			for (int j = 0; j < t.length; j++) {
				System.out.print(t[j] + " ");
			}
		}

		System.out.println();
		System.out.println(getCombNum(10, 2));
		System.out.println(getCombNum(33, 6));
	}
}
