/*
 * Converts a lotyId and tabState pair to and from JSON. toJson returns "" if writing fails;
 * toObject returns null for null, empty or unparseable text, otherwise a bean whose missing keys
 * become "".
 */
package com.tencent.other.common.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播数据：彩种ID及标签状态
 *
 */
public class LiveBean {

    public String tabState;
    public String lotyId;

    public String toJson() {

        JSONObject jo = new JSONObject();
        String josn = "";
        try {
            jo.put("lotyId", lotyId);
            jo.put("tabState", tabState);
            josn = jo.toString();
        } catch (JSONException e) {
        }
        return josn;
    }

    public static LiveBean toObject(String josn) {

        LiveBean data = null;
        if (!TextUtils.isEmpty(josn)) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(josn);
            } catch (JSONException e) {
            }
            // jo stays null when parsing threw, which is how bad input ends as a null result.
            if (jo != null) {
                data = new LiveBean();
                data.lotyId = jo.optString("lotyId");
                data.tabState = jo.optString("tabState");
            }
        }
        return data;

    }
}
