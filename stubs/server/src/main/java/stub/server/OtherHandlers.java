/*
 * Part of the stand-in backend (see LotteryServer): the keys of 009_other (account, bet records,
 * chases, station letters, profile, withdrawal and bank cards, feedback, draw notices, live scores
 * and match comments). Balance, orders, ledger, chases, letters read, bank cards and feedback are
 * the session's account's (LotteryServer.Account); the match comments kept here are everybody's,
 * for the life of the server. Fixed content (live scores, analysis, odds, records before this run)
 * comes from the keys' data files.
 */
package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class OtherHandlers {

    private OtherHandlers() {
    }

    static void register(LotteryServer s) {
        List<JSONObject> comments = new ArrayList<>();

        // 账户: balance from the server; the money moved in this run (newest first), then the data
        // file's records, ten rows a page (page).
        s.on("getMyDetail", (p, data) -> {
            String b = Handlers.money(s.account.balance);
            JSONObject d = data.getJSONObject("data");
            JSONArray list = page(s, d.getJSONArray("resultlist"), p.get("page"));
            d.put("avaliable", b).put("total", b).put("totalMoney", b).put("resultlist", list).put("totalpage", list.remove(list.length() - 1));
            return data;
        });
        s.on("getTransactionList", (p, data) -> {
            JSONArray list = page(s, data.getJSONArray("resultlist"), p.get("page"));
            return data.put("totalpage", list.remove(list.length() - 1)).put("resultlist", list).put("curpage", p.getOrDefault("page", "1"))
                    .put("resultcount", String.valueOf(s.account.ledger.size() + data.getJSONArray("resultlist").length()));
        });
        // 投注记录 (type buy): the account's orders and joins, newest paid first (those paid in points
        // after), then those of the data file (one failed, one cancelled); ten a page, total the page
        // count. Without a session: 2000, which the app answers with a new login.
        s.on("twsGetCenterRecord", (p, data) -> {
            if (s.user(p) == null) return new JSONObject().put("retcode", "2000").put("retmsg", "请先登录");
            List<JSONObject> list = new ArrayList<>(), orders = s.account.orders;
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.get(i);
                list.add(new JSONObject().put("loty_name", o.optString("lotteryName")).put("loty_name_cn", cnName(o.optString("lotteryName")))
                        .put("play_name", o.optString("playName")).put("qihao", issueOf(o))
                        .put("pay_money", o.optString("projectMoney")).put("project_id", o.optString("projectId"))
                        .put("project_no", o.optString("projectNo", o.optString("projectId")))
                        .put("buy_type", "hm".equals(o.optString("op")) ? "1" : "2").put("project_type", "0")
                        .put("pay_time", o.optString("payTime", String.valueOf(System.currentTimeMillis() / 1000)))
                        .put("project_state_cn", "等待开奖").put("project_state", "1"));
            }
            // 参与的合买, each join on its plan's period: buy_type "1" opens the plan view
            JSONArray hall = Handlers.plans(s, s.data("hemai_center"));
            for (int i = 0; i < hall.length(); i++) {
                JSONObject h = hall.getJSONObject(i);
                for (JSONObject j : s.account.joins) {
                    if (!j.optString("projectId").equals(h.optString("project_id"))) continue;
                    list.add(new JSONObject().put("loty_name", h.optString("loty_name")).put("loty_name_cn", h.optString("loty_cn_name"))
                            .put("play_name", h.optString("play_name")).put("qihao", h.optString("qihao_id"))
                            .put("pay_money", j.optString("payMoney")).put("project_id", h.optString("project_id")).put("project_no", h.optString("project_no"))
                            .put("buy_type", "1").put("project_type", "0").put("pay_time", j.optString("payTime"))
                            .put("project_state_cn", "等待开奖").put("project_state", "1"));
                }
            }
            list.sort(java.util.Comparator.comparingInt(r -> -lastPaid(s, r.optString("project_id"))));
            JSONArray fixed = data.getJSONArray("list"), out = new JSONArray();
            for (int i = 0; i < fixed.length(); i++) list.add(fixed.getJSONObject(i));
            if (!"buy".equals(p.getOrDefault("type", "buy"))) list.clear();
            int from = (Math.max(1, BusinessHandlers.parseInt(p.get("page"))) - 1) * 10;
            for (int i = from; i < Math.min(list.size(), from + 10); i++) out.put(list.get(i));
            return data.put("list", out).put("total", String.valueOf((list.size() + 9) / 10));
        });
        // 方案详情: an order made here, else a project of the data file, else "not found".
        s.on("getLotyScheme", (p, data) -> {
            String id = p.getOrDefault("project_id", "");
            if (data.has(id)) return data.getJSONObject(id);
            for (JSONObject o : s.account.orders) {
                if (!o.optString("projectId").equals(id) || "hm".equals(o.optString("op"))) continue;
                JSONObject prj = new JSONObject().put("loty_cn_name", cnName(o.optString("lotteryName"))).put("project_no", id)
                        .put("bet_time", o.optString("payTime")).put("project_price", o.optString("projectMoney"))
                        .put("content", o.optString("codes", o.optString("betContent"))).put("project_type", "hm".equals(o.optString("op")) ? "1" : "2")
                        .put("zhuijia", o.optString("zhuijia", "0")).put("multiple", o.optString("beishu", "1"))
                        .put("playname", o.optString("playName")).put("single_type", "复式").put("special_type", "自购").put("project_id", id)
                        .put("share_url", shareUrl(id));
                // play_kp: the play the detail page bets again with (重新投注)
                return new JSONObject().put("retcode", "0").put("msg", "").put("prjinfo", prj).put("play_kp", o.optString("playName"))
                        .put("state", new JSONObject().put("cn_state", "等待开奖").put("show_state", "1"))
                        .put("issue", new JSONObject().put("issue_name", issueOf(o)).put("draw_num", "")
                                .put("pre_draw_time", ""));
            }
            // 合买方案 of the hall, or launched here: the units left follow every account's joins; the
            // buy records are the asking account's own units (a launcher's 认购 first).
            JSONArray hall = Handlers.plans(s, s.data("hemai_center"));
            for (int i = 0; i < hall.length(); i++) {
                JSONObject h = hall.getJSONObject(i);
                if (!h.optString("project_id").equals(id)) continue;
                BigDecimal unit = new BigDecimal(h.optString("unit_price", "1"));
                int units = new BigDecimal(h.optString("prices")).divide(unit, 0, java.math.RoundingMode.DOWN).intValue();
                int sold = h.optInt("bought") + Handlers.joined(s, id);
                long nowSec = System.currentTimeMillis() / 1000;
                JSONArray bought = new JSONArray();
                if (h.optString("fqr_id").equals(s.account.uid)) bought.put(buyRecord(unit, h.optString("bought"), h.optString("bet_time")));
                for (JSONObject j : s.account.joins) {
                    if (j.optString("projectId").equals(id)) bought.put(buyRecord(unit, j.optString("buyNum", "1"), j.optString("payTime")));
                }
                // unit_price in whole yuan: the app reads it with Integer.valueOf; a launched plan's
                // title, statement, commission and open type as sent, a listed one's from the data file
                JSONObject project = new JSONObject().put("unit_price", unit.stripTrailingZeros().toPlainString()).put("share_sale", String.valueOf(units - sold))
                        .put("baodi_money", unit.multiply(new BigDecimal(h.optString("baodi", "0"))).stripTrailingZeros().toPlainString()).put("progress", String.valueOf((float) sold / units)).put("auto_buy", "0")
                        .put("title", h.optString("title")).put("desc", h.optString("desc")).put("tc", h.optString("tc")).put("join_num", h.optString("join_num"))
                        .put("open_type", h.optString("open_type")).put("buy_end_time", String.valueOf(nowSec + 86400)).put("curr_time", String.valueOf(nowSec));
                JSONObject prj = new JSONObject().put("loty_cn_name", h.optString("loty_cn_name")).put("project_no", h.optString("project_no"))
                        .put("bet_time", h.optString("bet_time", String.valueOf(nowSec - 3600))).put("project_price", h.optString("prices")).put("content", "")
                        .put("project_type", "1").put("zhuijia", "0").put("multiple", "1").put("playname", h.optString("play_cn_name"))
                        .put("single_type", "单式").put("special_type", "合买").put("project_id", id).put("share_url", shareUrl(id));
                return new JSONObject().put("retcode", "0").put("msg", "").put("prjinfo", prj)
                        .put("state", new JSONObject().put("cn_state", "等待开奖").put("show_state", "1"))
                        .put("issue", new JSONObject().put("issue_name", h.optString("qihao_id")).put("draw_num", "").put("pre_draw_time", ""))
                        .put("hemai", new JSONObject().put("fqr", new JSONObject().put("username", h.optString("fqr_name")))
                                .put("project", project).put("buy_record", bought));
            }
            // a record of the data file without its own detail there: one line, at the record's price
            JSONArray records = s.data("twsGetCenterRecord").getJSONArray("list");
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.getJSONObject(i);
                if (!r.optString("project_id").equals(id)) continue;
                String loty = r.optString("loty_name"), line = SzcHandlers.sells(loty) ? SzcHandlers.haoma(loty, id) : drawNumber(loty, id);
                JSONObject prj = new JSONObject().put("loty_cn_name", r.optString("loty_name_cn")).put("project_no", id).put("bet_time", r.optString("pay_time"))
                        .put("project_price", r.optString("pay_money")).put("content", line).put("project_type", "2").put("zhuijia", "0")
                        .put("multiple", String.valueOf(new BigDecimal(r.optString("pay_money")).intValue() / 2)).put("playname", "普通投注")
                        .put("single_type", "单式").put("special_type", "自购").put("project_id", id);
                String qihao = r.optString("qihao"), draw = SzcHandlers.sells(loty) ? SzcHandlers.haoma(loty, qihao) : drawNumber(loty, qihao);
                return new JSONObject().put("retcode", "0").put("msg", "").put("prjinfo", prj).put("play_kp", r.optString("play_name"))
                        .put("state", new JSONObject().put("cn_state", r.optString("project_state_cn")).put("show_state", r.optString("project_state")))
                        .put("issue", new JSONObject().put("issue_name", qihao).put("draw_num", draw).put("award_time", ""));
            }
            return new JSONObject().put("retcode", "-1").put("msg", "方案不存在");
        });
        // 追号: the plans of the orders made here with more than one period (newest first), then the
        // data file's; a cancelled plan stays listed (已撤销) with no cancellable issue.
        s.on("getZhuiHaoList", (p, data) -> {
            JSONArray list = data.getJSONObject("data").getJSONArray("list"), out = new JSONArray();
            for (int i = s.account.orders.size() - 1; i >= 0; i--) {
                JSONObject d = chase(s.account.orders.get(i), s.account.cancelledChases);
                if (d == null || !d.optString("type").equals(p.getOrDefault("type", "digital"))) continue;
                JSONObject o = new JSONObject();
                for (String k : new String[] {"type", "appendNo", "lotteryName", "lotteryNameCN", "totalMoney", "totalQiShu", "cancelQiShu",
                        "playName", "playId", "codeType", "codes", "state", "startTime", "endCondition"}) o.put(k, d.get(k));
                int left = d.getInt("totalQiShu") - d.getInt("finishQiShu") - d.getInt("cancelQiShu");
                out.put(o.put("appendId", d.get("appendNo")).put("finishQishu", d.get("finishQiShu")).put("leftQiShu", String.valueOf(left)));
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (!o.optString("type").equals(p.getOrDefault("type", "digital"))) continue;
                if (s.account.cancelledChases.contains(o.optString("appendNo"))) o.put("state", "已撤销");
                out.put(o);
            }
            data.getJSONObject("data").put("list", out).put("totalPage", "1");
            return data;
        });
        s.on("getZhuiHaoDetail", (p, data) -> {
            for (JSONObject o : s.account.orders) {
                JSONObject d = chase(o, s.account.cancelledChases);
                if (d != null && d.optString("appendNo").equals(p.get("appendId"))) return LotteryServer.envelope("0", "", d);
            }
            JSONObject plan = data.optJSONObject(p.getOrDefault("appendId", ""));
            if (plan == null) return LotteryServer.envelope("-1", "追号方案不存在", null);
            JSONObject d = plan.getJSONObject("data");
            if (s.account.cancelledChases.contains(d.optString("appendNo"))) {
                JSONArray issues = d.getJSONArray("appendList");
                int cancelled = 0;
                for (int i = 0; i < issues.length(); i++) {
                    JSONObject o = issues.getJSONObject(i);
                    if ("1".equals(o.optString("canCancel"))) {
                        o.put("canCancel", "0").put("state", "已撤销").put("projectNo", "");
                        cancelled++;
                    }
                }
                d.put("cancelQiShu", String.valueOf(cancelled));
            }
            return plan;
        });
        // 撤销追号: the periods not yet bet are paid back to the balance.
        s.on("cancelZhuiHao", (p, data) -> {
            for (JSONObject o : s.account.orders) {
                JSONObject d = chase(o, s.account.cancelledChases);
                if (d == null || !d.optString("appendNo").equals(p.get("appendNo"))) continue;
                BigDecimal back = BigDecimal.ZERO;
                JSONArray issues = d.getJSONArray("appendList");
                for (int i = 0; i < issues.length(); i++) {
                    if ("1".equals(issues.getJSONObject(i).optString("canCancel"))) back = back.add(new BigDecimal(issues.getJSONObject(i).getString("totalMoney")));
                }
                if (back.signum() == 0) return LotteryServer.envelope("-1", "没有可撤销的期次", null).put("responcode", "-1");
                s.account.balance = s.account.balance.add(back);
                book(s, "追号撤单", back, o);
            }
            s.account.cancelledChases.add(p.getOrDefault("appendNo", ""));
            return LotteryServer.envelope("0", "撤销成功", null).put("responcode", "0");
        });
        // 站内信: read ones answer ustat 1.
        s.on("getLetterList", (p, data) -> {
            JSONArray list = data.getJSONArray("data_list");
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                o.put("valid", String.valueOf(now - 3600L * 24 * (i + 1)));
                if (s.account.readLetters.contains(o.optString("mid"))) o.put("ustat", "1");
            }
            return data.put("count", String.valueOf(list.length()));
        });
        // 新站内信数: the letters not yet read.
        s.on("appMessage", (p, data) -> {
            JSONArray list = s.data("getLetterList").getJSONArray("data_list");
            int unread = 0;
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (!"1".equals(o.optString("ustat")) && !s.account.readLetters.contains(o.optString("mid"))) unread++;
            }
            return data.put("num", String.valueOf(unread));
        });
        s.on("setReadState", (p, data) -> {
            s.account.readLetters.add(p.getOrDefault("mid", ""));
            return new JSONObject().put("code", "200").put("msg", "");
        });
        // 个人资料: a real name once; a phone number with the code sent to it (an empty code asks for one).
        s.on("modifyRealName", (p, data) -> {
            String name = p.getOrDefault("realName", "");
            if (name.trim().isEmpty()) return new JSONObject().put("responcode", "-1").put("msg", "姓名不能为空");
            s.account.profile.put("realName", name);
            return new JSONObject().put("responcode", "0").put("msg", "修改成功");
        });
        // 微信登录: the account of the WeChat user that the one-time code names (the code is
        // "<user>.<nonce>", new for each login), its session key new for each login; a shadow
        // account (is_shadow 1) until it has set its nickname once.
        s.on("AppWxlogin", (p, data) -> {
            String user = p.getOrDefault("code", "").split("\\.")[0];
            String id = String.valueOf(20000 + Math.floorMod(user.hashCode(), 80000)), key = "wl" + Long.toHexString(System.nanoTime());
            s.account = s.accountOf("w" + id);
            s.sessions.put(key, "w" + id);
            return data.put("qlskey", key).put("weixin_uid", "wx" + id).put("wcp_uid", "w" + id).put("user_key", "wxkey" + id)
                    .put("wcp_nickname", s.nickName("w" + id)).put("is_shadow", s.account.profile.has("nickName") ? "0" : "1");
        });
        s.on("modifyNickName", (p, data) -> {
            JSONObject profile = s.account.profile;
            String name = p.getOrDefault("nickName", "").trim();
            if (name.length() < 2 || name.length() > 12) {
                return new JSONObject().put("responcode", "-1").put("msg", "昵称须为2到12个字");
            }
            if (profile.has("nickName")) return new JSONObject().put("responcode", "0").put("resultCode", "1").put("msg", "昵称只能修改一次");
            profile.put("nickName", name);
            return new JSONObject().put("responcode", "0").put("resultCode", "0").put("msg", "修改成功");
        });
        s.on("modifyPhoneNumber", (p, data) -> {
            JSONObject profile = s.account.profile;
            String phone = p.getOrDefault("phone", ""), code = p.getOrDefault("verifyCode", "");
            if (!phone.matches("1\\d{10}")) return new JSONObject().put("responcode", "-1").put("msg", "手机号码格式不正确");
            if (code.isEmpty()) {
                profile.put("code", String.format("%06d", new Random(phone.hashCode()).nextInt(1000000))).put("codePhone", phone);
                // the SMS the phone would get, shown on the console of the start command (the code is
                // drawn from the number, so a steps file can finish the binding with it)
                System.out.println("   SMS to " + phone + ": 验证码 " + profile.optString("code") + "，用于绑定手机号");
                return new JSONObject().put("responcode", "0").put("msg", "验证码已发送");
            }
            if (!code.equals(profile.optString("code")) || !phone.equals(profile.optString("codePhone"))) {
                return new JSONObject().put("responcode", "-1").put("msg", "验证码错误");
            }
            profile.put("phone", phone);
            return new JSONObject().put("responcode", "0").put("msg", "绑定成功");
        });
        // 提款: to the wallet or a card, never past the balance.
        s.on("toDrawing", (p, data) -> {
            // the real name sent is the account's when it has none yet
            if (!s.account.profile.has("realName") && !p.getOrDefault("realName", "").trim().isEmpty()) s.account.profile.put("realName", p.get("realName").trim());
            // no ID card on record: the app opens 完善身份信息 (-4000)
            if (!s.account.profile.has("idCard")) return new JSONObject().put("responcode", "-4000").put("msg", "请先完善身份信息");
            JSONObject r = draw(s, p.getOrDefault("money", "0"), "财付通钱包", "");
            return r != null ? r : new JSONObject().put("responcode", "1").put("msg", "提款申请已提交"); // the app reads 1 as done
        });
        s.on("drawMoney", (p, data) -> {
            Map<String, JSONObject> cards = s.account.cards;
            JSONObject card = cards.get(p.getOrDefault("accountId", ""));
            if (card == null && !cards.isEmpty()) card = cards.values().iterator().next();
            if (card == null) return new JSONObject().put("responcode", "-1").put("msg", "请先绑定银行卡");
            JSONObject r = draw(s, p.getOrDefault("money", p.getOrDefault("drawMoney", "0")), card.optString("bankName"), card.optString("bankNo"));
            if (r != null) return r;
            s.account.lastBank = card.optString("accountId");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long t = System.currentTimeMillis();
            return new JSONObject().put("responcode", "0").put("msg", "").put("serverTime", f.format(new Date(t)))
                    .put("bankCheckTime", f.format(new Date(t + 3600_000L * 24))).put("sucTime", f.format(new Date(t + 3600_000L * 72)));
        });
        // 银行卡: bind (16 to 19 digits), list and delete.
        s.on("getBankList", (p, data) -> bankList(s.account, "0", ""));
        s.on("addBankCard", (p, data) -> {
            String no = p.getOrDefault("bankNo", "");
            if (!no.matches("\\d{16,19}")) return bankList(s.account, "-1", "银行卡号不正确");
            String id = "a" + (s.account.cards.size() + 1) + no.substring(no.length() - 4);
            s.account.cards.put(id, new JSONObject().put("accountId", id).put("bankNo", no).put("bankName", p.getOrDefault("bankName", ""))
                    .put("bankType", p.getOrDefault("bankType", "")));
            return bankList(s.account, "0", "绑定成功");
        });
        s.on("deleteBankCard", (p, data) -> {
            s.account.cards.remove(p.getOrDefault("accountId", ""));
            return bankList(s.account, "0", "删除成功");
        });
        s.on("updateUserInfo", (p, data) -> {
            if (!p.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]")) return new JSONObject().put("responcode", "-1").put("msg", "身份证号码不正确");
            // the page that asks for the ID card alone (完善身份信息) sends no name: a stored one stays
            if (!p.getOrDefault("userName", "").isEmpty()) s.account.profile.put("realName", p.get("userName"));
            s.account.profile.put("idCard", p.get("idCard"));
            return new JSONObject().put("responcode", "0").put("msg", "");
        });
        // 优惠券: those in the state asked (1 unused, 2 used, 3 expired) that fit the lottery type asked (0: all types).
        s.on("getCouponInfo", (p, data) -> {
            JSONArray out = coupons(s, p.getOrDefault("status", "1"), p.getOrDefault("lotyType", "0"));
            return data.put("dataList", out).put("totalNum", String.valueOf(out.length()));
        });
        // 意见反馈: kept unanswered; the data file holds one answered earlier.
        s.on("feedBack", (p, data) -> {
            if (p.getOrDefault("content", "").trim().isEmpty()) return new JSONObject().put("responcode", "-1").put("responmsg", "请输入反馈内容");
            s.account.feedbacks.add(0, new JSONObject().put("content", java.net.URLDecoder.decode(p.get("content"), "UTF-8"))
                    .put("create_time", String.valueOf(System.currentTimeMillis() / 1000)));
            return new JSONObject().put("responcode", "1").put("responmsg", "感谢您的反馈"); // the app reads 1 as sent
        });
        s.on("getFeedBackList", (p, data) -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : s.account.feedbacks) list.put(f);
            JSONArray fixed = data.getJSONArray("feedbacklist");
            for (int i = 0; i < fixed.length(); i++) list.put(fixed.get(i));
            return data.put("feedbacklist", list);
        });
        // 开奖公告: the latest draw of each lottery, the last draws of one, and one issue's prize
        // levels, all from one draw history (history) with the choose pages.
        s.on("getLotyList", (p, data) -> {
            JSONArray list = data.getJSONArray("resultlist");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                String[] h = history(o.optString("loty_name"), 0, o.optString("qihao"));
                o.put("qihao", h[0]).put("kjhm", h[1]).put("award_time", h[2]); // in seconds, as Utils.getInfoDate reads it
                if ("fc3d".equals(o.optString("loty_name"))) o.put("sjh", SzcHandlers.sjh(h[0]));
            }
            return data;
        });
        s.on("getKaiJiangList", (p, data) -> {
            String loty = p.getOrDefault("lotteryId", "ssq"), last = "2024100";
            JSONArray notices = s.data("getLotyList").getJSONArray("resultlist");
            for (int i = 0; i < notices.length(); i++) {
                if (notices.getJSONObject(i).optString("loty_name").equals(loty)) last = notices.getJSONObject(i).optString("qihao");
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < Integer.parseInt(p.getOrDefault("size", "30")); i++) {
                String[] h = history(loty, i, last);
                list.put(new JSONObject().put("issueNo", h[0]).put("drawNumber", h[1]).put("drawTime", h[2]).put("sales", "").put("gcMoney", ""));
            }
            JSONObject d = new JSONObject().put("lotteryName", new JSONObject().put("en", loty).put("cn", cnName(loty))).put("recordList", list);
            return LotteryServer.envelope("0", "", d);
        });
        // 一期详情: the lottery's prize levels (data file; fixed prizes carry their money), the
        // winners, floating prizes, sales and pool drawn from the lottery and the issue.
        s.on("getSpeLotyDetails", (p, data) -> {
            String loty = p.getOrDefault("loty_name", "ssq"), issue = p.getOrDefault("qihao", "");
            Random r = new Random((loty + issue + "prize").hashCode());
            JSONArray levels = new JSONArray(), given = data.getJSONObject("levels").optJSONArray(loty);
            for (int i = 0; given != null && i < given.length(); i++) {
                JSONArray v = given.getJSONArray(i);
                String money = v.getString(1).isEmpty() ? String.valueOf((5000000 >> (3 * i)) + r.nextInt(100000 >> i)) : v.getString(1);
                levels.put(new JSONObject().put("awards_name", v.getString(0)).put("awards_num", String.valueOf(r.nextInt(20 << (2 * i)))).put("awards_money", money));
            }
            String number = SzcHandlers.sells(loty) ? SzcHandlers.haoma(loty, issue) : KpcHandlers.sells(loty) ? KpcHandlers.haoma(loty, issue) : drawNumber(loty, issue);
            JSONObject d = new JSONObject().put("issueNo", issue).put("drawNumber", number).put("sales", String.valueOf(300000000 + r.nextInt(100000000)))
                    .put("gcMoney", String.valueOf(1000000000 + r.nextInt(500000000))).put("kjdetail", levels);
            return LotteryServer.envelope("0", "", d);
        });
        // 比分直播: the live lists as they stand now (Live), and the matches under way (_Change).
        for (String[] k : new String[][] {{"getLiveZqAllList", "getLiveZqList_Change"}, {"getLiveLqList", "getLiveLqList_Change"}}) {
            s.on(k[0], (p, data) -> Live.list(s, k[0], false));
            s.on(k[1], (p, data) -> {
                data.getJSONObject("data").put("play_list", Live.running(s, k[0]));
                return data;
            });
        }
        // 关注的比赛: the matches of the live list named by matchIds, or by changci and gamedate (a
        // plan's matches: "001,002" and "261217,261217", the days as yyMMdd).
        for (String[] k : new String[][] {{"getFocusLiveZqList", "getLiveZqAllList"}, {"getFocusLiveLqList", "getLiveLqList"}}) {
            s.on(k[0], (p, data) -> {
                JSONObject all = Live.list(s, k[1], false);
                java.util.List<String> ids = java.util.Arrays.asList(p.getOrDefault("matchIds", "").split(","));
                String[] changci = p.getOrDefault("changci", "").split(","), days = p.getOrDefault("gamedate", "").split(",");
                JSONArray list = all.getJSONObject("data").getJSONArray("match_list"), out = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    JSONArray plays = list.getJSONObject(i).getJSONArray("play_list"), kept = new JSONArray();
                    String day = list.getJSONObject(i).getString("match_time").replace("-", "").substring(2);
                    for (int j = 0; j < plays.length(); j++) {
                        JSONObject m = plays.getJSONObject(j);
                        boolean in = ids.contains(m.optString("matchId"));
                        for (int c = 0; c < changci.length && c < days.length; c++) {
                            in |= !changci[c].isEmpty() && m.optString("changci").endsWith(changci[c]) && days[c].endsWith(day);
                        }
                        if (in) kept.put(m);
                    }
                    if (kept.length() > 0) out.put(list.getJSONObject(i).put("play_list", kept));
                }
                all.getJSONObject("data").put("match_list", out);
                return all;
            });
        }
        // 比分直播 of one match: the teams, score and state of the asked match now.
        s.on("getBifenLive", (p, data) -> {
            JSONObject m = liveMatch(s, "getLiveZqAllList", p.get("matchId"));
            for (java.util.Iterator<String> it = m == null ? null : m.keys(); it != null && it.hasNext();) {
                String k = it.next();
                data.getJSONObject("data").put(k, m.get(k));
            }
            data.getJSONObject("data").put("now_time", String.valueOf(System.currentTimeMillis() / 1000));
            return data;
        });
        // 实况: the events (football) or quarter points (basketball) of the match so far.
        s.on("getLiveZqScene", (p, data) -> Live.scene(s, "getLiveZqAllList", data, p.get("matchId")));
        s.on("getLiveLqScene", (p, data) -> Live.scene(s, "getLiveLqList", data, p.get("matchId")));
        // 单场的实况、分析、赔率、情报与滚球统计: each match's answer stands in its data file under
        // "matches"; a match that has none (one not yet started has no events or stats) gets the
        // rest of the file, the app's empty answer.
        for (String[] k : new String[][] {{"getLiveZqAnalysisInfo", "matchId"}, {"getLiveZqAsiaOdds", "matchId"},
                {"getLiveZqEuropeOdds", "matchId"}, {"getLiveLqAnalysisInfo", "matchId"},
                {"getLiveLqRangfenOdds", "matchId"}, {"getLiveLqDaXiaoFenOdds", "matchId"}, {"getQingbao", "betmid"},
                {"getGunQiuMatchData", "matchId"}, {"getLqMatchData", "matchId"}}) {
            s.on(k[0], (p, data) -> TopicHandlers.byMatch(data, data, p.get(k[1])));
        }
        // 篮球单场比分: the asked match of the live list.
        s.on("getLqBetmidData", (p, data) -> {
            JSONObject m = liveMatch(s, "getLiveLqList", p.get("matchId"));
            return m == null ? LotteryServer.envelope("-1", "比赛不存在", null) : LotteryServer.envelope("0", "", m);
        });
        // 竞彩失败订单: the matches of the asked order (data file, by id).
        s.on("getJCFailOrderDetail", (p, data) -> {
            JSONArray groups = data.getJSONObject("orders").optJSONArray(p.getOrDefault("id", ""));
            if (groups == null) return new JSONObject().put("responcode", "-1").put("msg", "订单不存在");
            return new JSONObject().put("responcode", "0").put("msg", "").put("data", groups);
        });
        // 评论: posted ones first; praise counts once per comment; delete only one's own.
        // addComment carries no uid (the real server reads the session): the poster is the user
        // who loaded the comments last (queryCommentById sends uid), one user a stand-in server.
        String[] commenter = {""};
        s.on("queryCommentById", (p, data) -> {
            if (!p.getOrDefault("uid", "").isEmpty()) commenter[0] = p.get("uid");
            JSONArray list = new JSONArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).optString("matchId").equals(p.getOrDefault("matchId", ""))) list.put(comments.get(i));
            }
            JSONArray fixed = ((JSONObject) data.remove("matches")).optJSONArray(p.getOrDefault("matchId", "")); // the match's earlier comments
            for (int i = 0; fixed != null && i < fixed.length(); i++) list.put(fixed.get(i));
            return data.put("data", list).put("totalCount", String.valueOf(list.length()));
        });
        s.on("addComment", (p, data) -> {
            String content = p.getOrDefault("content", "");
            if (content.trim().isEmpty()) return new JSONObject().put("responcode", "-1").put("msg", "评论内容不能为空");
            comments.add(new JSONObject().put("matchId", p.getOrDefault("matchId", "")).put("uid", p.getOrDefault("uid", commenter[0]))
                    .put("username", "我").put("time", now()).put("commentId", "c" + (comments.size() + 1))
                    .put("praiseNum", "0").put("content", content).put("isPraised", "0"));
            return new JSONObject().put("responcode", "0").put("msg", "评论成功");
        });
        s.on("doCommentPraise", (p, data) -> {
            for (JSONObject c : comments) {
                if (c.optString("commentId").equals(p.get("commentId")) && !"1".equals(c.optString("isPraised"))) {
                    c.put("praiseNum", String.valueOf(c.optInt("praiseNum") + 1)).put("isPraised", "1");
                }
            }
            return new JSONObject().put("responcode", "0").put("msg", "");
        });
        s.on("deleteCommentById", (p, data) -> {
            boolean removed = comments.removeIf(c -> c.optString("commentId").equals(p.get("commentId")));
            return new JSONObject().put("responcode", removed ? "0" : "-1").put("msg", removed ? "删除成功" : "只能删除自己的评论");
        });
    }

    /** The teams, score and state now of a match of a live list (null when it has none of that id). */
    private static JSONObject liveMatch(LotteryServer s, String list, String matchId) throws Exception {
        JSONObject m = Live.find(s, list, matchId, null, null);
        if (m == null) return null;
        JSONObject o = new JSONObject().put("hostTeamName", m.optString("hostTeam")).put("guestTeamName", m.optString("guestTeam"))
                .put("hostTeamBf", m.optString("hostTeamBf")).put("guestTeamBf", m.optString("guestTeamBf"))
                .put("matchStatus", m.optString("matchStatus")).put("matchTime", m.optString("matchTime"))
                .put("matchChineseStatus", m.optString("matchChineseStatus"));
        return m.has("hostTeamSBf") ? o.put("hostTeamSbf", m.get("hostTeamSBf")).put("guestTeamSbf", m.get("guestTeamSBf")) : o; // football: the half's score
    }

    private static JSONObject draw(LotteryServer s, String amount, String bank, String bankNo) throws Exception {
        BigDecimal money;
        try {
            money = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return new JSONObject().put("responcode", "-1").put("msg", "提款金额不正确");
        }
        if (money.signum() <= 0 || money.compareTo(s.account.balance) > 0) {
            return new JSONObject().put("responcode", "-1").put("msg", "可提款金额不足");
        }
        s.account.balance = s.account.balance.subtract(money);
        book(s, "提款", money.negate(), new JSONObject()).put("orderno", "d" + s.account.ledger.size()).put("bankName", bank).put("bankNo", bankNo)
                .put("drawFee", "0.00").put("status", "处理中").put("submitTime", now());
        return null;
    }

    /** A record's prize state (中奖N元). */
    private static final java.util.regex.Pattern PRIZE = java.util.regex.Pattern.compile("中奖([\\d.]+)元");

    /**
     * An account's prizes, summed from its records: those of the data file, which every account
     * starts with (中奖N元; the orders made here are not drawn yet).
     */
    static BigDecimal prizes(LotteryServer s) throws Exception {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray records = s.data("twsGetCenterRecord").getJSONArray("list");
        for (int i = 0; i < records.length(); i++) {
            java.util.regex.Matcher m = PRIZE.matcher(records.getJSONObject(i).optString("project_state_cn"));
            if (m.matches()) sum = sum.add(new BigDecimal(m.group(1)));
        }
        return sum;
    }

    /** A buy record of a plan: units at the unit price, bought at time (in seconds). */
    private static JSONObject buyRecord(BigDecimal unit, String units, String time) throws Exception {
        return new JSONObject().put("buy_num", units).put("buy_time", time).put("money", Handlers.money(unit.multiply(new BigDecimal(units))));
    }

    /** Books a money movement (amount signed) of an order, or of none; the row as the account lists it. */
    static JSONObject book(LotteryServer s, String type, BigDecimal amount, JSONObject order) throws Exception {
        String id = order.optString("projectId");
        if (!id.isEmpty() && !order.has("payTime")) order.put("payTime", String.valueOf(System.currentTimeMillis() / 1000));
        JSONObject row = new JSONObject().put("time", now()).put("type", type)
                .put("money", (amount.signum() < 0 ? "" : "+") + Handlers.money(amount)).put("orderno", order.optString("orderno", id.isEmpty() ? "" : "o" + id))
                .put("project_id", id).put("project_no", order.optString("projectNo", id))
                .put("project_type", id.isEmpty() ? "0" : "hm".equals(order.optString("op")) || order.has("join") ? "1" : "2")
                .put("loty_name", order.optString("lotteryName")).put("play_name", order.optString("playName")).put("zhuangtai", "成功");
        s.account.ledger.add(row);
        return row;
    }

    /** The place in the ledger of the last payment for a project; -1 when none. */
    private static int lastPaid(LotteryServer s, String projectId) {
        for (int i = s.account.ledger.size() - 1; i >= 0; i--) if (s.account.ledger.get(i).optString("project_id").equals(projectId)) return i;
        return -1;
    }

    /** The ledger newest first, then the given records; the rows of the page (10 a page), the page count last. */
    private static JSONArray page(LotteryServer s, JSONArray past, String page) throws Exception {
        List<Object> all = new ArrayList<>();
        for (int i = s.account.ledger.size() - 1; i >= 0; i--) all.add(s.account.ledger.get(i));
        for (int i = 0; i < past.length(); i++) all.add(past.get(i));
        int from = (Math.max(1, Integer.parseInt(page == null || page.isEmpty() ? "1" : page)) - 1) * 10;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + 10); i++) out.put(all.get(i));
        return out.put(String.valueOf(Math.max(1, (all.size() + 9) / 10)));
    }

    /**
     * The coupons of the data file in a state (1 unused, 2 used by an order, 3 expired unused) that
     * fit the lottery type (0: all types).
     */
    static JSONArray coupons(LotteryServer s, String status, String type) throws Exception {
        Set<String> used = new HashSet<>();
        for (JSONObject o : s.account.orders) used.add(o.optString("couponId"));
        JSONArray list = s.data("getCouponInfo").getJSONArray("dataList"), out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            String t = c.getJSONObject("Info").optString("lotytype");
            String state = used.contains(c.optString("couponID")) ? "2" : c.optLong("end_time") < System.currentTimeMillis() / 1000 ? "3" : "1";
            if (state.equals(status) && ("0".equals(type) || "0".equals(t) || type.equals(t))) out.put(c);
        }
        return out;
    }

    /** A plan's share link, on the share host the app's share sheet uses. */
    private static String shareUrl(String projectId) {
        return "http://share.example/m/app/share_module.html?page=MyHemaiDetails&project_id=" + projectId;
    }

    /** The issue an order was bet on. */
    static String issueOf(JSONObject o) {
        for (String k : new String[] {"issueNo", "qihao", "issue", "issueId"}) if (!o.optString(k).isEmpty()) return o.optString(k);
        return "";
    }

    /**
     * The chase plan of an order over more than one period (trackNum, or the periods of a smart
     * chase, trackIssue "id|qihao|multiple$..."), in the shape of getZhuiHaoDetail's data; null for
     * another order. The first period is bet (finishQiShu 1); the others wait, and can be cancelled.
     */
    private static JSONObject chase(JSONObject o, Set<String> cancelled) throws Exception {
        List<String[]> periods = new ArrayList<>();
        if (o.has("trackIssue")) {
            for (String t : o.getString("trackIssue").split("\\$")) if (t.split("\\|").length == 3) periods.add(t.split("\\|"));
        } else {
            int n = o.optInt("trackNum", 1);
            for (int i = 0; i < n && issueOf(o).matches("\\d+"); i++) {
                periods.add(new String[] {"", String.valueOf(Long.parseLong(issueOf(o)) + i), o.optString("beishu", "1")});
            }
        }
        if (periods.size() < 2 || "hm".equals(o.optString("op"))) return null;
        String no = "Z" + o.optString("projectId"), loty = o.optString("lotteryName");
        boolean off = cancelled.contains(no);
        BigDecimal total = new BigDecimal(o.optString("projectMoney", "0")), multiples = BigDecimal.ZERO;
        for (String[] t : periods) multiples = multiples.add(new BigDecimal(t[2]));
        JSONArray list = new JSONArray();
        String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.optLong("payTime") * 1000));
        for (int i = 0; i < periods.size(); i++) {
            String[] t = periods.get(i);
            boolean wait = i > 0 && !off;
            list.put(new JSONObject().put("issueId", t[1]).put("detailId", no + "-" + i).put("projectId", i == 0 ? o.optString("projectId") : "")
                    .put("projectNo", i == 0 ? o.optString("projectId") : "").put("canCancel", wait ? "1" : "0").put("isCurrent", i == 0 ? "1" : "0")
                    .put("codes", o.optString("codes")).put("projectTime", i == 0 ? time : "")
                    .put("state", i == 0 ? "已出票" : off ? "已撤销" : "待投注")
                    .put("totalMoney", Handlers.money(total.multiply(new BigDecimal(t[2])).divide(multiples, 2, java.math.RoundingMode.HALF_UP)))
                    .put("projectState", i == 0 ? "等待开奖" : ""));
        }
        String end = o.optString("endType"); // stop after a win: 1 from the digit pages, 4 from the fast-draw ones
        return new JSONObject().put("type", "ssq dlt fc3d pl3 pl5 qxc qlc".contains(loty) ? "digital" : "kuaipin")
                .put("appendNo", no).put("lotteryName", loty).put("lotteryNameCN", cnName(loty)).put("playName", o.optString("playName"))
                .put("playId", o.optString("playName")).put("codeType", "0").put("codes", o.optString("codes")).put("bonus", "0.00")
                .put("totalMoney", Handlers.money(total)).put("totalQiShu", String.valueOf(periods.size()))
                .put("finishQiShu", "1").put("cancelQiShu", String.valueOf(off ? periods.size() - 1 : 0)).put("state", off ? "已撤销" : "追号中")
                .put("startTime", time).put("curIssue", periods.get(0)[1]).put("appendList", list)
                .put("endCondition", "1".equals(end) || "4".equals(end) ? "中奖后停止" : "3".equals(end) ? "中奖" + o.optString("endMoney") + "元后停止" : "中奖后继续");
    }

    /** The account's bound cards; the one drawn to last (else the first bound) has lastDrawMoneyBank 1. */
    private static JSONObject bankList(LotteryServer.Account a, String code, String msg) throws Exception {
        JSONArray list = new JSONArray();
        String last = a.cards.containsKey(a.lastBank) ? a.lastBank : a.cards.isEmpty() ? "" : a.cards.keySet().iterator().next();
        for (JSONObject c : a.cards.values()) list.put(new JSONObject(c.toString()).put("lastDrawMoneyBank", c.optString("accountId").equals(last) ? "1" : "0"));
        return new JSONObject().put("responcode", code).put("msg", msg).put("bankList", list);
    }

    /**
     * The draw back draws before the last one (0: the last): issue, numbers and draw time in
     * seconds. The digit and fast-draw lotteries take the choose pages' history; another lottery
     * counts its issues back from last, the latest issue its draw notice gives.
     */
    private static String[] history(String loty, int back, String last) {
        if (SzcHandlers.sells(loty)) {
            String issue = SzcHandlers.issue(back);
            return new String[] {issue, SzcHandlers.haoma(loty, issue), String.valueOf(SzcHandlers.drawnDay(back).getTimeInMillis() / 1000 + 1800)};
        }
        if (KpcHandlers.sells(loty)) return KpcHandlers.drawn(loty, back);
        String issue = String.valueOf(Long.parseLong(last.matches("\\d+") ? last : "2024100") - back);
        return new String[] {issue, drawNumber(loty, issue), String.valueOf(System.currentTimeMillis() / 1000 - 86400L * 2 * (back + 1))};
    }

    /** A draw fixed by the lottery and the issue: qlc's "front|back", else the 14 results of sfc and r9. */
    static String drawNumber(String loty, String issue) {
        Random r = new Random((loty + issue).hashCode());
        if ("qlc".equals(loty)) return String.join(",", SzcHandlers.pick(r, 7, 30)) + "|" + String.join(",", SzcHandlers.pick(r, 1, 30));
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 14; i++) b.append(i == 0 ? "" : ",").append("310".charAt(r.nextInt(3)));
        return b.toString();
    }

    static String cnName(String loty) {
        switch (loty) {
            case "ssq": return "双色球";
            case "dlt": return "大乐透";
            case "fc3d": return "福彩3D";
            case "pl3": return "排列三";
            case "pl5": return "排列五";
            case "qxc": return "七星彩";
            case "qlc": return "七乐彩";
            case "k3": return "快3";
            case "jk3": return "吉林快3";
            case "dlc": return "多乐彩";
            case "gdx": return "广东11选5";
            case "syy": return "十一运夺金";
            case "gkl": return "快乐十分";
            case "jczq": return "竞彩足球";
            case "jclq": return "竞彩篮球";
            case "sfc": return "胜负彩";
            case "r9": return "任选九";
            case "bd": case "rqspf": return "北京单场"; // rqspf: the code a 北单 joint buy sends
            default: return loty;
        }
    }

    private static String now() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }
}
