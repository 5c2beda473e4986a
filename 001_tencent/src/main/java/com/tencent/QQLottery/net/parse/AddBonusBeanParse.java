/*
 * Builds one PlayBean for each entry of the "playInfo" array in the bean's already-parsed data
 * object and appends each to the bean. A JSON error discards the whole result, and the method
 * returns null.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.AddBonusBean.PlayBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBonusBeanParse extends JsonParse<AddBonusBean> {

	@Override
	public AddBonusBean parse(AddBonusBean bean, String json) {
		try {
			if (bean.isOkAppendData()) {
				JSONArray mPlayInfo = bean.dataJSON
						.optJSONArray("playInfo");
				if (mPlayInfo != null) {
					for (int i = 0; i < mPlayInfo.length(); i++) {
						JSONObject obj = (JSONObject) mPlayInfo.get(i);
						String playName = obj.optString("play");
						PlayBean info = new PlayBean();
						info.mPlayName = playName;
						// All four flags start as "0", and the chain below sets at most one of
						// them to "1". It checks isTing, isJia, isHot and isNew in that order, so
						// an entry with both isJia and isHot equal to "1" gets only mIsBonus set.
						info.mIsStop = "0";
						info.mIsBonus = "0";
						info.mIsHot = "0";
						info.mIsNew = "0";
						if (obj.has("isTing")
								&& obj.optString("isTing")
										.equals("1"))
							info.mIsStop = obj.optString("isTing");
						else if (obj.has("isJia")
								&& obj.optString("isJia")
										.equals("1"))
							info.mIsBonus = obj.optString("isJia");
						else if (obj.has("isHot")
								&& obj.optString("isHot")
										.equals("1"))
							info.mIsHot = obj.optString("isHot");
						else if (obj.has("isNew")
								&& obj.optString("isNew")
										.equals("1"))
							info.mIsNew = obj.optString("isNew");
						info.mTips = obj.optString("playDes");
						info.mTipsPos = "" + obj.optString("playPos");
						bean.addItem(info);
					}
				}
			}
		} catch (JSONException e) {
			bean = null;
		}
		return bean;
	}
}
