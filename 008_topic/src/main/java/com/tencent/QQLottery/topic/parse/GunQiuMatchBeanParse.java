/*
 * Reads match statistics strings from the bean's data JSON when bean.isOkAppendData() is true and
 * arranges them into two label-to-value maps, keyDataMap and otherDataMap. A value is kept only if
 * it contains a colon; otherwise "0:0" is stored. As a result, every entry in both maps is a pair
 * split by ':'.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GunQiuMatchBean;
import com.tencent.cdk.base.JsonParse;

public class GunQiuMatchBeanParse extends JsonParse<GunQiuMatchBean> {

	@Override
	public GunQiuMatchBean parse(GunQiuMatchBean bean, String result) {
		try {
			if (bean.isOkAppendData()) {
				// optString gives an empty string for a missing key, so contains() below can run
				// on every field.
				bean.ballPossession = bean.dataJSON.optString("ballPossession");
				bean.cornerKicks = bean.dataJSON.optString("cornerKicks");
				bean.fouls = bean.dataJSON.optString("fouls");
				bean.freeKicks = bean.dataJSON.optString("freeKicks");
				bean.goalkeeperSaves = bean.dataJSON.optString("goalkeeperSaves");
				bean.goalKicks = bean.dataJSON.optString("goalKicks");
				bean.offsides = bean.dataJSON.optString("offsides");
				bean.shotsOffGoal = bean.dataJSON.optString("shotsOffGoal");
				bean.shotsOnGoal = bean.dataJSON.optString("shotsOnGoal");
				bean.throwIns = bean.dataJSON.optString("throwIns");
				bean.version = bean.dataJSON.optString("version");
				
				// Both maps are cleared before refilling, so labels from a previous parse never
				// linger. For example, a ballPossession of "55:45" is stored as is, while "" or
				// "55" becomes "0:0".
				bean.keyDataMap.clear();
				bean.keyDataMap.put("控球率", bean.ballPossession.contains(":")?bean.ballPossession:"0:0");
				bean.keyDataMap.put("射正次数", bean.shotsOnGoal.contains(":")?bean.shotsOnGoal:"0:0");
				bean.keyDataMap.put("射偏次数", bean.shotsOffGoal.contains(":")?bean.shotsOffGoal:"0:0");
				bean.keyDataMap.put("任意球次数", bean.freeKicks.contains(":")?bean.freeKicks:"0:0");
				bean.keyDataMap.put("角球次数", bean.cornerKicks.contains(":")?bean.cornerKicks:"0:0");
				bean.keyDataMap.put("越位次数", bean.offsides.contains(":")?bean.offsides:"0:0");
				bean.otherDataMap.clear();
				bean.otherDataMap.put("界外球次数", bean.throwIns.contains(":")?bean.throwIns:"0:0");
				bean.otherDataMap.put("守门员扑救次数", bean.goalkeeperSaves.contains(":")?bean.goalkeeperSaves:"0:0");
				bean.otherDataMap.put("球门球次数", bean.goalKicks.contains(":")?bean.goalKicks:"0:0");
				bean.otherDataMap.put("犯规次数", bean.fouls.contains(":")?bean.fouls:"0:0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
