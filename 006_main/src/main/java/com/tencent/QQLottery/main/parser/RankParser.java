/*
 * Copies the "rank" string from the "resp" object in a CardTextData's dataJSON into its text
 * field, when isOkAppendData() returns true.
 */
package com.tencent.QQLottery.main.parser;

import com.tencent.QQLottery.main.card.CardTextData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import org.json.JSONObject;

public final class RankParser extends JsonParse<CardTextData> {

    @Override
    public CardTextData parse(CardTextData data, String strData) {
        return parseRank(data);
    }

    private static CardTextData parseRank(CardTextData pageConfig) {
        try
        {
            if (pageConfig.isOkAppendData()) {
                // When "resp" is missing, jsResp is null, and the next line throws into the catch,
                // leaving text unchanged.
                JSONObject jsResp = pageConfig.dataJSON.optJSONObject("resp");
                pageConfig.text = jsResp.optString("rank");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return pageConfig;
    }
}
