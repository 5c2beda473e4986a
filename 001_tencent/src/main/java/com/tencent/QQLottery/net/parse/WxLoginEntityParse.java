/*
 * Fills the passed-in WXLoginEntity from a WeChat login reply. The reply code and message are
 * always set, and when "responcode" is "0", the other fields are chosen by "resultCode". Any
 * exception makes it return null.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.model.WXLoginEntity;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

/**
 * @describe 微信登陆的解析类
 */
public class WxLoginEntityParse extends JsonParse<WXLoginEntity> {
	@Override
	public WXLoginEntity parse(WXLoginEntity pt, String jsonArg) {
		try {
			JSONObject json = new JSONObject(jsonArg);
			String responcode = json.optString("responcode");

			Response response = new Response();

			response.retCode = json.optString("responcode");
			response.msg = json.optString("msg");

			pt.response = response;

			// resultCode "1" stores msg and user_key, "0" stores the login keys and ids, and "2"
			// stores only msg; any other value leaves those fields untouched.
			if (responcode.equalsIgnoreCase("0")) {
				pt.resultCode = json.optString("resultCode");
				String resultCode = json.optString("resultCode");
				if (resultCode.equalsIgnoreCase("1")) {
					pt.msg = json.optString("msg");
					pt.wxUserKey = json.optString("user_key");
				} else if (resultCode.equalsIgnoreCase("0")) {
					pt.qLskey = json.optString("qlskey");
					pt.wxUid = json.optString("weixin_uid");
					pt.wcpUid = json.optString("wcp_uid");					
					pt.wcpNickName = json.optString("wcp_nickname");
					pt.wxUserKey = json.optString("user_key");
					
					// Any is_shadow other than "0" becomes "1", so modifyNickNameFlag is set only
					// to "0" or "1", and it stays unset when the key is missing.
					if(json.has("is_shadow")){
						if (!json.optString("is_shadow").equalsIgnoreCase("0")) {
							pt.modifyNickNameFlag = "1";
						} else {
							pt.modifyNickNameFlag = json.optString("is_shadow");
						}
					}
				} else if (resultCode.equalsIgnoreCase("2")) {// 需要继续绑定
					pt.msg = json.optString("msg");
				}
			}
		} catch (Exception e) {
			pt = null;
		}
		return pt;
	}
}
