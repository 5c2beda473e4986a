/*
 * Updates the ranking card's rank text when the ranking request made in
 * LotteryEntranceFragment.addEntranceViews succeeds. The handler reaches the fragment through the
 * weak reference passed to the NetHandlerNoLeak base. It updates the text only while that fragment
 * is still added and attached to an activity.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.CardTextData;
import com.tencent.cdk.base.NetHandlerNoLeak;

import java.lang.ref.WeakReference;

final class BannerDataHandler extends NetHandlerNoLeak<LotteryEntranceFragment> {
    /**外部引用的fragment*/
    final LotteryEntranceFragment fragment;

    /**
     * 构造函数
     * @param ref 外部引用的fragment包装类
     */
    BannerDataHandler(LotteryEntranceFragment fragment,WeakReference ref) {
        super(ref);
        this.fragment = fragment;
    }

    @Override
    protected void handleResultOfNetSucc(Message msg) {

        // The chain short-circuits, so a cleared reference or a detached fragment makes both flags
        // false and the message is dropped.
        boolean isAdded = getWeakReference() != null
                && getWeakReference().get() != null
                && getWeakReference().get().isAdded();

        boolean isHasActivity = isAdded
                && getWeakReference().get().getActivity() != null;

        if (isHasActivity) {
            CardTextData bannerData = (CardTextData) msg.obj;

            if (bannerData == null) {
                return;
            }


            // entranceViewSeven is set only when the applied page config holds a type "7" item, so
            // it can still be null here.
            if(getWeakReference().get().entranceViewSeven !=null){
                getWeakReference().get().entranceViewSeven.setRankText(bannerData.text);
            }
        }
    }


}
