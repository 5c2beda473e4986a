/*
 * Reads bank card replies for delete, add and list requests into the given BindBankBean. The
 * top-level responcode and msg always become a new Response, and each bankList entry is appended
 * as a BankBean. A reply without bankList still returns the bean, with only the response set.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.BindBankBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行
 */
public class BindBankParse extends JsonParse<BindBankBean> {

  @Override
  public BindBankBean parse(BindBankBean baseObject, String json) {
    BindBankBean result = baseObject;
    try {
      JSONObject obj = new JSONObject(json);
      Response response = new Response();
      response.retCode = obj.optString("responcode");
      response.msg = obj.optString("msg");
      result.response = response;

      if (obj.has("bankList")) {
        JSONArray jsonArray = obj.getJSONArray("bankList");
        if (null != jsonArray) {
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonEntity = jsonArray.getJSONObject(i);
            BindBankBean.BankBean bean = new BindBankBean.BankBean();
            bean.lastDrawMoneyBank = jsonEntity.optString("lastDrawMoneyBank");
            bean.bankNo = jsonEntity.optString("bankNo");
            bean.bankName = jsonEntity.optString("bankName");
            bean.accountId = jsonEntity.optString("accountId");
            bean.bankType = jsonEntity.optString("bankType");
            // Entries are appended to the bean's existing bankList, so parsing two replies into
            // the same bean accumulates the cards from both.
            result.bankList.add(bean);

          }
        }
      }

      return result;
    } catch (JSONException e) {
      // Malformed JSON, or a bankList that is not an array of objects, ends here with null instead
      // of the partly filled bean.
      return null;
    }
  }
}
