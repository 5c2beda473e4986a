/*
 * Reacts to changes on the three ball rows. updateTotal recomputes the bet count and cost, then
 * updates the tips area and the bottom bar. updateChooseNum removes a just-chosen ball from the
 * other two rows and decrements the shared "syy" calculator's count for each removal, so the
 * calculator's row counts match the chosen-ball maps.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.Dlc11x5BetBallOnTouchListener$UpdateListener;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.BConstants;

class SyydjChooseActivity$7 implements Dlc11x5BetBallOnTouchListener$UpdateListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$7(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateTotal() {
		// Taken when any of the twelve play types has a selection.
		if ((this.activity.hasR2Selection())
				|| (this.activity.hasR3Selection())
				|| (this.activity.hasR5Selection())
				|| (this.activity.hasR6Selection())
				|| (this.activity.hasR1Selection())
				|| (this.activity.hasR4Selection())
				|| (this.activity.hasR7Selection())
				|| (this.activity.hasR8Selection())
				|| (this.activity.hasQ2Selection())
				|| (this.activity.hasZ2Selection())
				|| (this.activity.hasQ3Selection())
				|| (this.activity.hasZ3Selection())) {
			// The size of each row's chosen-ball map is stored on the activity; the bet count
			// comes from the shared "syy" calculator for SYYDJ_SPECIES.
			this.activity.ballSelectCount = this.activity.firstBall.chooseBall.size();
			this.activity.spareInt1 = this.activity.secondBall.chooseBall.size();
			this.activity.spareInt2 = this.activity.thirdBall.chooseBall.size();
			this.activity.totalNum = SscCalUtil.getSscCal("syy").getBetCount(AppData.SYYDJ_SPECIES);
			// Cost is the bet count times BConstants.EACH_PAY, so 3 bets cost 3 × EACH_PAY.
			this.activity.totalMoney = (this.activity.totalNum * BConstants.EACH_PAY);
		} else {
			// With no selection, the count is not recomputed here; access$1000 and access$1100
			// run, and the check below uses whatever totalNum then holds.
			SyydjChooseActivity.access$1000(this.activity);
			SyydjChooseActivity.access$1100(this.activity);
		}
		// One or more bets shows the tips on a white background. Zero bets hides them and sets the
		// background's alpha to 0.
		if (this.activity.totalNum >= 1L) {
			SyydjChooseActivity.access$1300(this.activity);
			this.activity.profitTipsContainer.setVisibility(View.VISIBLE);
			this.activity.profitTipsView.setVisibility(View.VISIBLE);
			this.activity.profitTipsView.setBackgroundColor(this.activity.getColorFromRes(R.color.white));
		} else {
			this.activity.profitTipsContainer.setVisibility(View.INVISIBLE);
			this.activity.profitTipsView.setVisibility(View.INVISIBLE);
			this.activity.profitTipsView.getBackground().setAlpha(0);
		}
		// The bottom bar is updated on every call, whichever branch ran.
		this.activity.chooseBottomView.setZhushuAndMoney(this.activity.totalNum, this.activity.totalMoney);
	}

	@Override
	public void updateChooseNum(int rowNum, String ballStr) {
		// rowNum (1 to 3) is the row where ballStr was just chosen; the same ball string is
		// removed from the other two rows. Any other rowNum changes nothing.
		switch (rowNum) {
		case 1:
			if (this.activity.secondBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.secondBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementSecondBall();
				this.activity.secondBall.refresh();
			}
			if (this.activity.thirdBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.thirdBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementThirdBall();
				this.activity.thirdBall.refresh();
				return;
			}
			break;
		case 2:
			if (this.activity.firstBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.firstBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementFirsteBall();
				this.activity.firstBall.refresh();
			}
			if (this.activity.thirdBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.thirdBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementThirdBall();
				this.activity.thirdBall.refresh();
			}
			break;
		case 3:
			if (this.activity.firstBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.firstBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementFirsteBall();
				this.activity.firstBall.refresh();
			}
			if (this.activity.secondBall.chooseBall.keySet().contains(ballStr)) {
				this.activity.secondBall.chooseBall.remove(ballStr);
				((Dlc11x5Cal) SscCalUtil.getSscCal("syy")).decrementSecondBall();
				this.activity.secondBall.refresh();
				return;
			}
			break;
		}
	}
}
