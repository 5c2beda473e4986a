/*
 * Holds a summary of a successful purchase and converts it to and from JSON under the same key
 * names.
 */
package com.tencent.QQLottery.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BuySucessBean {
    public String lotyName;
    public String projectId;
    public String playName;
    public String projectNo;
    public String projectType;
    public String betContent;
    public String buy_result_state; //投注结果状态

    /**
     * Fields that are null are left out, because JSONObject.put removes a key whose value is null.
     * Any exception gives an empty string.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("lotyName", lotyName);
            obj.put("projectId", projectId);
            obj.put("playName", playName);
            obj.put("projectNo", projectNo);
            obj.put("projectType", projectType);
            obj.put("betContent", betContent);
            obj.put("buy_result_state", buy_result_state);

            return obj.toString();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Returns null only when the text cannot be parsed as JSON. Otherwise each missing key becomes
     * "", so a field saved as null comes back as "" rather than null.
     */
    public static BuySucessBean toObject(String jsonStr) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            return null;
        }

        BuySucessBean bean = new BuySucessBean();
        bean.lotyName = obj.optString("lotyName");
        bean.projectId = obj.optString("projectId");
        bean.playName = obj.optString("playName");
        bean.projectNo = obj.optString("projectNo");
        bean.projectType = obj.optString("projectType");
        bean.betContent = obj.optString("betContent");
        bean.buy_result_state = obj.optString("buy_result_state");
        return bean;
    }
}
