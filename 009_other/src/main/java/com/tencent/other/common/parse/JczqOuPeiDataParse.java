/*
 * Converts a football European-odds reply into a list of CompanyOddsData, one per entry of
 * data.list, each holding an opening and an instant odds row. Entries whose companyName is 最大值,
 * 最小值 or 平均值 are summary rows: they get descriptive row labels and an empty company name. Every
 * other entry keeps its company name and gets the labels 初盘 and 即时. Any exception returns null.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.JczqOuPeiData;
import com.tencent.other.common.model.JczqOuPeiData.CompanyOddsData;
import com.tencent.other.common.model.JczqOuPeiData.OddsData;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竟彩足球欧赔
 */
public class JczqOuPeiDataParse extends JsonParse<JczqOuPeiData> {

  @Override
  public JczqOuPeiData parse(JczqOuPeiData baseObject, String json) {
    try {
      JczqOuPeiData result = baseObject;
      if (result.isOkAppendData()) {
        // The list is replaced on every successful parse, so odds from an earlier call on the same
        // object are discarded. A missing list leaves it empty.
        result.ouPeiDatas = new ArrayList<CompanyOddsData>();
        JSONObject data = result.dataJSON;
        JSONArray list = data.optJSONArray("list");
        if (null != list) {
          for (int i = 0; i < list.length(); i++) {
            CompanyOddsData odd = null;
            JSONObject jsonObject = list.getJSONObject(i);
            if (jsonObject.optString("companyName").equals("最大值")) {
              odd = buildCompanyOdds(jsonObject, "初盘最大赔率", "即时最大赔率", "");
            } else if (jsonObject.optString("companyName").equals("最小值")) {
              odd = buildCompanyOdds(jsonObject, "初盘最小赔率", "即时最小赔率", "");
            } else if (jsonObject.optString("companyName").equals("平均值")) {
              odd = buildCompanyOdds(jsonObject, "初盘平均赔率", "即时平均赔率", "");
            } else {
              odd = buildCompanyOdds(jsonObject, "初盘", "即时", jsonObject.optString("companyName"));
            }
            result.ouPeiDatas.add(odd);
          }
        }

      }
      return result;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Index 0 always holds the opening odds, read from the init* keys, and index 1 the instant odds,
   * read from the instant* keys. The two labels passed in name these rows, and company becomes the
   * entry's companyName.
   */
  private static CompanyOddsData buildCompanyOdds(JSONObject json, String startName, String afterName, String company) {
    CompanyOddsData data = new CompanyOddsData();
    data.oddsData = new LinkedList<JczqOuPeiData.OddsData>();
    data.companyName = company;

    OddsData first = new OddsData();
    first.hostWin = json.optString("initWinSp");
    first.draw = json.optString("initDrawSp");
    first.hostLose = json.optString("initLostSp");
    first.oddsName = startName;
    data.oddsData.add(0, first);

    OddsData after = new OddsData();
    after.hostWin = json.optString("instantWinSp");
    after.draw = json.optString("instantDrawSp");
    after.hostLose = json.optString("instantLostSp");
    after.oddsName = afterName;
    data.oddsData.add(1, after);

    return data;
  }
}
