package com.tencent.QQLottery.main.view;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class LoginResultListener implements AppLogin.LoginListener {
    final CommonWebView webView;

    LoginResultListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void loginSucc(int requestCode) {
        if (requestCode == 1111) {
            CPJCFactory.getInstance().JumpToScheme(webView.activity, webView.url);
        }
    }

    @Override
    public final void loginFail(int requestCode) {
        CPJCFactory.getInstance().JumpToForResult(webView.activity,
                "loginListener_loginFail",
                "",
                1111);
    }

    @Override
    public final void loginStart() {
        ;
    }
}
