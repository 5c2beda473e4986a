package com.tencent.QQLottery.szc.common.network.parse;

import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七星彩遗漏值接口 JSONParser
 *
 */
public class QxcMissValueParse extends JsonParse<DigitalLotyMissValueData> {

    @Override
    public DigitalLotyMissValueData parse(DigitalLotyMissValueData missValue, String jsonArray) {
        DigitalLotyMissValueData missValueP = null;
        if (missValue.isOkAppendData()) {
            missValueP = missValue;
            try {
                JSONObject json = missValue.dataJSON;
                HashMap<String, DigitalLotyMissValue> mvMap = new HashMap<String, DigitalLotyMissValue>();
                // For row 3 the loop reads the object r3yl and the max key max_r3yl_index; rows
                // missing from the reply are skipped.
                for (int i = 1; i <= 7; i++) {
                    String rowKey = "r"
                            + i
                            + "yl";
                    String perMaxIndexKey = "max_r"
                            + i
                            + "yl_index";
                    if (json.has(rowKey)) {
                        DigitalLotyMissValue dmv = new DigitalLotyMissValue();
                        dmv.missValue = this.getRowMissValue(json
                                .getJSONObject(rowKey), i);
                        dmv.maxIndexInMissValue = json
                                .optString(perMaxIndexKey);
                        mvMap.put(rowKey, dmv);
                    }
                }
                missValue.missValueMap = mvMap;
            } catch (JSONException e) {
                L.e("QxcMissValueParse", "parse faile",e);
            }
        }
        return missValueP;
    }

    /**
     * 获取该行号码的对应的遗漏值
     *
     * @param rowMissValue
     *            存放该行的遗漏值
     */
    public String getRowMissValue(JSONObject rowMissValue,
                                  int rowNumber) {
        // Cell keys are r, the row number and a count from 1 to 10 written side by side, so row 1
        // reads r11 to r19 and then r110. Rows stop at 7, so these keys never clash, and a missing
        // cell appears as null.
        if (rowMissValue == null) return null;
        StringBuilder mvList = new StringBuilder();

        for (int i = 1; i <= 10; i++) {
            String index = "r" + rowNumber + i;
            if (i == 1) {
                mvList.append(rowMissValue.opt(index));
            } else {
                mvList.append("," + rowMissValue.opt(index));
            }
        }
        return mvList.toString();
    }
}
