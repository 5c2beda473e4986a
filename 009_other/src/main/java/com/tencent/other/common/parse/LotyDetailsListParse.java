/*
 * Builds a one-page list of lottery draw results. Status fields come from the top level. The
 * lottery's English and Chinese short names come from data.lotteryName, and each recordList entry
 * becomes a LotyDetails that carries those names. The Page passed in is ignored; a new Page is
 * returned, only partly filled if a JSONException stops the parse.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取彩种的开奖信息列表
 */
public class LotyDetailsListParse extends JsonParse<Page<LotyDetails>> {
  private String tag = getClass().getSimpleName();

  @Override
  public Page<LotyDetails> parse(Page<LotyDetails> page, String json) {
    Page<LotyDetails> result = new Page<LotyDetails>();
    try {
      JSONObject objAll = new JSONObject(json);
      result.retCode = objAll.optString("retCode");
      result.apiNew = objAll.optString("apiNew");
      result.errCode = objAll.optString("errCode");
      result.msg = objAll.optString("msg");

      JSONObject obj = objAll.optJSONObject("data");
      // dataJSON is set here because the reads below go through result.dataJSON.
      result.dataJSON = obj;
      if (result.isOkAppendData()) {
        JSONObject lotteryNameJson = result.dataJSON.optJSONObject("lotteryName");
        String loty_en_name = lotteryNameJson.optString("en");// 彩种的英文简称
        String loty_cn_name = lotteryNameJson.optString("cn");// 彩种的中文简称

        JSONArray json_recordList = obj.optJSONArray("recordList");
        if (null != json_recordList) {
          // Everything is treated as a single page: with 12 records, curpage is "1" and both
          // totalpage and resultcount are "12".
          result.setCurpage("1");
          // 总页数和结果数都取记录条数
          String totalpage = "" + json_recordList.length();
          result.setTotalpage(totalpage);
          result.setResultcount(totalpage);

          for (int i = 0; i < json_recordList.length(); i++) {
            JSONObject jsonEntity = json_recordList.getJSONObject(i);
            LotyDetails entity = new LotyDetails();
            entity.loty_en_name = loty_en_name;
            entity.loty_cn_name = loty_cn_name;
            entity.kjdate = jsonEntity.optString("drawTime");// 开奖时间
            entity.number = jsonEntity.optString("drawNumber");// 开奖号码
            entity.djdate = jsonEntity.optString("claimTime");// 兑奖截止时间
            entity.is_confirm_kjinfo =
                jsonEntity.optString("is_confirm_kjinfo");// 是否是官网开奖内容
            entity.gcmoney = jsonEntity.optString("gcMoney");
            entity.xiaoliang = jsonEntity.optString("sales");// 销量

            entity.officialEndTime = jsonEntity.optString("officialEndTime");// 官方结束时间
            entity.number_type = jsonEntity.optString("number_type");
            entity.qihao = jsonEntity.optString("issueNo");// 期号
            // sjh is kept only when Tools.checkStringValid accepts it; otherwise an empty string
            // is stored instead of whatever optString returned.
            if (Tools.checkStringValid(jsonEntity.optString("sjh"))) {
              entity.sjh = jsonEntity.optString("sjh");
            } else {
              entity.sjh = "";
            }

            result.addItem(entity);
          }
        }
      }

      return result;
    } catch (JSONException e) {
      // On a JSONException the caller still gets the Page, with whatever status fields and items
      // were set before the error.
      L.e(tag, "parse json faile , json = " + json.toString(), e);
      return result;
    }
  }
}
