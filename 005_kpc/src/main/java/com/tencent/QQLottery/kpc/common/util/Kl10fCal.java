/*
 * Counts the selected balls of three groups and turns them into a bet count for the chosen play.
 * Callers move the counters with the increment and decrement methods or the setters as balls are
 * toggled, then call getBetCount or getBetAmount. The counters live in the instance, so one object
 * tracks one selection.
 */
package com.tencent.QQLottery.kpc.common.util;

import com.tencent.QQLottery.kpc.common.logic.CommonLogic;

public class Kl10fCal extends BaseSscCal {
	private int comBallSize = 0;
	private int x1stBallSize = 0;
	private int x1htBallSize = 0;

	// R2 二中二，R3 三中三，R4 四中四，R5 五中五，B2 二码不定，B3 三码不定，A1 前2组选，F1
	// 五佰万元(任选1码中两个号码)
	@Override
	public long getBetCount(String playName) {
		// Play names match case-insensitively. R and B plays take combinations of the shared
		// count, e.g. 5 balls under R3 give C(5,3)=10, while F1 and A1 count one bet per ball in
		// their own group.
		if (playName.equalsIgnoreCase("R2")) {
			return CommonLogic.combination(comBallSize, 2);
		} else if (playName.equalsIgnoreCase("R3")) {
			return CommonLogic.combination(comBallSize, 3);
		} else if (playName.equalsIgnoreCase("R4")) {
			return CommonLogic.combination(comBallSize, 4);
		} else if (playName.equalsIgnoreCase("R5")) {
			return CommonLogic.combination(comBallSize, 5);
		} else if (playName.equalsIgnoreCase("B2")) {
			return CommonLogic.combination(comBallSize, 2);
		} else if (playName.equalsIgnoreCase("B3")) {
			return CommonLogic.combination(comBallSize, 3);
		} else if (playName.equalsIgnoreCase("F1")) {
			return CommonLogic.combination(x1stBallSize, 1);
		} else if (playName.equalsIgnoreCase("A1")) {
			return CommonLogic.combination(x1htBallSize, 1);
		}
		return 0;
	}

	public void incrementComBall() {
		comBallSize++;
	}

	public void decrementComBall() {
		// Never goes below zero, so a decrement at 0 leaves 0; the other two decrements behave the
		// same.
		if (comBallSize > 1)
			comBallSize--;
		else {
			comBallSize = 0;
		}
	}

	public void incrementX1stBall() {
		x1stBallSize++;
	}

	public void decrementX1stBall() {
		if (x1stBallSize > 1)
			x1stBallSize--;
		else {
			x1stBallSize = 0;
		}
	}

	public void incrementX1htBall() {
		x1htBallSize++;
	}

	public void decrementX1htBall() {
		if (x1htBallSize > 1)
			x1htBallSize--;
		else {
			x1htBallSize = 0;
		}
	}

	@Override
	public long getBetAmount(String playName) {
		// perAmount comes from BaseSscCal. An unknown play yields 0 bets and therefore an amount
		// of 0.
		return getBetCount(playName) * perAmount;
	}

	@Override
	public String getChooseBallNum(String playName) {
		return null;
	}

	public int getComBallSize() {
		return comBallSize;
	}

	public void setComBallSize(int comBallSize) {
		this.comBallSize = comBallSize;
	}

	public int getX1stBallSize() {
		return x1stBallSize;
	}

	public void setX1stBallSize(int x1stBallSize) {
		this.x1stBallSize = x1stBallSize;
	}

	public int getX1htBallSize() {
		return x1htBallSize;
	}

	public void setX1htBallSize(int x1htBallSize) {
		this.x1htBallSize = x1htBallSize;
	}

}
