/*
 * Holds a JSON string as cached data alongside the inherited isValid flag, which the one-argument
 * constructor sets to true.
 */
package com.tencent.cdk.bean;

import com.tencent.cdk.base.BaseCacheData;

public class JsonCacheData extends BaseCacheData {
	private String mJson;

	public JsonCacheData(String json) {
		isValid = true;
		this.mJson = json;
	}

	public JsonCacheData(boolean isValid, String json) {
		this.isValid = isValid;
		this.mJson = json;
	}

	public String getJson() {
		return mJson;
	}

	public void setJson(String json) {
		this.mJson = json;
	}
}
