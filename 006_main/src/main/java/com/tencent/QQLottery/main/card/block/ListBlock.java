/*
 * Parses a list card from JSON: its type (default "4"), its background and one ListItem for each
 * element of con.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListBlock {
    public String conBg; // 卡片背景
    public ArrayList<ListItem> items;
    public String blockType; // 卡片类型

    public ListBlock() {
        this.blockType = "4";
        this.items = new ArrayList();
    }

    public static ListBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ListBlock b = new ListBlock();
        try {
            JSONObject jo = new JSONObject(json);
            b.blockType = jo.optString("blockType", "4");
            b.conBg = jo.optString("conBg");
            String conJson = jo.optString("con");
            // An absent or empty con leaves items empty. Elements that are empty strings parse to
            // null and are skipped, so items never holds null.
            if (!TextUtils.isEmpty(conJson)) {
                JSONArray ja = new JSONArray(conJson);
                for (int i = 0; i < ja.length(); ++i) {
                    ListItem item = ListItem.parse(ja.getString(i));
                    if (null != item) {
                        b.items.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
        return b;
    }

}
