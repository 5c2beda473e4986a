/*
 * Holds the H5 entry button config: response status, the start and end of its display window, the
 * page URL, the image URL and the title.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * H5 入口按钮配置 (getEnterConfig)
 */
public class H5BtnConfig extends BaseNetData {
	public Response response;
	public String startTime;
	public String endTime;
	public String h5Url;
	public String imgUrl;
	public String h5Title;
}
