package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.os.Message;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.AddPraiseRetBean;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.Tools;

/**
 * Handles the praise response. Each failure path turns tapping back on and resets the chosen
 * side's icon, so the user can try again.
 */
class MatchView$2 extends NetHandler {

	final MatchView matchView;

	MatchView$2(MatchView matchView) {
		this.matchView = matchView;
	}

	@Override
	protected void handleResultOfNet() {
		matchView.setPraiseClickable(true);
		super.handleResultOfNet();
	}

	@Override
	protected void handleResultOfNetError() {
		matchView.setPraiseClickable(true);
		switch (matchView.getPraiseIndex()) {
		case 0:
			matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
			break;
		case 1:
			matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
			break;
		}

		super.handleResultOfNetError();
	}

	protected void handleResultOfNetSucc(Message msg) {
		AddPraiseRetBean addPraiseRet = (AddPraiseRetBean) msg.obj;
		// No reply, and any reply but these two, reverts the icon and tells of the failure below.
		if (null != addPraiseRet && addPraiseRet.errorCode.equals("1900")) { //未登录
			// The server reports the user is not logged in: revert the icon and open login with
			// the same request code as MatchView.
			matchView.setPraiseClickable(true);
			switch (matchView.getPraiseIndex()) {
			case 0:
				matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			case 1:
				matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			}
			matchView.appAutoLogin.autoLogin((Activity) matchView.context, MatchView.MATCH_LOGIN_RESULT);

		} else if (null != addPraiseRet && addPraiseRet.errorCode.equals("0") && addPraiseRet.response != null) { //正常返回
			// Counts are redrawn only when retCode is "0", but praised is set for any response
			// with errorCode "0", which blocks further taps.
			if ("0".equals(addPraiseRet.response.retCode) && matchView.leftBean != null && matchView.rightBean != null) {
				matchView.updatePraiseRatio(matchView.leftBean.praise, matchView.rightBean.praise);
			}
			matchView.praised = true;
			Tools.showToast(matchView.context, addPraiseRet.response.msg);
		} else {
			matchView.setPraiseClickable(true);
			switch (matchView.getPraiseIndex()) {
			case 0:
				matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			case 1:
				matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
				break;
			}
			Tools.showToast(matchView.context, "点赞失败");
		}
	}

	@Override
	protected void handleResultOfNoNet() {
		matchView.setPraiseClickable(true);
		switch (matchView.getPraiseIndex()) {
		case 0:
			matchView.leftPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
			break;
		case 1:
			matchView.rightPraiseIcon.setBackgroundResource(R.drawable.icon_agree_not);
			break;
		}

		super.handleResultOfNoNet();
	}
}
