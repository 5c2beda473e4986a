/*
 * Loads the user's avatar after the avatar-URL request made in HomeLoginListener succeeds. A
 * non-null UserImage whose isOk() is true has its imgUrl fetched by the fragment's ImageManager
 * into userHeadImage.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.model.UserImage;
import com.tencent.cdk.base.NetHandlerExt;

import java.lang.ref.WeakReference;

final class LotteryEntranceUserImageHandler extends NetHandlerExt {

    /**外部引用的fragment*/
    final LotteryEntranceFragment fragment;

    LotteryEntranceUserImageHandler(LotteryEntranceFragment fragment, WeakReference ref) {
        super(ref);
        this.fragment = fragment;
    }

    @Override
    protected void handleResultOfNetSucc(Message msg) {
        UserImage userImage=(UserImage) msg.obj;
        // Otherwise userHeadImage is left as it is.
        if(userImage!=null && userImage.isOk()) {
            this.fragment.imageManager.fetchBitmapFromGet(userImage.imgUrl, null, this.fragment.userHeadImage, false,true,true);
        }
    }

}
