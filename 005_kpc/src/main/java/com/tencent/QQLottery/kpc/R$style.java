/*
 * Maps each style or theme name to an int ID, which can be applied from layouts through the style
 * attribute or from code such as Context.setTheme. The 55 IDs span 0x7f0a0000 to 0x7f0a0036, with
 * leftrow_img at the bottom and AppBaseTheme at the top; the values do not follow the listed name
 * order.
 */
package com.tencent.QQLottery.kpc;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0a0036;
    public static final int buylist_add = 0x7f0a0035;
    public static final int chase_et = 0x7f0a0024;
    public static final int chase_iv = 0x7f0a0023;
    public static final int chase_tv_style = 0x7f0a0022;
    public static final int choose_btm = 0x7f0a000d;
    public static final int coloumn_fenge = 0x7f0a0021;
    public static final int column_title = 0x7f0a001f;
    public static final int common_btn = 0x7f0a0025;
    public static final int common_row_item = 0x7f0a0010;
    public static final int default_h_line = 0x7f0a000c;
    public static final int define_dialog = 0x7f0a0026;
    public static final int double_column_style = 0x7f0a0020;
    /**
     * fast_chase, fast_chase_qihao and fast_chase_qihao_tips take consecutive IDs 0x7f0a002b to
     * 0x7f0a002d.
     */
    public static final int fast_chase = 0x7f0a002b;
    public static final int fast_chase_qihao = 0x7f0a002c;
    public static final int fast_chase_qihao_tips = 0x7f0a002d;
    public static final int gd11x5_playBtn = 0x7f0a000e;
    public static final int jk3_hz_jj = 0x7f0a0018;
    public static final int jk3_hz_title = 0x7f0a0017;
    public static final int jk3_shaizi = 0x7f0a0016;
    public static final int jk3_yl_fg = 0x7f0a001a;
    public static final int jk3_yl_fg_p = 0x7f0a0019;
    public static final int jk3_ylitem_fg = 0x7f0a001b;
    /**
     * The k3 check-ball styles are not one run. k3_checkBall and k3_checkBall_hz_num are
     * 0x7f0a0013 and 0x7f0a0014, while k3_dx_checkBall, k3_3dx_checkBall, k3_tx_checkBall,
     * k3_bth_checkBall, k3_dx_num_linear_layout, k3_checkBall_bth_num and k3_checkBall_dx_num fill
     * 0x7f0a002e to 0x7f0a0034.
     */
    public static final int k3_3dx_checkBall = 0x7f0a002f;
    public static final int k3_bth_checkBall = 0x7f0a0031;
    public static final int k3_bth_num_layout = 0x7f0a0012;
    public static final int k3_checkBall = 0x7f0a0013;
    public static final int k3_checkBall_bth_num = 0x7f0a0033;
    public static final int k3_checkBall_dx_num = 0x7f0a0034;
    public static final int k3_checkBall_hz_num = 0x7f0a0014;
    public static final int k3_dx_checkBall = 0x7f0a002e;
    public static final int k3_dx_num_linear_layout = 0x7f0a0032;
    public static final int k3_hz_num_layout = 0x7f0a0011;
    public static final int k3_hz_num_money = 0x7f0a0015;
    public static final int k3_missvalue_item = 0x7f0a000f;
    public static final int k3_tx_checkBall = 0x7f0a0030;
    /**
     * Most kp_ styles fall between kp_q1_ylz (0x7f0a0002) and kp_areaName (0x7f0a000b), with
     * lucky_rock at 0x7f0a0008 among them. kp_play, kp_kj_hmline and kp_qh_kjline sit later at
     * 0x7f0a001c to 0x7f0a001e.
     */
    public static final int kp_11x5_areaName = 0x7f0a0009;
    public static final int kp_areaName = 0x7f0a000b;
    public static final int kp_areaNameBG = 0x7f0a000a;
    public static final int kp_item = 0x7f0a0004;
    public static final int kp_kj_hmline = 0x7f0a001d;
    public static final int kp_kj_item = 0x7f0a0005;
    public static final int kp_kj_item_ll = 0x7f0a0006;
    public static final int kp_kj_out_v_qhline = 0x7f0a0003;
    public static final int kp_kj_qhline = 0x7f0a0007;
    public static final int kp_play = 0x7f0a001c;
    public static final int kp_q1_ylz = 0x7f0a0002;
    public static final int kp_qh_kjline = 0x7f0a001e;
    public static final int leftrow_img = 0x7f0a0000;
    public static final int lucky_rock = 0x7f0a0008;
    public static final int order_linearlayout_style = 0x7f0a0027;
    public static final int order_tv_style = 0x7f0a0028;
    public static final int peroid_info = 0x7f0a0001;
    public static final int recharge_iv = 0x7f0a002a;
    public static final int recharge_way = 0x7f0a0029;
}
