/*
 * Handles tab routes for the home activity. It stores the chosen BarItem as pageConfig and checks
 * login when the item asks for it. It then either turns a HomeFragment scheme into a presentType
 * jump or opens the scheme directly. The stored pageConfig lets the login callbacks re-run the
 * same route under request code 1080.
 */
package com.tencent.QQLottery.main.ui;

import android.text.TextUtils;

import com.tencent.QQLottery.main.card.block.BarItem;
import com.tencent.QQLottery.main.listener.RouteListener;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class RouteResultListener implements RouteListener {
    final HomeFragmentActivity activity;

    RouteResultListener(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final boolean onRouteChanged(BarItem pageConfig) {
        if (pageConfig != null) {
            String needLogin;
            String scheme;
            // Stored before the login check so that a login success, or an OK result with code
            // 1080, can route to this item again.
            this.activity.pageConfig = pageConfig;
            String presentFlag = pageConfig.titleSize;
            scheme = pageConfig.action;
            // titleSize "1" marks an in-app route; any other value hands the action straight to
            // JumpToScheme.
            if (presentFlag.equalsIgnoreCase("1")) {
                needLogin = pageConfig.needLogin;
                if (!TextUtils.isEmpty(needLogin)
                        && needLogin.equalsIgnoreCase("1")) {
                    activity.loginHelper.setNeedGoToLogin(true);
                    // When login is required and the user is not logged in, an auto login starts
                    // and the route stops here. onRouteChanged returns false on every path.
                    if (!AppLogin.checkLogin()) {
                        activity.loginHelper.autoLogin(
                                activity.context, 1080);
                        return false;
                    }
                }
                String s = CPJCFactory.getInstance().getSchemePage(
                        scheme);
                // Only a scheme whose page is HomeFragment is converted. Its scheme info goes to
                // handlePresentInfo, where non-JSON info falls back to page 1. Other pages are
                // ignored in this branch.
                if ("HomeFragment".equalsIgnoreCase(s)) {
                    scheme = CPJCFactory
                            .getInstance().getSchemeInfo(
                                    scheme);
                    HomeFragmentActivity.dispatchPresentInfo(this.activity, scheme);
                }
            } else {
                CPJCFactory.getInstance().JumpToScheme(
                        this.activity.context, scheme);
            }
        }
        return false;
    }

    @Override
    public final void openFirstItem() {
        boolean flag = true;
        // Routes to the first bar only when the tab bar, its config and a non-empty bars list all
        // exist; otherwise nothing happens.
        if (this.activity.bottomBarFragment != null
                && this.activity.bottomBarFragment.tabConfig != null
                && this.activity.bottomBarFragment.tabConfig.bars.size() > 0) {
        } else {
            flag = false;
        }

        if (flag) {
            activity.routeListener
                    .onRouteChanged(this.activity.bottomBarFragment.tabConfig.bars
                            .get(0));
        }
    }
}
