/*
 * Converts a list of bound bank accounts, plus an optional Response, to and from a JSON string.
 * toJson turns each BankBean into its own JSON text and stores the array itself as a string under
 * "bankList", so toObject parses that string as a second JSONArray and passes each element to
 * BankBean.toObject. Errors in both directions are swallowed: toJson then returns "", and toObject
 * returns whatever it filled in before the failure.
 */
package com.tencent.other.common.model;

import android.text.TextUtils;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体现-绑定银行卡信息
 *
 */
public class BindBankBean extends BaseNetData implements Serializable {
    public Response response;
    public ArrayList<BankBean> bankList;

    public BindBankBean() {
        bankList = new ArrayList<BankBean>();
    }

    public String toJson() {
        String data = "";
        org.json.JSONObject jobj = new org.json.JSONObject();

        try {
            if (null != response) {
                jobj.put("response", response.toJson());
            }

            JSONArray bankArr = new JSONArray();

            for (int i = 0; i < bankList.size(); i++) {
                // Each element goes in as a JSON string rather than a nested object, which is why
                // BankBean.toObject takes a String.
                bankArr.put(bankList.get(i).toJson());
            }

            // Stored as the array's string form, so "bankList" holds a JSON string, not a nested
            // array; toObject relies on this by reading it with optString and parsing it again.
            jobj.put("bankList", bankArr.toString());

            data = jobj.toString();
        } catch (Exception e) {
        }

        return data;
    }

    public static BindBankBean toObject(String value) {
        // Only null or empty input gives null; any later parse failure still returns a non-null
        // bean.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        BindBankBean mData = new BindBankBean();

        try {

            org.json.JSONObject jobj = new org.json.JSONObject(value);

            // When "response" is absent, Response.toObject receives "" from optString's default.
            mData.response = Response.toObject(jobj.optString("response"));

            String tempStr = jobj.optString("bankList");

            // If "bankList" is missing, optString gives "" and this constructor throws, so the
            // bean comes back with response set and an empty bankList.
            org.json.JSONArray jArr = new JSONArray(tempStr);

            mData.bankList.clear();

            for (int i = 0; i < jArr.length(); i++) {
                BankBean bankTemp = BankBean.toObject(jArr.getString(i));

                // BankBean.toObject returns null only for an empty element string, and such
                // elements are skipped.
                if (null != bankTemp) {
                    mData.bankList.add(bankTemp);
                }
            }

        } catch (Exception e) {
        }

        return mData;
    }

    public static class BankBean implements Serializable {
        public String lastDrawMoneyBank;
        public String bankNo;
        public String bankName;
        public String accountId;
        public String bankType;

        public String toJson() {
            String data = "";
            org.json.JSONObject jobj = new org.json.JSONObject();

            try {

                jobj.put("lastDrawMoneyBank", lastDrawMoneyBank);
                jobj.put("bankNo", bankNo);
                jobj.put("bankName", bankName);
                jobj.put("accountId", accountId);
                jobj.put("bankType", bankType);


                data = jobj.toString();
            } catch (Exception e) {
            }

            return data;
        }

        /**
         * 解析单个银行账户信息
         */
        public static BankBean toObject(String value) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            BankBean mData = new BankBean();

            try {

                org.json.JSONObject jobj = new org.json.JSONObject(value);

                mData.lastDrawMoneyBank = jobj.optString("lastDrawMoneyBank");
                mData.bankNo = jobj.optString("bankNo");
                mData.bankName = jobj.optString("bankName");
                mData.accountId = jobj.optString("accountId");
                mData.bankType = jobj.optString("bankType");

            } catch (Exception e) {
            }

            // Returned even when parsing failed part way, so some fields may be null rather than
            // "".
            return mData;
        }

    }
}
