/*
 * Serializable bet request in which every field is a public String. toJsonString writes all
 * sixteen fields under keys matching their names, and toObject reads the same keys into a new
 * instance. A bet can therefore travel as a JSON string or as a serialized object.
 */
package com.tencent.QQLottery.szc.common.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 数字彩自购参数 json格式
 * 这是投注所需的所有数据
 */
public class DigitalSelfBuyParams implements Serializable{
    /** 投注方法类型 */
    public String method;
    /** 奖期 id */
    public String qiHaoId;
    /** 奖期代码 */
    public String qiHao;
    /** 彩种 */
    public String lotyName;
    /** 玩法 */
    public String playName;
    /** 投注号码 */
    public String codes;
    /** 倍投 */
    public String beiShu;
    /** 总注数 */
    public String zhuShu;
    /** 是否追加 */
    public String isZhuiJia;
    /** 追号类型 */
    public String zhuiHaoType;
    /** 追号期数 */
    public String zhuihao;
    /** 追号关键值 */
    public String keyVal;
    /** 追号停止类型 */
    public String endType;
    /** 追号中奖后是否停止 */
    public String isZhongjiangStop;
    /** 代金券id */
    public String couponId;
    /** 最小停止金额 */
    public String stopMinMoney;
    /**
     * 把投注信息转为Json字符串
     * @return 返回所有的投注信息的JSONString
     */
    public String toJsonString(){
        // Returns "" if the JSON cannot be built. JSONObject.put with a null value leaves the key
        // out, so unset fields are absent from the output.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", this.method);
            jsonObject.put("qiHaoId", this.qiHaoId);
            jsonObject.put("qiHao", this.qiHao);
            jsonObject.put("lotyName", this.lotyName);
            jsonObject.put("playName", this.playName);
            jsonObject.put("codes", this.codes);
            jsonObject.put("beiShu", this.beiShu);
            jsonObject.put("zhuShu", this.zhuShu);
            jsonObject.put("isZhuiJia", this.isZhuiJia);
            jsonObject.put("zhuiHaoType", this.zhuiHaoType);
            jsonObject.put("zhuihao", this.zhuihao);
            jsonObject.put("keyVal", this.keyVal);
            jsonObject.put("endType", this.endType);
            jsonObject.put("isZhongjiangStop", this.isZhongjiangStop);
            jsonObject.put("couponId", this.couponId);
            jsonObject.put("stopMinMoney", this.stopMinMoney);

            json = jsonObject.toString();
            // Clearing the local variable has no effect on the returned string.
            jsonObject = null;
        }
        catch (Exception e) {
            json = "";
        }
        return json;
    }
    /**
     * 把json数据转为投注信息所在的类
     * @param jsonString
     * @return
     */
    public DigitalSelfBuyParams toObject(String jsonString){
        // Does not modify this object: it returns a new one, or null for null or empty input. On
        // unparsable input it prints the stack trace and returns a bean with all fields null.
        DigitalSelfBuyParams bean = null;
        if(TextUtils.isEmpty(jsonString)){
            return bean;
        }
        bean = new DigitalSelfBuyParams();
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString yields "" for absent keys, so a field that was null before toJsonString
            // comes back as "" after a round trip.
            bean.method = json.optString("method");
            bean.qiHaoId = json.optString("qiHaoId");
            bean.qiHao = json.optString("qiHao");
            bean.lotyName = json.optString("lotyName");
            bean.playName = json.optString("playName");
            bean.codes = json.optString("codes");
            bean.beiShu = json.optString("beiShu");
            bean.zhuShu = json.optString("zhuShu");
            bean.isZhuiJia = json.optString("isZhuiJia");
            bean.zhuiHaoType = json.optString("zhuiHaoType");
            bean.zhuihao = json.optString("zhuihao");
            bean.keyVal = json.optString("keyVal");
            bean.endType = json.optString("endType");
            bean.isZhongjiangStop = json.optString("isZhongjiangStop");
            bean.couponId = json.optString("couponId");
            bean.stopMinMoney = json.optString("stopMinMoney");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
