/*
 * Grows a new panel's list from zero to its measured height and, on each step, scrolls the
 * enclosing scroll view down so the growing list stays in view.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ScrollToViewAnimation extends Animation {
	
	final LotteryGroupView owner;
	final View view;
	final int height;

	ScrollToViewAnimation(final LotteryGroupView owner, final View view, final int height) {
		this.owner = owner;
		this.view = view;
		this.height = height;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		final LayoutParams param = view.getLayoutParams();

		param.height = (int) (height * interpolatedTime);
		view.requestLayout();
		try {
			// Estimates where the list's bottom sits in the scroll content by summing the tops of
			// the list and four ancestors; the scroll view is the container's great-grandparent.
			// E.g. tops summing to 900, a height of 150 and a viewport of 800 give 250, which is
			// scrolled to only when it is beyond the current scrollY, so this never scrolls up. A
			// different nesting depth makes a cast or null fail, and scrolling is skipped.
			int minY = view.getTop() + ((View) view.getParent()).getTop()
					+ ((View) view.getParent().getParent()).getTop()
					+ ((View) view.getParent().getParent().getParent()).getTop()
					+ ((View) view.getParent().getParent().getParent().getParent()).getTop();
			View scrollView = (View) owner.container.getParent().getParent().getParent();
			minY = minY + view.getHeight() - scrollView.getHeight();
			if (minY > scrollView.getScrollY()) {
				scrollView.scrollTo(0, minY);
			}
		} catch (Exception ex) {
			// Ignore
		}
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
