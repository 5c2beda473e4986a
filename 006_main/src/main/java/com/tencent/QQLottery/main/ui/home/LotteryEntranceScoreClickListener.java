/*
 * Handles taps on the header's score area by first recording a statistics event. For a logged-in
 * JIFEN user it opens the score web page through CPJCFactory, passing a WebPageBean serialized to
 * JSON. Logged-out users get a foreground login with code 13046, whose success HomeLoginListener
 * turns into a switch-config refresh.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

/**
 * 积分点击事件
 *
 */
final class LotteryEntranceScoreClickListener implements View.OnClickListener {

    final LotteryEntranceFragment fragment;

    LotteryEntranceScoreClickListener(LotteryEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        StatService.trackCustomEvent(fragment.context, "score", new String[0]);

        if (AppLogin.checkLogin()) {

            switch (GunQiuUtils.getCurrency(fragment.context)) {
            // For JINDOU the tap does nothing beyond the statistics event.
            case JINDOU:
                break;
            case JIFEN:
                WebPageBean webPageBean = new WebPageBean();
                webPageBean.title = fragment.context.getString(R.string.my_h5_score);
                webPageBean.url = "http://m.lottery.example/m/mparty/2015/0514_point/detail.html";

                CPJCFactory.getInstance().JumpTo(fragment.context, "TtjcHome_MyScore", webPageBean.toJson());
                break;
            default:
                break;
            }
        }else{
            fragment.appLogin.autoLogin(fragment.context, 13046);
        }
    }
}
