/*
 * Checks the digit-lottery rules: the SscCalUtil calculators that turn ball counts into bet counts
 * and money, the helpers that count whole bet lines, the random pickers, and
 * DigitalChooseBaseUtil's badge and rule-page lookups. Most tests get a calculator through cal,
 * set how many balls each colour or place holds, then call getBetCount or getBetAmount with a play
 * code. Every expected count is a product of combinations, so each assertion pins down one
 * formula.
 */
package com.tencent.QQLottery.szc.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.model.AddBonusBean.PlayBean;
import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.szc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeSet;

/** The rules the digit lotteries' jobs rest on: bet counts and money, the random picks, the play-state badges. */
@RunWith(RobolectricTestRunner.class)
public class SzcRulesTest {

    /**
     * Runs SscCalUtil.init before the lookup, then sets the red and blue counts. The digit
     * lotteries pass 0 and 0 and set their places afterwards. An id with no calculator gives null
     * here, so setRedBall would then throw.
     */
    private static BaseSscCal cal(String loty, int red, int blue) {
        SscCalUtil.init();
        BaseSscCal c = SscCalUtil.getSscCal(loty);
        c.setRedBall(red);
        c.setBlueBall(blue);
        return c;
    }

    private static TreeSet<String> set(String... balls) {
        return new TreeSet<>(Arrays.asList(balls));
    }

    @Test
    public void redAndBlueBetsAreCombinations() {
        // 双色球 C(7,6) x C(2,1); 大乐透 C(6,5) x C(3,2), at 3 yuan with the add-on
        assertEquals(14, cal("ssq", 7, 2).getBetCount(""));
        BaseSscCal dlt = cal("dlt", 6, 3);
        dlt.setPerAmount(3);
        // C(6,5) = 6 times C(3,2) = 3 is 18 bets, and 18 bets at 3 yuan each is 54.
        assertEquals(54, dlt.getBetAmount(""));
        // below the minimum there is no bet
        assertEquals(0, cal("ssq", 5, 16).getBetCount(""));
        assertEquals(0, cal("dlt", 35, 1).getBetCount(""));
        // an unknown lottery has no calculator
        assertNull(SscCalUtil.getSscCal("jczq"));
        // the bet list counts each line the same way
        DataSchema line = new DataSchema();
        line.redballs = set("01", "02", "03", "04", "05", "06", "07");
        line.blueballs = set("01", "02");
        // The same 7-red, 2-blue line is counted through SzcUtils from real ball sets, so it must
        // match the calculator's 14.
        assertEquals(14, SzcUtils.getDataSchemaNum(line, 6, 1));
    }

    @Test
    public void digitBetsFollowThePlay() {
        Fc3dCal fc3d = (Fc3dCal) cal("fc3d", 0, 0);
        fc3d.setBaiBall(2);
        fc3d.setShiBall(3);
        fc3d.setGeBall(1);
        assertEquals(6, fc3d.getBetCount("7_2")); // 直选: 2 x 3 x 1
        fc3d.setBaiBall(4);
        assertEquals(12, fc3d.getBetCount("10_2")); // 组三: A(4,2)
        assertEquals(4, fc3d.getBetCount("9_2")); // 组六: C(4,3)
        assertEquals(0, fc3d.getBetCount("1_1"));
        Pl3Cal pl3 = (Pl3Cal) cal("pl3", 0, 0);
        pl3.setBaiBall(5);
        // With five hundreds digits, 20 is A(5,2) = 5 x 4 and 10 is C(5,3), the same two formulas
        // as fc3d's 组三 and 组六 above.
        assertEquals(20, pl3.getBetCount("6_2"));
        assertEquals(10, pl3.getBetCount("5_2"));
        assertEquals(0, pl3.getBetCount("3_2")); // 直选 with empty places
        BaseSscCal pl5 = cal("pl5", 0, 0);
        pl5.setWanBall(2);
        pl5.setQianBall(1);
        pl5.setBaiBall(3);
        pl5.setShiBall(1);
        pl5.setGeBall(1);
        // 2 x 1 x 3 x 1 x 1 = 6 bets. Without setPerAmount the amount is 12, which is 2 yuan a
        // bet.
        assertEquals(12, pl5.getBetAmount(""));
        BaseSscCal qxc = cal("qxc", 0, 0);
        qxc.setBaiWanBall(2);
        qxc.setShiWanBall(1);
        qxc.setWanBall(1);
        qxc.setQianBall(1);
        qxc.setBaiBall(1);
        qxc.setShiBall(1);
        assertEquals(0, qxc.getBetCount("")); // 个位 empty
        qxc.setGeBall(3);
        // The seven places multiply out as 2 x 1 x 1 x 1 x 1 x 1 x 3 = 6.
        assertEquals(6, qxc.getBetCount(""));
        // the bet list's counts of whole lines
        Pl5Schema p = new Pl5Schema();
        // Place 0 gets two digits and the other four places get one each, so each line is 2 bets
        // and two equal lines make 4.
        for (int i = 0; i < 5; i++) p.balls.get(i).addAll(i == 0 ? set("1", "2") : set("3"));
        QxcSchema q = new QxcSchema();
        for (TreeSet<String> place : q.balls) place.add("7");
        assertEquals(4, Pl5Cal.getTotal(new ArrayList<>(Arrays.asList(p, p))));
        assertEquals(1, QxcCal.getQxcTotal(new ArrayList<>(Arrays.asList(q))));
        // a line with one or two empty places is no bet
        q.balls.get(6).clear();
        assertEquals(0, QxcCal.getQXCNormal(q));
        q.balls.get(5).clear();
        assertEquals(0, QxcCal.getQXCNormal(q));
        Fc3dSchema zu = new Fc3dSchema();
        zu.headballs = set("1", "2", "3", "4", "5");
        assertEquals(20, SzcUtils.getFc3dSchemaNum(zu, 2)); // 组三: 2 x C(5,2)
        assertEquals(10, SzcUtils.getFc3dSchemaNum(zu, 3)); // 组六: C(5,3)
    }

    @Test
    public void randomPicksKeepEachLotterysShape() {
        // The picks are random, so each shape is checked over 50 draws.
        for (int i = 0; i < 50; i++) {
            DataSchema ssq = SzcUtils.randomSsq(6, 33, 1, 16);
            assertEquals(6, ssq.redballs.size());
            assertEquals(1, ssq.blueballs.size());
            assertTrue(ssq.redballs.toString(), inRange(ssq.redballs, 33) && inRange(ssq.blueballs, 16));
            // dlt reuses randomSsq with 5 of 35 reds and 2 of 12 blues.
            DataSchema dlt = SzcUtils.randomSsq(5, 35, 2, 12);
            assertTrue(dlt.toString(), dlt.redballs.size() == 5 && dlt.blueballs.size() == 2 && inRange(dlt.redballs, 35));
            Fc3dSchema fc3d = SzcUtils.randomFc3dzx();
            assertTrue(oneDigit(fc3d.headballs) && oneDigit(fc3d.midballs) && oneDigit(fc3d.taildballs));
            for (TreeSet<String> place : SzcUtils.randomPl5().balls) assertTrue(place.toString(), oneDigit(place));
            assertEquals(7, SzcUtils.randomQxc().balls.size());
            for (TreeSet<String> place : SzcUtils.randomQxc().balls) assertTrue(place.toString(), oneDigit(place));
        }
    }

    /** Two-digit numbers 01..max, so the list sorts as numbers. */
    private static boolean inRange(Collection<String> balls, int max) {
        // Rejects a ball that is not exactly two digits (for example "7" instead of "07") or that
        // lies outside 1..max.
        for (String b : balls) if (!b.matches("\\d\\d") || Integer.parseInt(b) < 1 || Integer.parseInt(b) > max) return false;
        return true;
    }

    /**
     * A digit place must hold exactly one ball, a single character 0-9.
     */
    private static boolean oneDigit(Collection<String> place) {
        return place.size() == 1 && place.iterator().next().matches("\\d");
    }

    @Test
    public void playStatesPickBadgesAndRules() {
        PlayBean play = new PlayBean();
        play.mPlayName = "7_2";
        play.mIsHot = "1";
        play.mIsNew = "1";
        // The badge depends on the page's play code as well as the play: the same hot, new play
        // gets one drawable on its own code 7_2 and another on 9_2.
        assertEquals(R.drawable.hot_selling_bg, DigitalChooseBaseUtil.getBgResId(play, "7_2"));
        assertEquals(R.drawable.hot_selling_shock_bg, DigitalChooseBaseUtil.getBgResId(play, "9_2"));
        // a stopped play shows stopped wherever it is
        play.mIsStop = "1";
        assertEquals(R.drawable.shutdown_bg, DigitalChooseBaseUtil.getBgResId(play, "9_2"));
        // A PlayBean with no flags set gets -1, meaning no badge.
        assertEquals(-1, DigitalChooseBaseUtil.getBgResId(new PlayBean(), "7_2"));
        // The rule-page lookup accepts the upper-case id. An id it doesn't know, here k3, gives 0.
        assertEquals(R.string.play_dlt, DigitalChooseBaseUtil.getPlayInfoURL("DLT"));
        assertEquals(0, DigitalChooseBaseUtil.getPlayInfoURL("k3"));
    }
}
