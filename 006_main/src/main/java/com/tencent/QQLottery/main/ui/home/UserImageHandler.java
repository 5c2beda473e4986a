/*
 * Passes a successful avatar download result, cast to UserImage, to fragment.onUserImageLoaded
 * unless the fragment is not added or has lost its activity.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.UserImage;
import com.tencent.cdk.base.NetHandler;

/**
 * 下载用户头像的Handler
 *
 */
final class UserImageHandler extends NetHandler {
	
	final MyLotteryFragment fragment;
	
	UserImageHandler(MyLotteryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(!fragment.isAdded()||fragment.getActivity()==null){
			return;
		}
		fragment.onUserImageLoaded((UserImage) msg.obj);
	}

}
