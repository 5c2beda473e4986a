/*
 * Login callbacks for the home activity. On failure it may open the login page and always shows a
 * toast; on success it resumes the action tied to the request code.
 */
package com.tencent.QQLottery.main.ui;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;

final class LoginResultListener implements
        AppLogin.LoginListener {
    final HomeFragmentActivity activity;

    LoginResultListener(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    public final void loginFail(int requestCode) {
        // A failure for any request other than REQ_CODE_LOGIN opens the login page for result with
        // REQ_CODE_LOGIN. This is skipped when the top activity name already contains the
        // LoginActivity class, which avoids stacking a second login page.
        if (requestCode != BConstants.REQ_CODE_LOGIN) {
            String activityName = Tools
                    .getTopActivity(this.activity.context);
            if (activityName
                    .indexOf("com.tencent.QQLottery.ui.LoginActivity") < 0) {
                CPJCFactory.getInstance().JumpToForResult(
                        this.activity.context,
                        "loginListener_loginFail", "", BConstants.REQ_CODE_LOGIN);
            }
        }
        Tools.showToast(this.activity.context, "登录失败");
    }

    public final void loginStart() {}

    public final void loginSucc(int requestCode) {
        // Request codes match the callers: 1080 re-runs the stored tab route, 1000 opens page 4,
        // and 1111 jumps to the pending scheme. An unmatched code does nothing.
        if (requestCode == 1080) {
            this.activity.routeListener
                    .onRouteChanged(this.activity.pageConfig);
        }
        if (requestCode == 1000) {
            this.activity.switchToPage(4,
                    "1");
        }
        if (requestCode == 1111) {
            CPJCFactory
                    .getInstance()
                    .JumpToScheme(activity.context,
                            activity.pendingScheme);
        }
    }
}
