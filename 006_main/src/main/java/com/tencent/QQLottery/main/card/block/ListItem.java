/*
 * Parses one list entry from JSON: action and image, plus the title and msg style objects
 * flattened into color, size and text fields.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 列表型卡片项
 */
public final class ListItem {
    public String action; // 卡片位动作
    public String image; // 卡片位图片
    public String msgColor; // 信息颜色值
    public String msgSize; // 信息文本大小
    public String msgText; // 信息内容
    public String titleColor; // 标题颜色值
    public String titleSize; // 标题文本大小
    public String titleText; // 标题内容

    /**
     * Empty input returns null. Each style object comes back from optString as JSON text and is
     * parsed again. A missing title is simply skipped, but a title that is not an object throws,
     * and the swallowed error also leaves the msg fields null.
     */
    public static ListItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ListItem b = new ListItem();
        try {
            JSONObject jo = new JSONObject(json);
            b.action = jo.optString("action");
            b.image = jo.optString("image");
            String subJson = jo.optString("title");
            if (!TextUtils.isEmpty(subJson)) {
                JSONObject subJo = new JSONObject(subJson);
                b.titleColor = subJo.optString("color");
                b.titleSize = subJo.optString("size");
                b.titleText = subJo.optString("text");
            }
            subJson = jo.optString("msg");
            if (!TextUtils.isEmpty(subJson)) {
                JSONObject subJo = new JSONObject(subJson);
                b.msgColor = subJo.optString("color");
                b.msgSize = subJo.optString("size");
                b.msgText = subJo.optString("text");
            }
        } catch (Exception e) {
        }
        return b;
    }

}
