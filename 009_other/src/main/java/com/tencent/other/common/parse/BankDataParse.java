/*
 * Copies the bankData string from a successful reply's data object into the passed-in
 * BankDataResponse and returns that object; when isOkAppendData is false the result is null rather
 * than the original object.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.BankDataResponse;

/**
 * 结构化银行数据
 */
public class BankDataParse extends JsonParse<BankDataResponse> {

  @Override
  public BankDataResponse parse(BankDataResponse baseObject, String json) {
    BankDataResponse result = null;
    L.d("sss", "bankData from server : " + json);
    if (baseObject.isOkAppendData()) {
      result = baseObject;
      result.bankData = result.dataJSON.optString("bankData");
    }

    return result;
  }

}
