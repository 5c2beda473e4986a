// Stand-in for the Tenpay payment plug-in helper, not the real SDK. The plug-in is never
// installed: an install request answers "cancelled" at once, and a payment answers cancelled
// (statusCode "-1", never paid). Nothing reaches the network.
package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class TenpayServiceHelper {

    public TenpayServiceHelper(Context context) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public boolean isTenpayServiceInstalled() {
        return false;
    }

    public void installTenpayService(DialogInterface.OnCancelListener cancelListener) {
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }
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
