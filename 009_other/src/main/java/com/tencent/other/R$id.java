/*
 * Holds a flat table of named int constants that other code reads by field name, for example
 * R$id.btn_login. It has no methods, instance state or setup logic: each of its 807 members is a
 * public static final int set from a literal, so no call order applies and the only thing shared
 * is the values. Because each initializer is a constant expression, javac copies the value into
 * every class that reads it. A changed value therefore reaches a caller only once that caller is
 * recompiled too.
 */
package com.tencent.other;

/**
 * The class is final and declares no constructor, so it gets the implicit public no-argument
 * constructor; an instance would offer nothing beyond the static fields. Fields are ordered by
 * name in character-code order, not by value. For instance, tv_loty_num10 through tv_loty_num14
 * sit between tv_loty_num1 and tv_loty_num2, even though their values are 56 to 60 higher than
 * tv_loty_num1.
 */
public final class R$id {
    /**
     * The values 2131361792 through 2131361805 form one run of consecutive numbers, from
     * parentlayout through about_topbar, sv_login, rl_login_photo, iv_special, tv_about_version
     * and the ll_version, ll_website, ll_phonecall and ll_qq_qun rows, ending at
     * tv_tencent_protocal. Within that run each ll_ row is directly followed by its text, for
     * example ll_phonecall 2131361801 and tv_phone_call 2131361802.
     */
    public static final int about_topbar = 2131361793;
    public static final int account_title_lay = 2131362037;
    /**
     * useable_money, frozen_money and account_total take three consecutive values, 2131362288 to
     * 2131362290. transactionlv follows at 2131362291, and ll_account and ll_my_account sit just
     * below at 2131362286 and 2131362287.
     */
    public static final int account_total = 2131362290;
    public static final int adb_tv = 2131361907;
    /**
     * The eleven afr_ constants occupy 2131361806 through 2131361816 without gaps, starting with
     * this one. They differ from similarly named constants without the prefix:
     * betting_details_topbar is 2131362296, tv_my_loty_state is 2131362303 and mybetdetail_jxbet
     * is 2131362341. Dropping or adding the afr_ prefix therefore yields a different number.
     */
    public static final int afr_betting_details_topbar = 2131361806;
    public static final int afr_digital_bet_content = 2131361813;
    public static final int afr_jc_bet_content = 2131361814;
    /**
     * Its value is one above afr_mybetdetail_jxbetll (2131361815), even though it is listed first.
     * The unprefixed pair behaves the same way: mybetdetail_jxbetll is 2131362340 and
     * mybetdetail_jxbet is 2131362341.
     */
    public static final int afr_mybetdetail_jxbet = 2131361816;
    public static final int afr_mybetdetail_jxbetll = 2131361815;
    public static final int afr_recordbase_view = 2131361812;
    public static final int afr_scrollview = 2131361807;
    public static final int afr_tv_loty_name = 2131361808;
    public static final int afr_tv_my_loty_qihao = 2131361809;
    public static final int afr_tv_my_loty_state = 2131361810;
    public static final int afr_tv_my_loty_state_partcancel = 2131361811;
    public static final int all_comment_title = 2131362133;
    /**
     * The analysis_ constants, together with jai_host_name_line and jai_guest_name_line, fill
     * 2131362088 through 2131362110, and combat_info_list_bottom_line follows at 2131362111. By
     * value, the host block (host_score_des 2131362091, host_name, jai_host_name_line, host_score
     * 2131362094) is followed by a guest block with the same member order at 2131362095 to
     * 2131362098.
     */
    public static final int analysis_combat_des = 2131362102;
    public static final int analysis_combat_des_ll = 2131362104;
    public static final int analysis_combat_img = 2131362103;
    public static final int analysis_guest_combat = 2131362110;
    public static final int analysis_guest_combat_des = 2131362108;
    public static final int analysis_guest_combat_text = 2131362109;
    public static final int analysis_guest_name = 2131362096;
    public static final int analysis_guest_score = 2131362098;
    public static final int analysis_guest_score_des = 2131362095;
    public static final int analysis_history_combat = 2131362101;
    public static final int analysis_history_des = 2131362099;
    public static final int analysis_history_img = 2131362100;
    public static final int analysis_host_combat = 2131362107;
    public static final int analysis_host_combat_des = 2131362105;
    public static final int analysis_host_combat_text = 2131362106;
    public static final int analysis_host_name = 2131362092;
    public static final int analysis_host_score = 2131362094;
    public static final int analysis_host_score_des = 2131362091;
    public static final int analysis_score_des = 2131362088;
    public static final int analysis_score_des_ll = 2131362090;
    public static final int analysis_score_img = 2131362089;
    /**
     * avc_tv_card, avc_et_card and avc_btn_next take 2131362518, 2131362519 and 2131362520. These
     * come directly after verify_card_topbar at 2131362517.
     */
    public static final int avc_btn_next = 2131362520;
    public static final int avc_et_card = 2131362519;
    public static final int avc_tv_card = 2131362518;
    /**
     * The aw_ group runs from withdrawl_toptitle (2131362521) through aw_btn_bank (2131362530).
     * iv_refresh_account, at 2131362523, sits between aw_tv_ablemoney and aw_et_draw_name.
     * aw_btn_name_delete (2131362525) is one above aw_et_draw_name, and aw_btn_cft (2131362529) is
     * one below aw_btn_bank.
     */
    public static final int aw_btn_bank = 2131362530;
    public static final int aw_btn_cft = 2131362529;
    public static final int aw_btn_money_delete = 2131362527;
    public static final int aw_btn_name_delete = 2131362525;
    public static final int aw_et_card = 2131362526;
    public static final int aw_et_draw_money = 2131362528;
    public static final int aw_et_draw_name = 2131362524;
    public static final int aw_tv_ablemoney = 2131362522;
    /**
     * withdraw_bank_topbar at 2131362531 is followed by the awb_ constants at 2131362532 to
     * 2131362536, in the order layout_select_bank, bank_name, money, btn_confirm, tv_arrival_time.
     * awb_btn_confirm is therefore one below awb_tv_arrival_time, although it is listed first.
     */
    public static final int awb_btn_confirm = 2131362535;
    public static final int awb_layout_select_bank = 2131362532;
    public static final int awb_tv_arrival_time = 2131362536;
    public static final int awb_tv_bank_name = 2131362533;
    public static final int awb_tv_money = 2131362534;
    /**
     * awr_layout_state_1, _2 and _3 are consecutive at 2131361888 to 2131361890, so state_n equals
     * state_1 plus n minus 1 for n from 1 to 3. awr_tv_arrival_time sits just below at 2131361887,
     * and finish_withdraw just above at 2131361891.
     */
    public static final int awr_layout_state_1 = 2131361888;
    public static final int awr_layout_state_2 = 2131361889;
    public static final int awr_layout_state_3 = 2131361890;
    public static final int awr_tv_arrival_time = 2131361887;
    public static final int balance_view = 2131362012;
    /**
     * bank_icon, bank_name, card_type, card_no and bank_delete take 2131362411 to 2131362415, in
     * that value order. bank_delete is thus the highest of the five, despite being listed first.
     */
    public static final int bank_delete = 2131362415;
    public static final int bank_icon = 2131362411;
    public static final int bank_name = 2131362412;
    /**
     * bind_bank_topbar at 2131361908 starts a run that ends at btn_bind_bank, 2131361914. Between
     * them lie tv_realname, tv_card_no, bb_layout_card, bb_img_card and tv_card_type, so
     * bb_layout_card (2131361911) is one below bb_img_card.
     */
    public static final int bb_img_card = 2131361912;
    public static final int bb_layout_card = 2131361911;
    public static final int betting_details_topbar = 2131362296;
    public static final int bind_bank_topbar = 2131361908;
    public static final int bottom_line = 2131362263;
    public static final int btn_back = 2131361922;
    /**
     * btn_bet_all, btn_bet_zj, btn_bet_wkj and btn_bet_fail are consecutive at 2131362362 to
     * 2131362365. The lists lv_my_betting_list, lv_my_zj_betting_list, lv_my_wkj_betting_list and
     * lv_my_fail_betting_list follow at 2131362366 to 2131362369 in the same order. In the shown
     * values each button is exactly 4 below its list, for example 2131362363 + 4 = 2131362367.
     */
    public static final int btn_bet_all = 2131362362;
    public static final int btn_bet_fail = 2131362365;
    public static final int btn_bet_wkj = 2131362364;
    public static final int btn_bet_zj = 2131362363;
    public static final int btn_bind_bank = 2131361914;
    public static final int btn_buy_continue = 2131361920;
    public static final int btn_cancle_zhuihao = 2131362584;
    public static final int btn_card_edit = 2131361866;
    public static final int btn_cardid_delete = 2131362468;
    public static final int btn_comfirm = 2131362148;
    public static final int btn_confirm_buy = 2131362021;
    public static final int btn_confirm_feedback = 2131361997;
    /**
     * mycoupon_toptitle is 2131362377. btn_coupon_un, btn_coupon_ed and btn_coupon_expire follow
     * at 2131362378 to 2131362380, then lv_my_coupon_list at 2131362381. The value order un, ed,
     * expire differs from the listed order ed, expire, un.
     */
    public static final int btn_coupon_ed = 2131362379;
    public static final int btn_coupon_expire = 2131362380;
    public static final int btn_coupon_un = 2131362378;
    public static final int btn_dismiss = 2131362147;
    public static final int btn_focus = 2131362220;
    public static final int btn_jx_hm = 2131362409;
    public static final int btn_jx_zhuihao = 2131362586;
    public static final int btn_kp = 2131362592;
    /**
     * Between btn_league_item (2131362145) and gv_league (2131362152), the values run through
     * ll_top_jczq_pop, btn_dismiss, btn_comfirm, btn_league_all, btn_league_reverse and
     * btn_league_fiveleague. btn_league_reverse (2131362150) is therefore one below
     * btn_league_fiveleague, although it is listed after it.
     */
    public static final int btn_league_all = 2131362149;
    public static final int btn_league_fiveleague = 2131362151;
    public static final int btn_league_item = 2131362145;
    public static final int btn_league_reverse = 2131362150;
    public static final int btn_login = 2131361873;
    public static final int btn_logout = 2131361859;
    public static final int btn_look_detail = 2131361921;
    /**
     * The four match buttons are consecutive in the value order all, ing, un, ed: btn_matchall
     * 2131362216, btn_matching 2131362217, btn_matchun 2131362218 and btn_matched 2131362219.
     * btn_focus follows at 2131362220. Sorting by name moves btn_matched to second place.
     */
    public static final int btn_matchall = 2131362216;
    public static final int btn_matched = 2131362219;
    public static final int btn_matching = 2131362217;
    public static final int btn_matchun = 2131362218;
    public static final int btn_my_dcjs_peidui = 2131362011;
    public static final int btn_nick_delete = 2131362495;
    public static final int btn_realname_edit = 2131361864;
    public static final int btn_send = 2131362265;
    public static final int btn_sure = 2131361951;
    public static final int btn_sz = 2131362591;
    public static final int btn_upload_log = 2131361948;
    public static final int btn_username_edit = 2131361862;
    public static final int btn_write_idcard_confirm = 2131361895;
    public static final int btn_write_phone_confirm = 2131361902;
    public static final int btn_write_phone_get_yanzhengma = 2131361901;
    public static final int btn_write_realname_confirm = 2131361906;
    public static final int card_no = 2131362414;
    public static final int card_type = 2131362413;
    /**
     * cb_receive_zj and cb_receive_saiguo are 2131362474 and 2131362475. The seven cb_kj_
     * constants follow at 2131362476 to 2131362482, in the value order ssq, dlt, fc3d, pl3, pl5,
     * qxc, qlc. So cb_kj_qxc is below cb_kj_qlc by value, though the names list qlc first.
     */
    public static final int cb_kj_dlt = 2131362477;
    public static final int cb_kj_fc3d = 2131362478;
    public static final int cb_kj_pl3 = 2131362479;
    public static final int cb_kj_pl5 = 2131362480;
    public static final int cb_kj_qlc = 2131362482;
    public static final int cb_kj_qxc = 2131362481;
    public static final int cb_kj_ssq = 2131362476;
    public static final int cb_receive_saiguo = 2131362475;
    public static final int cb_receive_zj = 2131362474;
    /**
     * Each setting row takes three consecutive values for layout, label and checkbox.
     * layout_set_shake is 2131361841, tv_set_shake 2131361842 and cb_set_shake 2131361843. The
     * animation-volume trio then follows at 2131361844 to 2131361846.
     */
    public static final int cb_set_animation_volume = 2131361846;
    public static final int cb_set_shake = 2131361843;
    public static final int changci_tv = 2131362418;
    /**
     * point_info_banchang (2131362052) is directly below combat_info_list (2131362053). The row
     * fields run league, date, guest, score, host, half_score from 2131362054 to 2131362059, so
     * combat_info_guest is two below combat_info_host.
     */
    public static final int combat_info_date = 2131362055;
    public static final int combat_info_guest = 2131362056;
    public static final int combat_info_half_score = 2131362059;
    public static final int combat_info_host = 2131362058;
    public static final int combat_info_league = 2131362054;
    public static final int combat_info_list = 2131362053;
    public static final int combat_info_list_bottom_line = 2131362111;
    public static final int combat_info_score = 2131362057;
    /**
     * comment_lay at 2131362041 opens a run up to comment_delete at 2131362051. The run also holds
     * praise_lay, praise_add_one, expandable_text and expand_collapse. comment_content
     * (2131362048) is directly followed by expandable_text and expand_collapse.
     */
    public static final int comment_content = 2131362048;
    public static final int comment_delete = 2131362051;
    public static final int comment_lay = 2131362041;
    public static final int comment_nick = 2131362042;
    public static final int comment_praise_num = 2131362046;
    public static final int comment_send_lay = 2131362262;
    public static final int comment_thumb = 2131362045;
    public static final int comment_time = 2131362043;
    public static final int consumetime_tv = 2131362242;
    /**
     * The constants from more_coupon_bet_topbar (2131361952) to tv_least_money_confirm
     * (2131361964) form one consecutive run. coupon_bet_type_tv and coupon_bet_money_tv
     * (2131361953, 2131361954) come before lv_coupon_bet_list and coupon_bet_btn (2131361955,
     * 2131361956).
     */
    public static final int coupon_bet_btn = 2131361956;
    public static final int coupon_bet_money_tv = 2131361954;
    public static final int coupon_bet_type_tv = 2131361953;
    /**
     * coupon_money_symbol_tv, coupon_memo_tv, coupon_enddate_tv and coupon_state_btn take
     * 2131362432 to 2131362435. This block is separate from the coupon run near 2131361952, and
     * coupon_money_tv (2131361960) belongs to that earlier run.
     */
    public static final int coupon_enddate_tv = 2131362434;
    public static final int coupon_memo_tv = 2131362433;
    public static final int coupon_money_symbol_tv = 2131362432;
    public static final int coupon_money_tv = 2131361960;
    public static final int coupon_more_tv = 2131361957;
    public static final int coupon_result_coupon_tv = 2131361962;
    public static final int coupon_result_money_tv = 2131361931;
    public static final int coupon_result_tv = 2131361930;
    public static final int coupon_select_btn = 2131361958;
    public static final int coupon_state_btn = 2131362435;
    public static final int coupon_type_iv = 2131361959;
    public static final int coupon_type_tv = 2131361961;
    /**
     * By value, the four cube_ groups sggl, slzy, ztst and zcsj follow one pattern: layout_top,
     * round_home, the matching cq_ arrow, round_away, layout_bottom. For example,
     * cube_slzy_layout_top 2131361978 through cube_slzy_layout_bottom 2131361982 has cq_slzy_arrow
     * at 2131361980. The sggl group is two longer, because cube_sggl_result_home and
     * cube_sggl_result_away each follow a round. The groups occupy 2131361971 to 2131361992 in the
     * order sggl, slzy, ztst, zcsj.
     */
    public static final int cq_sggl_arrow = 2131361974;
    public static final int cq_slzy_arrow = 2131361980;
    public static final int cq_zcsj_arrow = 2131361990;
    public static final int cq_ztst_arrow = 2131361985;
    public static final int cs_root_container = 2131361938;
    /**
     * cube_layout_prehandler, cube_layout_no_data and cube_layout_loadding hold 2131362112 to
     * 2131362114. cube_cb_qb, cube_cb_dj and cube_all_content follow at 2131362115 to 2131362117,
     * then tv_group, tv_groupcount and iv_expandTag at 2131362118 to 2131362120.
     */
    public static final int cube_all_content = 2131362117;
    public static final int cube_cb_dj = 2131362116;
    public static final int cube_cb_qb = 2131362115;
    /**
     * Title and content alternate by value: cube_dj_title_lingchang is 2131361965 and
     * cube_dj_content_lingchang is 2131361966. The neican pair follows at 2131361967 and
     * 2131361968, and the zhuanjia pair at 2131361969 and 2131361970, so each content is its title
     * plus one.
     */
    public static final int cube_dj_content_lingchang = 2131361966;
    public static final int cube_dj_content_neican = 2131361968;
    public static final int cube_dj_content_zhuanjia = 2131361970;
    public static final int cube_dj_title_lingchang = 2131361965;
    public static final int cube_dj_title_neican = 2131361967;
    public static final int cube_dj_title_zhuanjia = 2131361969;
    public static final int cube_layout_loadding = 2131362114;
    public static final int cube_layout_no_data = 2131362113;
    public static final int cube_layout_prehandler = 2131362112;
    public static final int cube_sggl_layout_bottom = 2131361977;
    public static final int cube_sggl_layout_top = 2131361971;
    public static final int cube_sggl_result_away = 2131361976;
    public static final int cube_sggl_result_home = 2131361973;
    public static final int cube_sggl_round_away = 2131361975;
    public static final int cube_sggl_round_home = 2131361972;
    public static final int cube_slzy_layout_bottom = 2131361982;
    public static final int cube_slzy_layout_top = 2131361978;
    public static final int cube_slzy_round_away = 2131361981;
    public static final int cube_slzy_round_home = 2131361979;
    public static final int cube_zcsj_layout_bottom = 2131361992;
    public static final int cube_zcsj_layout_top = 2131361988;
    public static final int cube_zcsj_round_away = 2131361991;
    public static final int cube_zcsj_round_home = 2131361989;
    public static final int cube_ztst_layout_bottom = 2131361987;
    public static final int cube_ztst_layout_top = 2131361983;
    public static final int cube_ztst_round_away = 2131361986;
    public static final int cube_ztst_round_home = 2131361984;
    public static final int detail_img = 2131362516;
    public static final int digit_topview = 2131361915;
    public static final int et_card_id = 2131362467;
    public static final int et_check_num = 2131361928;
    public static final int et_feed_back_phone = 2131361996;
    public static final int et_feed_back_text = 2131361995;
    public static final int et_nick_name = 2131362494;
    public static final int et_url = 2131361950;
    /**
     * The idcard screen runs write_idcard_topbar 2131361892, et_write_card_do 2131361893,
     * write_idcard_btn_delete_card 2131361894 and btn_write_idcard_confirm 2131361895. The phone
     * screen repeats topbar, input and delete at 2131361896 to 2131361898, then adds
     * et_write_ma_do, its delete and btn_write_phone_get_yanzhengma before the confirm at
     * 2131361902. The realname screen follows at 2131361903 to 2131361906.
     */
    public static final int et_write_card_do = 2131361893;
    public static final int et_write_ma_do = 2131361899;
    public static final int et_write_phone_do = 2131361897;
    public static final int et_write_realname_do = 2131361904;
    public static final int expand_collapse = 2131362050;
    public static final int expandable_text = 2131362049;
    public static final int feedback_result_tv = 2131362438;
    public static final int feedback_title_view = 2131361993;
    public static final int finish_withdraw = 2131361891;
    public static final int flow_indicator = 2131362547;
    public static final int focus_iv = 2131362240;
    public static final int focus_ll = 2131362239;
    public static final int frozen_money = 2131362289;
    /**
     * The match statistics form blocks of seven per side, in the order total, host, guest. Within
     * each block the order is match, win, lose, shenglv, goal, fumble, fjing, so each host value
     * is its total counterpart plus 7. For example, total_win_count 2131362062 + 7 =
     * host_win_count 2131362069, and adding 7 again gives guest_win_count. Draw, points and rank
     * form a separate block of three per side at 2131362136 to 2131362144.
     */
    public static final int guest_draw_count = 2131362142;
    public static final int guest_fjing_count = 2131362081;
    public static final int guest_fumble_count = 2131362080;
    public static final int guest_goal_count = 2131362079;
    public static final int guest_lose_count = 2131362077;
    public static final int guest_match_count = 2131362075;
    public static final int guest_points = 2131362143;
    public static final int guest_rank = 2131362144;
    public static final int guest_score_tv = 2131362235;
    public static final int guest_shenglv = 2131362078;
    /**
     * In the live row, matchtime_tv (2131362231), league_tv, match_no_tv, guest_tv,
     * guest_score_tv, host_tv, host_score_tv and matchstate_tv run consecutively up to 2131362238.
     * The guest pair comes before the host pair by value.
     */
    public static final int guest_tv = 2131362234;
    public static final int guest_win_count = 2131362076;
    public static final int guestlogo_iv = 2131362248;
    public static final int gv_league = 2131362152;
    public static final int hemai_fold = 2131362031;
    /**
     * hemai_topbar at 2131361999 begins a consecutive run that ends with tv_remaining at
     * 2131362040. sv_float, ll_head_info, ll_hemai_info and ll_end_info take 2131362000 to
     * 2131362003. Members listed far apart by name, such as tv_organiger and account_title_lay,
     * sit side by side near the end of this run.
     */
    public static final int hemai_topbar = 2131361999;
    public static final int hemaibuy_bottomarea = 2131362016;
    public static final int hhgg_playname_tv = 2131362384;
    public static final int holfscore_tv = 2131362252;
    public static final int host_draw_count = 2131362139;
    public static final int host_fjing_count = 2131362074;
    public static final int host_fumble_count = 2131362073;
    public static final int host_goal_count = 2131362072;
    public static final int host_lose_count = 2131362070;
    public static final int host_match_count = 2131362068;
    public static final int host_points = 2131362140;
    public static final int host_rank = 2131362141;
    public static final int host_score_tv = 2131362237;
    public static final int host_shenglv = 2131362071;
    public static final int host_tv = 2131362236;
    public static final int host_win_count = 2131362069;
    /**
     * The block from live_lq_topbar 2131362246 to hostlogo_iv 2131362253 places
     * wholescore_guest_tv (2131362249) below wholescore_host_tv (2131362250). llm_img_timer and
     * holfscore_tv lie between the host score and hostlogo_iv. The lqmatch_ buttons follow at
     * 2131362254 to 2131362257 in the order data, rf, dx, sk.
     */
    public static final int hostlogo_iv = 2131362253;
    public static final int img_go_detail = 2131362567;
    public static final int img_lotty_logo = 2131362371;
    public static final int input_comment = 2131362264;
    public static final int iv_advertise = 2131361926;
    public static final int iv_check_image = 2131361929;
    public static final int iv_daibi = 2131361875;
    public static final int iv_expand = 2131362244;
    public static final int iv_expandTag = 2131362120;
    public static final int iv_handle_icon = 2131362537;
    public static final int iv_hemai_loty_img = 2131362391;
    public static final int iv_letter_new = 2131361883;
    public static final int iv_letter_read_state = 2131362509;
    public static final int iv_loty_img = 2131362299;
    /**
     * iv_loty_num1 to iv_loty_num3 are consecutive at 2131362167 to 2131362169. They come after
     * rl_listrow, tv_loty_qihao and tv_loty_time (2131362164 to 2131362166), and tv_hz follows at
     * 2131362170.
     */
    public static final int iv_loty_num1 = 2131362167;
    public static final int iv_loty_num2 = 2131362168;
    public static final int iv_loty_num3 = 2131362169;
    public static final int iv_mall_or_jifen = 2131361878;
    public static final int iv_matchtime_icon = 2131362230;
    public static final int iv_my_letter_arrow = 2131361882;
    public static final int iv_my_loty_jz_dan = 2131362347;
    public static final int iv_new_version = 2131361853;
    public static final int iv_no_matchs = 2131362226;
    /**
     * The nodes and the lines between them interleave: iv_node1 2131362557, v_line1 2131362558,
     * iv_node2 2131362559, v_line2 2131362560, iv_node3 2131362561. So node n is 2131362555 + 2n
     * for n from 1 to 3.
     */
    public static final int iv_node1 = 2131362557;
    public static final int iv_node2 = 2131362559;
    public static final int iv_node3 = 2131362561;
    public static final int iv_notice_drop = 2131362171;
    public static final int iv_phone_edit = 2131361868;
    public static final int iv_refresh_account = 2131362523;
    public static final int iv_return = 2131361820;
    public static final int iv_right_arrow = 2131362373;
    public static final int iv_right_drop_float = 2131362015;
    public static final int iv_schema_sate = 2131362305;
    public static final int iv_show_left = 2131362581;
    public static final int iv_special = 2131361796;
    public static final int iv_tick = 2131361917;
    public static final int iv_update_right = 2131361852;
    public static final int iv_userhead_icon = 2131361871;
    public static final int jai_guest_name_line = 2131362097;
    public static final int jai_host_name_line = 2131362093;
    public static final int jczq_peidui_ll = 2131362424;
    public static final int joibi_layout_content = 2131362124;
    public static final int joibi_tv_company_name = 2131362123;
    public static final int jpi_tv_team_name = 2131362135;
    public static final int layout_advertise = 2131361924;
    public static final int layout_head = 2131362247;
    public static final int layout_no_list_tips = 2131362370;
    public static final int layout_prgress = 2131362472;
    public static final int layout_set_animation_volume = 2131361844;
    public static final int layout_set_shake = 2131361841;
    public static final int lcdt_tv_arrow = 2131362174;
    public static final int lcdt_tv_title = 2131362173;
    public static final int ldb_layout_kjhm = 2131362186;
    public static final int ldb_layout_tzhm = 2131362188;
    public static final int ldb_tv_content = 2131362189;
    public static final int ldb_tv_kjhm = 2131362187;
    /**
     * The ldi_ team row runs ldi_layout_team 2131362175, left logo, left name, middle note, right
     * name and right logo 2131362180, so the right side mirrors the left. The five ldi_cb_
     * constants follow at 2131362181 to 2131362185, in the order qb, fx, pl, sk, pinglun.
     */
    public static final int ldi_cb_fx = 2131362182;
    public static final int ldi_cb_pinglun = 2131362185;
    public static final int ldi_cb_pl = 2131362183;
    public static final int ldi_cb_qb = 2131362181;
    public static final int ldi_cb_sk = 2131362184;
    public static final int ldi_layout_team = 2131362175;
    public static final int ldi_tv_left_team_logo = 2131362176;
    public static final int ldi_tv_left_team_name = 2131362177;
    public static final int ldi_tv_middle_note = 2131362178;
    public static final int ldi_tv_right_team_logo = 2131362180;
    public static final int ldi_tv_right_team_name = 2131362179;
    public static final int league_tv = 2131362232;
    public static final int linearlayout_info = 2131361916;
    public static final int live_betdetail_toptitle = 2131362225;
    public static final int live_lq_btn = 2131362471;
    public static final int live_lq_topbar = 2131362246;
    public static final int live_more_btn = 2131362228;
    public static final int live_toptitle = 2131362214;
    public static final int live_zq_btn = 2131362470;
    public static final int live_zq_nomatch_tv = 2131362227;
    public static final int livematch_lv = 2131362223;
    public static final int ll_account = 2131362286;
    public static final int ll_account_centre = 2131361834;
    public static final int ll_add_bank = 2131362295;
    public static final int ll_already_logined = 2131361826;
    public static final int ll_app_advice = 2131361855;
    public static final int ll_award_details = 2131362452;
    public static final int ll_bet_num = 2131362572;
    public static final int ll_betting_con = 2131362298;
    public static final int ll_betting_details_frame = 2131362297;
    public static final int ll_cancle_zhuihao = 2131362583;
    public static final int ll_chase = 2131362309;
    public static final int ll_con = 2131362222;
    public static final int ll_daibi = 2131361874;
    public static final int ll_draw_success = 2131361937;
    public static final int ll_drawing = 2131361833;
    public static final int ll_end_info = 2131362003;
    public static final int ll_error_refresh = 2131362022;
    public static final int ll_feedback = 2131361854;
    public static final int ll_floatTitle = 2131362224;
    public static final int ll_guoguan = 2131362329;
    public static final int ll_head_info = 2131362001;
    public static final int ll_help = 2131361837;
    public static final int ll_help_center = 2131361858;
    public static final int ll_hemai_info = 2131362002;
    public static final int ll_hhgg_con = 2131362385;
    public static final int ll_iszhuijia = 2131362311;
    public static final int ll_join_hm = 2131362407;
    public static final int ll_jx_hm = 2131362408;
    public static final int ll_jx_zhuihao = 2131362585;
    public static final int ll_k3_play = 2131362172;
    public static final int ll_klsf_play = 2131362459;
    public static final int ll_live_up_container = 2131362215;
    public static final int ll_loadingprgress = 2131362280;
    public static final int ll_lottery_up_container = 2131361817;
    public static final int ll_lotterycard_tips = 2131362333;
    public static final int ll_loty_extra = 2131362490;
    public static final int ll_loty_letter = 2131361880;
    public static final int ll_loty_sell = 2131362453;
    public static final int ll_mall_or_jifen = 2131361877;
    public static final int ll_matchtime_bg = 2131362229;
    public static final int ll_multiple = 2131362331;
    public static final int ll_my_account = 2131362287;
    public static final int ll_my_bet_detail_jc_betcon = 2131362357;
    public static final int ll_my_betting_top = 2131362358;
    public static final int ll_my_chase_channel = 2131362590;
    public static final int ll_my_hemai_guoguan = 2131362404;
    public static final int ll_my_hemai_jjc = 2131362406;
    public static final int ll_my_hemai_num = 2131362402;
    public static final int ll_my_loty = 2131361885;
    public static final int ll_my_loty_jc_betMatch = 2131362328;
    public static final int ll_my_loty_jczq = 2131362324;
    public static final int ll_my_loty_jz_match = 2131362348;
    public static final int ll_my_loty_kj = 2131362400;
    public static final int ll_my_loty_kjsj = 2131362321;
    public static final int ll_my_loty_loty = 2131362316;
    public static final int ll_my_loty_num = 2131362319;
    public static final int ll_my_settings = 2131361884;
    public static final int ll_myfeedback = 2131362387;
    public static final int ll_myhemai_list = 2131362398;
    public static final int ll_no_awards_details = 2131362456;
    public static final int ll_no_data = 2131362258;
    public static final int ll_no_letter = 2131362506;
    public static final int ll_no_matchs = 2131362221;
    public static final int ll_notice_awards = 2131362455;
    public static final int ll_notice_awards_details = 2131362457;
    public static final int ll_notice_sell = 2131362489;
    public static final int ll_offical_feedback = 2131362440;
    public static final int ll_past_account = 2131362462;
    public static final int ll_personal = 2131361836;
    public static final int ll_phonecall = 2131361801;
    public static final int ll_project_no = 2131362313;
    public static final int ll_push_center = 2131361840;
    public static final int ll_qq_qun = 2131361803;
    public static final int ll_recharge = 2131361832;
    public static final int ll_recharge_balance = 2131361831;
    public static final int ll_refresh = 2131362508;
    public static final int ll_remark = 2131362544;
    public static final int ll_schema_size_float = 2131362013;
    public static final int ll_setting_content = 2131361839;
    public static final int ll_ssq_xyh = 2131362487;
    public static final int ll_syy_play = 2131362458;
    public static final int ll_title_back = 2131361819;
    public static final int ll_to_lottery_card = 2131362342;
    public static final int ll_top_jczq_pop = 2131362146;
    public static final int ll_total_balance = 2131361829;
    public static final int ll_used_balance = 2131361827;
    public static final int ll_version = 2131361798;
    public static final int ll_version_update = 2131361849;
    public static final int ll_website = 2131361799;
    public static final int ll_withdrawl_detail = 2131362541;
    public static final int ll_withdrawl_flowsheet = 2131362546;
    public static final int ll_zh = 2131362575;
    public static final int ll_zhuihao_mgr = 2131361835;
    public static final int llm_img_timer = 2131362251;
    public static final int loading_text = 2131362282;
    /**
     * The lob_ constants from lob_iv_my_zj (2131362190) to lob_tv_note (2131362206) mostly pair a
     * container with the text just above it, for example lob_ll_multiple 2131362193 and
     * lob_tv_my_loty_multiple 2131362194. These are separate numbers from the unprefixed
     * ll_multiple (2131362331) and tv_my_loty_multiple (2131362332), which pair the same way.
     */
    public static final int lob_iv_my_zj = 2131362190;
    public static final int lob_ll_chase = 2131362195;
    public static final int lob_ll_guoguan = 2131362199;
    public static final int lob_ll_iszhuijia = 2131362197;
    public static final int lob_ll_multiple = 2131362193;
    public static final int lob_ll_note = 2131362205;
    public static final int lob_ll_pay = 2131362201;
    public static final int lob_ll_project_no = 2131362203;
    public static final int lob_tv_my_loty_chase = 2131362196;
    public static final int lob_tv_my_loty_guoguan = 2131362200;
    public static final int lob_tv_my_loty_iszhuijia = 2131362198;
    public static final int lob_tv_my_loty_money = 2131362191;
    public static final int lob_tv_my_loty_multiple = 2131362194;
    public static final int lob_tv_my_loty_play_type = 2131362202;
    public static final int lob_tv_my_loty_project_no = 2131362204;
    public static final int lob_tv_my_loty_time = 2131362192;
    public static final int lob_tv_note = 2131362206;
    /**
     * lojc_tv_my_focus_match, lojc_tv_mydetail_jc_match_title and lojc_tv_mydetail_jc_saiguo_title
     * take 2131362207 to 2131362209, with lojc_ll_content at 2131362210. The unprefixed
     * tv_my_focus_match and its two title siblings hold 2131362325 to 2131362327 instead.
     */
    public static final int lojc_ll_content = 2131362210;
    public static final int lojc_tv_my_focus_match = 2131362207;
    public static final int lojc_tv_mydetail_jc_match_title = 2131362208;
    public static final int lojc_tv_mydetail_jc_saiguo_title = 2131362209;
    public static final int lottery_notice_topbar = 2131362283;
    public static final int lqmatch_data_btn = 2131362254;
    public static final int lqmatch_dx_btn = 2131362256;
    public static final int lqmatch_rf_btn = 2131362255;
    public static final int lqmatch_sk_btn = 2131362257;
    public static final int lv_coupon_bet_list = 2131361955;
    public static final int lv_huihao_list = 2131362582;
    public static final int lv_my_betting_channel = 2131362361;
    public static final int lv_my_betting_list = 2131362366;
    public static final int lv_my_coupon_list = 2131362381;
    public static final int lv_my_fail_betting_list = 2131362369;
    public static final int lv_my_wkj_betting_list = 2131362368;
    public static final int lv_my_zj_betting_list = 2131362367;
    public static final int lv_notice_list = 2131362284;
    public static final int lv_old_transaction = 2131362465;
    public static final int lv_station_letter = 2131362505;
    public static final int lv_wx_betting_list = 2131362565;
    public static final int lv_wx_divider = 2131362564;
    public static final int lwri_img_state = 2131362211;
    public static final int lwri_tv_con = 2131362212;
    public static final int lwri_tv_time = 2131362213;
    public static final int lzm_cb_switch_all = 2131362279;
    public static final int lzm_img_timer = 2131362269;
    /**
     * The constants from lzm_topbar 2131362261 through lzm_cb_switch_all 2131362279 include
     * comment_send_lay, bottom_line, input_comment and btn_send at 2131362262 to 2131362265. They
     * also include the zqmatch_ buttons at 2131362271 to 2131362277, whose value order is data,
     * pl, sk, pinglun, table_level2, yp, op.
     */
    public static final int lzm_layout_match_base_info = 2131362267;
    public static final int lzm_scrollview = 2131362266;
    public static final int lzm_top_view = 2131362278;
    public static final int lzm_topbar = 2131362261;
    public static final int lzm_tv_vs = 2131362268;
    public static final int match_bet_btn = 2131362260;
    public static final int match_no_tv = 2131362233;
    public static final int match_subcon = 2131362259;
    public static final int matchstate_tv = 2131362238;
    public static final int matchtime_tv = 2131362231;
    public static final int mav_layout_no_msg = 2131362292;
    public static final int mbjpd_topbar = 2131362416;
    public static final int more_coupon_bet_topbar = 2131361952;
    public static final int multiple_view = 2131362017;
    public static final int my_banklv = 2131362294;
    public static final int my_dcjs_peidui_ll = 2131362010;
    public static final int my_feedback_details_topbar = 2131362439;
    public static final int my_hemai_details_topbar = 2131362389;
    public static final int my_info_topbar = 2131361870;
    public static final int my_jjyh_ll = 2131362337;
    public static final int my_lottery_layout_haslogin = 2131361825;
    public static final int my_partcancel_ll = 2131362338;
    public static final int my_saiguo_tips_ll = 2131362335;
    public static final int my_saiguo_tips_tv = 2131362336;
    public static final int mybank_title_view = 2131362293;
    public static final int mybet_jczq_peidui_pipei_ll = 2131362431;
    public static final int mybetdetail_jxbet = 2131362341;
    public static final int mybetdetail_jxbetll = 2131362340;
    public static final int mycoupon_toptitle = 2131362377;
    public static final int mydetail_jz_peiduiLV = 2131362417;
    public static final int myfeedback_lv = 2131362388;
    public static final int myfeedback_title_view = 2131362386;
    public static final int no_data_lay = 2131362130;
    public static final int notice_title = 2131362359;
    public static final int official_con_tv = 2131362441;
    public static final int official_time_tv = 2131362442;
    public static final int oupei_head_company = 2131362121;
    public static final int oupei_info_draw = 2131362128;
    public static final int oupei_info_host_lose = 2131362129;
    public static final int oupei_info_host_win = 2131362127;
    public static final int oupei_info_layout = 2131362122;
    public static final int oupei_info_line_h = 2131362125;
    public static final int oupei_info_list_head = 2131362126;
    public static final int parentlayout = 2131361792;
    public static final int past_account_detail_topbar = 2131362461;
    /**
     * Three field stems appear twice. rangQLeft, rangQiu and rangQRight hold 2131362419 to
     * 2131362421, while peidui_rangQLeft, peidui_rangQiu and peidui_rangQRight hold 2131362426 to
     * 2131362428. An uppercase R sorts before a lowercase i, so rangQRight is listed above rangQiu
     * although its value is one higher.
     */
    public static final int peidui_SPTxt = 2131362429;
    public static final int peidui_guest_tv = 2131362430;
    public static final int peidui_host_tv = 2131362425;
    public static final int peidui_item_line = 2131362423;
    public static final int peidui_multi_win_tv = 2131362383;
    public static final int peidui_rangQLeft = 2131362426;
    public static final int peidui_rangQRight = 2131362428;
    public static final int peidui_rangQiu = 2131362427;
    public static final int peidui_title_win_tv = 2131362382;
    public static final int perfact_idcard_topbar = 2131362466;
    public static final int perfect_submit = 2131362469;
    public static final int pl_all_comment_lay = 2131362132;
    public static final int pl_all_comment_lv = 2131362134;
    public static final int point_info_banchang = 2131362052;
    public static final int praise_add_one = 2131362047;
    public static final int praise_lay = 2131362044;
    public static final int progress = 2131362281;
    public static final int progress_lay = 2131362023;
    public static final int push_setting_topbar = 2131362473;
    public static final int rangQLeft = 2131362419;
    public static final int rangQRight = 2131362421;
    public static final int rangQiu = 2131362420;
    public static final int register_submit = 2131362497;
    public static final int right_img_lay = 2131362029;
    public static final int rl_hm_details = 2131362028;
    public static final int rl_listrow = 2131362164;
    public static final int rl_login_photo = 2131361795;
    public static final int rl_show_left = 2131362579;
    public static final int scrollView = 2131361940;
    public static final int select_result_tv = 2131362422;
    public static final int setting_topbar = 2131361838;
    public static final int shikuang_info_guest = 2131362085;
    public static final int shikuang_info_guest_icon = 2131362156;
    public static final int shikuang_info_host = 2131362087;
    public static final int shikuang_info_host_icon = 2131362155;
    public static final int shikuang_info_list = 2131362084;
    public static final int shikuang_info_time = 2131362086;
    public static final int shikuang_line_bottom = 2131362154;
    public static final int shikuang_line_top = 2131362153;
    public static final int single_bet_con_tv = 2131362410;
    public static final int sk_guest = 2131362083;
    public static final int sk_host = 2131362082;
    public static final int spinner_currency = 2131361944;
    public static final int station_letter_details_topbar = 2131362492;
    public static final int station_letter_loading = 2131362507;
    /**
     * station_letter_topbar 2131362504 is followed by lv_station_letter, ll_no_letter,
     * station_letter_loading and ll_refresh up to 2131362508. The per-letter fields
     * iv_letter_read_state, tv_letter_title and tv_letter_time follow at 2131362509 to 2131362511.
     */
    public static final int station_letter_topbar = 2131362504;
    /**
     * Each step uses three consecutive values for container, title and subtitle. step_1 is
     * 2131362548, tv_step_title1 2131362549 and tv_step_subtitle1 2131362550. So step_n is
     * 2131362545 + 3n for n from 1 to 3, with its title and subtitle one and two above.
     */
    public static final int step_1 = 2131362548;
    public static final int step_2 = 2131362551;
    public static final int step_3 = 2131362554;
    public static final int sv_float = 2131362000;
    public static final int sv_hemai_details = 2131362390;
    public static final int sv_login = 2131361794;
    public static final int sv_my_draw = 2131361936;
    /**
     * tb_changed_http, tb_env_mode_gamma, tb_env_mode_beta, spinner_currency, tb_sandbox,
     * tb_market_cache and tb_upload_log are consecutive from 2131361941 to 2131361947, so gamma is
     * below beta. btn_upload_log, tv_log_path, et_url and btn_sure continue the run up to
     * 2131361951.
     */
    public static final int tb_changed_http = 2131361941;
    public static final int tb_env_mode_beta = 2131361943;
    public static final int tb_env_mode_gamma = 2131361942;
    public static final int tb_market_cache = 2131361946;
    public static final int tb_sandbox = 2131361945;
    public static final int tb_upload_log = 2131361947;
    /**
     * Java names are case sensitive, so topBar (2131361939) and topbar (2131362285) are two
     * different constants. Likewise, scrollView (2131361940) is separate from lzm_scrollview and
     * afr_scrollview.
     */
    public static final int topBar = 2131361939;
    public static final int top_title_cft = 2131361935;
    public static final int top_title_result = 2131361886;
    public static final int topbar = 2131362285;
    public static final int total_draw_count = 2131362136;
    public static final int total_fjing_count = 2131362067;
    public static final int total_fumble_count = 2131362066;
    public static final int total_goal_count = 2131362065;
    public static final int total_lose_count = 2131362063;
    public static final int total_match_count = 2131362061;
    public static final int total_points = 2131362137;
    public static final int total_rank = 2131362138;
    public static final int total_record_img = 2131362034;
    public static final int total_shenglv = 2131362064;
    public static final int total_win_count = 2131362062;
    /**
     * The value order is date, type, time, money (2131362512 to 2131362515), while the listed
     * order is date, money, time, type. detail_img follows at 2131362516.
     */
    public static final int trans_date = 2131362512;
    public static final int trans_money = 2131362515;
    public static final int trans_time = 2131362514;
    public static final int trans_type = 2131362513;
    public static final int transactionlv = 2131362291;
    public static final int tv_about = 2131361857;
    public static final int tv_about_version = 2131361797;
    public static final int tv_advertise = 2131361925;
    public static final int tv_arrival_time = 2131362540;
    public static final int tv_award_money = 2131362578;
    public static final int tv_baodi = 2131362026;
    public static final int tv_bet_money = 2131362571;
    public static final int tv_bet_money_head = 2131362570;
    public static final int tv_bet_num = 2131362573;
    public static final int tv_bet_type = 2131362306;
    public static final int tv_buy_info = 2131362019;
    public static final int tv_buy_money = 2131362020;
    public static final int tv_cancel = 2131361932;
    public static final int tv_card_no = 2131361910;
    public static final int tv_card_type = 2131361913;
    /**
     * tv_clear_historylogininfo (2131361847) is one below tv_clear_cache. ll_version_update,
     * tv_update, tv_version, iv_update_right and iv_new_version follow at 2131361849 to
     * 2131361853.
     */
    public static final int tv_clear_cache = 2131361848;
    public static final int tv_clear_historylogininfo = 2131361847;
    public static final int tv_confirm = 2131361934;
    public static final int tv_current_state = 2131362568;
    public static final int tv_cz_qh = 2131362004;
    public static final int tv_daibi = 2131361876;
    public static final int tv_detail_title = 2131362539;
    public static final int tv_detail_title_single = 2131362538;
    public static final int tv_dialog_title = 2131361927;
    public static final int tv_ds_tips = 2131362323;
    public static final int tv_feed_back_text = 2131361994;
    public static final int tv_game_state = 2131362241;
    public static final int tv_going_bet = 2131362344;
    public static final int tv_group = 2131362118;
    public static final int tv_groupcount = 2131362119;
    public static final int tv_hidden_groupos = 2131362245;
    public static final int tv_hm_descri = 2131362009;
    public static final int tv_hm_fqr_tc = 2131362005;
    public static final int tv_hm_openType = 2131362006;
    public static final int tv_hm_pro_no = 2131362007;
    public static final int tv_hm_tips = 2131362493;
    public static final int tv_hm_title = 2131362008;
    public static final int tv_hz = 2131362170;
    public static final int tv_least_money_cancel = 2131361963;
    public static final int tv_least_money_confirm = 2131361964;
    public static final int tv_letter_time = 2131362511;
    public static final int tv_letter_title = 2131362510;
    public static final int tv_log_path = 2131361949;
    public static final int tv_login_from = 2131361824;
    public static final int tv_lottery_card = 2131362302;
    public static final int tv_lotterycard_tips = 2131362334;
    public static final int tv_loty_extra = 2131362491;
    public static final int tv_loty_icon = 2131362460;
    public static final int tv_loty_money = 2131362376;
    public static final int tv_loty_name = 2131362300;
    /**
     * tv_loty_num1 to tv_loty_num8 occupy 2131362443 to 2131362450, but tv_loty_num9 to
     * tv_loty_num14 sit at 2131362498 to 2131362503. The values do not form one sequence:
     * tv_loty_num1 + 8 gives 2131362451, which is tv_loty_sjh, not tv_loty_num9.
     */
    public static final int tv_loty_num1 = 2131362443;
    public static final int tv_loty_num10 = 2131362499;
    public static final int tv_loty_num11 = 2131362500;
    public static final int tv_loty_num12 = 2131362501;
    public static final int tv_loty_num13 = 2131362502;
    public static final int tv_loty_num14 = 2131362503;
    public static final int tv_loty_num2 = 2131362444;
    public static final int tv_loty_num3 = 2131362445;
    public static final int tv_loty_num4 = 2131362446;
    public static final int tv_loty_num5 = 2131362447;
    public static final int tv_loty_num6 = 2131362448;
    /**
     * tv_loty_num6_red, tv_loty_num6_blue, tv_loty_num7_red and tv_loty_num7_blue take 2131362483
     * to 2131362486, with red below blue for each digit. None of them equals tv_loty_num6
     * (2131362448) or tv_loty_num7 (2131362449).
     */
    public static final int tv_loty_num6_blue = 2131362484;
    public static final int tv_loty_num6_red = 2131362483;
    public static final int tv_loty_num7 = 2131362449;
    public static final int tv_loty_num7_blue = 2131362486;
    public static final int tv_loty_num7_red = 2131362485;
    public static final int tv_loty_num8 = 2131362450;
    public static final int tv_loty_num9 = 2131362498;
    public static final int tv_loty_qihao = 2131362165;
    public static final int tv_loty_qishu = 2131362569;
    public static final int tv_loty_sell = 2131362454;
    public static final int tv_loty_sjh = 2131362451;
    public static final int tv_loty_state = 2131362374;
    public static final int tv_loty_time = 2131362166;
    public static final int tv_loty_type = 2131362372;
    public static final int tv_loty_xyh = 2131362488;
    public static final int tv_mall_or_jifen = 2131361879;
    public static final int tv_matchdate = 2131362243;
    public static final int tv_money_k = 2131361828;
    public static final int tv_money_total = 2131361830;
    public static final int tv_my_focus_match = 2131362325;
    public static final int tv_my_hemai_fqr = 2131362395;
    public static final int tv_my_hemai_guoguan = 2131362405;
    public static final int tv_my_hemai_loty = 2131362392;
    public static final int tv_my_hemai_money = 2131362397;
    public static final int tv_my_hemai_no = 2131362399;
    public static final int tv_my_hemai_num = 2131362403;
    public static final int tv_my_hemai_progress = 2131362396;
    public static final int tv_my_hemai_state = 2131362393;
    public static final int tv_my_hemai_state_partcancel = 2131362394;
    public static final int tv_my_letter = 2131361881;
    public static final int tv_my_lottery_card = 2131362343;
    public static final int tv_my_loty_changci = 2131362346;
    public static final int tv_my_loty_chase = 2131362310;
    public static final int tv_my_loty_date = 2131362345;
    public static final int tv_my_loty_guoguan = 2131362330;
    public static final int tv_my_loty_iszhuijia = 2131362312;
    public static final int tv_my_loty_jl_prev_score = 2131362354;
    public static final int tv_my_loty_jl_rf = 2131362353;
    public static final int tv_my_loty_jz_guest = 2131362352;
    public static final int tv_my_loty_jz_host = 2131362349;
    public static final int tv_my_loty_jz_rq = 2131362350;
    public static final int tv_my_loty_jz_saiguo = 2131362356;
    public static final int tv_my_loty_jz_score = 2131362351;
    public static final int tv_my_loty_kj = 2131362401;
    public static final int tv_my_loty_kjsj = 2131362322;
    public static final int tv_my_loty_loty = 2131362317;
    public static final int tv_my_loty_money = 2131362307;
    public static final int tv_my_loty_multiple = 2131362332;
    public static final int tv_my_loty_num = 2131362320;
    public static final int tv_my_loty_num_luck = 2131362318;
    public static final int tv_my_loty_project_no = 2131362314;
    public static final int tv_my_loty_qihao = 2131362301;
    /**
     * tv_my_loty_state (2131362303) and tv_my_loty_state_partcancel (2131362304) lie in the run
     * from betting_details_topbar 2131362296 to tv_my_loty_time 2131362308. Three look-alike pairs
     * have their own values: afr_tv_my_loty_state with its partcancel partner at 2131361810 and
     * 2131361811, and tv_my_hemai_state at 2131362393.
     */
    public static final int tv_my_loty_state = 2131362303;
    public static final int tv_my_loty_state_partcancel = 2131362304;
    public static final int tv_my_loty_time = 2131362308;
    public static final int tv_mydetail_jc_match_title = 2131362326;
    public static final int tv_mydetail_jc_saiguo_layout = 2131362355;
    public static final int tv_mydetail_jc_saiguo_title = 2131362327;
    public static final int tv_no_list_tips = 2131362587;
    public static final int tv_notice_login = 2131361872;
    public static final int tv_onlyleft = 2131362018;
    public static final int tv_order_type = 2131362375;
    public static final int tv_organiger = 2131362036;
    public static final int tv_past_divider = 2131362464;
    public static final int tv_phone_call = 2131361802;
    public static final int tv_play_type = 2131362024;
    public static final int tv_price = 2131362039;
    public static final int tv_progress = 2131362025;
    public static final int tv_qq_qun_tips = 2131361998;
    public static final int tv_qq_qunhao = 2131361804;
    public static final int tv_realname = 2131361909;
    public static final int tv_record = 2131362033;
    public static final int tv_remaining = 2131362040;
    public static final int tv_remark = 2131362545;
    public static final int tv_schema_size_float = 2131362014;
    public static final int tv_set_animation_volume = 2131361845;
    public static final int tv_set_shake = 2131361842;
    public static final int tv_show_left = 2131362580;
    public static final int tv_step_subtitle1 = 2131362550;
    public static final int tv_step_subtitle2 = 2131362553;
    public static final int tv_step_subtitle3 = 2131362556;
    public static final int tv_step_title1 = 2131362549;
    public static final int tv_step_title2 = 2131362552;
    public static final int tv_step_title3 = 2131362555;
    public static final int tv_success_tips = 2131361918;
    public static final int tv_success_tips_s = 2131361919;
    public static final int tv_suggest = 2131362030;
    public static final int tv_tencent_protocal = 2131361805;
    public static final int tv_title_right = 2131362360;
    public static final int tv_total_money = 2131362038;
    public static final int tv_update = 2131361850;
    public static final int tv_user_name = 2131361823;
    public static final int tv_userinfo_card = 2131361865;
    /**
     * userinfo_topbar at 2131361860 starts a run in which each shown value is followed by its edit
     * control. tv_userinfo_name and btn_username_edit are 2131361861 and 2131361862, realname and
     * card follow in the same pattern, and tv_userinfo_phone 2131361867 pairs with iv_phone_edit
     * 2131361868. userinfo_switch_account ends the run at 2131361869.
     */
    public static final int tv_userinfo_name = 2131361861;
    public static final int tv_userinfo_phone = 2131361867;
    public static final int tv_userinfo_realname = 2131361863;
    public static final int tv_version = 2131361851;
    public static final int tv_withdrawl_money = 2131362542;
    public static final int tv_withdrawl_to = 2131362543;
    public static final int tv_wx_old_order_tips = 2131362563;
    public static final int tv_wx_past_account_tips = 2131362463;
    public static final int tv_zhuihao_state = 2131362576;
    public static final int tv_zhuihao_type = 2131362594;
    public static final int useable_money = 2131362288;
    /**
     * user_con_tv and user_time_tv are 2131362436 and 2131362437, followed by feedback_result_tv
     * and my_feedback_details_topbar. ll_offical_feedback, official_con_tv and official_time_tv
     * then follow at 2131362440 to 2131362442, so in both pairs the content is one below the time.
     */
    public static final int user_con_tv = 2131362436;
    public static final int user_head_layout = 2131361821;
    public static final int user_head_roundImage = 2131361822;
    /**
     * user_header_container (2131361818) is below user_head_layout (2131361821) and
     * user_head_roundImage (2131361822) by value. It is listed after both because an underscore
     * sorts before the letter e.
     */
    public static final int user_header_container = 2131361818;
    public static final int user_img = 2131362035;
    public static final int user_lay = 2131362032;
    public static final int user_time_tv = 2131362437;
    public static final int useragree_view = 2131362496;
    public static final int userinfo_switch_account = 2131361869;
    public static final int userinfo_topbar = 2131361860;
    public static final int v_app_advice_divider = 2131361856;
    public static final int v_blank = 2131361923;
    public static final int v_bottom_gray_line = 2131362339;
    public static final int v_define_dialog_fenge = 2131361933;
    public static final int v_digit_deivider = 2131362315;
    public static final int v_down_line = 2131362588;
    public static final int v_hm_fenge = 2131362027;
    public static final int v_line1 = 2131362558;
    public static final int v_line2 = 2131362560;
    public static final int v_up_line = 2131362566;
    public static final int verify_card_topbar = 2131362517;
    public static final int website = 2131361800;
    public static final int whole_lay = 2131362131;
    public static final int wholescore_guest_tv = 2131362249;
    public static final int wholescore_host_tv = 2131362250;
    public static final int withdraw_bank_topbar = 2131362531;
    public static final int withdrawl_toptitle = 2131362521;
    public static final int write_idcard_btn_delete_card = 2131361894;
    public static final int write_idcard_topbar = 2131361892;
    public static final int write_phone_btn_delete_phone = 2131361898;
    public static final int write_phone_btn_delete_yazhengma = 2131361900;
    public static final int write_pn_topbar = 2131361896;
    public static final int write_realname_delete = 2131361905;
    public static final int write_realname_topbar = 2131361903;
    public static final int wx_betting_topbar = 2131362562;
    public static final int yapei_info_company_name = 2131362157;
    /**
     * yapei_info_company_name at 2131362157 is followed by host odds 1 and 2, rangqiu 1 and 2, and
     * guest odds 1 and 2, at 2131362158 to 2131362163. yapei_info_list is far lower, at
     * 2131362060.
     */
    public static final int yapei_info_guest_odds_1 = 2131362162;
    public static final int yapei_info_guest_odds_2 = 2131362163;
    public static final int yapei_info_host_odds_1 = 2131362158;
    public static final int yapei_info_host_odds_2 = 2131362159;
    public static final int yapei_info_list = 2131362060;
    public static final int yapei_info_rangqiu_1 = 2131362160;
    public static final int yapei_info_rangqiu_2 = 2131362161;
    public static final int zhlv_layout_no_data = 2131362593;
    /**
     * zhuihao_topbar 2131362574 opens a run through zhlv_layout_no_data 2131362593. It includes
     * rl_show_left, tv_show_left and iv_show_left at 2131362579 to 2131362581, then
     * lv_huihao_list. After that come container and button pairs such as ll_cancle_zhuihao
     * 2131362583 and btn_cancle_zhuihao 2131362584.
     */
    public static final int zhuihao_end_tv = 2131362577;
    public static final int zhuihao_list_topbar = 2131362589;
    public static final int zhuihao_topbar = 2131362574;
    /**
     * zii_tv_title_left, zii_view_spite_v, zii_tv_title_right, zii_layout_info_detail and
     * zii_tv_tips are consecutive from 2131362595 to 2131362599. They sit directly above
     * tv_zhuihao_type at 2131362594, with the divider between the left and right titles.
     */
    public static final int zii_layout_info_detail = 2131362598;
    public static final int zii_tv_tips = 2131362599;
    public static final int zii_tv_title_left = 2131362595;
    public static final int zii_tv_title_right = 2131362597;
    public static final int zii_view_spite_v = 2131362596;
    public static final int zqmatch_data_btn = 2131362271;
    public static final int zqmatch_op_btn = 2131362277;
    public static final int zqmatch_pinglun_btn = 2131362274;
    public static final int zqmatch_pl_btn = 2131362272;
    public static final int zqmatch_sk_btn = 2131362273;
    public static final int zqmatch_table_level2 = 2131362275;
    public static final int zqmatch_yp_btn = 2131362276;
}
