// Stand-in for the billing SDK, not the real SDK. It never pays and never reaches the network:
// set-up calls do nothing (and never throw), and the web-page hook takes no alert as a payment
// call (non-zero), so the page shows its alert as a plain one.
package com.tencent.midas.api;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.tencent.midas.api.request.APMidasGameRequest;

public class APMidasPayAPI {

    public static void setEnv(String env) {
    }

    public static void setLogEnable(boolean enable) {
    }

    public static void init(Activity activity, APMidasGameRequest request) {
    }

    public static void h5PayInit(Activity activity, WebView webView) {
    }

    public static int h5PayHook(Activity activity, WebView webView, String url, String message, JsResult result) {
        return -1;
    }
}
