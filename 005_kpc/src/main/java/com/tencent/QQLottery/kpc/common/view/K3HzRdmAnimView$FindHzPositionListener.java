package com.tencent.QQLottery.kpc.common.view;

public interface K3HzRdmAnimView$FindHzPositionListener {
	/**
	 * total is 3 to 18; each die value is a 0-based face from 0 to 5.
	 */
	public void selectHz(int total, int dice1, int dice2, int dice3);
}
