/*
 * Collapses the open panel of a row so that another item in the same row can open. Besides the
 * shrink itself, it carries the new bean, insert index and arrow offset, which RebuildJuheRunnable
 * later passes to addJuheView.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;

final class CollapseJuheAnimation extends Animation {
	
	final View view;
	final int startHeight;
	final GeneralList childList;
	final int position;
	final View expandedView;
	/**
	 * Horizontal arrow offset that the click listener computed for the newly tapped item.
	 */
	final int scrollOffset;
	final LotteryGroupView owner;
	final int childIndex;
	final LotteryBean bean;

	CollapseJuheAnimation(final LotteryGroupView owner, final View view, final int height,
			final GeneralList list, final int position, final View expandedView,
			final int scrollOffset, final int childIndex, final LotteryBean bean) {
		this.owner = owner;
		this.view = view;
		startHeight = height;
		childList = list;
		this.position = position;
		this.expandedView = expandedView;
		this.scrollOffset = scrollOffset;
		this.childIndex = childIndex;
		this.bean = bean;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		LayoutParams param;

		param = view.getLayoutParams();
		// Height shrinks linearly; at 0 the end runnable is posted, which removes the panel and
		// then schedules the rebuild.
		param.height = (int) (startHeight
				* (1.0f - interpolatedTime));
		view.requestLayout();
		if (view.getLayoutParams().height == 0) {
			try {
				this.owner.handler.post(new CollapseJuheEndRunnable(this));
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
