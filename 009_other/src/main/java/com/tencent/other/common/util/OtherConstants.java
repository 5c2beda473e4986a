/*
 * Holds string keys, bank-number length limits, match and project state codes, and lookup tables
 * filled by the static block when the class is first loaded. The tables and WithDrawl_Verify are
 * public static fields that are not final, so all callers share and can change one copy.
 */
package com.tencent.other.common.util;

import java.util.HashMap;
import java.util.Map;
import com.tencent.other.R;

/**
 * 系统其他一些定义的常量
 */
public class OtherConstants
{
	public static final String BankNo = "bank_no";
	
	public static final String BankName = "bank_name";
	
	public static final String BankType = "bank_type";
	
	public static final String GameDate = "gamedate";
	
	public static final String ChangCi = "changci";
	
	public static final String VerifyCardFrom = "verify_card_from";
	
	public static final String VerifyCardFrom_BindBank = "verify_card_from_bind_bank";
	
	public static final String VerifyCardFrom_MyBank = "verify_card_from_my_bank";
	
	public static final String JZ_Sever_RQSPF = "f_rqspf_f";
	
	public static final String PlayType_Sever_DXF = "b_dxf_f";
	
	public static final String PlayType_Sever_RFSF = "b_rfsf_f";
	
	/**
	 * The min/max pairs (3 to 8 and 15 to 19) are not final, so an assignment anywhere changes
	 * them for every later reader.
	 */
	public static int mapBankLenMin = 3;
	
	public static int mapBankLenMax = 8;
	
	public static int bankNoLenMin = 15;
	
	public static int bankNoLenMax = 19;
	
	public static final String DRAW_RESULT = "draw_result";
	
	public static final String DRAW_Suc = "draw_suc";
	
	public static final String DRAW_Suc_Refresh = "draw_suc_refresh";
	
	public static final String DrawMoney = "draw_money";
	
	public static final String SelectBank = "select_bank";
	
	public static final String BindBank = "bind_bank";
	
	public static final String Exit_WithDrawal_Action = "Exit_WithDrawal_Action";
	
	public static final String Finish_WithDrawal_Sub_Action = "Exit_WithDrawal_Sub_Action";
	
	public static final String MY_FeedBack = "myfeedback";
	
	/**
	 * The Lq_State codes have a numbering of their own: "0" and "-1" agree with the *_sever codes
	 * below, but cancel is "-4" here and "-10" there.
	 */
	public static final String Lq_State_ing_one = "1";
	public static final String Lq_State_ing_two = "2";
	public static final String Lq_State_ing_three = "3";
	public static final String Lq_State_ing_four = "4";
	public static final String Lq_State_add_one = "5";
	public static final String Lq_State_add_two = "6";
	public static final String Lq_State_add_three = "7";
	public static final String Lq_State_un = "0";
	public static final String Lq_State_ed = "-1";
	public static final String Lq_State_cancal = "-4";
	public static final String Lq_State_zd = "-3";
	public static final String Lq_State_daiding = "-2";
	public static final String Lq_State_tuic = "-5";
	public static final String Lq_State_ing_pause = "50";
	
	
	/**
	 * Two-digit client codes from "01" to "11"; state_client maps the server codes below onto
	 * these.
	 */
	public static final String State_ing_up = "03";
	public static final String State_ing_pause = "02";
	public static final String State_ing_down = "01";
	public static final String State_add = "04";
	public static final String State_un = "05";
	public static final String State_ed = "06";
	public static final String State_cancal = "07";
	public static final String State_daiding = "08";
	public static final String State_tuic = "09";
	public static final String State_yz = "10";
	public static final String State_zd = "11";
	
	/**
	 * Server codes; each has exactly one key in state_client, for example "-10" maps to
	 * State_cancal, "07".
	 */
	public static final String State_ing_up_sever = "1";
	public static final String State_ing_pause_sever = "2";
	public static final String State_ing_down_sever = "3";
	public static final String State_add_sever = "4";
	public static final String State_un_sever = "0";
	public static final String State_ed_sever = "-1";
	public static final String State_cancal_sever = "-10";
	public static final String State_daiding_sever = "-11";
	public static final String State_tuic_sever = "-14";
	public static final String State_yz_sever = "-12";
	public static final String State_zd_sever = "-13";
	
	public static final String JcLiveBetMid = "JcLiveBetMid";
	
	public static final String ProjectDFTypeD = "1";
	
	public static final String LOTTERYCARD_ZHUIHAO = "13";
	
	public static final String LOTTERYCARD_ZIGOU = "10";

	public static final String LUCKY_BAG_ZIGOU = "15";
	
	/**
	 * Integer project states from 0 to 7, separate from the string state codes above.
	 */
	public static final int PROJECT_STATE_UN = 0;  // 未出票
	
	public static final int PROJECT_STATE_CANCEL = 1;  // 一次性失败撤单
	
	public static final int PROJECT_STATE_PARTLYFAILED_CANCEL = 2;  // 部分失败撤单
	
	public static final int PROJECT_STATE_CHUPIAOING = 3;  // 出票中
	
	public static final int PROJECT_STATE_DRAW = 4;   // 已派奖
	
	public static final int PROJECT_STATE_NOT_WIN = 5;  // 未中奖
	
	public static final int PROJECT_STATE_PAICAIING = 6;  // 派彩中
	
	public static final int PROJECT_STATE_PAICAI_SUCC = 7;  // 派彩成功
	
	// 服务端状态 -> 客户端状态
	public static Map<String, String> state_client;
    
    // 快三点数对应的图片资源ID
    public static HashMap<String, String> k3_num_map;
	
    /**
     * Created empty in the static block; nothing in this class adds entries.
     */
    public static Map<String, String> stateMap;
    
    
    /**
     * Millisecond timestamp that WithDrawlTools.checkNeedVerify compares with the current time;
     * its initial 0 makes the first check require verification.
     */
    public static long WithDrawl_Verify;

    static
    {
        k3_num_map = new HashMap<String, String>();
        // Stores each drawable ID as a decimal string, so the entry for "3" is
        // String.valueOf(R.drawable.k3_3_img) and readers must parse it back to an int.
        k3_num_map.put("1",String.valueOf(R.drawable.k3_1_img));
        k3_num_map.put("2",String.valueOf(R.drawable.k3_2_img));
        k3_num_map.put("3",String.valueOf(R.drawable.k3_3_img));
        k3_num_map.put("4",String.valueOf(R.drawable.k3_4_img));
        k3_num_map.put("5",String.valueOf(R.drawable.k3_5_img));
        k3_num_map.put("6",String.valueOf(R.drawable.k3_6_img));
        
        WithDrawl_Verify = 0;
        
        state_client = new HashMap<String, String>();
        // The keys are literal copies of the *_sever values, so a changed server constant must
        // also be changed here for the lookup to keep working.
        state_client.put("1", OtherConstants.State_ing_up);
        state_client.put("2", OtherConstants.State_ing_pause);
        state_client.put("3", OtherConstants.State_ing_down);
        state_client.put("4", OtherConstants.State_add);
        state_client.put("0", OtherConstants.State_un);
        state_client.put("-1", OtherConstants.State_ed);
        state_client.put("-10", OtherConstants.State_cancal);
        state_client.put("-11", OtherConstants.State_daiding);
        state_client.put("-14", OtherConstants.State_tuic);
        state_client.put("-12", OtherConstants.State_yz);
        state_client.put("-13", OtherConstants.State_zd);
        
        stateMap = new HashMap<String, String>();
    }

}
