/*
 * Holds the dynamic entry data read from the network: a map from page keys to single-entry
 * OperationBean records, plus an optional activity notice. OperationBean converts its thirteen
 * string fields to a JSON string and back using the same key names. Fields left null are not
 * written by toJson, and toObject reads absent keys back as empty strings, so a round trip turns
 * null into "".
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 动态入口的bean
 */
public class DynamicBean extends BaseNetData {

	/**
	 * 总的operation页:Map<String,OperationBean>
	 */
	public HashMap<String, OperationBean> pageMap = new HashMap<String, OperationBean>();

	//活动通知信息
	public ActivityNotice noticeBean = null;
	
	/**
	 * 单个入口信息
	 */
	public static class OperationBean {
		//图片地址
		public String imgeUrl;
		//标题
		public String title;
		//描述
		public String des;
		//跳转链接
		public String actionUrl;
		//页面标题
		public String pageTitle;
		//页面id
		public String pageId;
		//类型
		public String type;
		//是否需要登录
		public String needLogin;
		//新装
		public String newInstall;

		/*title 颜色*/
		public String title_color;
		/*title 字体大小*/
		public String title_size;
		/*描述输出 颜色*/
		public String des_color;
		/*描述输出 字体大小*/
		public String des_size;
		
		//把自己内容转成Json字符串
		public String toJson() {
			// Stays the empty string if building the object throws, so callers get "" instead of
			// an exception.
			String result = "";
			JSONObject object = new JSONObject();
			try {
				object.put("imgeUrl", imgeUrl);
				object.put("title", title);
				object.put("des", des);
				object.put("actionUrl", actionUrl);
				object.put("pageTitle", pageTitle);
				object.put("pageId", pageId);
				object.put("type", type);
				object.put("needLogin", needLogin);
				object.put("newInstall", newInstall);
				object.put("title_color", title_color);
				object.put("title_size", title_size);
				object.put("des_color", des_color);
				object.put("des_size", des_size);
				result = object.toString();
			} catch (Exception e) {

			}
			return result;
		}
		
		/**
		 * Returns null only when the text does not parse as a JSON object. Otherwise it returns a
		 * new bean in which every missing key has become an empty string rather than null.
		 */
		public static OperationBean toObject(String response) {
			OperationBean bean = null;
			JSONObject object;
			try {
				object = new JSONObject(response);
			} catch (JSONException e) {
				return bean;
			}
			bean = new OperationBean();
			bean.imgeUrl = object.optString("imgeUrl");
			bean.title = object.optString("title");
			bean.des = object.optString("des");
			bean.actionUrl = object.optString("actionUrl");
			bean.pageTitle = object.optString("pageTitle");
			bean.pageId = object.optString("pageId");
			bean.type = object.optString("type");
			bean.needLogin = object.optString("needLogin");
			bean.newInstall = object.optString("newInstall");
			bean.title_color = object.optString("title_color");
			bean.title_size = object.optString("title_size");
			bean.des_color = object.optString("des_color");
			bean.des_size = object.optString("des_size");
			return bean;
		}
	}
	
	/**
	 * 活动通知信息
	 */
	public class ActivityNotice {
		/**
		 * ActivityNotice is a non-static inner class, so creating one needs an enclosing
		 * DynamicBean instance.
		 */
		public String imgUrl;
		public String actionUrl;
		public String newInstall;
	}
}
