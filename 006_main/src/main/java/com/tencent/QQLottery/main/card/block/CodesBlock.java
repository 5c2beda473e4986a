/*
 * Parses a codes card from JSON into flat fields. The top level gives the type, description and
 * background. Only the first element of the con array is read; it supplies action, lotyId, codes
 * and image, and its title and msg style objects are flattened into prefixed color, size and text
 * fields.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CodesBlock {
    public String blockBg; // 背景色
    public String blockType; // 卡片类型
    public String desc;
    public String action; // 卡片位动作
    public String codes;
    public String image;
    public String lotyId;
    public String msgColor;
    public String msgSize;
    public String msgText;
    public String titleColor;
    public String titleSize;
    public String titleText;

    public CodesBlock() {
        this.blockType = "6";
    }

    /**
     * Empty input returns null. Any parse error is swallowed, so the block that comes back keeps
     * only the fields set before the failure.
     */
    public static CodesBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        CodesBlock b = new CodesBlock();
        try {
            JSONObject jo = new JSONObject(json);
            // Unlike BannerBlock, a missing blockType falls back to "6" here.
            b.blockType = jo.optString("blockType", "6");
            b.desc = jo.optString("desc");
            b.blockBg = jo.optString("blockBg");
            // optString returns a nested array as its JSON text, which is parsed again below. A
            // con value that is not an array makes new JSONArray throw and stops parsing there.
            String conJson = jo.optString("con");
            if (!TextUtils.isEmpty(conJson)) {
                JSONArray ja = new JSONArray(conJson);
                if (ja.length() > 0) {
                    JSONObject subJo = ja.getJSONObject(0);
                    b.action = subJo.optString("action");
                    b.lotyId = subJo.optString("lotyId");
                    b.codes = subJo.optString("codes");
                    b.image = subJo.optString("image");
                    // Title and msg take the same text round trip. If title holds text that is not
                    // an object, for example, parsing stops at that point and all msg fields stay
                    // null.
                    String subJson = subJo.optString("title");
                    if (!TextUtils.isEmpty(subJson)) {
                        JSONObject subSubJo = new JSONObject(subJson);
                        b.titleColor = subSubJo.optString("color");
                        b.titleSize = subSubJo.optString("size");
                        b.titleText = subSubJo.optString("text");
                    }
                    subJson = subJo.optString("msg");
                    if (!TextUtils.isEmpty(subJson)) {
                        JSONObject subSubJo = new JSONObject(subJson);
                        b.msgColor = subSubJo.optString("color");
                        b.msgSize = subSubJo.optString("size");
                        b.msgText = subSubJo.optString("text");
                    }
                }
            }
        } catch (Exception e) {
        }
        return b;
    }

}
