/*
 * Confirms the JavaScript alert's JsResult when the dialog button is pressed, letting the page's
 * alert call return.
 */
package com.tencent.QQLottery.help.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener implements DialogInterface.OnClickListener {
	final BrowserChromeClient outer;
	final JsResult result;
	JsConfirmClickListener(BrowserChromeClient chromeClient,
			JsResult jsResult) {
		outer = chromeClient;
		result = jsResult;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
