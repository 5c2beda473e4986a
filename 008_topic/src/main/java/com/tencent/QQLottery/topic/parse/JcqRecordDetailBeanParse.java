/*
 * Fills JcqRecordDetailBean from one record's data object when isOkAppendData() passes,
 * URL-decoding the title and appending one BetOption per betOptList element to t.betOptionList.
 * Scalar fields are set before the option loop, so an exception inside it still leaves them on t.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.JcqRecordDetailBean;
import com.tencent.cdk.base.JsonParse;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JcqRecordDetailBeanParse extends JsonParse<JcqRecordDetailBean> {

	@Override
	public JcqRecordDetailBean parse(JcqRecordDetailBean t, String source) {
		try {
			if (t.isOkAppendData()) {
				JSONObject dataJSON = t.dataJSON;
				t.betTypeEn = dataJSON.optString("betTypeEn");
				t.category = dataJSON.optString("category");
				t.itemType = dataJSON.optString("itemType");
				t.createTime = dataJSON.optString("createTime");
				t.dealMoney = dataJSON.optString("dealMoney");
				t.dealNo = dataJSON.optString("dealNo");
				t.dealState = dataJSON.optString("dealState");
				t.drawContent = dataJSON.optString("drawContent");
				t.drawTime = dataJSON.optString("drawTime");
				t.guessOfficialId = dataJSON.optString("guessOfficialId");
                try{
				// Decoded as UTF-8, turning "%20" and "+" into spaces; if decoding throws, the raw
				// title is kept.
				t.guessTitle = URLDecoder.decode(dataJSON.optString("guessTitle"), "UTF-8");
                }catch (Exception ex){
                     t.guessTitle = dataJSON.optString("guessTitle");
                }

				t.prizeMoney = dataJSON.optString("prizeMoney");
				t.selectOption = dataJSON.optString("selectOption");
				t.topicId = dataJSON.optString("topicId");
				// extInfo arrives as a string and is turned into an object by ExtInfo.toObject.
				t.extInfo = JcqRecordDetailBean.ExtInfo.toObject(dataJSON.optString("extInfo"));
				JSONArray betOptList = dataJSON.optJSONArray("betOptList");
				for (int i = 0; i < betOptList.length(); i++) {
					JSONObject optJson = betOptList.getJSONObject(i);
					// BetOption is an inner class, so it needs an enclosing JcqRecordDetailBean
					// instance; a new one is made for that alone.
					JcqRecordDetailBean.BetOption betOption = new JcqRecordDetailBean().new BetOption();
                    betOption.desc = optJson.optString("desc");
					betOption.odds = optJson.optString("odds");
					betOption.option = optJson.optString("option");
					t.betOptionList.add(betOption);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

}
