/*
 * Draws length distinct random ints from start to start+bound-1 and returns them in HashSet
 * iteration order, not sorted.
 */
package com.tencent.QQLottery.kpc.common.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public class RandIntUtils {

    public int[] randInts(int length, int start, int bound) {
        HashSet<Integer> intSet = new HashSet<Integer>();
        int[] int_result = new int[length];
        int counter = 0;
        Random rand = new Random();
        // 生成随机数，并存储在intSet中
        while (intSet.size() < length) {
            // The loop ends only if bound is at least length, and nextInt also needs bound to be
            // positive.
            intSet.add(rand.nextInt(bound));
        }

        // 将intSet中的数据放入int_result[]中
        Iterator<Integer> iter = intSet.iterator();
        while (iter.hasNext()) {
            int_result[counter++] = iter.next() + start;
        }
        return int_result;
    }

}
