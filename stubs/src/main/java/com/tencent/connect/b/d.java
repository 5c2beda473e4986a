// Stand-in for the QQ Connect SDK's Qzone share (its obfuscated name kept), not the real SDK:
// a share answers cancelled and nothing reaches the network.
package com.tencent.connect.b;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class d {

    public d(QQToken token) {
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
