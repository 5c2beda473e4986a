/*
 * Prices dlt bets as CombUtil.getCombNum(red, 5) times getCombNum(blue, 2), ignoring playType.
 * Below 5 red or 2 blue, the count and amount are 0 and the summary asks for more balls; e.g. 6
 * red and 1 blue give 0.
 */
package com.tencent.QQLottery.szc.common.util;

import com.tencent.cdk.business.CombUtil;

public class DltCal extends BaseSscCal {

	
	@Override
	public long getBetCount(String playType) {
		if (redBall >= 5 && blueBall >= 2) {
			return CombUtil.getCombNum(redBall, 5) * CombUtil.getCombNum(blueBall, 2);
		}else {
			return 0;
		}
	}

	@Override
	public long getBetAmount(String playType) {
		return getBetCount(playType)*perAmount;
	}

	@Override
	public  String getChooseBallNum(String playType) {
		if (redBall >= 5 && blueBall >= 2) {
			StringBuilder redBallNum = new StringBuilder("已选").append(redBall).append("红球");
			redBallNum.append(blueBall).append("蓝球");
			return redBallNum.toString();
		}else {
			return "至少选5红球2蓝球";

		}	}

}
