/*
 * Click handler for "my score". It records a statistics event and starts login with request code
 * 13046 when the user is not logged in. Otherwise it opens the score page in a web view, but only
 * when the user's currency is JIFEN.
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
 * 我的积分点击监听器
 */
final class ScoreClickListener implements View.OnClickListener {
	final EntranceFragment homeFragment;

	ScoreClickListener(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		// 积分点击统计
		StatService.trackCustomEvent(homeFragment.context, "score",
				new String[0]);

		// 未登录显示登录界面
		if (!AppLogin.checkLogin()) {
			homeFragment.appLogin.autoLogin(homeFragment.context, 13046);
			return;
		}
		switch (GunQiuUtils.getCurrency(homeFragment.context)) {
		case JIFEN: {
			// The title and URL are packed into a WebPageBean and passed as JSON to the
			// "TtjcHome_MyScore" target.
			WebPageBean webPageBean = new WebPageBean();
			webPageBean.title = homeFragment.context
					.getString(R.string.my_h5_score);
			webPageBean.url = "http://m.lottery.example/m/mparty/2015/0514_point/detail.html";
			CPJCFactory.getInstance().JumpTo(homeFragment.context,
					"TtjcHome_MyScore",
					webPageBean.toJson());
			break;
		}
		// Other currencies do nothing on click.
		default:
			break;
		}
	}

}
