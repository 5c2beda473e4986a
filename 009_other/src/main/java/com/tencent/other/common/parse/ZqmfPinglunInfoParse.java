/*
 * Parses a comment list response into a ZqmfPinglunInfo. It reads the response code, message and
 * total count, and appends one PinglunInfoBean per comment only when "responcode" is "0". All
 * comment fields, including the praise count and the praised flag, are kept as strings.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.ZqmfPinglunInfo;
import com.tencent.other.common.model.ZqmfPinglunInfo.PinglunInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqmfPinglunInfoParse extends JsonParse<ZqmfPinglunInfo> {

    @Override
    public ZqmfPinglunInfo parse(ZqmfPinglunInfo ret, String json) {
        // Malformed JSON or any runtime exception makes the method return null instead of a partly
        // filled object.
        try {
            JSONObject root = new JSONObject(json);
            ret.retCode = root.optString("responcode");
            ret.retMsg = root.optString("msg");
            ret.totalCount = root.optString("totalCount");

            if ("0".equals(ret.retCode)) {
                JSONArray dataArray = root.optJSONArray("data");
                if(dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject pinglunInfoJSON = dataArray.optJSONObject(i);
                        // Entries that are not objects are skipped, and beans are appended to
                        // pinglunList without clearing it first, so a reused object collects
                        // comments from several calls.
                        if(pinglunInfoJSON != null) {
                            PinglunInfoBean pinglunInfoBean = new PinglunInfoBean();
                            pinglunInfoBean.uid = pinglunInfoJSON.optString("uid");
                            pinglunInfoBean.username = pinglunInfoJSON.optString("username");
                            pinglunInfoBean.time = pinglunInfoJSON.optString("time");
                            pinglunInfoBean.commentId = pinglunInfoJSON.optString("commentId");
                            pinglunInfoBean.praiseNum = pinglunInfoJSON.optString("praiseNum");
                            pinglunInfoBean.content = pinglunInfoJSON.optString("content");
                            pinglunInfoBean.isPraised = pinglunInfoJSON.optString("isPraised");
                            ret.pinglunList.add(pinglunInfoBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

}
