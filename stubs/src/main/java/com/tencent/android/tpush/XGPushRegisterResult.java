// Stand-in for the push SDK's register result, not the real SDK.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "token=" + token;
    }
}
