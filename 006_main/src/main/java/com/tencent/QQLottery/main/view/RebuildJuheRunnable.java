/*
 * Reopens the panel for the newly tapped bean once the row's old panel is removed, using the
 * offset, index, button and row stored in the collapse animation.
 */
package com.tencent.QQLottery.main.view;

final class RebuildJuheRunnable implements Runnable {
	
	final CollapseJuheEndRunnable runnable;

	RebuildJuheRunnable(final CollapseJuheEndRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		runnable.animation.owner.addJuheView(runnable.animation.scrollOffset,
				runnable.animation.childIndex,
				runnable.animation.expandedView,
				runnable.animation.bean,
				runnable.animation.position);
	}
}
