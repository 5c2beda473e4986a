/*
 * Reads football live events from the reply into the given JczqShiKuangData. responcode and msg
 * become its Response. When the code is exactly "0", each entry of data.list is appended as an
 * EventData with its type, flag, time and player text, and the two ranks are read after that. Any
 * failure returns null.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.JczqShiKuangData;
import com.tencent.other.common.model.JczqShiKuangData.EventData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竟彩足球实况
 */
public class JczqShiKuangDataParse extends JsonParse<JczqShiKuangData> {

  @Override
  public JczqShiKuangData parse(JczqShiKuangData baseObject, String json) {
    try {
      JczqShiKuangData result = baseObject;
      JSONObject obj = new JSONObject(json);
      Response response = new Response();
      response.retCode = obj.optString("responcode");
      response.msg = obj.optString("msg");
      result.response = response;

      if (response.retCode.compareTo("0") == 0) {
        JSONObject data = obj.optJSONObject("data");
        // Unlike the basketball parser, a missing data object or list is not checked here; the
        // resulting exception is caught and the method returns null.
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
          JSONObject jsonObject = list.getJSONObject(i);
          EventData eventData = new EventData();
          eventData.eventtype = jsonObject.optString("eventtype");
          eventData.flag = jsonObject.optString("flag");
          eventData.times = jsonObject.optString("times");
          eventData.player_big5 = jsonObject.optString("player_big5");
          result.addEvent(eventData);
        }

        // Ranks are read only after every event has been added, so an exception in the loop leaves
        // them unset on the passed-in object.
        result.hostRank = data.optString("host_sort");
        result.guestRank = data.optString("guest_sort");
      }

      return result;
    } catch (Exception e) {
      return null;
    }
  }
}
