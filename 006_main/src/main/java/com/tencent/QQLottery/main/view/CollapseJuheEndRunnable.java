/*
 * After the old panel shrinks to zero, removes it from the group list. Only when removeItem
 * returns true does it clear the row flag, reshow the stored view and post the rebuild for the new
 * bean.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

final class CollapseJuheEndRunnable implements Runnable {
	
	final CollapseJuheAnimation animation;

	CollapseJuheEndRunnable(final CollapseJuheAnimation animation) {
		this.animation = animation;
	}

	@Override
	public final void run() {
		if (animation.childList.removeItem((View) animation.view.getParent())) {
			this.animation.owner.expandedStates.remove(animation.position);
			if (animation.expandedView != null) {
				animation.expandedView.setVisibility(View.VISIBLE);
			}
			animation.owner.handler.post(new RebuildJuheRunnable(this));
		}
	}
}
