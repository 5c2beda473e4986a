/*
 * Maps each string resource name to the int id that Android text lookups take, such as
 * Context.getString(int) or TextView.setText(int). The class holds only public static final int
 * constants, with no methods and no state. A caller reads a field and passes its value to the
 * framework, which picks the text for the current configuration. Because each field is a
 * compile-time constant, javac copies its value into every class that reads it, so a changed value
 * reaches only classes compiled against the new one. Fields are listed by name, and their values
 * do not follow that order.
 */
package com.tencent.other;

/**
 * Declared final and made of static fields only, so it is used through field access alone and
 * cannot be subclassed; its ids mean something only together with the resource table packaged in
 * the same build.
 */
public final class R$string
{
	/**
	 * An id is an opaque key: if it matches no entry in the packaged resources, the lookup that
	 * receives it throws Resources.NotFoundException rather than returning null or an empty
	 * string.
	 */
	public static final int about_us = 2131230788;
	public static final int account_centre = 2131230854;
	public static final int account_total = 2131230857;
	/**
	 * Name order and value order differ here: advantage_to_away is listed first yet holds
	 * 2131231035, one more than advantage_to_home at 2131231034, so no code may assume that the
	 * next field down holds the next id.
	 */
	public static final int advantage_to_away = 2131231035;
	public static final int advantage_to_home = 2131231034;
	public static final int all_comment = 2131231040;
	public static final int animation_volume = 2131230795;
	public static final int app_advice = 2131230787;
	/**
	 * app_name holds 2131230720 and loading_text holds the next value, 2131230721; adjacent
	 * numbers do not imply related text.
	 */
	public static final int app_name = 2131230720;
	public static final int auto_version_update = 2131230794;
	/**
	 * award_1, award_2 and award_3 hold 2131230747, 2131230748 and 2131230749, one apart and in
	 * name order; code that computed award_1 + n would rely on that spacing rather than on the
	 * names.
	 */
	public static final int award_1 = 2131230747;
	public static final int award_2 = 2131230748;
	public static final int award_3 = 2131230749;
	/**
	 * away_team holds 2131231054, one below away_chang at 2131231055 even though it is listed
	 * after it; home_team 2131231057 and home_chang 2131231058 follow the same pattern.
	 */
	public static final int away_chang = 2131231055;
	public static final int away_team = 2131231054;
	public static final int back_main = 2131231079;
	public static final int bank_ower_name = 2131230980;
	public static final int bet_beishu = 2131230909;
	public static final int bet_type = 2131231137;
	public static final int betting_money = 2131230968;
	/**
	 * The three blank-page notes run win 2131230891, wait 2131230892, fail 2131230893, which is
	 * the reverse of their listed order.
	 */
	public static final int betting_records_fail_blankpage_note = 2131230893;
	public static final int betting_records_wait_blankpage_note = 2131230892;
	public static final int betting_records_win_blankpage_note = 2131230891;
	public static final int bifen = 2131231056;
	public static final int bind_bank_btn = 2131230983;
	public static final int bind_bank_card = 2131230981;
	public static final int bind_bank_tips = 2131230979;
	public static final int brackets_left = 2131230924;
	public static final int brackets_right = 2131230925;
	public static final int buy_continue = 2131231077;
	public static final int buy_process = 2131230784;
	public static final int buy_success = 2131230911;
	public static final int buy_success_tips = 2131230913;
	public static final int buy_success_tips2 = 2131230912;
	/**
	 * buy_type_zigou 2131231112, buy_type_hemai 2131231113 and buy_type_zhuihao 2131231114 ascend
	 * in an order that differs from the listing, where zigou comes last.
	 */
	public static final int buy_type_hemai = 2131231113;
	public static final int buy_type_zhuihao = 2131231114;
	public static final int buy_type_zigou = 2131231112;
	public static final int buypage_share_title = 2131231082;
	/**
	 * cancel (2131231024) and dialog_cancel (2131230842) are separate entries with separate ids;
	 * both are plain int, so passing one where the other is meant compiles without complaint and
	 * shows whatever text that entry holds.
	 */
	public static final int cancel = 2131231024;
	public static final int cancel_zhuihao = 2131230878;
	public static final int cancel_zhuihao_process = 2131230881;
	public static final int cancle_game_collect = 2131230962;
	public static final int chang = 2131231065;
	public static final int chase_over = 2131230919;
	public static final int checking_update = 2131230809;
	public static final int clean_cache = 2131230792;
	public static final int clean_cache_done = 2131230800;
	public static final int clean_user = 2131230793;
	public static final int clean_user_done = 2131230799;
	public static final int close_all = 2131231036;
	/**
	 * Each open/close pair sits one apart, with open first: open_animation_volume 2131230805 and
	 * close_animation_volume 2131230806, then open_version_update 2131230807 and
	 * close_version_update 2131230808.
	 */
	public static final int close_animation_volume = 2131230806;
	public static final int close_left = 2131230880;
	public static final int close_version_update = 2131230808;
	public static final int company = 2131231060;
	public static final int copy_right = 2131230818;
	/**
	 * The coupon_bet_* ids lie between 2131231042 (coupon_bet_title) and 2131231051
	 * (coupon_bet_confirm); coupon_least_money_title at 2131231048 comes before coupon_least_money
	 * at 2131231049 in value, though not in name.
	 */
	public static final int coupon_bet_btn = 2131231045;
	public static final int coupon_bet_cancel = 2131231050;
	public static final int coupon_bet_confirm = 2131231051;
	public static final int coupon_bet_dialog_more = 2131231047;
	public static final int coupon_bet_dialog_title = 2131231046;
	public static final int coupon_bet_lottery_money = 2131231044;
	public static final int coupon_bet_lottery_type = 2131231043;
	public static final int coupon_bet_title = 2131231042;
	public static final int coupon_least_money = 2131231049;
	public static final int coupon_least_money_title = 2131231048;
	public static final int coupon_mgr = 2131230974;
	public static final int coupon_use = 2131230967;
	public static final int cube_linchang = 2131231031;
	public static final int cube_neican = 2131231032;
	public static final int cube_zhuangjia = 2131231033;
	public static final int cz_qh = 2131230773;
	public static final int data_intelligence = 2131230843;
	public static final int date = 2131231053;
	public static final int de = 2131231066;
	public static final int del_bank_process = 2131231014;
	public static final int delete_process = 2131231039;
	public static final int detailpage_share_title = 2131230915;
	public static final int detailpage_share_title_hemai = 2131230914;
	public static final int dialog_cancel = 2131230842;
	public static final int dialog_confirm = 2131230841;
	/**
	 * The short fields ssq, dlt, fc3d, qxc, qlc, pl3 and pl5 hold 2131230950 through 2131230956 in
	 * that order, which is not the alphabetical order in which they appear here.
	 */
	public static final int dlt = 2131230951;
	public static final int draw_able_money = 2131231002;
	public static final int draw_checknum_alart = 2131231019;
	public static final int draw_money_alart = 2131231116;
	public static final int draw_sucess = 2131230985;
	public static final int draw_sucess_info = 2131230986;
	public static final int drawing = 2131230984;
	public static final int drawing_money_hint = 2131231007;
	public static final int dujia_shijiao = 2131231030;
	public static final int ensure = 2131231025;
	public static final int error_draw_num = 2131231091;
	/**
	 * error_recharge_decimal 2131231090 and error_draw_num 2131231091 are adjacent in value even
	 * though their names sort apart.
	 */
	public static final int error_recharge_decimal = 2131231090;
	public static final int event = 2131231052;
	public static final int fc3d = 2131230952;
	public static final int feed_back = 2131230785;
	/**
	 * feed_back_text_ttjc holds 2131230825, one below feed_back_text at 2131230826, so a suffixed
	 * variant does not always follow its base name in value.
	 */
	public static final int feed_back_con_qqlottery = 2131230828;
	public static final int feed_back_con_ttjc = 2131230829;
	public static final int feed_back_phone = 2131230810;
	public static final int feed_back_submit = 2131230827;
	public static final int feed_back_text = 2131230826;
	public static final int feed_back_text_ttjc = 2131230825;
	public static final int feedback_answer = 2131230957;
	public static final int feedback_noresponse = 2131230958;
	public static final int fen = 2131230781;
	public static final int filter_error = 2131230848;
	public static final int focus_tips = 2131230959;
	public static final int frozen_money = 2131230855;
	public static final int game_collect = 2131230963;
	public static final int game_over = 2131230960;
	/**
	 * gd11x5_play_q1 holds 2131230731, one below gd11x5_paly_rx2 at 2131230732 even though it is
	 * listed after it; rx3 to rx8 then run 2131230733 to 2131230738.
	 */
	public static final int gd11x5_paly_rx2 = 2131230732;
	public static final int gd11x5_play_q1 = 2131230731;
	public static final int gd11x5_play_rx3 = 2131230733;
	public static final int gd11x5_play_rx4 = 2131230734;
	public static final int gd11x5_play_rx5 = 2131230735;
	public static final int gd11x5_play_rx6 = 2131230736;
	public static final int gd11x5_play_rx7 = 2131230737;
	public static final int gd11x5_play_rx8 = 2131230738;
	public static final int help_center = 2131230789;
	public static final int hemai_area_detail = 2131230873;
	public static final int hemai_bottom_bet = 2131230759;
	public static final int hemai_fqr_tc = 2131230772;
	public static final int hemai_progress = 2131230899;
	public static final int hemaipage_share_title = 2131230782;
	public static final int hint_feed_back = 2131230823;
	public static final int hint_feed_back_phone = 2131230824;
	public static final int hm_detail_ds_tips = 2131230896;
	/**
	 * hm_opentype is listed first but holds 2131231121, the highest of its group; the others run
	 * _all 2131231117, _end 2131231118, _non 2131231119, _follow 2131231120.
	 */
	public static final int hm_opentype = 2131231121;
	public static final int hm_opentype_all = 2131231117;
	public static final int hm_opentype_end = 2131231118;
	public static final int hm_opentype_follow = 2131231120;
	public static final int hm_opentype_non = 2131231119;
	public static final int home_chang = 2131231058;
	public static final int home_team = 2131231057;
	public static final int info_title = 2131230920;
	public static final int jc_reselect_zjq = 2131231037;
	/**
	 * jczq_chooseTitle at 2131230775 and jczq_nodata at 2131230845 are far apart, so names that
	 * share a prefix do not share a numeric range.
	 */
	public static final int jczq_chooseTitle = 2131230775;
	public static final int jczq_delconfirm_title = 2131231013;
	public static final int jczq_filter_nodataalerm = 2131230849;
	public static final int jczq_guestnofail = 2131231027;
	public static final int jczq_nodata = 2131230845;
	public static final int jczq_noteamalerm = 2131230830;
	public static final int jczq_un_start = 2131230853;
	public static final int jing = 2131231070;
	public static final int jl_prev_score = 2131231111;
	public static final int join_party_tips = 2131231107;
	public static final int jx_hm = 2131230902;
	public static final int jx_zhuihao = 2131230882;
	public static final int jxbet_jc = 2131230910;
	/**
	 * The k3_play_* ids cover 2131230750 to 2131230758, in reverse of the listing at the ends:
	 * k3_play_3thtx_short holds the lowest and is listed last, and k3_play_2bth_short holds the
	 * highest and is listed first.
	 */
	public static final int k3_play_2bth_short = 2131230758;
	public static final int k3_play_2thdx_bth = 2131230757;
	public static final int k3_play_2thdx_short = 2131230755;
	public static final int k3_play_2thdx_th = 2131230756;
	public static final int k3_play_2thfx_short = 2131230754;
	public static final int k3_play_3bth_short = 2131230752;
	public static final int k3_play_3lhtx_short = 2131230753;
	public static final int k3_play_3thdx_short = 2131230751;
	public static final int k3_play_3thtx_short = 2131230750;
	public static final int kefu_tel_title = 2131230872;
	public static final int kj_ssq_luck_num = 2131230727;
	public static final int kjgg_def_num = 2131230723;
	public static final int kjsj = 2131230907;
	/**
	 * Inside the kl10f_play_* group, rx4 holds 2131230742 and rx5 holds 2131230741, and x1st
	 * (2131230743) comes before x1ht (2131230744); numbered suffixes here do not follow value
	 * order.
	 */
	public static final int kl10f_play_rx2 = 2131230739;
	public static final int kl10f_play_rx3 = 2131230740;
	public static final int kl10f_play_rx4 = 2131230742;
	public static final int kl10f_play_rx5 = 2131230741;
	public static final int kl10f_play_x1ht = 2131230744;
	public static final int kl10f_play_x1st = 2131230743;
	public static final int kl10f_play_x2lz = 2131230745;
	public static final int kl10f_play_x3qz = 2131230746;
	public static final int kong_ge = 2131231064;
	public static final int kp_max_columns_tips = 2131230921;
	public static final int letter_details = 2131230936;
	public static final int live_betdetail_more = 2131230836;
	public static final int live_lq_all_title = 2131230832;
	public static final int live_lq_bet = 2131230847;
	public static final int live_zq_all_title = 2131230831;
	public static final int live_zq_cancal_focus = 2131230833;
	public static final int live_zq_focus_noteamalerm = 2131230851;
	public static final int live_zq_max_focus = 2131230835;
	public static final int live_zq_noteamalerm = 2131230850;
	public static final int live_zq_select_focus = 2131230834;
	public static final int live_zq_title = 2131230846;
	public static final int load_next_page = 2131231038;
	public static final int loading_text = 2131230721;
	public static final int login_from_qq = 2131231131;
	public static final int login_from_wx = 2131231130;
	public static final int logout = 2131230790;
	public static final int look_detail = 2131231078;
	public static final int loss = 2131231067;
	public static final int lottery_card_gift = 2131231135;
	public static final int lottery_card_num = 2131231136;
	public static final int lotterycard_warm_tips = 2131231139;
	public static final int loty_digital = 2131230876;
	public static final int loty_extra = 2131230729;
	public static final int loty_kuaiping = 2131230877;
	public static final int loty_money_end = 2131230760;
	public static final int loty_record = 2131230890;
	public static final int loty_sell = 2131230728;
	public static final int meifen = 2131230779;
	public static final int menu_playinfo = 2131230801;
	public static final int message = 2131231123;
	public static final int multiple = 2131230916;
	/**
	 * my_bet_no holds 2131230883, then a gap of two before my_bet_all at 2131230886, because
	 * 2131230884 and 2131230885 belong to zhuihao_cancel_tips and wx_order; _zj 887, _wkj 888 and
	 * _fail 889 follow without gaps.
	 */
	public static final int my_bet_all = 2131230886;
	public static final int my_bet_fail = 2131230889;
	public static final int my_bet_no = 2131230883;
	public static final int my_bet_wkj = 2131230888;
	public static final int my_bet_zj = 2131230887;
	public static final int my_betdetail_bd_result = 2131231110;
	public static final int my_betdetail_jc_default_2 = 2131231063;
	/**
	 * The coupon states take values in the order un 2131230964, ed 2131230965, expire 2131230966,
	 * while the listing puts ed first and un last.
	 */
	public static final int my_coupon_ed = 2131230965;
	public static final int my_coupon_expire = 2131230966;
	public static final int my_coupon_un = 2131230964;
	public static final int my_detail_focus_match = 2131230908;
	public static final int my_detail_focus_match_title = 2131230923;
	public static final int my_exchange_sendma = 2131230932;
	public static final int my_exchange_telnumber = 2131230930;
	public static final int my_exchange_yanzhengma = 2131230933;
	public static final int my_feed_back = 2131230871;
	public static final int my_hemai_des = 2131230765;
	public static final int my_hemai_fqr = 2131230898;
	public static final int my_hemai_no = 2131230764;
	public static final int my_hemai_title = 2131230763;
	public static final int my_jifen = 2131231126;
	public static final int my_jjyh_info = 2131230767;
	public static final int my_letter = 2131230935;
	public static final int my_lottery_card = 2131231138;
	public static final int my_loty = 2131231124;
	public static final int my_loty_chase = 2131230904;
	public static final int my_loty_con = 2131230771;
	public static final int my_loty_guoguan = 2131230770;
	public static final int my_loty_iszhuijia = 2131230905;
	public static final int my_loty_loty = 2131230897;
	public static final int my_loty_money = 2131230900;
	public static final int my_loty_multiple = 2131231073;
	public static final int my_loty_num = 2131230906;
	public static final int my_loty_play_type = 2131231074;
	public static final int my_loty_time = 2131230903;
	public static final int my_mall = 2131231125;
	public static final int my_partcancel_info = 2131230766;
	public static final int my_peidui_chakan = 2131230762;
	public static final int my_total_money = 2131231129;
	public static final int my_zq_saiguo_tips = 2131230894;
	public static final int mydetail_jc_b_match_title = 2131231109;
	public static final int mydetail_jc_betcon_title = 2131230768;
	public static final int mydetail_jc_changci_title = 2131230769;
	public static final int mydetail_jc_f_match_title = 2131230774;
	public static final int mydetail_jc_saiguo_title = 2131230895;
	public static final int myhemai_area_summon = 2131230901;
	public static final int net_error_tips = 2131230971;
	public static final int next_step = 2131230990;
	public static final int no_update_tips = 2131230802;
	public static final int notcie_not_support_rechage = 2131231134;
	public static final int notice_detail_counts = 2131230725;
	public static final int notice_detail_prize = 2131230724;
	public static final int notice_detail_reward = 2131230726;
	public static final int notice_entry = 2131231133;
	public static final int notice_login = 2131231122;
	public static final int official_qq_qun_title = 2131230814;
	public static final int official_qq_qunhao = 2131230817;
	public static final int official_qq_qunhao_tip = 2131230820;
	public static final int open = 2131230961;
	public static final int open_all = 2131230844;
	public static final int open_animation_volume = 2131230805;
	public static final int open_version_update = 2131230807;
	public static final int order_chase = 2131230918;
	public static final int party_prize = 2131231088;
	public static final int past_account = 2131231083;
	/**
	 * percent_50 holds 2131230777 and percent_80 holds 2131230776; the numbers in the names have
	 * no bearing on the values or on their order.
	 */
	public static final int percent_50 = 2131230777;
	public static final int percent_80 = 2131230776;
	public static final int perfect_idcard_title = 2131231075;
	public static final int pl3 = 2131230955;
	public static final int pl5 = 2131230956;
	public static final int playinfo_coupon = 2131230973;
	public static final int playinfo_withdrawl = 2131231009;
	public static final int popwin_btn_all = 2131230838;
	public static final int popwin_btn_fiveLeague = 2131230840;
	public static final int popwin_btn_reverse = 2131230839;
	public static final int popwin_title = 2131230837;
	public static final int project_price = 2131231072;
	/**
	 * push_kj_* (2131230945–2131230947) and push_zj_* (2131230943, 2131230944, 2131230948)
	 * interleave in value, push_setting is 2131230942 and push_set_process is 2131230949, while
	 * push_set at 2131230797 and push_saiguo_* at 2131230975–2131230977 sit apart.
	 */
	public static final int push_kj_nonet = 2131230947;
	public static final int push_kj_setting = 2131230946;
	public static final int push_kj_tips = 2131230945;
	public static final int push_saiguo_setting = 2131230975;
	public static final int push_saiguo_setting_fail = 2131230977;
	public static final int push_saiguo_tips = 2131230976;
	public static final int push_set = 2131230797;
	public static final int push_set_process = 2131230949;
	public static final int push_setting = 2131230942;
	public static final int push_zj_setting = 2131230943;
	public static final int push_zj_setting_fail = 2131230948;
	public static final int push_zj_tips = 2131230944;
	public static final int qihao = 2131230730;
	public static final int qingbao_fenxi = 2131231029;
	public static final int qlc = 2131230954;
	public static final int qxc = 2131230953;
	public static final int rang_fen_pan = 2131231059;
	public static final int recharge = 2131231128;
	public static final int recharge_cancalinstall = 2131231105;
	/**
	 * recharge_one 2131231096, recharge_two 2131231097, recharge_five 2131231098 and recharge_ten
	 * 2131231099 ascend in amount order, while the alphabetical listing puts five first and two
	 * last.
	 */
	public static final int recharge_five = 2131231098;
	public static final int recharge_hint = 2131231095;
	public static final int recharge_money = 2131231087;
	public static final int recharge_one = 2131231096;
	public static final int recharge_other_way = 2131231104;
	public static final int recharge_party_suc_tips = 2131231086;
	public static final int recharge_party_tips = 2131231103;
	public static final int recharge_process = 2131231089;
	public static final int recharge_suc_title = 2131231085;
	public static final int recharge_ten = 2131231099;
	public static final int recharge_text1 = 2131231092;
	public static final int recharge_text2 = 2131231093;
	public static final int recharge_text3 = 2131231094;
	public static final int recharge_tips = 2131231102;
	public static final int recharge_title = 2131231084;
	public static final int recharge_two = 2131231097;
	public static final int recharge_type_tips = 2131231100;
	public static final int refresh_process = 2131231106;
	public static final int register_submit = 2131230929;
	public static final int regs_cardid = 2131231076;
	public static final int regs_cardid_alart = 2131230969;
	public static final int regs_cardid_hint = 2131230928;
	/**
	 * regs_nickname_hint at 2131230938 comes before regs_nickname at 2131230939, and
	 * regs_nickname_alart at 2131230941 is set apart from them by submit_process at 2131230940.
	 */
	public static final int regs_nickname = 2131230939;
	public static final int regs_nickname_alart = 2131230941;
	public static final int regs_nickname_hint = 2131230938;
	public static final int regs_process = 2131230970;
	public static final int regs_title = 2131230937;
	public static final int remaining_only = 2131230780;
	public static final int result_dafen = 2131231061;
	public static final int result_xiaofen = 2131231062;
	public static final int right_ownner = 2131230819;
	public static final int save_card_no = 2131230982;
	public static final int send_process = 2131230852;
	public static final int setting = 2131230798;
	/**
	 * shake_close_text at 2131230796 stands apart from shake_has_open_text 2131230803 and
	 * shake_has_close_text 2131230804, which form an adjacent open/close pair.
	 */
	public static final int shake_close_text = 2131230796;
	public static final int shake_has_close_text = 2131230804;
	public static final int shake_has_open_text = 2131230803;
	public static final int share_warn_content_is_null = 2131231080;
	public static final int share_warn_ht = 2131231081;
	public static final int shi = 2131231069;
	public static final int show_left = 2131230879;
	public static final int ssq = 2131230950;
	public static final int ssq_luck_num = 2131230972;
	public static final int submit_process = 2131230940;
	public static final int tempt = 2131230722;
	public static final int tenpay_tips = 2131231108;
	/**
	 * title_edit 2131231011 and title_finish 2131231000 share a prefix, but their values are
	 * eleven apart and in reverse order.
	 */
	public static final int title_edit = 2131231011;
	public static final int title_finish = 2131231000;
	public static final int total_money = 2131230778;
	public static final int true_name = 2131230934;
	public static final int truename_tips = 2131230870;
	public static final int ttjc_feed_back = 2131231127;
	public static final int ttjc_qq_qunhao_tip = 2131230821;
	public static final int upload_log = 2131231132;
	public static final int useable_money = 2131230856;
	public static final int user_agreement = 2131230815;
	public static final int user_agreement_title = 2131230816;
	public static final int user_info_lose_tip = 2131231015;
	/**
	 * The userinfo_* entries fill 2131230858 through 2131230869 with no gap, starting at userinfo
	 * and ending at userinfo_switch_account, but not in alphabetical order.
	 */
	public static final int userinfo = 2131230858;
	public static final int userinfo_card = 2131230860;
	public static final int userinfo_card_no_point = 2131230865;
	public static final int userinfo_name = 2131230859;
	public static final int userinfo_no_write = 2131230862;
	public static final int userinfo_phone = 2131230861;
	public static final int userinfo_phone_no_point = 2131230866;
	public static final int userinfo_realname_no_point = 2131230864;
	public static final int userinfo_switch_account = 2131230869;
	public static final int userinfo_write_idcard_tips = 2131230868;
	public static final int userinfo_write_realname = 2131230863;
	public static final int userinfo_write_realname_tips = 2131230867;
	public static final int verify_card = 2131230987;
	public static final int verify_card_error_tip = 2131231016;
	public static final int verify_card_hit = 2131230989;
	public static final int verify_withdrawal_process = 2131231018;
	public static final int version_tips = 2131230786;
	public static final int version_update = 2131230791;
	public static final int vs = 2131230926;
	public static final int warm_tips = 2131230922;
	/**
	 * web_address_word 2131230811 comes before web_address_url 2131230812 and web_hotline
	 * 2131230813, a run of three adjacent ids.
	 */
	public static final int web_address_url = 2131230812;
	public static final int web_address_word = 2131230811;
	public static final int web_hotline = 2131230813;
	public static final int weixinpay_tips = 2131231101;
	public static final int welcome_official_qq_qun_tip = 2131230822;
	public static final int win = 2131231026;
	public static final int win_percent = 2131231068;
	/**
	 * The withdrawal_* ids are spread from 2131230978 (withdrawal_my_bank_add) to 2131231115
	 * (withdrawal_money_out) and mix with draw_* and verify_card* values such as draw_sucess
	 * 2131230985 and verify_card 2131230987.
	 */
	public static final int withdrawal_arrival_time = 2131230995;
	public static final int withdrawal_bank_confirm = 2131230994;
	public static final int withdrawal_bank_no = 2131230991;
	public static final int withdrawal_card = 2131231005;
	public static final int withdrawal_card_error = 2131231017;
	public static final int withdrawal_cardid_hit = 2131231004;
	public static final int withdrawal_cft_title = 2131231023;
	public static final int withdrawal_money = 2131230993;
	public static final int withdrawal_money_out = 2131231115;
	public static final int withdrawal_my_bank = 2131231010;
	public static final int withdrawal_my_bank_add = 2131230978;
	public static final int withdrawal_my_bank_del = 2131231012;
	public static final int withdrawal_name_error = 2131231020;
	public static final int withdrawal_realname_hit = 2131231003;
	public static final int withdrawal_result = 2131230996;
	public static final int withdrawal_result_apply_suc_tip = 2131230997;
	public static final int withdrawal_result_applying = 2131231041;
	public static final int withdrawal_result_arrival_suc = 2131231001;
	public static final int withdrawal_result_arrival_time = 2131230998;
	public static final int withdrawal_result_bank_deal = 2131231021;
	public static final int withdrawal_select_bank = 2131230992;
	public static final int withdrawal_success = 2131231022;
	public static final int withdrawal_time_tips = 2131230999;
	public static final int withdrawal_to_bank = 2131231008;
	public static final int withdrawal_to_cft = 2131231006;
	public static final int withdrawal_verify_cert = 2131230988;
	public static final int wx_order = 2131230885;
	public static final int wx_past_order_tips = 2131230927;
	public static final int wx_user_no_support_hemai = 2131230783;
	public static final int yanzhengma = 2131230931;
	public static final int zhu = 2131230917;
	public static final int zhuihao_cancel_tips = 2131230884;
	public static final int zhuihao_detail = 2131230875;
	public static final int zhuihao_mgr = 2131230874;
	public static final int zhushu_info = 2131230761;
	public static final int zong_chengji = 2131231071;
	/**
	 * zqmf_no_data is listed last yet holds 2131231028, a value in the middle of the range, which
	 * again shows that position in this listing says nothing about the id.
	 */
	public static final int zqmf_no_data = 2131231028;
}
