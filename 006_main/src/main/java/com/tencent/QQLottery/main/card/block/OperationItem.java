/*
 * Reads one operation entry from JSON: its action and the color, size and text of the nested
 * operation object.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONObject;

public final class OperationItem {
    public String action;
    public String color;
    public String size;
    public String text;

    public static OperationItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        OperationItem item = new OperationItem();
        try {
            JSONObject jo = new JSONObject(json);
            item.action = jo.optString("action");
            // Without an operation object this becomes null and the next call throws. The error is
            // swallowed, so the item keeps its action while color, size and text stay null.
            jo = jo.optJSONObject("operation");
            item.color = jo.optString("color");
            item.size = jo.optString("size");
            item.text = jo.optString("text");
        } catch (Exception e) {
        }
        return item;
    }

}
