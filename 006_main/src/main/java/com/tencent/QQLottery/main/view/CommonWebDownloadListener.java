/*
 * Passes download requests from the web view to an ACTION_VIEW intent started from the owner's
 * activity. Any exception, such as having no app that can open the URL, is swallowed.
 */
package com.tencent.QQLottery.main.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页内的下载链接交给系统浏览器处理
 */
final class CommonWebDownloadListener implements DownloadListener {
	final CommonWebView owner;

	CommonWebDownloadListener(CommonWebView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		try {
			owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception ex) {
		}
	}
}
