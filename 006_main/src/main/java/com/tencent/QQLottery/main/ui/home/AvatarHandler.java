/*
 * Shows the user's avatar on the fragment's userHeadImage as a round picture: a Bitmap in msg.obj
 * is rounded and shown, and a null message or null bitmap falls back to the rounded default user
 * image.
 */
package com.tencent.QQLottery.main.ui.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.main.R;
import com.tencent.cdk.util.PicUtil;

/**
 * 显示用户圆形头像，无图时使用默认头像
 */
final class AvatarHandler extends Handler{
	final MyLotteryFragment fragment;
	AvatarHandler(MyLotteryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Checked first so neither branch touches userHeadImage when supportCallback() returns
		// false.
		if (!fragment.supportCallback()) {
			return;
		}
		if (msg == null) {
			Drawable d = PicUtil.getRoundDrawable(fragment.getResources(), R.drawable.img_user_def);
			fragment.userHeadImage.setImageDrawable(d);
		} else {
			Bitmap bmp = (Bitmap) msg.obj;
			if (bmp != null) {
				fragment.userHeadImage.setImageBitmap(PicUtil.getRoundBitmap(bmp));
			} else {
				Drawable d = PicUtil.getRoundDrawable(fragment.getResources(), R.drawable.img_user_def);
				fragment.userHeadImage.setImageDrawable(d);
			}

		}
	}
}
