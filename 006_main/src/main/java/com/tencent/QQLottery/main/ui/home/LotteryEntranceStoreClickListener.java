/*
 * Handles taps on the header's token area by first recording a statistics event. For a logged-in
 * JINDOU user it opens the token recharge page through MidasHelper.jumpToMark. If the skey has
 * timed out, a background login with code 999 runs instead, and HomeLoginListener opens the same
 * page on success. Logged-out users get a foreground login with code 13046, and JIFEN users get
 * nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.stat.StatService;

/**
 * 金豆充值点击事件
 */
final class LotteryEntranceStoreClickListener implements View.OnClickListener {

    final LotteryEntranceFragment fragment;

    LotteryEntranceStoreClickListener(LotteryEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        StatService.trackCustomEvent(fragment.context, "home_store", new String[0]);

        if (AppLogin.checkLogin()) {

            switch (GunQiuUtils.getCurrency(fragment.context)) {
            case JINDOU:
                if (AppLogin.isSkeyTimeout()) {
                    fragment.appLogin.autoLoginBackgroundQQ(fragment.context, 999);
                } else {
                    MidasHelper.jumpToMark(fragment.context, AppData.App_Type, "TtjcHome_Daibi",
                            fragment.context.getString(R.string.my_h5_daibi));
                }
                break;
            case JIFEN:
                break;
            default:
                break;
            }
        }else{
            fragment.appLogin.autoLogin(fragment.context, 13046);
        }
    }
}
