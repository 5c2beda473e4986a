/*
 * Carries the league list and match list of a match-list result, both empty by default, plus its
 * Response.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class BdListEntity extends BaseNetData {
    public List<SporLeague> league_list = new ArrayList<SporLeague>();
    public List<BdMatchList> match_list = new ArrayList<BdMatchList>();
	public Response response;
}
