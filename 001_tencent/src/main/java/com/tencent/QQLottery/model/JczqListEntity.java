/*
 * Holds a football fixture response: a map of all leagues keyed by league_id, then league lists
 * and match groups for each play (hh, spf, rqspf, bf, bqspf, zjq, 2x1). Every collection starts
 * empty, so readers need not check for null.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞彩足球对阵 (JczqMatchListParse): 全部与各玩法的联赛和场次; 列表初始为空 (同 BdListEntity)
 */
@SuppressWarnings("serial")
public class JczqListEntity extends BaseNetData {
	public Response response;
	/** league_id -> 联赛 */
	public Map<String, SporLeague> league_list = new HashMap<String, SporLeague>();
	/**
	 * The per-play league lists keep their order, unlike the league_id map above, whose HashMap
	 * gives no order for display.
	 */
	public List<SporLeague> league_list_hh = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_spf = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_rqspf = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_bf = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_bqspf = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_zjq = new ArrayList<SporLeague>();
	public List<SporLeague> league_list_2x1 = new ArrayList<SporLeague>();
	/**
	 * Each match_list_* holds the match groups for the play with the same suffix as the
	 * league_list_* above; match_list has no suffix.
	 */
	public List<JczqMatch> match_list = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_spf = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_rqspf = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_bf = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_bqspf = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_zjq = new ArrayList<JczqMatch>();
	public List<JczqMatch> match_list_2x1 = new ArrayList<JczqMatch>();
}
