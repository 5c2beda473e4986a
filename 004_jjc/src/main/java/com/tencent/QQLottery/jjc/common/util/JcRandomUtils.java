/*
 * Chooses two different random MinSpBean entries, favouring those whose sp is within a limit.
 * getSpBeanOfMinSp filters the list, pickTwoRandomSpBeans draws the first index, and
 * randomIndexExcluding redraws until the second index differs from it. The class also compares a
 * list view's child count with its adapter's item count.
 */
package com.tencent.QQLottery.jjc.common.util;

import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.model.MinSpBean;
import com.tencent.cdk.util.L;

import java.util.ArrayList;

public class JcRandomUtils {
    /**
     * Needs at least two beans: with exactly one the redraw loop never ends, and with none get(0)
     * throws.
     */
    private static ArrayList<MinSpBean> pickTwoRandomSpBeans(ArrayList<MinSpBean> beanList){
        ArrayList<MinSpBean> resultList = new ArrayList<MinSpBean>();
        int idx1 = (int) (Math.random()*beanList.size());
        resultList.add(beanList.get(idx1));
        int idx2 = randomIndexExcluding(beanList.size(), idx1);
        resultList.add(beanList.get(idx2));
        return resultList;
    }
    
    private static int randomIndexExcluding(int upLimit,int excluded){
        int result = 0;
        do{
            // Math.random() lies in [0,1), so the index falls in 0..upLimit-1; for example,
            // upLimit 5 and a draw of 0.73 give 3.
            result = (int) (Math.random()*upLimit);
            L.i("lv", "length"+upLimit+"  rd:"+result);
        }while(result == excluded);
        return result;
    }

    /**
     * Prefers beans whose sp is at most mSp. If fewer than two qualify, it picks from the whole
     * betList instead, or returns a copy of betList when it holds fewer than two beans.
     */
    public ArrayList<MinSpBean> getSpBeanOfMinSp(ArrayList<MinSpBean> betList,double mSp) {

        ArrayList<MinSpBean> newBetList = new ArrayList<MinSpBean>();
        
        for (int i = 0; i < betList.size(); i++) {
            MinSpBean beangg = betList.get(i);
            // The test is inclusive, so a bean whose sp equals mSp qualifies, and the kept beans
            // stay in their original order.
            if (beangg.sp <= mSp) {
                newBetList.add(beangg);
            }
        }

        if (newBetList.size() >= 2) {
            return pickTwoRandomSpBeans(newBetList);
        } else if (betList.size() >= 2) {
            return pickTwoRandomSpBeans(betList);
        } else {
            return new ArrayList<MinSpBean>(betList);
        }
    }
    
    public boolean checkListViewCanScroll(FloatExpandableListView view){
        return view.getChildCount() < view.getAdapter().getCount();
    }
    
}
