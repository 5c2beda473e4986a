/*
 * Counts pl5 bets in two ways. getBetCount multiplies the five position counters held in
 * BaseSscCal, while the static helpers work from Pl5Schema selections and never touch those
 * counters. getNormal turns one selection into the product of its positions' set sizes, and
 * getTotal adds that product over a list of selections.
 */
package com.tencent.QQLottery.szc.common.util;

import com.tencent.QQLottery.model.Pl5Schema;

import java.util.ArrayList;
import java.util.TreeSet;

public class Pl5Cal extends BaseSscCal{
	
	

	@Override
	public long getBetCount(String playType) {
		// A position with no pick zeroes the result; e.g. counts 2,1,1,1,3 give 6 bets, costing 12
		// at the default price.
		return wanBall*qianBall*baiBall*shiBall*geBall;
	}

	@Override
	public long getBetAmount(String playType) {
		return getBetCount(playType)*perAmount;
	}

	@Override
	public String  getChooseBallNum(String playType) {
		return null;
	}
	
	 /**
	  * For each position, the factor equals the set size; the loop body never runs because col is
	  * at most 1. An empty set gives a factor of 0. Examples: sizes 2,1,3,1,1 give 6; sizes
	  * 2,0,1,1,1 give 0.
	  */
	 public static int getNormal(Pl5Schema ballColor) {
	        int Normal = 1;
	        ArrayList<TreeSet<String>> numArrList = ballColor.balls;
	        // A selection with an empty balls list keeps Normal at 1 and so counts as one bet.
	        for (TreeSet<String> ballBitSet : numArrList) {
	            int ballBitSetSize = ballBitSet.size();
	            int ballbhlt;
	            if (ballBitSetSize >= 0) {//判断随机和自选
	                if (ballBitSetSize > 0) {//判断胆拖还是复式
	                    int single = 1;
	                    int res = 1;
	                    int miss = ballBitSetSize;
	                    int col = res < miss - 1 ? res : miss - 1;
	                    int flag = ballBitSetSize - 1;
	                    if (col == 0) {
	                        ballbhlt = 1;
	                    } else {
	                    	
	                        for (int i = single + 1; i <= col; i++) {
	                            ballBitSetSize = ballBitSetSize * flag / i;
	                            flag--;
	                        }
	                        ballbhlt = ballBitSetSize;
	                    }
	                } else {
	                    ballbhlt = 0;
	                }
	            } else {
	                ballbhlt = -1;
	            }
	            Normal = Normal * ballbhlt;
	        }
	        return Normal;
	    }
	 
	 /**
	  * Selections worth 6 and 1 give 7. An empty list gives 0, and a null list throws
	  * NullPointerException in the loop.
	  */
	 public static int getTotal(ArrayList<Pl5Schema> ballColors) {
	        int total = 0;
	        for (Pl5Schema ballColor : ballColors) {
	            total = total + getNormal(ballColor);
	        }
	        return total;
	 }
	
}
