/*
 * Turns the JSON already held in a BarListData's dataJSON into bottom-bar items, and only when
 * isOkAppendData() returns true. The version string goes into title, defaulting to "1", and
 * bgcolor into desc when present. Each "bottombar" entry becomes a BarItem appended to bars, with
 * the raw response string kept in extUrl. Any JSONException ends parsing early, and the same
 * object is returned with whatever was filled in by then.
 */
package com.tencent.QQLottery.main.parser;

import com.tencent.QQLottery.main.card.block.BarItem;
import com.tencent.QQLottery.main.card.block.BarListData;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BottomBarParser extends JsonParse<BarListData> {

    @Override
    public BarListData parse(BarListData data, String strData) {
        return parseBottomBar(data,strData);
    }

    private static BarListData parseBottomBar(BarListData pageConfig,String dataStr) {

        try {
            if (pageConfig.isOkAppendData()) {
                pageConfig.title = pageConfig.dataJSON.optString("dataVer", "1");
                if (pageConfig.dataJSON.has("bgcolor")) {
                    pageConfig.desc = pageConfig.dataJSON.optString("bgcolor");
                }
                if (pageConfig.dataJSON.has("bottombar")) {
                    JSONArray jsArray = pageConfig.dataJSON.getJSONArray("bottombar");
                    if (null != jsArray) {
                        pageConfig.extUrl = dataStr;
                        // msgColor receives the entry's position as text, so the third entry gets
                        // "2".
                        for (int i=0; i<jsArray.length(); ++i) {
                            JSONObject obj = jsArray.getJSONObject(i);
                            BarItem item = new BarItem(pageConfig);
                            item.msgColor = String.valueOf(i);
                            item.action = obj.optString("action");
                            item.titleSize = obj.optString("conType");
                            item.needLogin = obj.optString("needLogin");
                            item.image = obj.optString("image");
                            item.titleColor = obj.optString("imageSelect");

                            // one item with a disallowed action discards the whole bar
                            if (!H5ProtocalUtils.checkOpenApiUrl(item.action)) {
                                // Clearing removes items added from earlier entries too, and the
                                // break skips all later ones, so bars ends up empty while title,
                                // desc and extUrl stay set.
                                pageConfig.bars.clear();
                                break;
                            } else {
                                // getJSONObject throws when "title" is missing or not an object;
                                // the catch then ends the loop, and the items added before this
                                // entry remain in bars.
                                JSONObject t = obj.getJSONObject("title");

                                item.msgSize = t.optString("color");
                                item.msgText = t.optString("selectColor");
                                item.titleSize2 = t.optString("size");
                                item.title_text = t.optString("text");

                                pageConfig.bars.add(item);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }

        return pageConfig;
    }
}
