/*
 * Holds one match row with a parallel group of fields for each play type: spf, rqspf, bqspf, bf,
 * zjq and 2in1. Each group has an rq value, a sale flag, an sp array with a selection array of the
 * same length, and three bl strings; every group except 2in1 also has a dg flag. The lookup and
 * setter methods route a play_id string, compared ignoring case, to one group. setDataByPlay then
 * copies that group's values into the shared current_* fields, gg_rq and is_dg, so those fields
 * describe whichever play was chosen last.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;

public class JczqSchema implements Serializable {
	public String betmid;
	public String game_no;
	public String league_id;
	public String play_id;
	public String match_name;
	public String game_date;
	public String host_sort;
	public String guest_sort;
	public String host_win_ouzhi;
	public String host_ping_ouzhi;
	public String host_fu_ouzhi;

	// -- 胜平负--已加字段说明-------------
	public String spf_rq = "0";// 让球数：当前玩法的固定让球数
	public String spf_sale = "0";// 是否可销售：0不可销售1可销售
	/**
	 * spf_sp and spf_selectedResult both have length 3 and share indexes, so a selection flag and
	 * its sp value sit at the same position; the sp elements start null until filled.
	 */
	public String[] spf_sp = new String[3];// sp值列表：win,ping,fu
	public boolean[] spf_selectedResult = new boolean[3];// 界面选中结果:win,ping,fu
	public String spf_bet_win_bl;
	public String spf_bet_ping_bl;
	public String spf_bet_fu_bl;
	public String spf_dg = "0";// 是否单固 0不单固1单固

	// -- 让球胜平负--已加字段说明-------------
	public String rqspf_rq = "0";
	public String rqspf_sale = "0";
	public String[] rqspf_sp = new String[3];
	public boolean[] rqspf_selectedResult = new boolean[3];
	public String rqspf_bet_win_bl;
	public String rqspf_bet_ping_bl;
	public String rqspf_bet_fu_bl;
	public String rqspf_dg = "0";

	// -- 半全胜平负--已加字段说明-------------
	public String bqspf_rq = "0";
	public String bqspf_sale = "0";
	/**
	 * Each group keeps its sp and selection arrays the same length: 3 for spf and rqspf, 9 for
	 * bqspf, 31 for bf, 8 for zjq and 2 for 2in1.
	 */
	public String[] bqspf_sp = new String[9];
	public boolean[] bqspf_selectedResult = new boolean[9];
	public String bqspf_bet_win_bl;
	public String bqspf_bet_ping_bl;
	public String bqspf_bet_fu_bl;
	public String bqspf_dg = "0";

	// -- 比分--已加字段说明-------------
	public String bf_rq = "0";
	public String bf_sale = "0";
	public String[] bf_sp = new String[31];
	public boolean[] bf_selectedResult = new boolean[31];
	public String bf_bet_win_bl;
	public String bf_bet_ping_bl;
	public String bf_bet_fu_bl;
	public String bf_dg = "0";

	// -- 总进球--已加字段说明-------------
	public String zjq_rq = "0";
	public String zjq_sale = "0";
	public String[] zjq_sp = new String[8];
	public boolean[] zjq_selectedResult = new boolean[8];
	public String zjq_bet_win_bl;
	public String zjq_bet_ping_bl;
	public String zjq_bet_fu_bl;
	public String zjq_dg = "0";

	// --2串1--已加字段说明-------------
	public String x21_rq = "0";
	public String x21_sale = "0";
	/**
	 * Unlike the other sp arrays, whose elements start null, this one starts with two "0" strings.
	 */
	public String[] x21_sp = new String[] { "0", "0" };
	public boolean[] x21_selectedResult = new boolean[2];
	public String x21_bet_win_bl;
	public String x21_bet_ping_bl;
	public String x21_bet_fu_bl;

	// ---加字段说明------------
	public String history_info;
	public String history_win;
	public String history_pin;
	public String history_fu;
	public String h_team;
	public String v_team;
	public String history_host_record;
	public String history_guest_record;
	// 2增加add字段说明---
	public String compound_time;
	public String chang_ci;
	public String gg_jssp;

	public String gg_rq = "0";// 公共让球 固定数值
	public String is_dg = "0";// 是否允许单固
	public String qihao_id;// 期号

	public String current_bet_win_bl;// 当前下注的玩法胜百分比
	public String current_bet_ping_bl;// 当前下注的玩法平百分比
	public String current_bet_fu_bl;// 当前下注的玩法负百分比

	/**
	 * Returns the live array, not a copy, so writes into it change this schema; "BF" gives bf_sp
	 * because case is ignored. An unknown id gives a new empty array instead of null, and a null
	 * play_id throws NullPointerException.
	 */
	public String[] getSpOfPlayType(String play_id) {
		if (play_id.equalsIgnoreCase("spf")) {
			return spf_sp;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			return rqspf_sp;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			return x21_sp;
		} else if (play_id.equalsIgnoreCase("bf")) {
			return bf_sp;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			return bqspf_sp;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			return zjq_sp;
		}

		return new String[] {};
	}

	/**
	 * Unlike getSpOfPlayType, an unknown id here returns null.
	 */
	public String getRqOfPlayType(String play_id) {

		if (play_id.equalsIgnoreCase("spf")) {
			return spf_rq;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			return rqspf_rq;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			return x21_rq;
		} else if (play_id.equalsIgnoreCase("bf")) {
			return bf_rq;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			return bqspf_rq;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			return zjq_rq;
		}

		return null;
	}

	/**
	 * Returns the live selection array, so setting an element marks that choice on this schema
	 * directly; an unknown id returns null.
	 */
	public boolean[] getSelectResultOfPlayType(String play_id) {
		if (play_id.equalsIgnoreCase("spf")) {
			return spf_selectedResult;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			return rqspf_selectedResult;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			return x21_selectedResult;
		} else if (play_id.equalsIgnoreCase("bf")) {
			return bf_selectedResult;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			return bqspf_selectedResult;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			return zjq_selectedResult;
		}

		return null;
	}

	/**
	 * Stores the passed array reference itself, so later changes by the caller show through here;
	 * an unknown id is ignored without error.
	 */
	public void setSpOfPlayType(String play_id, String[] sp) {
		if (play_id.equalsIgnoreCase("spf")) {
			spf_sp = sp;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			rqspf_sp = sp;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			x21_sp = sp;
		} else if (play_id.equalsIgnoreCase("bf")) {
			bf_sp = sp;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			bqspf_sp = sp;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			zjq_sp = sp;
		}

	}

	/**
	 * Same routing as setSpOfPlayType; the new array's length should equal the play's sp array so
	 * indexes still pair.
	 */
	public void setSelectResultOfPlayType(String play_id, boolean[] array) {
		if (play_id.equalsIgnoreCase("spf")) {
			spf_selectedResult = array;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			rqspf_selectedResult = array;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			x21_selectedResult = array;
		} else if (play_id.equalsIgnoreCase("bf")) {
			bf_selectedResult = array;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			bqspf_selectedResult = array;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			zjq_selectedResult = array;
		}

	}

	/**
	 * Each known id copies its three bl values, but only spf and rqspf set gg_rq; 2in1 sets
	 * neither gg_rq nor is_dg, and bf, bqspf and zjq set only is_dg. Fields left unset keep
	 * earlier values: setDataByPlay("rqspf") followed by setDataByPlay("bf") leaves gg_rq at
	 * rqspf_rq. An unknown id changes nothing.
	 */
	public void setDataByPlay(String play_id) {
		if (play_id.equalsIgnoreCase("spf")) {
			current_bet_win_bl = spf_bet_win_bl;
			current_bet_ping_bl = spf_bet_ping_bl;
			current_bet_fu_bl = spf_bet_fu_bl;
			gg_rq = spf_rq;
			is_dg = spf_dg;
		} else if (play_id.equalsIgnoreCase("rqspf")) {
			current_bet_win_bl = rqspf_bet_win_bl;
			current_bet_ping_bl = rqspf_bet_ping_bl;
			current_bet_fu_bl = rqspf_bet_fu_bl;
			gg_rq = rqspf_rq;
			is_dg = rqspf_dg;
		} else if (play_id.equalsIgnoreCase("2in1")) {
			current_bet_win_bl = x21_bet_win_bl;
			current_bet_ping_bl = x21_bet_ping_bl;
			current_bet_fu_bl = x21_bet_fu_bl;
		} else if (play_id.equalsIgnoreCase("bf")) {
			current_bet_win_bl = bf_bet_win_bl;
			current_bet_ping_bl = bf_bet_ping_bl;
			current_bet_fu_bl = bf_bet_fu_bl;
			is_dg = bf_dg;
		} else if (play_id.equalsIgnoreCase("bqspf")) {
			current_bet_win_bl = bqspf_bet_win_bl;
			current_bet_ping_bl = bqspf_bet_ping_bl;
			current_bet_fu_bl = bqspf_bet_fu_bl;
			is_dg = bqspf_dg;
		} else if (play_id.equalsIgnoreCase("zjq")) {
			current_bet_win_bl = zjq_bet_win_bl;
			current_bet_ping_bl = zjq_bet_ping_bl;
			current_bet_fu_bl = zjq_bet_fu_bl;
			is_dg = zjq_dg;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JczqSchema [league_id=");
		builder.append(league_id);
		builder.append(", play_id=");
		builder.append(play_id);
		builder.append(", match_name=");
		builder.append(match_name);
		builder.append(", game_date=");
		builder.append(game_date);
		builder.append("]");
		return builder.toString();
	}

}
