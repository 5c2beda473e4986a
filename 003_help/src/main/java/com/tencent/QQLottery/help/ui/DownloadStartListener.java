/*
 * Hands any download the WebView starts to an outside app by opening its URL with ACTION_VIEW,
 * instead of downloading inside the browser.
 */
package com.tencent.QQLottery.help.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {
	final BrowserActivity activity;

	private DownloadStartListener(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	DownloadStartListener(BrowserActivity browserActivity, byte marker) {
		this(browserActivity);
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// If no app handles the URL or it cannot be parsed, the exception is swallowed and the
		// download is dropped.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.context.startActivity(intent);
		} catch (Exception ex) {
		}
	}

}
