/*
 * Part of the stand-in backend (see LotteryServer): the request keys whose answers depend on what
 * the app sent before. Each starts from the key's data file and fills in the kept state. A key
 * with a fixed answer needs no handler here, only its data file.
 */
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class Handlers {

    private Handlers() {
    }

    static void register(LotteryServer s) {
        KpcHandlers.register(s);
        TopicHandlers.register(s);
        JjcHandlers.register(s);
        BusinessHandlers.register(s);
        SzcHandlers.register(s);
        OtherHandlers.register(s);
        // 日志上传: a multipart POST whose part "userfile" holds the log zip; taken, and answered success.
        s.on("push_uploadLogFile", (p, data) -> p.getOrDefault("body", "").contains("name=\"userfile\"")
                ? LotteryServer.envelope("0", "", null) : LotteryServer.envelope("-1", "没有文件", null));
        // 登录: the account of the uin (its name 彩友<uin> until it sets one); the session key is new for each login.
        s.on("user_login", (p, data) -> {
            String uin = p.getOrDefault("uin", "10001"), key = "s" + Long.toHexString(System.nanoTime());
            JSONObject user = data.getJSONObject("data");
            s.sessions.put(key, "u" + uin);
            s.account = s.accountOf("u" + uin);
            user.put("uid", "u" + uin).put("qq", uin).put("sessionkey", key).put("nickName", s.nickName("u" + uin));
            user.put("availableMoney", money(s.account.balance)).put("points", points(s.account))
                    .put("couponNum", String.valueOf(OtherHandlers.coupons(s, "1", "0").length()));
            return data;
        });
        // 账户: the session's account.
        s.on("user_getUserInfo", (p, data) -> {
            JSONObject profile = s.account.profile;
            BigDecimal balance = s.account.balance;
            data.getJSONObject("data").put("availableMoney", money(balance)).put("points", points(s.account)).put("user_allmoney", money(balance))
                    .put("drawMoney", money(balance)).put("realName", profile.optString("realName"))
                    .put("idcard", profile.optString("idCard")).put("phone", profile.optString("phone"))
                    .put("drawState", profile.has("idCard") ? "1" : "0")
                    .put("couponNum", String.valueOf(OtherHandlers.coupons(s, "1", "0").length()))
                    .put("nickName", s.nickName(s.account.uid));
            return data;
        });
        // 版本检查: the version the client reports, so no update is ever forced.
        s.on("appConfig_getSoftVersion", (p, data) -> {
            data.getJSONObject("data").getJSONObject("softVersion").put("updateid", Integer.parseInt(p.getOrDefault("vId", "1")));
            return data;
        });
        // 排行榜: the place of the session's user among the accounts by their points (the one board
        // for every day type asked); none logged out.
        s.on("appConfig_getRanking", (p, data) -> {
            data.getJSONObject("data").getJSONObject("resp").put("rank", s.user(p) == null ? "" : "第" + s.rank(s.account) + "名");
            return data;
        });
        // 合买大厅: the listed projects plus those launched here, with the joins counted, sorted by
        // orderField (money: 方案金额, schedule: 进度) in orderType (asc, else desc); the page
        // pageIndex of pageSize projects, total the count of all.
        LotteryServer.Handler hemai = (p, ignored) -> {
            JSONObject data = s.data("hemai_center");
            JSONArray list = hemaiList(s, data);
            String loty = p.getOrDefault("lotteryName", "");
            JSONArray page = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (loty.isEmpty() || loty.equals("all") || loty.equals(o.optString("loty_name"))) page.put(o);
            }
            String field = "schedule".equals(p.get("orderField")) ? "jindu" : "prices";
            java.util.List<JSONObject> sorted = new java.util.ArrayList<>();
            for (int i = 0; i < page.length(); i++) sorted.add(page.getJSONObject(i));
            sorted.sort(java.util.Comparator.comparing(o -> new BigDecimal(o.optString(field, "0"))));
            if (!"asc".equalsIgnoreCase(p.get("orderType"))) java.util.Collections.reverse(sorted);
            int size = Math.max(1, BusinessHandlers.parseInt(p.get("pageSize"))), from = (Math.max(1, BusinessHandlers.parseInt(p.get("pageIndex"))) - 1) * size;
            page = new JSONArray(sorted.subList(Math.min(from, sorted.size()), Math.min(from + size, sorted.size())));
            data.getJSONObject("data").put("total", String.valueOf(sorted.size())).put("resultlist", page);
            return data;
        };
        s.on("hemai_center", hemai);
        s.on("hemai_center_cache", hemai);
        // 投注 (自购、追号、发起合买 op=hm): charges the balance and keeps the order. A launcher pays
        // the own units and the guaranteed ones (baodiNum), at the project's unit price.
        s.on("order_index", (p, data) -> {
            // 快频彩智能追号: one period each, the multiples of all periods added up.
            if (p.containsKey("trackIssue")) p.put("beishu", String.valueOf(KpcHandlers.chaseMultiples(p.get("trackIssue"))));
            BigDecimal total = new BigDecimal(2).multiply(num(p, "zhushu", 1)).multiply(num(p, "beishu", 1))
                    .multiply("1".equals(p.get("zhuijia")) ? new BigDecimal("1.5") : BigDecimal.ONE)
                    .multiply(num(p, "trackNum", 1));
            BigDecimal pay = total;
            if ("hm".equals(p.get("op"))) {
                pay = total.multiply(num(p, "buyNum", 1).add(num(p, "baodiNum", 0))).divide(num(p, "shareSum", 1), 2, RoundingMode.HALF_UP);
            }
            pay = pay.subtract(num(p, "couponAmount", 0)).max(BigDecimal.ZERO);
            JSONObject order = new JSONObject(p).put("projectId", s.newProjectId()).put("projectMoney", money(total));
            // a digit lottery's bet sent without its period (a re-bet from a record) is on the current one
            if (SzcHandlers.sells(p.getOrDefault("lotteryName", "")) && p.getOrDefault("issueNo", "").isEmpty()) order.put("issueNo", SzcHandlers.issue(-1));
            JSONObject shortOf = charge(s, pay, order);
            if (shortOf != null) return shortOf;
            s.account.orders.add(order);
            return LotteryServer.envelope("0", "", result(order));
        });
        // 参与合买: buys buyNum units of a listed project.
        s.on("order_join", (p, data) -> {
            JSONObject project = null;
            JSONArray list = hemaiList(s, s.data("hemai_center"));
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("project_id").equals(p.get("projectId"))) project = list.getJSONObject(i);
            }
            if (project == null) return LotteryServer.envelope("-1", "方案不存在", null);
            BigDecimal pay = num(project, "unit_price").multiply(num(p, "buyNum", 1));
            if (num(p, "buyNum", 1).compareTo(num(project, "onsale")) > 0) {
                return LotteryServer.envelope("-1", "剩余份数不足", null);
            }
            JSONObject order = new JSONObject(p).put("projectNo", project.optString("project_no"))
                    .put("playName", project.optString("play_name")).put("lotteryName", project.optString("loty_name")).put("join", "1");
            JSONObject shortOf = charge(s, pay, order);
            if (shortOf != null) return shortOf;
            s.account.joins.add(order);
            // errCode "0": the order is made (合买大厅 shows 支付成功)
            return LotteryServer.envelope("0", "", result(order)).put("errCode", "0");
        });
    }

    /** Takes pay off the balance; else the answer -3000 (balance too low) that the app reads. */
    private static JSONObject charge(LotteryServer s, BigDecimal pay, JSONObject order) throws Exception {
        BigDecimal balance = s.account.balance;
        if (balance.compareTo(pay) < 0) {
            // sent again with a pay channel (钱不够支付): the channel pays the difference
            if (!order.optString("payChannel").isEmpty()) return BusinessHandlers.payOrder(s, pay, order);
            // the sums before the coupon: the app's short-balance dialog takes the coupon off itself
            String coupon = order.optString("couponAmount");
            BigDecimal gross = coupon.isEmpty() ? pay : pay.add(new BigDecimal(coupon));
            return LotteryServer.envelope("-3000", "余额不足", new JSONObject().put("balance", money(balance))
                    .put("projectMoney", money(gross)).put("payFee", money(gross.subtract(balance))));
        }
        s.account.balance = balance.subtract(pay);
        order.put("payMoney", money(pay));
        OtherHandlers.book(s, "投注", pay.negate(), order);
        return null;
    }

    static JSONObject result(JSONObject order) throws Exception {
        return new JSONObject().put("projectId", order.optString("projectId"))
                .put("projectNo", order.optString("projectNo", order.optString("projectId")))
                .put("lotyName", order.optString("lotteryName")).put("playName", order.optString("playName"))
                .put("orderId", "o" + order.optString("projectId"));
    }

    /** The listed projects and the joint buys launched here, each with its join count and progress. */
    private static JSONArray hemaiList(LotteryServer s, JSONObject data) throws Exception {
        JSONArray list = plans(s, data);
        // bought: units sold before (data file) or by the launcher; onsale (units left) and jindu
        // follow the joins. all_buy "1" marks a fully guaranteed project (全保). baodi: the
        // guaranteed units as a whole percentage of all (保N%).
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            int units = num(o, "prices").divide(num(o, "unit_price"), 0, RoundingMode.DOWN).intValue();
            o.put("baodi", String.valueOf(o.optInt("baodi") * 100 / units));
            int joined = joined(s, o.optString("project_id"));
            BigDecimal sold = new BigDecimal(o.optInt("bought") + joined).multiply(num(o, "unit_price"));
            o.put("join_num", String.valueOf(o.optInt("join_num") + (joined > 0 ? 1 : 0)));
            o.put("onsale", String.valueOf(num(o, "prices").divide(num(o, "unit_price"), 0, RoundingMode.DOWN).intValue()
                    - o.optInt("bought") - joined));
            o.put("all_buy", o.optString("all_buy", "0"));
            o.put("jindu", String.valueOf(Math.min(100, sold.multiply(new BigDecimal(100)).divide(num(o, "prices"), 0, RoundingMode.DOWN).intValue())));
        }
        return list;
    }

    /**
     * The listed projects of data (hemai_center; a digit lottery's on its current period) and the
     * joint buys launched here by each account, on the period bet, as the data file lists a project
     * (baodi: the guaranteed units; the plan's title, statement, commission tc and open type as the
     * launcher sent them).
     */
    static JSONArray plans(LotteryServer s, JSONObject data) throws Exception {
        JSONArray list = new JSONArray(data.getJSONObject("data").optJSONArray("resultlist").toString());
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.optString("qihao_id").isEmpty() && SzcHandlers.sells(o.optString("loty_name"))) o.put("qihao_id", SzcHandlers.issue(-1));
        }
        String bonus = money(OtherHandlers.prizes(s)); // 总中奖: the launcher's prizes, the same records for every account
        for (LotteryServer.Account a : s.accounts.values()) {
            for (JSONObject o : a.orders) {
                if (!"hm".equals(o.optString("op"))) continue;
                BigDecimal total = new BigDecimal(o.optString("projectMoney"));
                list.put(new JSONObject().put("project_id", o.optString("projectId")).put("project_no", o.optString("projectId"))
                        .put("loty_name", o.optString("lotteryName")).put("loty_cn_name", OtherHandlers.cnName(o.optString("lotteryName")))
                        .put("play_name", o.optString("playName")).put("play_cn_name", o.optString("playName"))
                        .put("qihao_id", OtherHandlers.issueOf(o)).put("fqr_id", a.uid).put("fqr_name", s.nickName(a.uid))
                        .put("prices", money(total)).put("baodi", o.optString("baodiNum", "0"))
                        .put("bonus", bonus)
                        .put("unit_price", money(total.divide(num(o, "shareSum"), 2, RoundingMode.HALF_UP)))
                        .put("bought", o.optString("buyNum")).put("join_num", "1").put("bet_time", o.optString("payTime"))
                        .put("title", o.optString("projectTitle")).put("desc", o.optString("projectDesc", o.optString("project_desc")))
                        .put("tc", o.optString("deductRate")).put("open_type", o.optString("openType")));
            }
        }
        return list;
    }

    /** The units of a project that the accounts joined. */
    static int joined(LotteryServer s, String projectId) {
        int units = 0;
        for (LotteryServer.Account a : s.accounts.values()) {
            for (JSONObject j : a.joins) if (j.optString("projectId").equals(projectId)) units += j.optInt("buyNum", 1);
        }
        return units;
    }

    /** Points as every answer gives them: with two decimals, as the app shows them. */
    static String points(LotteryServer.Account a) {
        return money(new BigDecimal(a.points));
    }

    private static BigDecimal num(Map<String, String> p, String name, int def) {
        String v = p.get(name);
        return v == null || v.isEmpty() ? new BigDecimal(def) : new BigDecimal(v);
    }

    private static BigDecimal num(JSONObject o, String name) {
        return new BigDecimal(o.optString(name, "1"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
