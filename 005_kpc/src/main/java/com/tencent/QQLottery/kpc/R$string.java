/*
 * Maps each string resource name to an int ID; Context.getString or Resources.getString turns the
 * ID into text for the current locale, so these constants carry no text themselves. The 245 IDs
 * span 0x7f080000 to 0x7f0800f4, with app_name at the lowest value. Their values do not follow the
 * listed name order, so code must name each constant rather than step from one to the next.
 */
package com.tencent.QQLottery.kpc;

public final class R$string {
    public static final int account_balance = 0x7f0800b2;
    public static final int app_name = 0x7f080000;
    public static final int bao_di = 0x7f0800a2;
    /**
     * begin_rate (0x7f080095), end_rate (0x7f080096), begin_gain (0x7f080097) and end_gain
     * (0x7f080098) come in that value order, followed by chase_over_rate and chase_over_gain at
     * 0x7f080099 and 0x7f08009a.
     */
    public static final int begin_gain = 0x7f080097;
    public static final int begin_rate = 0x7f080095;
    public static final int beishu = 0x7f080088;
    public static final int bet_tips = 0x7f0800d3;
    public static final int betlist_title = 0x7f080025;
    /**
     * new_peroids, high_peroids, big_peroids and most_peroids are 0x7f0800b8 to 0x7f0800bb. Their
     * _tips follow in the same order at 0x7f0800bc to 0x7f0800bf, so each tip's ID is its label's
     * ID plus 4.
     */
    public static final int big_peroids = 0x7f0800ba;
    public static final int big_peroids_tips = 0x7f0800be;
    public static final int bonus_tips = 0x7f0800d4;
    public static final int buy_bottom_bet = 0x7f0800a5;
    public static final int buy_process = 0x7f08007e;
    public static final int buy_success_tips = 0x7f0800ad;
    public static final int buy_success_tips2 = 0x7f0800ae;
    public static final int buypage_share_title = 0x7f080033;
    public static final int cancel = 0x7f08002d;
    public static final int chase_info = 0x7f0800e2;
    public static final int chase_less = 0x7f08009b;
    public static final int chase_over_gain = 0x7f08009a;
    public static final int chase_over_rate = 0x7f080099;
    public static final int chase_tips = 0x7f08002a;
    public static final int chase_unit = 0x7f0800e3;
    public static final int clear = 0x7f0800d2;
    public static final int clear_buy_list_confirm = 0x7f08007f;
    public static final int clear_choose_num = 0x7f080081;
    public static final int clear_confirm_tips = 0x7f080080;
    public static final int click_to_refresh = 0x7f0800dc;
    public static final int coupon_bet_kp = 0x7f080034;
    public static final int coupon_not_support_chase = 0x7f0800ed;
    public static final int current_order = 0x7f0800b1;
    public static final int deadline = 0x7f0800e8;
    public static final int default_issue_no = 0x7f0800d1;
    public static final int default_stop_amount = 0x7f08007d;
    public static final int dlc_11x5 = 0x7f080036;
    public static final int end_gain = 0x7f080098;
    public static final int end_rate = 0x7f080096;
    public static final int ensure = 0x7f08002e;
    /**
     * first_num, second_num and third_num are 0x7f080003 to 0x7f080005; num_head, miss_head,
     * num_second and num_third follow at 0x7f080006 to 0x7f080009.
     */
    public static final int first_num = 0x7f080003;
    public static final int gain = 0x7f08008c;
    public static final int gain_rate = 0x7f08008d;
    public static final int gd11x5 = 0x7f080035;
    /**
     * The gd11x5 play strings pair a name with its _tips at consecutive IDs, in the order q1, rx2
     * ... rx8, q2dx, q2cx, q3dx, q3cx, from 0x7f08000b to 0x7f080022. The rx2 name is
     * gd11x5_paly_rx2 while its tip is gd11x5_play_rx2_tips, so a Resources.getIdentifier lookup
     * for gd11x5_play_rx2 finds nothing.
     */
    public static final int gd11x5_paly_rx2 = 0x7f08000d;
    public static final int gd11x5_play_q1 = 0x7f08000b;
    public static final int gd11x5_play_q1_tips = 0x7f08000c;
    public static final int gd11x5_play_q2cx = 0x7f08001d;
    public static final int gd11x5_play_q2cx_tips = 0x7f08001e;
    public static final int gd11x5_play_q2dx = 0x7f08001b;
    public static final int gd11x5_play_q2dx_tips = 0x7f08001c;
    public static final int gd11x5_play_q3cx = 0x7f080021;
    public static final int gd11x5_play_q3cx_tips = 0x7f080022;
    public static final int gd11x5_play_q3dx = 0x7f08001f;
    public static final int gd11x5_play_q3dx_tips = 0x7f080020;
    public static final int gd11x5_play_rx2_tips = 0x7f08000e;
    public static final int gd11x5_play_rx3 = 0x7f08000f;
    public static final int gd11x5_play_rx3_tips = 0x7f080010;
    public static final int gd11x5_play_rx4 = 0x7f080011;
    public static final int gd11x5_play_rx4_tips = 0x7f080012;
    public static final int gd11x5_play_rx5 = 0x7f080013;
    public static final int gd11x5_play_rx5_tips = 0x7f080014;
    public static final int gd11x5_play_rx6 = 0x7f080015;
    public static final int gd11x5_play_rx6_tips = 0x7f080016;
    public static final int gd11x5_play_rx7 = 0x7f080017;
    public static final int gd11x5_play_rx7_tips = 0x7f080018;
    public static final int gd11x5_play_rx8 = 0x7f080019;
    public static final int gd11x5_play_rx8_tips = 0x7f08001a;
    public static final int get_loty_fail = 0x7f080024;
    public static final int high_peroids = 0x7f0800b9;
    public static final int high_peroids_tips = 0x7f0800bd;
    public static final int intelligent_chase_exit = 0x7f08002c;
    /**
     * is_getting, is_waitting_result, is_stopping_sell, is_sell_over and is_no_sell run 0x7f0800dd
     * to 0x7f0800e1 in that order, and their names are used as spelled.
     */
    public static final int is_getting = 0x7f0800dd;
    public static final int is_no_sell = 0x7f0800e1;
    public static final int is_sell_over = 0x7f0800e0;
    public static final int is_stopping_sell = 0x7f0800df;
    public static final int is_waitting_result = 0x7f0800de;
    public static final int issue_deadline = 0x7f0800d0;
    public static final int issue_history = 0x7f0800cf;
    public static final int issue_pre = 0x7f0800ce;
    public static final int jczq_delconfirm_title = 0x7f080030;
    /**
     * The strings gd11x5, dlc_11x5, kl10f, k3, syy and jk3 take 0x7f080035 to 0x7f08003a in that
     * order.
     */
    public static final int jk3 = 0x7f08003a;
    public static final int jk3_clear_confirm = 0x7f0800b6;
    public static final int jk3_hz_maxmoney = 0x7f0800aa;
    public static final int jk3_peroid_title = 0x7f080085;
    public static final int jxbet_jc = 0x7f0800af;
    public static final int k3 = 0x7f080038;
    public static final int k3_hz_kj_tips = 0x7f080079;
    /**
     * k3_hz_money_4 to k3_hz_money_17 form an unbroken run, so k3_hz_money_n is 0x7f08006b plus
     * n-4; for example, n=10 gives 0x7f080071. There is no entry for n below 4 or above 17.
     */
    public static final int k3_hz_money_10 = 0x7f080071;
    public static final int k3_hz_money_11 = 0x7f080072;
    public static final int k3_hz_money_12 = 0x7f080073;
    public static final int k3_hz_money_13 = 0x7f080074;
    public static final int k3_hz_money_14 = 0x7f080075;
    public static final int k3_hz_money_15 = 0x7f080076;
    public static final int k3_hz_money_16 = 0x7f080077;
    public static final int k3_hz_money_17 = 0x7f080078;
    public static final int k3_hz_money_4 = 0x7f08006b;
    public static final int k3_hz_money_5 = 0x7f08006c;
    public static final int k3_hz_money_6 = 0x7f08006d;
    public static final int k3_hz_money_7 = 0x7f08006e;
    public static final int k3_hz_money_8 = 0x7f08006f;
    public static final int k3_hz_money_9 = 0x7f080070;
    /**
     * The k3 play strings run 0x7f080059 to 0x7f08006a in the order hz, 3thtx, 3thdx, 3bth, 3lhtx,
     * 2thfx, 2thdx, 2bth. Each has _short and _tips, and only 2thdx adds _th and _bth between
     * them.
     */
    public static final int k3_play_2bth_short = 0x7f080069;
    public static final int k3_play_2bth_tips = 0x7f08006a;
    public static final int k3_play_2thdx_bth = 0x7f080067;
    public static final int k3_play_2thdx_short = 0x7f080065;
    public static final int k3_play_2thdx_th = 0x7f080066;
    public static final int k3_play_2thdx_tips = 0x7f080068;
    public static final int k3_play_2thfx_short = 0x7f080063;
    public static final int k3_play_2thfx_tips = 0x7f080064;
    public static final int k3_play_3bth_short = 0x7f08005f;
    public static final int k3_play_3bth_tips = 0x7f080060;
    public static final int k3_play_3lhtx_short = 0x7f080061;
    public static final int k3_play_3lhtx_tips = 0x7f080062;
    public static final int k3_play_3thdx_short = 0x7f08005d;
    public static final int k3_play_3thdx_tips = 0x7f08005e;
    public static final int k3_play_3thtx_short = 0x7f08005b;
    public static final int k3_play_3thtx_tips = 0x7f08005c;
    public static final int k3_play_hz_short = 0x7f080059;
    public static final int k3_play_hz_tips = 0x7f08005a;
    public static final int kaijiang = 0x7f0800e9;
    public static final int kl10f = 0x7f080037;
    /**
     * kl10f play strings pair each name with its _tips at consecutive IDs, but rx5 (0x7f08003f)
     * comes before rx4 (0x7f080041) in value; x1st, x1ht, x2lz and x3qz follow up to 0x7f08004a.
     */
    public static final int kl10f_play_rx2 = 0x7f08003b;
    public static final int kl10f_play_rx2_tips = 0x7f08003c;
    public static final int kl10f_play_rx3 = 0x7f08003d;
    public static final int kl10f_play_rx3_tips = 0x7f08003e;
    public static final int kl10f_play_rx4 = 0x7f080041;
    public static final int kl10f_play_rx4_tips = 0x7f080042;
    public static final int kl10f_play_rx5 = 0x7f08003f;
    public static final int kl10f_play_rx5_tips = 0x7f080040;
    public static final int kl10f_play_x1ht = 0x7f080045;
    public static final int kl10f_play_x1ht_tips = 0x7f080046;
    public static final int kl10f_play_x1st = 0x7f080043;
    public static final int kl10f_play_x1st_tips = 0x7f080044;
    public static final int kl10f_play_x2lz = 0x7f080047;
    public static final int kl10f_play_x2lz_tips = 0x7f080048;
    public static final int kl10f_play_x3qz = 0x7f080049;
    public static final int kl10f_play_x3qz_tips = 0x7f08004a;
    public static final int kp_delitem_con = 0x7f08002f;
    public static final int kp_peroid_tip = 0x7f080023;
    public static final int kp_presell = 0x7f080083;
    public static final int lack_money = 0x7f0800b0;
    public static final int leiji = 0x7f080089;
    public static final int loading_loty = 0x7f080002;
    public static final int loading_text = 0x7f08009d;
    public static final int lotty_money_most_tips = 0x7f080084;
    public static final int loty_money_end = 0x7f0800a6;
    public static final int luck_rock = 0x7f08000a;
    public static final int menu_playinfo = 0x7f0800ec;
    public static final int miss_head = 0x7f080007;
    public static final int modify_chase_schema = 0x7f080090;
    public static final int modify_schema = 0x7f080087;
    public static final int money_unit = 0x7f0800a0;
    public static final int most_peroids = 0x7f0800bb;
    public static final int most_peroids_tips = 0x7f0800bf;
    public static final int multiple_title = 0x7f0800e4;
    public static final int multiple_title_sport = 0x7f0800e6;
    public static final int multiple_unit = 0x7f0800e5;
    public static final int need_pay = 0x7f0800b3;
    public static final int net_error_tips = 0x7f0800eb;
    public static final int net_no_tips = 0x7f0800ea;
    public static final int new_peroids = 0x7f0800b8;
    public static final int new_peroids_tips = 0x7f0800bc;
    public static final int no_thanks = 0x7f0800ee;
    public static final int not_connect_network = 0x7f0800db;
    public static final int notice_detail_counts = 0x7f08007b;
    public static final int notice_detail_prize = 0x7f08007a;
    public static final int notice_detail_reward = 0x7f08007c;
    /**
     * The num_n strings are not one run. num_4 to num_17 are 0x7f08004b plus n-4 (num_9 is
     * 0x7f080050, num_10 0x7f080051), but num_0 and num_1 are 0x7f0800a3 and 0x7f0800a4, and num_2
     * and num_3 are 0x7f0800c0 and 0x7f0800c1.
     */
    public static final int num_0 = 0x7f0800a3;
    public static final int num_1 = 0x7f0800a4;
    public static final int num_10 = 0x7f080051;
    public static final int num_11 = 0x7f080052;
    public static final int num_111 = 0x7f0800c7;
    public static final int num_12 = 0x7f080053;
    public static final int num_13 = 0x7f080054;
    public static final int num_14 = 0x7f080055;
    public static final int num_15 = 0x7f080056;
    public static final int num_16 = 0x7f080057;
    public static final int num_17 = 0x7f080058;
    public static final int num_2 = 0x7f0800c0;
    /**
     * num_22 to num_66 take 0x7f0800c2 to 0x7f0800c6, and num_111 to num_666 take 0x7f0800c7 to
     * 0x7f0800cc, each rising with the repeated digit.
     */
    public static final int num_22 = 0x7f0800c2;
    public static final int num_222 = 0x7f0800c8;
    public static final int num_3 = 0x7f0800c1;
    public static final int num_33 = 0x7f0800c3;
    public static final int num_333 = 0x7f0800c9;
    public static final int num_4 = 0x7f08004b;
    public static final int num_44 = 0x7f0800c4;
    public static final int num_444 = 0x7f0800ca;
    public static final int num_5 = 0x7f08004c;
    public static final int num_55 = 0x7f0800c5;
    public static final int num_555 = 0x7f0800cb;
    /**
     * num_566 and num_of_percentage_28300 are single entries at 0x7f0800a7 and 0x7f0800a8 with no
     * siblings in this class.
     */
    public static final int num_566 = 0x7f0800a7;
    public static final int num_6 = 0x7f08004d;
    public static final int num_66 = 0x7f0800c6;
    public static final int num_666 = 0x7f0800cc;
    public static final int num_7 = 0x7f08004e;
    public static final int num_8 = 0x7f08004f;
    public static final int num_9 = 0x7f080050;
    public static final int num_head = 0x7f080006;
    public static final int num_of_percentage_28300 = 0x7f0800a8;
    public static final int num_second = 0x7f080008;
    public static final int num_third = 0x7f080009;
    public static final int pay_money = 0x7f0800ac;
    public static final int peroid_update = 0x7f0800a9;
    public static final int percent_unit = 0x7f080094;
    public static final int plan_gain = 0x7f08008f;
    public static final int plan_gain_money = 0x7f080093;
    public static final int plan_gain_rate = 0x7f08008e;
    /**
     * play_tips (0x7f0800d5) starts a run through play_tips_bet_fail (0x7f0800da), with
     * qihao_update_to_bet at 0x7f0800d6 in between, so the play_tips_ entries are not contiguous.
     */
    public static final int play_tips = 0x7f0800d5;
    public static final int play_tips_bet_fail = 0x7f0800da;
    public static final int play_tips_bet_success = 0x7f0800d9;
    public static final int play_tips_countdown_30s = 0x7f0800d8;
    public static final int play_tips_dice = 0x7f0800d7;
    /**
     * The playinfo_ strings occupy 0x7f0800ef to 0x7f0800f4 in the order gdx, dlc, k3, gkl, jk3,
     * syy; playinfo_syy holds the highest string ID.
     */
    public static final int playinfo_dlc = 0x7f0800f0;
    public static final int playinfo_gdx = 0x7f0800ef;
    public static final int playinfo_gkl = 0x7f0800f2;
    public static final int playinfo_jk3 = 0x7f0800f3;
    public static final int playinfo_k3 = 0x7f0800f1;
    public static final int playinfo_syy = 0x7f0800f4;
    public static final int please_bet = 0x7f0800cd;
    public static final int prize = 0x7f08008b;
    /**
     * qihao here is a string ID, 0x7f0800e7, while the view ID of the same name is 0x7f090013.
     * Passing one where the other is expected will not resolve to the intended resource.
     */
    public static final int qihao = 0x7f0800e7;
    public static final int qihao_update_to_bet = 0x7f0800d6;
    public static final int qishu = 0x7f080091;
    /**
     * random_one, random_five and random_back are 0x7f080026 to 0x7f080028, the same one-five-back
     * value order as the tv_random_ view IDs, and random_tips follows at 0x7f080029.
     */
    public static final int random_back = 0x7f080028;
    public static final int random_five = 0x7f080027;
    public static final int random_one = 0x7f080026;
    public static final int random_tips = 0x7f080029;
    public static final int redball = 0x7f080001;
    public static final int register_submit = 0x7f0800b7;
    public static final int ren_gou = 0x7f0800a1;
    public static final int second_num = 0x7f080004;
    public static final int share_warn_content_is_null = 0x7f080032;
    public static final int share_warn_ht = 0x7f080031;
    public static final int smart_chase = 0x7f080086;
    public static final int start_beishu = 0x7f080092;
    public static final int stopsell_info = 0x7f0800ab;
    public static final int syy = 0x7f080039;
    public static final int tempt = 0x7f08009c;
    public static final int tenpay_tips = 0x7f0800b5;
    public static final int third_num = 0x7f080005;
    public static final int touru = 0x7f08008a;
    public static final int user_agreement = 0x7f080082;
    public static final int warm_tips = 0x7f08002b;
    public static final int weixinpay_tips = 0x7f0800b4;
    public static final int zhushu_info = 0x7f08009e;
    public static final int zhushu_unit = 0x7f08009f;
}
