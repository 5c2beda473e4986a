/*
 * Converts the data's "list" array into JcqPinglun comment entries, sets count to the number of
 * entries, and adds a scheme to avatar URLs lacking one. count is reset to "0" first, so it stays
 * "0" when no list array arrives.
 */
package com.tencent.QQLottery.topic.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.topic.model.JcqPinglunBean;
import com.tencent.QQLottery.topic.model.JcqPinglunBean.JcqPinglun;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.DateUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JcqPinglunBeanParser extends JsonParse<JcqPinglunBean> {

	@Override
	public JcqPinglunBean parse(JcqPinglunBean t, String source) {
		if (t.isOkAppendData()) {
			JSONObject dataJSON = t.dataJSON;
			t.count = "0";
			JSONArray list = dataJSON.optJSONArray("list");
			if (null != list) {
				try {
					t.list = new ArrayList<JcqPinglunBean.JcqPinglun>();
					JSONObject o = null;
					int length = list.length();
					t.count = "" + length;
					for (int i = 0; i < length; i++) {
						// count already holds the full length, even if a non-object element ends
						// the loop early.
						o = list.getJSONObject(i);
						JcqPinglun pinglun = new JcqPinglun();
						pinglun.time = o.optString("time");
						pinglun.userPic = o.optString("userPic");
						if (!TextUtils.isEmpty(pinglun.userPic)
								&& pinglun.userPic.contains("http:") == false
								&& pinglun.userPic.contains("https:") == false) {
							pinglun.userPic = "http:" + pinglun.userPic;
						}
						pinglun.msg = o.optString("msg");
						pinglun.nickname = o.optString("nickname");
						pinglun.id = o.optString("id");
						pinglun.friendlyTime = DateUtils
								.timeStampToDateYMDHM(pinglun.time);
						t.list.add(pinglun);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return t;
	}
}
