/*
 * Converts the data's "list" array into HotChat entries with a readable time when isOkAppendData()
 * passes. A new list replaces t.list only when the array exists; otherwise t.list is left as it
 * was.
 */
package com.tencent.QQLottery.topic.parse;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.QQLottery.topic.model.HotChatBean;
import com.tencent.QQLottery.topic.model.HotChatBean.HotChat;
import com.tencent.cdk.base.JsonParse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotChatBeanParser extends JsonParse<HotChatBean> {

	@Override
	public HotChatBean parse(HotChatBean t, String source) {
		if (t.isOkAppendData()) {
			JSONObject dataJSON = t.dataJSON;
			JSONArray list = dataJSON.optJSONArray("list");
			if (null != list) {
				try {
					t.list = new ArrayList<HotChatBean.HotChat>();
					JSONObject o = null;
					int length = list.length();
					for (int i = 0; i < length; i++) {
						// A non-object element throws JSONException, ending the loop with earlier
						// entries kept.
						o = list.getJSONObject(i);
						HotChat hotChat = new HotChat();
						hotChat.time = o.optString("time");
						hotChat.userPic = o.optString("userPic");
						hotChat.msg = o.optString("msg");
						hotChat.nickname = o.optString("nickname");
						hotChat.id = o.optString("id");
						hotChat.friendlyTime = formatTime(hotChat.time);
						t.list.add(hotChat);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return t;
	}
	
	/**
	 * Reads the value as whole seconds and multiplies by 1000 for Date, so "60" becomes 60000 ms,
	 * then formats it as yyyy-MM-dd HH:mm in the default time zone; empty or non-numeric input
	 * gives an empty string.
	 */
	@SuppressLint("SimpleDateFormat")
	private static String formatTime(String mmsecond) {
		if(TextUtils.isEmpty(mmsecond)){
			return "";
		}
		long l = 0;
		try {
			l = Long.parseLong(mmsecond);
		} catch (NumberFormatException e) {
			return "";
		}
		Date date = new Date(l * 1000);
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dataStr = s.format(date);
		return dataStr;

	}

}
