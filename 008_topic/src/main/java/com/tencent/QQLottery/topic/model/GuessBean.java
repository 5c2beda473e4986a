/*
 * Carries one match as string fields filled from network data, with its odds grouped by play type
 * in nested Odds objects that each hold a list of OddsItem entries. OddsItem can compare itself
 * with another item and build a key, both from its tz and wf values. isOpen turns the is_open text
 * into a boolean.
 */
package com.tencent.QQLottery.topic.model;

import android.view.View;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public class GuessBean extends BaseNetData {

	public static final String GUNQIU_LQ = "gunqiulq";
	public static final String GUNQIU_ZQ = "gunqiu";

	public String home;
	public String away;
	public String score;
	public String state;
	public String matchtime;
	public String tournament;
	public String is_delay;
	public String is_open;
	public String buyNum;
	public String is_cancel;
	public String version;
	public String game_no;
	public String gc_id; // 比赛ID
	public String number;
	public String official_game_time; // 官方比赛时间
	public String real_game_time; // 实际比赛时间
	public String stateTitle; // 赛事阶段描述
	public String half_score;
	public GuessUserInfo userInfo;
	/**
	 * Defaults to an empty string instead of null.
	 */
	public String lotteryName = "";

	// 保存玩法数据
	public List<Odds> oddsList;

	// 扩展字段，即时比分
	public String live_score;
	// 保存队伍logo
	public String host_img;
	public String guest_img;

	public String scoreChangeHistory;

	// 原始赔率文本
	public String originalOddsText;

	public static class Odds {

		// 玩法类型，如：胜平负
		public String playType;
		// 原始的玩法类型
		public String realPlayType;
		// 玩法描述
		public String playDesc;
		// 某种玩法的每个投注项的赔率数据
		public List<OddsItem> oddsItemList;

		public static final String PT_SPF = "spf";
		public static final String PT_ZJQ = "zjq";
		public static final String PT_BF = "bf";
		public static final String PT_DXQ = "dxq";
		public static final String PT_XDJQ = "xdjq";

		public static final String PT_SFDJQ = "sfdjq";

		/**
		 * 胜负彩单场
		 */
		public static final String PT_SBCSPF = "sbcspf";

		public static class OddsItem {
			public String version;
			// 玩法类型
			public String playType = "";
			// 下注项
			public String resultType = "";;
			// 赔率
			public String oddsValue = "";
			// 赔率是否上升或者下降
			public String state = "";
			// 下注项值
			public String tz = "";
			// 下注项描述
			public String wf = "";
			public String oddsValueXd = "";

			// 大小球字段
			public String groupTag = null;
			public boolean expandableItem = false;

			/**
			 * Holds an android.view.View visibility constant and starts as VISIBLE.
			 */
			public int visibility = View.VISIBLE;
			public boolean enable = false;
			public int lineCount = 1;// 此item占两行或一行

			@Deprecated
			public float layoutWeight = -1f;

			@Override
			public String toString() {
				// Leaves out version, state, oddsValueXd, groupTag and the layout fields.
				return "OddsItem [playType=" + playType + ", resultType=" + resultType + ", oddsValue=" + oddsValue + ", tz=" + tz + ", wf=" + wf + "]";
			}

			/**
			 * 是否一致
			 */
			public boolean theSameAs(OddsItem oddsItem) {
				// Only tz and wf decide the match, compared ignoring case; playType, resultType
				// and oddsValue play no part. A null argument gives false, and so does a null tz
				// or wf on this item. A null tz or wf on the other item also gives false, because
				// equalsIgnoreCase(null) is false.
				if (oddsItem == null) {
					return false;
				}
				if (tz != null && wf != null) {
					return tz.equalsIgnoreCase(oddsItem.tz) && wf.equalsIgnoreCase(oddsItem.wf);
				}
				return false;
			}

			public String getUniqueKey() {
				// Joins tz and wf with an underscore, so tz "3" and wf "spf" give "3_spf". Unlike
				// theSameAs, this keeps case: "A" and "a" give different keys.
				return tz + "_" + wf;
			}
		}
	}

	public boolean isOpen() {
		// Only the text "true", in any case, counts as open; null or any other value gives false.
		return "true".equalsIgnoreCase(is_open);
	}

}
