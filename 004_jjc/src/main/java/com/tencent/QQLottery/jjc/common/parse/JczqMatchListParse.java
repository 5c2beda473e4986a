/*
 * Turns a JSON match-list response into a JczqListEntity, filling the caller's object in place and
 * returning it. A response carrying "responcode" is treated as a status message, and only
 * dataStruct.response is set. Otherwise leagues are read first into league_list, keyed by
 * league_id, because each play's league lookup later depends on that map. Each match_list entry
 * yields one combined JczqMatch plus one per play type, and a play joins a per-type match only
 * when its is_sale flags allow, with that league recorded once per type.
 */
package com.tencent.QQLottery.jjc.common.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.JczqListEntity;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class JczqMatchListParse extends JsonParse<JczqListEntity> {
    /**
     * Fills dataStruct and returns it, or returns null when the text isn't valid JSON or any later
     * step throws, so callers must check for null before reading the entity.
     */
    @Override
    public JczqListEntity parse(JczqListEntity dataStruct, String resp) {
        Response response;
        try {
            JSONObject json = new JSONObject(resp);
            // The presence of a responcode key, whatever its value, selects the status branch, and
            // no leagues or matches are parsed from such a response.
            if (json.has("responcode")) {
                response = new Response();
                response.retCode = json.optString("responcode");
                response.msg = json.optString("msg");
                dataStruct.response = response;
            } else {
                JSONArray leagueListarr = json.optJSONArray("league_list");
                if (leagueListarr != null) {
                    for (int i = 0; i < leagueListarr.length(); i++) {
                        JSONObject op = leagueListarr.getJSONObject(i);
                        SporLeague league = new SporLeague();
                        league.league_id = op.optString("league_id");
                        league.league_name = op.optString("league_name");
                        // league_list maps league_id to its league so plays can look it up below;
                        // a repeated league_id replaces the map entry, while league_list_hh keeps
                        // every entry in arrival order, duplicates included.
                        dataStruct.league_list.put(league.league_id, league);
                        dataStruct.league_list_hh.add(league);
                    }
                }
                JSONArray matchListArr = json.optJSONArray("match_list");
                if (matchListArr != null) {
                    for (int index = 0; index < matchListArr.length(); index++) {
                        JSONObject op = matchListArr.getJSONObject(index);
                        // Seven holders share this entry's match_time: Jczqmatchs collects every
                        // play, and the other six collect only plays that pass their sale check;
                        // each of those six is attached to its list only if it ends up non-empty.
                        JczqMatch Jczqmatchs = new JczqMatch();
                        JczqMatch spfMatch = new JczqMatch();
                        JczqMatch bfMatch = new JczqMatch();
                        JczqMatch rqspfMatch = new JczqMatch();
                        JczqMatch zjqMatch = new JczqMatch();
                        JczqMatch bqspfMatch = new JczqMatch();
                        JczqMatch twoInOneMatch = new JczqMatch();
                        Jczqmatchs.match_time = op.optString("match_time");
                        spfMatch.match_time = op.optString("match_time");
                        bfMatch.match_time = op.optString("match_time");
                        rqspfMatch.match_time = op.optString("match_time");
                        zjqMatch.match_time = op.optString("match_time");
                        bqspfMatch.match_time = op.optString("match_time");
                        twoInOneMatch.match_time = op.optString("match_time");
                        JSONArray playListArr = op.optJSONArray("play_list");
                        if (playListArr != null) {
                            for (int jndex = 0; jndex < playListArr.length(); jndex++) {
                                // op is reassigned to the play object here, so match-level fields
                                // such as match_time must be read before this loop.
                                op = playListArr.getJSONObject(jndex);
                                JczqSchema jczqSchema = new JczqSchema();
                                jczqSchema.play_id = op.optString("game_id");
                                jczqSchema.league_id = op.optString("league_id");
                                jczqSchema.qihao_id = op.optString("qihao_id");
                                jczqSchema.game_no = op.optString("game_no");
                                jczqSchema.match_name = Utils.cutString(op.optString("match_name"));
                                jczqSchema.compound_time = op.optString("compound_time");
                                jczqSchema.h_team = op.optString("host_team_single");
                                jczqSchema.v_team = op.optString("guest_team_single");
                                jczqSchema.game_date = op.optString("game_date");
                                jczqSchema.chang_ci = op.optString("changci");
                                // The sort fields go through Tools.getDefaultValue with "-" given
                                // as the default.
                                jczqSchema.host_sort = Tools.getDefaultValue(op.optString("host_team_sort"), "-");
                                jczqSchema.guest_sort = Tools.getDefaultValue(op.optString("guest_team_sort"), "-");
                                jczqSchema.betmid = op.optString("betmid");
                                // history_percent is split on commas by position: index 0 goes to
                                // history_win, 1 to history_pin and 2 to history_fu, each
                                // formatted with pattern "#" and "-" as the fallback. For example,
                                // "50,30,20" gives win 50, pin 30 and fu 20. Fewer than three
                                // parts leaves all three fields unset.
                                String history = op.optString("history_percent");
                                if (!TextUtils.isEmpty(history)) {
                                    String[] strings = history.split(",");
                                    if (strings != null && strings.length >= 3) {
                                        jczqSchema.history_fu = Tools.getFormatValue(strings[2], "#", "-");
                                        jczqSchema.history_pin = Tools.getFormatValue(strings[1], "#", "-");
                                        jczqSchema.history_win = Tools.getFormatValue(strings[0], "#", "-");
                                    }
                                }
                                jczqSchema.history_info = op.optString("history_record");
                                JSONArray jsonArray = op.optJSONArray("average_sp");
                                // An average_sp array with fewer than three entries leaves all
                                // three ouzhi fields unset.
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    // Entries 0, 1 and 2 go to win, ping and fu, in that order.
                                    jczqSchema.host_win_ouzhi = Tools.getDefaultValue(jsonArray.getString(0), "-");
                                    jczqSchema.host_ping_ouzhi = Tools.getDefaultValue(jsonArray.getString(1), "-");
                                    jczqSchema.host_fu_ouzhi = Tools.getDefaultValue(jsonArray.getString(2), "-");
                                }
                                jczqSchema.history_host_record = Tools.formatHistoryRecord(op.optString("history_host_record"));
                                jczqSchema.history_guest_record = Tools.formatHistoryRecord(op.optString("history_guest_record"));
                                // Each character of is_sale is a flag read by position: 0
                                // rqspf_dg, 1 zjq_dg, 3 bqspf_dg, 4 rqspf_sale, 5 zjq_sale, 6
                                // bf_sale, 7 bqspf_sale, 8 spf_dg and 9 spf_sale; position 2 is
                                // not read. Every read is guarded by the length, so a short string
                                // leaves the later fields as they were. For example, "1100110101"
                                // sets rqspf_sale (index 4) and spf_sale (index 9) to "1", and
                                // bf_sale (index 6) to "0".
                                String temp = op.optString("is_sale");
                                if (Tools.checkStringValid(temp)) {
                                    if (temp.length() > 0) {
                                        jczqSchema.rqspf_dg = temp.substring(0, 1);
                                    }
                                    if (temp.length() > 1) {
                                        jczqSchema.zjq_dg = temp.substring(1, 2);
                                    }
                                    if (temp.length() > 3) {
                                        jczqSchema.bqspf_dg = temp.substring(3, 4);
                                    }
                                    if (temp.length() > 8) {
                                        jczqSchema.spf_dg = temp.substring(8, 9);
                                    }
                                    if (temp.length() > 4) {
                                        jczqSchema.rqspf_sale = temp.substring(4, 5);
                                    }
                                    if (temp.length() > 5) {
                                        jczqSchema.zjq_sale = temp.substring(5, 6);
                                    }
                                    if (temp.length() > 6) {
                                        jczqSchema.bf_sale = temp.substring(6, 7);
                                    }
                                    if (temp.length() > 7) {
                                        jczqSchema.bqspf_sale = temp.substring(7, 8);
                                    }
                                    if (temp.length() > 9) {
                                        jczqSchema.spf_sale = temp.substring(9, 10);
                                    }
                                }
                                jsonArray = op.optJSONArray("rqspf_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    // rqspf_sp is replaced only when at least three odds arrive,
                                    // and the 2x1 block below reads it.
                                    jczqSchema.rqspf_sp = new String[]{jsonArray.getString(0), jsonArray.getString(1), jsonArray.getString(2)};
                                }
                                jczqSchema.rqspf_rq = op.optString("rqspf_rq");
                                jsonArray = op.optJSONArray("rqspf_buy_percent");
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    jczqSchema.rqspf_bet_win_bl = Tools.getFormatValue(jsonArray.getString(0), "0.00", "-");
                                    jczqSchema.rqspf_bet_ping_bl = Tools.getFormatValue(jsonArray.getString(1), "0.00", "-");
                                    jczqSchema.rqspf_bet_fu_bl = Tools.getFormatValue(jsonArray.getString(2), "0.00", "-");
                                }
                                // A rqspf_sale of "1" (compared ignoring case) puts the play in
                                // the rqspf match and records its league in league_list_rqspf; the
                                // contains check keeps each league there once, however many of its
                                // plays qualify.
                                if (jczqSchema.rqspf_sale.equalsIgnoreCase("1")) {
                                    if (!dataStruct.league_list_rqspf.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                        dataStruct.league_list_rqspf.add(dataStruct.league_list.get(jczqSchema.league_id));
                                    }
                                    rqspfMatch.play_list.add(jczqSchema);
                                }
                                jsonArray = op.optJSONArray("spf_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    jczqSchema.spf_sp = new String[]{jsonArray.getString(0), jsonArray.getString(1), jsonArray.getString(2)};
                                }
                                jsonArray = op.optJSONArray("spf_buy_percent");
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    jczqSchema.spf_bet_win_bl = Tools.getFormatValue(jsonArray.getString(0), "0.00", "-");
                                    jczqSchema.spf_bet_ping_bl = Tools.getFormatValue(jsonArray.getString(1), "0.00", "-");
                                    jczqSchema.spf_bet_fu_bl = Tools.getFormatValue(jsonArray.getString(2), "0.00", "-");
                                }
                                // The same rule as rqspf applies here, using spf_sale,
                                // league_list_spf and the spf match.
                                if (jczqSchema.spf_sale.equalsIgnoreCase("1")) {
                                    if (!dataStruct.league_list_spf.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                        dataStruct.league_list_spf.add(dataStruct.league_list.get(jczqSchema.league_id));
                                    }
                                    spfMatch.play_list.add(jczqSchema);
                                }
                                // When both rqspf and spf are on sale, only a rqspf_rq of exactly
                                // "-1" or "1" builds the x21 entry; any other value leaves the
                                // play out of the 2x1 match. This step reads rqspf_sp and spf_sp,
                                // so it must stay after both sp_gg reads. For example, with
                                // rqspf_rq "-1", spf_sp ["1.5","3.2","5.0"] and rqspf_sp
                                // ["2.8","3.1","2.3"], x21_sp becomes ["1.5","2.3"]. With "1",
                                // slot 0 takes rqspf_sp[0] and slot 1 takes spf_sp[2]. x21_sp is
                                // written by index, so it must already hold two slots.
                                if (jczqSchema.rqspf_sale.equalsIgnoreCase("1") && jczqSchema.spf_sale.equalsIgnoreCase("1")) {
                                    if (jczqSchema.rqspf_rq.equals("-1")) {
                                        jczqSchema.x21_rq = jczqSchema.rqspf_rq;
                                        jczqSchema.x21_sp[1] = jczqSchema.rqspf_sp[2];
                                        jczqSchema.x21_sp[0] = jczqSchema.spf_sp[0];
                                        jczqSchema.x21_sale = "1";
                                        if (!dataStruct.league_list_2x1.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                            dataStruct.league_list_2x1.add(dataStruct.league_list.get(jczqSchema.league_id));
                                        }
                                        twoInOneMatch.play_list.add(jczqSchema);
                                    } else if (jczqSchema.rqspf_rq.equals("1")) {
                                        jczqSchema.x21_rq = jczqSchema.rqspf_rq;
                                        jczqSchema.x21_sp[0] = jczqSchema.rqspf_sp[0];
                                        jczqSchema.x21_sp[1] = jczqSchema.spf_sp[2];
                                        jczqSchema.x21_sale = "1";
                                        if (!dataStruct.league_list_2x1.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                            dataStruct.league_list_2x1.add(dataStruct.league_list.get(jczqSchema.league_id));
                                        }
                                        twoInOneMatch.play_list.add(jczqSchema);
                                    }
                                }
                                // bf_sp is filled by index only when at least 31 odds arrive.
                                // Every element present is copied, so bf_sp needs room for the
                                // whole array; a shorter array leaves bf_sp unchanged.
                                jsonArray = op.optJSONArray("bf_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 31) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jczqSchema.bf_sp[i] = jsonArray.getString(i);
                                    }
                                }
                                if (jczqSchema.bf_sale.equalsIgnoreCase("1")) {
                                    if (!dataStruct.league_list_bf.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                        dataStruct.league_list_bf.add(dataStruct.league_list.get(jczqSchema.league_id));
                                    }
                                    bfMatch.play_list.add(jczqSchema);
                                }
                                // zjq_sp follows the same rule with a minimum of 8 entries.
                                jsonArray = op.optJSONArray("zjq_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 8) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jczqSchema.zjq_sp[i] = jsonArray.getString(i);
                                    }
                                }
                                if (jczqSchema.zjq_sale.equalsIgnoreCase("1")) {
                                    if (!dataStruct.league_list_zjq.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                        dataStruct.league_list_zjq.add(dataStruct.league_list.get(jczqSchema.league_id));
                                    }
                                    zjqMatch.play_list.add(jczqSchema);
                                }
                                // bqspf_sp follows the same rule with a minimum of 9 entries.
                                jsonArray = op.optJSONArray("bqspf_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 9) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jczqSchema.bqspf_sp[i] = jsonArray.getString(i);
                                    }
                                }
                                if (jczqSchema.bqspf_sale.equalsIgnoreCase("1")) {
                                    if (!dataStruct.league_list_bqspf.contains(dataStruct.league_list.get(jczqSchema.league_id))) {
                                        dataStruct.league_list_bqspf.add(dataStruct.league_list.get(jczqSchema.league_id));
                                    }
                                    bqspfMatch.play_list.add(jczqSchema);
                                }
                                // Every play reaches the combined match regardless of its sale
                                // flags, so match_list mirrors the feed while the per-type lists
                                // are filtered.
                                Jczqmatchs.play_list.add(jczqSchema);
                            }
                        }
                        // Per-type matches with no qualifying plays are dropped, so the per-type
                        // lists can be shorter than match_list, and their positions don't line up
                        // with it.
                        if (bfMatch.play_list.size() > 0) {
                            dataStruct.match_list_bf.add(bfMatch);
                        }
                        if (bqspfMatch.play_list.size() > 0) {
                            dataStruct.match_list_bqspf.add(bqspfMatch);
                        }
                        if (rqspfMatch.play_list.size() > 0) {
                            dataStruct.match_list_rqspf.add(rqspfMatch);
                        }
                        if (zjqMatch.play_list.size() > 0) {
                            dataStruct.match_list_zjq.add(zjqMatch);
                        }
                        if (spfMatch.play_list.size() > 0) {
                            dataStruct.match_list_spf.add(spfMatch);
                        }
                        if (twoInOneMatch.play_list.size() > 0) {
                            dataStruct.match_list_2x1.add(twoInOneMatch);
                        }
                        dataStruct.match_list.add(Jczqmatchs);
                    }
                }
            }
        } catch (Exception e) {
            // Catching Exception rather than only JSONException also covers runtime exceptions
            // raised while indexing arrays or comparing strings; any of them discards the partly
            // filled entity.
            dataStruct = null;
        }
        return dataStruct;
    }
}
