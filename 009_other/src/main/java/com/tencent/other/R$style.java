/*
 * Maps each style resource name to the int id that Android accepts wherever a style or theme id is
 * expected, for example Activity.setTheme(int) or the Dialog(Context, int) constructor. The fields
 * are compile-time constants that are copied into the classes that read them, and their values do
 * not follow the alphabetical order of their names.
 */
package com.tencent.other;

public final class R$style
{
	/**
	 * AppBaseTheme 2131296307 and Dialog_Fullscreen 2131296306 hold the two highest values here,
	 * yet they are listed first because uppercase names sort ahead.
	 */
	public static final int AppBaseTheme = 2131296307;
	public static final int Dialog_Fullscreen = 2131296306;
	public static final int about_ll = 2131296277;
	public static final int bottom_black = 2131296278;
	public static final int bottom_black_btn = 2131296281;
	public static final int bottom_center_btn = 2131296280;
	public static final int common_btn = 2131296271;
	public static final int cutoff_line = 2131296272;
	public static final int default_h_line = 2131296269;
	public static final int default_v_line = 2131296270;
	public static final int details_bottom_block = 2131296279;
	public static final int horizontal_line_style = 2131296294;
	public static final int jc_vline = 2131296286;
	public static final int kj_caizhong = 2131296292;
	public static final int kp_play = 2131296263;
	/**
	 * leftrow_img holds 2131296256, the lowest value here, and my_loty_item_right_arrow holds the
	 * next, 2131296257.
	 */
	public static final int leftrow_img = 2131296256;
	public static final int live_child_league = 2131296284;
	public static final int live_child_match = 2131296283;
	public static final int live_match_league_fengeline = 2131296282;
	public static final int my_bet_detail_dcjs_item = 2131296293;
	public static final int my_bet_detail_item = 2131296267;
	public static final int my_bet_detail_lab = 2131296268;
	public static final int my_bet_detail_lab_con = 2131296266;
	public static final int my_common_btn = 2131296275;
	public static final int my_loty_item_right_arrow = 2131296257;
	public static final int my_main_item = 2131296273;
	public static final int my_main_item_img = 2131296258;
	public static final int my_main_item_rl = 2131296259;
	public static final int my_main_item_tv = 2131296274;
	public static final int my_main_item_tv_new = 2131296260;
	public static final int notice_ball_detail = 2131296261;
	public static final int notice_ball_text = 2131296262;
	public static final int notice_sfc = 2131296264;
	public static final int notice_sfc_detail = 2131296265;
	public static final int peidui_result = 2131296288;
	public static final int play_bg_bottom = 2131296285;
	public static final int push_kj_cztitle = 2131296291;
	public static final int push_kj_switch = 2131296290;
	public static final int push_set_switch = 2131296289;
	/**
	 * The recharge_* styles fill 2131296300 to 2131296305 with no gap, running party_style, money,
	 * p, way, qq, iv, which is not the listed order.
	 */
	public static final int recharge_iv = 2131296305;
	public static final int recharge_money = 2131296301;
	public static final int recharge_p = 2131296302;
	public static final int recharge_party_style = 2131296300;
	public static final int recharge_qq = 2131296304;
	public static final int recharge_way = 2131296303;
	public static final int ttjc_my_common_btn = 2131296276;
	public static final int zh_detail_tv_style = 2131296287;
	public static final int zq_analysis_info_head_text = 2131296295;
	public static final int zq_points_info_contant_text = 2131296297;
	public static final int zq_points_info_head_text = 2131296296;
	public static final int zq_yapei_info_text = 2131296298;
	public static final int zq_zhibo_in_line_v = 2131296299;
}
