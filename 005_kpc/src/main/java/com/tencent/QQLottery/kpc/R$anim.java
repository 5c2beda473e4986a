/*
 * Gives each animation resource a fixed int ID for Android calls that take a resource ID; the
 * eleven values run from 0x7f040000 to 0x7f04000a with no gaps, in the order the names are listed.
 */
package com.tencent.QQLottery.kpc;

public final class R$anim {
    public static final int dice_anim_1 = 0x7f040000;
    public static final int dice_anim_2 = 0x7f040001;
    public static final int dice_anim_3 = 0x7f040002;
    public static final int dice_progress = 0x7f040003;
    public static final int push_left_in = 0x7f040004;
    public static final int push_up_in = 0x7f040005;
    public static final int push_up_out = 0x7f040006;
    public static final int turn_page_down_in = 0x7f040007;
    public static final int turn_page_down_out = 0x7f040008;
    public static final int turn_page_up_in = 0x7f040009;
    public static final int turn_page_up_out = 0x7f04000a;
}
