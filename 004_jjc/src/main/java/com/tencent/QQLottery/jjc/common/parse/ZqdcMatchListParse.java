/*
 * Converts a match-list response into a BdListEntity, filled in place and returned. A responcode
 * key sets only the status. Otherwise leagues go into an ordered league_list, and each match_list
 * entry becomes a BdMatchList whose play_list holds one BdSchema per play. A JSONException returns
 * null in place of the partly filled entity.
 */
package com.tencent.QQLottery.jjc.common.parse;

import com.tencent.QQLottery.model.BdListEntity;
import com.tencent.QQLottery.model.BdMatchList;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZqdcMatchListParse extends JsonParse<BdListEntity> {
    @Override
    public BdListEntity parse(BdListEntity dataStruct, String resp) {
        Response response;
        try {
            JSONObject json = new JSONObject(resp);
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
                        // Leagues are kept only in an ordered list, with duplicates retained and
                        // no lookup by id.
                        dataStruct.league_list.add(league);
                    }
                }
                JSONArray matchListArr = json.optJSONArray("match_list");
                if (matchListArr != null) {
                    for (int index = 0; index < matchListArr.length(); index++) {
                        JSONObject op = matchListArr.getJSONObject(index);
                        BdMatchList cqmatchFc = new BdMatchList();
                        cqmatchFc.match_time = op.optString("match_time");
                        JSONArray playListArr = op.optJSONArray("play_list");
                        if (playListArr != null) {
                            for (int jndex = 0; jndex < playListArr.length(); jndex++) {
                                op = playListArr.getJSONObject(jndex);
                                BdSchema cqschema = new BdSchema();
                                // changci feeds play_id, game_no and chang_ci alike, so the three
                                // are equal for every play.
                                cqschema.play_id = op.optString("changci");
                                cqschema.league_id = op.optString("league_id");
                                cqschema.game_no = op.optString("changci");
                                cqschema.match_name = Utils.cutString(op.optString("match_name"));
                                cqschema.compound_time = op.optString("compound_time");
                                cqschema.h_team = op.optString("host_team");
                                cqschema.v_team = op.optString("guest_team");
                                cqschema.game_date = op.optString("game_time");
                                cqschema.chang_ci = op.optString("changci");
                                cqschema.host_sort = Tools.getDefaultValue(op.optString("host_team_sort"), "-");
                                cqschema.guest_sort = Tools.getDefaultValue(op.optString("guest_team_sort"), "-");
                                cqschema.betmid = op.optString("betmid");
                                cqschema.history_info = op.optString("history_record");
                                cqschema.history_guest_record = Tools.formatHistoryRecord(op.optString("history_guest_record"));
                                cqschema.history_host_record = Tools.formatHistoryRecord(op.optString("history_host_record"));
                                // gg_rq stores the raw rqspf_rq string, which is an empty string
                                // when the key is absent.
                                cqschema.gg_rq = op.optString("rqspf_rq");
                                JSONArray jsonArray = op.optJSONArray("rqspf_sp_gg");
                                if (jsonArray != null && jsonArray.length() >= 3) {
                                    // Each of the three odds falls back to "0" when
                                    // Tools.checkStringValid rejects it. rqspf_sp is then built
                                    // from those checked values in host, ping, guest order. An
                                    // array with fewer than three entries leaves all four fields
                                    // unset.
                                    cqschema.host_sp = Tools.checkStringValid(jsonArray.getString(0)) ? jsonArray.getString(0) : "0";
                                    cqschema.ping_sp = Tools.checkStringValid(jsonArray.getString(1)) ? jsonArray.getString(1) : "0";
                                    cqschema.guest_sp = Tools.checkStringValid(jsonArray.getString(2)) ? jsonArray.getString(2) : "0";
                                    cqschema.rqspf_sp = new String[]{cqschema.host_sp, cqschema.ping_sp, cqschema.guest_sp};
                                }
                                // json here is the whole response, not the play object op, so
                                // every play in the response carries the same qihao_id and qihao.
                                cqschema.qihao_id = json.optString("qihao_id");
                                cqschema.qihao =  json.optString("qihao");
                                cqmatchFc.play_list.add(cqschema);
                            }
                        }
                        // A match is added even when its play_list is missing or empty.
                        dataStruct.match_list.add(cqmatchFc);
                    }
                }
            }
        } catch (JSONException e) {
            dataStruct = null;
        }
        return dataStruct;
    }
}
