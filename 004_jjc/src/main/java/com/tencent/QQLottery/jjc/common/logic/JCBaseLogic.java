/*
 * Turns a vector of per-match values into payout bounds. Every gamelen-sized subset of the values
 * is found with a 0/1 mask walk, and each subset's values are multiplied. Each product is capped
 * by a limit chosen from gamelen, and the capped products are then reduced to their least value or
 * summed. When the vector holds exactly gamelen values, its single product is used directly. The
 * same mask walk exists twice, for Double and for String arrays, and nothing is stored between
 * calls.
 */
package com.tencent.QQLottery.jjc.common.logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;


public class JCBaseLogic {
	/**
	 * Returns the least capped product over all subsets; bonus 0 means nothing seen yet, so a
	 * product of exactly 0 is replaced by the next one. Values {2.0, 3.0, 1.5} with gamelen 2 give
	 * products 6, 3 and 4.5, so the result is 3.
	 */
	public static double getBonusMinValue( Vector<Double> v,int gamelen) {
		
		
	    int i = 0;
	    Double[] a = v.toArray(new Double[0]);
	    double bonus = 0.0;
	    
	    if (a.length == gamelen) {
	        double tmp = productOf(a);
	        tmp = capBonusByCount(tmp, gamelen);
	        return tmp;
	    } else {
	        List<Double[]> result = combination(a, gamelen);
	        for (i = 0; i < result.size(); i++) {
	            double tmp = productOf(result.get(i));
	            tmp = capBonusByCount(tmp, gamelen);
	            if (bonus > tmp || bonus == 0) {
	                bonus = tmp;
	            }
	        }
	        return bonus;
	    }
	}
	/**
	 * Works on the same subsets but adds the capped products, so the example above gives 6 + 3 +
	 * 4.5 = 13.5.
	 */
	public static double getBonusMaxValue( Vector<Double> v,int gamelen) {
		int i = 0;
	    Double[] a = v.toArray(new Double[0]);
	    double bonus = 0.0;
	    if (a.length == gamelen) {
	        double tmp = productOf(a);
	        return capBonusByCount(tmp, gamelen);
	    } else {
	        List<Double[]> result = combination(a, gamelen);
	        for (i = 0; i < result.size(); i++) {
	            double tmp = productOf(result.get(i));
	            tmp = capBonusByCount(tmp, gamelen);
	            bonus += tmp;
	            
	        }
	        return bonus;
	    }
	}
	/**
	 * Caps a product at 100000 for 2 or 3 values, 250000 for 4 or 5, and 500000 for 6; any other
	 * gamelen leaves it unchanged.
	 */
	private static double capBonusByCount(double bonus, int gamelen) {
	    switch (gamelen) {
	    case 2:
	    case 3:
	        bonus = (bonus < 100000) ? bonus : 100000;
	        break;
	    case 4:
	    case 5:
	        bonus = (bonus < 250000) ? bonus : 250000;
	        break;
	    case 6:
	        bonus = (bonus < 500000) ? bonus : 500000;
	        break;
	    }
	    return bonus;
	}
	 
	/**
	 * An empty array gives 1.
	 */
	private static double productOf(Double[] a) {
	    double result = 1;
	    int i = 0;
	    for (i = 0; i < a.length; i++) {
	        result *= a[i];
	    }
	    return result;
	}

	/**
	 * Walks a 0/1 mask from the leftmost size ones to the rightmost and adds one subset per step,
	 * in that order. It needs 0 < size: with size 0 the loop never ends. Size equal to the length
	 * gives the one whole set, and fewer params than size return an empty list.
	 */
	public static List<Double[]> combination(Double[] params, int size) {
		List<Double[]> result = new ArrayList<Double[]>();
		if (params.length >= size) {
			int length = params.length;
			int combArr[] = new int[length];
			for (int i = 0; i< combArr.length; i++) {
				if (i < size) {
					combArr[i] = 1;
				} else {
					combArr[i] = 0;
				}
			}
			result.add(selectDoublesByMask(params, combArr, size));
			int cur = 0;
			boolean isEnd = size == length;
			while (!isEnd) {
				boolean finish = false;
				boolean firstFound = false;
				for (int i = 0; i < length; i++) {
					if (!firstFound && combArr[i] == 1) {
						firstFound = true;
						cur = i;
					}
					// Finds the first 1 followed by a 0, moves that 1 right, then packs the ones
					// before it to the start. For four values and size 2 the masks run 1100, 1010,
					// 0110, 1001, 0101, 0011.
					if (combArr[i] == 1 && combArr[i + 1] == 0) {
						combArr[i] = 0;
						combArr[i + 1] = 1;
						for (int m = 0; m < i - cur; m++) {
							combArr[m] = combArr[cur + m];
						}
						for (int n = i - cur; n < i; n++) {
							combArr[n] = 0;
						}
						// Stops once the first 1 is also the one moved and lands on index length -
						// size; the mask just made is still added after the loop.
						if (cur == i && (i + 1 == length - size)) {
							finish = true;
							isEnd = true;
							break;
						}
						finish = true;
						break;
					}
				}
				result.add(selectDoublesByMask(params, combArr, size));
			}

		}

		return result;
	}
	/**
	 * Copies the params whose mask slot is 1, keeping their order, so the mask must hold exactly
	 * size ones.
	 */
	private static Double[] selectDoublesByMask(Double[] params, int[] combArr,int size) {
		Double[] ps = new Double[size];
		int in = 0;
		for (int out = 0; out < params.length; out++) {
			if (combArr[out] == 1) {
				ps[in++] = params[out];
			}
		}
		return ps;
	}
	/**
	 * Prints each subset on its own line, with values separated by spaces.
	 */
	public static void print(List<Double[]> list) {
		for (int i = 0; i < list.size(); i++) {
			Double[] p = list.get(i);
			for (int j = 0; j < p.length; j++) {
				System.out.print(p[j] + " ");
			}
			System.out.println();
		}
	}


	/**
	 * String twin of the Double combination, using the same mask walk and the same subset order.
	 */
	public static ArrayList<String[]> combination(String[] params, int size) {
		ArrayList<String[]> result = new ArrayList<String[]>();
		if (params.length >= size) {
			int length = params.length;
			int combArr[] = new int[length];
			for (int i = 0; i< combArr.length; i++) {
				if (i < size) {
					combArr[i] = 1;
				} else {
					combArr[i] = 0;
				}
			}
			result.add(selectStringsByMask(params, combArr, size));
			int cur = 0;
			boolean isEnd = size == length;
			while (!isEnd) {
				boolean finish = false;
				boolean firstFound = false;
				for (int i = 0; i < length; i++) {
					if (!firstFound && combArr[i] == 1) {
						firstFound = true;
						cur = i;
					}
					if (combArr[i] == 1 && combArr[i + 1] == 0) {
						combArr[i] = 0;
						combArr[i + 1] = 1;
						for (int m = 0; m < i - cur; m++) {
							combArr[m] = combArr[cur + m];
						}
						for (int n = i - cur; n < i; n++) {
							combArr[n] = 0;
						}
						if (cur == i && (i + 1 == length - size)) {
							finish = true;
							isEnd = true;
							break;
						}
						finish = true;
						break;
					}
				}
				result.add(selectStringsByMask(params, combArr, size));
			}

		}

		return result;
	}

	private static String[] selectStringsByMask(String[] params, int[] combArr,
			int size) {
		String[] ps = new String[size];
		int in = 0;
		for (int out = 0; out < params.length; out++) {
			if (combArr[out] == 1) {
				ps[in++] = params[out];
			}
		}
		return ps;
	}
}
