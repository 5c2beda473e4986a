/*
 * Parses a match intelligence response into a ZqmfInfo: match header fields from the root, an
 * "info" array of library items, two single blocks ("neican" and "sudi") and an array of expert
 * blocks ("zhuanjia"). The blocks share one row format, in which each "list" row is an array whose
 * first element is a side code and whose other elements are strings for that side. parse drives
 * the private helpers, which build nested beans through fresh outer instances because the bean
 * classes are inner classes. Unlike ZqmfQingBaoInfoParse, it does not check msg_code or unwrap a
 * callback, and it reads the fields from the root rather than from "data".
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.ZqmfInfo;
import com.tencent.other.common.model.ZqmfQingBaoInfoItemMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZqmfInfoParse extends JsonParse<ZqmfInfo>{

    @Override
    public ZqmfInfo parse(ZqmfInfo ret, String json) {
        // Exceptions from the JSON constructor or from getJSONObject reach this catch, and the
        // method returns null; the helpers catch their own per-element JSONException and only log
        // it.
        try {
            L.d("ZqmfQingBaoInfoParse","ZqmfQingBaoInfoParse:"+json);
            JSONObject root = new JSONObject(json);
            ret.msgCode = root.optString("msg_code");
            ret.msg = root.optString("msg");
            ret.serverTime = root.optString("server_time");
            ret.expertReason = root.optString("expert_reason");
            ret.homeName = root.optString("home_name");
            ret.awayName = root.optString("away_name");
            ret.leagueName = root.optString("league_name");
            ret.matchTime = root.optString("match_time");
            ret.homeFav = root.optString("home_fav");
            ret.awayFav = root.optString("away_fav");
            ret.homeResult = root.optString("home_result");
            ret.awayResult = root.optString("away_result");
            ret.matchNumber = root.optString("match_number");

            JSONArray matchArray = root.optJSONArray("info");
            if (matchArray != null) {
                for (int i = 0; i < matchArray.length(); i++) {
                    // getJSONObject throws when an element is not an object, which ends the whole
                    // parse rather than skipping that item.
                    ZqmfQingBaoInfoItemMsg msg = parseItemMsg(matchArray.getJSONObject(i));
                    ret.ItemMsgList.add(msg);
                }
            }
            //内参数据解析
            JSONObject myNeiCanJSON = root.optJSONObject("neican");
            JSONObject visitNeiCanJSON = root.optJSONObject("sudi");
            JSONArray expertVisualAngleData = root.optJSONArray("zhuanjia");
            // A missing or non-object block sets the field to null, so callers must null-check
            // neiCan and suDi.
            if (myNeiCanJSON == null) {
                ret.neiCan = null;
            }else {
                ret.neiCan = parseVisualAngleData(myNeiCanJSON);
            }
            if (visitNeiCanJSON == null) {
                ret.suDi = null;
            }else {
                ret.suDi = parseVisualAngleData(visitNeiCanJSON);
            }
            if (expertVisualAngleData != null) {
                // clear() empties the list instance that ret held before the field is pointed at
                // the new list or at null, so any other holder of the old instance also sees it
                // emptied.
                ret.expertVisualAngleList.clear();
                ret.expertVisualAngleList = parseExpertDataList(expertVisualAngleData);
            }else {
                ret.expertVisualAngleList.clear();
                ret.expertVisualAngleList = null;
            }

        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    /**
     * Entries that are not objects are skipped, so the result may be shorter than the input array;
     * an empty array gives an empty list, not null.
     */
    private static ArrayList<ZqmfInfo.ExpertDataBean> parseExpertDataList(JSONArray expertVisualAngleData) {
        if (expertVisualAngleData == null) {
            return null;
        }
        ArrayList<ZqmfInfo.ExpertDataBean> expertDataList = new ArrayList<>();
        for (int i = 0; i < expertVisualAngleData.length();i++) {
            JSONObject expertVisualAngleDataJSon = expertVisualAngleData.optJSONObject(i);
            if (expertVisualAngleDataJSon != null) {
                ZqmfInfo.ExpertDataBean expertDataBean = parseExpertData(expertVisualAngleDataJSon);
                if (expertDataBean !=null) {
                    expertDataList.add(expertDataBean);
                }
            }
        }
        return expertDataList;
    }

    private static ZqmfInfo.ExpertDataBean parseExpertData(JSONObject expertVisualAngleDataJson) {
        ZqmfInfo.ExpertDataBean expData=null;
        if (expertVisualAngleDataJson == null) {
            return null;
        }
        // A throwaway ZqmfInfo serves only as the outer instance needed to create the inner bean;
        // it is not the ret being filled.
        expData = new ZqmfInfo().new ExpertDataBean();
        expData.title = expertVisualAngleDataJson.optString("title");
        expData.nick_name = expertVisualAngleDataJson.optString("nick_name");
        expData.user_des = expertVisualAngleDataJson.optString("user_des");
        expData.datetime = expertVisualAngleDataJson.optString("datetime");

        if (expertVisualAngleDataJson.has("list")) {
            JSONArray dataList = expertVisualAngleDataJson.optJSONArray("list");
            for (int x = 0; x < dataList.length(); x++) {

                JSONArray wayArray = dataList.optJSONArray(x);
                String team = "";
                // The row ["3","a","b"] puts "a" and "b" in mulipleList, while codes "1" and "2"
                // go to homeList and awayList. If reading the code fails, team stays "" and the
                // row's values are dropped. team is reset for each row, so a code never carries
                // over to the next row.
                for (int j = 0; j < wayArray.length(); j++) {
                    if (j == 0) {
                        try {
                            team = wayArray.getString(j);//判断type是主队还是客队
                        } catch (JSONException e) {
                            L.d("ZqmfInfoParse","get team type error");
                        }
                    } else {
                        if ("1".equals(team))//主队
                            try {
                                expData.homeList.add(wayArray.getString(j));
                            } catch (JSONException e) {
                                L.d("ZqmfInfoParse","get home team data error");
                            }
                        if ("2".equals(team))//客队
                            try {
                                expData.awayList.add(wayArray.getString(j));
                            } catch (JSONException e) {
                                L.d("ZqmfInfoParse","get away team data error");
                            }
                        if ("3".equals(team))//混合
                            try {
                                expData.mulipleList.add(wayArray.getString(j));
                            } catch (JSONException e) {
                                L.d("ZqmfInfoParse","get multiple info data error");
                            }
                    }
                }
            }
        }
        return expData;
    }

    /**
     * Rows are handled as in parseExpertData, but only codes "1" and "2" are kept; values under
     * code "3" are ignored here.
     */
    private static ZqmfInfo.VisualAngleDataBean parseVisualAngleData(JSONObject visualAngleData) {
        ZqmfInfo.VisualAngleDataBean ret=null;
        if (visualAngleData == null) {
            return null;
        }
        ret = new ZqmfInfo().new VisualAngleDataBean();
        ret.title = visualAngleData.optString("title");
        ret.datetime = visualAngleData.optString("datetime");
        if (visualAngleData.has("list")) {
            JSONArray dataList = visualAngleData.optJSONArray("list");
            for (int x= 0;x<dataList.length();x++) {
                JSONArray wayArray = dataList.optJSONArray(x);
                String team = "";
                for (int j = 0; j < wayArray.length(); j++) {
                    if (j == 0) {
                        try {
                            team = wayArray.getString(j);//判断type是主队还是客队
                        } catch (JSONException e) {
                            L.d("ZqmfInfoParse","get team type error");
                        }
                    } else {
                        if ("1".equals(team))//主队
                            try {
                                ret.homeList.add(wayArray.getString(j));
                            } catch (JSONException e) {
                                L.d("ZqmfInfoParse","get home team data error");
                            }
                        if ("2".equals(team))//客队
                            try {
                                ret.awayList.add(wayArray.getString(j));
                            } catch (JSONException e) {
                                L.d("ZqmfInfoParse","get away team data error");
                            }
                    }
                }
            }
        }
        return ret;
    }

    //1.资料库item的解析
    private static ZqmfQingBaoInfoItemMsg parseItemMsg (JSONObject obj){
        // Title and the two fav strings default to "" when missing. itemMsgList is replaced only
        // when "list" is an array, because getJSONArray throws otherwise and the empty catch
        // leaves the field as constructed.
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
        // Each element yields one ItemLastLevelMsg with its stitle. cList is set only when "c" is
        // an array, and optString converts each entry, so ["a",1] gives "a" and "1"; otherwise
        // cList keeps the bean's default.
        if(null == jsonArray)
            return null;
        List<ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg> msg =  new ArrayList<ZqmfQingBaoInfoItemMsg.ItemLastLevelMsg>();
        for(int i = 0, length = jsonArray.length(); i < length; i++) {
            // This uses the same throwaway outer instance as parseExpertData.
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
