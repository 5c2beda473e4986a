/*
 * Parses a grid card from JSON. The top level gives the type and background. The first con element
 * alone supplies the action and image, the msg, title and label style groups, and the extra image,
 * extra action and label background.
 */
package com.tencent.QQLottery.main.card.block;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GridBlock {
    public String conBg; // 卡片背景
    public String blockType; // 卡片类型
    public String image;
    public String extImg;
    public String labelBg;
    public String msgText;
    public String titleSize;

    public String action;
    public String extAction;
    public String msgColor;
    public String msgSize;
    public String titleColor;
    public String titleText;

    public String labelText;
    public String labelColor;
    public String labelSize;

    public GridBlock() {
        this.blockType = "3";
    }

    /**
     * Empty input returns null; other failures are swallowed, and the block comes back filled up
     * to the step that failed.
     */
    public static GridBlock parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GridBlock b = new GridBlock();
        try {
            JSONObject jo = new JSONObject(json);
            // There is no fallback here, so a parsed block without blockType holds an empty string
            // instead of the constructor's "3".
            b.blockType = jo.optString("blockType");
            b.conBg = jo.optString("conBg");
            // con is read as text and parsed again. If it is present but not an array, only the
            // type and background end up set.
            String conJson = jo.optString("con");
            if (!TextUtils.isEmpty(conJson)) {
                JSONArray ja = new JSONArray(conJson);
                // Elements after the first are ignored, and an empty array leaves every content
                // field null.
                if (ja.length() > 0) {
                    // getJSONObject throws if the first element is not an object, leaving action,
                    // image and all later fields null.
                    JSONObject subJo = ja.getJSONObject(0);
                    b.action = subJo.optString("action");
                    b.image = subJo.optString("image");

                    // Fields are filled in order. A missing msg, title or label object makes
                    // optJSONObject return null; that group's fields stay null, while the other
                    // fields are still read.
                    JSONObject sjo = subJo.optJSONObject("msg");
                    if (sjo != null) {
                        b.msgText = sjo.optString("text");
                        b.msgColor = sjo.optString("color");
                        b.msgSize = sjo.optString("size");
                    }

                    sjo = subJo.optJSONObject("title");
                    if (sjo != null) {
                        b.titleText = sjo.optString("text");
                        b.titleColor = sjo.optString("color");
                        b.titleSize = sjo.optString("size");
                    }

                    sjo = subJo.optJSONObject("label");
                    if (sjo != null) {
                        b.labelText = sjo.optString("text");
                        b.labelColor = sjo.optString("color");
                        b.labelSize = sjo.optString("size");
                    }

                    // These plain strings are read after the style groups, and when absent they
                    // are empty rather than null.
                    b.labelBg = subJo.optString("labelBg");
                    b.extImg = subJo.optString("extImg");
                    b.extAction = subJo.optString("extAction");
                }
            }
        } catch (Exception e) {
        }
        return b;
    }

}
