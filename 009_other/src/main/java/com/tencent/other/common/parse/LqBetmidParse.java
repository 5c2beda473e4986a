/*
 * Copies a basketball match's team names, full scores, time and status from the entity's dataJSON
 * back into the same entity. It needs isOkAppendData() to be true and swallows any exception,
 * returning the entity either way.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqBetmidData;

import org.json.JSONObject;

/**
 * 篮球Betmid数据解析
 */
public class LqBetmidParse extends JsonParse<JclqBetmidData>{

    @Override
    public JclqBetmidData parse(JclqBetmidData entity, String jsonString) {

        try {
            if(entity.isOkAppendData()) {
            	JSONObject jsonData = entity.dataJSON;
            	
            	// Names and scores fall back to "0" when Tools.checkStringValid rejects the value;
            	// time and status fields are copied without that check.
            	entity.hostName = Tools.checkStringValid(jsonData.optString("hostTeamName")) ? jsonData.optString("hostTeamName") : "0";
            	entity.guestName = Tools.checkStringValid(jsonData.optString("guestTeamName")) ? jsonData.optString("guestTeamName") : "0";
            	entity.guest_whole = Tools.checkStringValid(jsonData.optString("guestTeamBf")) ? jsonData.optString("guestTeamBf") : "0";
            	entity.host_whole = Tools.checkStringValid(jsonData.optString("hostTeamBf")) ? jsonData.optString("hostTeamBf") : "0";
            	entity.time = jsonData.optString("matchTime");
            	entity.match_status = jsonData.optString("matchStatus");
            	entity.match_status_name = jsonData.optString("matchChineseStatus");
            }
        } catch (Exception e) {
        }

        return entity;

    }



}
