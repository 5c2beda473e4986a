/*
 * Parses a text card from JSON: its type (default "4"), description, an extra URL, and one
 * GridItem for each element of con.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TextBlock {
    public ArrayList<GridItem> items;
    public String blockType; // 卡片类型
    public String desc;
    public String extUrl;
    public ArrayList<String> codes;

    public TextBlock() {
        this.blockType = "4";
        this.items = new ArrayList();
        this.codes = new ArrayList();
    }

    public static TextBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TextBlock b = new TextBlock();
        try {
            JSONObject jo = new JSONObject(json);
            b.blockType = jo.optString("blockType", "4");
            b.desc = jo.optString("desc");
            b.extUrl = jo.optString("extUrl");
            String conJson = jo.optString("con");
            // Empty-string elements come back from GridItem.parse as null and are skipped. A con
            // value that is not an array leaves items empty, while the type, description and URL
            // stay set.
            if (!TextUtils.isEmpty(conJson)) {
                JSONArray ja = new JSONArray(conJson);
                for (int i = 0; i < ja.length(); ++i) {
                    GridItem item = GridItem.parse(ja.getString(i));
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
