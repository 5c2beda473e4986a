/*
 * Receives the outcome picked by the random dice animation view, shows the three dice faces and
 * the sum on the activity, then looks up that sum's zone and its point. When the betting panel is
 * visible, the selected chip is bet on that zone; otherwise the game is only re-enabled.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.graphics.Point;

import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ;
import com.tencent.QQLottery.kpc.k3casino.view.K3HzRdmAnimView;

class HzPositionListener implements K3HzRdmAnimView.FindHzPositionListener {
	final K3CasinoChooseActivity activity;

	HzPositionListener(K3CasinoChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void selectHz(int hzIndex, int dice1, int dice2, int dice3) {
		K3CasinoChooseActivity.resetZonePressed(activity);
		K3CasinoChooseActivity.showDiceFace(activity, dice1, activity.diceLabel1);
		K3CasinoChooseActivity.showDiceFace(activity, dice2, activity.diceLabel2);
		K3CasinoChooseActivity.showDiceFace(activity, dice3, activity
				.diceLabel3);
		// The dice arrive zero-based (showDiceFace takes them as they are), so one is added to
		// each before the result is shown; 0, 2, 5 becomes 1, 3, 6.
		K3CasinoChooseActivity.showDiceResult(activity, dice1 + 1, dice2 + 1,
				dice3 + 1, hzIndex);
		// The zone view and its point are both looked up by the sum index as a string key.
		K3CasinoHZ hz = (K3CasinoHZ) K3CasinoChooseActivity.getZoneLayout(activity, String
				.valueOf(hzIndex));
		Point point = K3CasinoChooseActivity.getZonePoint(activity, String
				.valueOf(hzIndex));
		// 0 is View.VISIBLE, so a chip is only placed while the betting panel is showing.
		if (activity.bettingPanel.getVisibility() == 0)
			K3CasinoChooseActivity.betOnZoneAt(activity, activity.selectedChip, hz, point.x, point.y);
		else
			activity.enableGame(true);
	}
}
