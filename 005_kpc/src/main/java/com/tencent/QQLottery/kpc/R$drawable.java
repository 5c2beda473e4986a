/*
 * Maps each drawable resource name to an int ID that setImageResource, setBackgroundResource or
 * Resources.getDrawable accept. Unlike several sibling classes, the values here rise by exactly
 * one per entry in the listed name order, from award_details_bg at 0x7f020000 to yl_name_bkg at
 * 0x7f020107, 264 IDs in all. Some names match entries in the color, id and anim classes, but each
 * class draws from its own 0x7f02, 0x7f06, 0x7f09 or 0x7f04 range, so a same-named constant in
 * another class is a different resource.
 */
package com.tencent.QQLottery.kpc;

public final class R$drawable {
    public static final int award_details_bg = 0x7f020000;
    public static final int betlist_sawtooth = 0x7f020001;
    public static final int bitmap_casino_photo = 0x7f020002;
    public static final int blue_ball = 0x7f020003;
    public static final int blue_ball_hint = 0x7f020004;
    public static final int bonus_normal = 0x7f020005;
    public static final int bonus_press = 0x7f020006;
    /**
     * bottom_left, bottom_left_press, bottom_right and bottom_right_press are four separate IDs,
     * 0x7f020007 to 0x7f02000a. No constant here links a base image to its _press partner, so
     * switching a view between them means setting the other ID.
     */
    public static final int bottom_left = 0x7f020007;
    public static final int bottom_left_press = 0x7f020008;
    public static final int bottom_right = 0x7f020009;
    public static final int bottom_right_press = 0x7f02000a;
    public static final int btn_defaultbg = 0x7f02000b;
    public static final int btn_defaultbg_press = 0x7f02000c;
    public static final int btn_defaultbg_shape = 0x7f02000d;
    public static final int btn_defaultbg_shape_selected = 0x7f02000e;
    /**
     * btn_defaultbg has four IDs in a row, 0x7f02000b to 0x7f02000e: base, _press, _shape and
     * _shape_selected.
     */
    public static final int btn_hemai = 0x7f02000f;
    public static final int btn_hemai_press = 0x7f020010;
    public static final int btn_playbg = 0x7f020011;
    public static final int btn_playbgfocus = 0x7f020012;
    public static final int buttom_bg = 0x7f020013;
    public static final int buttom_press = 0x7f020014;
    public static final int buy_fail = 0x7f020015;
    public static final int buy_fenge = 0x7f020016;
    public static final int buy_item_fenge = 0x7f020017;
    public static final int casino_color_bg = 0x7f020018;
    /**
     * casino_dice_1 to casino_dice_6 take 0x7f020019 to 0x7f02001e. Three more sets numbered one
     * to six have their own IDs: dice1-dice6 (0x7f020036-0x7f02003b), img_dice_1-img_dice_6
     * (0x7f02004f-0x7f020054) and k3_casino_saizi_1-6 (0x7f0200b9-0x7f0200be). A number must
     * therefore be mapped through the set that the view actually uses.
     */
    public static final int casino_dice_1 = 0x7f020019;
    public static final int casino_dice_2 = 0x7f02001a;
    public static final int casino_dice_3 = 0x7f02001b;
    public static final int casino_dice_4 = 0x7f02001c;
    public static final int casino_dice_5 = 0x7f02001d;
    public static final int casino_dice_6 = 0x7f02001e;
    public static final int casino_girl_jl = 0x7f02001f;
    public static final int casino_girl_js = 0x7f020020;
    public static final int casino_k3 = 0x7f020021;
    public static final int casino_k3_table = 0x7f020022;
    public static final int casino_logo_jl = 0x7f020023;
    public static final int casino_logo_js = 0x7f020024;
    public static final int casino_photo_bg = 0x7f020025;
    public static final int casino_play_desc_arrow = 0x7f020026;
    public static final int casino_play_desc_img_1 = 0x7f020027;
    public static final int casino_play_desc_img_2 = 0x7f020028;
    public static final int casino_play_desc_img_3 = 0x7f020029;
    public static final int casino_play_desc_img_4 = 0x7f02002a;
    public static final int casino_refresh = 0x7f02002b;
    public static final int casino_time_bg = 0x7f02002c;
    public static final int casino_title = 0x7f02002d;
    public static final int casino_try_now = 0x7f02002e;
    public static final int casino_try_now_pressed = 0x7f02002f;
    public static final int chase_bg = 0x7f020030;
    public static final int chase_bg_select = 0x7f020031;
    public static final int chase_normal = 0x7f020032;
    public static final int chase_press = 0x7f020033;
    public static final int def_dlg_bg = 0x7f020034;
    public static final int default_bg = 0x7f020035;
    /**
     * Within dice1 to dice6 each ID equals 0x7f020035 plus the number; for example, dice4 is
     * 0x7f020039. That holds only while no drawable whose name sorts between them is added,
     * because Android IDs shift when resources are added, so lookup tables are safer than
     * arithmetic.
     */
    public static final int dice1 = 0x7f020036;
    public static final int dice2 = 0x7f020037;
    public static final int dice3 = 0x7f020038;
    public static final int dice4 = 0x7f020039;
    public static final int dice5 = 0x7f02003a;
    public static final int dice6 = 0x7f02003b;
    /**
     * dice_anim_1 to dice_anim_3 here (0x7f02003c-0x7f02003e) are drawables. The animation
     * resources of the same names in R$anim are 0x7f040000-0x7f040002, and each group must go to
     * the API for its own type.
     */
    public static final int dice_anim_1 = 0x7f02003c;
    public static final int dice_anim_2 = 0x7f02003d;
    public static final int dice_anim_3 = 0x7f02003e;
    /**
     * dice_f1 to dice_f4 form a set of four, not six, at 0x7f02003f to 0x7f020042.
     */
    public static final int dice_f1 = 0x7f02003f;
    public static final int dice_f2 = 0x7f020040;
    public static final int dice_f3 = 0x7f020041;
    public static final int dice_f4 = 0x7f020042;
    public static final int digit_betlist_repeat = 0x7f020043;
    public static final int digit_buylistbg = 0x7f020044;
    public static final int even_bg = 0x7f020045;
    public static final int hemai_edit_bg = 0x7f020046;
    public static final int hemaibuy_bottombar = 0x7f020047;
    public static final int hm_pop_bottom = 0x7f020048;
    /**
     * hot_normal/hot_press, new_normal/new_press, bonus_normal/bonus_press and
     * chase_normal/chase_press pair normal and press images at consecutive IDs, for example hot at
     * 0x7f020049 and 0x7f02004a. selector_play_hot at 0x7f0200f2 is a separate ID again.
     */
    public static final int hot_normal = 0x7f020049;
    public static final int hot_press = 0x7f02004a;
    public static final int ic_launcher = 0x7f02004b;
    public static final int icon_share = 0x7f02004c;
    public static final int img_casino_woman_jk3 = 0x7f02004d;
    public static final int img_casino_woman_k3 = 0x7f02004e;
    public static final int img_dice_1 = 0x7f02004f;
    public static final int img_dice_2 = 0x7f020050;
    public static final int img_dice_3 = 0x7f020051;
    public static final int img_dice_4 = 0x7f020052;
    public static final int img_dice_5 = 0x7f020053;
    public static final int img_dice_6 = 0x7f020054;
    public static final int img_no_net = 0x7f020055;
    /**
     * img_peroid_down and img_peroid_up keep the spelling shown, and references must match it
     * exactly. The same goes for img_rubish, img_rubish_press and img_rubbish_small, whose
     * spellings differ from each other.
     */
    public static final int img_peroid_down = 0x7f020056;
    public static final int img_peroid_up = 0x7f020057;
    public static final int img_progress = 0x7f020058;
    public static final int img_rubbish_small = 0x7f020059;
    public static final int img_rubish = 0x7f02005a;
    public static final int img_rubish_press = 0x7f02005b;
    public static final int indicator_right = 0x7f02005c;
    public static final int jc_item_left = 0x7f02005d;
    public static final int jc_item_middle = 0x7f02005e;
    public static final int jc_item_middle_select = 0x7f02005f;
    public static final int jc_item_right = 0x7f020060;
    public static final int jc_item_v_line = 0x7f020061;
    /**
     * The k3_area_bet group has base, _press and _selector entries plus a separate
     * k3_area_bet_cancle_selector at 0x7f020063. k3_area_cancle and k3_area_cancle_press follow at
     * 0x7f020067 and 0x7f020068, and both are matched as spelled.
     */
    public static final int k3_area_bet = 0x7f020062;
    public static final int k3_area_bet_cancle_selector = 0x7f020063;
    public static final int k3_area_bet_press = 0x7f020064;
    public static final int k3_area_bet_selector = 0x7f020065;
    public static final int k3_area_buy_suc = 0x7f020066;
    public static final int k3_area_cancle = 0x7f020067;
    public static final int k3_area_cancle_press = 0x7f020068;
    public static final int k3_area_pop_bg = 0x7f020069;
    public static final int k3_casino_clear = 0x7f02006a;
    public static final int k3_casino_clear_press = 0x7f02006b;
    public static final int k3_casino_clear_selector = 0x7f02006c;
    public static final int k3_casino_deficiency_pay_bg = 0x7f02006d;
    public static final int k3_casino_desktop_center = 0x7f02006e;
    public static final int k3_casino_desktop_center_mask = 0x7f02006f;
    public static final int k3_casino_info = 0x7f020070;
    public static final int k3_casino_issue_history = 0x7f020071;
    public static final int k3_casino_left_arrow = 0x7f020072;
    public static final int k3_casino_left_arrow_pressed = 0x7f020073;
    public static final int k3_casino_left_arrow_selector = 0x7f020074;
    /**
     * Money images come in 2, 10, 50 and 100, with four variants each: base, _press, _selector and
     * _small. Sorting puts a digit before an underscore, so k3_casino_money_100 (0x7f020076) and
     * its three variants sit between k3_casino_money_10 (0x7f020075) and k3_casino_money_10_press
     * (0x7f02007a). The four 10 IDs are therefore 0x...75, 0x...7a, 0x...7b and 0x...7c, not a
     * run.
     */
    public static final int k3_casino_money_10 = 0x7f020075;
    public static final int k3_casino_money_100 = 0x7f020076;
    public static final int k3_casino_money_100_press = 0x7f020077;
    public static final int k3_casino_money_100_selector = 0x7f020078;
    public static final int k3_casino_money_100_small = 0x7f020079;
    public static final int k3_casino_money_10_press = 0x7f02007a;
    public static final int k3_casino_money_10_selector = 0x7f02007b;
    public static final int k3_casino_money_10_small = 0x7f02007c;
    public static final int k3_casino_money_2 = 0x7f02007d;
    public static final int k3_casino_money_2_press = 0x7f02007e;
    public static final int k3_casino_money_2_selector = 0x7f02007f;
    public static final int k3_casino_money_2_small = 0x7f020080;
    public static final int k3_casino_money_50 = 0x7f020081;
    public static final int k3_casino_money_50_press = 0x7f020082;
    public static final int k3_casino_money_50_selector = 0x7f020083;
    public static final int k3_casino_money_50_small = 0x7f020084;
    /**
     * Sixteen k3_casino_number_ entries, each with _press and _selector variants, run from
     * 0x7f020085 to 0x7f0200b4; k3_casino_number_center then stands alone at 0x7f0200b5. The three
     * numbers in each name sort as text, so 1_4_18 precedes 1_5_17 and 6_2_9 precedes 6_3_10.
     */
    public static final int k3_casino_number_1_2_4 = 0x7f020085;
    public static final int k3_casino_number_1_2_4_press = 0x7f020086;
    public static final int k3_casino_number_1_2_4_selector = 0x7f020087;
    public static final int k3_casino_number_1_3_3 = 0x7f020088;
    public static final int k3_casino_number_1_3_3_press = 0x7f020089;
    public static final int k3_casino_number_1_3_3_selector = 0x7f02008a;
    public static final int k3_casino_number_1_4_18 = 0x7f02008b;
    public static final int k3_casino_number_1_4_18_press = 0x7f02008c;
    public static final int k3_casino_number_1_4_18_selector = 0x7f02008d;
    public static final int k3_casino_number_1_5_17 = 0x7f02008e;
    public static final int k3_casino_number_1_5_17_press = 0x7f02008f;
    public static final int k3_casino_number_1_5_17_selector = 0x7f020090;
    public static final int k3_casino_number_2_2_5 = 0x7f020091;
    public static final int k3_casino_number_2_2_5_press = 0x7f020092;
    public static final int k3_casino_number_2_2_5_selector = 0x7f020093;
    public static final int k3_casino_number_2_4_16 = 0x7f020094;
    public static final int k3_casino_number_2_4_16_press = 0x7f020095;
    public static final int k3_casino_number_2_4_16_selector = 0x7f020096;
    public static final int k3_casino_number_3_2_6 = 0x7f020097;
    public static final int k3_casino_number_3_2_6_press = 0x7f020098;
    public static final int k3_casino_number_3_2_6_selector = 0x7f020099;
    public static final int k3_casino_number_3_4_15 = 0x7f02009a;
    public static final int k3_casino_number_3_4_15_press = 0x7f02009b;
    public static final int k3_casino_number_3_4_15_selector = 0x7f02009c;
    public static final int k3_casino_number_4_2_7 = 0x7f02009d;
    public static final int k3_casino_number_4_2_7_press = 0x7f02009e;
    public static final int k3_casino_number_4_2_7_selector = 0x7f02009f;
    public static final int k3_casino_number_4_4_14 = 0x7f0200a0;
    public static final int k3_casino_number_4_4_14_press = 0x7f0200a1;
    public static final int k3_casino_number_4_4_14_selector = 0x7f0200a2;
    public static final int k3_casino_number_5_2_8 = 0x7f0200a3;
    public static final int k3_casino_number_5_2_8_press = 0x7f0200a4;
    public static final int k3_casino_number_5_2_8_selector = 0x7f0200a5;
    public static final int k3_casino_number_5_4_13 = 0x7f0200a6;
    public static final int k3_casino_number_5_4_13_press = 0x7f0200a7;
    public static final int k3_casino_number_5_4_13_selector = 0x7f0200a8;
    public static final int k3_casino_number_6_2_9 = 0x7f0200a9;
    public static final int k3_casino_number_6_2_9_press = 0x7f0200aa;
    public static final int k3_casino_number_6_2_9_selector = 0x7f0200ab;
    public static final int k3_casino_number_6_3_10 = 0x7f0200ac;
    public static final int k3_casino_number_6_3_10_press = 0x7f0200ad;
    public static final int k3_casino_number_6_3_10_selector = 0x7f0200ae;
    public static final int k3_casino_number_6_4_11 = 0x7f0200af;
    public static final int k3_casino_number_6_4_11_press = 0x7f0200b0;
    public static final int k3_casino_number_6_4_11_selector = 0x7f0200b1;
    public static final int k3_casino_number_6_5_12 = 0x7f0200b2;
    public static final int k3_casino_number_6_5_12_press = 0x7f0200b3;
    public static final int k3_casino_number_6_5_12_selector = 0x7f0200b4;
    public static final int k3_casino_number_center = 0x7f0200b5;
    /**
     * k3_casino_pay, k3_casino_start and k3_casino_clear each form a base/_press/_selector triple
     * of three consecutive IDs; for example, start takes 0x7f0200bf to 0x7f0200c1.
     */
    public static final int k3_casino_pay = 0x7f0200b6;
    public static final int k3_casino_pay_press = 0x7f0200b7;
    public static final int k3_casino_pay_selector = 0x7f0200b8;
    public static final int k3_casino_saizi_1 = 0x7f0200b9;
    public static final int k3_casino_saizi_2 = 0x7f0200ba;
    public static final int k3_casino_saizi_3 = 0x7f0200bb;
    public static final int k3_casino_saizi_4 = 0x7f0200bc;
    public static final int k3_casino_saizi_5 = 0x7f0200bd;
    public static final int k3_casino_saizi_6 = 0x7f0200be;
    public static final int k3_casino_start = 0x7f0200bf;
    public static final int k3_casino_start_press = 0x7f0200c0;
    public static final int k3_casino_start_selector = 0x7f0200c1;
    public static final int k3_casino_tips = 0x7f0200c2;
    public static final int k3_cft = 0x7f0200c3;
    /**
     * k3_dx_ball, k3_dx_ball_sel and k3_dx_ball_selector are three IDs (0x7f0200c4-0x7f0200c6).
     * k3_hz_ball_selector at 0x7f0200c7 has no base or _sel partner in this class.
     */
    public static final int k3_dx_ball = 0x7f0200c4;
    public static final int k3_dx_ball_sel = 0x7f0200c5;
    public static final int k3_dx_ball_selector = 0x7f0200c6;
    public static final int k3_hz_ball_selector = 0x7f0200c7;
    public static final int k3_hz_select_btn_left = 0x7f0200c8;
    public static final int k3_hz_select_btn_mid = 0x7f0200c9;
    public static final int k3_hz_select_btn_right = 0x7f0200ca;
    public static final int k3_iv_close = 0x7f0200cb;
    public static final int k3_rdm_result_bg = 0x7f0200cc;
    public static final int k3_right_arrow = 0x7f0200cd;
    public static final int k3_weixin = 0x7f0200ce;
    public static final int kj_fenge = 0x7f0200cf;
    public static final int kp_kjhm_ball = 0x7f0200d0;
    public static final int kp_qihao_kj_line = 0x7f0200d1;
    public static final int kpguide = 0x7f0200d2;
    public static final int layerlist_lounge_top = 0x7f0200d3;
    public static final int lounge_top_both_side = 0x7f0200d4;
    public static final int lounge_top_middle_side = 0x7f0200d5;
    public static final int multiple_left = 0x7f0200d6;
    public static final int multiple_middle = 0x7f0200d7;
    public static final int multiple_right = 0x7f0200d8;
    public static final int new_normal = 0x7f0200d9;
    public static final int new_press = 0x7f0200da;
    public static final int notice_down_img = 0x7f0200db;
    public static final int odd_bg = 0x7f0200dc;
    public static final int peroidview_fenge = 0x7f0200dd;
    public static final int progress_bar = 0x7f0200de;
    public static final int random_add = 0x7f0200df;
    public static final int random_add_select = 0x7f0200e0;
    /**
     * red_ball has hint and unselect variants, while blue_ball has only a hint variant;
     * red_ball_unselect at 0x7f0200e3 has no blue counterpart.
     */
    public static final int red_ball = 0x7f0200e1;
    public static final int red_ball_hint = 0x7f0200e2;
    public static final int red_ball_unselect = 0x7f0200e3;
    public static final int refresh_new = 0x7f0200e4;
    public static final int rock_img = 0x7f0200e5;
    public static final int rock_press = 0x7f0200e6;
    /**
     * The selector_ entries, 0x7f0200e7 to 0x7f0200f8, are grouped only by their shared prefix.
     * Their names pair with entries elsewhere, such as selector_try_now at 0x7f0200f8 and
     * casino_try_now at 0x7f02002e, yet nothing in this class links them.
     */
    public static final int selector_add_bet = 0x7f0200e7;
    public static final int selector_bottom_left_bg = 0x7f0200e8;
    public static final int selector_btn_rand = 0x7f0200e9;
    public static final int selector_buttom_bg = 0x7f0200ea;
    public static final int selector_buttom_right_bg = 0x7f0200eb;
    public static final int selector_chase = 0x7f0200ec;
    public static final int selector_delet = 0x7f0200ed;
    public static final int selector_gd11x5play = 0x7f0200ee;
    public static final int selector_k3_3thtx = 0x7f0200ef;
    public static final int selector_k3_hz = 0x7f0200f0;
    public static final int selector_play_bonus = 0x7f0200f1;
    public static final int selector_play_hot = 0x7f0200f2;
    public static final int selector_play_new = 0x7f0200f3;
    public static final int selector_random = 0x7f0200f4;
    public static final int selector_random_textview_bg = 0x7f0200f5;
    public static final int selector_setting_feedback_background = 0x7f0200f6;
    public static final int selector_start_hemai = 0x7f0200f7;
    public static final int selector_try_now = 0x7f0200f8;
    /**
     * shape_dialog_bg and shape_dlg_bg are separate IDs, 0x7f0200f9 and 0x7f0200fa, and def_dlg_bg
     * at 0x7f020034 is a third; choosing among them means naming the exact constant.
     */
    public static final int shape_dialog_bg = 0x7f0200f9;
    public static final int shape_dlg_bg = 0x7f0200fa;
    public static final int shape_gd11x5play_bg = 0x7f0200fb;
    public static final int shape_hz_sel_num = 0x7f0200fc;
    public static final int shape_hz_sel_num_checked = 0x7f0200fd;
    public static final int shape_k3_lounge_toast_bg = 0x7f0200fe;
    /**
     * stop_normal at 0x7f0200ff has no _press partner in this class.
     */
    public static final int stop_normal = 0x7f0200ff;
    public static final int subtitlebg = 0x7f020100;
    public static final int subtitlebg_select = 0x7f020101;
    public static final int tips_hot = 0x7f020102;
    public static final int tips_jiajiang_top = 0x7f020103;
    public static final int tips_new_top = 0x7f020104;
    public static final int tips_tingshou_top = 0x7f020105;
    public static final int top_playinfo = 0x7f020106;
    public static final int yl_name_bkg = 0x7f020107;
}
