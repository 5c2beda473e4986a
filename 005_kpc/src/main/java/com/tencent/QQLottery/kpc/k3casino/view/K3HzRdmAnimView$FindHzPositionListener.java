package com.tencent.QQLottery.kpc.k3casino.view;

public abstract interface K3HzRdmAnimView$FindHzPositionListener {
	/**
	 * total is from 3 to 18. Each die result is a zero-based face from 0 to 5.
	 */
	public abstract void selectHz(int total, int dice1Result, int dice2Result, int dice3Result);
}
