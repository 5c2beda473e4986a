/*
 * Maps each view ID name to an int that findViewById and similar calls use to locate a view in an
 * inflated layout. The 412 IDs span 0x7f090000 to 0x7f09019b, but unlike the drawable and layout
 * classes, their values do not follow the listed name order. Any index arithmetic on these
 * constants therefore depends on the current spacing of each group. Several names repeat names in
 * other classes (qihao, issue_deadline, loading_text, k3_casino_money_10), and those are distinct
 * IDs of other types.
 */
package com.tencent.QQLottery.kpc;

public final class R$id {
    /**
     * Values cluster in groups whose members are not alphabetical neighbours: top is 0x7f0900eb,
     * back 0x7f0900ec, kccv_vf__info 0x7f0900ed and info 0x7f0900ee.
     */
    public static final int back = 0x7f0900ec;
    public static final int balance_view = 0x7f090059;
    public static final int ball = 0x7f090158;
    /**
     * bet_cancle and bet_sure are consecutive, 0x7f0900b3 and 0x7f0900b4, and must be referenced
     * with the spelling shown.
     */
    public static final int bet_cancle = 0x7f0900b3;
    public static final int bet_sure = 0x7f0900b4;
    /**
     * betball_first, betball_second and betball_third are 0x7f090034, 0x7f090039 and 0x7f09003d,
     * gaps of 5 and 4. betball_common, betball_x1st and betball_x1ht sit far off at 0x7f090148 to
     * 0x7f09014a, so no fixed step reaches one of these IDs from another.
     */
    public static final int betball_common = 0x7f090148;
    public static final int betball_first = 0x7f090034;
    public static final int betball_second = 0x7f090039;
    public static final int betball_third = 0x7f09003d;
    public static final int betball_x1ht = 0x7f09014a;
    public static final int betball_x1st = 0x7f090149;
    /**
     * big_btn, samll_btn, singular_btn and even_btn are consecutive, 0x7f09012f to 0x7f090132;
     * samll_btn is matched as spelled.
     */
    public static final int big_btn = 0x7f09012f;
    public static final int bottom = 0x7f0900e5;
    /**
     * bth_num_n, bth_num_text_n and tv_2thdx_miss(n+6) come in triples three apart. For n=1 they
     * are 0x7f090087, 0x7f090088 and 0x7f090089; for n=6 they are 0x7f090096, 0x7f090097 and
     * 0x7f090098. th_num_n, th_num_text_n and tv_2thdx_miss0n follow the same pattern lower down,
     * starting at 0x7f090075.
     */
    public static final int bth_num_1 = 0x7f090087;
    public static final int bth_num_2 = 0x7f09008a;
    public static final int bth_num_3 = 0x7f09008d;
    public static final int bth_num_4 = 0x7f090090;
    public static final int bth_num_5 = 0x7f090093;
    public static final int bth_num_6 = 0x7f090096;
    public static final int bth_num_text_1 = 0x7f090088;
    public static final int bth_num_text_2 = 0x7f09008b;
    public static final int bth_num_text_3 = 0x7f09008e;
    public static final int bth_num_text_4 = 0x7f090091;
    public static final int bth_num_text_5 = 0x7f090094;
    public static final int bth_num_text_6 = 0x7f090097;
    /**
     * The eight buttons btn_hz, btn_3thtx, btn_3thdx, btn_3bth, btn_3lhtx, btn_2thfx, btn_2thdx
     * and btn_2bth take consecutive IDs 0x7f090171 to 0x7f090178 in that order, which is not their
     * name order. A loop over them must list the constants rather than count up from btn_2bth.
     */
    public static final int btn_2bth = 0x7f090178;
    public static final int btn_2thdx = 0x7f090177;
    public static final int btn_2thfx = 0x7f090176;
    public static final int btn_3bth = 0x7f090174;
    public static final int btn_3lhtx = 0x7f090175;
    public static final int btn_3thdx = 0x7f090173;
    public static final int btn_3thtx = 0x7f090172;
    public static final int btn_confirm_buy = 0x7f090051;
    public static final int btn_first = 0x7f09002b;
    public static final int btn_fresh = 0x7f090027;
    public static final int btn_hz = 0x7f090171;
    public static final int btn_intelligent_chase = 0x7f09014b;
    public static final int btn_muti_decre = 0x7f09016c;
    public static final int btn_muti_incre = 0x7f09016f;
    /**
     * btn_q1 to btn_q3cx run 0x7f090184 to 0x7f090188 in the order q1, q2dx, q2cx, q3dx, q3cx, so
     * dx precedes cx in value even though cx sorts first by name.
     */
    public static final int btn_q1 = 0x7f090184;
    public static final int btn_q2cx = 0x7f090186;
    public static final int btn_q2dx = 0x7f090185;
    public static final int btn_q3cx = 0x7f090188;
    public static final int btn_q3dx = 0x7f090187;
    /**
     * btn_rx2 to btn_rx5 are 0x7f09017b to 0x7f09017e. btn_x2lz and btn_x3qz then take 0x7f09017f
     * and 0x7f090180, and btn_rx6 to btn_rx8 resume at 0x7f090181. btn_rx6 is therefore btn_rx2
     * plus 6, not plus 4, so an offset taken from the first button breaks from rx6 on.
     */
    public static final int btn_rx2 = 0x7f09017b;
    public static final int btn_rx3 = 0x7f09017c;
    public static final int btn_rx4 = 0x7f09017d;
    public static final int btn_rx5 = 0x7f09017e;
    public static final int btn_rx6 = 0x7f090181;
    public static final int btn_rx7 = 0x7f090182;
    public static final int btn_rx8 = 0x7f090183;
    public static final int btn_second = 0x7f09002c;
    public static final int btn_submit = 0x7f09001e;
    /**
     * The supadd controls run 0x7f09000d to 0x7f090011 as ll_supadd_decre, btn_supadd_decre,
     * et_supadd_loty, ll_supadd_incre and btn_supadd_incre. The muti controls repeat that shape at
     * 0x7f09016b to 0x7f09016f, with tv_tou just before and tv_bei just after.
     */
    public static final int btn_supadd_decre = 0x7f09000e;
    public static final int btn_supadd_incre = 0x7f090011;
    public static final int btn_third = 0x7f09002d;
    public static final int btn_x1ht = 0x7f09017a;
    public static final int btn_x1st = 0x7f090179;
    public static final int btn_x2lz = 0x7f09017f;
    public static final int btn_x3qz = 0x7f090180;
    public static final int buy_bottom_view = 0x7f090056;
    /**
     * The casino_history IDs are split: casino_history_title_lay and casino_history_content_lay
     * are 0x7f09005c and 0x7f09005d, and casino_history_view is 0x7f0900ef. casino_history_end and
     * casino_history_title hold the two highest values, 0x7f09019a and 0x7f09019b.
     */
    public static final int casino_history_content_lay = 0x7f09005d;
    public static final int casino_history_end = 0x7f09019a;
    public static final int casino_history_title = 0x7f09019b;
    public static final int casino_history_title_lay = 0x7f09005c;
    public static final int casino_history_view = 0x7f0900ef;
    public static final int cb_chase_stop = 0x7f09005a;
    public static final int chase_schema_info = 0x7f090057;
    public static final int chase_view = 0x7f090163;
    public static final int choose_contant = 0x7f0900fc;
    public static final int choosebottom = 0x7f090040;
    public static final int choosebtm = 0x7f090019;
    public static final int clear_container = 0x7f0900db;
    public static final int container = 0x7f0900ba;
    public static final int content_lay = 0x7f090197;
    /**
     * ct_tv_logo, ct_tv_girl, ct_tv_cutdown, ct_tv_start and ct_tv_state hold 0x7f090007 to
     * 0x7f09000b in that order.
     */
    public static final int ct_tv_cutdown = 0x7f090009;
    public static final int ct_tv_girl = 0x7f090008;
    public static final int ct_tv_logo = 0x7f090007;
    public static final int ct_tv_start = 0x7f09000a;
    public static final int ct_tv_state = 0x7f09000b;
    public static final int desktop_image = 0x7f0900bc;
    public static final int desktop_image_mask = 0x7f0900de;
    /**
     * dice_iv1 to dice_iv3 are consecutive, 0x7f0900ae to 0x7f0900b0, right after ll_dice at
     * 0x7f0900ad.
     */
    public static final int dice_iv1 = 0x7f0900ae;
    public static final int dice_iv2 = 0x7f0900af;
    public static final int dice_iv3 = 0x7f0900b0;
    public static final int et_muti_loty = 0x7f09016d;
    /**
     * et_plan_gain and et_plan_rate interleave with their iv_ partners: iv_plan_rate is
     * 0x7f090164, et_plan_rate 0x7f090165, iv_plan_gain 0x7f090166 and et_plan_gain 0x7f090167.
     * pop_cancel and pop_confirm follow.
     */
    public static final int et_plan_gain = 0x7f090167;
    public static final int et_plan_rate = 0x7f090165;
    public static final int et_supadd_loty = 0x7f09000f;
    public static final int even_btn = 0x7f090132;
    public static final int fc_headll = 0x7f090146;
    public static final int fr_anim_bg = 0x7f0900f9;
    public static final int gd11x5_head_miss = 0x7f090038;
    public static final int gd11x5_head_num = 0x7f090147;
    public static final int history_max_misstimes = 0x7f09015a;
    /**
     * holder_tag has the lowest ID, 0x7f090000. As a resource ID it is valid as the key for
     * View.setTag(int, Object), which accepts only keys that are resource IDs.
     */
    public static final int holder_tag = 0x7f090000;
    public static final int img_line_fenge = 0x7f09001b;
    public static final int info = 0x7f0900ee;
    public static final int issue_deadline = 0x7f0900c4;
    public static final int issue_deadline_time = 0x7f0900c5;
    public static final int issue_no = 0x7f0900c2;
    public static final int issue_pre = 0x7f0900c1;
    public static final int iv_buy_result = 0x7f0900b5;
    public static final int iv_choose_tips = 0x7f090041;
    public static final int iv_clear_list = 0x7f090194;
    public static final int iv_close = 0x7f0900f2;
    /**
     * iv_loty_num1 to iv_loty_num3 are 0x7f09013a to 0x7f09013c, and krk_img_kjhm1 to
     * krk_img_kjhm3 are 0x7f09005f to 0x7f090061. Each trio is consecutive, but the two trios are
     * unrelated in value.
     */
    public static final int iv_loty_num1 = 0x7f09013a;
    public static final int iv_loty_num2 = 0x7f09013b;
    public static final int iv_loty_num3 = 0x7f09013c;
    public static final int iv_notice_drop = 0x7f09013f;
    public static final int iv_plan_gain = 0x7f090166;
    public static final int iv_plan_rate = 0x7f090164;
    public static final int k3_area_bet_info = 0x7f0900b7;
    public static final int k3_area_pop_title = 0x7f0900b6;
    public static final int k3_area_schema_info = 0x7f0900b1;
    /**
     * These IDs rise with the numeric value of their suffixes, not in name order:
     * k3_casino_money_2 is 0x7f0900e6, _10 0x7f0900e7, _50 0x7f0900e8 and _100 0x7f0900e9, then
     * k3_casino_pay is 0x7f0900ea. The drawables of the same names have different values and
     * cannot stand in for these.
     */
    public static final int k3_casino_money_10 = 0x7f0900e7;
    public static final int k3_casino_money_100 = 0x7f0900e9;
    public static final int k3_casino_money_2 = 0x7f0900e6;
    public static final int k3_casino_money_50 = 0x7f0900e8;
    public static final int k3_casino_money_clear = 0x7f0900dc;
    public static final int k3_casino_money_tips = 0x7f0900dd;
    public static final int k3_casino_pay = 0x7f0900ea;
    public static final int k3_casino_woman = 0x7f0900be;
    public static final int kccv_layout_issue_pre = 0x7f0900c0;
    public static final int kccv_layout_middle = 0x7f0900bb;
    public static final int kccv_layout_qihao = 0x7f0900c3;
    public static final int kccv_vf__info = 0x7f0900ed;
    public static final int kl_layout_return = 0x7f090135;
    public static final int kl_layout_room = 0x7f090134;
    public static final int kl_layout_top = 0x7f090133;
    public static final int kl_tv_return = 0x7f090136;
    public static final int kp_content_lay = 0x7f0900fa;
    public static final int kp_topview = 0x7f090024;
    public static final int krk_img_kjhm1 = 0x7f09005f;
    public static final int krk_img_kjhm2 = 0x7f090060;
    public static final int krk_img_kjhm3 = 0x7f090061;
    public static final int layout_1 = 0x7f090196;
    public static final int layout_line = 0x7f090199;
    public static final int layout_useragree = 0x7f090192;
    public static final int ll_ball_hint = 0x7f090001;
    public static final int ll_beishu = 0x7f090014;
    public static final int ll_big = 0x7f090048;
    public static final int ll_bkg = 0x7f09004e;
    public static final int ll_chase_list = 0x7f090055;
    public static final int ll_chase_stop = 0x7f090054;
    public static final int ll_chasestop = 0x7f090190;
    public static final int ll_dice = 0x7f0900ad;
    public static final int ll_dlt_buy = 0x7f09018d;
    public static final int ll_dlt_choose_top = 0x7f09015e;
    /**
     * ll_first, ll_second and ll_third are 0x7f090032, 0x7f090036 and 0x7f09003b. betball_*,
     * tv_*_num and v_line_* IDs fill the gaps, for example tv_first_num at 0x7f090033 and
     * v_line_two at 0x7f090035.
     */
    public static final int ll_first = 0x7f090032;
    public static final int ll_high = 0x7f090045;
    public static final int ll_k3_play = 0x7f090140;
    public static final int ll_kjhm = 0x7f090029;
    public static final int ll_kjhm_con = 0x7f09002e;
    public static final int ll_kjhm_content = 0x7f0900fb;
    public static final int ll_loadingprgress = 0x7f09015b;
    public static final int ll_lucky_pop_view = 0x7f090162;
    public static final int ll_most = 0x7f09004b;
    public static final int ll_muti_decre = 0x7f09016b;
    public static final int ll_muti_incre = 0x7f09016e;
    /**
     * ll_new, ll_high, ll_big and ll_most each lead a group of three with a tv_ label and a
     * tv_..._tips text: 0x7f090042-0x7f090044, 0x7f090045-0x7f090047, 0x7f090048-0x7f09004a and
     * 0x7f09004b-0x7f09004d.
     */
    public static final int ll_new = 0x7f090042;
    public static final int ll_no_loty_tips = 0x7f09018c;
    public static final int ll_option = 0x7f09018b;
    public static final int ll_parent = 0x7f090052;
    public static final int ll_second = 0x7f090036;
    public static final int ll_supadd_decre = 0x7f09000d;
    public static final int ll_supadd_incre = 0x7f090010;
    public static final int ll_tenpay = 0x7f0900f7;
    public static final int ll_third = 0x7f09003b;
    public static final int ll_weixin_pay = 0x7f0900f6;
    public static final int ll_ylz_title = 0x7f09002a;
    public static final int loading_text = 0x7f09015d;
    public static final int loty_tips = 0x7f090025;
    public static final int missTimes = 0x7f090159;
    public static final int multiple_view = 0x7f090015;
    /**
     * num_n and num_text_n are always adjacent (num_text_n = num_n + 1), but the step between
     * numbers changes. num_1 to num_6 go up by 3 (0x7f090063, 0x7f090066 ... 0x7f090072), while
     * num_7 to num_17 go up by 4 (0x7f090103 ... 0x7f09012b), so no single formula gives num_n for
     * every n.
     */
    public static final int num_1 = 0x7f090063;
    public static final int num_10 = 0x7f09010f;
    public static final int num_11 = 0x7f090113;
    public static final int num_12 = 0x7f090117;
    public static final int num_13 = 0x7f09011b;
    public static final int num_14 = 0x7f09011f;
    public static final int num_15 = 0x7f090123;
    public static final int num_16 = 0x7f090127;
    public static final int num_17 = 0x7f09012b;
    public static final int num_2 = 0x7f090066;
    public static final int num_3 = 0x7f090069;
    public static final int num_4 = 0x7f09006c;
    public static final int num_5 = 0x7f09006f;
    public static final int num_6 = 0x7f090072;
    public static final int num_7 = 0x7f090103;
    public static final int num_8 = 0x7f090107;
    public static final int num_9 = 0x7f09010b;
    /**
     * num_money_text_n exists only for n=4 to 17, and tv_hz_miss only for 04 to 17. For n=7 to 17
     * they follow num_text_n directly (num_7 0x7f090103, num_text_7 0x7f090104, num_money_text_7
     * 0x7f090105, tv_hz_miss07 0x7f090106). For n=4 to 6 they sit apart at 0x7f0900fd to
     * 0x7f090102, far from num_4 at 0x7f09006c.
     */
    public static final int num_money_text_10 = 0x7f090111;
    public static final int num_money_text_11 = 0x7f090115;
    public static final int num_money_text_12 = 0x7f090119;
    public static final int num_money_text_13 = 0x7f09011d;
    public static final int num_money_text_14 = 0x7f090121;
    public static final int num_money_text_15 = 0x7f090125;
    public static final int num_money_text_16 = 0x7f090129;
    public static final int num_money_text_17 = 0x7f09012d;
    public static final int num_money_text_4 = 0x7f0900fd;
    public static final int num_money_text_5 = 0x7f0900ff;
    public static final int num_money_text_6 = 0x7f090101;
    public static final int num_money_text_7 = 0x7f090105;
    public static final int num_money_text_8 = 0x7f090109;
    public static final int num_money_text_9 = 0x7f09010d;
    public static final int num_text_1 = 0x7f090064;
    public static final int num_text_10 = 0x7f090110;
    public static final int num_text_11 = 0x7f090114;
    public static final int num_text_12 = 0x7f090118;
    public static final int num_text_13 = 0x7f09011c;
    public static final int num_text_14 = 0x7f090120;
    public static final int num_text_15 = 0x7f090124;
    public static final int num_text_16 = 0x7f090128;
    public static final int num_text_17 = 0x7f09012c;
    public static final int num_text_2 = 0x7f090067;
    public static final int num_text_3 = 0x7f09006a;
    public static final int num_text_4 = 0x7f09006d;
    public static final int num_text_5 = 0x7f090070;
    public static final int num_text_6 = 0x7f090073;
    public static final int num_text_7 = 0x7f090104;
    public static final int num_text_8 = 0x7f090108;
    public static final int num_text_9 = 0x7f09010c;
    /**
     * The number_ IDs with three-part suffixes run from 0x7f0900c7 to 0x7f0900da. They are
     * interleaved with number_top (0x7f0900c6), number_left (0x7f0900cc), number_right
     * (0x7f0900d1) and number_bottom (0x7f0900d6), and number_center is 0x7f0900df. Their suffixes
     * match the k3_casino_number_ drawables, whose values are different.
     */
    public static final int number_1_2_4 = 0x7f0900c7;
    public static final int number_1_3_3 = 0x7f0900c8;
    public static final int number_1_4_18 = 0x7f0900c9;
    public static final int number_1_5_17 = 0x7f0900ca;
    public static final int number_2_2_5 = 0x7f0900cd;
    public static final int number_2_4_16 = 0x7f0900d2;
    public static final int number_3_2_6 = 0x7f0900ce;
    public static final int number_3_4_15 = 0x7f0900d3;
    public static final int number_4_2_7 = 0x7f0900cf;
    public static final int number_4_4_14 = 0x7f0900d4;
    public static final int number_5_2_8 = 0x7f0900d0;
    public static final int number_5_4_13 = 0x7f0900d5;
    public static final int number_6_2_9 = 0x7f0900d7;
    public static final int number_6_3_10 = 0x7f0900d8;
    public static final int number_6_4_11 = 0x7f0900d9;
    public static final int number_6_5_12 = 0x7f0900da;
    public static final int number_bottom = 0x7f0900d6;
    public static final int number_center = 0x7f0900df;
    public static final int number_left = 0x7f0900cc;
    public static final int number_right = 0x7f0900d1;
    public static final int number_top = 0x7f0900c6;
    public static final int parentlayout = 0x7f090003;
    public static final int pay_tips = 0x7f0900bf;
    public static final int play_desc_lay = 0x7f090198;
    public static final int play_tips = 0x7f090030;
    public static final int pop_cancel = 0x7f090168;
    public static final int pop_confirm = 0x7f090169;
    public static final int progress = 0x7f09015c;
    public static final int qihao = 0x7f090013;
    public static final int random_select = 0x7f0900e4;
    public static final int randomview = 0x7f09018a;
    public static final int rdm_k3hz_view = 0x7f0900f0;
    public static final int rdm_result_tv = 0x7f0900f8;
    public static final int rl_content = 0x7f090145;
    public static final int rl_kp = 0x7f090028;
    public static final int rl_listrow = 0x7f09013e;
    public static final int row_0 = 0x7f0900bd;
    public static final int row_center = 0x7f0900cb;
    /**
     * The saizi IDs are saizi_1 0x7f0900e0, saizi_2_3 0x7f0900e1, saizi_2 0x7f0900e2 and saizi_3
     * 0x7f0900e3. Because saizi_2_3 takes the value after saizi_1, saizi_n is not saizi_1 plus n-1
     * for n=2 or 3.
     */
    public static final int saizi_1 = 0x7f0900e0;
    public static final int saizi_2 = 0x7f0900e2;
    public static final int saizi_2_3 = 0x7f0900e1;
    public static final int saizi_3 = 0x7f0900e3;
    public static final int samll_btn = 0x7f090130;
    public static final int sbv_layout_useragree = 0x7f09018e;
    public static final int singular_btn = 0x7f090131;
    public static final int sv_choose = 0x7f09002f;
    public static final int syydj_buy_page_topbar = 0x7f090189;
    public static final int th_num_1 = 0x7f090075;
    public static final int th_num_2 = 0x7f090078;
    public static final int th_num_3 = 0x7f09007b;
    public static final int th_num_4 = 0x7f09007e;
    public static final int th_num_5 = 0x7f090081;
    public static final int th_num_6 = 0x7f090084;
    public static final int th_num_text_1 = 0x7f090076;
    public static final int th_num_text_2 = 0x7f090079;
    public static final int th_num_text_3 = 0x7f09007c;
    public static final int th_num_text_4 = 0x7f09007f;
    public static final int th_num_text_5 = 0x7f090082;
    public static final int th_num_text_6 = 0x7f090085;
    public static final int toastview_tv = 0x7f090191;
    public static final int top = 0x7f0900eb;
    public static final int top_lay = 0x7f090195;
    public static final int topview_righttitle = 0x7f090053;
    public static final int totalMoneyTV = 0x7f09001d;
    public static final int totalNumTV = 0x7f09001c;
    public static final int tuodong_ll = 0x7f0900f1;
    /**
     * tv_2bth_miss0n is num_n + 2 for n=1 to 6; for example, tv_2bth_miss01 is 0x7f090065, beside
     * num_1 at 0x7f090063 and num_text_1 at 0x7f090064.
     */
    public static final int tv_2bth_miss01 = 0x7f090065;
    public static final int tv_2bth_miss02 = 0x7f090068;
    public static final int tv_2bth_miss03 = 0x7f09006b;
    public static final int tv_2bth_miss04 = 0x7f09006e;
    public static final int tv_2bth_miss05 = 0x7f090071;
    public static final int tv_2bth_miss06 = 0x7f090074;
    public static final int tv_2thdx_miss01 = 0x7f090077;
    public static final int tv_2thdx_miss02 = 0x7f09007a;
    public static final int tv_2thdx_miss03 = 0x7f09007d;
    public static final int tv_2thdx_miss04 = 0x7f090080;
    public static final int tv_2thdx_miss05 = 0x7f090083;
    public static final int tv_2thdx_miss06 = 0x7f090086;
    public static final int tv_2thdx_miss07 = 0x7f090089;
    public static final int tv_2thdx_miss08 = 0x7f09008c;
    public static final int tv_2thdx_miss09 = 0x7f09008f;
    public static final int tv_2thdx_miss10 = 0x7f090092;
    public static final int tv_2thdx_miss11 = 0x7f090095;
    public static final int tv_2thdx_miss12 = 0x7f090098;
    /**
     * From tv_2thfx_miss01 at 0x7f090099 to tv_3thtx_miss01 at 0x7f0900ac, the IDs form one run of
     * 20: six 2thfx, six 3bth, one 3lhtx, six 3thdx and one 3thtx miss views, in that order.
     */
    public static final int tv_2thfx_miss01 = 0x7f090099;
    public static final int tv_2thfx_miss02 = 0x7f09009a;
    public static final int tv_2thfx_miss03 = 0x7f09009b;
    public static final int tv_2thfx_miss04 = 0x7f09009c;
    public static final int tv_2thfx_miss05 = 0x7f09009d;
    public static final int tv_2thfx_miss06 = 0x7f09009e;
    public static final int tv_3bth_miss01 = 0x7f09009f;
    public static final int tv_3bth_miss02 = 0x7f0900a0;
    public static final int tv_3bth_miss03 = 0x7f0900a1;
    public static final int tv_3bth_miss04 = 0x7f0900a2;
    public static final int tv_3bth_miss05 = 0x7f0900a3;
    public static final int tv_3bth_miss06 = 0x7f0900a4;
    public static final int tv_3lhtx_miss01 = 0x7f0900a5;
    public static final int tv_3thdx_miss01 = 0x7f0900a6;
    public static final int tv_3thdx_miss02 = 0x7f0900a7;
    public static final int tv_3thdx_miss03 = 0x7f0900a8;
    public static final int tv_3thdx_miss04 = 0x7f0900a9;
    public static final int tv_3thdx_miss05 = 0x7f0900aa;
    public static final int tv_3thdx_miss06 = 0x7f0900ab;
    public static final int tv_3thtx_miss01 = 0x7f0900ac;
    public static final int tv_balance = 0x7f0900f4;
    public static final int tv_ball_hint = 0x7f090002;
    public static final int tv_ball_hint1 = 0x7f09004f;
    public static final int tv_bei = 0x7f090170;
    public static final int tv_big = 0x7f090049;
    public static final int tv_big_tips = 0x7f09004a;
    public static final int tv_cancel = 0x7f090021;
    public static final int tv_chase = 0x7f09000c;
    public static final int tv_chase_stop = 0x7f09005b;
    public static final int tv_choose_profit_tips = 0x7f09003f;
    public static final int tv_clear_choosenum = 0x7f09001a;
    public static final int tv_confirm = 0x7f090023;
    public static final int tv_deadline = 0x7f090160;
    public static final int tv_dialog_title = 0x7f09001f;
    public static final int tv_even_input = 0x7f090016;
    public static final int tv_extral_money = 0x7f0900f5;
    public static final int tv_fc_con = 0x7f090050;
    public static final int tv_first_num = 0x7f090033;
    public static final int tv_gain = 0x7f090017;
    public static final int tv_gain_rate = 0x7f090018;
    public static final int tv_hezhi = 0x7f090062;
    public static final int tv_high = 0x7f090046;
    public static final int tv_high_tips = 0x7f090047;
    public static final int tv_hz = 0x7f09013d;
    public static final int tv_hz_miss04 = 0x7f0900fe;
    public static final int tv_hz_miss05 = 0x7f090100;
    public static final int tv_hz_miss06 = 0x7f090102;
    public static final int tv_hz_miss07 = 0x7f090106;
    public static final int tv_hz_miss08 = 0x7f09010a;
    public static final int tv_hz_miss09 = 0x7f09010e;
    public static final int tv_hz_miss10 = 0x7f090112;
    public static final int tv_hz_miss11 = 0x7f090116;
    public static final int tv_hz_miss12 = 0x7f09011a;
    public static final int tv_hz_miss13 = 0x7f09011e;
    public static final int tv_hz_miss14 = 0x7f090122;
    public static final int tv_hz_miss15 = 0x7f090126;
    public static final int tv_hz_miss16 = 0x7f09012a;
    public static final int tv_hz_miss17 = 0x7f09012e;
    public static final int tv_jx_bet = 0x7f0900b9;
    public static final int tv_kj_hz = 0x7f090143;
    public static final int tv_kj_shape = 0x7f090142;
    public static final int tv_kjhm = 0x7f090141;
    public static final int tv_kjtime = 0x7f090161;
    /**
     * tv_kp_kjhmqihao is 0x7f09014c, and tv_kp_kjhm01 to tv_kp_kjhm11 follow at 0x7f09014d to
     * 0x7f090157, so here the index does map to an offset: tv_kp_kjhm05 is 0x7f09014c plus 5,
     * which is 0x7f090151. That holds only while this run stays unbroken.
     */
    public static final int tv_kp_kjhm01 = 0x7f09014d;
    public static final int tv_kp_kjhm02 = 0x7f09014e;
    public static final int tv_kp_kjhm03 = 0x7f09014f;
    public static final int tv_kp_kjhm04 = 0x7f090150;
    public static final int tv_kp_kjhm05 = 0x7f090151;
    public static final int tv_kp_kjhm06 = 0x7f090152;
    public static final int tv_kp_kjhm07 = 0x7f090153;
    public static final int tv_kp_kjhm08 = 0x7f090154;
    public static final int tv_kp_kjhm09 = 0x7f090155;
    public static final int tv_kp_kjhm10 = 0x7f090156;
    public static final int tv_kp_kjhm11 = 0x7f090157;
    public static final int tv_kp_kjhmqihao = 0x7f09014c;
    public static final int tv_look_detail = 0x7f0900b8;
    public static final int tv_loty_name = 0x7f090137;
    public static final int tv_loty_qihao = 0x7f090138;
    public static final int tv_loty_time = 0x7f090139;
    public static final int tv_loty_tips = 0x7f090026;
    public static final int tv_message = 0x7f090020;
    public static final int tv_most = 0x7f09004c;
    public static final int tv_most_tips = 0x7f09004d;
    public static final int tv_new = 0x7f090043;
    public static final int tv_new_tips = 0x7f090044;
    public static final int tv_order_money = 0x7f0900f3;
    public static final int tv_qihao = 0x7f09015f;
    public static final int tv_qishu = 0x7f09005e;
    public static final int tv_rand = 0x7f090031;
    /**
     * tv_random_one, tv_random_five and tv_random_back are 0x7f090004, 0x7f090005 and 0x7f090006.
     * Their value order is one, five, back, while their name order is back, five, one.
     */
    public static final int tv_random_back = 0x7f090006;
    public static final int tv_random_five = 0x7f090005;
    public static final int tv_random_one = 0x7f090004;
    public static final int tv_schema_info = 0x7f090058;
    public static final int tv_second_num = 0x7f090037;
    public static final int tv_select_unit = 0x7f090012;
    public static final int tv_sjh = 0x7f090144;
    public static final int tv_third_num = 0x7f09003c;
    public static final int tv_tou = 0x7f09016a;
    public static final int uav_useragree = 0x7f0900b2;
    public static final int useragree_view = 0x7f090193;
    public static final int v_define_dialog_fenge = 0x7f090022;
    public static final int v_line_third = 0x7f09003a;
    public static final int v_line_two = 0x7f090035;
    public static final int v_middleline = 0x7f09018f;
    public static final int v_profit_line = 0x7f09003e;
}
