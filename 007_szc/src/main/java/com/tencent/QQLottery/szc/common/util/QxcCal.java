/*
 * Counts qxc bets in two ways. getBetCount multiplies the seven position counters held in
 * BaseSscCal, while the static helpers work from QxcSchema selections and leave those counters
 * alone. getQXCNormal gives the product of one selection's set sizes, and getQxcTotal sums it over
 * a list of selections.
 */
package com.tencent.QQLottery.szc.common.util;

import com.tencent.QQLottery.model.QxcSchema;

import java.util.ArrayList;
import java.util.TreeSet;

public class QxcCal extends BaseSscCal {

	@Override
	public long getBetCount(String playType) {
		// Every one of the seven positions needs a pick, or the product is 0; e.g. counts
		// 2,2,1,1,1,1,1 give 4 bets, costing 8 at the default price.
		return baiWanBall*shiWanBall*wanBall*qianBall*baiBall*shiBall*geBall;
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
	  * For each of the seven positions, the factor equals the set size, because col is at most 1
	  * and the loop never runs. An empty set gives 0. Example: sizes 2,1,1,1,1,1,3 give 6.
	  */
	 public static int getQXCNormal(QxcSchema ballColor) {
	        int Normal = 1;
	        ArrayList<TreeSet<String>> numArrList = ballColor.balls;
	        // An empty balls list leaves Normal at 1, so such a selection counts as one bet.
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
	  * Selections worth 6 and 4 give 10. An empty list gives 0, and a null list throws
	  * NullPointerException in the loop.
	  */
	 public static int getQxcTotal(ArrayList<QxcSchema> ballColors) {
	        int total = 0;
	        for (QxcSchema ballColor : ballColors) {
	            total = total + getQXCNormal(ballColor);
	        }
	        return total;
	 }

}
