/*
 * Prices ssq bets as CombUtil.getCombNum(red, 6) times getCombNum(blue, 1), ignoring playType, and
 * gives 0 below 6 red or without a blue. The summary for 7 red and 2 blue reads 已选7红球2蓝球.
 */
package com.tencent.QQLottery.szc.common.util;

import com.tencent.cdk.business.CombUtil;

/**
 * 双色球注数和注金额计算
 *
 */
public class SsqCal extends BaseSscCal {

	
	@Override
	public long getBetCount(String playType) {
		if (redBall >= 6 && blueBall > 0) {// 已选注数
			return CombUtil.getCombNum(redBall, 6) * CombUtil.getCombNum(blueBall, 1);
		}else {
			
			return 0;
			
		}
	}

	@Override
	public long getBetAmount(String playType) {
		return getBetCount(playType) * perAmount;
	}

	@Override
	public String  getChooseBallNum(String playType) {
		if (redBall >= 6 && blueBall > 0) {
			StringBuilder redBallNum = new StringBuilder("已选").append(redBall).append("红球");
			redBallNum.append(blueBall).append("蓝球");
			return redBallNum.toString();
		}else {
			return "至少选6红球1蓝球";
		}

	}

}
