// Stand-in for the QQ Connect SDK's app token, not the real SDK.
package com.tencent.connect.auth;

public class QQToken {
    final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
