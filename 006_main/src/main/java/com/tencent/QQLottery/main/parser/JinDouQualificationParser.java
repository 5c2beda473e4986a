/*
 * Reads the "hasSigned" flag straight from the response string into a CardVisibleData's visible
 * field, and ignores the object's own dataJSON.
 */
package com.tencent.QQLottery.main.parser;

import com.tencent.QQLottery.main.card.CardVisibleData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.L;

import org.json.JSONObject;

/**[金豆资格]的解析器
 *
 */
public final class JinDouQualificationParser extends JsonParse<CardVisibleData> {

    @Override
    public CardVisibleData parse(CardVisibleData data, String strData) {
        return parseQualifications(data,strData);
    }

    private static CardVisibleData  parseQualifications(CardVisibleData viewData,String jsonData){
        try {
            // Null or malformed input is only logged, and viewData comes back unchanged.
            JSONObject obj = new JSONObject(jsonData);

            // Without the key, visible keeps whatever value it already had.
            if (obj.has("hasSigned")) {
                viewData.visible = obj.optBoolean("hasSigned");
            }
        } catch (Exception e) {
            L.i("UserJinDouQualificationsParse", "UserJinDouQualificationsParse" + e.getMessage());
        }

        return viewData;
    }
}
