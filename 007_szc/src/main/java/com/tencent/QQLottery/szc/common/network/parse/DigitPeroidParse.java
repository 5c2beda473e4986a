package com.tencent.QQLottery.szc.common.network.parse;

import com.tencent.QQLottery.model.LotyInfo;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitPeroidParse extends JsonParse<LotyInfo> {

    /**
     * Tag for L.e, taken from the runtime class so a subclass logs under its own name.
     */
    private String logTag = getClass().getSimpleName();

    public LotyInfo parse_new(LotyInfo lotyInfo, String jsonArray) {
        // Only replies that isOkAppendData accepts are read; any other object comes back
        // untouched.
        if (lotyInfo.isOkAppendData()) {
            try {
                JSONObject json = lotyInfo.dataJSON;

                lotyInfo.lotteryName = json.optString("lotteryName");
                lotyInfo.lotteryType = json.optString("lotteryType");
                lotyInfo.qihao_id = json.optString("issueId");
                lotyInfo.qihao = json.optString("issueNo");
                lotyInfo.company_sell_endtime = json.optString("companySellEndTime");
                lotyInfo.official_sell_endtime = json.optString("officialSellEndTime");
                lotyInfo.project_endtime_f = json.optString("compoundProjEndTime");
                lotyInfo.kj_time = json.optString("kaiJiangTime");

                // optString gives an empty string for a missing key. If Tools.checkStringValid
                // rejects the value, track_num falls back to "1" and sjh falls back to an empty
                // string.
                lotyInfo.track_num = Tools.checkStringValid(json.optString("trackNum")) ? json.optString("trackNum") : "1";

                lotyInfo.cur_sjh = Tools.checkStringValid(json.optString("sjh")) ? json.optString("sjh") : "";

                JSONArray kjList = json.optJSONArray("kaiJiang");
                // kjList is replaced only when the reply carries an array; without one, any list
                // already on the object is kept.
                if (kjList != null) {
                    lotyInfo.kjList = new ArrayList<LotyInfo.KjInfo>();
                    for (int i = 0; i < kjList.length(); i++) {
                        // getJSONObject throws if an element is not an object. The broad catch
                        // then makes the whole result null, though fields set before the failure
                        // stay on the passed object.
                        JSONObject jObj = kjList.getJSONObject(i);
                        LotyInfo.KjInfo kjInfo = new LotyInfo.KjInfo();
                        kjInfo.qihao = jObj.optString("issueNo");
                        kjInfo.kjhm = jObj.optString("number");
                        kjInfo.sjh = Tools.checkStringValid(jObj.optString("sjh")) ? jObj.optString("sjh") : "";
                        lotyInfo.kjList.add(kjInfo);
                    }
                }
            } catch (Exception e) {
                L.e(logTag, "parse faile", e);
                lotyInfo = null;
            }
            return lotyInfo;
        } else {
            return lotyInfo;
        }
    }

    @Override
    public LotyInfo parse(LotyInfo lotyInfo, String jsonArray) {
        try {
            // A string that is not a JSON object throws JSONException here, and the catch below
            // turns that into a null result.
            JSONObject json = new JSONObject(jsonArray);
            lotyInfo.qihao_id = json.optString("qihao_id");
            lotyInfo.qihao = json.optString("qihao");
            lotyInfo.company_sell_endtime = json.optString("company_sell_endtime");
            lotyInfo.official_sell_endtime = json.optString("official_sell_endtime");
            lotyInfo.project_endtime_f = json.optString("project_endtime_f");
            lotyInfo.cur_sjh = Tools.checkStringValid(json.optString("sjh")) ? json.optString("sjh") : "";
            // Same fallbacks as in parse_new, here read from the track_num and sjh keys.
            lotyInfo.track_num = Tools.checkStringValid(json.optString("track_num")) ? json.optString("track_num") : "1";
            lotyInfo.kj_time = json.optString("kj_time");

            JSONArray kjList = json.optJSONArray("kjlist");
            if (kjList != null) {
                lotyInfo.kjList = new ArrayList<LotyInfo.KjInfo>();
                for (int i = 0; i < kjList.length(); i++) {
                    JSONObject jObj = kjList.getJSONObject(i);
                    LotyInfo.KjInfo kjInfo = new LotyInfo.KjInfo();
                    // This layout names the draw entry keys kj_haoma and kj_qihao instead of
                    // number and issueNo.
                    kjInfo.kjhm = jObj.optString("kj_haoma");
                    kjInfo.qihao = jObj.optString("kj_qihao");
                    kjInfo.sjh = Tools.checkStringValid(jObj.optString("sjh")) ? jObj.optString("sjh") : "";
                    lotyInfo.kjList.add(kjInfo);
                }
            }
        } catch (JSONException e) {
            L.e(logTag, "pase jsonArray faile, jsonArray = " + jsonArray.toString(), e);
            lotyInfo = null;
        }
        return lotyInfo;
    }
}
