/*
 * Parses a match intelligence response, which may be wrapped in a js callback, into a
 * ZqmfQingBaoInfo. Header fields come from the root. Match fields, three integer flags and the
 * "info" item list come from the "data" object, and only when msg_code is "9004". parseItemMsg and
 * parseItemData build the items the same way as their counterparts in ZqmfInfoParse. Any exception
 * returns null.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.ZqmfQingBaoInfo;
import com.tencent.other.common.model.ZqmfQingBaoInfoItemMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZqmfQingBaoInfoParse extends JsonParse<ZqmfQingBaoInfo>{

    @Override
    public ZqmfQingBaoInfo parse(ZqmfQingBaoInfo ret, String json) {
        try {
            L.d("ZqmfQingBaoInfoParse","ZqmfQingBaoInfoParse:"+json);
            // Unwraps a callback such as js_cb({...}) to the text between the first "(" and the
            // last ")", as in ZqmfDuJiaInfoParse; the raw response is logged before this step.
            if (json.startsWith("js"))
                json = json.substring(json.indexOf("(") + 1, json.lastIndexOf(")"));
            JSONObject root = new JSONObject(json);
            ret.msgCode = root.optString("msg_code");
            ret.msg = root.optString("msg");
            ret.serverTime = root.optString("server_time");
            if ("9004".equals(ret.msgCode)) {
                JSONObject data = root.optJSONObject("data");
                if (null != data) {
                    ret.expertReason = data.optString("expert_reason");
                    ret.homeName = data.optString("home_name");
                    ret.awayName = data.optString("away_name");
                    ret.leagueName = data.optString("league_name");
                    ret.matchTime = data.optString("match_time");
                    ret.homeFav = data.optString("home_fav");
                    ret.awayFav = data.optString("away_fav");
                    ret.homeResult = data.optString("home_result");
                    ret.awayResult = data.optString("away_result");
                    ret.matchNumber = data.optString("match_number");
                    // optInt gives 0 when a flag is missing or not numeric, so a zero flag and an
                    // absent one cannot be told apart; a numeric string such as "1" is converted
                    // to 1.
                    ret.zhuanJia = data.optInt("zhuanjia");
                    ret.neiCan = data.optInt("neican");
                    ret.suDi = data.optInt("sudi");

                    JSONArray matchArray = data.optJSONArray("info");
                    if (null != matchArray) {
                        for (int i = 0; i < matchArray.length(); i++) {
                            // A non-object element in "info" throws, and the whole result becomes
                            // null.
                            ZqmfQingBaoInfoItemMsg msg = parseItemMsg(matchArray.getJSONObject(i));
                            ret.ItemMsgList.add(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    //1.资料库item的解析
    private static ZqmfQingBaoInfoItemMsg parseItemMsg (JSONObject obj){
        // itemMsgList changes only when "list" is an array; getJSONArray throws for other types,
        // and the empty catch leaves the field as constructed.
        ZqmfQingBaoInfoItemMsg msg = new ZqmfQingBaoInfoItemMsg();
        msg.Title = obj.optString("title");
        msg.sHomeFav = obj.optString("shome_fav");
        msg.sAwayFav = obj.optString("saway_fav");

        if(obj.has("list")){//如果有list存在，则解析list
            try{
                JSONArray jsonArray = obj.getJSONArray("list");
                msg.itemMsgList = parseItemData(jsonArray);
            }catch (JSONException e){
            }
        }
        return msg;
    }

    //2.资料库列表的解析
    private static List<ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg> parseItemData (JSONArray jsonArray){
        // Null input gives null. Otherwise each element yields one ItemLastLevelMsg, with cList
        // filled only when "c" is an array and each entry turned into a string by optString.
        if(null == jsonArray)
            return null;
        List<ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg> msg =  new ArrayList<ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg>();
        for(int i = 0, length = jsonArray.length(); i < length; i++) {
            ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg lastLevelMsg = new ZqmfQingBaoInfoItemMsg().new ItemLastLevelMsg();
            JSONObject listObj = jsonArray.optJSONObject(i);
            lastLevelMsg.sTitle = listObj.optString("stitle");
            List<String> jsonArrayList = null;
            if(listObj.has("c")) {//如果有c存在，则解析c的list尾名
                JSONArray jsonArr = listObj.optJSONArray("c");
                if (null != jsonArr) {
                    jsonArrayList = new ArrayList<String>();
                    for (int j = 0; j < jsonArr.length(); j++) {
                        String str = jsonArr.optString(j);
                        jsonArrayList.add(str);
                    }
                    lastLevelMsg.cList = jsonArrayList;
                }
            }
            msg.add(lastLevelMsg);
        }
        return msg;
    }

}
