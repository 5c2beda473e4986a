/*
 * Reads a list of issues, each holding its games, into an SfcListEntity; parse handles the status
 * or issueList, and parsePeroidMatch builds one SfcPeroidMatch per issue. Issues are stored both
 * in a map keyed by qihao and in an ordered list of qihao values, so the list gives the order and
 * the map the data. A repeated qihao appears twice in the list, but only its last issue stays in
 * the map. A JSONException yields null.
 */
package com.tencent.QQLottery.jjc.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.SfcListEntity;
import com.tencent.QQLottery.model.SfcPeroidMatch;
import com.tencent.QQLottery.model.SfcSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SfcMatchListParse extends JsonParse<SfcListEntity> {
    @Override
    public SfcListEntity parse(SfcListEntity dataStruct, String resp) {
        Response response;
        try {
            JSONObject json = new JSONObject(resp);
            JSONArray arr;
            JSONObject jsonPeriod;
            if (json.has("responcode")) {
                response = new Response();
                response.retCode = json.optString("responcode");
                response.msg = json.optString("msg");
                dataStruct.response = response;
            } else {
                // getJSONArray throws when issueList is missing or not an array, and parse then
                // returns null.
                arr = json.getJSONArray("issueList");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        jsonPeriod = arr.getJSONObject(i);
                        SfcPeroidMatch matchs = parsePeroidMatch(jsonPeriod);
                        dataStruct.sfcPeroidMatchList.put(matchs.qihao, matchs);
                        dataStruct.sfcPeroidList.add(matchs.qihao);
                    }
                }
            }
        } catch (JSONException e) {
            dataStruct = null;
        }
        return dataStruct;
    }

    private static SfcPeroidMatch parsePeroidMatch(JSONObject json) throws JSONException {
        SfcPeroidMatch matchs = new SfcPeroidMatch();
        matchs.peroidEndTime = json.optString("buyEndTime");
        matchs.peroidStartTime = json.optString("startTime");
        matchs.isOnSale = json.optString("is_on_sale");
        matchs.qihao = json.optString("qihao");
        matchs.qihaoId = json.optString("qihao_id");
        matchs.kjTime = json.optString("drawTime");
        JSONArray gameListArr = json.optJSONArray("gameList");
        if (gameListArr != null) {
            for (int i = 0; i < gameListArr.length(); i++) {
                JSONObject op = gameListArr.getJSONObject(i);
                SfcSchema sfcSchema = new SfcSchema();
                sfcSchema.play_id = op.optString("id");
                sfcSchema.chang_ci = op.optString("changci");
                sfcSchema.h_team = op.optString("hname");
                sfcSchema.v_team = op.optString("gname");
                sfcSchema.game_date = op.optString("gametime");
                // Each game copies the issue's buyEndTime, read from the issue object rather than
                // the game.
                sfcSchema.peroidEndTime = json.optString("buyEndTime");
                String[] spArr = Utils.getSpArray(op.optString("sp"));
                // Odds are taken only when Utils.getSpArray gives at least three parts, at index 0
                // host, 1 ping and 2 guest.
                if (spArr.length > 2) {
                    sfcSchema.guest_sp = spArr[2];
                    sfcSchema.ping_sp = spArr[1];
                    sfcSchema.host_sp = spArr[0];
                }
                matchs.play_list.add(sfcSchema);
            }
        }
        return matchs;
    }
}
