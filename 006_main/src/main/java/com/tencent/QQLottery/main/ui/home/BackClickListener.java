/*
 * Finishes the activity hosting the notice fragment when its back view is clicked, closing the
 * whole screen.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final LotteryNoticeFragment fragment;

	BackClickListener(LotteryNoticeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.getActivity().finish();
	}
}
