/*
 * Parses the basketball match list together with its league filter list. now_time comes from the
 * raw jsonString, while leagues and dated match groups come from the entity's dataJSON. Leagues go
 * into league_list as ZqLeague, and each match_list element becomes an LqMatchDate whose play_list
 * holds LqMatchBean entries. Unlike LqFocusMatchParse, any exception makes this method return
 * null, even if some leagues or groups were already appended. It needs isOkAppendData() to be
 * true; otherwise the entity is returned unchanged.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.LqListEntity;
import com.tencent.other.common.model.LqMatchBean;
import com.tencent.other.common.model.LqMatchDate;
import com.tencent.other.common.model.ZqLeague;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 亮球-篮球赛事列表解析
 *
 */

public class LqListEntityParse extends JsonParse<LqListEntity>
{


    @Override
    public LqListEntity parse(LqListEntity entity, String jsonString) {

        try {
            if (entity.isOkAppendData()) {

                // now_time sits at the top level outside dataJSON, so the raw string is parsed
                // again; invalid JSON throws here and the method returns null.
                JSONObject tmpMainJson = new JSONObject(jsonString);
                if(tmpMainJson.has("now_time")) {
                    // Appending "000" multiplies the value by 1000 as text, e.g. "12" becomes
                    // "12000".
                    entity.now_time = tmpMainJson.optString("now_time") + "000";
                }

            	JSONObject jsonData = entity.dataJSON;

                if(jsonData.has("league_list")) {
                	JSONArray leaListArray = jsonData.optJSONArray("league_list");
    	            // has() alone is not enough, because optJSONArray returns null when the key
    	            // holds something other than an array.
    	            if(leaListArray != null) {
    	            	for(int i = 0 ; i < leaListArray.length() ; i++) {
    	    	        	// A non-object element makes getJSONObject throw, so the whole result
    	    	        	// becomes null.
    	    	        	JSONObject leagueJson = leaListArray.getJSONObject(i);
    	    	        	ZqLeague league = new ZqLeague();
    	    	        	league.league_id = leagueJson.optString("leagueId");
    	    	        	league.league_name = leagueJson.optString("leagueName");
    	    	        	entity.league_list.add(league);
    	    	        }
    	            }
                }
                
                

                if(jsonData.has("match_list")) {
                    JSONArray listArray = jsonData.optJSONArray("match_list");
                    if(listArray != null) {

                        LqMatchBean quizEntity;
                        for (int i = 0; i < listArray.length(); i++) {
                            JSONObject jsonO = listArray.getJSONObject(i);
                            LqMatchDate date = new LqMatchDate();
                            date.match_time = jsonO.optString("match_time");
                            JSONArray playListArray = jsonO.optJSONArray("play_list");
                            if (playListArray != null) {
                                for (int j = 0, len = playListArray.length(); j < len; j++) {

                                    JSONObject playO = playListArray.getJSONObject(j);
                                    quizEntity = new LqMatchBean();
                                    quizEntity.play_id = playO.optString("matchId");
                                    quizEntity.league_id = playO.optString("leagueId");
                                    quizEntity.guest_team = playO.optString("guestTeam");
                                    quizEntity.guestscore = playO.optString("guestTeamBf");
                                    quizEntity.host_team = playO.optString("hostTeam");
                                    quizEntity.homescore = playO.optString("hostTeamBf");
                                    quizEntity.match_time = playO.optString("matchTime");
                                    quizEntity.league_name = playO.optString("leagueName");
									quizEntity.matchStatusCode = playO.optString("matchStatus");
									quizEntity.chang_ci = playO.optString("changci");
                                    date.play_list.add(quizEntity);
                                }
                            }
                            // The date group is appended even without a play_list, which gives an
                            // empty group.
                            entity.match_list.add(date);
                        }
                    }
                }

            }
        } catch (Exception e) {
        	// The caller sees null, but the entity object it passed in keeps any leagues and
        	// groups appended before the failure.
        	entity = null;
        }

        return entity;

    }




}
