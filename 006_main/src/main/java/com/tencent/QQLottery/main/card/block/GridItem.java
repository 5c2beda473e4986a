/*
 * Parses one grid entry from JSON: action, background and image directly, plus the title, msg and
 * asText style objects flattened into color, size and text fields.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONObject;

public final class GridItem {
    public String action; // 卡片位动作
    public String blockBg; // 卡片位背景
    public String image; // 卡片位图片
    public String msgColor; // 信息颜色值
    public String msgSize; // 信息文本大小
    public String msgText; // 信息内容
    public String titleColor; // 标题颜色值
    public String titleSize; // 标题文本大小
    public String titleText; // 标题内容
    public String asText; // 角标文本内容
    public String asTextColor; // 角标文本颜色值
    public String asTextSize; // 角标文本大小

    /**
     * Empty input returns null. A parse error is swallowed, and the entry keeps the fields that
     * were set before it.
     */
    public static GridItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GridItem b = new GridItem();
        try {
            JSONObject jo = new JSONObject(json);
            b.action = jo.optString("action");
            b.blockBg = jo.optString("blockBg");
            b.image = jo.optString("image");
            // Each style group is fetched as JSON text and parsed again. A missing key yields an
            // empty string, so that group is skipped and its three fields stay null.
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
            // asText is read last, so text that is not an object under title or msg also leaves
            // the asText fields null.
            subJson = jo.optString("asText");
            if (!TextUtils.isEmpty(subJson)) {
                JSONObject subJo = new JSONObject(subJson);
                b.asTextColor = subJo.optString("color");
                b.asTextSize = subJo.optString("size");
                b.asText = subJo.optString("text");
            }
        } catch (Exception e) {
        }
        return b;
    }

}
