/*
 * Button handler for the optional-update dialog. Confirm installs an APK for the offered version
 * when one is already present and passes apkLegal. Otherwise it opens detail.path in a browser,
 * but only if that is a network URL. The confirm and cancel buttons each log a StatService event.
 */
package com.tencent.QQLottery.main.e;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.Properties;

final class OptionalUpdateClicker implements SelfDefineDialog.ClickerListener {

	final SoftUpdateDetails detail;
	final Context context;
	
	OptionalUpdateClicker(SoftUpdateDetails detail, Context context) {
		this.detail = detail;
		this.context = context;
	}
	
	@Override
	public final void confirmClicker() {
		// Unlike the forced-update handler, this path never downloads in-app; without a valid
		// local APK it hands the URL to an external viewer.
		if (ApkFile.getInstance().apkLegal(detail.version)) {
			ApkFile.getInstance().installSoft();
		} else {
			// URLUtil.isNetworkUrl accepts only http and https URLs, so an empty or malformed path
			// goes to the error toast instead of launching an intent.
			if (URLUtil.isNetworkUrl(detail.path)) {
				try {
					Intent mIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(detail.path));
					context.startActivity(mIntent);
				} catch (ActivityNotFoundException e) {
					L.w("Global.Update", 
							"客户端没有找到浏览器, 无法正常升级");
					Toast.makeText(context,
							"您的手机没有浏览器, 没有办法升级哦!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.update_url_err));
			}
		}
		Properties dialogEvent = new Properties();
		dialogEvent.put("OptionalUpdate", "click_confirm");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	/**
	 * Cancel only records the event; the dialog itself handles dismissal.
	 */
	@Override
	public final void cancelClicker() {
		Properties dialogEvent = new Properties();
		dialogEvent.put("OptionalUpdate", "click_cancel");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

}
