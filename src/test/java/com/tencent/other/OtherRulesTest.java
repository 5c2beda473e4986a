/*
 * Unit tests that run under Robolectric and call the parsers and static helpers directly. They use
 * no app driver or stub server. The bank, coupon and withdrawal parsers are fed JSON strings, and
 * the returned models or nulls are checked. The chase tests write into the static lists and fields
 * of AppData, so their results depend on calls made earlier in the same test.
 */
package com.tencent.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.model.Page;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.parse.BindBankParse;
import com.tencent.other.common.parse.MyCouponParse;
import com.tencent.other.common.parse.WithDrawalResponseParse;
import com.tencent.other.common.util.OtherConstants;
import com.tencent.other.common.util.OtherTools;
import com.tencent.other.common.util.ZhuiHaoUtils;
import com.tencent.QQLottery.util.AppData;
import com.tencent.other.common.util.WithDrawlTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules 009's jobs rest on: the parsers that fill the bank, coupon and withdrawal models, and the card checks. */
@RunWith(RobolectricTestRunner.class)
public class OtherRulesTest {

    @Test
    public void bankListKeepsTheLastDrawnCard() {
        // The cards are given in server order. Only the second card is marked with
        // lastDrawMoneyBank "1", so index 1 shows that the list keeps that order and that flag.
        BindBankBean b = new BindBankParse().parse(new BindBankBean(), "{\"responcode\":\"0\",\"msg\":\"\",\"bankList\":["
                + "{\"accountId\":\"a1\",\"bankNo\":\"6222021234567890123\",\"bankName\":\"工商银行\",\"bankType\":\"1002\",\"lastDrawMoneyBank\":\"0\"},"
                + "{\"accountId\":\"a2\",\"bankNo\":\"6225880000001111\",\"bankName\":\"招商银行\",\"bankType\":\"1001\",\"lastDrawMoneyBank\":\"1\"}]}");
        assertEquals("0", b.response.retCode);
        assertEquals("1", b.bankList.get(1).lastDrawMoneyBank);
        // Input that is not JSON gives null instead of a bean with an error code.
        assertNull(new BindBankParse().parse(new BindBankBean(), "not json"));
        // A failure code still gives a bean, and its retCode is "-1".
        assertEquals("-1", new BindBankParse().parse(new BindBankBean(), "{\"responcode\":\"-1\",\"msg\":\"银行卡号不正确\"}").response.retCode);
    }

    @Test
    public void couponEndDateFromSecondsAndMissingInfoKeepsTheCoupon() {
        // c1's end_time is epoch seconds and c2's is already a date. c2 also has no Info object.
        Page<MyCouponBean> p = new com.tencent.QQLottery.net.parse.MyCouponParse().parse(null, "{\"respondeCode\":\"0\",\"dataList\":["
                + "{\"couponID\":\"c1\",\"end_time\":\"1814371199\",\"Info\":{\"amountleast\":\"10\",\"presentamount\":\"2\",\"lotytype\":\"0\"}},"
                + "{\"couponID\":\"c2\",\"end_time\":\"2027-12-31\"}]}");
        // c2 is kept in the page even though it has no Info.
        assertEquals(2, p.getResultlist().size());
        assertEquals("2027-06-30", p.getResultlist().get(0).endDate);
        // A date string is not read as seconds, so the end date stays empty.
        assertEquals("", p.getResultlist().get(1).endDate);
        // This is the other package's MyCouponParse. An empty dataList still gives a response with
        // retCode "0".
        assertEquals("0", new MyCouponParse().parse(null, "{\"respondeCode\":\"0\",\"dataList\":[]}").response.retCode);
    }

    @Test
    public void withdrawalAnswerNeedsItsCodeAndCardsShowTheirEnds() {
        assertEquals("0", new WithDrawalResponseParse().parse(null, "{\"responcode\":\"0\"}").retCode);
        // An answer without responcode gives null.
        assertNull(new WithDrawalResponseParse().parse(null, "{\"msg\":\"no code\"}"));
        assertEquals("0123", WithDrawlTools.getBankEndNo("6222021234567890123"));
        // A number this short comes back whole instead of its last four digits.
        assertEquals("12345", WithDrawlTools.getBankEndNo("12345"));
        // For the 18-character ID, the first three and last three characters are kept and the
        // twelve in between become stars.
        assertEquals("110************02X", WithDrawlTools.getHideString("11010519491231002X"));
        OtherConstants.WithDrawl_Verify = System.currentTimeMillis();
        // A verification stamped just now needs no new one.
        assertFalse(WithDrawlTools.checkNeedVerify());
        OtherConstants.WithDrawl_Verify = System.currentTimeMillis() - 30 * 60 * 1000L;
        // A stamp 30 minutes old needs a new verification.
        assertTrue(WithDrawlTools.checkNeedVerify());
    }
    /** Order status: only 6 and 7 count as won; a chase's numbers stored back for a new bet (ssq red|blue, pl3 digits per place, kl10f's play). */
    @Test
    public void wonStatesAndChaseNumbersForANewBet() {
        assertTrue(OtherTools.checkProjectZj("6") && OtherTools.checkProjectZj("7"));
        // "6.0" is refused, so the status is matched as a string and not as a number.
        for (String s : new String[] {"5", "8", "0", "6.0", "", "x"}) assertFalse(s, OtherTools.checkProjectZj(s));
        // "$" splits schemes and "|" splits reds from blues. The reds are stored sorted, so
        // 03,01,12 becomes [01, 03, 12].
        ZhuiHaoUtils.SaveDataToBet("03,01,12|09$05,07|", "17_2", "");
        assertEquals(2, AppData.SSQ_SHAMES.size());
        assertEquals("[01, 03, 12]", AppData.SSQ_SHAMES.get(0).redballs.toString());
        assertEquals("[09]", AppData.SSQ_SHAMES.get(0).blueballs.toString());
        assertTrue(AppData.SSQ_SHAMES.get(1).blueballs.isEmpty());
        // Each comma group is one place and its digits are split: 12 gives head [1, 2], 3 gives
        // mid [3], 45 gives tail [4, 5].
        ZhuiHaoUtils.SaveDataToBet("12,3,45$1,2", "3_2", "");
        assertEquals("[1, 2]|[3]|[4, 5]", AppData.getPl3Schemas().get(0).headballs + "|" + AppData.getPl3Schemas().get(0).midballs + "|" + AppData.getPl3Schemas().get(0).taildballs);
        assertTrue(AppData.getPl3Schemas().get(1).headballs.isEmpty());
        // a kl10f (gkl) bet's play is its own, and the syy one's stays
        AppData.SYYDJ_SPECIES = "Q3";
        // Q3 is set first so that the gkl call can be seen to leave SYYDJ_SPECIES alone.
        ZhuiHaoUtils.SaveDataToBet("01,02", "R2", "gkl");
        assertEquals("R2|Q3|1", AppData.KL10F_SPECIES + "|" + AppData.SYYDJ_SPECIES + "|" + AppData.KL10F_SCHEMALIST.size());
        android.text.SpannableStringBuilder red = ZhuiHaoUtils.setTextRed(org.robolectric.RuntimeEnvironment.getApplication(), "奖金100元");
        Object[] spans = red.getSpans(0, red.length(), Object.class);
        assertEquals(1, spans.length);
        // The single span starts at index 2, on the 1 of 100.
        assertEquals(2, red.getSpanStart(spans[0]));
        // Text with no amount gets no span.
        assertEquals(0, ZhuiHaoUtils.setTextRed(org.robolectric.RuntimeEnvironment.getApplication(), "未中奖").getSpans(0, 3, Object.class).length);
    }
}
