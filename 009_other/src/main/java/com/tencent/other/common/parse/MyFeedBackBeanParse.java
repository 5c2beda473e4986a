/*
 * Converts a feedback history response into a page of MyFeedBackBean items, each holding the
 * user's message plus the reply when one exists. A "responcode" key marks a status-only reply:
 * only the response is filled and no list is read. Any exception yields null.
 */
package com.tencent.other.common.parse;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.MyFeedBackBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFeedBackBeanParse extends JsonParse<Page<MyFeedBackBean>> {

	@Override
	public Page<MyFeedBackBean> parse(Page<MyFeedBackBean> page, String data) {
		Page<MyFeedBackBean> myFeedBackBeanPage = new Page<MyFeedBackBean>();

		try {
			JSONObject jsonObject = new JSONObject(data);
			
			// When this branch is taken, response holds the status. In the other branch response
			// stays unset and only items are added.
			if(jsonObject.has("responcode")){
				Response res = new Response();
				res.retCode = jsonObject.optString("responcode");
				res.msg = jsonObject.optString("msg");
				myFeedBackBeanPage.response = res;
			}else{
				JSONArray jsonArray = jsonObject.optJSONArray("feedbacklist");
				if(jsonArray != null && jsonArray.length() > 0 ){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						MyFeedBackBean myFeedBackBean = new MyFeedBackBean();
						// Every entry is marked type "1", and both times are formatted with
						// Utils.getKuaipinInfoDetailsDate.
						myFeedBackBean.type = "1";
						myFeedBackBean.con = obj.optString("content");
						myFeedBackBean.time = Utils.getKuaipinInfoDetailsDate( obj.optString("create_time"));
						// result is set to 1 and the reply fields are filled only when re_content
						// passes Tools.checkStringValid. Otherwise they keep their defaults.
						if(Tools.checkStringValid(obj.optString("re_content"))){
							myFeedBackBean.result = 1;
							myFeedBackBean.reCon = obj.optString("re_content");
							myFeedBackBean.reTime = Utils.getKuaipinInfoDetailsDate( obj.optString("re_time"));
						}
						myFeedBackBeanPage.addItem(myFeedBackBean);
					}
				}
			}


		} catch (Exception e) {
			myFeedBackBeanPage = null;
		}
		
		return myFeedBackBeanPage;
	}

}
