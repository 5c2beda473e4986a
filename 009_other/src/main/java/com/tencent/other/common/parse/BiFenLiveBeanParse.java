/*
 * Fills a live-score BiFenLiveBean from the data object of a successful reply: team names and
 * logos, the scores, the match time and the status text. It changes and returns the object it was
 * given. On a failed reply or any exception the caller gets that same object back, possibly with
 * only some fields set.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.BiFenLiveBean;
import com.tencent.other.common.util.OtherConstants;

import org.json.JSONObject;

/**
 * 实时比分
 */
public class BiFenLiveBeanParse extends JsonParse<BiFenLiveBean> {

  @Override
  public BiFenLiveBean parse(BiFenLiveBean baseObject, String json) {
    try {
      BiFenLiveBean result = baseObject;
      if (result.isOkAppendData()) {
        JSONObject data = result.dataJSON;
        result.now_time = data.optString("now_time");
        // The raw matchStatus string is used as a key into OtherConstants.state_client, and the
        // looked-up value, not the raw code, is what gets stored.
        result.match_status =
            OtherConstants.state_client.get(data.optString("matchStatus"));
        result.host_bf = data.optString("hostTeamBf");
        result.guest_bf =
            data.optString("guestTeamBf");
        result.host_sbf = data.optString("hostTeamSbf");
        result.guest_sbf =
            data.optString("guestTeamSbf");
        result.match_start_time =
            data.optString("matchTime");
        result.hostName =
            data.optString("hostTeamName");
        result.guestName =
            data.optString("guestTeamName");
        result.hostImgUrl =
            data.optString("hostTeamLogo");
        result.guestImgUrl =
            data.optString("guestTeamLogo");
        result.go_time = data.optString("matchChineseStatus");
      }
      return result;
    } catch (Exception e) {
      return baseObject;
    }
  }
}
