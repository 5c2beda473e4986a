/*
 * Handles the sign-in info reply that EntranceFragment.requestSignInInfo asks for, and updates the
 * fragment header with it. A null result resets the avatar to the default image. errCode "1900"
 * stores the info and resets the avatar, and errCode "0" stores it and shows jifen or jindou text
 * by currency. Other codes change nothing.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.cdk.base.NetHandlerExt;
import com.tencent.cdk.util.PicUtil;

import java.lang.ref.WeakReference;

final class EntranceSignInInfoHandler extends NetHandlerExt {
	final EntranceFragment entrance;

	EntranceSignInInfoHandler(EntranceFragment page, WeakReference<EntranceFragment> entranceRef) {
		// EntranceFragment passes the same fragment as both arguments; only the superclass
		// receives the weak reference.
		super(entranceRef);
		this.entrance = page;
	}

	@Override
	protected void handleResultOfNetSucc(Message netResult) {
		SignInInfo signInfo = (SignInInfo) netResult.obj;
		if(signInfo == null) {
			entrance.userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(entrance.getResources(), R.drawable.img_user_def));
		} else {
			if ("1900".equals(signInfo.errCode)) {
				AppData.setSignInfo(signInfo);
				entrance.userHeadImage.setImageDrawable(PicUtil.getRoundDrawable(entrance.getResources(), R.drawable.img_user_def));
				AppLogin.checkLogin().booleanValue();
			} else if ("0".equals(signInfo.errCode)) {
				AppData.setSignInfo(signInfo);

				switch(GunQiuUtils.getCurrency(entrance.context)){
					case JIFEN:
						// Unlike refreshUserInfo, jifen is inserted unformatted here.
						entrance.showScoreText(entrance.context.getResources().getString(R.string.user_score, AppData.getSignInInfo().jifen));
						break;
					case JINDOU:
						String liushui = AppData.getSignInInfo().jindou;
						String zuanshi = AppData.getSignInInfo().zuanshi;
						entrance.showJindouText(liushui);
						break;
				}
			}
		}
	}
}
