/*
 * Routes navigation inside CommonWebView. After each finished page the web view's bridge script is
 * run in the page, and each page start fires the view's optional callback.
 * shouldOverrideUrlLoading first replaces the URL with a full link if CPJCFactory maps its host to
 * one. It then chooses among four cases: open-API schemes and "qqlottery" schemes are opened
 * natively (after login when required), "qqlotterybridge" URLs are swallowed, and https pages on
 * the lottery domain are reloaded with login parameters added. Returning true stops the WebView
 * from loading the URL itself.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.ShareUserLogin;

final class CommonWebViewClient extends WebViewClient {
    final CommonWebView webView;

    CommonWebViewClient(CommonWebView commonWebView) {
        this.webView = commonWebView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //注入jsBridge调用客户端的java native
        view.loadUrl("javascript:" + webView.bridgeScript);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // callback is optional; when it is null, page starts are not reported.
        if (null != webView.callback) {
            webView.callback.onCallback();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String host = "";
        //生效地址串
        String reservehost = "";
        boolean finish = false;
        if (!TextUtils.isEmpty(url)) {
            host = H5ProtocalUtils.getHost(url);
        }
        // For an empty url the host stays empty but the lookup still runs; a non-empty result
        // replaces the whole URL, not just the host.
        reservehost = CPJCFactory.getInstance().getFullLink(host);
        if (!TextUtils.isEmpty(reservehost)) {
            url = reservehost;
        }
        //大厅协议跳转
        if (H5ProtocalUtils.checkOpenApiUrl(url)) {
            try {
                String scheme_str = url;
                boolean needLogin = false;
                needLogin = CPJCFactory.getInstance().isNeedLogin(scheme_str);
                // Stored so that LoginResultListener can open this scheme once login succeeds.
                webView.url = scheme_str;
                if (!needLogin) {
                    //直接跳转
                    CPJCFactory.getInstance().JumpToScheme(webView.activity, scheme_str);
                } else {
                    if (!AppLogin.checkLogin()) {
                        //登录再跳转
                        webView.login.autoLogin(webView.activity, 1111);
                    } else {
                        //直接跳转
                        CPJCFactory.getInstance().JumpToScheme(webView.activity, scheme_str);
                    }
                    // 终止H5继续跳转
                    return true;
                }
            } catch (Exception e) {
            }
            // Reached when no login was needed or when the jump threw; the URL is consumed either
            // way.
            finish = true;
            //大厅和H5交互协议跳转
        } else if (H5ProtocalUtils.checkOpenApiUrl(url, "qqlotterybridge")) {
            // Bridge URLs get no handling here; returning true only keeps the WebView from
            // navigating to them.
            finish = true;
        } else if (url.startsWith("qqlottery")) {
            try {
                String keyword = url.substring(0, url.indexOf(":"));
                String scheme_str = url.replaceFirst(keyword, "qqlottery");
                boolean needLogin = false;
                needLogin = CPJCFactory.getInstance().isNeedLogin(scheme_str);
                webView.url = scheme_str;
                if (!needLogin) {
                    //直接跳转
                    CPJCFactory.getInstance().JumpToScheme(webView.activity, scheme_str);
                } else {
                    if (!AppLogin.checkLogin()) {
                        //登录再跳转
                        webView.login.autoLogin(webView.activity, 1111);
                    } else {
                        //直接跳转
                        CPJCFactory.getInstance().JumpToScheme(webView.activity, scheme_str);
                    }
                    // 终止H5继续跳转
                    return true;
                }
            } catch (Exception e) {
            }
            finish = true;
        } else if (URLUtil.isHttpsUrl(url) && H5ProtocalUtils.getHost(url) != null && H5ProtocalUtils.getHost(url).endsWith(".lottery.example")) {
            // Stays empty when no user uin is known, so insertParam then receives an empty string.
            StringBuffer cookieKey = new StringBuffer();
            //登录态参数
            if (ShareUserLogin.getUserLoginInfo() != null && !TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())) {
                cookieKey.append("luin=");
                cookieKey.append(ShareUserLogin.getUserLoginInfo().getUSER_UIN());
                cookieKey.append("&lskey=");
                cookieKey.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
                cookieKey.append("&uid=");
                cookieKey.append(ShareUserLogin.getUserLoginInfo().getUSER_ID());
                cookieKey.append("&iswx=");
                // iswx mirrors getWxUserFlag as "1" or "0".
                if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
                    cookieKey.append("1");
                } else {
                    cookieKey.append("0");
                }
            }
            //insert a param which contains cookie information into the url
            url = H5ProtocalUtils.insertParam(url, cookieKey.toString());
            // The rewritten URL is loaded explicitly and true is returned, so the unmodified URL
            // is never loaded; a logged-in user gets luin, lskey, uid and iswx passed to
            // insertParam.
            view.loadUrl(url);
            finish = true;
        }
        // Any URL matching none of the cases returns false, so the WebView loads it normally.
        return finish;
    }
}
