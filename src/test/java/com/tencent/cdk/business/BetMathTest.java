/*
 * Checks the number-lottery maths: CombUtil's combination counts and lists, RandomUtil's random
 * ball strings, and DigitalCommonUtil's parsing of a written ssq line into a DataSchema and its
 * bet count.
 */
package com.tencent.cdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.util.DigitalCommonUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bet maths that the number-lottery pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class BetMathTest {

    @Test
    public void combinationsCountAndList() {
        // C(33,6) = 1107568 ways to pick six of 33 reds. C(n,k) is 0 when k exceeds n.
        assertEquals(1107568, CombUtil.getCombNum(33, 6));
        assertEquals(45, CombUtil.getCombNum(10, 2));
        assertEquals(1, CombUtil.getCombNum(5, 5));
        assertEquals(0, CombUtil.getCombNum(3, 5));
        // comb lists each choice as a k-length array of 1-based positions in increasing order. For
        // 3 of 5 there are C(5,3) = 10.
        List<int[]> all = CombUtil.comb(5, 3);
        assertEquals(10, all.size());
        for (int[] c : all) {
            assertEquals(3, c.length);
            assertTrue(c[0] >= 1 && c[0] < c[1] && c[1] < c[2] && c[2] <= 5);
        }
        assertTrue(CombUtil.comb(2, 3).isEmpty());
    }

    @Test
    public void randomBallsAreDistinctSortedAndInRange() {
        for (int n = 0; n < 50; n++) {
            // Checked over 50 random draws: the balls come back comma-separated, two digits each
            // and strictly increasing, which also makes them distinct.
            String[] balls = RandomUtil.randomBall(33, 6, true).split(",");
            assertEquals(6, balls.length);
            for (int i = 0; i < balls.length; i++) {
                assertEquals(2, balls[i].length());
                int v = Integer.parseInt(balls[i]);
                assertTrue(v >= 1 && v <= 33);
                if (i > 0) assertTrue(Integer.parseInt(balls[i - 1]) < v);
            }
            for (String d : RandomUtil.randomBall(10, 3, false, true).split(",")) {
                int v = Integer.parseInt(d);
                assertTrue(v >= 0 && v <= 9);
            }
        }
    }

    @Test
    public void ssqBetParsingAndCount() {
        // Reds and blues are split on '|', sorted and zero-padded: 7,1,...,6 becomes 01..07 and
        // 16,3 becomes 03, 16. 7 reds and 2 blues make C(7,6) x C(2,1) = 14 bets.
        DataSchema s = DigitalCommonUtil.getDataSchemaFromString("7,1,2,3,4,5,6|16,3", 6, 1, 33, 16);
        assertEquals("[01, 02, 03, 04, 05, 06, 07]", s.redballs.toString());
        assertEquals("[03, 16]", s.blueballs.toString());
        assertEquals(14, DigitalCommonUtil.getDataSchemaNum(s, 6, 1));
        // The four null cases: a red above 33, only five reds, a third '|' part, and no blue part.
        assertNull(DigitalCommonUtil.getDataSchemaFromString("1,2,3,4,5,34|1", 6, 1, 33, 16));
        assertNull(DigitalCommonUtil.getDataSchemaFromString("1,2,3,4,5|1", 6, 1, 33, 16));
        assertNull(DigitalCommonUtil.getDataSchemaFromString("1,2,3,4,5,6|1|2", 6, 1, 33, 16));
        assertNull(DigitalCommonUtil.getDataSchemaFromString("1,2,3,4,5,6", 6, 1, 33, 16));
        // Only all-digit strings pass, and an empty string fails.
        assertTrue(DigitalCommonUtil.betweenZeroToNine("0479"));
        assertFalse(DigitalCommonUtil.betweenZeroToNine("4a"));
        assertFalse(DigitalCommonUtil.betweenZeroToNine(""));
    }
}
