/*
 * Builds a pop-up layer setting (image URL, image action and description text) from a JSON string
 * through the static parse method.
 */
package com.tencent.QQLottery.main.card;

import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopLayerConfig extends BaseNetData {
    public String imageUrl;
    public String imageAction;
    public String textDesc;

    /**
     * Logs and returns null when the text is not a JSON object; otherwise it maps the keys imgUrl,
     * imgAction and txtDesc to the three fields, and each absent key becomes an empty string.
     */
    public static PopLayerConfig parse(String jsonStr) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            L.i("PopLayerConfigBean", e.getLocalizedMessage());
            return null;
        }

        PopLayerConfig bean = new PopLayerConfig();
        bean.imageUrl = jsonObj.optString("imgUrl");
        bean.imageAction = jsonObj.optString("imgAction");
        bean.textDesc = jsonObj.optString("txtDesc");
        return bean;
    }
}
