/*
 * Handler passed to ImageManager when the recommend image is fetched from a network URL.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;

final class RecommendHandler extends Handler {
	
	final LotteryRecommendView owner;

	RecommendHandler(final LotteryRecommendView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message msg) {
	}
}
