/*
 * Routes successful logins for the home fragment by request code. Code 13046, used by the header
 * click listeners, refreshes the switch config. Code 998, the fragment's background login from
 * onResume, refreshes the currency bar and fetches the avatar, or shows a logged-out label. Code
 * 999, sent by the store click when the skey has expired, opens the token page. Failed logins and
 * login start do nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;

import java.lang.ref.WeakReference;

final class HomeLoginListener implements AppLogin.LoginListener {
    
    final LotteryEntranceFragment fragment;

    HomeLoginListener(LotteryEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loginFail(int requestCode) {

    }

    @Override
    public void loginSucc(int requestCode) {
        if (requestCode == 13046) {
            fragment.refreshSwitchConfig();
        } else if (requestCode == 998) {
            // Login state is checked again even after success, and both branches end with a
            // switch-config refresh.
            if (AppLogin.checkLogin()) {
                fragment.updateCurrencyDisplay();
                // The avatar URL result goes to LotteryEntranceUserImageHandler, which loads it
                // into userHeadImage.
                UserAccessor.getUserImageURL(fragment.context,
                        new LotteryEntranceUserImageHandler(fragment,new WeakReference<LotteryEntranceFragment>(fragment)), new NetHandlerWhat(),
                                ShareUserLogin.getUserLoginInfo().getUSER_ID());
            } else {
                fragment.showScore("\u672a\u767b\u5f55");
            }
            fragment.refreshSwitchConfig();
        } else if(requestCode == 999) {
            fragment.needRefresh=false;
            MidasHelper.jumpToMark(fragment.context, AppData.App_Type, "TtjcHome_Daibi",
                    fragment.context.getString(R.string.my_h5_daibi));
        }
    }

    @Override
    public void loginStart() {

    }

}
