/*
 * Parses a banner block from JSON: type, background and one BannerItem for each element of the con
 * array.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerBlock {
    public ArrayList<BannerItem> items;
    public String blockType; // 卡片类型
    public String blockBg; // 卡片背景

    /**
     * The type starts as "2", but parse overwrites it without a fallback, so a parsed block that
     * lacks blockType holds an empty string.
     */
    public BannerBlock() {
        super();
        this.blockType = "2";
        this.items = new ArrayList();
    }

    public static BannerBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BannerBlock b = new BannerBlock();
        try {
            JSONObject jo = new JSONObject(json);
            b.blockType = jo.optString("blockType");
            b.blockBg = jo.optString("blockBg");
            // If con is absent, optJSONArray yields null and the loop throws; the swallowed error
            // leaves items empty. An element that is an empty string adds a null item.
            JSONArray ja = jo.optJSONArray("con");
            for (int i = 0; i < ja.length(); ++i) {
                b.items.add(BannerItem.parse(ja.getString(i)));
            }
        } catch (Exception e) {
        }
        return b;
    }

}
