/*
 * Carries one betting-record plan between pages as a JSON string. toJson writes each field that is
 * set, and toObject rebuilds an entity from that string, or from a wrapper that nests it under
 * myLotyListEntity. KEYS and values() pair up by index, so each field's JSON key comes from its
 * position in both arrays. Several fields are inherited from BaseBetInfo and are read and written
 * here by name.
 */
package com.tencent.other.common.model;

import android.text.TextUtils;

import com.tencent.QQLottery.model.BaseBetInfo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 投注记录中的一个方案；作为页面参数以 JSON 在投注记录、方案详情、合买详情之间传递
 */
public class MyLotyListEntity extends BaseBetInfo implements Serializable {

    public String project_content;
    public String project_fail_id;
    public String project_fail_fix_stata;
    public String loty_cn_name;
    public String qihao;
    public String start_time;
    public String multiple;
    public String is_append;
    public String guo_guan;

    /**
     * Must match values() entry for entry, in count and in order. A new field has to go at the
     * same index in both arrays, or every later key gets the wrong value.
     */
    private static final String[] KEYS = {"project_id", "project_no", "project_type",
            "project_type_card", "project_state", "project_content", "project_fail_id",
            "project_fail_fix_stata", "loty_name", "loty_cn_name", "play_name", "qihao", "prices",
            "start_time", "zj_state", "multiple", "is_append", "guo_guan", "isWxPlan"};

    private String[] values() {
        return new String[] {project_id, project_no, project_type, project_type_card,
                project_state, project_content, project_fail_id, project_fail_fix_stata, loty_name,
                loty_cn_name, play_name, qihao, prices, start_time, zj_state, multiple, is_append,
                guo_guan, isWxPlan};
    }

    public String toJson() {
        JSONObject jobj = new JSONObject();
        try {
            String[] values = values();
            for (int i = 0; i < KEYS.length; i++) {
                // Null fields are skipped, so toObject's null fallback restores them as null.
                if (values[i] != null) {
                    jobj.put(KEYS[i], values[i]);
                }
            }
        } catch (Exception e) {
        }
        return jobj.toString();
    }

    /** 空串返回 null；无法解析时返回空对象 */
    public static MyLotyListEntity toObject(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Created before parsing, so unparseable input still returns an entity. Fields assigned
        // before a failure keep their values.
        MyLotyListEntity m = new MyLotyListEntity();
        try {
            JSONObject o = new JSONObject(value);
            // 历史交易明细把方案包在 myLotyListEntity 中传来
            if (o.has("myLotyListEntity")) {
                // optString returns the nested object's text, which is then parsed again. When the
                // key is absent, the outer object is read directly.
                o = new JSONObject(o.optString("myLotyListEntity"));
            }
            m.project_id = o.optString("project_id", null);
            m.project_no = o.optString("project_no", null);
            m.project_type = o.optString("project_type", null);
            m.project_type_card = o.optString("project_type_card", null);
            m.project_state = o.optString("project_state", null);
            m.project_content = o.optString("project_content", null);
            m.project_fail_id = o.optString("project_fail_id", null);
            m.project_fail_fix_stata = o.optString("project_fail_fix_stata", null);
            m.loty_name = o.optString("loty_name", null);
            m.loty_cn_name = o.optString("loty_cn_name", null);
            m.play_name = o.optString("play_name", null);
            m.qihao = o.optString("qihao", null);
            m.prices = o.optString("prices", null);
            m.start_time = o.optString("start_time", null);
            m.zj_state = o.optString("zj_state", null);
            m.multiple = o.optString("multiple", null);
            m.is_append = o.optString("is_append", null);
            m.guo_guan = o.optString("guo_guan", null);
            // Unlike the other fields, a missing isWxPlan becomes "0" rather than null.
            m.isWxPlan = o.optString("isWxPlan", "0");
        } catch (Exception e) {
        }
        return m;
    }
}
