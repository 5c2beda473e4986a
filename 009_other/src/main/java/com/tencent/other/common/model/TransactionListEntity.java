/*
 * One transaction-detail row, held as strings. hasTKDetail decides whether a withdrawal detail
 * view has what it needs. toJson packs the row into a page parameter whose plan keys
 * MyLotyListEntity.toObject can read.
 */
package com.tencent.other.common.model;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 一条交易明细（投注、派奖、充值、提款）；提款记录带银行与处理时间
 */
public class TransactionListEntity implements Serializable {

    public String time;
    public String date;
    public String type;
    public String prices;
    public String orderNo;
    public String project_id;
    public String project_no;
    public String project_type;
    public String loty_name;
    public String play_name;
    public String zj_state;
    public String bankName;
    public String accountId;
    public String bankNo;
    public String drawFee;
    public String bankCardType;
    public String bankType;
    public String drawType;
    public String status;
    public String submitTime;
    public String checkTime;
    public String finishTime;
    public String remark;
    public String mflag;

    /** 提款记录带齐银行与提交时间才能查看提款详情 */
    public boolean hasTKDetail() {
        // TextUtils.isEmpty treats both null and "" as empty, so all three fields must be
        // non-empty. accountId and the time fields other than submitTime are not checked.
        return !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNo)
                && !TextUtils.isEmpty(submitTime);
    }

    /** 页面参数：方案字段与 MyLotyListEntity 同名，方案详情页可直接读取 */
    public String toJson() {
        JSONObject jobj = new JSONObject();
        try {
            // JSONObject.put with a null value stores no key, so unset fields are simply absent.
            // When this JSON is fed to MyLotyListEntity.toObject, the plan keys written here come
            // back with their values, other plan fields stay null, and isWxPlan falls back to "0".
            jobj.put("time", time);
            jobj.put("date", date);
            jobj.put("type", type);
            jobj.put("prices", prices);
            jobj.put("orderNo", orderNo);
            jobj.put("project_id", project_id);
            jobj.put("project_no", project_no);
            jobj.put("project_type", project_type);
            jobj.put("loty_name", loty_name);
            jobj.put("play_name", play_name);
            jobj.put("zj_state", zj_state);
            jobj.put("bankName", bankName);
            jobj.put("accountId", accountId);
            jobj.put("bankNo", bankNo);
            jobj.put("drawFee", drawFee);
            jobj.put("bankCardType", bankCardType);
            jobj.put("bankType", bankType);
            jobj.put("drawType", drawType);
            jobj.put("status", status);
            jobj.put("submitTime", submitTime);
            jobj.put("checkTime", checkTime);
            jobj.put("finishTime", finishTime);
            jobj.put("remark", remark);
            jobj.put("mflag", mflag);
        } catch (Exception e) {
        }
        return jobj.toString();
    }
}
