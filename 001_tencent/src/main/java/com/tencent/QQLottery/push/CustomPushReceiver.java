/*
 * Handles the push SDK callbacks for registration, tags, messages and notifications. After a
 * successful registration it requests two server-side notification switches through
 * NetworkAccessor.sendZjPushSwitch, and it sets or deletes the seven kj_ tags. Each switch is
 * requested only until its handler sees retCode "0" and stores a local flag. Each tag is sent only
 * while its "_set" preference is false. The tag callbacks write the outcome to shared preferences,
 * keyed by the tag name and by the tag name plus "_set", or show a toast on failure. The message
 * and notification callbacks only log.
 */
package com.tencent.QQLottery.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

public class CustomPushReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "CustomPushReceiver";
	/**
	 * Reads a Response from msg.obj; a retCode of "0", compared case-insensitively, saves
	 * local_zj_off as true, so onRegisterResult stops sending this request on later registrations.
	 * A null response or any exception leaves the flag unset, so the request is sent again next
	 * time.
	 */
	Handler zjSwitchHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			Response resp = (Response) msg.obj;
			if (resp == null)
				return;
			try {
				if ("0".equalsIgnoreCase(resp.retCode)) {
					SharedPreferencesTools.saveLocalData("local_zj_off", true, AppData.context);
				}
			} catch (Exception e) {

			}

		}
	};

	/**
	 * Same pattern as zjSwitchHandler, but for local_saiguo_switch, the flag checked before the
	 * second sendZjPushSwitch call.
	 */
	Handler saiguoSwitchHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			Response resp = (Response) msg.obj;
			if (resp == null)
				return;
			try {
				if ("0".equalsIgnoreCase(resp.retCode)) {
					SharedPreferencesTools.saveLocalData("local_saiguo_switch", true, AppData.context);
				}
			} catch (Exception e) {

			}

		}
	};

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		String text = "";
		// Only a zero errorCode counts as success; otherwise the switch and tag work is skipped
		// and just the error code is logged.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 判断def_zj_key，是否请求过开启中奖推送接口(本地保存)
			// 默认开启中奖通知
			if (SharedPreferencesTools.getLocalData("def_zj_key", true, context)) {
				// def_zj_key defaults to true, so a fresh install sends the request; local_zj_off
				// defaults to false until zjSwitchHandler has seen the server accept it.
				if (!SharedPreferencesTools.getLocalData("local_zj_off", false, context)) {
					// 请求开启中奖推送接口
					NetworkAccessor.sendZjPushSwitch(context, zjSwitchHandler, new NetHandlerWhat(),
							XGPushConfig.getToken(context), "1", "1", "");
				}
			}
			// 判断def_saiguo_key，是否请求过开启赛果推送接口(本地保存)
			if (SharedPreferencesTools.getLocalData("def_saiguo_key", true, context)) {
				if (!SharedPreferencesTools.getLocalData("local_saiguo_switch", false, context)) {
					// Same token-based call as above with its last two arguments swapped; the
					// reply goes to saiguoSwitchHandler.
					NetworkAccessor.sendZjPushSwitch(context, saiguoSwitchHandler, new NetHandlerWhat(),
							XGPushConfig.getToken(context), "1", "", "1");
				}
			}
			// Each kj_ tag is acted on only while its "<tag>_set" flag is false; for example,
			// kj_ssq reads kj_ssq_set. kj_ssq is set and the other six are deleted, and the result
			// callbacks then write the flag so later registrations skip them.
			if (!getTagSetting(context, "kj_ssq")) {
				XGPushManager.setTag(context, "kj_ssq");
			}
			if (!getTagSetting(context, "kj_dlt")) {
				XGPushManager.deleteTag(context, "kj_dlt");
			}
			if (!getTagSetting(context, "kj_fc3d")) {
				XGPushManager.deleteTag(context, "kj_fc3d");
			}
			if (!getTagSetting(context, "kj_pl3")) {
				XGPushManager.deleteTag(context, "kj_pl3");
			}
			if (!getTagSetting(context, "kj_pl5")) {
				XGPushManager.deleteTag(context, "kj_pl5");
			}
			if (!getTagSetting(context, "kj_qxc")) {
				XGPushManager.deleteTag(context, "kj_qxc");
			}
			if (!getTagSetting(context, "kj_qlc")) {
				XGPushManager.deleteTag(context, "kj_qlc");
			}
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		L.d(LogTag, "onRegisterResult:" + text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		L.d(LogTag, "onUnregisterResult:" + text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		L.d(LogTag, "onSetTagResult");
		if (errorCode == 0) {
			// Only these seven tags, compared case-insensitively, are recorded; a success for any
			// other tag name changes nothing.
			if ("kj_ssq".equalsIgnoreCase(tagName) || "kj_dlt".equalsIgnoreCase(tagName)
					|| "kj_fc3d".equalsIgnoreCase(tagName) || "kj_pl3".equalsIgnoreCase(tagName)
					|| "kj_pl5".equalsIgnoreCase(tagName) || "kj_qxc".equalsIgnoreCase(tagName)
					|| "kj_qlc".equalsIgnoreCase(tagName)) {
				// Stores the subscription state under the bare tag name, true here, and separately
				// marks the tag as handled through the _set key that getTagSetting reads.
				SharedPreferencesTools.saveLocalData(tagName, true, context);
				saveTagSetting(context, tagName, true);
			}

		} else {
			// On failure the tag's display title comes from BConstants.tagMap; when that lookup
			// yields an empty or null title, no toast is shown.
			String title = BConstants.tagMap.get(tagName);
			if (!TextUtils.isEmpty(title)) {
				Tools.showToast(context,
						title + PluginUtils.getStringFromResInHost(context, R.string.push_kj_setting_fail));
			}
		}

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		L.d(LogTag, "onDeleteTagResult");
		if (errorCode == 0) {
			if ("kj_ssq".equalsIgnoreCase(tagName) || "kj_dlt".equalsIgnoreCase(tagName)
					|| "kj_fc3d".equalsIgnoreCase(tagName) || "kj_pl3".equalsIgnoreCase(tagName)
					|| "kj_pl5".equalsIgnoreCase(tagName) || "kj_qxc".equalsIgnoreCase(tagName)
					|| "kj_qlc".equalsIgnoreCase(tagName)) {
				// A deleted tag is stored as false under its name, while its _set key is still
				// written as true, so onRegisterResult won't delete it again.
				SharedPreferencesTools.saveLocalData(tagName, false, context);
				saveTagSetting(context, tagName, true);
			}
		} else {
			String title = BConstants.tagMap.get(tagName);
			if (!TextUtils.isEmpty(title)) {
				Tools.showToast(context,
						title + PluginUtils.getStringFromResInHost(context, R.string.push_kj_setting_fail));
			}
		}

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		L.d(LogTag, "onTextMessage:" + message.toString());
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		L.d(LogTag, "onNotifactionClickedResult:" + message.toString());

	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
		L.d(LogTag, "onNotifactionShowedResult:" + message.toString());

	}
	
	
	// 获取该标签推送是否设置
	private static Boolean getTagSetting(Context context, String tag) {
		// The key is the tag plus "_set"; a missing key reads as false, which makes
		// onRegisterResult act on every tag after a fresh install.
		return SharedPreferencesTools.getLocalData(tag + "_set", false, context);
	}

	// 保存该标签推送是否设置
	private static void saveTagSetting(Context context, String tag, Boolean flag) {
		SharedPreferencesTools.saveLocalData(tag + "_set", flag, context);
	}
}
