/*
 * Builds the guess topic list from the bean's data JSON. Each guessList entry becomes a Topic with
 * its string fields, numeric end time and id, its options from optionFormat, and its extra info.
 * The finished list is sorted with GuessTopicComparator, so callers see the comparator's order
 * rather than the server's. The user's own points and rank are read alongside. Parsing happens
 * only when bean.isOkAppendData() is true, and the bean passed in is returned either way.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic.ExtInfo;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic.OptionFormat;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic.OptionFormat.Option;
import com.tencent.QQLottery.topic.util.GuessTopicComparator;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.cdk.base.JsonParse;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuessTopicBeanParse extends JsonParse<GuessTopicBean> {

	@Override
	public GuessTopicBean parse(GuessTopicBean bean, String result) {
		if (bean.isOkAppendData()) {
			JSONObject jo = bean.dataJSON;

			// These reads, like the topic fields below, pass an empty-string default, so a missing
			// key yields "".
			bean.myJifen = jo.optString("myJifen", "");
			bean.myRank = jo.optString("myRank", "");

			if (jo.has("guessList")) {
				JSONArray ja = jo.optJSONArray("guessList");
				// Replaced on each parse, so topics from an earlier parse of the same bean are
				// discarded.
				bean.topics = new ArrayList<GuessTopicBean.Topic>();

				int len = ja.length();
				for (int i = 0; i < len; i++) {
					JSONObject joitem = ja.optJSONObject(i);
					GuessTopicBean.Topic topic = new GuessTopicBean.Topic();
					topic.drawTime = joitem.optString("drawTime", "");
					topic.endTime = joitem.optString("endTime", "");
					topic.guessContent = joitem.optString("guessContent",
							"");
					topic.guessOdds = joitem.optString("guessOdds", "");
					topic.guessOption = joitem.optString("guessOption", "");
					topic.guessOfficialId = joitem.optString(
							"guessOfficialId", "");
					topic.guessStatus = joitem.optString("guessStatus", "");
					topic.hasJoin = joitem.optString("hasJoin", "");
					topic.isEnd = joitem.optString("isEnd", "");
					topic.itemType = joitem.optString("itemType", "");
					topic.joinNum = joitem.optString("joinNum", "");
					topic.startTime = joitem.optString("startTime", "");
					topic.topicId = joitem.optString("topicId", "");

					// 以下字段是根据上面字段算得
					topic.longEndTime = NumberUtils.getLong(topic.endTime,
							0L);
					topic.longTopicId = NumberUtils.getLong(topic.topicId,
							0L);

					JSONObject optionObj = joitem
							.optJSONObject("optionFormat");
					JSONObject extInfoObj = joitem
							.optJSONObject("extInfo");

					if (optionObj != null) {
						// names() returns null for an empty optionFormat, which leaves
						// topic.optionFormat unassigned. Otherwise options follow the order
						// names() returns.
						JSONArray op = optionObj.names();
						if (op != null) {
							int length = op.length();
							topic.optionFormat = new GuessTopicBean.Topic.OptionFormat();
							topic.optionFormat.options = new ArrayList<GuessTopicBean.Topic.OptionFormat.Option>();
							for (int j = 0; j < length; j++) {
								GuessTopicBean.Topic.OptionFormat.Option option = new GuessTopicBean.Topic.OptionFormat.Option();

								if (op.opt(j) == null)
									continue;

								String optionName = op.opt(j).toString();
								// The key itself becomes optionName, and the other fields come
								// from the object stored under it. For example, key "A" holding
								// {"odds":"1.8"} gives optionName "A" and odds "1.8".
								JSONObject optionDetailJSON = optionObj
										.optJSONObject(optionName);
								option.optionName = optionName;
								option.desc = optionDetailJSON
										.optString("desc");
								option.joinNum = optionDetailJSON
										.optString("joinNum");
								option.joinPoint = optionDetailJSON
										.optString("joinPoint");
								option.logo = optionDetailJSON
										.optString("logo");
								option.odds = optionDetailJSON
										.optString("odds");
								option.probability = optionDetailJSON
										.optString("probability");
								option.state = optionDetailJSON
										.optString("state");
								topic.optionFormat.options.add(option);
							}
						}
					}

					if (extInfoObj != null) {
						topic.extInfo = new GuessTopicBean.Topic.ExtInfo();
						topic.extInfo.categoryId = extInfoObj
								.optString("categoryId");
						// guessDesc and label are URL-decoded as UTF-8, so "a+b%21" becomes "a
						// b!". If decoding throws, for example on a lone "%", the raw text is
						// stored instead.
						try {
							topic.extInfo.guessDesc = URLDecoder
									.decode(extInfoObj
											.optString("guessDesc"),
											"UTF-8");
						} catch (Exception e) {
							topic.extInfo.guessDesc = extInfoObj
									.optString("guessDesc");
						}
						topic.extInfo.guessMaterial = extInfoObj
								.optString("guessMaterial");
						topic.extInfo.key = extInfoObj.optString("key");
						topic.extInfo.keyword = extInfoObj
								.optString("keyword");
						try {
							topic.extInfo.label = URLDecoder.decode(
									extInfoObj.optString("label"), "UTF-8");
						} catch (Exception e) {
							topic.extInfo.label = extInfoObj
									.optString("label");
						}
						topic.extInfo.projectId = extInfoObj
								.optString("projectId");
					}

					bean.topics.add(topic);
				}

				// Sorting runs once, after every entry has been built; an empty guessList skips
				// it.
				if (bean.topics != null && !bean.topics.isEmpty()) {
					Collections
							.sort(bean.topics, new GuessTopicComparator());
				}
			}
		}
		return bean;
	}
}
