/*
 * Part of the stand-in backend (see LotteryServer): the keys of 009_other (account, bet records,
 * chases, station letters, profile, withdrawal and bank cards, feedback, draw notices, live scores
 * and match comments). Balance and orders are the server's own; what is kept here lives as long as
 * the server. Fixed content (live scores, analysis, odds, records before this run) comes from the
 * keys' data files.
 */
package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
        Set<String> readLetters = new HashSet<>();
        Set<String> cancelledChases = new HashSet<>();
        Map<String, JSONObject> cards = new LinkedHashMap<>();
        String[] lastBank = {""};
        List<JSONObject> draws = new ArrayList<>();
        List<JSONObject> comments = new ArrayList<>();
        Set<String> follows = new HashSet<>();
        JSONObject profile = s.profile;
        List<JSONObject> feedbacks = new ArrayList<>();

        // 账户: balance from the server, the draws made here, then the recorded transactions.
        s.on("getMyDetail", (p, data) -> {
            String b = Handlers.money(s.balance);
            JSONArray list = new JSONArray();
            for (JSONObject o : s.orders) {
                list.put(new JSONObject().put("time", now()).put("type", "投注").put("money", "-" + o.optString("payMoney"))
                        .put("orderno", "o" + o.optString("projectId")).put("project_id", o.optString("projectId"))
                        .put("project_no", o.optString("projectNo", o.optString("projectId")))
                        .put("project_type", "hm".equals(o.optString("op")) ? "1" : "2")
                        .put("loty_name", o.optString("lotteryName")).put("play_name", o.optString("playName")));
            }
            for (JSONObject d : draws) list.put(d);
            JSONArray past = data.getJSONObject("data").getJSONArray("resultlist");
            for (int i = 0; i < past.length(); i++) list.put(past.get(i));
            data.getJSONObject("data").put("avaliable", b).put("total", b).put("totalMoney", b).put("resultlist", list);
            return data;
        });
        // 投注记录: the orders made here first, then those of the data file (one failed, one cancelled).
        s.on("twsGetCenterRecord", (p, data) -> {
            JSONArray list = new JSONArray();
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                JSONObject o = s.orders.get(i);
                list.put(new JSONObject().put("loty_name", o.optString("lotteryName")).put("loty_name_cn", o.optString("lotteryName"))
                        .put("play_name", o.optString("playName")).put("qihao", o.optString("qihao", o.optString("issue")))
                        .put("pay_money", o.optString("projectMoney")).put("project_id", o.optString("projectId"))
                        .put("project_no", o.optString("projectNo", o.optString("projectId")))
                        .put("buy_type", "hm".equals(o.optString("op")) ? "1" : "2").put("project_type", "0")
                        .put("pay_time", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("project_state_cn", "等待开奖").put("project_state", "1"));
            }
            // 参与的合买 (order_join keeps only the units joined): buy_type "1" opens the plan view
            JSONArray hall = s.data("hemai_center").getJSONObject("data").getJSONArray("resultlist");
            for (int i = 0; i < hall.length(); i++) {
                JSONObject h = hall.getJSONObject(i);
                int joined = s.joins.getOrDefault(h.optString("project_id"), 0);
                if (joined == 0) continue;
                list.put(new JSONObject().put("loty_name", h.optString("loty_name")).put("loty_name_cn", h.optString("loty_cn_name"))
                        .put("play_name", h.optString("play_name")).put("qihao", h.optString("qihao_id"))
                        .put("pay_money", Handlers.money(new BigDecimal(h.optString("unit_price", "1")).multiply(new BigDecimal(joined))))
                        .put("project_id", h.optString("project_id")).put("project_no", h.optString("project_no"))
                        .put("buy_type", "1").put("project_type", "0").put("pay_time", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("project_state_cn", "等待开奖").put("project_state", "1"));
            }
            JSONArray fixed = data.getJSONArray("list");
            for (int i = 0; i < fixed.length(); i++) list.put(fixed.get(i));
            return data.put("list", list).put("total", String.valueOf(list.length()));
        });
        // 方案详情: an order made here, else a project of the data file, else "not found".
        s.on("getLotyScheme", (p, data) -> {
            String id = p.getOrDefault("project_id", "");
            if (data.has(id)) return data.getJSONObject(id);
            for (JSONObject o : s.orders) {
                if (!o.optString("projectId").equals(id)) continue;
                JSONObject prj = new JSONObject().put("loty_cn_name", o.optString("lotteryName")).put("project_no", id)
                        .put("bet_time", now()).put("project_price", o.optString("projectMoney"))
                        .put("content", o.optString("codes", o.optString("betContent"))).put("project_type", "hm".equals(o.optString("op")) ? "1" : "2")
                        .put("zhuijia", o.optString("zhuijia", "0")).put("multiple", o.optString("beishu", "1"))
                        .put("playname", o.optString("playName")).put("single_type", "复式").put("special_type", "自购").put("project_id", id);
                // play_kp: the play the detail page bets again with (重新投注)
                return new JSONObject().put("retcode", "0").put("msg", "").put("prjinfo", prj).put("play_kp", o.optString("playName"))
                        .put("state", new JSONObject().put("cn_state", "等待开奖").put("show_state", "1"))
                        .put("issue", new JSONObject().put("issue_name", o.optString("qihao", o.optString("issue"))).put("draw_num", "")
                                .put("pre_draw_time", ""));
            }
            // 合买方案 of the hall: the units left follow the joins made here.
            JSONArray hall = s.data("hemai_center").getJSONObject("data").getJSONArray("resultlist");
            for (int i = 0; i < hall.length(); i++) {
                JSONObject h = hall.getJSONObject(i);
                if (!h.optString("project_id").equals(id)) continue;
                BigDecimal unit = new BigDecimal(h.optString("unit_price", "1"));
                int units = new BigDecimal(h.optString("prices")).divide(unit, 0, java.math.RoundingMode.DOWN).intValue();
                int joined = s.joins.getOrDefault(id, 0), sold = h.optInt("bought") + joined;
                long nowSec = System.currentTimeMillis() / 1000;
                JSONArray bought = new JSONArray();
                if (joined > 0) bought.put(new JSONObject().put("buy_num", String.valueOf(joined)).put("buy_time", now())
                        .put("money", Handlers.money(unit.multiply(new BigDecimal(joined)))));
                // unit_price in whole yuan: the app reads it with Integer.valueOf
                JSONObject project = new JSONObject().put("unit_price", unit.stripTrailingZeros().toPlainString()).put("share_sale", String.valueOf(units - sold))
                        .put("baodi_money", h.optString("baodi")).put("progress", String.valueOf((float) sold / units)).put("auto_buy", "0")
                        .put("title", "跟我一起中大奖").put("desc", "").put("tc", "5").put("join_num", h.optString("join_num"))
                        .put("open_type", "0").put("buy_end_time", String.valueOf(nowSec + 86400)).put("curr_time", String.valueOf(nowSec));
                JSONObject prj = new JSONObject().put("loty_cn_name", h.optString("loty_cn_name")).put("project_no", h.optString("project_no"))
                        .put("bet_time", String.valueOf(nowSec - 3600)).put("project_price", h.optString("prices")).put("content", "")
                        .put("project_type", "1").put("zhuijia", "0").put("multiple", "1").put("playname", h.optString("play_cn_name"))
                        .put("single_type", "单式").put("special_type", "合买").put("project_id", id);
                return new JSONObject().put("retcode", "0").put("msg", "").put("prjinfo", prj)
                        .put("state", new JSONObject().put("cn_state", "等待开奖").put("show_state", "1"))
                        .put("issue", new JSONObject().put("issue_name", h.optString("qihao_id")).put("draw_num", "").put("pre_draw_time", ""))
                        .put("hemai", new JSONObject().put("fqr", new JSONObject().put("username", h.optString("fqr_name")))
                                .put("project", project).put("buy_record", bought));
            }
            return new JSONObject().put("retcode", "-1").put("msg", "方案不存在");
        });
        // 追号: the data file's plans; a cancelled plan stays listed with state 2 and no cancellable issue.
        s.on("getZhuiHaoList", (p, data) -> {
            JSONArray list = data.getJSONObject("data").getJSONArray("list"), out = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (!o.optString("type").equals(p.getOrDefault("type", "digital"))) continue;
                if (cancelledChases.contains(o.optString("appendNo"))) o.put("state", "2");
                out.put(o);
            }
            data.getJSONObject("data").put("list", out).put("totalPage", "1");
            return data;
        });
        s.on("getZhuiHaoDetail", (p, data) -> {
            JSONObject plan = data.optJSONObject(p.getOrDefault("appendId", ""));
            if (plan == null) return LotteryServer.envelope("-1", "追号方案不存在", null);
            JSONObject d = plan.getJSONObject("data");
            if (cancelledChases.contains(d.optString("appendNo"))) {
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
        s.on("cancelZhuiHao", (p, data) -> {
            cancelledChases.add(p.getOrDefault("appendNo", ""));
            return LotteryServer.envelope("0", "撤销成功", null).put("responcode", "0");
        });
        // 站内信: read ones answer ustat 1.
        s.on("getLetterList", (p, data) -> {
            JSONArray list = data.getJSONArray("data_list");
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                o.put("valid", String.valueOf(now - 3600L * 24 * (i + 1)));
                if (readLetters.contains(o.optString("mid"))) o.put("ustat", "1");
            }
            return data.put("count", String.valueOf(list.length()));
        });
        s.on("setReadState", (p, data) -> {
            readLetters.add(p.getOrDefault("mid", ""));
            return new JSONObject().put("code", "200").put("msg", "");
        });
        // 个人资料: a real name once; a phone number with the code sent to it (an empty code asks for one).
        s.on("modifyRealName", (p, data) -> {
            String name = p.getOrDefault("realName", "");
            if (name.trim().isEmpty()) return new JSONObject().put("responcode", "-1").put("msg", "姓名不能为空");
            profile.put("realName", name);
            return new JSONObject().put("responcode", "0").put("msg", "修改成功");
        });
        // 昵称: a WeChat login is a shadow account (is_shadow 1) until it has set its nickname once.
        s.on("AppWxlogin", (p, data) -> data.put("is_shadow", profile.has("nickName") ? "0" : "1"));
        s.on("modifyNickName", (p, data) -> {
            String name = p.getOrDefault("nickName", "").trim();
            if (name.length() < 2 || name.length() > 12) {
                return new JSONObject().put("responcode", "-1").put("msg", "昵称须为2到12个字");
            }
            if (profile.has("nickName")) return new JSONObject().put("responcode", "0").put("resultCode", "1").put("msg", "昵称只能修改一次");
            profile.put("nickName", name);
            return new JSONObject().put("responcode", "0").put("resultCode", "0").put("msg", "修改成功");
        });
        s.on("modifyPhoneNumber", (p, data) -> {
            String phone = p.getOrDefault("phone", ""), code = p.getOrDefault("verifyCode", "");
            if (!phone.matches("1\\d{10}")) return new JSONObject().put("responcode", "-1").put("msg", "手机号码格式不正确");
            if (code.isEmpty()) {
                profile.put("code", String.format("%06d", new Random().nextInt(1000000))).put("codePhone", phone);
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
            JSONObject r = draw(s, draws, p.getOrDefault("money", "0"), "财付通钱包", "");
            return r != null ? r : new JSONObject().put("responcode", "1").put("msg", "提款申请已提交"); // the app reads 1 as done
        });
        s.on("drawMoney", (p, data) -> {
            JSONObject card = cards.get(p.getOrDefault("accountId", ""));
            if (card == null && !cards.isEmpty()) card = cards.values().iterator().next();
            if (card == null) return new JSONObject().put("responcode", "-1").put("msg", "请先绑定银行卡");
            JSONObject r = draw(s, draws, p.getOrDefault("money", p.getOrDefault("drawMoney", "0")), card.optString("bankName"), card.optString("bankNo"));
            if (r != null) return r;
            lastBank[0] = card.optString("accountId");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long t = System.currentTimeMillis();
            return new JSONObject().put("responcode", "0").put("msg", "").put("serverTime", f.format(new Date(t)))
                    .put("bankCheckTime", f.format(new Date(t + 3600_000L * 24))).put("sucTime", f.format(new Date(t + 3600_000L * 72)));
        });
        // 银行卡: bind (16 to 19 digits), list and delete.
        s.on("getBankList", (p, data) -> bankList(cards, lastBank[0], "0", ""));
        s.on("addBankCard", (p, data) -> {
            String no = p.getOrDefault("bankNo", "");
            if (!no.matches("\\d{16,19}")) return bankList(cards, lastBank[0], "-1", "银行卡号不正确");
            String id = "a" + (cards.size() + 1) + no.substring(no.length() - 4);
            cards.put(id, new JSONObject().put("accountId", id).put("bankNo", no).put("bankName", p.getOrDefault("bankName", ""))
                    .put("bankType", p.getOrDefault("bankType", "")));
            return bankList(cards, lastBank[0], "0", "绑定成功");
        });
        s.on("deleteBankCard", (p, data) -> {
            cards.remove(p.getOrDefault("accountId", ""));
            return bankList(cards, lastBank[0], "0", "删除成功");
        });
        s.on("updateUserInfo", (p, data) -> {
            if (!p.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]")) return new JSONObject().put("responcode", "-1").put("msg", "身份证号码不正确");
            profile.put("realName", p.getOrDefault("userName", "")).put("idCard", p.get("idCard"));
            return new JSONObject().put("responcode", "0").put("msg", "");
        });
        // 优惠券: the unused ones (status 1) that fit the lottery type asked (0: all types).
        s.on("getCouponInfo", (p, data) -> {
            JSONArray list = data.getJSONArray("dataList"), out = new JSONArray();
            String type = p.getOrDefault("lotyType", "0");
            for (int i = 0; i < list.length() && "1".equals(p.getOrDefault("status", "1")); i++) {
                String t = list.getJSONObject(i).getJSONObject("Info").optString("lotytype");
                if ("0".equals(type) || "0".equals(t) || type.equals(t)) out.put(list.get(i));
            }
            return data.put("dataList", out).put("totalNum", String.valueOf(out.length()));
        });
        // 意见反馈: kept unanswered; the data file holds one answered earlier.
        s.on("feedBack", (p, data) -> {
            if (p.getOrDefault("content", "").trim().isEmpty()) return new JSONObject().put("responcode", "-1").put("responmsg", "请输入反馈内容");
            feedbacks.add(0, new JSONObject().put("content", java.net.URLDecoder.decode(p.get("content"), "UTF-8"))
                    .put("create_time", String.valueOf(System.currentTimeMillis() / 1000)));
            return new JSONObject().put("responcode", "0").put("responmsg", "感谢您的反馈");
        });
        s.on("getFeedBackList", (p, data) -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : feedbacks) list.put(f);
            JSONArray fixed = data.getJSONArray("feedbacklist");
            for (int i = 0; i < fixed.length(); i++) list.put(fixed.get(i));
            return data.put("feedbacklist", list);
        });
        // 开奖公告: the last draws of a lottery, and one issue's prize levels.
        s.on("getKaiJiangList", (p, data) -> {
            String loty = p.getOrDefault("lotteryId", "ssq");
            JSONArray list = new JSONArray();
            for (int i = 0; i < Integer.parseInt(p.getOrDefault("size", "30")); i++) {
                String issue = String.valueOf(2024100 - i);
                list.put(new JSONObject().put("issueNo", issue).put("drawNumber", drawNumber(loty, issue))
                        .put("drawTime", String.valueOf(System.currentTimeMillis() / 1000 - 86400L * 2 * (i + 1)))
                        .put("sales", "").put("gcMoney", ""));
            }
            JSONObject d = new JSONObject().put("lotteryName", new JSONObject().put("en", loty).put("cn", cnName(loty))).put("recordList", list);
            return LotteryServer.envelope("0", "", d);
        });
        s.on("getSpeLotyDetails", (p, data) -> {
            String loty = p.getOrDefault("loty_name", "ssq"), issue = p.getOrDefault("qihao", "");
            JSONArray levels = new JSONArray();
            String[][] prizes = {{"一等奖", "3", "5000000"}, {"二等奖", "42", "120000"}, {"三等奖", "1024", "3000"}};
            for (String[] v : prizes) levels.put(new JSONObject().put("awards_name", v[0]).put("awards_num", v[1]).put("awards_money", v[2]));
            JSONObject d = new JSONObject().put("issueNo", issue).put("drawNumber", drawNumber(loty, issue)).put("sales", "356000000")
                    .put("gcMoney", "1200000000").put("kjdetail", levels);
            return LotteryServer.envelope("0", "", d);
        });
        // 比分直播: following keeps the match id (by push token).
        // 收藏: the followed matches of the all-matches list (football jczq, basketball jclq).
        for (String[] k : new String[][] {{"getFocusLiveZqList", "getLiveZqAllList", "jczq"}, {"getFocusLiveLqList", "getLiveLqList", "jclq"}}) {
            s.on(k[0], (p, data) -> {
                JSONObject all = new JSONObject(s.data(k[1]).toString());
                JSONArray days = all.getJSONObject("data").getJSONArray("match_list"), out = new JSONArray();
                for (int i = 0; i < days.length(); i++) {
                    JSONArray plays = days.getJSONObject(i).getJSONArray("play_list"), kept = new JSONArray();
                    for (int j = 0; j < plays.length(); j++) {
                        if (follows.contains(k[2] + ":" + plays.getJSONObject(j).optString("matchId"))) kept.put(plays.get(j));
                    }
                    if (kept.length() > 0) out.put(days.getJSONObject(i).put("play_list", kept));
                }
                all.getJSONObject("data").put("match_list", out);
                return all;
            });
        }
        // 比分直播 of one match: the teams, score and state of the asked match in the live list.
        s.on("getBifenLive", (p, data) -> {
            JSONArray days = s.data("getLiveZqAllList").getJSONObject("data").getJSONArray("match_list");
            for (int i = 0; i < days.length(); i++) {
                JSONArray plays = days.getJSONObject(i).getJSONArray("play_list");
                for (int j = 0; j < plays.length(); j++) {
                    JSONObject m = plays.getJSONObject(j);
                    if (!m.optString("matchId").equals(p.get("matchId"))) continue;
                    data.getJSONObject("data").put("hostTeamName", m.optString("hostTeam")).put("guestTeamName", m.optString("guestTeam"))
                            .put("hostTeamBf", m.optString("hostTeamBf")).put("guestTeamBf", m.optString("guestTeamBf"))
                            .put("matchStatus", m.optString("matchStatus")).put("matchTime", m.optString("matchTime"))
                            .put("matchChineseStatus", m.optString("matchChineseStatus"));
                }
            }
            return data;
        });
        s.on("focusMatchToken", (p, data) -> {
            String id = p.getOrDefault("type", "") + ":" + p.getOrDefault("matchId", "");
            if ("1".equals(p.get("flag"))) follows.add(id);
            else follows.remove(id);
            return new JSONObject().put("responcode", "0").put("msg", "");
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
            JSONArray fixed = data.getJSONArray("data");
            for (int i = 0; i < fixed.length(); i++) list.put(fixed.get(i));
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

    private static JSONObject draw(LotteryServer s, List<JSONObject> draws, String amount, String bank, String bankNo) throws Exception {
        BigDecimal money;
        try {
            money = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            return new JSONObject().put("responcode", "-1").put("msg", "提款金额不正确");
        }
        if (money.signum() <= 0 || money.compareTo(s.balance) > 0) {
            return new JSONObject().put("responcode", "-1").put("msg", "可提款金额不足");
        }
        s.balance = s.balance.subtract(money);
        draws.add(new JSONObject().put("time", now()).put("type", "提款").put("money", "-" + Handlers.money(money))
                .put("orderno", "d" + (draws.size() + 1)).put("bankName", bank).put("bankNo", bankNo).put("drawFee", "0.00")
                .put("status", "处理中").put("submitTime", now()).put("project_type", "0"));
        return null;
    }

    /** The bound cards; the one drawn to last (else the first bound) has lastDrawMoneyBank 1. */
    private static JSONObject bankList(Map<String, JSONObject> cards, String last, String code, String msg) throws Exception {
        JSONArray list = new JSONArray();
        if (!cards.containsKey(last)) last = cards.isEmpty() ? "" : cards.keySet().iterator().next();
        for (JSONObject c : cards.values()) list.put(new JSONObject(c.toString()).put("lastDrawMoneyBank", c.optString("accountId").equals(last) ? "1" : "0"));
        return new JSONObject().put("responcode", code).put("msg", msg).put("bankList", list);
    }

    /** A draw fixed by the lottery and the issue, in the app's "front|back" form. */
    static String drawNumber(String loty, String issue) {
        Random r = new Random((loty + issue).hashCode());
        switch (loty) {
            case "ssq": return balls(r, 6, 33) + "|" + balls(r, 1, 16);
            case "dlt": return balls(r, 5, 35) + "|" + balls(r, 2, 12);
            case "qlc": return balls(r, 7, 30) + "|" + balls(r, 1, 30);
            case "k3": case "jk3": return (1 + r.nextInt(6)) + "," + (1 + r.nextInt(6)) + "," + (1 + r.nextInt(6));
            case "sfc": case "r9": {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 14; i++) b.append(i == 0 ? "" : ",").append("310".charAt(r.nextInt(3)));
                return b.toString();
            }
            default: {
                int n = "pl5".equals(loty) ? 5 : "qxc".equals(loty) ? 7 : 3;
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < n; i++) b.append(i == 0 ? "" : ",").append(r.nextInt(10));
                return b.toString();
            }
        }
    }

    private static String balls(Random r, int count, int max) {
        Set<Integer> picked = new java.util.TreeSet<>();
        while (picked.size() < count) picked.add(1 + r.nextInt(max));
        StringBuilder b = new StringBuilder();
        for (int v : picked) b.append(b.length() == 0 ? "" : ",").append(String.format("%02d", v));
        return b.toString();
    }

    private static String cnName(String loty) {
        switch (loty) {
            case "ssq": return "双色球";
            case "dlt": return "大乐透";
            case "fc3d": return "福彩3D";
            case "pl3": return "排列3";
            case "pl5": return "排列5";
            case "qxc": return "七星彩";
            case "qlc": return "七乐彩";
            case "k3": return "快3";
            case "sfc": return "胜负彩";
            default: return loty;
        }
    }

    private static String now() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }
}
