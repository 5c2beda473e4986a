/*
 * Fills the given JclqListEntity from the jclq match-list JSON. A reply with a responcode key
 * counts as an error, and only its code and message are stored. Otherwise the leagues are copied,
 * and each match_list entry is split into five JclqMatch groups (all plays, sf, rfsf, dxf, sfc)
 * that share its match_time. Each play becomes one JclqSchema, which is added to every group whose
 * sale flag is "1". Empty groups are dropped, and any exception returns null.
 */
package com.tencent.QQLottery.jjc.common.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.JclqListEntity;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public class JclqMatchListParse extends JsonParse<JclqListEntity> {
	@Override
	public JclqListEntity parse(JclqListEntity schemaListBean, String response){
		try{
			JSONObject json_str = new JSONObject(response);
			//是否为错误提示
			if(json_str.has("responcode")){
				Response seedlistResponse = new Response();
				seedlistResponse.retCode = json_str.optString("responcode");
				seedlistResponse.msg = json_str.optString("msg");
				schemaListBean.response = seedlistResponse;
			}else{
				//league_list
				JSONArray league_array = json_str.optJSONArray("league_list");
				// A missing league_list or match_list is skipped, which leaves the matching lists
				// on the entity unchanged.
				if(league_array != null){
					for (int i = 0; i < league_array.length(); i++) {
						JSONObject league_json = league_array.getJSONObject(i);
						SporLeague league = new SporLeague();
						league.league_id = league_json.optString("league_id");
						league.league_name = league_json.optString("league_name");
						schemaListBean.league_list.add(league);
					}
				}
				//match_list
				JSONArray match_list_array = json_str.optJSONArray("match_list");
				if(match_list_array != null){
					for (int i = 0; i < match_list_array.length(); i++) {
						JSONObject match_json = match_list_array.getJSONObject(i);
						// The five groups are rebuilt for each match entry, so every group in the
						// result lists holds plays from one match_time only.
						JclqMatch match = new JclqMatch(); //总竞彩数据
						JclqMatch rfsf_match = new JclqMatch(); //让分胜负数据
						JclqMatch sf_match = new JclqMatch();  //胜负数据
						JclqMatch dxf_match = new JclqMatch(); //大小分数据
						JclqMatch sfc_match = new JclqMatch(); //胜负差数据
						match.match_time = match_json.optString("match_time");
						rfsf_match.match_time = match_json.optString("match_time");
						sf_match.match_time = match_json.optString("match_time");
						dxf_match.match_time = match_json.optString("match_time");
						sfc_match.match_time = match_json.optString("match_time");
						//play_list 场次信息
						JSONArray play_list_jsonarray = match_json.optJSONArray("play_list");
						if(play_list_jsonarray != null){
							for (int j = 0; j < play_list_jsonarray.length(); j++) {
								JSONObject play_json = play_list_jsonarray.getJSONObject(j);
								// One schema instance is shared: the same object goes into every
								// group it qualifies for, so a change made through one list shows
								// in the others.
								JclqSchema schema = new JclqSchema();
								schema.play_id = play_json.optString("game_id");
								schema.league_id = play_json.optString("league_id");
								schema.qihao_id = play_json.optString("qihao_id");
								schema.game_no = play_json.optString("game_no");
								schema.match_name = Utils.cutString(play_json.optString("match_name"));
								schema.compound_time = play_json.optString("compound_time");
								schema.h_team = play_json.optString("host_team_single");
								schema.v_team = play_json.optString("guest_team_single");
								schema.host_sort = Tools.getDefaultValue(play_json.optString("host_team_sort"), "-");
								schema.guest_sort = Tools.getDefaultValue(play_json.optString("guest_team_sort"), "-");
								//betmid
								schema.betmid = play_json.optString("betmid");
								// history_percent needs at least two comma-separated parts. The
								// first becomes history_win and the second history_fu, each
								// formatted with "#" and "-" as fallback, so "60,40" gives win
								// from "60" and fu from "40". A shorter string leaves both fields
								// as they were.
								String history_percentString = play_json.optString("history_percent");
								if(!TextUtils.isEmpty(history_percentString)){
									String[] history_percents = history_percentString.split(",");
									if(history_percents != null && history_percents.length >= 2){
										schema.history_fu = Tools.getFormatValue(history_percents[1], "#", "-");
										schema.history_win = Tools.getFormatValue(history_percents[0], "#", "-");
									}									
								}
								schema.history_info = play_json.optString("history_record");
								//is_sale 共八位：前四位为 sf rfsf sfc dxf 单关，后四位为 sf rfsf sfc dxf 在售
								String binSale = play_json.optString("is_sale");
								// Each length check guards one substring, so a short string fills
								// only the leading flags. For example, "1100" sets the four dg
								// flags and leaves all four sale flags at whatever JclqSchema
								// starts with.
								if(Tools.checkStringValid(binSale)){
									if(binSale.length() > 0) schema.sf_dg = binSale.substring(0, 1);
									if(binSale.length() > 1) schema.rfsf_dg = binSale.substring(1, 2);
									if(binSale.length() > 2) schema.sfc_dg = binSale.substring(2, 3);
									if(binSale.length() > 3) schema.dxf_dg = binSale.substring(3, 4);
									if(binSale.length() > 4) schema.sf_sale = binSale.substring(4, 5);
									if(binSale.length() > 5) schema.rfsf_sale = binSale.substring(5, 6);
									if(binSale.length() > 6) schema.sfc_sale = binSale.substring(6, 7);
									if(binSale.length() > 7) schema.dxf_sale = binSale.substring(7, 8);
								}
								//rfsf sp  让分胜负
								JSONArray rfsf_sp_json  = play_json.optJSONArray("rfsf_sp_gg");
								// Only the first two odds are kept, and only when at least two are
								// present; otherwise rfsf_sp keeps its prior value.
								if(rfsf_sp_json != null && rfsf_sp_json.length() >= 2){
									schema.rfsf_sp = new String[]{rfsf_sp_json.getString(0),rfsf_sp_json.getString(1)};
								}
								schema.rfsf_rf = play_json.optString("rfsf_rf");
								if(schema.rfsf_sale.equalsIgnoreCase("1")){
									rfsf_match.play_list.add(schema);
								}
								//sf sp
								JSONArray sf_sp_json = play_json.optJSONArray("sf_sp_gg");
								if(sf_sp_json != null && sf_sp_json.length() >= 2){
									schema.sf_sp = new String[]{sf_sp_json.getString(0),sf_sp_json.getString(1)};
								}
								if(schema.sf_sale.equalsIgnoreCase("1")){
									sf_match.play_list.add(schema);
								}
								//dxf
								JSONArray dxf_sp_json = play_json.optJSONArray("dxf_sp_gg");
								if(dxf_sp_json != null && dxf_sp_json.length() >= 2){
									schema.dxf_sp = new String[]{dxf_sp_json.getString(0),dxf_sp_json.getString(1)};
								}
								schema.dxf_rf = play_json.optString("dxf_zf");
								if(schema.dxf_sale.equalsIgnoreCase("1")){
									dxf_match.play_list.add(schema);
								}
								//sfc
								JSONArray sfc_sp_json = play_json.optJSONArray("sfc_sp_gg");
								// With twelve or more sfc odds, every element is copied by index
								// into schema.sfc_sp; with fewer, the array keeps its earlier
								// contents.
								if(sfc_sp_json != null && sfc_sp_json.length() >= 12){
									for(int k = 0; k < sfc_sp_json.length(); k++){
										schema.sfc_sp[k] = sfc_sp_json.getString(k);
									}
								}
								if(schema.sfc_sale.equalsIgnoreCase("1")){
									sfc_match.play_list.add(schema);
								}
								//全部场次
								if(schema.sfc_sale.equalsIgnoreCase("1") ||
										schema.dxf_sale.equalsIgnoreCase("1") ||
										schema.sf_sale.equalsIgnoreCase("1") ||
										schema.rfsf_sale.equalsIgnoreCase("1")){
									match.play_list.add(schema);
								}
							}
						}
						// A group is added only if it received at least one play, so a match with
						// nothing on sale leaves no entry in any list.
						if(sf_match.play_list.size() > 0){
							schemaListBean.sf_match_list.add(sf_match);
						}
						if(rfsf_match.play_list.size() > 0){
							schemaListBean.rfsf_match_list.add(rfsf_match);
						}
						if(dxf_match.play_list.size() > 0){
							schemaListBean.dxf_match_list.add(dxf_match);
						}
						if(sfc_match.play_list.size() > 0){
							schemaListBean.sfc_match_list.add(sfc_match);
						}
						if(match.play_list.size() > 0){
							schemaListBean.match_list.add(match);
						}
					}
				}
			}

		}catch (Exception e) {
			// Any failure, a malformed element included, returns null, even though the entity
			// passed in may already hold the leagues and groups added before the failure.
			return null;
		}
		return schemaListBean;
		
	}
}
