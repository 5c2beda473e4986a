/*
 * Holds a basketball fixture response: the leagues, all match groups, and the match groups for
 * each of the plays sf, rfsf, dxf and sfc. Every list starts empty, so readers need not check for
 * null.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球对阵 (JclqMatchListParse): 全部与各玩法的场次; 列表初始为空 (同 BdListEntity)
 */
@SuppressWarnings("serial")
public class JclqListEntity extends BaseNetData {
	public Response response;
	public List<SporLeague> league_list = new ArrayList<SporLeague>();
	public List<JclqMatch> match_list = new ArrayList<JclqMatch>();
	public List<JclqMatch> sf_match_list = new ArrayList<JclqMatch>();
	public List<JclqMatch> rfsf_match_list = new ArrayList<JclqMatch>();
	public List<JclqMatch> dxf_match_list = new ArrayList<JclqMatch>();
	public List<JclqMatch> sfc_match_list = new ArrayList<JclqMatch>();
}
