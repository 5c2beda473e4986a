/*
 * Reads the page layout response held in an ActivityListData's dataJSON, but only when
 * isOkAppendData() returns true. It stores the raw response in extUrl, dataVer (default "1") in
 * title and pageBg in desc. It then adds one ActivityItem per "pageCon" element.
 */
package com.tencent.QQLottery.main.parser;

import com.tencent.QQLottery.main.card.block.ActivityItem;
import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigPageParser extends JsonParse<ActivityListData> {

    @Override
    public ActivityListData parse(ActivityListData data, String strData) {
        return parseConfigPage(data, strData);
    }

    private static ActivityListData parseConfigPage(ActivityListData pageConfig, String strData) {

        try {
            if (pageConfig.isOkAppendData()) {

                pageConfig.extUrl = strData;
                pageConfig.title = pageConfig.dataJSON.optString("dataVer","1");
                pageConfig.desc = pageConfig.dataJSON.optString("pageBg");

                if (pageConfig.dataJSON.has("pageCon")) {
                    JSONArray pageConArray = pageConfig.dataJSON.getJSONArray("pageCon");
                    if (pageConArray != null) {
                        for (int i = 0; i < pageConArray.length(); i++) {
                            // A non-object element throws JSONException, which stops the loop and
                            // keeps the items already added.
                            JSONObject itemJSONObject = pageConArray.getJSONObject(i);
                            ActivityItem item = new ActivityItem(pageConfig);
                            item.title = itemJSONObject.optString("blockType");
                            // desc gets the same element again through getString(i), so each item
                            // carries the block's raw JSON alongside its blockType.
                            item.desc = pageConArray.getString(i);

                            pageConfig.items.add(item);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return pageConfig;
    }

}
