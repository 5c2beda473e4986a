/*
 * Fills the passed-in ZqChangeMatchEntity with match updates from dataJSON "play_list", only when
 * isOkAppendData is true. The json argument appears only in the log message. Score and card fields
 * pass through Tools.getStringByDefault with "0" as the default. The status is translated through
 * OtherConstants.state_client. Exceptions are logged, and entries already appended stay in
 * t.play_list.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.ZqChangeMatchEntity;
import com.tencent.other.common.model.ZqMatchBean;
import com.tencent.other.common.util.OtherConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqChangeMatchParse extends JsonParse<ZqChangeMatchEntity> {
	private String logTag = getClass().getSimpleName();

	@Override
	public ZqChangeMatchEntity parse(ZqChangeMatchEntity t, String json) {
		try {
			if(t.isOkAppendData()){

                JSONObject jsonArr = t.dataJSON;
                if (jsonArr.has("play_list")) {
					JSONArray jsonArray = jsonArr.optJSONArray("play_list");

					if(jsonArray != null){
						int len = jsonArray.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							ZqMatchBean zqMatchBean = new ZqMatchBean();
							zqMatchBean.play_id = jsonObject.optString("matchId");
							// Half-time scores are read from the "HalfBf" keys here, and only a
							// subset of match fields is filled; team and league names are not.
							zqMatchBean.guest_half = Tools.getStringByDefault(jsonObject.optString("guestTeamHalfBf"), "0");
							zqMatchBean.guest_red = Tools.getStringByDefault(jsonObject.optString("guestTeamRed"), "0");
							zqMatchBean.guest_yy = Tools.getStringByDefault(jsonObject.optString("guestTeamYellow"), "0");
							zqMatchBean.host_half = Tools.getStringByDefault(jsonObject.optString("hostTeamHalfBf"), "0");
							zqMatchBean.host_red = Tools.getStringByDefault(jsonObject.optString("hostTeamRed"), "0");
							zqMatchBean.host_yy = Tools.getStringByDefault(jsonObject.optString("hostTeamYellow"), "0");
							zqMatchBean.match_time = jsonObject.optString("matchTime");
							zqMatchBean.guest_whole = Tools.getStringByDefault(jsonObject.optString("guestTeamBf"), "0");
							zqMatchBean.host_whole = Tools.getStringByDefault(jsonObject.optString("hostTeamBf"), "0");
							zqMatchBean.match_status = OtherConstants.state_client.get(jsonObject.optString("matchStatus"));
							// Three zero digits are appended, so "1500" becomes "1500000", and a
							// missing value gives "000".
							zqMatchBean.score_time = jsonObject.optString("banChangTime") + "000";
							t.play_list.add(zqMatchBean);
						}
					}
				}
			}
		} catch (Exception e) {
			L.d(logTag, "pase jsonArray faile, json = " + json.toString(), e);
		}
		return t;
	}
}
