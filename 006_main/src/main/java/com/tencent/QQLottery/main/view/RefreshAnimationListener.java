/*
 * Animation listener that keeps a reference to its owning recommend view and acts only when an
 * animation ends; start and repeat events are ignored.
 */
package com.tencent.QQLottery.main.view;

import android.view.animation.Animation;

/**
 * 换一注动画结束后重新生成推荐号码
 */
final class RefreshAnimationListener implements Animation.AnimationListener {
	final LotteryRecommendView owner;

	RefreshAnimationListener(LotteryRecommendView owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.regenerateNumbers();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
