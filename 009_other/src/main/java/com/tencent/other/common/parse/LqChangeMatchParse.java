/*
 * Reads the play_list array from the entity's dataJSON into LqMatchBean entries that hold the id,
 * status and both scores. The entries are appended to entity.play_list, and jsonString is used
 * only in the log message. On an exception the error is logged and the entity is returned with the
 * entries added before the failure.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.LqChangeMatchEntity;
import com.tencent.other.common.model.LqMatchBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LqChangeMatchParse extends JsonParse<LqChangeMatchEntity> {
	private String logTag = getClass().getSimpleName();
	@Override
	public LqChangeMatchEntity parse(LqChangeMatchEntity entity, String jsonString) {
		try {
			if (entity.isOkAppendData()) {

				JSONObject jsonData = entity.dataJSON;
				
				if(jsonData.has("play_list")) {
					JSONArray numsJsonArray = jsonData.optJSONArray("play_list");
					if(numsJsonArray != null) {
						int len = numsJsonArray.length();
						for(int i = 0 ; i < len ; i++) {
							JSONObject jsonO = numsJsonArray.getJSONObject(i);
							LqMatchBean ene = new LqMatchBean();
							ene.play_id = jsonO.optString("matchId");
							ene.matchStatusCode = jsonO.optString("matchStatus");
							// Scores default to "0" through Tools.getStringByDefault, while the id
							// and status are copied as given.
							ene.guestscore = Tools.getStringByDefault(jsonO.optString("guestTeamBf"), "0");
							ene.homescore = Tools.getStringByDefault(jsonO.optString("hostTeamBf"), "0");
							
							entity.play_list.add(ene);
						}
					}
				
				}
			}
		} catch (Exception e) {
			L.d(logTag, "pase jsonArray faile, json = " + jsonString.toString(), e);
		}
		return entity;
	}

}
