/*
 * Parses a top bar card from JSON. The type (default "8"), description and background come from
 * the top level. The top bar icon and color and the top and bottom content backgrounds come from
 * the first con element only.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopBarBlock {
    public String blockType; // 卡片类型
    public String desc;
    public String topBarIcon;
    public String topBarColor;
    public String contentTopBg;
    public String contentBtmBg;
    public String blockBg;

    public TopBarBlock() {
        this.blockType = "8";
    }

    public static TopBarBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TopBarBlock b = new TopBarBlock();
        try {
            JSONObject jo = new JSONObject(json);
            b.blockType = jo.optString("blockType", "8");
            b.desc = jo.optString("desc");
            b.blockBg = jo.optString("blockBg");
            String conJson = jo.optString("con");
            // con comes back as JSON text and is parsed again. A missing con or an empty array
            // leaves all four content fields null, and elements after the first are ignored.
            if (!TextUtils.isEmpty(conJson)) {
                JSONArray ja = new JSONArray(conJson);
                if (ja.length() > 0) {
                    JSONObject subJo = ja.getJSONObject(0);
                    b.contentTopBg = subJo.optString("contentTopBg");
                    b.contentBtmBg = subJo.optString("contentBtmBg");

                    b.topBarColor = subJo.optString("topBarColor");
                    b.topBarIcon = subJo.optString("topBarIcon");
                }
            }
        } catch (Exception e) {
        }
        return b;
    }

}
