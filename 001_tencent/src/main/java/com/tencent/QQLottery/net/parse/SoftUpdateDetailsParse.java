/*
 * Fills the passed-in SoftUpdateDetails from the "softVersion" object inside its already-parsed
 * data. It returns null when the reply is not OK, when that object is missing, or when an
 * exception occurs.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class SoftUpdateDetailsParse extends JsonParse<SoftUpdateDetails> {
    
    public SoftUpdateDetailsParse() {

    }

    @Override
    public SoftUpdateDetails parse(SoftUpdateDetails pt, String jsonArg) {
        try {
            JSONObject object = null;
            if (pt.isOkAppendData()) {
                object = pt.dataJSON.optJSONObject("softVersion");
            }
            if (object == null) {
                return null;
            }
            // updateid falls back to 0 when it is absent or not a number.
            pt.version = object.optInt("updateid");
            pt.isoptional = object.optString("isforce");
            pt.path = object.optString("action");
            pt.message = object.optString("msg");
        } catch (Exception e) {
            pt = null;
        }
        return pt;
    }
}
