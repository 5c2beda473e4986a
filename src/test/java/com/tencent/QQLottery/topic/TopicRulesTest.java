/*
 * Feeds hand-written JSON answers to the 008 parsers and checks the models they fill: guess odds,
 * the in-play match list, topic options, bet record details and topic items. ok wraps each answer
 * in the success envelope. One case passes a failed envelope instead, to see what a parser leaves
 * unfilled.
 */
package com.tencent.QQLottery.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GunQiuListData;
import com.tencent.QQLottery.topic.model.JcqDetailBean;
import com.tencent.QQLottery.topic.model.TopicBeanSet;
import com.tencent.QQLottery.topic.parse.GuessBeanParser;
import com.tencent.QQLottery.topic.parse.GunQiuMatchListParse;
import com.tencent.QQLottery.topic.parse.GunQiuRecordDetailBeanParse;
import com.tencent.QQLottery.topic.parse.JcqDetaiBeanParse;
import com.tencent.QQLottery.topic.parse.TopicBeanParse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules 008's jobs rest on: the parsers that fill its models. */
@RunWith(RobolectricTestRunner.class)
public class TopicRulesTest {

    /**
     * Builds a successful answer: retCode "0", an empty msg, and data inserted as given, so data
     * must itself be valid JSON.
     */
    private static String ok(String data) {
        return "{\"retCode\":\"0\",\"msg\":\"\",\"data\":" + data + "}";
    }

    @Test
    public void scoreOddsAreGroupedWinDrawLoseAndLongNamesTakeTwoLines() {
        // The football (gunqiu) score odds arrive in the order 1:2, 1:1, 2:0.
        GuessBean b = new GuessBeanParser("gunqiu").doParse(ok("{\"is_open\":\"true\",\"info\":{\"state\":\"1\"},\"odds\":["
                + "{\"wf\":\"bf\",\"list\":[{\"tz\":\"1:2\",\"wf\":\"bf\"},{\"tz\":\"1:1\",\"wf\":\"bf\"},{\"tz\":\"2:0\",\"wf\":\"bf\"}]},"
                + "{\"wf\":\"spf\",\"list\":[{\"resultType\":\"主队胜出并且净胜两个球或两个球以上\",\"wf\":\"spf\"},{\"resultType\":\"平\",\"wf\":\"spf\"}]}]}"));
        assertTrue(b.isOpen());
        StringBuilder order = new StringBuilder();
        for (GuessBean.Odds.OddsItem i : b.oddsList.get(0).oddsItemList) order.append(i.tz).append(' ').append(i.groupTag).append(';');
        // The parser reorders them as home win, draw, away win and tags each group: 2:0 gets bf_3,
        // 1:1 gets bf_1 and 1:2 gets bf_0.
        assertEquals("2:0 bf_3;1:1 bf_1;1:2 bf_0;", order.toString());
        // In the spf list, item 0 holds the long result text. The item at index 1 reports
        // lineCount 2.
        assertEquals(2, b.oddsList.get(1).oddsItemList.get(1).lineCount);
        // basketball keeps the server's order; a failed answer is not filled
        assertNull(new GuessBeanParser("gunqiulq").doParse(ok("{\"info\":{},\"odds\":[{\"wf\":\"bf\",\"list\":[{\"tz\":\"1:2\"},{\"tz\":\"2:0\"}]}]}"))
                .oddsList.get(0).oddsItemList.get(0).groupTag);
        // For retCode -1 with an empty msg, the parser marks the answer not OK, supplies its own
        // busy message and leaves oddsList null.
        GuessBean failed = new GuessBeanParser("gunqiu").doParse("{\"retCode\":\"-1\",\"msg\":\"\"}");
        assertFalse(failed.isOk());
        assertEquals("系统繁忙请稍后重试~", failed.msg);
        assertNull(failed.oddsList);
    }

    @Test
    public void matchListGroupsByDayAndMarksFollowedMatches() {
        // Matches 1 and 3 start 100 s apart, and match 2 starts 100000 s (over a day) after match
        // 1, giving two day groups with two matches in the first. notice names match 2, which is
        // marked as followed.
        GunQiuListData d = new GunQiuMatchListParse().doParse(ok("{\"notice\":[\"2\"],\"broadcastList\":[\"a\",\"b\"],\"list\":["
                + "{\"number\":\"1\",\"officialMatchTime\":\"1700000000\"},{\"number\":\"2\",\"officialMatchTime\":\"1700100000\"},"
                + "{\"number\":\"3\",\"officialMatchTime\":\"1700000100\"}]}"));
        assertEquals(2, d.matchDateList.size());
        assertEquals(2, d.matchDateList.get(0).play_list.size());
        assertTrue(d.matchDateList.get(1).play_list.get(0).isFocus);
        assertFalse(d.matchDateList.get(0).play_list.get(0).isFocus);
        // hornList is filled from broadcastList, which has two entries here.
        assertEquals(2, d.hornList.size());
    }

    @Test
    public void topicSupportIsShareOfJoins() {
        JcqDetailBean t = new JcqDetaiBeanParse().doParse(ok("{\"optionFormat\":{\"A\":{\"desc\":\"能\",\"joinNum\":\"3\",\"odds\":\"1.4\"},"
                + "\"B\":{\"desc\":\"不能\",\"joinNum\":\"1\",\"odds\":\"3\"}},\"extInfo\":{\"label\":\"%E4%BD%93%E8%82%B2\"}}"));
        // Each option's share is its joinNum over all joins: 3 / (3 + 1) = 0.75 for A and 1 / 4 =
        // 0.25 for B.
        assertEquals("0.75", t.guesstItemList.get(0).getSupportPercent());
        assertEquals("0.25", t.guesstItemList.get(1).getSupportPercent());
        // The label arrives percent-encoded and is stored decoded.
        assertEquals("体育", t.extInfo.label);
    }

    @Test
    public void anOptionWithoutJoinsStillGetsItsShare() {
        JcqDetailBean t = new JcqDetaiBeanParse().doParse(ok("{\"optionFormat\":{\"A\":{\"desc\":\"能\",\"joinNum\":\"3\",\"odds\":\"1.4\"},"
                + "\"B\":{\"desc\":\"不能\",\"joinNum\":\"\",\"odds\":\"3\"}},\"extInfo\":{\"label\":\"%E4%BD%93%E8%82%B2\"}}"));
        // An empty joinNum counts as 0, so A gets 3 / 3 = 1.0 and B gets 0.0.
        assertEquals("1.0", t.guesstItemList.get(0).getSupportPercent());
        assertEquals("0.0", t.guesstItemList.get(1).getSupportPercent());
        assertEquals("体育", t.extInfo.label);
    }

    @Test
    public void recordDetailKeepsTheAfterTaxAmount() {
        GunQiuRecordDetailBean d = new GunQiuRecordDetailBeanParse().doParse(ok("{\"moneyBeforeTax\":\"1850\",\"moneyAfterTax\":\"1480\"}"));
        // Of the two amounts given, moneyAfterTax holds the after-tax one.
        assertEquals("1480", d.moneyAfterTax);
    }

    @Test
    public void aTopicItemWithoutContentKeepsTheItemsAroundIt() {
        // itemContent is a JSON string inside the answer, hence the escaped quotes. The second
        // item's is empty and the last two hold an empty object.
        TopicBeanSet t = new TopicBeanParse().doParse(ok("{\"totalCount\":\"4\",\"data\":["
                + "{\"itemType\":\"2\",\"itemContent\":\"{\\\"title\\\":\\\"曼城阵容\\\"}\"},"
                + "{\"itemType\":\"1\",\"itemContent\":\"\",\"content\":\"曼城稳了\"},"
                + "{\"itemType\":\"3\",\"itemContent\":\"{}\"},{\"itemType\":\"3\",\"itemContent\":\"{}\"}]}"));
        // The type 2 item lands in miaoshuList and the type 1 item in pinglunList. The type 1 item
        // with empty itemContent is still added, with its content kept and a null title.
        assertEquals(1, t.miaoshuList.size());
        assertEquals("曼城阵容", t.miaoshuList.get(0).itemContent_title);
        assertEquals("曼城稳了", t.pinglunList.get(0).content);
        assertNull(t.pinglunList.get(0).itemContent_title);
    }
}
