/*
 * Reads one banner entry's action and image from a JSON string.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONObject;

public final class BannerItem {
    public String action; // 卡片位动作
    public String image; // 卡片位图片

    /**
     * 卡片项
     */
    public static BannerItem parse(String json) {
        // Empty input gives null; malformed JSON gives an item whose fields stay null, while keys
        // that are merely missing give empty strings.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BannerItem b = new BannerItem();
        try {
            JSONObject jo = new JSONObject(json);
            b.action = jo.optString("action");
            b.image = jo.optString("image");
        } catch (Exception e) {
        }
        return b;
    }

}
