/*
 * Reads one rank entry from JSON: its action and the color, size and text of the nested title
 * object.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONObject;

public final class RankItem {
    public String action;
    public String color;
    public String size;
    public String text;

    public static RankItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        RankItem item = new RankItem();
        try {
            JSONObject jo = new JSONObject(json);
            item.action = jo.optString("action");
            // Without a title object this becomes null and the next call throws. The error is
            // swallowed, so the item keeps its action while the style fields stay null.
            jo = jo.optJSONObject("title");
            item.color = jo.optString("color");
            item.size = jo.optString("size");
            item.text = jo.optString("text");
        } catch (Exception e) {
        }
        return item;
    }

}
