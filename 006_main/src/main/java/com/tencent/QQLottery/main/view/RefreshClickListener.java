/*
 * Starts the recommend view's shared refresh animation on the tapped refresh icon; the animation
 * listener attached in LotteryRecommendView handles what follows.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

final class RefreshClickListener implements OnClickListener {
	
	final ImageView refresh;
	final LotteryRecommendView owner;

	RefreshClickListener(final LotteryRecommendView owner, final ImageView refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public final void onClick(View view) {
		refresh.startAnimation(owner.refreshAnimation);
	}
}
