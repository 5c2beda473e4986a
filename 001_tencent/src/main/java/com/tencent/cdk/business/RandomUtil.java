/*
 * Produces random number picks as text. randomBall draws distinct values from a pool, sorts them
 * ascending and joins them with commas. When clus is set it zero-pads single digits.
 */
package com.tencent.cdk.business;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class RandomUtil {
    public static String randomBall(int count, int balls, boolean clus) {
        return randomBall(count, balls, clus, false);
    }

    public static String randomBall(int count, int balls, boolean clus,
                                    boolean isStartWith0) {

        String str = "";
        int[] randoms = new int[balls];
        List<Integer> optional = new ArrayList<Integer>();
        int index = 0;
        int temp = 0;
        int size = 0;

        int start;
        // The pool is 0..count-1 when isStartWith0 is set, otherwise 1..count, so both pools hold
        // count values.
        if (isStartWith0) {
            size = count - 1;
            start = 0;
        } else {
            size = count;
            start = 1;
        }

        for (int i = start; i <= size; i++) {
            optional.add(i);
        }

        // 不重复地抽取号码
        for (int i = 0; i < balls; i++) {
            // Removing the drawn index keeps picks distinct; if balls exceeds the pool size, the
            // pool empties and getRandom(0, -1) then throws from nextInt.
            index = getRandom(0, optional.size() - 1);
            temp = optional.get(index);
            randoms[i] = temp;
            optional.remove(index);
        }

        Arrays.sort(randoms);

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < randoms.length; i++) {
            if (i == 0) {
                // Example: with clus set, the sorted values 3 and 17 become "03,17".
                if (clus && randoms[i] < 10) {
                    builder.append("0").append(randoms[i]);
                } else {
                    builder.append(randoms[i]);
                }
            } else {
                builder.append(",");

                if (clus && randoms[i] < 10) {
                    builder.append("0").append(randoms[i]);
                } else {
                    builder.append(randoms[i]);
                }
            }
        }
        str = builder.toString();
        return str;
    }

    /**
     * Returns a value from 0 to max inclusive, using a fresh Random on each call.
     */
    public static int getRandom(int max) {
        return new Random().nextInt(max + 1);
    }

    public static int getRandom(int min, int max) {
        return min + getRandom(max - min);
    }

    public static void main(String[] args) {
        System.out.println(RandomUtil.randomBall(33, 6, true));
    }
}
