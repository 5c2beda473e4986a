/*
 * Converts one feedback entry to and from a JSON string, using the same six keys in both
 * directions. toJsonString returns "" if building fails. toObject always returns a bean, leaving
 * fields at their defaults, null strings and result 0, when the text cannot be parsed.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import org.json.JSONObject;

/**
 * APP意见反馈
 *
 */
public class MyFeedBackBean extends BaseNetData {
    public String time;// 提交反馈时间
    public String type;// 意见类型
    public String con;// 反馈内容
    public int result = 0;// 反馈状态 0:客户已提交 1:客服回复
    public String reTime;// 回复时间
    public String reCon;// 回复内容

    public String toJsonString() {
        String data = "";

        org.json.JSONObject jobj = new org.json.JSONObject();
        try {
            jobj.put("time", time);
            jobj.put("type", type);
            jobj.put("con", con);
            jobj.put("result", result);
            jobj.put("reTime", reTime);
            jobj.put("reCon", reCon);
            data = jobj.toString();
        } catch (Exception e) {
        }

        return data;
    }

    public static MyFeedBackBean toObject(String value) {

        MyFeedBackBean mData = new MyFeedBackBean();

        try {

            org.json.JSONObject jobj = new org.json.JSONObject(value);
            mData.time = jobj.optString("time");
            mData.type = jobj.optString("type");
            mData.con = jobj.optString("con");
            // optInt gives 0 when "result" is missing or not a number, so such input reads as the
            // submitted state.
            mData.result = jobj.optInt("result");
            mData.reTime = jobj.optString("reTime");
            mData.reCon = jobj.optString("reCon");
        } catch (Exception e) {
        }

        return mData;
    }
}
