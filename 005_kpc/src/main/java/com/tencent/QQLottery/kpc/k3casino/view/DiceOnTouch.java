package com.tencent.QQLottery.kpc.k3casino.view;

/**
 * Callbacks a Dice fires on press, drag and release.
 */
public abstract interface DiceOnTouch {
	public abstract void doUp(int x, int y, Dice dice);

	public abstract void doDown(Dice dice);

	public abstract void doMove(int x, int y);
}
