/*
 * Fills an already-parsed PluginInfoBean from its data object. It returns null when the bean is
 * missing or isOkAppendData reports no usable data.
 */
package com.tencent.pdk.net.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.pdk.model.PluginInfoBean;

import org.json.JSONObject;

/**
 * 功能：解析插件包和客户端更新配置（getPatch）的 data 部分
 */
public class PluginInfoBeanParse extends JsonParse<PluginInfoBean> {

	@Override
	public PluginInfoBean parse(PluginInfoBean bean, String json) {
		// 没有data时返回null
		if (bean == null || !bean.isOkAppendData()) {
			return null;
		}
		JSONObject data = bean.dataJSON;
		// newVid defaults to -1 when absent, while the other integers default to 0, so a missing
		// new version is distinguishable from version 0.
		bean.setNewVid(data.optInt("newVid", -1));
		bean.setNewVName(data.optString("newVName"));
		bean.setCurVid(data.optInt("curVid"));
		bean.setCurVName(data.optString("curVName"));
		bean.setUrl(data.optString("url"));
		bean.setPlatform(data.optInt("platform"));
		bean.setDesc(data.optString("desc"));
		bean.setSize(data.optString("size"));
		bean.setVtype(data.optInt("vtype"));
		bean.setUpgradeType(data.optInt("upgradeType"));
		return bean;
	}
}
