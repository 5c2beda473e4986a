/*
 * Maps ten raw resource names to IDs 0x7f050000 to 0x7f050009, in name order. Such IDs can be
 * opened with Resources.openRawResource or passed to MediaPlayer.create or SoundPool.load.
 */
package com.tencent.QQLottery.kpc;

public final class R$raw {
    public static final int casino_bet = 0x7f050000;
    public static final int casino_bet_fail = 0x7f050001;
    public static final int casino_bet_success = 0x7f050002;
    public static final int casino_count_down = 0x7f050003;
    public static final int casino_end = 0x7f050004;
    public static final int casino_issue_updated = 0x7f050005;
    public static final int casino_start = 0x7f050006;
    public static final int cm_select = 0x7f050007;
    public static final int shake = 0x7f050008;
    public static final int shake_new = 0x7f050009;
}
