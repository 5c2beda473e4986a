/*
 * Loads the user's head image. The imgUrl of a valid reply is fetched by the fragment's image
 * manager straight into userHeadImage; null or failed replies leave the current image as it is.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.UserImage;
import com.tencent.cdk.base.NetHandler;

/**
 * 刷新用户头像回调
 */
final class UserImageNetHandler extends NetHandler {
	final EntranceFragment homeFragment;

	UserImageNetHandler(EntranceFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	protected final void handleResultOfNetSucc(Message msg) {
		UserImage userImage = (UserImage) msg.obj;
		if (userImage == null || !userImage.isOk()) {
			return;
		}

		homeFragment.imageManager.fetchBitmapFromGet(userImage.imgUrl, null,
				homeFragment.userHeadImage, false, true, true);
	}
}
