/*
 * Fills the given LotyDetails with one draw's result from its data object: draw and claim times,
 * numbers, sales, issue number and a list of prize tiers. Only a reply that passes isOkAppendData
 * is read; otherwise the object is returned untouched. The same object is returned even after a
 * JSONException, which is logged and leaves in place the fields already set.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.LotyAwards;
import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取彩种的开奖信息
 */
public class LotyDetailsParse extends JsonParse<LotyDetails> {
  private String tag = getClass().getSimpleName();

  @Override
  public LotyDetails parse(LotyDetails lotyDetails, String json) {
    LotyDetails result = lotyDetails;
    if (result.isOkAppendData()) {
      try {
        JSONObject obj = result.dataJSON;
        result.kjdate = obj.optString("drawTime");// 开奖时间
        result.number = obj.optString("drawNumber");// 开奖号码
        result.djdate = obj.optString("claimTime");// 兑奖截止时间
        result.is_confirm_kjinfo = obj.optString("is_confirm_kjinfo");// 是否是官网开奖内容
        result.gcmoney = obj.optString("gcMoney");
        result.xiaoliang = obj.optString("sales");// 销量

        result.officialEndTime = obj.optString("officialEndTime");// 官方结束时间
        result.number_type = obj.optString("number_type");
        result.qihao = obj.optString("issueNo");// 期号

        if (Tools.checkStringValid(obj.optString("sjh"))) {
          result.sjh = obj.optString("sjh");
        } else {
          result.sjh = "";
        }

        // loty_cn_name must be read before the kjdetail loop, because the 胜负彩 cut-off below
        // compares against it.
        result.loty_cn_name = obj.optString("loty_cn_name");// 用于胜负彩过滤

        JSONArray json_kjdetail = obj.optJSONArray("kjdetail");
        // When kjdetail is absent, result.kjdetail is not replaced and keeps any earlier value.
        if (null != json_kjdetail) {
          // 开奖详情
          List<LotyAwards> entity_kjdetail = new ArrayList<LotyAwards>();
          for (int i = 0; i < json_kjdetail.length(); i++) {
            JSONObject jsonEntity = json_kjdetail.getJSONObject(i);
            // 胜负彩只取前2个
            if ("胜负彩".equalsIgnoreCase(result.loty_cn_name) && i >= 2) {
              break;
            }

            LotyAwards entity = new LotyAwards();
            entity.awards_name = jsonEntity.optString("awards_name");
            entity.awards_num = jsonEntity.optString("awards_num");
            entity.awards_money = jsonEntity.optString("awards_money");
            entity_kjdetail.add(entity);
          }
          // The list is assigned only after the loop finishes, so a JSONException partway through
          // leaves the earlier kjdetail in place.
          result.kjdetail = entity_kjdetail;
        }
      } catch (JSONException e) {
        L.e(tag, "parse json faile , json = " + json.toString(), e);
      }
    }

    return result;
  }
}
