/*
 * Fills a caller-supplied AwardList from a JSON reply. It always copies retcode and retmsg, and
 * only when retcode equals "0" (ignoring case) turns thirty numbered entries under "data" into
 * AwardInfo objects appended to awardList.list.
 */
package com.tencent.QQLottery.kpc.common.parse;

import com.tencent.QQLottery.kpc.common.model.AwardInfo;
import com.tencent.QQLottery.kpc.common.model.AwardList;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardListParse extends JsonParse<AwardList> {

    @Override
    public AwardList parse(AwardList awardList, String json) {
        JSONObject dataObject;
        JSONObject jsonObject;
        JSONObject awardItemObj;
        AwardInfo awardInfo;
        try {
            L.d("AwardListParse", "AwardListParse : " + json);
            jsonObject = new JSONObject(json);
            awardList.retCode = jsonObject.optString("retcode");
            awardList.retMsg = jsonObject.optString("retmsg");
            // A missing retcode becomes an empty string through optString, so no entries are read.
            if (awardList.retCode.equalsIgnoreCase("0")) {
                dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null) {
                    // award entries are keyed "1" to "30"
                    for (int index = 1; index <= 30; index++) {
                        // getJSONObject throws when a key is absent. A reply with fewer than
                        // thirty entries therefore ends in the catch after the earlier entries
                        // were already added.
                        awardItemObj = dataObject.getJSONObject("" + index);
                        awardInfo = new AwardInfo();
                        awardInfo.uid = awardItemObj.optString("uid");
                        awardInfo.playName = awardItemObj.optString("playname");
                        awardInfo.prize = awardItemObj.optString("prize");
                        awardInfo.userName = awardItemObj.optString("name");
                        awardInfo.zjTime = awardItemObj.optString("zjtime");
                        awardList.list.add(awardInfo);
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON error, including a missing "data" object, leaves the raw reply text in
            // retMsg. retCode keeps whatever it held before the failure.
            awardList.retMsg = json;
        }
        return awardList;
    }

}
