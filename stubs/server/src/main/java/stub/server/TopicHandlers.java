/*
 * Part of the stand-in backend (see LotteryServer): the keys of 008_topic. In-play matches
 * (getGunQiuMatchList, from its data file, in the state of their live match: Live) with the matches
 * the account follows; the odds of a match (ball_getMatchInfo, its own), its text live so far (getLiveShow) and analysis
 * (getAnalysisInfo), each by the match's id; match chat and topic comment boards; the user's
 * in-play bets, read from the gunqiu_order orders (BusinessHandlers); guess-circle topics, their
 * joins paid in points, and the deals made; a featured topic's comments and praise. The matches
 * followed, the points shown and spent, the deals and the sign-in are the session's account's
 * (LotteryServer.Account), the points one balance that the sign-in info (sign_in_info) shows too.
 */
package stub.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class TopicHandlers {

    private TopicHandlers() {
    }

    static void register(LotteryServer s) {
        Map<String, JSONArray> boards = new HashMap<>();
        // 滚球比赛列表: type open (未完场), close (已完场) or notice (关注的); lotteryName "" is both games.
        s.on("getGunQiuMatchList", (p, data) -> {
            JSONObject d = data.getJSONObject("data");
            String type = p.getOrDefault("type", "open"), loty = p.getOrDefault("lotteryName", "");
            JSONArray list = new JSONArray();
            for (JSONObject m : matches(s)) {
                boolean over = m.optInt("state") >= 2;
                boolean in = "notice".equals(type) ? s.account.follows.contains(m.optString("number"))
                        : loty.equals(m.optString("lotteryName")) && ("close".equals(type) == over);
                if (in) list.put(m);
            }
            d.put("list", list).put("notice", new JSONArray(s.account.follows));
            if (p.containsKey("userinfo")) d.put("guessUserInfo", userInfo(s));
            return data;
        });
        // 关注 (unnotice 0) 或取消关注 (unnotice 1)
        s.on("focusMatch", (p, data) -> {
            String id = p.getOrDefault("matchId", "");
            if (match(s, id) == null) return new JSONObject().put("responcode", "-1").put("msg", "比赛不存在");
            if ("1".equals(p.get("unnotice"))) s.account.follows.remove(id); else s.account.follows.add(id);
            return new JSONObject().put("responcode", "0").put("retCode", "0").put("msg", "");
        });
        // 竞猜赔率: the match's state and its odds (the data file's plays of its game, with the
        // match's own odds in "matches", in the plays' order).
        s.on("ball_getMatchInfo", (p, data) -> {
            JSONObject m = match(s, p.getOrDefault("matchId", ""));
            if (m == null) return LotteryServer.envelope("-1", "比赛不存在", null);
            JSONObject d = data.getJSONObject("data");
            JSONArray odds = (JSONArray) d.remove(m.optString("lotteryName")), values = ((JSONObject) d.remove("matches")).getJSONArray(m.optString("number"));
            for (int i = 0, n = 0; i < odds.length(); i++) {
                JSONArray items = odds.getJSONObject(i).getJSONArray("list");
                for (int j = 0; j < items.length(); j++) items.getJSONObject(j).put("oddsValue", values.getString(n++));
            }
            d.remove("gunqiu");
            d.remove("gunqiulq");
            d.put("odds", odds);
            d.put("is_open", m.optInt("state") < 2 ? "true" : "false").put("info", new JSONObject()
                    .put("home", m.optString("homeTeam")).put("away", m.optString("awayTeam"))
                    .put("tournament", m.optString("tournament")).put("state", m.optString("state"))
                    .put("stateTitle", m.optString("stateTitle")).put("live_score", m.optString("liveScore"))
                    .put("score", m.optString("liveScore")).put("number", m.optString("number"))
                    .put("official_game_time", m.optString("officialMatchTime")).put("buyNum", m.optString("buyNum")));
            if (!p.containsKey("nologin")) d.put("guessUserInfo", userInfo(s));
            return data;
        });
        // 球队分析 by betmid (football or basketball alike): standings, head-to-head, recent results.
        s.on("getAnalysisInfo", (p, data) -> byMatch(data, data, p.get("betmid")));
        // 文字直播 by matchId: minute and event, in pairs, newest first; those of the match so far.
        s.on("getLiveShow", (p, data) -> {
            byMatch(data, data.getJSONObject("data"), p.get("matchId"));
            JSONObject g = match(s, p.getOrDefault("matchId", "")), m = g == null ? null : Live.of(s, g);
            JSONArray all = data.getJSONObject("data").getJSONArray("list"), shown = new JSONArray();
            int minute = m == null ? Integer.MAX_VALUE : m.has("minute") ? m.getInt("minute") : m.getInt("elapsed") / 60;
            for (int i = 0; i + 1 < all.length(); i += 2) if (all.getInt(i) <= minute) shown.put(all.get(i)).put(all.get(i + 1));
            data.getJSONObject("data").put("list", shown);
            return data;
        });
        // 滚球聊天 and 竞猜圈评论: one board per matchId, newest first.
        LotteryServer.Handler read = (p, data) -> LotteryServer.envelope("0", "",
                new JSONObject().put("list", boards.getOrDefault(p.getOrDefault("matchId", ""), new JSONArray())));
        LotteryServer.Handler post = (p, data) -> {
            String msg = p.getOrDefault("msg", "").trim();
            if (msg.isEmpty()) return new JSONObject().put("responcode", "-1").put("retCode", "-1").put("msg", "内容不能为空");
            JSONArray board = boards.computeIfAbsent(p.getOrDefault("matchId", ""), k -> new JSONArray());
            JSONArray next = new JSONArray().put(new JSONObject().put("id", String.valueOf(board.length() + 1)).put("msg", msg)
                    .put("nickname", p.getOrDefault("nickname", "")).put("userPic", p.getOrDefault("userPic", p.getOrDefault("pic", "")))
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000)));
            for (int i = 0; i < board.length(); i++) next.put(board.get(i));
            boards.put(p.getOrDefault("matchId", ""), next);
            return new JSONObject().put("responcode", "0").put("retCode", "0").put("msg", "");
        };
        s.on("jcDcMsg_getMsgBoard", read);
        s.on("guess_jcDcMsg_getMsgBoard", read);
        s.on("jcDcMsg_setMsgBoard", post);
        s.on("guess_jcDcMsg_setMsgBoard", post);
        // 我的滚球竞猜: type all, wait (未开奖) or win (中奖; none is drawn here).
        s.on("getGunQiuRecordList", (p, data) -> {
            JSONArray list = new JSONArray();
            if (!"win".equals(p.get("type"))) {
                List<JSONObject> bets = bets(s);
                for (int i = bets.size() - 1; i >= 0; i--) list.put(record(s, bets.get(i)));
            }
            return LotteryServer.envelope("0", "", new JSONObject().put("list", list));
        });
        s.on("getGunQiuRecordDetail", (p, data) -> {
            for (JSONObject o : bets(s)) {
                if (("G" + o.optString("projectId")).equals(p.get("projectNo"))) return LotteryServer.envelope("0", "", record(s, o));
            }
            return LotteryServer.envelope("-1", "订单不存在", null);
        });
        // 竞猜圈话题: by category (itemType), with the joins made here.
        s.on("guess_app_listTopic", (p, data) -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : topics(s)) {
                if (p.getOrDefault("itemType", "").isEmpty() || p.get("itemType").equals(t.optString("itemType"))) list.put(t);
            }
            return LotteryServer.envelope("0", "", new JSONObject().put("guessList", list).put("myJifen", Handlers.points(s.account)));
        });
        s.on("getJcqDetail", (p, data) -> {
            JSONObject t = topic(s, p.get("guessOfficialId"));
            if (t == null) return LotteryServer.envelope("-1", "话题不存在", null);
            t.put("isEnd", false).put("myJifen", Handlers.points(s.account));
            return LotteryServer.envelope("0", "", t);
        });
        // 参与话题: payPoint points on selectOption; errCode 2304 when the points are too few.
        s.on("guess_join_joinTopic", (p, data) -> {
            JSONObject t = topic(s, p.get("topicId"));
            JSONObject opt = t == null ? null : t.getJSONObject("optionFormat").optJSONObject(p.getOrDefault("selectOption", ""));
            int pay = BusinessHandlers.parseInt(p.get("payPoint"));
            if (opt == null || pay <= 0) return LotteryServer.envelope("-1", "参数错误", null).put("errCode", "-1");
            if (pay > s.account.points) return LotteryServer.envelope("-1", "积分不足", null).put("errCode", "2304");
            s.account.points -= pay;
            String dealNo = "D" + s.newProjectId();
            s.account.deals.add(new JSONObject().put("dealNo", dealNo).put("topicId", t.optString("topicId")).put("guessOfficialId", t.optString("guessOfficialId"))
                    .put("guessTitle", t.optString("guessContent")).put("itemType", t.optString("itemType")).put("category", t.optString("itemType"))
                    .put("selectOption", p.get("selectOption")).put("betOdds", opt.optString("odds")).put("dealMoney", String.valueOf(pay))
                    .put("betTypeEn", "1".equals(p.get("betType")) ? "coin" : "point").put("dealState", "wait").put("prizeMoney", "0")
                    .put("createTime", String.valueOf(System.currentTimeMillis() / 1000)).put("drawTime", t.optString("drawTime"))
                    .put("extInfo", new JSONObject().put("label", "").toString())
                    .put("betOptList", new JSONArray().put(new JSONObject().put("option", p.get("selectOption"))
                            .put("desc", opt.optString("desc")).put("odds", opt.optString("odds")))));
            return LotteryServer.envelope("0", "", new JSONObject().put("dealNo", dealNo)).put("errCode", "0");
        });
        // 我的竞猜记录, newest first
        s.on("getMyDealListMerge", (p, data) -> {
            List<JSONObject> deals = s.account.deals;
            JSONArray list = new JSONArray();
            for (int i = deals.size() - 1; i >= 0; i--) list.put(new JSONObject(deals.get(i).toString()).put("topickId", deals.get(i).optString("topicId")));
            return LotteryServer.envelope("0", "", new JSONObject().put("list", list).put("totalCount", String.valueOf(deals.size())));
        });
        s.on("getDealDetailMerge", (p, data) -> {
            for (JSONObject d : s.account.deals) {
                if (d.optString("dealNo").equals(p.get("dealNo"))) return LotteryServer.envelope("0", "", d);
            }
            return LotteryServer.envelope("-1", "订单不存在", null);
        });
        // 签到: once a day; the data file's days in a row (checkintimes) end yesterday. A sign-in adds
        // the points pointConfig gives the day in a row (the last day's points past its end) to the
        // account's points; a second one the same day is refused (retCode -1, hasSigned true).
        s.on("sign_in_info", (p, data) -> {
            LotteryServer.Account a = s.account;
            boolean today = a.signedOn.equals(LocalDate.now());
            boolean row = today || a.signedOn.equals(LocalDate.now().minusDays(1));
            if (a.inRow < 0) a.inRow = data.getJSONObject("data").getInt("checkintimes");
            data.getJSONObject("data").put("jifen", Handlers.points(a)).put("check_result", today).put("checkintimes", row ? a.inRow : 0);
            return data.put("errCode", p.getOrDefault("skey", "").isEmpty() ? "1900" : "0");
        });
        s.on("getGuessUserInfoJindou", (p, data) -> data.put("hasSigned", s.account.signedOn.equals(LocalDate.now())));
        s.on("signAction_jinDou", (p, data) -> {
            LotteryServer.Account a = s.account;
            LocalDate today = LocalDate.now();
            if (a.signedOn.equals(today)) return data.put("retCode", "-1").put("msg", "今天已经签到过了").put("hasSigned", true);
            JSONObject sign = s.data("sign_in_info").getJSONObject("data");
            if (a.inRow < 0) a.inRow = sign.getInt("checkintimes");
            a.inRow = a.signedOn.equals(today.minusDays(1)) ? a.inRow + 1 : 1;
            JSONObject config = new JSONObject(sign.getString("pointConfig"));
            a.points += config.optInt(String.valueOf(Math.min(a.inRow, config.length())));
            a.signedOn = today;
            return data.put("retCode", "0").put("msg", "签到成功").put("hasSigned", true);
        });
        // 精选话题: its items and comments (data file) plus those posted here, the comments newest first;
        // praise counts once a user.
        JSONArray items = new JSONArray();
        s.on("queryTopicById", (p, data) -> {
            JSONObject d = data.getJSONObject("data");
            JSONArray given = d.getJSONArray("data");
            if (items.length() == 0) for (int i = 0; i < given.length(); i++) items.put(given.get(i));
            JSONArray list = new JSONArray();
            List<Object> comments = new ArrayList<>(); // the comments (itemType 1) after the options, newest first
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                if (!it.optString("itemId").equals(p.get("itemId"))) continue;
                if ("1".equals(it.optString("itemType"))) comments.add(0, it); else list.put(it);
            }
            comments.forEach(list::put);
            return data.put("retCode", list.length() > 0 ? "0" : "-1").put("data", d.put("data", list).put("totalCount", String.valueOf(list.length())));
        });
        s.on("topic_addComment", (p, data) -> {
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) return new JSONObject().put("retcode", "-1").put("errCode", "0").put("msg", "评论不能为空").put("serverTime", "0");
            String id = String.valueOf(9500 + items.length());
            JSONObject c = new JSONObject().put("itemId", p.getOrDefault("itemId", "")).put("commentId", id).put("itemType", "1")
                    .put("praise", "0").put("int1", "0").put("username", p.getOrDefault("username", "")).put("content", content)
                    .put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())).put("itemContent", "null");
            items.put(c);
            return new JSONObject().put("retcode", "0").put("errCode", "0").put("msg", "评论成功").put("serverTime", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("data", new JSONObject().put("commentItemId", id).put("username", c.optString("username")).put("content", content));
        });
        s.on("addCommentPraise", (p, data) -> {
            for (int i = 0; i < items.length(); i++) {
                JSONObject c = items.getJSONObject(i);
                if (!c.optString("commentId").equals(p.get("commentId"))) continue;
                if ("1".equals(c.optString("int1"))) return new JSONObject().put("retcode", "-1").put("errCode", "-1").put("msg", "已经赞过了");
                c.put("int1", "1").put("praise", String.valueOf(c.optInt("praise") + 1));
                return new JSONObject().put("retcode", "0").put("errCode", "0").put("msg", "点赞成功");
            }
            return new JSONObject().put("retcode", "-1").put("errCode", "-1").put("msg", "评论不存在");
        });
    }

    /** Copies the data file's entry for the match id (in "matches") into into; none for another id. */
    static JSONObject byMatch(JSONObject data, JSONObject into, String id) throws Exception {
        JSONObject m = ((JSONObject) data.remove("matches")).optJSONObject(id == null ? "" : id);
        for (java.util.Iterator<String> it = m == null ? null : m.keys(); it != null && it.hasNext();) {
            String k = it.next();
            into.put(k, m.get(k));
        }
        return data;
    }

    /** The matches of the data file, each dated today (officialMatchTime in seconds), in the state of its live match (Live). */
    private static List<JSONObject> matches(LotteryServer s) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        JSONArray given = s.data("getGunQiuMatchList").getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < given.length(); i++) {
            JSONObject m = given.getJSONObject(i);
            list.add(Live.inPlay(s, m.put("officialMatchTime", String.valueOf(now + 3600 * (1 - m.optInt("state"))))));
        }
        return list;
    }

    private static JSONObject match(LotteryServer s, String number) throws Exception {
        for (JSONObject m : matches(s)) {
            if (m.optString("number").equals(number)) return m;
        }
        return null;
    }

    /** The account's gunqiu_order orders, oldest first. */
    private static List<JSONObject> bets(LotteryServer s) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : s.account.orders) {
            if ("gunqiu".equals(o.optString("op"))) list.add(o);
        }
        return list;
    }

    /** One bet as the record parsers read it; code is Base64 of "play|option". */
    private static JSONObject record(LotteryServer s, JSONObject o) throws Exception {
        JSONObject m = match(s, o.optString("matchId"));
        String code = new String(Base64.getMimeDecoder().decode(o.optString("code")), StandardCharsets.UTF_8);
        String wf = code.substring(0, Math.max(0, code.indexOf('|'))), tz = code.substring(code.indexOf('|') + 1), play = wf;
        // the play's and the option's names, from the odds offered
        JSONArray odds = s.data("ball_getMatchInfo").getJSONObject("data").optJSONArray(o.optString("lotteryName"));
        for (int i = 0; odds != null && i < odds.length(); i++) {
            JSONObject g = odds.getJSONObject(i);
            if (!wf.equals(g.optString("wf"))) continue;
            play = g.optString("playType");
            for (int j = 0; j < g.getJSONArray("list").length(); j++) {
                JSONObject it = g.getJSONArray("list").getJSONObject(j);
                if (tz.equals(it.optString("tz"))) tz = it.optString("resultType");
            }
        }
        BigDecimal pay = new BigDecimal(o.optString("pay_point", "0"));
        return new JSONObject().put("projectNo", "G" + o.optString("projectId")).put("lotteryName", o.optString("lotteryName"))
                .put("homeTeamName", m == null ? "" : m.optString("homeTeam")).put("guestTeamName", m == null ? "" : m.optString("awayTeam"))
                .put("playNameCn", play).put("tzResult", tz).put("odd", o.optString("odds"))
                .put("payMoney", pay.toPlainString()).put("predictPrize", pay.multiply(new BigDecimal(o.optString("odds", "0"))).toPlainString())
                .put("drawState", "0").put("drawStateCn", "等待开奖").put("moneyAfterTax", "0").put("moneyBeforeTax", "0")
                .put("matchResult", m == null ? "" : m.optString("liveScore")).put("createTimeFormat", "今天").put("time", "今天").put("shareKey", "");
    }

    /** The topics of the data file with the joins of every account; endTime a day after now. */
    private static List<JSONObject> topics(LotteryServer s) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        JSONArray given = s.data("guess_app_listTopic").getJSONObject("data").getJSONArray("guessList");
        for (int i = 0; i < given.length(); i++) {
            JSONObject t = given.getJSONObject(i);
            t.put("endTime", String.valueOf(now + 86400)).put("drawTime", String.valueOf(now + 2 * 86400)).put("startTime", String.valueOf(now - 86400));
            for (LotteryServer.Account a : s.accounts.values()) {
                for (JSONObject d : a.deals) {
                    if (!d.optString("topicId").equals(t.optString("topicId"))) continue;
                    JSONObject opt = t.getJSONObject("optionFormat").getJSONObject(d.optString("selectOption"));
                    opt.put("joinNum", String.valueOf(opt.optInt("joinNum") + 1));
                    t.put("joinNum", String.valueOf(t.optInt("joinNum") + 1));
                    if (a == s.account) t.put("hasJoin", "1");
                }
            }
            list.add(t);
        }
        return list;
    }

    private static JSONObject topic(LotteryServer s, String id) throws Exception {
        for (JSONObject t : topics(s)) {
            if (t.optString("guessOfficialId").equals(id) || t.optString("topicId").equals(id)) return t;
        }
        return null;
    }

    /** The session's account: its name, points and its place among the accounts by their points (LotteryServer.rank, the home's 竞猜排行榜). */
    private static JSONObject userInfo(LotteryServer s) throws Exception {
        String rank = String.valueOf(s.rank(s.account));
        return new JSONObject().put("username", s.nickName(s.account.uid)).put("avatar", "").put("weekRank", rank)
                .put("hisRank", rank).put("jifen", Handlers.points(s.account)).put("jindou", "0").put("zuanshi", "0");
    }
}
