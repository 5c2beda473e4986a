/*
 * Parses an operation card from JSON: background, type (default "7"), description and one
 * OperationItem for each con element.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OperationBlock {
    public ArrayList<OperationItem> items;
    public String blockBg;
    public String blockType; // 卡片类型
    public String desc; // 描述

    public OperationBlock() {
        this.blockType = "7";
        this.items = new ArrayList();
    }

    public static OperationBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        OperationBlock r = new OperationBlock();
        try {
            JSONObject jo = new JSONObject(json);
            r.blockBg = jo.optString("blockBg");
            r.blockType = jo.optString("blockType", "7");
            r.desc = jo.optString("desc");
            r.items.clear();
            // A missing con gives an empty string, which new JSONArray rejects; the swallowed
            // error leaves items empty. An element that is an empty string adds a null entry.
            JSONArray ja = new JSONArray(jo.optString("con"));
            for (int i = 0; i < ja.length(); ++i) {
                r.items.add(OperationItem.parse(ja.getString(i)));
            }
        } catch (Exception e) {
        }
        return r;
    }


}
