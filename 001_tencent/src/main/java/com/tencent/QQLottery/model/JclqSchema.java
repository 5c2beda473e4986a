/*
 * Holds one basketball match with four parallel field groups, one per play type, each with sale
 * and single flags, odds and selection flags. The two lookup methods pick a group by a
 * case-insensitive match on sf, rfsf, dxf or sfc. setPlay copies the chosen group's values into
 * is_dg, gg_rf and default_Score.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;

/**
 * 竞彩篮球的一场比赛: 胜负(sf)、让分胜负(rfsf)、大小分(dxf)、胜分差(sfc) 四组并列字段,
 * 按 play_id 取对应的组 (同 JczqSchema)。
 */
public class JclqSchema implements Serializable {
	public String betmid;
	public String game_no;
	public String league_id;
	public String play_id;
	public String match_name;
	public String qihao_id;// 期号
	public String compound_time;
	public String h_team;
	public String v_team;
	public String host_sort;
	public String guest_sort;
	public String history_info;
	public String history_win;
	public String history_fu;

	// -- 胜负 -------------
	public String sf_sale = "0";// 是否可销售：0不可销售1可销售
	public String sf_dg = "0";// 是否单关 0否1是
	public String[] sf_sp = new String[2];// 主胜,客胜
	/**
	 * Indexed like sf_sp, so index 0 is the host-win pick. getSelectResultOfPlayType returns this
	 * same array, so a pick marked through it changes this match.
	 */
	public boolean[] sf_selectedResult = new boolean[2];

	// -- 让分胜负 -------------
	public String rfsf_sale = "0";
	public String rfsf_dg = "0";
	public String rfsf_rf;// 让分
	public String[] rfsf_sp = new String[2];
	public boolean[] rfsf_selectedResult = new boolean[2];

	// -- 大小分 -------------
	public String dxf_sale = "0";
	public String dxf_dg = "0";
	public String dxf_rf;// 预设总分
	public String[] dxf_sp = new String[2];
	public boolean[] dxf_selectedResult = new boolean[2];

	// -- 胜分差 -------------
	public String sfc_sale = "0";
	public String sfc_dg = "0";
	/**
	 * Twelve slots: indexes 0-5 hold the host winning margins and 6-11 the guest ones;
	 * sfc_selectedResult uses the same indexes.
	 */
	public String[] sfc_sp = new String[12];// 主胜 6 档, 客胜 6 档
	public boolean[] sfc_selectedResult = new boolean[12];

	// -- 当前玩法 (setPlay) -------------
	public String is_dg = "0";// 是否允许单关
	public String gg_rf;// 让分 (rfsf)
	public String default_Score;// 预设总分 (dxf)

	/**
	 * 未知玩法返回空数组
	 */
	public String[] getSpOfPlayType(String play_id) {
		// play_id must not be null, because equalsIgnoreCase is called on it and a null play_id
		// throws NullPointerException.
		if (play_id.equalsIgnoreCase("sf")) {
			return sf_sp;
		} else if (play_id.equalsIgnoreCase("rfsf")) {
			return rfsf_sp;
		} else if (play_id.equalsIgnoreCase("dxf")) {
			return dxf_sp;
		} else if (play_id.equalsIgnoreCase("sfc")) {
			return sfc_sp;
		}
		// Each call returns a fresh empty array, so loops over it run zero times and writes to it
		// go nowhere.
		return new String[] {};
	}

	/**
	 * 未知玩法返回 null
	 */
	public boolean[] getSelectResultOfPlayType(String play_id) {
		if (play_id.equalsIgnoreCase("sf")) {
			return sf_selectedResult;
		} else if (play_id.equalsIgnoreCase("rfsf")) {
			return rfsf_selectedResult;
		} else if (play_id.equalsIgnoreCase("dxf")) {
			return dxf_selectedResult;
		} else if (play_id.equalsIgnoreCase("sfc")) {
			return sfc_selectedResult;
		}
		// Unlike getSpOfPlayType, an unknown play gives null here, so callers must check the
		// result before indexing it.
		return null;
	}

	/**
	 * 按玩法设置 is_dg、gg_rf、default_Score; 未知玩法不改
	 */
	public void setPlay(String play_id) {
		if (play_id.equalsIgnoreCase("sf")) {
			is_dg = sf_dg;
			// sf has no handicap, so gg_rf is set to "0" instead of keeping the value from an
			// earlier play.
			gg_rf = "0";
		} else if (play_id.equalsIgnoreCase("rfsf")) {
			is_dg = rfsf_dg;
			gg_rf = rfsf_rf;
		} else if (play_id.equalsIgnoreCase("dxf")) {
			is_dg = dxf_dg;
			// dxf sets default_Score and leaves gg_rf as an earlier call set it; sfc changes only
			// is_dg.
			default_Score = dxf_rf;
		} else if (play_id.equalsIgnoreCase("sfc")) {
			is_dg = sfc_dg;
		}
	}
}
