/*
 * Parses a rank card from JSON: background, type (default "1"), description and one RankItem for
 * each con element.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankBlock {
    public ArrayList<RankItem> items;
    public String blockBg;
    public String blockType; // 卡片类型
    public String desc; // 描述

    public RankBlock() {
        this.blockType = "1";
        this.items = new ArrayList();
    }

    public static RankBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        RankBlock r = new RankBlock();
        try {
            JSONObject jo = new JSONObject(json);
            r.blockBg = jo.optString("blockBg");
            r.blockType = jo.optString("blockType", "1");
            r.desc = jo.optString("desc");
            r.items.clear();
            // A missing con gives an empty string, which new JSONArray rejects; the swallowed
            // error leaves items empty. An element that is an empty string adds a null entry.
            JSONArray ja = new JSONArray(jo.optString("con"));
            for (int i = 0; i < ja.length(); ++i) {
                r.items.add(RankItem.parse(ja.getString(i)));
            }
        } catch (Exception e) {
        }
        return r;
    }

}
