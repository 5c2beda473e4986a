package com.tencent.QQLottery.util;

import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;

import java.util.Comparator;

/**
 * 彩种比较器类
 *
 */
public class LotyBeanComparator implements Comparator<LotteryBean> {
    @Override
    public int compare(LotteryBean obj1, LotteryBean obj2) {
        LotteryBean arg0 = (LotteryBean) obj1;
        LotteryBean arg1 = (LotteryBean) obj2;
        // Higher clickCount sorts first, and equal counts order by ascending defalutSort. Flag
        // stays 1 when arg0 has fewer clicks.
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
