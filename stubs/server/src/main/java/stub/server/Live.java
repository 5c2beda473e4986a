/*
 * Part of the stand-in backend (see LotteryServer): one live state per match, moving on with the
 * server's clock. A match of the live lists (football getLiveZqAllList, basketball getLiveLqList)
 * starts at its matchTime, written in the data file as seconds from the server's start ("-1980":
 * kicked off 33 minutes before). Football: 45 minutes a half, 15 of half-time, its goals those of
 * its events in getLiveZqScene (eventtype 1; flag 1 the host, 2 the guest). Basketball: four
 * quarters of 12 minutes, each team scoring its quarter's points of getLiveLqScene evenly over the
 * quarter. The in-play matches of getGunQiuMatchList are the same matches, found by their teams.
 * Each key that shows a match's minute, period or score answers from here.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class Live {

    private static final String[] QUARTERS = {"one", "two", "three", "four"};

    private Live() {
    }

    /**
     * The live list (getLiveZqAllList or getLiveLqList) as it stands now; kept, each match also
     * holds its seconds since kick-off (elapsed), football its minute, basketball its quarter (0 to
     * 3) and the quarter's clock, which an answer leaves out.
     */
    static JSONObject list(LotteryServer s, String key, boolean kept) throws Exception {
        JSONObject data = s.data(key);
        long now = System.currentTimeMillis() / 1000;
        JSONArray days = data.getJSONObject("data").getJSONArray("match_list");
        for (int i = 0; i < days.length(); i++) {
            JSONArray plays = days.getJSONObject(i).getJSONArray("play_list");
            for (int j = 0; j < plays.length(); j++) {
                now(s, key.contains("Lq"), plays.getJSONObject(j), now);
                for (String k : kept ? new String[0] : new String[] {"elapsed", "minute", "quarter", "clock"}) plays.getJSONObject(j).remove(k);
            }
            days.getJSONObject(i).put("match_time", format("yyyy-MM-dd", plays.getJSONObject(0).getLong("matchTime")));
        }
        return data.put("now_time", String.valueOf(now));
    }

    /** The matches of a live list that are under way now (the answer of its _Change key). */
    static JSONArray running(LotteryServer s, String key) throws Exception {
        JSONArray out = new JSONArray(), days = list(s, key, false).getJSONObject("data").getJSONArray("match_list");
        for (int i = 0; i < days.length(); i++) {
            JSONArray plays = days.getJSONObject(i).getJSONArray("play_list");
            for (int j = 0; j < plays.length(); j++) {
                String st = plays.getJSONObject(j).getString("matchStatus");
                if (!"0".equals(st) && !"-1".equals(st)) out.put(plays.get(j));
            }
        }
        return out;
    }

    /** The match of a live list with that id, or with those teams (id null); null when none. */
    static JSONObject find(LotteryServer s, String key, String id, String host, String guest) throws Exception {
        JSONArray days = list(s, key, true).getJSONObject("data").getJSONArray("match_list");
        for (int i = 0; i < days.length(); i++) {
            JSONArray plays = days.getJSONObject(i).getJSONArray("play_list");
            for (int j = 0; j < plays.length(); j++) {
                JSONObject m = plays.getJSONObject(j);
                if (id != null ? m.optString("matchId").equals(id) : m.optString("hostTeam").equals(host) && m.optString("guestTeam").equals(guest)) return m;
            }
        }
        return null;
    }

    /** Sets the match's kick-off, state, minute or quarter and score as they are at now (seconds). */
    private static void now(LotteryServer s, boolean basketball, JSONObject m, long now) throws Exception {
        long kick = s.started + Long.parseLong(m.getString("matchTime"));
        int sec = (int) (now - kick), e = sec / 60;
        m.put("matchTime", String.valueOf(kick)).put("elapsed", sec);
        if (m.optString("changci").startsWith("周")) m.put("changci", format("EEE", kick) + m.getString("changci").substring(2));
        if (basketball) {
            JSONObject scene = s.data("getLiveLqScene").getJSONObject("matches").getJSONObject(m.getString("matchId")).getJSONObject("data");
            int q = Math.max(0, sec) / 720, left = 720 - Math.max(0, sec) % 720, host = 0, guest = 0;
            for (int i = 0; i < 4 && i <= q && sec >= 0; i++) {
                host += i < q ? scene.optInt("home" + QUARTERS[i]) : scene.optInt("home" + QUARTERS[i]) * (720 - left) / 720;
                guest += i < q ? scene.optInt("guest" + QUARTERS[i]) : scene.optInt("guest" + QUARTERS[i]) * (720 - left) / 720;
            }
            String st = sec < 0 ? "0" : q >= 4 ? "-1" : String.valueOf(q + 1);
            m.put("matchStatus", st).put("quarter", q).put("clock", String.format("%02d:%02d", left / 60, left % 60))
                    .put("matchChineseStatus", "0".equals(st) ? "未开始" : "-1".equals(st) ? "完场" : "第" + st + "节");
            m.put("hostTeamBf", sec < 0 ? "" : String.valueOf(host)).put("guestTeamBf", sec < 0 ? "" : String.valueOf(guest));
            return;
        }
        int minute = e < 45 ? e : e < 60 ? 45 : Math.min(90, e - 15);
        String st = sec < 0 ? "0" : e < 45 ? "1" : e < 60 ? "2" : e < 105 ? "3" : "-1";
        int[] score = goals(s, m.getString("matchId"), minute), half = goals(s, m.getString("matchId"), Math.min(45, minute));
        m.put("matchStatus", st).put("minute", minute).put("banChangTime", sec < 0 ? "0" : String.valueOf(e >= 60 ? kick + 3600 : kick)) // the current half's start
                .put("matchChineseStatus", "0".equals(st) ? "未开始" : "2".equals(st) ? "中场" : "-1".equals(st) ? "完场" : minute + "'");
        m.put("hostTeamBf", sec < 0 ? "" : String.valueOf(score[0])).put("guestTeamBf", sec < 0 ? "" : String.valueOf(score[1]));
        for (String k : new String[] {"SBf", "HalfBf"}) {
            m.put("hostTeam" + k, e >= 45 ? String.valueOf(half[0]) : "").put("guestTeam" + k, e >= 45 ? String.valueOf(half[1]) : "");
        }
    }

    /** The goals of the host and the guest up to the minute (the goal events of getLiveZqScene). */
    private static int[] goals(LotteryServer s, String id, int minute) throws Exception {
        int[] g = new int[2];
        JSONObject match = s.data("getLiveZqScene").getJSONObject("matches").optJSONObject(id);
        JSONArray events = match == null ? new JSONArray() : match.getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < events.length(); i++) {
            JSONObject ev = events.getJSONObject(i);
            if ("1".equals(ev.optString("eventtype")) && ev.optInt("times") <= minute) g[ev.optInt("flag") == 1 ? 0 : 1]++;
        }
        return g;
    }

    /** The events of a football match's scene up to its minute now; a basketball scene's points so far. */
    static JSONObject scene(LotteryServer s, String key, JSONObject data, String id) throws Exception {
        boolean lq = key.contains("Lq");
        JSONObject m = find(s, lq ? "getLiveLqList" : "getLiveZqAllList", id, null, null);
        TopicHandlers.byMatch(data, data, id);
        if (m == null || !data.has("data")) return data;
        JSONObject d = data.getJSONObject("data");
        if (lq) {
            int q = m.getInt("quarter"), elapsed = Math.max(0, m.getInt("elapsed"));
            for (int i = 0; i < 4 && d.has("homeone"); i++) {
                for (String side : new String[] {"home", "guest"}) {
                    int full = d.optInt(side + QUARTERS[i]);
                    d.put(side + QUARTERS[i], m.getInt("elapsed") < 0 || i > q ? "" : String.valueOf(i < q ? full : full * (elapsed % 720) / 720));
                }
            }
            if (d.has("homeone")) d.put("h_score", m.getString("hostTeamBf")).put("g_score", m.getString("guestTeamBf"));
            return data;
        }
        JSONArray events = d.optJSONArray("list"), shown = new JSONArray();
        for (int i = 0; events != null && i < events.length(); i++) {
            if (events.getJSONObject(i).optInt("times") <= m.getInt("minute")) shown.put(events.get(i));
        }
        d.put("list", shown);
        return data;
    }

    /** The live match of an in-play match (getGunQiuMatchList), found by its teams; null when the lists have none. */
    static JSONObject of(LotteryServer s, JSONObject g) throws Exception {
        boolean lq = "gunqiulq".equals(g.optString("lotteryName"));
        return find(s, lq ? "getLiveLqList" : "getLiveZqAllList", null, g.optString("homeTeam"), g.optString("awayTeam"));
    }

    /** The in-play match (getGunQiuMatchList) with the state of its live match, when the lists have it. */
    static JSONObject inPlay(LotteryServer s, JSONObject g) throws Exception {
        boolean lq = "gunqiulq".equals(g.optString("lotteryName"));
        JSONObject m = of(s, g);
        if (m == null) return g;
        String st = m.getString("matchStatus"), score = m.getString("hostTeamBf") + ":" + m.getString("guestTeamBf");
        boolean over = "-1".equals(st), on = !over && !"0".equals(st);
        g.put("state", over ? "3" : on ? "1" : "0").put("officialMatchTime", m.getString("matchTime")).put("liveScore", "0".equals(st) ? "-" : score)
                .put("finalScore", over ? score : "").put("stateTitle", over ? "已完场" : !on ? "未开始"
                        : lq ? m.getString("matchChineseStatus") + " " + m.getString("clock") : "2".equals(st) ? "中场" : ("1".equals(st) ? "上半场 " : "下半场 ") + m.getInt("minute") + "'");
        if (!lq) g.put("matchtime", on ? String.valueOf(m.getInt("minute")) : "").put("halfScore", m.getString("hostTeamSBf").isEmpty() ? "" : m.getString("hostTeamSBf") + ":" + m.getString("guestTeamSBf"));
        return g;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
