/*
 * Builds the match list from a MatchListData's dataJSON when isOkAppendData() returns true, and
 * ignores the response string it is handed. The response md5 goes into title and nochange into
 * desc. Each "list" entry becomes a GunQiuListMatchBean, with image paths normalised by toHttpUrl
 * and a focus flag taken from the notice text. Only beans whose state is "0" or "1" are added to
 * matches. Any exception stops the loop, and the matches gathered so far are kept.
 */
package com.tencent.QQLottery.main.parser;

import android.text.TextUtils;

import com.tencent.QQLottery.main.card.block.MatchListData;
import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatchListParser extends JsonParse<MatchListData> {

    @Override
    public MatchListData parse(MatchListData data, String strData) {
        return parseMatchList(data);
    }

    private static MatchListData parseMatchList(MatchListData pageConfig) {

        try {
            if (pageConfig.isOkAppendData()) {

                // notice stays empty when the key is absent, which makes isFocus false for every
                // match.
                String notice = "";
                if (pageConfig.dataJSON.has("notice")) {
                    notice = pageConfig.dataJSON.optString("notice");
                }

                pageConfig.title = pageConfig.dataJSON.optString("md5");
                pageConfig.desc = pageConfig.dataJSON.optString("nochange");
                if (pageConfig.dataJSON.has("list")) {
                    JSONArray list = pageConfig.dataJSON.optJSONArray("list");

                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject itemJSONObject = list.getJSONObject(i);

                            GunQiuListMatchBean matchBean = new GunQiuListMatchBean();

                            matchBean.finalScore = itemJSONObject.optString("finalScore");
                            matchBean.halfScore = itemJSONObject.optString("halfScore");
                            matchBean.liveScore = itemJSONObject.optString("liveScore");
                            matchBean.guestImg = toHttpUrl(itemJSONObject.optString("guest_img"));
                            matchBean.guestTeam = itemJSONObject.optString("awayTeam");
                            matchBean.homeImg = toHttpUrl(itemJSONObject.optString("host_img"));
                            matchBean.homeTeam = itemJSONObject.optString("homeTeam");
                            matchBean.status = itemJSONObject.optString("stateTitle");
                            matchBean.statusCode = itemJSONObject.optString("state");
                            matchBean.league_name = itemJSONObject.optString("tournament");
                            matchBean.match_time = itemJSONObject.optString("officialMatchTime");
                            matchBean.matchCurrTime = itemJSONObject.optString("matchtime");
                            matchBean.chang_ci = itemJSONObject.optString("changci");
                            // match_date comes from the officialMatchTime value just read, so this
                            // line has to stay after that assignment.
                            matchBean.match_date = Utils.getDateStr(matchBean.match_time);
                            matchBean.joinSum = itemJSONObject.optString("buyNum");
                            matchBean.play_id = itemJSONObject.optString("number");
                            matchBean.betmid = itemJSONObject.optString("betmid");
                            matchBean.lotteryName = itemJSONObject.optString("lotteryName");

                            String matchNum = matchBean.play_id;
                            // The check matches substrings, so a notice of "1001,1003" marks
                            // number "1003" as focus and also number "100".
                            matchBean.isFocus = !TextUtils.isEmpty(notice) && !TextUtils.isEmpty(matchNum)
                                    && notice.contains(matchNum);

                            // Entries in any other state are parsed in full but dropped.
                            if ("0".equals(matchBean.statusCode) || "1".equals(matchBean.statusCode))
                                pageConfig.matches.add(matchBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pageConfig;
    }

    private static String toHttpUrl(String url){
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "http:" + url;
            } else if (url.startsWith("://")) {
                url = "http" + url;
            }
        }
        return url;
    }

}
