/*
 * Builds a basketball live-data view from the reply. The top-level responcode and msg become the
 * Response, and when the code is "0" the data object supplies team names, ranks and a fixed
 * sequence of score rows. Rows are added in order: four quarters, then up to three overtime rows
 * depending on the overtime count, then the full-game total. Any exception, including a
 * non-numeric overtime count, makes the method return null.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqShiKuangData;
import com.tencent.other.common.model.JclqShiKuangData.EventData;

import org.json.JSONObject;

/**
 * 竟彩篮球实况
 */
public class JclzShiKuangDataParse extends JsonParse<JclqShiKuangData> {

  @Override
  public JclqShiKuangData parse(JclqShiKuangData baseObject, String json) {
    try {
      JclqShiKuangData result = baseObject;
      JSONObject obj = new JSONObject(json);
      Response response = new Response();
      response.retCode = obj.optString("responcode");
      response.msg = obj.optString("msg");
      result.response = response;

      // compareTo("0") == 0 is a plain string equality test. Only the exact code "0" lets the data
      // be read; any other code returns the bean with just its response set.
      if (response.retCode.compareTo("0") == 0) {
        JSONObject data = obj.optJSONObject("data");
        // A missing data object is tolerated here and yields the same response-only bean.
        if (null != data) {
          result.hostTeam = data.optString("h_team");
          result.guestTeam = data.optString("g_team");
          result.addTimes = data.optString("addTimes");
          result.hostRank = data.optString("host_sort");
          result.guestRank = data.optString("guest_sort");
          // This second read, from the key addtime, replaces the value taken from addTimes just
          // above, so the overtime checks below use addtime.
          result.addTimes = data.optString("addtime");

          EventData one = new EventData();
          one.time = "第一节";
          one.guestDF = data.optString("guestone");
          one.homeDF = data.optString("homeone");
          result.addEvent(one);

          EventData two = new EventData();
          two.time = "第二节";
          two.guestDF = data.optString("guesttwo");
          two.homeDF = data.optString("hometwo");
          result.addEvent(two);

          EventData three = new EventData();
          three.time = "第三节";
          three.guestDF = data.optString("guestthree");
          three.homeDF = data.optString("homethree");
          result.addEvent(three);

          EventData four = new EventData();
          four.time = "第四节";
          four.guestDF = data.optString("guestfour");
          four.homeDF = data.optString("homefour");
          result.addEvent(four);

          // Each overtime row is always built but added only when the count exceeds its index.
          // With addtime "2", rows 1 and 2 are added and row 3 is dropped, giving four quarters,
          // two 加时 rows, then 全场.
          EventData addTime1 = new EventData();
          addTime1.time = "加时";
          addTime1.guestDF = data.optString("guestaddtime1");
          addTime1.homeDF = data.optString("homeaddtime1");
          // Integer.parseInt throws on text such as "2.0" or "abc". The exception reaches the
          // outer catch and the whole parse returns null.
          if (Tools.checkStringValid(result.addTimes)
              && Integer.parseInt(result.addTimes) > 0) {
            result.addEvent(addTime1);
          }

          EventData addTime2 = new EventData();
          addTime2.time = "加时";
          addTime2.guestDF = data.optString("guestaddtime2");
          addTime2.homeDF = data.optString("homeaddtime2");
          if (Tools.checkStringValid(result.addTimes)
              && Integer.parseInt(result.addTimes) > 1) {
            result.addEvent(addTime2);
          }

          EventData addTime3 = new EventData();
          addTime3.time = "加时";
          addTime3.guestDF = data.optString("guestaddtime3");
          addTime3.homeDF = data.optString("homeaddtime3");
          if (Tools.checkStringValid(result.addTimes)
              && Integer.parseInt(result.addTimes) > 2) {
            result.addEvent(addTime3);
          }

          // The 全场 row always comes last, after any overtime rows, and takes its scores from
          // g_score and h_score.
          EventData all = new EventData();
          all.time = "全场";
          all.guestDF = data.optString("g_score");
          all.homeDF = data.optString("h_score");
          result.addEvent(all);

        }
      }

      return result;
    } catch (Exception e) {
      return null;
    }
  }
}
