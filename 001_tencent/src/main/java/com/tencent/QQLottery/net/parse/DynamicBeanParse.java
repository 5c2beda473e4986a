/*
 * Parses the raw response text into a DynamicBean. Status fields come from the root, and the
 * "data" object supplies an activity notice and a map of operation entries keyed by page id. Any
 * exception makes the method return null, such as a malformed string or an element of "operate"
 * that is not an object.
 */
package com.tencent.QQLottery.net.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.cdk.base.JsonParse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicBeanParse extends JsonParse<DynamicBean>{
	@Override
	public DynamicBean parse(DynamicBean bean, String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			bean.retCode = jsonObject.optString("retCode");
			bean.msg = jsonObject.optString("msg");
			bean.errCode = jsonObject.optString("errCode");
			JSONObject dataJsonObject = jsonObject.optJSONObject("data");
			if(dataJsonObject != null){
				JSONObject actNoticeJsonObject = dataJsonObject.optJSONObject("actNotice");
				// The notice is created through a throwaway DynamicBean because ActivityNotice is
				// an inner class. It is attached only when "actNotice" exists, so otherwise
				// noticeBean keeps whatever it held before.
				DynamicBean.ActivityNotice noticeBean = new DynamicBean().new ActivityNotice();
				if(actNoticeJsonObject != null){
					noticeBean.newInstall = actNoticeJsonObject.optString("isNewShow");
					noticeBean.actionUrl = actNoticeJsonObject.optString("action");
					noticeBean.imgUrl = actNoticeJsonObject.optString("imgurl");
					bean.noticeBean = noticeBean;
				}
				
				
				JSONArray operateJsonArray = dataJsonObject.optJSONArray("operate");
				// pageMap is replaced with a new empty map whenever "data" is present. An absent
				// or empty "operate" array therefore yields an empty map rather than earlier
				// entries.
				bean.pageMap = new HashMap<String, DynamicBean.OperationBean>();
				if(operateJsonArray != null && operateJsonArray.length()>0){
					for (int i = 0; i < operateJsonArray.length(); i++) {
						JSONObject itemJsonObject = operateJsonArray.getJSONObject(i);
						if(itemJsonObject != null){
							DynamicBean.OperationBean opItemBean = new DynamicBean.OperationBean();
							opItemBean.imgeUrl = itemJsonObject.optString("img");
							opItemBean.actionUrl = itemJsonObject.optString("action");
							opItemBean.needLogin = itemJsonObject.optString("isLoginShow");
							opItemBean.newInstall = itemJsonObject.optString("isNewShow");
							opItemBean.pageId = itemJsonObject.optString("page");
							opItemBean.type = itemJsonObject.optString("type");
							opItemBean.pageTitle = itemJsonObject.optString("pageTitle");
							
							JSONObject titleObject = itemJsonObject.optJSONObject("title");
							if(titleObject !=null ){
								opItemBean.title =  titleObject.optString("text");
								opItemBean.title_color = titleObject.optString("color");
								opItemBean.title_size = titleObject.optString("size");
							}
							
							JSONObject desObject = itemJsonObject.optJSONObject("desc");
							if(desObject !=null ){
								opItemBean.des =  desObject.optString("text");
								opItemBean.des_color = desObject.optString("color");
								opItemBean.des_size = desObject.optString("size");
							}
							
							//HashMap<pageid , OperationBean>
							if(!TextUtils.isEmpty(opItemBean.pageId)){
								bean.pageMap.put(opItemBean.pageId, opItemBean);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			bean = null;
		}
		return bean;
	}
	
	
}
