/*
 * Turns a reply into a Response built from its code and msg keys; a new Response replaces the
 * passed-in one only when code is present. Invalid JSON is logged and, like a reply without code,
 * yields the object that was passed in.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONObject;

/**
 * 响应数据
 */
public class LetterResopnseParse extends JsonParse<Response> {
  private String tag = getClass().getSimpleName();

  @Override
  public Response parse(Response baseobject, String json) {
    Response result = baseobject;
    try {
      JSONObject obj = new JSONObject(json);
      if (obj.has("code")) {
        result = new Response();
        result.retCode = obj.optString("code");
        result.msg = obj.optString("msg");
      }
    } catch (Exception e) {
      L.d(tag, "pase jsonArray faile, json = " + json.toString(), e);
    }
    return result;
  }
}
