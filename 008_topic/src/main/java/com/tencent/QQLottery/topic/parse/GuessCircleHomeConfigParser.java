/*
 * Reads the guess-circle topic page configuration from the bean's data JSON into lists of posters
 * and notices plus an editor tip, and keeps the whole data object as text. Nothing is read unless
 * bean.isOkAppendData() is true. The bean must not be null, since it is used before any check.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Notice;
import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig.Poster;
import com.tencent.cdk.base.JsonParse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞猜圈话题页面配置文件Parser
 */
public class GuessCircleHomeConfigParser extends
		JsonParse<GuessCircleHomeConfig> {

	@Override
	public GuessCircleHomeConfig parse(GuessCircleHomeConfig bean, String result) {
		if (bean.isOkAppendData()) {
			JSONObject jo = bean.dataJSON;
			// A missing key leaves that list as it was. A present key always gets a fresh list,
			// which is empty when the array is empty.
			if (jo.has("posters")) {
				JSONArray ja = jo.optJSONArray("posters");
				bean.posters = new ArrayList<GuessCircleHomeConfig.Poster>();
				int len = ja.length();
				for (int i = 0; i < len; i++) {
					JSONObject poJO = ja.optJSONObject(i);
					GuessCircleHomeConfig.Poster po = new GuessCircleHomeConfig.Poster();
					// Missing fields become empty strings through the explicit default.
					po.image = poJO.optString("image", "");
					po.action = poJO.optString("action", "");
					bean.posters.add(po);
				}
			}
			if (jo.has("notices")) {
				JSONArray ja = jo.optJSONArray("notices");
				bean.notices = new ArrayList<GuessCircleHomeConfig.Notice>();
				int len = ja.length();
				for (int i = 0; i < len; i++) {
					JSONObject noticeJO = ja.optJSONObject(i);
					GuessCircleHomeConfig.Notice notice = new GuessCircleHomeConfig.Notice();
					notice.areaBg = noticeJO.optString("areaBg", "");
					notice.type = noticeJO.optString("type", "");
					notice.typeBg = noticeJO.optString("typeBg", "");
					notice.content = noticeJO.optString("content", "");
					notice.action = noticeJO.optString("action", "");
					bean.notices.add(notice);
				}
			}
			bean.editorTips = jo.optString("editorTips");
			// originalStirng keeps the serialized data object, posters and notices included, next
			// to the parsed fields.
			bean.originalStirng = jo.toString();
		}
		return bean;
	}
}
