// Stand-in for the push SDK's settings, not the real SDK: the device token is a random local
// one, made once and kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push_local", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
