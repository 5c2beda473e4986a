/*
 * Shrinks an expanded panel's height to zero and then, through CollapseChildEndRunnable, removes
 * the panel from the group list, clears the row's expanded flag and shows the stored view again.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseChildAnimation extends Animation {
	
	final View view;
	final int startHeight;
	final GeneralList list;
	final int position;
	final View expandedView;
	final LotteryGroupView owner;

	CollapseChildAnimation(final LotteryGroupView owner, final View view, 
			final int height, final GeneralList list, final int position, final View expandedView) {
		this.owner = owner;
		this.view = view;
		startHeight = height;
		this.list = list;
		this.position = position;
		this.expandedView = expandedView;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		final LayoutParams param = view.getLayoutParams();

		// Height falls linearly from the measured height; e.g. 200 px at interpolatedTime 0.25
		// gives 150, and int truncation can reach 0 just before the end.
		param.height = (int) (startHeight * (1.0f - interpolatedTime));
		view.requestLayout();

		if (view.getLayoutParams().height == 0) {
			try {
				// Removal is posted rather than done here, so the list changes after this
				// animation step.
				owner.handler.post(new CollapseChildEndRunnable(this));
			} catch (Exception ex) {
				// Ignore
			}
		}
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
