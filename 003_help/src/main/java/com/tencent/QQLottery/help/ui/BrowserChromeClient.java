/*
 * Handles the browser screen's chrome callbacks for load progress, page title and JavaScript
 * alerts. Progress is stored on the activity as loadStatus, and a short-lived thread posts a
 * message to the activity's handler, which applies it to the progress bar. Alerts go to
 * MidasHelper first and are otherwise shown as a native dialog.
 */
package com.tencent.QQLottery.help.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.QQLottery.util.MidasHelper;

final class BrowserChromeClient extends WebChromeClient {
	final BrowserActivity activity;
	BrowserChromeClient(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public final void onProgressChanged(WebView webView, int loadStatus) {
		activity.progressBar.setVisibility(View.VISIBLE); // 进度显示
		activity.progressBar.setProgress(0);
		activity.loadStatus = loadStatus;
		// Each progress change resets the bar to 0 and stores the new value, then starts a
		// ProgressTickRunnable, whose message makes ProgressHandler apply loadStatus.
		Thread thread = new Thread(new ProgressTickRunnable(this));
		thread.start();
	}

	@Override
	public final void onReceivedTitle(WebView webView, String title) {
		super.onReceivedTitle(webView, title);//设置标题
		// A title already set in pageBean wins, and the page's own title is used only when that
		// one is empty.
		if(TextUtils.isEmpty(activity.pageBean.title)){
			activity.titleBar.tvTitle.setText(title);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		int payHook = MidasHelper.h5PayHook(activity.context, view, url,
				message, result);
		// A hook result of 0 cancels the alert with no dialog. Any other value shows a dialog that
		// can't be cancelled, and its OK button confirms the result.
		if (payHook == 0) {
			result.cancel();
		} else {
			AlertDialog.Builder dlg = new AlertDialog.Builder(
					activity.context);
			dlg.setTitle("");
			dlg.setMessage(message);
			dlg.setPositiveButton(android.R.string.ok,
					new JsConfirmClickListener(this, result));
			dlg.setCancelable(false);
			dlg.create();
			dlg.show();
		}
		// Returning true tells WebView the alert is handled here, so it shows no default dialog.
		return true;
	}
}
