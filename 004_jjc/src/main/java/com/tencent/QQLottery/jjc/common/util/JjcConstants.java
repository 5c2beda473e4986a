/*
 * Holds shared keys, limits, codes and label tables for the module. Most members are string or int
 * constants. The limits from JCZQ_SPF_MIN to R9_MIN are public static but not final, and the three
 * maps are public mutable HashMaps, two of them filled by static blocks when the class loads. Any
 * code can reassign or modify those fields, and the change is then seen by every other reader.
 */
package com.tencent.QQLottery.jjc.common.util;

import java.util.HashMap;

public class JjcConstants {
    public static final String Key_data_intelligence_APPEAR = "data_intelligence_appear";
    public static final String Key_Dg_APPEAR = "dg_appear";
    public static final String Key_Jclq_Dg_APPEAR = "jclq_dg_appear";
    
	public static final String SP_Jczq = "sp_jczq";

    public static final String SP_Jc_Dg = "sp_digital_random_choose";

    public static final String JczqPlayClick = "jczq_play_click";

    public static final String JclqPlayClick = "jclq_play_click";

    public static final String SFC_LOTTERY = "sfc_lottery";

    public static final String EXTRA_DATA_INIT = "data_init";

    public static final String SFC_QIHAO_ID = "sfc_qihao_id";

    public static final String SFC_QIHAO_ENDTIME = "sfc_qihao_endtime";
    
    public static final String ZqBetConItem = "/";
    
    /**
     * The two flags hold different values, 0 and 1, so a single int can tell them apart.
     */
    public static final int LQ_Bonus_Flag = 0;

    public static final int ZQ_Bonus_Flag = 1;

    public static final String Jjc_Buy_Back_Info = "JjcBuyBackInfo";
    public static final String SFC_MATCH_METHOD = "js_method_sfc_match";
    
    public static final String BD_MATCH_METHOD = "js_method_bd_match";

    public static final String JZ_MATCH_METHOD = "js_method_jczq_hhgg_match";

    public static final String JL_MATCH_METHOD = "js_method_jclq_hhgg_match";

    /**
     * These fields are not final, so assigning a new value at runtime changes what every later
     * reader of them sees.
     */
    public static int JCZQ_SPF_MIN = 1;
    public static int JCZQ_Clearance_MAX = 8;
    public static int BD_Clearance_MAX = 15;
    public static int JCZQ_Clearance_BF_MAX = 4;
    public static int JCZQ_Clearance_BQSPF_MAX = 4;
    public static int JCZQ_Clearance_ZJQ_MAX = 6;
    /**
     * Max_Able_Selects is 15, the same as the highest key in ClearanceListName.
     */
    public static int Max_Able_Selects = 15;
    public static int JCLQ_MIN = 2;
    public static int JC_MIN_2 = 2;
    public static int JC_MIN_1 = 1;
    public static int JCLQ_Clearance_SFC_MAX = 4;
    public static int BD_MIN = 1;
    public static int SFC_MIN = 14;
    public static int R9_MIN = 9;

	/**
	 * host_ping and host_xf share the value "1", so a raw "1" only means something once it is
	 * known which group it is being compared against.
	 */
	public static final String host_win = "3";
    public static final String host_ping = "1";
    public static final String host_loss = "0";
    public static final String host_df = "2";
    public static final String host_xf = "1";

    /**
     * The four Buy_Back codes and the two LeagueFilter_OK codes are all distinct and together
     * cover 1019 to 1024, so comparing one against another never matches by accident.
     */
    public static final int JCZQ_Buy_Back = 1020;
    public static final int JCLQ_Buy_Back = 1021;
    public static final int ZQDC_Buy_Back = 1023;
    public static final int SFC_Buy_Back = 1024;

    public static final int JCZQ_LeagueFilter_OK = 1019;
    public static final int BD_LeagueFilter_OK = 1022;

    public static final String GG_1_1 = "单关";
    /**
     * Holds the text "1_1" rather than the label stored in GG_1_1.
     */
    public static final String GG_1_1_STR = "1_1";
    public static final String GG_2_1 = "2串1";
    public static final String GG_3_1 = "3串1";
    public static final String GG_4_1 = "4串1";
    public static final String GG_5_1 = "5串1";
    public static final String GG_6_1 = "6串1";
    public static final String GG_7_1 = "7串1";
    public static final String GG_8_1 = "8串1";
    public static final String GG_9_1 = "9串1";
    public static final String GG_10_1 = "10串1";
    public static final String GG_11_1 = "11串1";
    public static final String GG_12_1 = "12串1";
    public static final String GG_13_1 = "13串1";
    public static final String GG_14_1 = "14串1";
    public static final String GG_15_1 = "15串1";

    public static HashMap<String, String> ClearanceList = new HashMap<String, String>();

    /**
     * Key "n" maps to a new array of the first n labels, GG_1_1 through GG_n_1. For example, "3"
     * gives {GG_1_1, GG_2_1, GG_3_1}, and a key outside "1" to "15", such as "0" or "16", gets
     * null from get.
     */
    public static HashMap<String, String[]> ClearanceListName = new HashMap<String, String[]>();

    static {
        // The block runs after the map's declaration in textual order, so the map already exists
        // when it is filled. The keys are strings, so a lookup must pass "3", not the int 3.
        ClearanceListName.put("1", new String[] { GG_1_1 });
        ClearanceListName.put("2", new String[] { GG_1_1, GG_2_1 });
        ClearanceListName.put("3", new String[] { GG_1_1, GG_2_1, GG_3_1 });
        ClearanceListName.put("4", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1 });
        ClearanceListName.put("5", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1 });
        ClearanceListName.put("6", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1 });
        ClearanceListName.put("7", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1 });
        ClearanceListName.put("8", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1 });
        ClearanceListName.put("8", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1 });
        ClearanceListName.put("9", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1 });
        ClearanceListName.put("10", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1 });
        ClearanceListName.put("11", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1,
                GG_11_1 });
        ClearanceListName.put("12", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1,
                GG_11_1, GG_12_1 });
        ClearanceListName.put("13", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1,
                GG_11_1, GG_12_1, GG_13_1 });
        ClearanceListName.put("14", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1,
                GG_11_1, GG_12_1, GG_13_1, GG_14_1 });
        ClearanceListName.put("15", new String[] { GG_1_1, GG_2_1, GG_3_1,
                GG_4_1, GG_5_1, GG_6_1, GG_7_1, GG_8_1, GG_9_1, GG_10_1,
                GG_11_1, GG_12_1, GG_13_1, GG_14_1, GG_15_1 });
    };

    /**
     * Maps the keys dxf, sf and rfsf to fixed strings; any other key, such as "sfc", returns null
     * from get.
     */
    public static HashMap<String, String> PlayType_bet_Jclq = new HashMap<String, String>();
    static {
        PlayType_bet_Jclq.put("dxf", "b_dxf_f");
        PlayType_bet_Jclq.put("sf", "b_sf_f");
        PlayType_bet_Jclq.put("rfsf", "b_rfsf_f");
    }

}
