/*
 * Fills a CommentBean from a comment response: the top-level codes, message and server time, then
 * the posted comment's fields from the nested data object. Any exception is swallowed, and the
 * partly filled bean is still returned.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.CommentBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class CommentBeanParse extends JsonParse<CommentBean>{

	@Override
	public CommentBean parse(CommentBean bean, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// 返回码
			bean.errCode = json.optString("errCode");
			bean.retCode = json.optString("retcode");
			bean.msg =  json.optString("msg");
			// A missing "data" object throws here, leaving every data_
			// field unset.
			bean.serverTime = json.optLong("serverTime");
			
			JSONObject data = json.optJSONObject("data");
			
			bean.data_version = data.optString("version");
			bean.data_commentItemId = data.optString("commentItemId");
			bean.data_errMsg = data.optString("errMsg");
			bean.data_userId = data.optString("userId");
			bean.data_username = data.optString("username");
			bean.data_content = data.optString("content");
		} catch (Exception e) {
		}
		return bean;
	}

}
