/*
 * Constants for the digit-lottery screens: ball colour codes, the FASET_CHASE limits, fragment
 * tags, minimum picks per play, period cache lifetimes in milliseconds and a stop-chase amount
 * cap.
 */
package com.tencent.QQLottery.szc.common.util;

public class SzcConstants {
	public static final String BET_TYPE_DEFAULE=""; 				// 注码是默认类型
	public static final int BALL_COLOR_ORANGE = 0; 					// 橙
	public static final int BALL_COLOR_RED = 1; 					// 红
	public static final int BALL_COLOR_BULE = 2; 					// 蓝
	public static final int BALL_COLOR_NO = 3; 						// 不选择
	
	public static final int FASET_CHASE_BIG = 60;
	public static final int FASET_CHASE_MOST_SSQ = 500;
	public static final int FASET_CHASE_MOST_FC3D = 500;
	public static final int FASET_CHASE_HIGH = 30;
	public static final int FASET_CHASE_NEW = 10;
	// 选号Fragment tag 参数
	public static final String LuckyChooseBack = "lucky_choose_back";
	public static final String LuckyChooseGetNumber = "lucky_choose_get_number";
	public static final String LuckyChooseConfirmBet = "lucky_choose_confirm_bet";
	
	/**
	 * These minimums are not final, so any code may change them at runtime. DltCal and SsqCal use
	 * their own literals 5, 2, 6 and 1 rather than these fields.
	 */
	public static int DLT_LEAST_RED = 5;
	public static int	DLT_LEAST_BLUE = 2;
	public static int EACH_PAY_ADD = 3;
	public static int SSQ_LEAST_RED = 6;
	public static int SSQ_LEAST_BLUE = 1;
	/**
	 * These match the calculators. Direct play needs a pick at each position, and below 2 or 3
	 * balls P(n,2) and C(n,3) return 0 in Fc3dCal and Pl3Cal.
	 */
	public static int FC3D_LEAST_DIRECT = 1;
	public static int FC3D_LEAST_COMB3 = 2;
	public static int FC3D_LEAST_COMB6 = 3;
	public static int PL3_LEAST_DIRECT = 1;
	public static int PL3_LEAST_COMB3 = 2;
	public static int PL3_LEAST_COMB6 = 3;
	// 期次缓存时间设置
	public static final int peroidCacheTime_SSQ = 1000*60*10;//设置缓存10分钟
	public static final int peroidCacheTime_DLT = 1000*60*10;//设置缓存10分钟
	public static final int peroidCacheTime_PL3 =  1000*60*10;//设置缓存10分钟
	public static final int peroidCacheTime_PL5 =  1000*60*10;//设置缓存10分钟
	public static final int peroidCacheTime_Fc3d =  1000*60*10;//设置缓存10分钟
	public static final int peroidCacheTime_QXC = 1000*60*10;//设置缓存10分钟
	// 中奖停追金额上限
	public static final int MAX_STOP_ZHUIJIA_MONEY_9999999 = 9999999;
}
