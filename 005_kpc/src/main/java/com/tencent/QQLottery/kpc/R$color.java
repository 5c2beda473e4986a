/*
 * Maps each color resource name to an int ID. The ID is a lookup key, not an ARGB value, so a view
 * needs the color resolved through Resources.getColor before it can be painted. The 43 IDs fill
 * 0x7f060000 to 0x7f06002a with no gaps, though not in the listed name order.
 */
package com.tencent.QQLottery.kpc;

public final class R$color {
    /**
     * Name order and value order differ: active_time is 0x7f060018, while white, listed last,
     * holds the lowest value at 0x7f060000. Code must therefore never derive one color ID from
     * another by an offset.
     */
    public static final int active_time = 0x7f060018;
    public static final int black = 0x7f060001;
    public static final int casino_bottom_color = 0x7f060019;
    public static final int casino_history_gray = 0x7f06001b;
    public static final int casino_history_green = 0x7f06001a;
    public static final int casino_history_text_color = 0x7f06001d;
    public static final int casino_history_title_color = 0x7f06001c;
    public static final int cutoff_rule = 0x7f060008;
    /**
     * default_bg and even_bg also exist as drawables with other IDs (0x7f020035 and 0x7f020045);
     * use this class only when a color resource is meant.
     */
    public static final int default_bg = 0x7f060002;
    public static final int default_line = 0x7f060003;
    public static final int default_red = 0x7f060009;
    public static final int digital_lottery_bg_gray = 0x7f06000d;
    public static final int dlg_blue = 0x7f060027;
    public static final int dlg_btn_press = 0x7f060028;
    public static final int dlg_divider = 0x7f060029;
    public static final int even_bg = 0x7f06000e;
    public static final int hm_list_fenge = 0x7f06000b;
    public static final int item_press = 0x7f06000c;
    public static final int jk3_hz_line = 0x7f060014;
    public static final int jk3_select = 0x7f060011;
    public static final int jk3_yl_line = 0x7f060013;
    public static final int jk3_yl_max_bg = 0x7f060012;
    public static final int jk3_ylitem_line = 0x7f060015;
    public static final int k3_casino_btn = 0x7f060020;
    public static final int k3_casino_divider = 0x7f060025;
    public static final int k3_casino_issue_deadline = 0x7f060021;
    public static final int k3_casino_issue_history = 0x7f06001e;
    public static final int k3_casino_issue_no = 0x7f060023;
    public static final int k3_casino_money_tips = 0x7f06001f;
    public static final int k3_casino_order = 0x7f060022;
    public static final int k3_num = 0x7f060010;
    public static final int k3_rdm_toast_bg = 0x7f060024;
    public static final int kp_connect_line = 0x7f060016;
    public static final int kp_fenge_bg = 0x7f060017;
    public static final int kp_kjhm_qhline = 0x7f060007;
    public static final int main_title = 0x7f06000a;
    public static final int red_text = 0x7f06000f;
    public static final int selector_bottom_text = 0x7f06002a;
    public static final int transparent = 0x7f060026;
    public static final int txt_deep = 0x7f060006;
    public static final int txt_light = 0x7f060004;
    public static final int txt_middle = 0x7f060005;
    public static final int white = 0x7f060000;
}
