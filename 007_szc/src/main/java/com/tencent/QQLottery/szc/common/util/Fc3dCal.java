/*
 * Computes fc3d bet counts from the base-class counters. Play type 7_2 multiplies the 百, 十 and 个
 * position counts, 10_2 takes P(n,2) and 9_2 takes C(n,3) of baiBall alone. Any other type,
 * including null, gives 0. The amount is the count times perAmount, and the summary is null.
 */
package com.tencent.QQLottery.szc.common.util;

public class Fc3dCal extends BaseSscCal{
   
	

	@Override
	public long getBetCount(String playType) {
		if ("7_2".equalsIgnoreCase(playType)) {//直选复式
			return baiBall*shiBall*geBall;
		}else if("10_2".equalsIgnoreCase(playType)){//组选3
			return countZu3().longValue();
		}else if("9_2".equalsIgnoreCase(playType)){//组选6
			return countZu6().longValue();
		}else {
			return 0;
		}
	}

	@Override
	public long getBetAmount(String playType) {
		return getBetCount(playType)*perAmount;
	}

	@Override
	public String getChooseBallNum(String playType) {
		
		return null;
	}
	
	
	/**
	 * Example: 4 balls give 4*3 = 12 bets; fewer than 2 give 0.
	 */
	public Long countZu3(){
        return p(baiBall, 2);//排列
    }
    /**
     * 组选6
     * @return
     */
    public Long countZu6(){
        return c(baiBall,3);//组合
    }
    
    /**
     * 排列(A)
     *
     * @param n
     * @param m
     * @return
     */
    public Long p(int n, int m) {
        return n < m ? 0 : jieCeng(n) / jieCeng(n - m);
    }
    
    /**
     * 组合(C)
     *
     * @param n
     * @param m
     * @return
     */
    public static Long c(int n, int m) {
        return n < m ? 0 : jieCeng(n) / (jieCeng(n - m) * jieCeng(m));
    }
    
    /**
     * 阶乘
     *
     * @param n
     * @return
     */
    public static Long jieCeng(int n) {
        // 0 and 1 return 1 without looping. Past 20! the long product wraps, which bounds the
        // counts p and c can handle.
        Long result = 1L;
        if (n > 1) {
            for (int i = 1; i <= n; i++) {
                result = result * i;
            }
        }
        return result;
    }
}
