package com.tencent.QQLottery.szc.common.network.parse;

import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大乐透遗漏值接口 JSONParser
 *
 */
public class DltMissValueParse extends JsonParse<DigitalLotyMissValueData> {

    @Override
    public DigitalLotyMissValueData parse(DigitalLotyMissValueData missValue, String jsonArray) {
        // Stays null unless the reply is accepted, so a rejected reply yields null rather than an
        // empty map.
        DigitalLotyMissValueData missValueP = null;
        if (missValue.isOkAppendData()) {
            missValueP = missValue;
            try {
                JSONObject json = missValue.dataJSON;
                HashMap<String, DigitalLotyMissValue> mvMap = new HashMap<String, DigitalLotyMissValue>();
                // 红球遗漏值
                if (json.has("ylone")) {
                    DigitalLotyMissValue dmv = new DigitalLotyMissValue();
                    // getJSONObject throws when ylone holds something other than an object. The
                    // catch then logs it and leaves missValueMap as it was, yet the object is
                    // still returned.
                    dmv.missValue = this.getRedMissValue(json
                            .getJSONObject("ylone"));
                    // The max index is kept as the raw string from the top-level object; a missing
                    // key gives an empty string.
                    dmv.maxIndexInMissValue = json
                            .optString("max_one_ly_index");
                    // A zone that is absent from the reply has no entry under its key, red_ball or
                    // blue_ball.
                    mvMap.put("red_ball", dmv);
                }
                // 蓝球遗漏值
                if (json.has("yltwo")) {
                    DigitalLotyMissValue dmv = new DigitalLotyMissValue();
                    dmv.missValue = this.getBlueMissValue(json
                            .getJSONObject("yltwo"));
                    dmv.maxIndexInMissValue = json
                            .optString("max_two_ly_index");
                    mvMap.put("blue_ball",
                            dmv);
                }
                // The map is attached only after both zones are read, so a failure in either one
                // leaves no partial map on the object.
                missValue.missValueMap = mvMap;
            } catch (JSONException e) {
                L.e("DltMissValueParse", "parse faile",e);
            }
        }
        return missValueP;
    }

    /**
     * 获取红球号码的对应的遗漏值
     *
     * @param rowRedMissValue
     *            存放该行的遗漏值
     */
    public String getRedMissValue(JSONObject rowRedMissValue) {
        // Reads one01 through one35 in order and joins them with commas, giving 35 entries. opt
        // returns null for a missing key and StringBuilder writes that as null, so a reply lacking
        // one02 yields "4,null,7,..." and the later values keep their positions.
        if (rowRedMissValue == null) return null;
        StringBuilder mvList = new StringBuilder();

        // The first value is appended bare and each later one with a leading comma, so the string
        // has no leading or trailing comma.
        mvList.append(rowRedMissValue.opt("one01"));
        mvList.append("," + rowRedMissValue.opt("one02"));
        mvList.append("," + rowRedMissValue.opt("one03"));
        mvList.append("," + rowRedMissValue.opt("one04"));
        mvList.append("," + rowRedMissValue.opt("one05"));
        mvList.append("," + rowRedMissValue.opt("one06"));
        mvList.append("," + rowRedMissValue.opt("one07"));
        mvList.append("," + rowRedMissValue.opt("one08"));
        mvList.append("," + rowRedMissValue.opt("one09"));
        mvList.append("," + rowRedMissValue.opt("one10"));
        mvList.append("," + rowRedMissValue.opt("one11"));
        mvList.append("," + rowRedMissValue.opt("one12"));
        mvList.append("," + rowRedMissValue.opt("one13"));
        mvList.append("," + rowRedMissValue.opt("one14"));
        mvList.append("," + rowRedMissValue.opt("one15"));
        mvList.append("," + rowRedMissValue.opt("one16"));
        mvList.append("," + rowRedMissValue.opt("one17"));
        mvList.append("," + rowRedMissValue.opt("one18"));
        mvList.append("," + rowRedMissValue.opt("one19"));
        mvList.append("," + rowRedMissValue.opt("one20"));
        mvList.append("," + rowRedMissValue.opt("one21"));
        mvList.append("," + rowRedMissValue.opt("one22"));
        mvList.append("," + rowRedMissValue.opt("one23"));
        mvList.append("," + rowRedMissValue.opt("one24"));
        mvList.append("," + rowRedMissValue.opt("one25"));
        mvList.append("," + rowRedMissValue.opt("one26"));
        mvList.append("," + rowRedMissValue.opt("one27"));
        mvList.append("," + rowRedMissValue.opt("one28"));
        mvList.append("," + rowRedMissValue.opt("one29"));
        mvList.append("," + rowRedMissValue.opt("one30"));
        mvList.append("," + rowRedMissValue.opt("one31"));
        mvList.append("," + rowRedMissValue.opt("one32"));
        mvList.append("," + rowRedMissValue.opt("one33"));
        mvList.append("," + rowRedMissValue.opt("one34"));
        mvList.append("," + rowRedMissValue.opt("one35"));
        return mvList.toString();
    }

    /**
     * 获取蓝球号码的对应的遗漏值
     *
     * @param rowBlueMissValue
     *            存放该行的遗漏值
     */
    public String getBlueMissValue(JSONObject rowBlueMissValue) {
        // Same joining as the red row, over two01 through two12, giving 12 entries; a null row
        // gives null instead of a string.
        if (rowBlueMissValue == null) return null;
        StringBuilder mvList = new StringBuilder();

        mvList.append(rowBlueMissValue.opt("two01"));
        mvList.append("," + rowBlueMissValue.opt("two02"));
        mvList.append("," + rowBlueMissValue.opt("two03"));
        mvList.append("," + rowBlueMissValue.opt("two04"));
        mvList.append("," + rowBlueMissValue.opt("two05"));
        mvList.append("," + rowBlueMissValue.opt("two06"));
        mvList.append("," + rowBlueMissValue.opt("two07"));
        mvList.append("," + rowBlueMissValue.opt("two08"));
        mvList.append("," + rowBlueMissValue.opt("two09"));
        mvList.append("," + rowBlueMissValue.opt("two10"));
        mvList.append("," + rowBlueMissValue.opt("two11"));
        mvList.append("," + rowBlueMissValue.opt("two12"));

        return mvList.toString();
    }
}
