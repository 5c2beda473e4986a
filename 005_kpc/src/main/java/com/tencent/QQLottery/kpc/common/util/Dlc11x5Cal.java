/*
 * Counts bets and their cost for an 11-choose-5 lottery from three private ball counters layered
 * on the base class. Callers update firstBall, secondBall and thirdBall as balls are picked, then
 * call getBetCount or getBetAmount with a play code. "R" and "Z" plays derive the count from
 * firstBall alone via CommonLogic.combination. "Q" plays multiply the per-position counters.
 */
package com.tencent.QQLottery.kpc.common.util;

import com.tencent.QQLottery.kpc.common.logic.CommonLogic;

public class Dlc11x5Cal extends BaseSscCal {

	private int firstBall;
	private int secondBall;
	private int thirdBall;
	
	/**
	 * Play codes match case-insensitively, and any unknown code yields 0 bets.
	 */
	@Override
	public long getBetCount(String playType) {
		if("R1".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 1);
		}else if("R2".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 2);
		}else if("R3".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 3);
		}else if("R4".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 4);
		} else if("R5".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 5);
		}else if("R6".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 6);
		}else if("R7".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 7);
		} else if("R8".equalsIgnoreCase(playType)){
			return CommonLogic.combination(firstBall, 8);
		} else if("Q2".equalsIgnoreCase(playType)){
		    // Positional play: each first-position ball pairs with each second-position ball, so 2
		    // and 3 selected give 6 bets.
		    return firstBall * secondBall;
		}else if("Q3".equalsIgnoreCase(playType)){
		    return firstBall * secondBall * thirdBall;
		} else if("Z2".equalsIgnoreCase(playType)){
		    return CommonLogic.combination(firstBall, 2);
		} else if("Z3".equalsIgnoreCase(playType)){
		    return CommonLogic.combination(firstBall, 3);
		}
		return 0;
	}
	
	public void incrementFirstBall() {
		firstBall++;
	}

	/**
	 * Same zero floor as the base class decrements.
	 */
	public void decrementFirsteBall() {
		if (firstBall > 1) {
			firstBall--;
		} else {
			firstBall = 0;
		}
	}
	
	
	public void incrementSecondBall() {
        secondBall++;
    }

    public void decrementSecondBall() {
        if (secondBall > 1) {
            secondBall--;
        } else {
            secondBall = 0;
        }
    }
    
    
    public void incrementThirdBall() {
        thirdBall++;
    }

    public void decrementThirdBall() {
        if (thirdBall > 1) {
            thirdBall--;
        } else {
            thirdBall = 0;
        }
    }
    

	/**
	 * Example: Q2 with 2 and 3 balls gives 6 bets, and at the default perAmount of 2 that costs
	 * 12.
	 */
	@Override
	public long getBetAmount(String playType) {
		return getBetCount(playType) * perAmount;
	}

	@Override
	public String getChooseBallNum(String playType) {
		return null;
	}

    public void setFirstBall(int firstBall) {
        this.firstBall = firstBall;
    }

    public int getFirstBall() {
        return firstBall;
    }

    public void setSecondBall(int secondBall) {
        this.secondBall = secondBall;
    }

    public int getSecondBall() {
        return secondBall;
    }

    public void setThirdBall(int thirdBall) {
        this.thirdBall = thirdBall;
    }

    public int getThirdBall() {
        return thirdBall;
    }

}
