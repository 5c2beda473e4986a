/*
 * Copies profile fields from the passed-in UserInfo's already-parsed data when isOkAppendData() is
 * true, with empty-string or "0" defaults for most missing keys; the text argument is not read.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.UserInfo;
import com.tencent.cdk.base.JsonParse;

public class UserInfoParse extends JsonParse<UserInfo> {

	public UserInfoParse() {
		
	}

	@Override
	public UserInfo parse(UserInfo pt, String jsonArg) {
		if(pt.isOkAppendData()){
			pt.realName = pt.dataJSON.optString("realName");
			pt.nickName = pt.dataJSON.optString("nickName");
			pt.sex = pt.dataJSON.optString("sex");
			pt.qq = pt.dataJSON.optString("qq", "");
			pt.idcard = pt.dataJSON.optString("idcard", "");
			pt.phone = pt.dataJSON.optString("phone", "");
			pt.email = pt.dataJSON.optString("email", "");
			pt.uid = pt.dataJSON.optString("uid", "");
			pt.imgurl = pt.dataJSON.optString("imgurl", "");
			pt.availableMoney = pt.dataJSON.optString("availableMoney", "0");
			pt.points = pt.dataJSON.optString("points", "0");
			pt.couponNum = pt.dataJSON.optString("couponNum", "0");
			pt.is_shadow = pt.dataJSON.optString("is_shadow", "0");
			pt.sessionkey = pt.dataJSON.optString("sessionkey", "");
			
			//获取修改昵称标识
            if (pt.dataJSON.has("is_shadow")) {
                // modifyNickName copies "is_shadow" only when the key exists, so a missing key
                // leaves its earlier value, while is_shadow itself falls back to "0".
                pt.modifyNickName = pt.dataJSON.optString("is_shadow");
            }
		}		
		return pt;
	}

	
}
