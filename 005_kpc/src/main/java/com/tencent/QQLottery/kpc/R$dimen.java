/*
 * Maps each dimension resource name to an int ID. The ID is not a size: Resources.getDimension or
 * getDimensionPixelSize turns it into pixels for the current screen. The 49 IDs cover 0x7f070000
 * to 0x7f070030 without gaps, but they are not ordered by name.
 */
package com.tencent.QQLottery.kpc;

public final class R$dimen {
    /**
     * casino_right_layout_width holds the lowest ID, 0x7f070000, although
     * casino_cutdown_time_max_width is listed first at 0x7f070001; the listing follows the names,
     * not the values.
     */
    public static final int casino_cutdown_time_max_width = 0x7f070001;
    public static final int casino_right_layout_width = 0x7f070000;
    public static final int girl_margin_left = 0x7f070002;
    public static final int k3_casino_board_top = 0x7f07000c;
    public static final int k3_casino_bonus_tips_text_size = 0x7f070019;
    public static final int k3_casino_bottombar_money_margin = 0x7f07002e;
    public static final int k3_casino_bottombar_pay_margin = 0x7f07002f;
    public static final int k3_casino_clear_height = 0x7f070029;
    public static final int k3_casino_clear_text_size = 0x7f07002a;
    public static final int k3_casino_cm_span = 0x7f070030;
    public static final int k3_casino_deadline_margin = 0x7f07001c;
    public static final int k3_casino_deadline_time_margin = 0x7f07001d;
    public static final int k3_casino_desktop_height = 0x7f070008;
    public static final int k3_casino_desktop_margin_top = 0x7f070009;
    public static final int k3_casino_desktop_width = 0x7f070007;
    public static final int k3_casino_desktop_woman_top = 0x7f07000b;
    public static final int k3_casino_issue_board_height = 0x7f070015;
    public static final int k3_casino_issue_board_margin_left = 0x7f070016;
    public static final int k3_casino_issue_board_width = 0x7f070014;
    /**
     * The four deadline text sizes sit out of name order: deadline_text_size is 0x7f07001f,
     * deadline_large_size 0x7f070020, deadline_time_text_size 0x7f070021 and
     * deadline_time_for_time 0x7f070022.
     */
    public static final int k3_casino_issue_deadline_large_size = 0x7f070020;
    public static final int k3_casino_issue_deadline_text_size = 0x7f07001f;
    public static final int k3_casino_issue_deadline_time_for_time = 0x7f070022;
    public static final int k3_casino_issue_deadline_time_text_size = 0x7f070021;
    public static final int k3_casino_issue_history_text_size = 0x7f07001b;
    public static final int k3_casino_issue_no_text_size = 0x7f07001e;
    public static final int k3_casino_issue_pre_margin = 0x7f070012;
    public static final int k3_casino_issue_pre_margin_top = 0x7f070013;
    public static final int k3_casino_issue_pre_text_size = 0x7f07001a;
    public static final int k3_casino_issue_pre_top = 0x7f07000d;
    public static final int k3_casino_left_number_margin_width = 0x7f070024;
    public static final int k3_casino_margin_left = 0x7f070005;
    public static final int k3_casino_margin_right = 0x7f070006;
    public static final int k3_casino_money_tips_margin_left = 0x7f07002d;
    public static final int k3_casino_money_tips_margin_top = 0x7f07002c;
    public static final int k3_casino_money_tips_text_size = 0x7f070023;
    public static final int k3_casino_number_0_margin_top = 0x7f07000f;
    public static final int k3_casino_number_1_2_4_margin_left = 0x7f07000e;
    public static final int k3_casino_number_bottom_margin_left = 0x7f07002b;
    public static final int k3_casino_pay_tips_margin_left = 0x7f070011;
    public static final int k3_casino_pay_tips_width = 0x7f070010;
    public static final int k3_casino_play_tips_text_size = 0x7f070018;
    public static final int k3_casino_qihao_board_margin_left = 0x7f070017;
    public static final int k3_casino_right_number_margin_width = 0x7f070025;
    public static final int k3_casino_row_0_height = 0x7f07000a;
    /**
     * The three saizi margins take consecutive IDs 0x7f070026 to 0x7f070028, but that run depends
     * on the present set of resources, so code should name each constant rather than add 1 to the
     * first.
     */
    public static final int k3_casino_saizi_1_margin_top = 0x7f070026;
    public static final int k3_casino_saizi_2_margin_top = 0x7f070027;
    public static final int k3_casino_saizi_3_margin_top = 0x7f070028;
    /**
     * k3_casino_topbar_height (0x7f070004) and lounge_casino_padding (0x7f070003) are listed last
     * yet hold two of the lowest IDs.
     */
    public static final int k3_casino_topbar_height = 0x7f070004;
    public static final int lounge_casino_padding = 0x7f070003;
}
