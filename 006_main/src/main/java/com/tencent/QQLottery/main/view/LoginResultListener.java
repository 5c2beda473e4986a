/*
 * Login outcome listener for CommonWebView. On success with BROWSER_LOGIN_REQUESTCODE it opens the
 * scheme that CommonWebViewClient stored in webView.url; success with any other code does nothing.
 * Every failure jumps to the "loginListener_loginFail" target with the browser request code,
 * whichever code failed. Login start is ignored.
 */
package com.tencent.QQLottery.main.view;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;

final class LoginResultListener implements AppLogin.LoginListener {
    final CommonWebView webView;

    LoginResultListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void loginSucc(int requestCode) {
        if (requestCode == BConstants.BROWSER_LOGIN_REQUESTCODE) {
            CPJCFactory.getInstance().JumpToScheme(webView.activity, webView.url);
        }
    }

    @Override
    public final void loginFail(int requestCode) {
        CPJCFactory.getInstance().JumpToForResult(webView.activity,
                "loginListener_loginFail",
                "",
                BConstants.BROWSER_LOGIN_REQUESTCODE);
    }

    @Override
    public final void loginStart() {
        ;
    }
}
