/*
 * Unit checks of the fast-draw lotteries' bet rules, run under Robolectric. They cover
 * CommonLogic's combination count and the per-play bet counts from Dlc11x5Cal and Kl10fCal. They
 * also cover the utilities that count, sort and validate bet schemas for 11-choose-5, happy-ten
 * and dice, and the calls that pass a bet list between the buy and choose pages through an
 * activity's result intent. Each test builds its input inline, and only the last one needs an
 * Activity.
 */
package com.tencent.QQLottery.kpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.K3Util;
import com.tencent.QQLottery.kpc.common.util.Kl10fCal;
import com.tencent.QQLottery.kpc.common.util.Kl10fUtil;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The bet rules of the fast-draw lotteries: counts per play and the schema checks. */
@RunWith(RobolectricTestRunner.class)
public class KpcRulesTest {

    @Test
    public void combinationCountsAndRefusesTooFewBalls() {
        // C(11,5) = 11·10·9·8·7 / 120 = 462.
        assertEquals(462, CommonLogic.combination(11, 5));
        assertEquals(1, CommonLogic.combination(4, 4));
        // Asking for more balls than the pool holds gives -1, and so does a negative pool.
        assertEquals(-1, CommonLogic.combination(2, 3));
        assertEquals(-1, CommonLogic.combination(-1, 0));
    }

    @Test
    public void elevenChooseFiveBetsPerPlay() {
        Dlc11x5Cal cal = new Dlc11x5Cal();
        cal.setFirstBall(6);
        cal.setSecondBall(3);
        cal.setThirdBall(2);
        String[] plays = {"R1", "R2", "R3", "R4", "R5", "R6", "R7", "R8", "Z2", "Z3", "Q2", "Q3", "X9"};
        // R1 to R6 take C(6,k) from the six first-place balls: 6, 15, 20, 15, 6, 1. R7 and R8 need
        // more than six balls, so they give -1. Z2 and Z3 are C(6,2) and C(6,3). Q2 is 6×3 = 18
        // and Q3 is 6×3×2 = 36. The unknown play X9 gives 0.
        long[] bets = {6, 15, 20, 15, 6, 1, -1, -1, 15, 20, 18, 36, 0};
        for (int i = 0; i < plays.length; i++) assertEquals(plays[i], bets[i], cal.getBetCount(plays[i]));
        // Q2/Q3 from a schema: the picks of each place multiplied, a number may stand in two places
        assertEquals(4, Dlc11x5Util.getLotyNumBySchema("Q2|01 02,01 02"));
        assertEquals(8, Dlc11x5Util.getLotyNumBySchema("Q3|01 02,01 02,01 02"));
        // C(5,3) = 10.
        assertEquals(10, Dlc11x5Util.getLotyNumBySchema("R3|01 02 03 04 05"));
        // Without the '|' between play and codes, the schema counts 0.
        assertEquals(0, Dlc11x5Util.getLotyNumBySchema("R3 01 02 03"));
    }

    @Test
    public void elevenChooseFiveSchemasAreSortedAndChecked() {
        // Codes come back zero-padded, sorted, and with the repeated 3 kept once.
        assertEquals("01 03 11", Dlc11x5Util.getSortCodes("3 11 3 1"));
        // 12 lies beyond 11, so the whole string is refused.
        assertEquals("", Dlc11x5Util.getSortCodes("3 12"));
        // R4 needs at least four codes, and Q3 (below) needs three places.
        assertEquals("", Dlc11x5Util.getSortSchema("R4", "01 02 03"));
        assertEquals("01 02,03", Dlc11x5Util.getSortSchema("Q2", "2 1,3"));
        assertEquals("", Dlc11x5Util.getSortSchema("Q3", "01,02"));
    }

    @Test
    public void happyTenBetsAndRanges() {
        Kl10fCal cal = new Kl10fCal();
        cal.setComBallSize(5);
        // With five balls, R2 is C(5,2) = 10, R4 is C(5,4) = 5, B3 is 10, and F1 gives -1.
        assertEquals(10, cal.getBetCount("R2"));
        assertEquals(5, cal.getBetCount("R4"));
        assertEquals(10, cal.getBetCount("B3"));
        assertEquals(-1, cal.getBetCount("F1"));
        assertEquals(10, Kl10fUtil.getLotyNumBySchema("R3|01,02,03,04,05"));
        assertEquals(3, Kl10fUtil.getLotyNumBySchema("F1|01,02,03"));
        // 3 and 03 merge into one code and 21 is dropped; R3 with two codes gives an empty string.
        assertEquals("03,12", Kl10fUtil.getSortCodes("R2", "3,12,03,21"));
        assertEquals("", Kl10fUtil.getSortCodes("R3", "1,2"));
        // For A1, 19 fits and 18 does not; for F1, 19 does not fit either.
        assertTrue(Kl10fUtil.fitNum("A1", "19"));
        assertFalse(Kl10fUtil.fitNum("A1", "18"));
        assertFalse(Kl10fUtil.fitNum("F1", "19"));
        assertFalse(Kl10fUtil.checkCodeLength("A1", 3));
    }

    @Test
    public void diceSchemasKeepOnlyWellFormedCodes() {
        // 3C needs three codes, 2C more than one, and 2B a code on both sides of '#'; the unknown
        // play 9Z gives an empty string.
        assertEquals("4,5", K3Util.getSchema("hz", "4,5"));
        assertEquals("", K3Util.getSchema("3C", "1,2"));
        assertEquals("1,2,3", K3Util.getSchema("3C", "1,2,3"));
        assertEquals("", K3Util.getSchema("2C", "1"));
        assertEquals("11#2", K3Util.getSchema("2B", "11#2"));
        assertEquals("", K3Util.getSchema("2B", "11#"));
        assertEquals("", K3Util.getSchema("9Z", "1"));
    }

    @Test
    public void backFromABuyOrChoosePageHandsOnTheListItIsGiven() {
        Activity page = Robolectric.buildActivity(Activity.class).get();
        ArrayList<String> k3 = new ArrayList<>(Arrays.asList("HZ|4", "3A|1"));
        // Each setter's list comes back, equal, from the other class's getter reading the
        // activity's result intent.
        KpBuyBaseUtil.setBuyBackResult(page, k3);
        assertEquals(k3, KpChooseBaseUtil.getBuyBackArrayList(shadowOf(page).getResultIntent()));
        KpChooseBaseUtil.setChooseBackResult(page, k3);
        assertEquals(k3, KpBuyBaseUtil.getChooseBackArrayList(shadowOf(page).getResultIntent()));
    }
}
