/*
 * Shared integer and string constants: ball colour codes 0 to 3, ball counts of 11 and 20, the
 * sum-play name, and click labels grouped under the k3_casino name.
 */
package com.tencent.QQLottery.kpc.common.util;

public class KpcConstants {
	public final static int BALL_COLOR_ORANGE = 0;
	public final static int BALL_COLOR_RED = 1;
	public final static int BALL_COLOR_BULE = 2;
	public final static int BALL_COLOR_NO = 3;

	public final static int DLC11X5_BALL_NUM = 11;
	/**
	 * 20 matches the highest code accepted by Kl10fUtil.fitNum and checkCodeLength.
	 */
	public final static int KL10F_BALL_NUM = 20;

	/**
	 * "HZ" is the same play name that K3Util.getSchema accepts.
	 */
	public static final String JK3_HZ = "HZ";
	
	public static final String K3Casino ="k3_casino";
	public static final String K3CasinoIssueClick = "issue";
	public static final String K3CasinoClearClick = "clear";
	public static final String K3CasinoHistoryClick = "history";
	public static final String K3CasinoInfoClick = "info";
	public static final String K3CasinoBetClick = "bet";
	public static final String K3CasinoHZClick = "hz_click";
	public static final String K3CasinoHZDragClick = "hz_drag";
	public static final String K3CasinoBetDialogClick = "bet_dialog";
}
