/*
 * Copies the boot image URL, start and end times, and description from the response data. When the
 * response is not a usable success, the method returns null instead of the bean.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.BootImageInfo;
import com.tencent.cdk.base.JsonParse;

public class BootImageInfoParse extends JsonParse<BootImageInfo> {

	@Override
	public BootImageInfo parse(BootImageInfo bean, String json) {
		if (bean.isOkAppendData()) {
			bean.imgUrl = bean.dataJSON.optString("imgurl");
			bean.startTime = bean.dataJSON.optString("starttime");
			bean.endTime = bean.dataJSON.optString("endtime");
			bean.desc = bean.dataJSON.optString("desc");
		} else {
			bean = null;
		}
		return bean;
	}

}
