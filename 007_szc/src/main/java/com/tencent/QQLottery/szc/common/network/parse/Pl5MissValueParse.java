package com.tencent.QQLottery.szc.common.network.parse;

import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排列五遗漏值接口 JSONParser
 *
 */
public class Pl5MissValueParse extends JsonParse<DigitalLotyMissValueData> {
    private List<String> yiLouKeys;
    private List<String> maxIndexKeys;
    private List<String> positionPrefixes;

    @Override
    public DigitalLotyMissValueData parse(DigitalLotyMissValueData missValue, String jsonArray) {

        DigitalLotyMissValueData missValueP = null;
        if (missValue.isOkAppendData()) {
            // A JSONException below is logged, but the object is still returned, with missValueMap
            // left as it was before this call.
            missValueP = missValue;
            try {
                JSONObject json = missValue.dataJSON;
                // yilou keys
                this.yiLouKeys = this.getYiLouList();
                // max index keys
                List<String> maxIndexKeys = new ArrayList<String>();
                maxIndexKeys.add("max_one_ly_index");
                maxIndexKeys
                        .add("max_two_ly_index");
                maxIndexKeys
                        .add("max_three_ly_index");
                maxIndexKeys
                        .add("max_four_ly_index");
                maxIndexKeys
                        .add("max_five_ly_index");
                this.maxIndexKeys = maxIndexKeys;
                // position prefixes
                this.positionPrefixes = this.getYiLouPositionList();
                HashMap<String, DigitalLotyMissValue> mvMap = new HashMap<String, DigitalLotyMissValue>();
                // i runs over the five row keys and also indexes the max-index and prefix lists,
                // so all three must keep the same length and order. For example, i = 2 reads
                // ylthree, max_three_ly_index and the prefix three.
                for (int i = 0; i < this.yiLouKeys.size(); i++) {
                    if (json.has(this.yiLouKeys.get(i))) {
                        DigitalLotyMissValue dmv = new DigitalLotyMissValue();
                        // getJSONObject throws if a row key holds something other than an object,
                        // which stops the whole map from being attached.
                        dmv.missValue = this.getRowMissValue(json
                                .getJSONObject(this.yiLouKeys.get(i)), this.positionPrefixes
                                .get(i));
                        dmv.maxIndexInMissValue = json
                                .optString(this.maxIndexKeys.get(i));
                        mvMap.put(this.yiLouKeys.get(i), dmv);
                    }
                }

                missValue.missValueMap = mvMap;
            } catch (JSONException e) {
                L.e("Pl5MissValueParse", "parse faile",e);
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
    public String getRowMissValue(JSONObject rowMissValue, String rowPosition) {
        // Joins the values of prefix0 to prefix9 with commas, so row three reads three0 through
        // three9 as ten entries. A missing cell shows as null, and a null row returns null.
        if (rowMissValue == null) return null;
        StringBuilder mvList = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            String index = rowPosition + i;
            if (i == 0) {
                mvList.append(rowMissValue.opt(index));
            } else {
                mvList.append("," + rowMissValue.opt(index));
            }
        }
        return mvList.toString();
    }

    /**
     * 排列5 yilou key
     */
    public List<String> getYiLouList() {
        List<String> yiLouKeys = new ArrayList<String>();
        yiLouKeys.add("ylone");
        yiLouKeys.add("yltwo");
        yiLouKeys.add("ylthree");
        yiLouKeys.add("ylfour");
        yiLouKeys.add("ylfive");
        return yiLouKeys;
    }

    /**
     * 排列5 yilou position
     */
    public List<String> getYiLouPositionList() {
        List<String> yiLouKeys = new ArrayList<String>();
        yiLouKeys.add("one");
        yiLouKeys.add("two");
        yiLouKeys.add("three");
        yiLouKeys.add("four");
        yiLouKeys.add("five");
        return yiLouKeys;
    }
}
