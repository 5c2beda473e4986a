/*
 * Parser that keeps the response body as raw text instead of reading fields from it.
 */
package com.tencent.QQLottery.main.card;

import com.tencent.QQLottery.model.PureJsData;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

/**
 * 用来解析原始数据
 */
public final class PureJsDataParser extends JsonParse<PureJsData> {

    /**
     * Writes the raw JSON text into the given object's text field and returns that same object, so
     * the caller's instance is changed in place.
     */
    public final PureJsData parse(PureJsData data, String jsonStr) {
        PureJsData bean = data;
        bean.text = jsonStr;
        return bean;
    }
}
