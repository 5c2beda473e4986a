package com.tencent.QQLottery.util;

import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;

import java.util.Comparator;

/**
 * 彩种比较器类
 *
 */
public class LotyBeanComparator implements Comparator<LotteryBean> {
    @Override
    public int compare(LotteryBean lhs, LotteryBean rhs) {
        // Higher clickCount sorts first, and equal counts order by ascending defalutSort. Flag
        // stays 1 when lhs has fewer clicks.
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
