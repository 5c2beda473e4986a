/*
 * Reads the new-user promotion reply into the passed-in NewUserPartyInfo: the code always, and
 * when it equals "1", two nested objects sent as JSON text, one for the not-logged-in entry and
 * one for the logged-in prize setup.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.NewUserPartyInfo;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

/**
 * @Description: 新手专享活动信息
 * 
 */
public class NewUserPartyInfoParse extends JsonParse<NewUserPartyInfo> {

	@Override
	public NewUserPartyInfo parse(NewUserPartyInfo pt, String jsonArg) {
		try {

			JSONObject object = new JSONObject(jsonArg);
			Response response = new Response();
			response.retCode = object.optString("responcode");
			pt.setResponse(response);
			if (response.retCode.equals("1")) {
				String party_new_user = object.optString("party_new_user");
				// These values are JSON text rather than objects, so they are parsed a second
				// time; an exception here stops the filling where it occurs, and the partly filled
				// object is still returned.
				JSONObject objNewUser = new JSONObject(party_new_user);
				pt.setOpenNotLogin(objNewUser.optString("open"));
				pt.setImgUrl(objNewUser.optString("imgUrl"));
				pt.setPartyUrl(objNewUser.optString("partyUrl"));

				String party_prize_config = object
						.optString("party_prize_config");

				JSONObject objPrizeConfig = new JSONObject(party_prize_config);
				pt.setOpenLogined(objPrizeConfig.optString("open"));
				pt.setConfig(objPrizeConfig.optString("config"));
			}

		} catch (Exception io) {

		}

		return pt;
	}

}
