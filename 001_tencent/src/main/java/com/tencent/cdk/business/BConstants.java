/*
 * Supplies the string keys, numeric codes, default configuration strings and lookup maps that
 * screens, broadcasts, stored preferences and server requests use to talk to each other. Two
 * static initializer blocks run once, in textual order, during class initialization: the first
 * fills the draw-tag-to-name map, and the second fills the play-name-to-code maps and the
 * per-lottery maximum-multiple map. Several non-final fields act as process-wide mutable state
 * that any code can read or overwrite, such as the screen bitmap, the user balance strings, the
 * animation counters and the refresh time. Many play codes repeat across lotteries, so a play code
 * identifies a play only together with its lottery code.
 */
package com.tencent.cdk.business;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.HashMap;

/**
 * Process-wide constants: intent, broadcast and SharedPreferences keys, request and result codes,
 * lottery and play identifiers, URLs and default configuration strings. A handful of non-final
 * static fields also hold shared mutable state. Every member is static, and so is every
 * initializer.
 */
public class BConstants {
	/**
	 * Not final, so BASE_URL and BASE_JS_URL below are computed from its value only once, during
	 * class initialization. Assigning a new value later leaves those two strings unchanged.
	 */
	public static String Channel_URL = "/app";

	/**
	 * Concatenated at class initialization because Channel_URL is not a compile-time constant.
	 * With the initial value, the result is HOST_URL followed by "/app".
	 */
	public static String BASE_URL = "http://lottery.example" + Channel_URL;
	/**
	 * Built the same way, so it keeps whatever Channel_URL held when the class was first
	 * initialized.
	 */
	public static String BASE_JS_URL = "http://lottery.example/static/mobile_app"
			+ Channel_URL;
	// 活动界面URL
	public static String PARTY_URL = "/party/index.php";

	// 券类型 0通用 1数字 2快频 3竞彩
	public static final String CouponTypeAll = "0";
	/**
	 * Coupon type codes are Strings, so compare them with equals rather than ==. CouponTypeAll "0"
	 * stands for the general type, and the three specific types follow as "1" to "3".
	 */
	public static final String CouponTypeDigit = "1";
	public static final String CouponTypeKp = "2";
	public static final String CouponTypeJc = "3";
	// 券状态 1未使用 2已使用 3过期
	public static final String CouponUnState = "1";
	/**
	 * Coupon state codes start at "1" and have no "0" value, unlike the type codes above, so the
	 * two sets cannot be told apart by range alone.
	 */
	public static final String CouponEdState = "2";
	public static final String CouponExpireState = "3";

	// 保底比例
	public static final double BAODI_RATE = 0.2;
	// 竟技保底比例
	public static final double JC_BAODI_RATE = 0.05;
	// 竟技自购比例
	public static final double JC_Self_RATE = 0.05;

	/**
	 * Same host as the start of BASE_URL, but final and without the channel path, so it stays
	 * fixed even if Channel_URL is reassigned.
	 */
	public static final String HOST_URL = "http://lottery.example";

	public static final String AppAdviceUrl = "http://m.lottery.example/m/user/apprecommendandroid.shtml";

	// 活动积分说明及互动
	public static final String JIFEN_ENTERTAINMENT = "http://m.lottery.example/m/mparty/2015/0514_point/index.html";

	public static final String JIFEN_URL = "http://m.lottery.example/m/mparty/2015/0514_point/detail.html";
	// 每页的大小
	public static final int pageSize = 10;
	public static final String SUFFIX_USER_AGREE = "http://m.lottery.example/m/user/userpact.shtml";

	/**
	 * A display string that already includes the percent sign. The double rates above are
	 * fractions instead, where 0.05 means five percent.
	 */
	public static final String MIN_BET_RATE = "5%";

	/**
	 * A path with its query but no scheme or host, so it has to be appended to a base URL before
	 * it can be requested.
	 */
	public static final String SUFFIX_PHOTO_URL = "/my/vercode.php?color=197,188,185";

	public static String SUFFIX_OUGUAN_INFO = "http://lottery.example/m/3g/party/0506_oghd.shtml";
	// 存储上次截到的图
	public static Bitmap SCREEN_BITMAP = null;

	/**
	 * A digit string rather than an int, and not final, so it can be replaced at runtime by any
	 * code.
	 */
	public static String InstallChannelId = "1014";

	// 安装渠道号
	public static String InstallChannel = "";

	// Intent Key
	public static final String LOTTERY_NAME = "caizhong_config";
	public static final String LOTTERYID = "lotteryId";
	/**
	 * Holds the same string as LOTTERYID, so an extra put under either constant is read back under
	 * the other.
	 */
	public static final String LotteryId = "lotteryId";
	public static final String LOTTERYDATA_KEY = "lotterydata_key";

	public static final String BID_OFFLINE = "2192";

	// bridge 事件
	public static final String BRIDGE_ACTION_EVENT = "event";

	// 玩法说明页面
	public static final String URL_PLAYINFO = "http://support.example/touch/product/caipiao_app.html?platform=14&ADTAG=veda.caipiao.app&tj_src=app";

	public static final String FROM_BROSWER = "from_browser";
	public static final int RESULT_CODE_BUYLIST = 400;

	public static final String FROM_JOIN_HEMAI = "from_join_hemai";
	public static final String FROM_DIGITAL_HM = "from_digital_hm";
	// 金币活动过来
	public static final String FROM_K3_CASINO = "from_k3_casino";
	public static final String FROM_SPORTS_HM = "from_sports_hm";
	// 来自发起合买
	public static final String FROM_DIGITAL_BUY = "from_digital_buy";
	public static final String FROM_SPORTS_BUY = "from_sports_buy";
	public static final String FROM_HEMAI_HALL = "from_hemai_hall";
	public static final String FROM_HEMAI_DETAIL = "from_hemai_detail";
	public static final String FROM_WX_BETLIST = "from_wx_betlist";
	public static final String FROM_QQ_BETLIST = "from_qq_betlist";
	public static final String FROM_INTELLIGENTCHASE = "from_intelligentchase";
	/**
	 * Its value begins with "form_" rather than the "from_" prefix of its neighbours. Match it
	 * through this constant, not by prefix.
	 */
	public static final String FROM_OTHER_ACTIVITY = "form_other_activity";
	public static final String FROM_MULTIPLE_RANDOM = "from_multiple_random";
	// WEBVIEW
	public static final String WEBVIEW = "webViewPage";
	public static final String WEIXIN_RECHARGE_SUCESS_ACTION = "weixin_recharge_sucess_action";
	public static final String WX_LOGIN_ACTION = "wx_login_action";

	// 传递的彩种id和参数
	public static final String Hm_LotyName = "lotyname";
	public static final String Hm_Species = "species";
	public static final String Hm_Qihao = "qihao";
	public static final String Hm_Ids = "ids";
	public static final String Hm_Code = "codes";
	public static final String Hm_PlayName = "playName";
	public static final String Hm_Sp = "sp";
	/**
	 * Used as an intent key here and also as a lottery key in Multiple_MaxValue, where "bd" maps
	 * to a maximum of "99999".
	 */
	public static final String BD = "bd";
	public static final String BQ = "bq";
	public static final String Hm_Rangqiu = "rangqiu";
	public static final String Hm_Guoguan = "guoguan";
	public static final String Hm_Peidui = "peidui";
	public static final String HM_SUGGEST = "hm_suggest";
	public static final String Hm_PlayType = "playtype";
	public static final String Hm_QihaoId = "qihao_id";
	public static final String Hm_Zhushu = "zhushu";
	public static final String Hm_Beishu = "beishu";
	public static final String Hm_Sum = "sum";

	public static final String KEY_CODES = "keycodes";


	/** 竞彩串关、单关玩法类型 **/
	public static final String JcPlayTypeCg = "2";
	public static final String JcPlayTypeDg = "3";
	public static final String JczqPeiDuiParams = "jczqpeidui";

	public static final String Jczq_Match_Dg = "1";

	public static final String SlidIcon = "0";

	public static final String PlanId = "planId";
	public static final String PlanType = "planType";
	public static final String PriceNum = "prizeNum";
	public static final String ProjectNo = "projectNo";

	/**
	 * 最大注数
	 **/
	public static final int MaxZhuShu = 10000;
	// 单关默认倍数
	public static final int DefaultMultleDg = 5;
	/**
	 * Same 10000 ceiling as MaxZhuShu, but a separate constant, so changing one limit does not
	 * change the other.
	 */
	public static final int JZ_MaxZhuShu = 10000;

	public static final String Waiting = "0";
	public static final String OnGoing = "1";
	public static final String OutDate = "2";
	/**
	 * Reuses "1", so a state value of "1" equals both OnGoing and StopSellOrBonus. Which meaning
	 * applies depends on the field being read.
	 */
	public static final String StopSellOrBonus = "1";

	// 用户登录信息的存储key
	public static final String Key_User_sKey = "key_user_skey";
	public static final String Key_User_LsKey = "key_user_lskey";
	public static final String Key_User_Id = "key_user_id";
	public static final String Key_User_Uin = "key_user_uin";
	public static final String Key_User_Session = "key_user_session";
	/**
	 * From here on, the keys are event names for click and step tracking rather than stored login
	 * values.
	 */
	public static final String H5CenterClick = "h5_center_click";
	public static final String ActivityCenterClick = "activity_center_click";
	public static final String LuckyChooseClick = "lucky_choose_click";
	public static final String WoDeCaiPiaoClick = "wodecaipiao_click";
	public static final String TrumpetClick = "trumpet_click";
	public static final String SettingClick = "setting_click";
	public static final String AboutClick = "about_click";
	public static final String AppAdviceClick = "app_advice_click";
	public static final String KaiJiangHaoMaClick = "kaijianghaoma_click";
	public static final String HeMaiGenDanClick = "hemaigendan_click";
	public static final String InsideLetterClick = "inside_letter_click";
	public static final String JzRecClick = "jz_recommend_click";
	public static final String SsqRecClick = "ssq_recommend_click";
	public static final String LiveScoreClick = "live_score_click";
	public static final String PlayInfoClick = "play_info_click";
	public static final String PopupPicClick = "popup_pic_click";
	public static final String ShakeCool = "shake_cool";
	public static final String JcLiveChild_Ing = "jcLiveChild_ing";
	public static final String JcLiveChild_Ed = "jcLiveChild_ed";
	public static final String JcLiveChild_Un = "jcLiveChild_un";
	public static final String JcLiveChild_focus = "jcLiveChild_focus";
	public static final String JcLiveChildType = "JcLiveChildType";
	public static final String ChooseAdd = "choose_add";
	public static final String ViewBetList = "view_bet_list";
	public static final String ContinueBet = "continue_bet";
	public static final String ChooseBack = "choose_back";
	public static final String BuyBet = "buy_bet";
	public static final String HemaiFastBuyBet = "hemai_fast_buy_bet";
	public static final String HemaiBuyBet = "hemaibuy_bet";
	public static final String IntelligentChaseBet = "intelligent_chase_bet";
	public static final String BuyBack = "buy_back";
	public static final String HemaiBuyBack = "hemaibuy_back";
	public static final String HemaiListBack = "hemailist_back";
	public static final String StepIntoSuccess = "step_into_success";
	public static final String BackToMain = "back_to_main";
	public static final String AccountStepInto = "account_stepin";
	public static final String RechargeStepInto = "recharge_stepin";
	public static final String RecordStepInto = "record_stepin";
	public static final String RecordDetailStepInto = "record_detail_stepin";
	public static final String ZhuiHaoStepInto = "zhuihao_stepin";
	public static final String SetChangeAccount = "set_changeAccount";
	public static final String SetClearAccount = "set_clearAccount";
	public static final String SetUpdate = "set_update";
	public static final String LoginOut = "loginout";
	// 篮彩玩法
	public static final String JCGJ = "jcgj";
	/**
	 * Server basketball play codes carry a "b_" prefix, mirroring the "f_" prefix of the football
	 * JZ_Sever_* codes. The trailing "_f" appears on the single-play and duplex forms but not on
	 * plain PlayType_Sever_HH.
	 */
	public static final String PlayType_Sever_HH = "b_hhgg";
	public static final String PlayType_Sever_SF = "b_sf_f";
	public static final String PlayType_Sever_HH_Duplex = "b_hhgg_f";
	public static final String PlayType_Sever_SFC = "b_sfc_f";

	/**
	 * Separators for splitting and joining code strings. String.split treats its argument as a
	 * regular expression, so "|" and "$" need Pattern.quote or escaping there. For example,
	 * splitting "ssq|1" on an unescaped "|" does not yield "ssq" and "1".
	 */
	public static final String CONTENTSPLITEFLAG_VerticalLine = "|";
	/** 逗号 */
	public static final String CONTENTSPLITEFLAG_DouHao = ",";
	public static final String CONTENTSPLITEFLAG_HLine = "-";
	public static final String CONTENTSPLITEFLAG_Semicolon = ";";
	public static final String CONTENTSPLITEFLAG_JH = "#";
	public static final String CONTENTSPLITEFLAG_Dollar = "$";
	public static final String SAIGUO_REPORT = "saiguo_report";
	public static final String ZJ_REPORT = "zj_report";
	public static final String LOTTERY_CARD_TRADE_URL = "http://m.lottery.example/m_qq/active/lg.point.html?isApp=1&lotterycard=1&isdb=1";

	/**
	 * 账户刷新
	 */
	public static final String ACCOUNT_REFRESH = "account_refresh";
	/**
	 * An int request code, 1024. No code in the 1001 to 1029 result block further down uses this
	 * value.
	 */
	public static final int Ensure_Nick_Name = 1024;
	/**
	 * 原生支付的渠道
	 */
	public static final String ORIGINAL_PAY_CHANNEL = "pay_channel";
	// 首次登陆标志
	public static final String Key_first_signin = "Key_first_signin";
	// 是否显示帮助
	public static final String Show_k3_casino_paytips = "show_k3_casino_paytips";

	/**
	 * 版本更新的版本号
	 */
	public static final String APP_VERSION = "app_version";
	public static final String VERSION = "version";

	public static final String WB_APP_KEY = "YOUR_WEIBO_APP_KEY";

	/**
	 * QQ、微信注册参数
	 */
	public static final String QQRegisParams = "qqRegisParams";
	public static final String WxRegisParams = "wxRegisParams";

	public static final String ZQMF_URL_BEFORE = "http://m.lottery.example/m_qq/appmagic.html";
	public static final String ZQMF = "zqmf";
	public static final String ZQMF_ZHUANJIA = "zhuanjia";
	public static final String ZQMF_NEICAN = "neican";
	public static final String ZQMF_SUDI = "sudi";

	/**
	 * 开奖标签变更的广播action
	 */
	public static final String ChangeTagAction = "com.tencent.QQLottery.kjtag";
	/**
	 * Extra keys grouped with ChangeTagAction. ChangeTagType takes the value ChangeTagType_Set "1"
	 * or ChangeTagType_Delete "0".
	 */
	public static final String ChangeTagTitle = "kj_tag";
	public static final String ChangeTagType = "kj_tag_change_type";
	public static final String ChangeTagType_Set = "1";
	public static final String ChangeTagType_Delete = "0";
	/**
	 * Each draw tag is the lottery code prefixed with "kj_", so SSQ "ssq" becomes "kj_ssq". Each
	 * tag is also a key in tagMap.
	 */
	public static final String TAG_KJ_SSQ = "kj_ssq";// 双色球

	public static final String TAG_KJ_DLT = "kj_dlt";// 大乐透

	public static final String TAG_KJ_FC3D = "kj_fc3d";// 福彩三D

	public static final String TAG_KJ_PL3 = "kj_pl3";// 排列三

	public static final String TAG_KJ_PL5 = "kj_pl5";// 排列5

	public static final String TAG_KJ_QXC = "kj_qxc";// 七星彩

	public static final String TAG_KJ_QLC = "kj_qlc";// 七乐彩

	/**
	 * TAG_ZIGOU "1" and TAG_HEMAI "2" are not "kj_" tags and are never put into tagMap.
	 */
	public static final String TAG_ZIGOU = "1";// 自购

	public static final String TAG_HEMAI = "2";// 合买
	// 开奖标签对应的彩种名称，类加载时填充
	public static final HashMap<String, String> tagMap = new HashMap<String, String>();
	static {
		// Puts seven entries, one per TAG_KJ_* constant. Looking up any other string, including
		// TAG_ZIGOU or TAG_HEMAI, returns null. The field is final only as a reference, so the
		// map's contents can still change after this block, and HashMap iteration order need not
		// follow the put order.
		tagMap.put(TAG_KJ_SSQ, "双色球");
		tagMap.put(TAG_KJ_DLT, "大乐透");
		tagMap.put(TAG_KJ_FC3D, "福彩3D");
		tagMap.put(TAG_KJ_PL3, "排列三");
		tagMap.put(TAG_KJ_PL5, "排列五");
		tagMap.put(TAG_KJ_QXC, "七星彩");
		tagMap.put(TAG_KJ_QLC, "七乐彩");
	}
	public static final String GIFT_CLICK_KEY = "tian_tian_gift_click";

	public static final String GIFT_CLICK_KEY_TIME = "tian_tian_gift_click_time";

	public static final String FIRST_ANIM_SHOW = "tian_tian_gift_first_anim_show";

	/**
	 * app的首页
	 */
	public static final int PAGE_NO_PAGE = 0;
	/**
	 * app的选号界面
	 */
	public static final int PAGE_LOTTERY_CHOOSE = 1;
	/**
	 * app的合买页面
	 */
	public static final int PAGE_TOGETHER_BUY = 2;
	/**
	 * app开奖公告页面
	 */
	public static final int PAGE_LOTTERY_NOTICE = 3;
	/**
	 * app的我的界面
	 */
	public static final int PAGE_MY_LOTTERY = 4;
	/**
	 * 在app的直接显示的H5页面
	 */
	public static final int PAGE_H5 = 5;
	/**
	 * 采集页面
	 */
	public static final int PAGE_GATHER = 6;

	/**
	 * Starts false and is not final. Any code can set or clear it, and it returns to false only in
	 * a new process.
	 */
	public static boolean netChangeFlag = false;

	/**
	 * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000. The product is computed in int and
	 * widened to long, which is safe at this size.
	 */
	public static final long SKEY_REFRESH_TIME = 1000 * 60 * 60;
	/**
	 * Mutable and starts at 0 each time the process starts.
	 */
	public static long sKeyRefreshTime = 0;

	// ****************微信登陆******************

	public static String WXApp_code = "";
	// ****************微信登陆End******************

	/**
	 * 券的相关参数
	 */
	public static final String CouponIdName = "CouponId";
	public static final String CouponBetTypeName = "CouponBetType";
	public static final String CouponBetMoneyName = "CouponBetMoney";
	public static final String CouponMoney = "CouponMoney";

	/**
	 * 合买大厅的排序
	 */
	public static final String HemaiListOrder = "hemailist_order";

	/**
	 * HemaiListOrder takes one of two values: "progress" or "money".
	 */
	public static final String HemaiListOrder_Progress = "progress";

	public static final String HemaiListOrder_Money = "money";

	public static final String EXIT_APP_ACTION = "EXIT_APP_ACTION";

	public static final String WEBVIEW_CLOSE_FROM_H5 = "qqlottery://qqlottery?page=close";

	public static final String EXIT_CHILD_PROCESS = "EXIT_CHILD_PROCESS";

	public static final String JK3 = "jk3";

	/**
	 * JK3 and JLK3 hold the same string "jk3". So the Multiple_MaxValue entry put under JK3 also
	 * answers a lookup with JLK3, while JK "jk" is a different key with no entry there.
	 */
	public static final String JLK3 = "jk3";

	/**
	 * Equal to Recharge_Cancel (1010). The two stay distinct only while one is compared against
	 * requestCode and the other against resultCode.
	 */
	public final static int REQ_CODE_FEEDBACK = 1010;

	/**
	 * Balance and point values are kept as Strings and start empty. Integer.parseInt or
	 * Double.parseDouble on an empty string throws NumberFormatException, so check the value
	 * before parsing. USER_ZJ_STATE starts at "0" instead of empty.
	 */
	public static String USER_K_MONEY = "";

	public static String USER_POINT = "";

	public static String USER_DRAW_MONEY = "";

	public static String USER_ZJ_STATE = "0";

	/**
	 * Evaluated in int before widening to long: 15 × 24 × 3600 × 1000 = 1,296,000,000 ms, which is
	 * fifteen days and below Integer.MAX_VALUE. With 25 days the int product, 2,160,000,000, would
	 * overflow, so write a long literal such as 1000L before raising the day count past 24.
	 */
	public static final long IMAGE_CLEAR_UP_PERIOD = 15 * 24 * 3600 * 1000;
	public static final String IMAGE_CLEAR_UP_LAST_MODIFIED = "image_clear_up_last_modified";
	/**
	 * 竞彩足球数据智能分析界面
	 */
	public static final String JCZQ_DATA_INTELLIGENCE = "jczq_data_intelligence";

	/**
	 * 配置文件名
	 */
	public static final String FILE_DEF_CONFIG = "def_config.ini";
	public static final String FILE_POPLAY_CONFIG = "poplay_config.dat";
	public static final String FILE_SWITCH_CONFIG = "sys_switch.dat";

	/** 11选5聚合默认彩种配置 **/
	public static final String X5_JUHE_DEF_LOTY = "dlc;gdx;syy";
	/**
	 * Semicolon-separated lottery codes. "jk" here matches JK, not the JK3 value "jk3".
	 * X5_JUHE_DEF_LOTY above lists DLC_11X5, GD11X5 and SYYDJ in the same form.
	 */
	public static final String K3_JUHE_DEF_LOTY = "k3;jk";
	public static final String K3_LOUNGE_DEF_LOTY = "k3;jk";
	/** 切换配置，第一次进行安装需要默认的彩种 **/
	public static final String DefaultLotteryOrder = "jczq;gdx;ssq;dlt;gkl;lounge;jclq;bd;sfc;r9;k3;jk;dlc;syy;fc3d;pl3;pl5;qxc";

	/**
	 * Entries are separated by ";" and each entry holds a code and a flag split by "|", so "ssq|1"
	 * gives code "ssq" with flag "1". This list has 17 entries. DefaultLotteryOrder above has 18
	 * codes and includes "lounge", which has no entry here.
	 */
	public static final String DefaultLotterySwitch = "ssq|1;gdx|1;jczq|1;dlt|1;k3|1;gkl|1;jclq|1;jk|1;dlc|1;syy|1;bd|1;fc3d|1;qxc|1;pl3|1;pl5|1;sfc|1;r9|1";

	/**
	 * Each of these flags is "1", the same string as SWITCH_ON and TrueStr.
	 */
	public static final String HotLoty = "1";
	public static final String NewLoty = "1";
	public static final String TodayLoty = "1";
	public static final String MyLottory = "1";

	/** 时时彩 **/
	public static final String LSSC = "ssc";
	public static final String XSSC = "jxssc";

	/** 排列五 **/
	public static final String PL5 = "pl5";
	/** 排列5.单式 */
	public static final String PL5_SIMPLEX_PLAY = "16_1";
	/** 排列5.复式 */
	public static final String PL5_PLAY = "16_2";

	public static final String K3_LOUNGE = "K3Lounge";
	/**
	 * K3_LOUNGE and LOUNGE_K3 differ in both case and word order, so they are distinct keys.
	 */
	public static final String LOUNGE_K3 = "k3_lounge";

	/** 自定义标题 */
	public static final String UserDefinitonTitle = "title";

	/** 首页四栏的数量与标题 **/
	public static final String FIRST_COLUMN_NUM = "first_column_num";
	/**
	 * Each column has a count key and a title key. The defaults below are Strings holding the
	 * counts 6, 4, 8 and 0.
	 */
	public static final String FIRST_COLUMN_TITLE = "first_column_title";
	public static final String SECOUND_COLUMN_NUM = "secound_column_num";
	public static final String SECOUND_COLUMN_TITLE = "secound_column_title";
	public static final String THIRD_COLUMN_NUM = "third_column_num";
	public static final String THIRD_COLUMN_TITLE = "third_column_title";
	public static final String FOURTH_COLUMN_NUM = "fourth_column_num";
	public static final String FOURTH_COLUMN_TITLE = "fourth_column_title";
	/** 首页四栏的默认数量 **/
	public static final String DefFirstColumNum = "6";
	public static final String DefSecoundColumNum = "4";
	public static final String DefThirdColumNum = "8";
	public static final String DefFourthColumNum = "0";
	public static final int MAX_COLUMN_NUM = 248;

	/**
	 * A page size kept as the String "20", unlike the int pageSize of 10 near the top.
	 */
	public static final String FAIL_RECORD_PAGE_NUMBER = "20";

	/** 默认中奖彩种配置 **/
	public static final String LOCAL_ZJ_OFF = "local_zj_off";

	public static final String LOCAL_SAIGUO_SWITCH = "local_saiguo_switch";

	/** 默认主页三项和中奖的配置key值 **/
	public static final String DEF_SAIGUO_KEY = "def_saiguo_key";
	public static final String DEF_KJ_KEY = "def_kj_key";
	public static final String DEF_ZJ_KEY = "def_zj_key";

	/** 我的界面调用系统分享 ***/
	public static final String SHARE = "share";
	/** 定义一个LRUCACHE 广告界面的图片预加载缓存容器 **/
	public static LruCache<String, Bitmap> adsBitmapCache;

	public static final String PARAM_LOGIN = "param_login";

	/**
	 * A java.text.DecimalFormat pattern that always shows two decimals. For example, 12.5 formats
	 * as "12.50" and 3 as "3.00".
	 */
	public static final String DecimalPattern = "0.00";

	/**
	 * Lottery codes. Several of them are keys of Multiple_MaxValue or entries in the default order
	 * and switch strings.
	 */
	public static final String LOUNGE = "lounge";
	public static final String KL10F = "gkl";
	public static final String SSQ = "ssq";
	public static final String DLT = "dlt";
	public static final String FC3D = "fc3d";
	public static final String PL3 = "pl3";
	public static final String QXC = "qxc";
	public static final String QLC = "qlc";
	public static final String GD11X5 = "gdx";
	public static final String JK = "jk";
	public static final String LNX = "lnx";
	public static final String JQ = "jq";
	public static final String SFC = "sfc";
	public static final String JZ_PLAY = "jz_play";
	public static final String JZ_BQSPF = "bqspf";
	public static final String JL_PLAY = "jl_play";
	public static final String JL_SF = "sf";

	public static final String JL_RFSF = "rfsf";

	public static final String JZ_RQSPF = "rqspf";
	public static final String JZ_BF = "bf";
	public static final String JZ_SPF = "spf";
	public static final String JZ_2X1 = "2in1";
	public static final String JZ_HH = "hhgg";
	public static final String JZ_ZJQ = "zjq";

	/**
	 * Equals JZ_2X1 and, unlike the other JZ_Sever_* codes, has no "f_" prefix.
	 */
	public static final String JZ_Sever_2X1 = "2in1";
	/**
	 * Equals JZ_HH "hhgg". The football and basketball mixed plays differ only by lottery code, or
	 * in their server forms "f_hhgg" and "b_hhgg".
	 */
	public static final String JL_HH = "hhgg";
	/**
	 * Same string as SFC, so a Multiple_MaxValue lookup with JL_SFC returns the SFC entry "9999".
	 */
	public static final String JL_SFC = "sfc";
	public static final String JL_DXF = "dxf";

	/**
	 * Server football codes wrap the local play code as "f_<play>_f", so JZ_SPF "spf" becomes
	 * "f_spf_f". JZ_Sever_HH below has no trailing "_f".
	 */
	public static final String JZ_Sever_SPF = "f_spf_f";
	public static final String JZ_Sever_BQSPF = "f_bqspf_f";
	public static final String JZ_Sever_RQSPF = "f_rqspf_f";
	public static final String JZ_Sever_BF = "f_bf_f";
	public static final String JZ_Sever_ZJQ = "f_zjq_f";

	public static final String JZ_Sever_HH = "f_hhgg";

	public static final String Key_Local_Jz_Play = "key_local_jz_play";
	public static final String Key_Local_Jl_Play = "key_local_jl_play";

	/** ***************************K3玩法********************************* */
	public static final String K3 = "k3";

	/** 和值 */
	public static final String K3_HZ_PLAY = "HZ";

	/** 三同号通选 **/
	public static final String K3_3THTX_PLAY = "3A";
	/** 三同号单选 */
	public static final String K3_3THDX_PLAY = "3B";
	/** 三不同号 */
	public static final String K3_3BTH_PLAY = "3C";
	/** 三连号通选 */
	public static final String K3_3LHTX_PLAY = "3D";
	/** 二同号单选 */
	public static final String K3_2THDX_PLAY = "2B";
	/** 二同号复选 */
	public static final String K3_2THFX_PLAY = "2A";
	/** 二不同号 */
	public static final String K3_2BTH_PLAY = "2C";
	/** 和尾大小 */
	public static final String K3_HT_PLAY = "HT";
	/** 快3娱乐场标识 **/
	public static final String K3_CANSINO_TAG = "4_2003_1_2447";

	/** 三同号单选 */
	public static final String JK3_T3DX = "3B";

	/** *******************jk3玩法********************** */
	/** 和值 */
	public static final String JLK3_HZ_PLAY = "HZ";

	/** 三同号通选 **/
	public static final String JLK3_3THTX_PLAY = "3A";
	/** 三同号单选 */
	public static final String JLK3_3THDX_PLAY = "3B";
	/** 三不同号 */
	public static final String JLK3_3BTH_PLAY = "3C";
	/** 三连号通选 */
	public static final String JLK3_3LHTX_PLAY = "3D";
	/** 二同号单选 */
	public static final String JLK3_2THDX_PLAY = "2B";
	/** 二同号复选 */
	public static final String JLK3_2THFX_PLAY = "2A";
	/** 二不同号 */
	public static final String JLK3_2BTH_PLAY = "2C";
	/** 和尾大小 */
	public static final String JLK3_HT_PLAY = "HT";
	/** 快3娱乐场标识 **/
	public static final String JLK3_CANSINO_TAG = "4_2070_1_2448";

	/****** 福彩三D的玩法 ******/
	public static final String FC3D_SIMPLEX_PLAY = "7_1";
	/**
	 * These play codes take the form "<number>_<kind>". 7_1 and 7_2 share a number and differ only
	 * in the suffix, as do the single and duplex pairs for PL3, PL5, SSQ, DLT and QXC.
	 */
	public static final String FC3D_DUPLEX_PLAY = "7_2";
	public static final String FC3D_Z6_PLAY = "9_2";
	public static final String FC3D_Z3_PLAY = "10_2";
	public static final String FC3D_Z6HZ_PLAY = "14_2";
	public static final String FC3D_Z3HZ_PLAY = "15_2";

	/** 排列3玩法 **/
	/** 排列3.单式 */
	public static final String PL3_SIMPLEX_PLAY = "3_1";
	/** 排列3.复式 */
	public static final String PL3_DUPLEX_PLAY = "3_2";
	/** 排列3.组选6 */
	public static final String PL3_Z6_PLAY = "5_2";
	/** 排列3.组选3 */
	public static final String PL3_Z3_PLAY = "6_2";
	/** 排列3.组选3 和值 */
	public static final String PL3_Z3HZ_PLAY = "32_2";
	/** 排列3.组选6 和值 */
	public static final String PL3_Z6HZ_PLAY = "33_2";

	// *******************双色球**************************
	/** 单式 */
	public static final String SSQ_SIMPLEX_PLAY = "17_1";
	/** 复式 */
	public static final String SSQ_DUPLEX_PLAY = "17_2";

	// *******************大乐透**************************
	/** 单式 */
	public static final String DLT_SIMPLEX_PLAY = "1_1";
	/** 复式 */
	public static final String DLT_DUPLEX_PLAY = "1_2";

	// *******************七星彩**************************
	/** 单式 */
	public static final String QXC_SIMPLEX_PLAY = "18_1";
	/** 复式 */
	public static final String QXC_PLAY = "18_2";

	/** ***************************竞彩足球，篮球********************************* */
	// 竞彩足球
	public static final String JCZQ = "jczq";
	public static final String JCLQ = "jclq";
	public static final String R9 = "r9";

	// 赛事
	public static final String Zqdc_Rqspf = "rqspf";
	public static final String Live_GameDate = "live_gameDate";
	public static final String Live_ComeFrom = "live_comefrom";
	public static final String Live_ChangCi = "live_changCi";
	public static final String Live_PlayId = "live_playId";
	public static final String Live_Notify = "live_notify";
	public static final String LIVE_TAB_STATE = "tabState";

	/**
	 * A result code in the 10xx range. 1019 here and 1023 below are not reused by the result block
	 * near the end.
	 */
	public static final int Live_LeagueFilter_OK = 1019;
	public static final String GuoguanFitler = "guoguan_fitler";

	public static final int Select_Bank_OK = 1023;
	
	public static final int REQUEST_CODE_H5 = 100100;

	public static final String PlayId = "playId";

	// 开关
	public static final String SWITCH_FLAG = "presentType";

	/**
	 * SWITCH_ON "1" and SWITCH_OFF "0" equal TrueStr and FalseStr, and the flag values inside
	 * DefaultLotterySwitch.
	 */
	public static final String SWITCH_ON = "1";

	public static final String SWITCH_OFF = "0";
	// 分享跳转LAYOUT
	public static final String PAGE_SHARE_CONFIG = "page_share_config";

	// 11选5玩法
	/** 前一 **/
	public static final String GD11X5_Q1_PLAY = "R1";
	/** 任选二 **/
	public static final String GD11X5_RX2_PLAY = "R2";
	/** 任选三 **/
	public static final String GD11X5_RX3_PLAY = "R3";
	/** 任选四 **/
	public static final String GD11X5_RX4_PLAY = "R4";
	/** 任选五 **/
	public static final String GD11X5_RX5_PLAY = "R5";
	/** 任选六 **/
	public static final String GD11X5_RX6_PLAY = "R6";
	/** 任选七 **/
	public static final String GD11X5_RX7_PLAY = "R7";
	/** 任选八 **/
	public static final String GD11X5_RX8_PLAY = "R8";
	/** 前二直选 **/
	public static final String GD11X5_Q2DX_PLAY = "Q2";
	/** 前二组选 **/
	public static final String GD11X5_Q2CX_PLAY = "Z2";
	/** 前三直选 **/
	public static final String GD11X5_Q3DX_PLAY = "Q3";
	/** 前三组选 **/
	public static final String GD11X5_Q3CX_PLAY = "Z3";
	/** 和尾大小 **/
	public static final String GD11X5_HT_PLAY = "HT";

	/** 多乐彩11选5 **/
	public static final String DLC_11X5 = "dlc";
	/** 前一 **/
	public static final String DLC_11X5_Q1_PLAY = "R1";
	/** 任选二 **/
	public static final String DLC_11X5_RX2_PLAY = "R2";
	/** 任选三 **/
	public static final String DLC_11X5_RX3_PLAY = "R3";
	/** 任选四 **/
	public static final String DLC_11X5_RX4_PLAY = "R4";
	/** 任选五 **/
	public static final String DLC_11X5_RX5_PLAY = "R5";
	/** 任选六 **/
	public static final String DLC_11X5_RX6_PLAY = "R6";
	/** 任选七 **/
	public static final String DLC_11X5_RX7_PLAY = "R7";
	/** 任选八 **/
	public static final String DLC_11X5_RX8_PLAY = "R8";
	/** 前二直选 **/
	public static final String DLC_11X5_Q2DX_PLAY = "Q2";
	/** 前二组选 **/
	public static final String DLC_11X5_Q2CX_PLAY = "Z2";
	/** 前三直选 **/
	public static final String DLC_11X5_Q3DX_PLAY = "Q3";
	/** 前三组选 **/
	public static final String DLC_11X5_Q3CX_PLAY = "Z3";
	/** 和尾大小 **/
	public static final String DLC_11X5_HT_PLAY = "HT";

	/** 十运夺金 **/
	public static final String SYYDJ = "syy";
	/** 前一 **/
	public static final String SYYDJ_Q1_PLAY = "R1";
	/** 任选二 **/
	public static final String SYYDJ_RX2_PLAY = "R2";
	/** 任选三 **/
	public static final String SYYDJ_RX3_PLAY = "R3";
	/** 任选四 **/
	public static final String SYYDJ_RX4_PLAY = "R4";
	/** 任选五 **/
	public static final String SYYDJ_RX5_PLAY = "R5";
	/** 任选六 **/
	public static final String SYYDJ_RX6_PLAY = "R6";
	/** 任选七 **/
	public static final String SYYDJ_RX7_PLAY = "R7";
	/** 任选八 **/
	public static final String SYYDJ_RX8_PLAY = "R8";
	/** 前二直选 **/
	public static final String SYYDJ_Q2DX_PLAY = "Q2";
	/** 前二组选 **/
	public static final String SYYDJ_Q2CX_PLAY = "Z2";
	/** 前三直选 **/
	public static final String SYYDJ_Q3DX_PLAY = "Q3";
	/** 前三组选 **/
	public static final String SYYDJ_Q3CX_PLAY = "Z3";
	/** 和尾大小 **/
	public static final String SYYDJ_HT_PLAY = "HT";

	public static final String X225 = "exw";

	/** 快乐十分选一数投 **/
	public static final String KL10F_X1ST_PLAY = "F1";
	/** 快乐十分选一红投 **/
	public static final String KL10F_X1HT_PLAY = "A1";
	/** 七星彩每位最少个数 **/
	public static final int QXC_WEI_MIN = 1;
	/** 选二连组 **/
	public static final String KL10F_X2LZ_PLAY = "B2";
	/** 选三前组 **/
	public static final String KL10F_X3QZ_PLAY = "B3";
	/** 快乐十分任选二**/
	public static final String KL10F_RX2_PLAY = "R2";
	/** 快乐十分任选三**/
	public static final String KL10F_RX3_PLAY = "R3";
	/** 快乐十分任选四**/
	public static final String KL10F_RX4_PLAY = "R4";
	/** 快乐十分任选五**/
	public static final String KL10F_RX5_PLAY = "R5";
	/** 快乐十分和尾大小**/
	public static final String KL10F_HT_PLAY = "HT";

	/** 玩法名称到玩法代码的映射 **/
	public static final HashMap<String, String> Gd11x5PlayMap = new HashMap<String, String>();
	/**
	 * Keys are play names as displayed, and values are play codes. HashMap.get returns null for a
	 * name that the static block below never puts.
	 */
	public static final HashMap<String, String> KL10FPlayMap = new HashMap<String, String>();
	public static final HashMap<String, String> K3PlayMap = new HashMap<String, String>();
	public static final HashMap<String, String> JLK3PlayMap = new HashMap<String, String>();
	/** 各彩种的最大倍数 **/
	public static final HashMap<String, String> Multiple_MaxValue = new HashMap<String, String>();
	static {
		// Puts twelve entries. 和尾大小 (HT) has no entry, so its name maps to null. The DLC_11X5_*
		// and SYYDJ_* codes equal these GD11X5_* codes one for one.
		Gd11x5PlayMap.put("任选二", GD11X5_RX2_PLAY);
		Gd11x5PlayMap.put("前一", GD11X5_Q1_PLAY);
		Gd11x5PlayMap.put("任选三", GD11X5_RX3_PLAY);
		Gd11x5PlayMap.put("任选四", GD11X5_RX4_PLAY);
		Gd11x5PlayMap.put("任选五", GD11X5_RX5_PLAY);
		Gd11x5PlayMap.put("任选六", GD11X5_RX6_PLAY);
		Gd11x5PlayMap.put("任选七", GD11X5_RX7_PLAY);
		Gd11x5PlayMap.put("任选八", GD11X5_RX8_PLAY);
		Gd11x5PlayMap.put("前二直选", GD11X5_Q2DX_PLAY);
		Gd11x5PlayMap.put("前二组选", GD11X5_Q2CX_PLAY);
		Gd11x5PlayMap.put("前三直选", GD11X5_Q3DX_PLAY);
		Gd11x5PlayMap.put("前三组选", GD11X5_Q3CX_PLAY);

		// Puts eight entries, and KL10F_HT_PLAY has no name here. 任选二 to 任选五 resolve to "R2" to
		// "R5", the same codes Gd11x5PlayMap gives those names.
		KL10FPlayMap.put("选一数投", KL10F_X1ST_PLAY);
		KL10FPlayMap.put("选一红投", KL10F_X1HT_PLAY);
		KL10FPlayMap.put("任选二", KL10F_RX2_PLAY);
		KL10FPlayMap.put("任选三", KL10F_RX3_PLAY);
		KL10FPlayMap.put("任选四", KL10F_RX4_PLAY);
		KL10FPlayMap.put("任选五", KL10F_RX5_PLAY);
		KL10FPlayMap.put("选二连组", KL10F_X2LZ_PLAY);
		KL10FPlayMap.put("选三前组", KL10F_X3QZ_PLAY);

		// K3PlayMap and JLK3PlayMap receive the same eight name-to-code pairs, because every
		// JLK3_* play code equals its K3_* counterpart. HT is in neither map.
		K3PlayMap.put("和值", K3_HZ_PLAY);
		K3PlayMap.put("三同号通选", K3_3THTX_PLAY);
		K3PlayMap.put("三同号单选", K3_3THDX_PLAY);
		K3PlayMap.put("三不同号", K3_3BTH_PLAY);
		K3PlayMap.put("三连号通选", K3_3LHTX_PLAY);
		K3PlayMap.put("二同号复选", K3_2THFX_PLAY);
		K3PlayMap.put("二同号单选", K3_2THDX_PLAY);
		K3PlayMap.put("二不同号", K3_2BTH_PLAY);

		JLK3PlayMap.put("和值", JLK3_HZ_PLAY);
		JLK3PlayMap.put("三同号通选", JLK3_3THTX_PLAY);
		JLK3PlayMap.put("三同号单选", JLK3_3THDX_PLAY);
		JLK3PlayMap.put("三不同号", JLK3_3BTH_PLAY);
		JLK3PlayMap.put("三连号通选", JLK3_3LHTX_PLAY);
		JLK3PlayMap.put("二同号复选", JLK3_2THFX_PLAY);
		JLK3PlayMap.put("二同号单选", JLK3_2THDX_PLAY);
		JLK3PlayMap.put("二不同号", JLK3_2BTH_PLAY);

		// Puts sixteen entries whose values are decimal Strings, such as "99999" for JCZQ and
		// "999" for JCLQ. Lotteries not listed, such as R9, QLC, LNX or LSSC, return null.
		Multiple_MaxValue.put(SSQ, "99");
		Multiple_MaxValue.put(DLT, "99");
		Multiple_MaxValue.put(FC3D, "99");
		Multiple_MaxValue.put(QXC, "99");
		Multiple_MaxValue.put(JCZQ, "99999");
		Multiple_MaxValue.put(JCLQ, "999");
		Multiple_MaxValue.put(GD11X5, "99");
		Multiple_MaxValue.put(DLC_11X5, "99");
		Multiple_MaxValue.put(SYYDJ, "99");
		Multiple_MaxValue.put(KL10F, "99");
		Multiple_MaxValue.put(K3, "99");
		// Keyed by JK3 "jk3". The JK code "jk" used in DefaultLotteryOrder has no entry.
		Multiple_MaxValue.put(JK3, "99");
		Multiple_MaxValue.put(PL3, "99");
		Multiple_MaxValue.put(PL5, "99");
		Multiple_MaxValue.put(SFC, "9999");
		Multiple_MaxValue.put(BD, "99999");
	}

	/**
	 * Broadcast action strings are compared case-sensitively. ACTION_ORIGINAL_PAY uses a
	 * lower-case prefix, so it is a different action from any spelled with the mixed-case prefix
	 * of its neighbours.
	 */
	public static final String ACTION_LOGIN_FAIL = "com.tencent.QQLottery.ACTION.LOGIN_FAIL";
	public static final String ACTION_ORIGINAL_PAY = "com.tencent.qqlottery.action.ORIGINAL_PAY";

	public static final String ACTION_LOGIN_SUCCESS = "com.tencent.QQLottery.ACTION.LOGIN_SUCCESS";
	/* 刷新账户信息 */
	public static final String NEED_REFRESH_ACCOUNT_INFO = "refresh_account_info";
	public static final String PAGE_VIEW = "page_view";

	public static final String PAYMENT = "payment";

	public static final String FROM_H5_PAGE = "from_h5_page";

	/** 安卓app的登陆标示 ，用来判断是否是QQ或者WX **/
	public static final String LOGIN_STATE = "login_state";
	public static final String BUY_RESULT_STATE = "buy_result_state";
	public static final String ACTION_SHOW_HOME_DLG = "com.tencent.QQLottery.action_show_home_dlg";
	public static final String ACTION_DOWNLOAD_ERR = "com.tencent.QQLottery.download_err";
	public static final String ACTION_BACK_TO_FRONT = "com.tencent.QQLottery.action_back_to_front";
	public static final int REQ_CODE_LOGIN = 1000;
	/**
	 * Equal to PerfectIdCard_OK (1020). The two stay distinct only as request code versus result
	 * code.
	 */
	public static final int REQ_CODE_TOGETHER_BUY = 1020;
	public static final String OTHER_ACTIVITY = "other_activity";
	public static final String BET_RECORD = "betRecord";
	public static final String BUY_PAGE = "buyPage";
	/** 合买 */
	public static final String HE_MAI = "heMai";
	public static final String HEMAI_ALL = "all";
	public static final int HEMAI_SUCCESS = 1;
	public static final String ChargeType = "4";
	/** intent 添加的网址快捷方式中的参数：网址 */
	public static final String InFoUrl = "infourl";
	public static final String MoreLottery = "more_lottery";
	public static final String LotteryEntrance = "lottery_entrance";
	public static final String LeagueFilter = "league_filter";
	public static final String TYPE_GUNQIU_ZUQIU = "zuqiu";
	public static final String TYPE_GUNQIU_LANQIU = "lanqiu";

	public static final String FromFlag = "fromflag";
	public static final String BUY_SUCESS = "buySucess";
	public static final String INTELLIGENT_CHASE = "Intelligent_chase";

	public static final String QiHaoFlag = "qihaoflag";

	/**
	 * Same string as QiHaoFlag, so an extra put under one constant is read back under the other.
	 */
	public static final String RechargeMoneyFlag = "qihaoflag";


	public static final String IsZhuiJia = "is_zhuijia";

	/**
	 * 浏览器登录的请求码
	 */
	public static final int BROWSER_LOGIN_REQUESTCODE = 1111;

	public static final String USER_LOGIN = "user_login";

	public static final String CrashTimesSp = "XgCrashTimesSp";
	public static final String Key_PageConfigSp = "PageConfigSp";
	public static final String Key_TabbarSp = "TabbarSp";
	public static final String Key_GunqiuConfigSp = "GunqiuConfigSp";
	public static final String Key_appTipsSp = "appTipsSp";
	public static final String MtaCrashTimesKey = "Mta_CrashTimes_Key";
	public static final String XgCrashTimesKey = "Xg_CrashTimes_Key";

	public static final int INTELLIGENT_CHASE_SUCCESS = 1;

	public static final int FASET_CHASE_NEW = 10;

	public static final int FASET_CHASE_HIGH = 30;

	public static final int FASET_CHASE_BIG = 60;

	public static final String BootConfig = "qqlottery_bootconfige";

	public static final int JCQ_ORDER_LOGIN_OK = 2000;

	public static final String SP_ANIMATION_VOLUME = "sp_animation_volume";

	public static final String OPEN_VOLUME = "open_volume";

	// 动画是否已显示过
	public static final String SP_HAS_APPEAR = "has_appear";

	/* 原生SDK支付的类型 */
	public static final String ORIGINAL_PAY_TYPE = "original_pay_type";
	/**
	 * Values for the ORIGINAL_PAY_TYPE key. These are Strings, separate from the int payment
	 * methods further down.
	 */
	public static final String ORIGINAL_PAY_WX = "wx_app";
	public static final String ORIGINAL_PAY_QQWALLET = "qqwallet";
	public static final String ORIGINAL_PAY_CFT = "cft_app";

	/** 版本自动更新 **/
	public static final String SP_VERSION_AUTO_UPDATE = "sp_version_auto_update";

	/**
	 * 用户资格审核身份证表示
	 */
	public static final String PerfectIdCardFaile = "-4000";
	/**
	 * Numerically equal to REQ_CODE_TOGETHER_BUY. PerfectIdCardFaile above is a String code,
	 * "-4000", not an int.
	 */
	public static final int PerfectIdCard_OK = 1020;

	public static final String MODIFY_NICK_NAME_FROM = "modify_nick_name_from";

	// 新人优惠的值
	public static final String NEW_USER_PARTY = "newUserParty";

	/** 金币赔率线 */
	public static final Long GOLD_MONEY_BASELINE = (long) (1 * 100 * 1000 * 1000);
	// 首页金币动画的播放状态
	public static int index_goldcoin_animation_ssq_num = 0;
	/**
	 * Counters start at 0 and flags at false, separately for SSQ and DLT. As plain statics they
	 * outlive any single screen but reset in a new process.
	 */
	public static boolean index_goldcoin_animation_ssq_end = false;
	public static int index_goldcoin_animation_dlt_num = 0;
	public static boolean index_goldcoin_animation_dlt_end = false;

	/** 每次打开应用的支付方式 **/
	public static final String SP_LAST_PAYMENT = "sp_last_payment";
	public static final String SP_DIGITAL_RANDOM_CHOOSE = "sp_digital_random_choose";

	/**
	 * A boxed Boolean, initialized by autoboxing to Boolean.FALSE. If code assigns null, later
	 * unboxing in an if or with ! throws NullPointerException.
	 */
	public static Boolean WEIXIN_SUCESS = false;
	
	public static final String KEY_APP_CONFIG_GATHER_INFO = "app_config_gather_info";
	
	/** H5的标题、链接的key **/
	public static final String KEY_H5_BTN_START = "key_h5_start";
	/**
	 * TITLE, URL and IMG values start with "key_ht_", while START and END use "key_h5_". A prefix
	 * match on either spelling misses part of the set.
	 */
	public static final String KEY_H5_BTN_END = "key_h5_end";
	public static final String KEY_H5_BTN_TITLE = "key_ht_title";
	public static final String KEY_H5_BTN_URL = "key_ht_url";
	public static final String KEY_H5_BTN_IMG = "key_ht_img";
	
	/** 第三方SDK支付请求码 */
	public static final int RC_ORIGINAL_PAY_OK = 88800;
	/**
	 * 88800 and 88801 lie outside the 10xx block, so they match no other request or result code
	 * here.
	 */
	public static final int RC_ORIGINAL_PAY_FAIL = 88801;
	public final static String H5BridgeOfJcBuy = "H5BridgeOfJcBuy";
	
	public final static String H5_SHARE = "h5_share";
	
	/**
	 * Not final and starts at 2, so any code can change it at runtime.
	 */
	public static int EACH_PAY = 2;
	
	public static final String TrueStr = "1";
	
	public static final String FalseStr = "0";

	/** 页面跳转的请求码与结果码 **/
	public static final int Recharge_Suc = 1001;
	/**
	 * Result codes run from 1001 to 1029. Of the gaps, 1019, 1020, 1023 and 1024 are used by
	 * Live_LeagueFilter_OK, PerfectIdCard_OK, Select_Bank_OK and Ensure_Nick_Name, and 1017 and
	 * 1018 are unused.
	 */
	public static final int BetList_OK = 1002;
	public static final int Drawing_OK = 1003;
	public static final int Account_OK = 1004;
	public static final int Recharge_OK = 1005;
	public static final int Refresh_OK = 1006;
	public static final int BetList_Cancel = 1007;
	public static final int Drawing_Cancel = 1008;
	public static final int Account_Cancel = 1009;
	public static final int Recharge_Cancel = 1010;
	public static final int Refresh_Cancel = 1011;
	public static final int BetDetail_OK = 1012;
	public static final int HemaiDetail_OK = 1013;
	public static final int OuGuan_OK = 1014;
	/**
	 * Equal to OuGuan_OK (1014). A switch on resultCode cannot list both as case labels, and a
	 * handler gets the same number for either.
	 */
	public static final int ZhuiHao_OK = 1014;
	public static final int Exchange_OK = 1015;
	public static final int Exchange_Cancel = 1016;
	public static final int Coupon_Selected = 1021;
	/**
	 * Equal to Coupon_Selected (1021), so the same switch limit applies as for 1014.
	 */
	public static final int Station_Letter_OK = 1021;
	public static final int Station_Letter_Cancel = 1022;
	public static final int SUBMIT_COMMENT_OK = 1025;
	public static final int PRAISE_COMMENT_OK = 1026;
	public static final int GUNQIU_ORDER_LOGIN_OK = 1027;
	public static final int GUNQIU_GUESS_RECORD = 1028;
	public static final int GUNQIU_USER_AVATAR_LOGIN = 1029;

	/** 支付方式 **/
	public static final int tenpay = 0;
	/**
	 * Payment methods 0 to 3 are ints. The ORIGINAL_PAY_* values above are Strings and a separate
	 * set.
	 */
	public static final int alixpay = 1;
	public static final int alixpaywap = 2;
	public static final int mobilepay = 3;

	/** 接口返回码 **/
	public static final int RETCODE_ERROR = -1;
	/**
	 * Return codes form a three-way result: -1 for error, 0 for logic failure, 1 for success.
	 * RETCODE_OK shares the value 1 with AUTO_LOGIN and KP_IS_PRESELL, so compare against the
	 * constant that matches the field being read.
	 */
	public static final int RETCODE_LOGIC = 0;
	public static final int RETCODE_OK = 1;

	public static final int AUTO_LOGIN = 1;
	public static final String Interface_BetFlag = "bet_interface";
	public static final String Interface_LoginLottery = "login_lottery_interface";
	public static final String Interface_LoginSdk = "login_sdk_interface";

	public static final int KP_IS_PRESELL = 1;
	// 单注价格
	public static final int PRICE = 2;

	/**
	 * Each value equals its field name, except actionUpdate, whose value is "update".
	 */
	public static final String action = "action";
	public static final String actionUpdate = "update";
	public static final String data = "data";
	public static final String partner = "partner";
	public static final String platform = "platform";
}
