/*
 * Part of the stand-in backend (see LotteryServer): the sports lotteries of 004_jjc (football jczq,
 * basketball jclq, 14-match sfc and r9, single match bd). The match lists are the data files; their
 * times are written there as offsets "+N" (seconds from now, or days for match_time and game_date)
 * and are filled in here, so the matches are always on sale. getJcPeiDui pairs each chosen match of
 * a single-match-decider bet with the surest other match of the list (lowest spf SP, on its
 * favourite), one 2x1 bet per pick.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class JjcHandlers {

    private JjcHandlers() {
    }

    static void register(LotteryServer s) {
        for (String key : new String[] {"js_method_jczq_hhgg_match", "js_method_jclq_hhgg_match", "js_method_sfc_match", "js_method_bd_match"}) {
            s.on(key, (p, data) -> fillTimes(data, System.currentTimeMillis()));
        }
        s.on("getJcPeiDui", (p, data) -> {
            JSONArray matches = new JSONArray();
            JSONArray days = s.data("js_method_jczq_hhgg_match").getJSONArray("match_list");
            for (int i = 0; i < days.length(); i++) {
                JSONArray plays = days.getJSONObject(i).getJSONArray("play_list");
                for (int j = 0; j < plays.length(); j++) matches.put(plays.getJSONObject(j));
            }
            String play = p.getOrDefault("code_play", "f_spf_d").contains("rqspf") ? "rqspf" : "spf";
            String[] ids = p.getOrDefault("ids", "").split(",");
            String[] codes = p.getOrDefault("code", "").split(",");
            int beishu = Integer.parseInt(p.getOrDefault("beishu", "1"));
            JSONObject out = new JSONObject();
            JSONArray codeList = new JSONArray(), matchIds = new JSONArray(), touzhu = new JSONArray();
            JSONObject matchMap = new JSONObject(), matchMapList = new JSONObject(), matchList = new JSONObject();
            for (int i = 0; i < ids.length && i < codes.length; i++) {
                JSONObject own = find(matches, ids[i]);
                JSONObject partner = surest(matches, ids);
                if (own == null || partner == null) continue;
                String pid = partner.getString("game_id");
                JSONArray partnerSp = partner.getJSONArray("spf_sp_gg");
                int fav = 0;
                for (int k = 1; k < 3; k++) if (partnerSp.getDouble(k) < partnerSp.getDouble(fav)) fav = k;
                String favCode = new String[] {"3", "1", "0"}[fav];
                codeList.put(new JSONObject().put("id", ids[i]));
                matchMap.put(ids[i], pid);
                if (!matchList.has(pid)) {
                    matchIds.put(new JSONObject().put("id", pid));
                    matchList.put(pid, new JSONObject().put("h_team", partner.getString("host_team_single"))
                            .put("v_team", partner.getString("guest_team_single")).put("sp_gg", partnerSp).put("rqspf_rq", "0"));
                }
                JSONArray pairs = new JSONArray();
                JSONArray ownSp = own.getJSONArray(play + "_sp_gg");
                for (String code : codes[i].split("/")) {
                    int idx = "3".equals(code) ? 0 : "1".equals(code) ? 1 : 2;
                    pairs.put(new JSONObject().put("code1", code).put("code2", favCode).put("sp1", ownSp.getString(idx))
                            .put("sp2", partnerSp.getString(fav)).put("play1", play).put("play2", "spf")
                            .put("beishu", String.valueOf(beishu)).put("money", String.valueOf(2 * beishu)));
                    touzhu.put(ids[i] + ":" + play + ":" + code + "|" + pid + ":spf:" + favCode + "|" + beishu);
                }
                matchMapList.put(ids[i], pairs);
            }
            return out.put("codeList", codeList).put("matchMap", matchMap).put("matchIds", matchIds).put("matchList", matchList)
                    .put("matchMapList", matchMapList).put("touzhuContent", touzhu);
        });
    }

    private static JSONObject find(JSONArray matches, String id) throws Exception {
        for (int i = 0; i < matches.length(); i++) {
            if (matches.getJSONObject(i).getString("game_id").equals(id)) return matches.getJSONObject(i);
        }
        return null;
    }

    /** The match with the lowest spf SP that is not among the chosen ones. */
    private static JSONObject surest(JSONArray matches, String[] chosen) throws Exception {
        JSONObject best = null;
        double bestSp = Double.MAX_VALUE;
        outer:
        for (int i = 0; i < matches.length(); i++) {
            JSONObject m = matches.getJSONObject(i);
            for (String c : chosen) if (c.equals(m.getString("game_id"))) continue outer;
            JSONArray sp = m.getJSONArray("spf_sp_gg");
            for (int k = 0; k < 3; k++) {
                if (sp.getDouble(k) < bestSp) {
                    bestSp = sp.getDouble(k);
                    best = m;
                }
            }
        }
        return best;
    }

    /** Replaces the offsets "+N" of the time fields, in place, and returns o. */
    static JSONObject fillTimes(JSONObject o, long now) throws Exception {
        for (String k : o.keySet()) {
            Object v = o.get(k);
            if (v instanceof JSONObject) {
                fillTimes((JSONObject) v, now);
            } else if (v instanceof JSONArray) {
                JSONArray a = (JSONArray) v;
                for (int i = 0; i < a.length(); i++) if (a.get(i) instanceof JSONObject) fillTimes(a.getJSONObject(i), now);
            } else if (v instanceof String && ((String) v).matches("\\+\\d+")) {
                long n = Long.parseLong(((String) v).substring(1));
                switch (k) {
                    case "match_time": {
                        o.put(k, format("yyyy-MM-dd EEEE", now + n * 86400000L));
                        // the day's match numbers (周六001) name its weekday
                        JSONArray plays = o.optJSONArray("play_list");
                        for (int i = 0; plays != null && i < plays.length(); i++) {
                            JSONObject m = plays.getJSONObject(i);
                            if (m.optString("game_no").startsWith("周")) m.put("game_no", format("EEE", now + n * 86400000L) + m.getString("game_no").substring(2));
                        }
                        break;
                    }
                    case "game_date":
                        o.put(k, format("yyyyMMdd", now + n * 86400000L));
                        break;
                    case "buyEndTime": case "startTime": case "drawTime":
                        o.put(k, format("MM-dd HH:mm", now + n * 1000));
                        break;
                    default:
                        o.put(k, String.valueOf(now / 1000 + n));
                }
            }
        }
        return o;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
