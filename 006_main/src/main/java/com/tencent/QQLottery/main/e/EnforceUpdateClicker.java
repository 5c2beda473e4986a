/*
 * Button handler for the forced-update dialog. Confirm installs the APK when one for the offered
 * version is already present; otherwise it deletes what is stored and downloads from detail.path.
 * Cancel exits the whole app. Both buttons log a StatService event.
 */
package com.tencent.QQLottery.main.e;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.stat.StatService;

import java.util.Properties;

final class EnforceUpdateClicker implements SelfDefineDialog.ClickerListener {
	
	final SoftUpdateDetails detail;
	final Context context;
	
	EnforceUpdateClicker(SoftUpdateDetails detail, Context context) {
		this.detail = detail;
		this.context = context;
	}

	@Override
	public final void confirmClicker() {
		if (ApkFile.getInstance().apkLegal(detail.version)) {
			ApkFile.getInstance().installSoft();
		} else {
			// The stale or invalid APK is removed before the download URL is set and the download
			// starts.
			ApkFile.getInstance().deleteApk();
			ApkFile.getInstance().setDownUrl(detail.path);
			ApkFile.getInstance().downloadapk();
		}
		Properties dialogEvent = new Properties();
		dialogEvent.put("EnforceUpdate", "click_confirm");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	@Override
	public final void cancelClicker() {
		Properties dialogEvent = new Properties();
		dialogEvent.put("EnforceUpdate", "click_cancel");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
		// 发送“退出应用”广播
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("EXIT_APP_ACTION"));
		// Runs after the local exit broadcast is sent, so receivers hear the exit action before
		// the activities are destroyed.
		Utils.destroyAllActivity(); // 调用摧毁所有Activity
	}

}
