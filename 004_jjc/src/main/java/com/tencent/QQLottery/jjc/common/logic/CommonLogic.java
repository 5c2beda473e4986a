/*
 * Sums, over every way to pick selCount of the counts in args, the product of the picked counts
 * times selSum, stepping index tuples in increasing order.
 */
package com.tencent.QQLottery.jjc.common.logic;

public class CommonLogic {
    public static int combineTotalCount(String[] args, int selSum, int sum, int selCount) {
        if (selCount > sum) selCount = sum;
        boolean change = true;
        int level = selCount;
        int[] combine = new int[selCount + 1];
        for (int i = 0; i <= selCount; i++) {
            combine[i] = i - 1;
        }
        int sumZhu = 0;
        // combine[0] starts at -1 and only rises once every deeper level has run past sum, which
        // ends the loop; args {2,3,1}, selSum 2 and selCount 2 give 2*(6+2+3) = 22.
        while (combine[0] == -1) {
            if (change) {
                int tempfordan = selSum;
                for (int i = 1; i <= selCount; i++) {
                    tempfordan *= Integer.valueOf(args[combine[i]]);
                }
                sumZhu += tempfordan;
                change = false;
            }
            combine[level]++;
            if (combine[level] == sum) {
                combine[level] = 0;
                level--;
            } else {
                if (level < selCount) {
                    combine[++level] = combine[level - 1];
                } else if (level == selCount) {
                    change = true;
                }
            }
        }
        return sumZhu;
    }
}
