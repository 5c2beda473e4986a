/*
 * Final step of a single-panel collapse: removes the animated view's parent from the group list,
 * forgets the row's expanded state and makes the stored view visible again, which is the row
 * button the click listener hid.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

final class CollapseChildEndRunnable implements Runnable {
	
	final CollapseChildAnimation animation;

	CollapseChildEndRunnable(final CollapseChildAnimation animation) {
		this.animation = animation;
	}

	@Override
	public final void run() {
		animation.list.removeItem((View) animation.view.getParent());
		animation.owner.expandedStates.remove(animation.position);
		if (animation.expandedView != null) {
			animation.expandedView.setVisibility(View.VISIBLE);
		}
	}
}
