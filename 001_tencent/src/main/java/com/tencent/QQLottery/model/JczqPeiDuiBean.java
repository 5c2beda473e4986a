/*
 * Network result model built on BaseNetData that groups string codes, match ids, a string map,
 * per-key lists of PeiduiBean entries and per-key MatchBean details. All collections are created
 * with the object, so callers can add entries without null checks.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JczqPeiDuiBean extends BaseNetData{
	public List<String> codeList = new ArrayList<String>();
	public List<String> matchIdList = new ArrayList<String>();
	public Map<String,String> matchMap = new HashMap<String,String>();
	public Map<String,List<PeiduiBean>> matchMapList = new HashMap<String,List<PeiduiBean>>();
	public Map<String,MatchBean> matchInfoList = new HashMap<String,MatchBean>();
	
	/**
	 * Declared as an inner, non-static class, so each PeiduiBean or MatchBean can only be created
	 * through an enclosing JczqPeiDuiBean instance.
	 */
	public class PeiduiBean{
		public String hostcode;
		public String guestcode;
		public String hostsp;
		public String guestsp;
		public String money;
		public String beishu;
	}
	
	public class MatchBean{
		public String win_sp;
		public String ping_sp;
		public String fu_sp;
		public String rangqiu;
		public String hostName;
		public String guestName;
	}
	
	public Response response;
	
	public List<String> peiduiMatchBetList = new ArrayList<String>();
}
