/*
 * Parses an exclusive-data response, which may be wrapped in a js callback, into a ZqmfDuJiaInfo
 * and fills its home and away string lists. Header fields are always read, but the body is read
 * only when msg_code is "9004". "data" may be an object, which is one block kept when its title
 * ends with 魔方内参 or 临场速递, or an array of blocks, each kept when its title ends with 专家视角. Each
 * list row is an array whose first element is the side code, "1" home or "2" away, and whose
 * remaining elements go to that side's list. Any exception makes the method return null.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.ZqmfDuJiaInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 独家数据解析
 */
public class ZqmfDuJiaInfoParse extends JsonParse<ZqmfDuJiaInfo> {


    @Override
    public ZqmfDuJiaInfo parse(ZqmfDuJiaInfo ret, String json) {
        L.d("ZqmfDuJiaInfoParse", "ZqmfDuJiaInfoParse:" + json);
        try {
            // Keeps only the text between the first "(" and the last ")", so js_cb({"a":1})
            // becomes {"a":1}; a string that starts with "js" but lacks the closing parenthesis
            // makes substring throw, and the result is null.
            if (json.startsWith("js"))
                json = json.substring(json.indexOf("(") + 1, json.lastIndexOf(")"));
            JSONObject root = new JSONObject(json);
            ret.msgCode = root.optString("msg_code");
            ret.msg = root.optString("msg");
            ret.serverTime = root.optString("server_time");

            // Any other code leaves only msg_code, msg and server_time set.
            if ("9004".equals(ret.msgCode)) {
                if (root.has("data")) {
                    JSONObject data = root.optJSONObject("data");
                    if (null != data) {
                        ret.title = data.optString("title");
                        ret.dateTime = data.optString("datetime");
                        if (data.has("list")) {
                            JSONArray list = data.optJSONArray("list");
                            // The row ["1","x","y"] adds "x" and "y" to homeList; a row whose code
                            // is neither "1" nor "2" adds nothing.
                            for (int i = 0; i <list.length(); i++) {
                                JSONArray wayArray = list.optJSONArray(i);
                                if (ret.title.endsWith("魔方内参") || ret.title.endsWith("临场速递")) {
                                    String team = "";
                                    for (int j = 0; j < wayArray.length(); j++) {
                                        if (j == 0) {
                                            team = wayArray.getString(j);//判断type是主队还是客队
                                        } else {
                                            if ("1".equals(team))//主队
                                                ret.homeList.add(wayArray.getString(j));
                                            if ("2".equals(team))//客队
                                                ret.awayList.add(wayArray.getString(j));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // optJSONObject returned null, so "data" is tried as an array. title and
                        // dateTime are overwritten by each element and keep the last element's
                        // values, while list rows from every 专家视角 element accumulate in the same
                        // two lists.
                        JSONArray dataListArray = root.optJSONArray("data");
                        if (null != dataListArray) {
                            for (int i = 0; i < dataListArray.length(); i++) {
                                JSONObject dataObj = dataListArray.optJSONObject(i);
                                ret.title = dataObj.optString("title");
                                ret.dateTime = dataObj.optString("datetime");
                                String team = "";
                                if (ret.title.endsWith("专家视角")) {
                                    JSONArray listArray = dataObj.optJSONArray("list");
                                    for (int x = 0; x < listArray.length(); x++) {
                                        JSONArray wayArray = listArray.optJSONArray(x);
                                        if (null != wayArray) {
                                            for (int j = 0; j < wayArray.length(); j++) {
                                                if (j == 0) {
                                                    team = wayArray.getString(j);//判断type是主队还是客队
                                                } else {
                                                    if ("1".equals(team))//主队
                                                        ret.homeList.add(wayArray.getString(j));
                                                    if ("2".equals(team))//客队
                                                        ret.awayList.add(wayArray.getString(j));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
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
