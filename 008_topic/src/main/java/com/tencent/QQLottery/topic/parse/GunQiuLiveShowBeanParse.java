/*
 * Copies the match state and the live text lines from the bean's data JSON when
 * bean.isOkAppendData() is true. Any exception is printed, and the bean is returned as it stands.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GunQiuLiveShowBean;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONArray;

public class GunQiuLiveShowBeanParse extends JsonParse<GunQiuLiveShowBean> {

	@Override
	public GunQiuLiveShowBean parse(GunQiuLiveShowBean bean, String result) {
		try {
			if (bean.isOkAppendData()) {
				bean.matchState = bean.dataJSON.optString("matchState");
				JSONArray list = bean.dataJSON.optJSONArray("list");
				if (list != null) {
					// Cleared only when a list arrives, so a reply without one keeps the old
					// lines.
					bean.liveList.clear();
					for (int i = 0; i < list.length(); i++) {
						bean.liveList.add(list.getString(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
