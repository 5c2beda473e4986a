package com.tencent.QQLottery.jjc.common.logic;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tencent.QQLottery.util.jni.JcBonusCalc;

/** The sports-lottery rules: bet counts with bankers, prize ranges, the mixed-play range (jcbonusjni). */
@RunWith(RobolectricTestRunner.class)
public class JcRulesTest {

    @Test
    public void betCountsFollowPassSizeAndBankers() {
        // 3 matches with 2, 2 and 3 picks: 2 from 3 gives 4+6+6, 3 from 3 gives 12
        assertEquals(16, JCZQLogic.getSPFDanTuo("31,30,310", 2));
        assertEquals(12, JCZQLogic.getSPFDanTuo("31,30,310", 3));
        // a banker (in brackets) is in every bet: 2 x (2 + 3)
        assertEquals(10, JCZQLogic.getSPFDanTuo("(31),30,310", 2));
        assertEquals(10, JCLQLogic.getSPFDanTuo("(30),30,303", 2));
        assertEquals(3, BdLogic.getSPFDanTuo("(3),31,0", 2));
        // 14-match: every match plays (2x3 = 6); r9: 9 of 10 single picks, one banker
        assertEquals(6, SFCLogic.getSPFDanTuo("31,3,1,0,3,1,0,3,1,0,310,3,1,0", 14));
        assertEquals(9, SFCLogic.getSPFDanTuo("(3),1,0,3,1,0,3,1,0,3", 9));
    }

    @Test
    public void prizeRangeSumsSubsetsAndCapsEachBet() {
        Vector<Double> sp = new Vector<Double>(Arrays.asList(2.0, 3.0, 4.0));
        assertEquals(26.0, JCBaseLogic.getBonusMaxValue(sp, 2), 1e-9);
        assertEquals(6.0, JCBaseLogic.getBonusMinValue(sp, 2), 1e-9);
        Vector<Double> high = new Vector<Double>(Arrays.asList(100.0, 100.0, 100.0));
        assertEquals(100000.0, JCBaseLogic.getBonusMaxValue(high, 3), 1e-9);
    }

    private static String range(String input, int matches, String passes, int football) {
        return JcBonusCalc.getMinMaxBonus(input, input.length(), matches, passes, passes.length(), football);
    }

    @Test
    public void mixedFootballRangeTakesOneConsistentResultPerMatch() {
        // bf 1:0 also wins spf 3; both add in match 2: 1.5 x (2.0 + 6.5)
        assertEquals("3.00,12.75", range("1_3_1.50#1_3_2.00,3_1_6.50", 2, "2", 1));
        // spf 3 and spf 0 can't both win: the better one counts
        assertEquals("4.50,12.00", range("1_3_1.50,1_0_4.00#1_1_3.00", 2, "2", 1));
        // handicap -1: 1:0 wins spf 3, rqspf draw and bf 1:0 together
        assertEquals("3.10,23.00", range("1_3_1.55,5_1_3.45_-1,3_1_6.50#1_3_2.00", 2, "2", 1));
        // half/full 胜胜 (1) and zjq 7 (7 goals or more) win together, e.g. 7:0 led at half time
        assertEquals("4.00,44.00", range("2_1_2.00,4_7_20.0#1_3_2.00", 2, "2", 1));
        // passes 2 and 3: 3 x 4 + 8; the least is the smallest pass with the lowest SPs
        assertEquals("4.00,20.00", range("1_3_2.00#1_3_2.00#1_3_2.00", 3, "2,3", 1));
        // each 3-match bet is capped at 100000
        assertEquals("100000.00,100000.00", range("1_3_100#1_3_100#1_3_100", 3, "3", 1));
    }

    @Test
    public void mixedBasketballRangeFollowsTheMargin() {
        // host by 7: sf 3, rfsf 3 at -4.5 and sfc host 6-10 (2) all win; dxf big in match 2
        assertEquals("2.79,13.50", range("1_3_1.55,5_3_1.75_-4.5,3_2_4.20#2_2_1.80", 2, "2", 0));
        // guest win (sf 0) and host by 1-5 (sfc 1) exclude each other
        assertEquals("3.60,9.00", range("1_0_2.00,3_1_5.00#1_3_1.80", 2, "2", 0));
    }
}
