// Stand-in for the Tenpay payment plug-in helper, not the real SDK. The plug-in is never
// installed: an install request shows the SDK's install prompt, which can only be cancelled, and
// a payment answers cancelled (statusCode "-1", never paid). Nothing reaches the network.
package com.tenpay.android.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class TenpayServiceHelper {

    private final Context context;

    public TenpayServiceHelper(Context context) {
        this.context = context;
    }

    public void setLogEnabled(boolean enabled) {
    }

    public boolean isTenpayServiceInstalled() {
        return false;
    }

    /** The SDK's prompt to install its plug-in: here there is none to install, so only cancel. */
    public void installTenpayService(DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("您尚未安装财付通安全支付服务，暂不能使用财付通支付")
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(cancelListener)
                .show();
    }

    public void pay(Map<String, String> params, Handler handler, int requestCode) {
        JSONObject result = new JSONObject();
        try {
            result.put("statusCode", "-1");
            result.put("info", "支付已取消");
            result.put("callback_url", "");
        } catch (JSONException e) {
            // put with a non-null key cannot fail
        }
        Message.obtain(handler, requestCode, result.toString()).sendToTarget();
    }
}
