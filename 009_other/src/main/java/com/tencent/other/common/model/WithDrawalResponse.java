/*
 * Withdrawal result passed to the result page as JSON. toWithDrawJson writes the inherited retCode
 * and msg plus the three times, and toWithDrawObject reads them back.
 */
package com.tencent.other.common.model;

import android.text.TextUtils;

import com.tencent.cdk.model.BaseNetData;

import org.json.JSONObject;

/**
 * 提款结果：提交时间、银行处理时间与预计到账时间；以 JSON 交给提款结果页
 */
public class WithDrawalResponse extends BaseNetData {
    public String serverTime;
    public String bankCheckTime;
    public String sucTime;

    public String toWithDrawJson() {
        JSONObject jobj = new JSONObject();
        try {
            // Null fields are omitted, since put with a null value stores no key.
            jobj.put("retCode", retCode);
            jobj.put("msg", msg);
            jobj.put("serverTime", serverTime);
            jobj.put("bankCheckTime", bankCheckTime);
            jobj.put("sucTime", sucTime);
        } catch (Exception e) {
        }
        return jobj.toString();
    }

    /** 空串返回 null */
    public static WithDrawalResponse toWithDrawObject(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        WithDrawalResponse resp = new WithDrawalResponse();
        try {
            JSONObject jobj = new JSONObject(value);
            // optString without a fallback gives "" for a missing key. A field that was null
            // before toWithDrawJson therefore comes back as "", not null.
            resp.retCode = jobj.optString("retCode");
            resp.msg = jobj.optString("msg");
            resp.serverTime = jobj.optString("serverTime");
            resp.bankCheckTime = jobj.optString("bankCheckTime");
            resp.sucTime = jobj.optString("sucTime");
        } catch (Exception e) {
        }
        return resp;
    }
}
