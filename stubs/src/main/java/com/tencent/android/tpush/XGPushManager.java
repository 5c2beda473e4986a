// Stand-in for the push SDK, not the real SDK. Nothing reaches the network: registering and tag
// changes succeed locally, and their results go to the app's own XGPushBaseReceiver by a
// package-local broadcast (action XGPushBaseReceiver.ACTION). No notification is ever shown.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {

    public static void registerPush(Context context, String token) {
        send(context, XGPushBaseReceiver.TYPE_REGISTER, token);
    }

    public static void setTag(Context context, String tagName) {
        send(context, XGPushBaseReceiver.TYPE_SET_TAG, tagName);
    }

    public static void deleteTag(Context context, String tagName) {
        send(context, XGPushBaseReceiver.TYPE_DELETE_TAG, tagName);
    }

    /** The click that opened the activity; null, since no notification is shown. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    private static void send(Context context, String type, String value) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_VALUE, value);
        context.sendBroadcast(intent);
    }
}
