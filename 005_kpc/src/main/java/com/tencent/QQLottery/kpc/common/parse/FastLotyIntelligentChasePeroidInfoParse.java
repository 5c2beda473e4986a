/*
 * Parses a period-list reply into the caller's FastLotyIntelligentChasePeroidInfo and picks
 * between two shapes. A reply with a "responcode" key is stored as a Response. Any other reply
 * supplies the server time, the current period's deadlines and today's periods. Periods are
 * appended to peroidInfoList, so reusing one object across calls accumulates entries. Any
 * exception makes the method return null instead of the partly filled object.
 */
package com.tencent.QQLottery.kpc.common.parse;

import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfo;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfo.PeroidInfo;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONObject;

public class FastLotyIntelligentChasePeroidInfoParse extends JsonParse<FastLotyIntelligentChasePeroidInfo> {

    @Override
    public FastLotyIntelligentChasePeroidInfo parse(FastLotyIntelligentChasePeroidInfo fastLotyIntelligentChasePeroidInfo, String json) {

        try {
            JSONObject object = new JSONObject(json);

            // Only this branch sets response, and the period fields keep their earlier values.
            if (object.has("responcode") == true) {
                Response response = new Response();
                response.retCode = object.optString("responcode");
                response.msg = object.optString("msg");
                fastLotyIntelligentChasePeroidInfo.response = response;

            } else {
                fastLotyIntelligentChasePeroidInfo.curSysTimeString = object.optString("curtime");
                JSONObject objtemp = object.optJSONObject("cur");
                if (objtemp != null) {
                    fastLotyIntelligentChasePeroidInfo.official_endtime = objtemp.optString("officialEndTime");
                    fastLotyIntelligentChasePeroidInfo.curDeadline = objtemp.optString("endselltime");
                }

                // The length check skips an empty "today" value. If the value is not a JSON array,
                // optJSONArray returns null and the loop throws, which the catch turns into a null
                // result.
                if (object.has("today") && object.optString("today").length() > 0) {
                    JSONArray tempArry = object.optJSONArray("today");
                    for (int i = 0; i < tempArry.length(); i++) {
                        PeroidInfo tmpInfo = new PeroidInfo();
                        tmpInfo.qihao = tempArry.getJSONObject(i).optString("qihao");
                        tmpInfo.qihaoid = tempArry.getJSONObject(i).optString("qihao_id");
                        tmpInfo.deadline = tempArry.getJSONObject(i).optString("endTime");
                        tmpInfo.drawtime = tempArry.getJSONObject(i).optString("drawTime");
                        fastLotyIntelligentChasePeroidInfo.peroidInfoList.add(tmpInfo);
                    }
                }
            }
        } catch (Exception e) {

            fastLotyIntelligentChasePeroidInfo = null;
        }

        return fastLotyIntelligentChasePeroidInfo;
    }


}
