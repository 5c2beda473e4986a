/*
 * Holds an app recommendation entry parsed from JSON; toOnject returns null for text that is not
 * valid JSON, otherwise copies three keys into string fields.
 */
package com.tencent.other.common.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP推荐列表
 *
 */
public class AppRecomBean {
    public String isShow;
    public String action;
    public String title;

    public static AppRecomBean
    toOnject(String josn) {
        AppRecomBean bean = new AppRecomBean();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(josn);
        } catch (JSONException e) {
            return null;
        }
        bean.isShow = jsonObject.optString("isShow");
        bean.action = jsonObject.optString("action");
        // The title comes from the JSON key "text", not "title"; optString gives "" for absent
        // keys.
        bean.title = jsonObject.optString("text");
        return bean;
    }
}
