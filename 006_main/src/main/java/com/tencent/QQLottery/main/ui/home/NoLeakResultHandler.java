/*
 * Sets the ball view's rank text from the card text reply, reaching the fragment only through the
 * weak reference.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.QQLottery.main.card.CardTextData;
import com.tencent.cdk.base.NetHandlerNoLeak;

import java.lang.ref.WeakReference;

/**
 * 获取卡片文字回调，通过弱引用避免泄漏
 */
final class NoLeakResultHandler extends NetHandlerNoLeak<EntranceFragment> {
	final EntranceFragment homeFragment;

	NoLeakResultHandler(EntranceFragment homeFragment,
			WeakReference<EntranceFragment> weakReference) {
		super(weakReference);
		this.homeFragment = homeFragment;
	}

	protected final void handleResultOfNetSucc(Message msg) {
		// Drops the reply if the fragment was collected, is no longer added, or has lost its
		// activity, so views of a detached fragment are not touched.
		if (getWeakReference() == null || getWeakReference().get() == null
				|| !getWeakReference().get().isAdded()
				|| getWeakReference().get().getActivity() == null) {
			return;
		}

		CardTextData cardTextData = (CardTextData) msg.obj;
		// When the reply is null or there is no ball view yet, there is nothing to update.
		if (cardTextData == null || getWeakReference().get().ballView == null) {
			return;
		}

		getWeakReference().get().ballView.setRankText(cardTextData.text);
	}
}
