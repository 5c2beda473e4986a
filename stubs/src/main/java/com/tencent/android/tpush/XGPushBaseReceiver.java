// Stand-in for the push SDK's result receiver, not the real SDK. It turns the local broadcasts
// of the XGPushManager stand-in into the callbacks below (error code 0: the local calls succeed).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dispatches only the local register and tag broadcasts; unlike the push SDK's receiver, it never
 * calls the unregister, text-message, click or shown callbacks.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.LOCAL_RESULT";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_VALUE = "value";
    static final String TYPE_REGISTER = "register";
    static final String TYPE_SET_TAG = "setTag";
    static final String TYPE_DELETE_TAG = "deleteTag";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String value = intent.getStringExtra(EXTRA_VALUE);
        if (TYPE_REGISTER.equals(type)) {
            onRegisterResult(context, 0, new XGPushRegisterResult(value));
        } else if (TYPE_SET_TAG.equals(type)) {
            onSetTagResult(context, 0, value);
        } else if (TYPE_DELETE_TAG.equals(type)) {
            onDeleteTagResult(context, 0, value);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
