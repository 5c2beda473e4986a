/*
 * Turns a feedback reply into a Response built from its responcode and responmsg keys. A new
 * Response is built only when responcode is present. Otherwise, and when the text is not valid
 * JSON (the error is logged), the object passed in is returned unchanged.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackParse extends JsonParse<Response> {
  private String tag = getClass().getSimpleName();

  @Override
  public Response parse(Response baseobject, String json) {
    Response result = baseobject;
    try {
      JSONObject obj = new JSONObject(json);
      if (obj.has("responcode")) {
        result = new Response();
        result.retCode = obj.optString("responcode");
        result.msg = obj.optString("responmsg");
      }
    } catch (Exception e) {
      L.d(tag, "pase jsonArray faile, json = " + json.toString(), e);
    }
    return result;
  }
}
