// Stand-in for the offline web-package SDK, not the real SDK. No offline package is ever stored
// or fetched: no URL is offline, no request is intercepted, and loadUrlAsync hands the page its
// own URL back at once (op 2, "load this address").
package com.tencent.biz.common.offline;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebResourceResponse;

import com.tencent.biz.common.util.AsyncCallback;

public class OfflineManager {
    private static final OfflineManager INSTANCE = new OfflineManager();

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public void loadUrlAsync(Activity activity, String url, AsyncCallback callback) {
        callback.loaded(url, 0, 2);
    }

    public boolean isOfflineUrl(Context context, String url) {
        return false;
    }

    public WebResourceResponse interceptRequest(Context context, String url, int index, AsyncCallback callback) {
        return null;
    }
}
