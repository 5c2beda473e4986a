package com.tencent.QQLottery.topic.view;

import android.view.View;

import com.tencent.QQLottery.topic.R;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Tools;
import com.tencent.stat.StatService;

/**
 * Tap handler for praise. It records the tapped side, logs a statistics event keyed by item and
 * user id, then calls matchPraise. An unknown id keeps the previous side.
 */
class MatchView$1 implements View.OnClickListener {

	final MatchView matchView;

	MatchView$1(MatchView matchView) {
		this.matchView = matchView;
	}

	@Override
	public void onClick(View v) {
		if (matchView.praised) {
			Tools.showToast(matchView.context, "您已点过赞");
		} else {
			switch (v.getId()) {
			case R.id.rl_host:
				matchView.setPraiseIndex(0);
				//统计
				StatService.trackCustomEvent(matchView.context, "topic", new String[] { "topic_praise", matchView.leftBean.itemId + "_" + ShareUserLogin.getUserLoginInfo().getUSER_ID() });
				break;

			case R.id.rl_guest:
				matchView.setPraiseIndex(1);
				StatService.trackCustomEvent(matchView.context, "topic", new String[] { "topic_praise", matchView.rightBean.itemId + "_" + ShareUserLogin.getUserLoginInfo().getUSER_ID() });
				break;
			}

			matchView.matchPraise();
		}
	}
}
