/*
 * Part of the stand-in backend (see LotteryServer): the keys of 002_business. Recharge: a prepay
 * (GetPayInfo) is kept as a pending recharge; the pay stand-ins answer unpaid, so it is credited only
 * when its callback comes (RechargeCallback, the callback_url a paid Tenpay result names) or when the
 * promo bonus is asked for after a paid WeChat result (rechargeParty). Deficiency pay: an order sent
 * again with a pay channel while the balance is short is kept under a pay number, and the difference
 * is left to the channel; queryProjectByPayNo (asked after a paid result) books it. Points orders
 * (virtual_order, gunqiu_order) are paid from a points balance. All of it is the session's account's.
 */
package stub.server;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

final class BusinessHandlers {

    /** Promo bonus for a recharge of at least the minimum, in yuan. */
    static final BigDecimal PARTY_PRIZE = new BigDecimal("5");

    private BusinessHandlers() {
    }

    static void register(LotteryServer s) {
        // 预支付: payfee in fen, paychannel 15/25 WeChat, 14 Tenpay. Answered flat (RechargeParse).
        s.on("GetPayInfo", (p, data) -> {
            int fee = parseInt(p.get("payfee"));
            if (fee <= 0) {
                return new JSONObject().put("retCode", "-1").put("errMsg", "充值金额有误");
            }
            String payNo = "r" + s.newProjectId();
            s.account.recharges.add(new JSONObject().put("payNo", payNo).put("fee", fee).put("paid", false));
            return payInfo(payNo, p.get("paychannel")).put("retCode", "0").put("errMsg", "");
        });
        // 财付通支付回调: credits the newest unpaid recharge.
        s.on("RechargeCallback", (p, data) -> {
            JSONObject r = latest(s.account.recharges, false);
            if (r == null) return new JSONObject().put("retcode", "-1").put("msg", "未查到充值记录");
            credit(s, r);
            return new JSONObject().put("retcode", "0").put("msg", "充值已到账，可用余额" + Handlers.money(s.account.balance) + "元");
        });
        // 充值送彩金: the newest recharge (credited now if its callback has not come), once.
        s.on("rechargeParty", (p, data) -> {
            JSONObject r = latest(s.account.recharges, null);
            if (r == null) return new JSONObject().put("responcode", "-1").put("msg", "未查到充值记录");
            if (r.optBoolean("party")) return new JSONObject().put("responcode", "-2").put("msg", "彩金已赠送");
            if (!r.optBoolean("paid")) credit(s, r);
            r.put("party", true);
            s.account.balance = s.account.balance.add(PARTY_PRIZE);
            OtherHandlers.book(s, "彩金", PARTY_PRIZE, new JSONObject());
            return new JSONObject().put("responcode", "1").put("msg", "")
                    .put("rechargeMoney", Handlers.money(yuan(r.getInt("fee")))).put("partyPrize", Handlers.money(PARTY_PRIZE));
        });
        // 钱不够支付: books the order kept under pay_no once its payment is reported paid.
        s.on("queryProjectByPayNo", (p, data) -> {
            JSONObject order = s.account.payOrders.remove(p.getOrDefault("pay_no", ""));
            if (order == null) return LotteryServer.envelope("-1", "支付单不存在", null);
            // the channel pays the difference into the account, and the order takes the balance
            BigDecimal pay = new BigDecimal(order.optString("payMoney"));
            OtherHandlers.book(s, "充值", pay.subtract(s.account.balance), new JSONObject());
            OtherHandlers.book(s, "投注", pay.negate(), order);
            s.account.balance = BigDecimal.ZERO;
            s.account.orders.add(order);
            return LotteryServer.envelope("0", "", Handlers.result(order)).put("errCode", "0");
        });
        // 虚拟积分下单 (数字彩、竞技彩): total_money points. Answered flat (VirtualOrderBeanParse).
        s.on("virtual_order", (p, data) -> {
            int left = pay(s, parseInt(p.get("total_money")));
            if (left < 0) return new JSONObject().put("retCode", "2304").put("msg", "积分不足").put("errMsg", "积分不足");
            String id = s.newProjectId();
            JSONObject order = new JSONObject(p).put("projectId", id).put("op", "virtual");
            s.account.orders.add(order);
            return new JSONObject().put("retCode", "0").put("msg", "").put("version", "1").put("errMsg", "")
                    .put("projectId", id).put("projectNo", "V" + id).put("orderId", "o" + id).put("orderNo", "VO" + id)
                    .put("lotyName", p.getOrDefault("loty", "")).put("playName", p.getOrDefault("play_name", p.getOrDefault("play_id", "")))
                    .put("shareCheck", "0");
        });
        // 滚球积分下单: pay_point points at the given odds (GunQiuOrderBeanParse reads data).
        s.on("gunqiu_order", (p, data) -> {
            int left = pay(s, parseInt(p.get("pay_point")));
            if (left < 0) return LotteryServer.envelope("2304", "积分不足", null);
            String id = s.newProjectId();
            s.account.orders.add(new JSONObject(p).put("projectId", id).put("op", "gunqiu"));
            return LotteryServer.envelope("0", "", new JSONObject().put("version", "1").put("errMsg", "")
                    .put("projectId", id).put("projectNo", "G" + id).put("orderId", "o" + id).put("orderNo", "GO" + id)
                    .put("jifen", Handlers.points(s.account)).put("payOdd", p.getOrDefault("odds", "")));
        });
    }

    /**
     * An order sent again with a pay channel while the balance is short: kept under a new pay
     * number, answered retCode 0 / errCode 2 with the payment the channel is to make.
     */
    static JSONObject payOrder(LotteryServer s, BigDecimal pay, JSONObject order) throws Exception {
        order.put("projectId", s.newProjectId()).put("payMoney", Handlers.money(pay));
        String payNo = "p" + order.optString("projectId");
        s.account.payOrders.put(payNo, order);
        JSONObject info = payInfo(payNo, order.optString("payChannel"));
        JSONObject data = Handlers.result(order).put("url", "").put("tokenId", info.get("token_id")).put("spId", info.get("bargainor_id"))
                .put("appId", info.get("appId")).put("nonceStr", info.get("nonceStr")).put("package", info.get("packageValue"))
                .put("paySign", info.get("paySign")).put("prepayId", info.get("prepayId")).put("signType", "MD5")
                .put("timeStamp", info.get("timeStamp")).put("payNo", payNo).put("paymentMethod", info.get("paymentMethod"))
                .put("paymentProvider", info.get("paymentProvider"))
                .put("payFee", Handlers.money(pay.subtract(s.account.balance)));
        return LotteryServer.envelope("0", "", data).put("errCode", "2");
    }

    /** The channel's pay parameters: 14 is Tenpay, any other channel WeChat. */
    private static JSONObject payInfo(String payNo, String channel) throws Exception {
        boolean cft = "14".equals(channel);
        return new JSONObject().put("payNo", payNo).put("appId", "wx0000000000000000").put("prepayId", "wx" + payNo)
                .put("bargainor_id", "1900000109").put("token_id", "tk" + payNo).put("nonceStr", "n" + payNo)
                .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("packageValue", "Sign=WXPay")
                .put("paySign", "s" + payNo).put("signType", "MD5").put("payUrl", "")
                .put("paymentMethod", cft ? "cft_app" : "wx_app").put("paymentProvider", cft ? "tenpay" : "weixin");
    }

    /** The newest recharge, unpaid only when paid is false. */
    private static JSONObject latest(List<JSONObject> recharges, Boolean paid) {
        for (int i = recharges.size() - 1; i >= 0; i--) {
            JSONObject r = recharges.get(i);
            if (paid == null || r.optBoolean("paid") == paid) return r;
        }
        return null;
    }

    private static void credit(LotteryServer s, JSONObject r) throws Exception {
        r.put("paid", true);
        s.account.balance = s.account.balance.add(yuan(r.getInt("fee")));
        OtherHandlers.book(s, "充值", yuan(r.getInt("fee")), new JSONObject().put("orderno", r.optString("payNo")));
    }

    /** Takes cost off the user's points; the points left, or -1 when they are too few. */
    private static int pay(LotteryServer s, int cost) {
        if (cost <= 0 || cost > s.account.points) return -1;
        return s.account.points -= cost;
    }

    private static BigDecimal yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2);
    }

    /** The number v holds; 0 for none. */
    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
