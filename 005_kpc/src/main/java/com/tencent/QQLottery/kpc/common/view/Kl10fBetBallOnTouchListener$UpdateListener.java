package com.tencent.QQLottery.kpc.common.view;

public interface Kl10fBetBallOnTouchListener$UpdateListener {
	public void updateTotal();

	/**
	 * Called only when a ball becomes chosen, with the play type and that ball's number.
	 */
	public void updateChooseNum(int PlayType, String chooseNumber);
}
