/*
 * Runs pay flows through CPJCFactory.callMethod after a QQ-account login from
 * BusinessTest.loggedIn. Each call gets a listener that collects the host's CallMessage replies.
 * The first reply, type 0, carries a callBackListener, and the test plays the buy page through it
 * by sending messages built with msg(). Results are read from the collected reply types, toasts,
 * screen text and the server's request names.
 */
package com.tencent.QQLottery.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.QQLottery.AppDriver;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.CPJCFactory.CallMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Deficiency pay, native pay for H5 pages, virtual and in-play points orders. */
public class PayTest extends BusinessTest {

    /**
     * Builds a message from the buy page to the host; info holds the argument's toString, so JSON
     * text passes through unchanged and null stays null.
     */
    private static CallMessage msg(int type, Object info) {
        CallMessage m = new CallMessage();
        m.type = type;
        m.info = info == null ? null : info.toString();
        return m;
    }

    /** What a buy page sends as message 3 when the balance is short. */
    private static JSONObject shortOrder(String type, String lottery) throws Exception {
        // An order of 20 against a balance of 5 leaves 15 to recharge, which is the "15.00元" the
        // deficiency dialog shows below.
        BettingResponse r = new BettingResponse();
        r.order_money = "20";
        r.account = "5";
        r.recharge_money = "15";
        return new JSONObject().put("type", type).put("bettingResponse", r.toJson()).put("couponMoney", "")
                .put("lotteryCode", lottery).put("buyType", "1").put("actionTag", "SportsBuyBase_");
    }

    @Test
    public void deficiencyPayShowsTheDialogPaysAndHandsTheResultBack() throws Exception {
        AppDriver app = loggedIn(false);
        List<CallMessage> got = new ArrayList<>();
        CPJCFactory.getInstance().callMethod("createLink", app.top(), "{\"actionType\":\"from_sports_buy\"}", got::add);
        // The first reply is type 0 and holds the listener that the rest of the test talks
        // through.
        assertEquals(0, got.get(0).type);
        CPJCFactory.CallBackListener page = got.get(0).callBackListener;

        // type "2" follows the server's support_diffpay switch: ssq is not in it, so off to recharge
        page.callBack(msg(3, shortOrder("2", "ssq")));
        app.settle(300);
        assertTrue(app.screen(), app.screen().contains("您的余额不足，是否前往充值？"));
        app.run("back");
        // Type "1" leads to the deficiency-pay dialog, where the "2" above led to the recharge
        // prompt.
        page.callBack(msg(3, shortOrder("1", "ssq")));
        app.settle(300);
        assertTrue(app.screen(), app.screen().contains("15.00元"));
        app.run("tap ll_tenpay");
        // Choosing ll_tenpay sends the second reply, which names payType 14.
        assertEquals("{\"payType\":\"14\"}", got.get(1).info);

        BettingResponse prepaid = new BettingResponse();
        prepaid.rechargeBean.payNo = "p1";
        prepaid.rechargeBean.paymentMethod = "wx_app";
        // Message 1 gives a prepared order with pay number p1 and method wx_app; no payment answer
        // has come yet, so the cancel toast shows and no reply is added.
        page.callBack(msg(1, prepaid.toJson()));
        app.settle(1000);
        assertEquals("已取消充值操作", ShadowToast.getTextOfLatestToast());
        assertEquals(2, got.size());
        // The paid answer makes the app query the project by its pay number and send the further
        // reply of type 4.
        wxPaid(app, "from_sports_buy");
        assertTrue(server.requests.contains("queryProjectByPayNo"));
        // Types in arrival order; the list checks both how many replies came and their order.
        assertEquals("[0, 1, 2, 4]", types(got));
        // A closing type-2 message from the page must not produce driver errors.
        page.callBack(msg(2, null));
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }

    /**
     * Turns the replies into their type list, e.g. "[0, 1, 2, 4]", for one string assertion.
     */
    private static String types(List<CallMessage> got) {
        List<Integer> t = new ArrayList<>();
        for (CallMessage m : got) t.add(m.type);
        return t.toString();
    }

    @Test
    public void originalPayBroadcastsTheAnswerBackToTheBrowser() throws Exception {
        AppDriver app = loggedIn(false);
        List<String> got = new ArrayList<>();
        // Records each ORIGINAL_PAY local broadcast as "retCode event", so both fields are checked
        // in one string.
        LocalBroadcastManager.getInstance(app.top()).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                got.add(i.getStringExtra("retCode") + " " + i.getStringExtra("event"));
            }
        }, new IntentFilter("com.tencent.qqlottery.action.ORIGINAL_PAY"));
        CPJCFactory.getInstance().callMethod("originalPay", app.top(),
                "{\"paymentMethod\":\"wx_app\",\"prepayId\":\"wx1\",\"action\":{\"event\":\"paid\"}}", m -> { });
        app.settle(1000);
        // Exactly one broadcast came, with retCode -2 and the event taken from the request's
        // action object.
        assertEquals("[-2 paid]", got.toString());
    }

    @Test
    public void pointsOrdersGoToTheServer() throws Exception {
        AppDriver app = loggedIn(false);
        // The TestOrder page's buttons each place a virtual order; the toast reports the server's
        // retCode.
        app.run("open TestOrder").run("tap 虚拟双色球下单").settle(500);
        assertEquals("成功返回，the retCode is: 0", ShadowToast.getTextOfLatestToast());
        app.run("tap 虚拟竞彩足球下单").settle(500);
        assertEquals("成功返回，the retCode is: 0", ShadowToast.getTextOfLatestToast());
        // frequency counts the virtual_order requests, so each of the two orders must have reached
        // the server.
        assertEquals(2, java.util.Collections.frequency(server.requests, "virtual_order"));

        List<CallMessage> got = new ArrayList<>();
        CPJCFactory.getInstance().callMethod("gunQiuOrder", app.top(),
                "{\"matchId\":\"7473414\",\"lotteryName\":\"gunqiu\",\"playName\":\"spf\",\"tz\":\"3\",\"payPoint\":\"10\",\"odds\":\"3.60\"}", got::add);
        app.settle(1000);
        // The first reply's obj holds the parsed order; payOdd repeats the requested odds 3.60.
        GunQiuOrderBean bean = (GunQiuOrderBean) got.get(0).obj;
        assertEquals("0", bean.retCode);
        assertEquals("3.60", bean.payOdd);
        assertTrue(app.errors().toString(), app.errors().isEmpty());
    }
}
