/*
 * Button handler for the download-failure dialog. Confirm opens the app market, searching for this
 * app's own package name. It shows a toast when no app can handle the market URI, and it logs a
 * StatService event either way. Cancel does nothing.
 */
package com.tencent.QQLottery.main.e;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.stat.StatService;

import java.util.Properties;

final class MarketClicker implements SelfDefineDialog.ClickerListener {

	final Context context;
	
	MarketClicker(Context context) {
		this.context = context;
	}
	
	@Override
	public final void confirmClicker() {
		try {
			String marketUri = "market://search?q=pname:"
					+ context.getPackageName();
			Intent mIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(marketUri));
			context.startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(
					context,
					"手机没有安装应用市场, 无法完成升级",
					Toast.LENGTH_SHORT).show();
		}
		// The event is logged even when the market could not be opened.
		Properties dialogEvent = new Properties();
		dialogEvent.put("DownFilure", "click_market");
		StatService.trackCustomKVEvent(context, "MainDialog", dialogEvent);
	}

	/**
	 * Empty on purpose: closing the dialog needs no extra action or event.
	 */
	@Override
	public final void cancelClicker() {
	}

}
