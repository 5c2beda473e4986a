/*
 * Maps each layout resource name to an int ID accepted by Activity.setContentView and
 * LayoutInflater.inflate. The 53 IDs run from ball_hint at 0x7f030000 to view_k3casino_play_desc
 * at 0x7f030034, one step per entry in the listed name order.
 */
package com.tencent.QQLottery.kpc;

public final class R$layout {
    public static final int ball_hint = 0x7f030000;
    public static final int buylist_top_add = 0x7f030001;
    public static final int casino_table = 0x7f030002;
    public static final int chase = 0x7f030003;
    public static final int chase_even_listrow = 0x7f030004;
    public static final int choose_bottom = 0x7f030005;
    public static final int define_dialog = 0x7f030006;
    public static final int dlc_11x5_choose_view = 0x7f030007;
    public static final int fast_chase_view = 0x7f030008;
    public static final int gd11x5_buy_listrow = 0x7f030009;
    public static final int intelligent_chase_bottom = 0x7f03000a;
    public static final int intelligentchase_view = 0x7f03000b;
    public static final int item_k3_casino_history = 0x7f03000c;
    public static final int k3_2bth_choose_view = 0x7f03000d;
    public static final int k3_2thdx_choose_view = 0x7f03000e;
    public static final int k3_2thfx_choose_view = 0x7f03000f;
    public static final int k3_3bth_choose_view = 0x7f030010;
    public static final int k3_3lhtx_choose_view = 0x7f030011;
    public static final int k3_3thdx_choose_view = 0x7f030012;
    public static final int k3_3thtx_choose_view = 0x7f030013;
    /**
     * k3_animatiom_layout (0x7f030014) and k3_casion_anim (0x7f03001b) are separate layouts. Both
     * names must be used exactly as spelled, and neither is the R$anim resource with a similar
     * name.
     */
    public static final int k3_animatiom_layout = 0x7f030014;
    public static final int k3_area_bet_ensure_view = 0x7f030015;
    public static final int k3_area_buy_sucess = 0x7f030016;
    public static final int k3_buy_listrow = 0x7f030017;
    public static final int k3_casino_choose_view = 0x7f030018;
    public static final int k3_casino_deficiency_pay = 0x7f030019;
    public static final int k3_casino_rdm_result = 0x7f03001a;
    public static final int k3_casion_anim = 0x7f03001b;
    public static final int k3_choose_view = 0x7f03001c;
    public static final int k3_hz_choose_view = 0x7f03001d;
    public static final int k3_lounge = 0x7f03001e;
    /**
     * k3_notice_row and k3_notice_row_2 are adjacent at 0x7f03001f and 0x7f030020, as are kjhm_row
     * and kjhm_row_k3 at 0x7f030021 and 0x7f030022. Each pair names two different layouts, and the
     * caller picks one by its ID.
     */
    public static final int k3_notice_row = 0x7f03001f;
    public static final int k3_notice_row_2 = 0x7f030020;
    public static final int kjhm_row = 0x7f030021;
    public static final int kjhm_row_k3 = 0x7f030022;
    public static final int kl10f_buy_listrow = 0x7f030023;
    public static final int kl10f_choose_view = 0x7f030024;
    public static final int kp_buy_bottomview = 0x7f030025;
    public static final int kp_kjhm_item = 0x7f030026;
    public static final int layout_betball = 0x7f030027;
    public static final int loading = 0x7f030028;
    public static final int lottery_period = 0x7f030029;
    public static final int modify_chase_type = 0x7f03002a;
    public static final int multiple_new = 0x7f03002b;
    /**
     * pop_k3play, pop_kl10fplay and pop_syydjplay take 0x7f03002c to 0x7f03002e, and
     * syydj_buy_view follows at 0x7f03002f.
     */
    public static final int pop_k3play = 0x7f03002c;
    public static final int pop_kl10fplay = 0x7f03002d;
    public static final int pop_syydjplay = 0x7f03002e;
    public static final int syydj_buy_view = 0x7f03002f;
    public static final int toast_view = 0x7f030030;
    public static final int tv_red_ball = 0x7f030031;
    /**
     * The last three IDs, 0x7f030032 to 0x7f030034, are useragree_allclear and the two
     * view_k3casino_ layouts.
     */
    public static final int useragree_allclear = 0x7f030032;
    public static final int view_k3casino_history = 0x7f030033;
    public static final int view_k3casino_play_desc = 0x7f030034;
}
