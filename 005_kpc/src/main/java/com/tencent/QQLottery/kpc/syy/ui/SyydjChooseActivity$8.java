/*
 * Shared click handler for the play-type buttons, the random-pick button and the three position
 * tabs, chosen by view id. Each play-type button runs its own access method and then access$5400
 * with a code from R1–R8, Q2, Z2, Q3 or Z3. A position tab also sets positionIndex, rebuilds the
 * draw-number table for that position and moves randomContainer.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class SyydjChooseActivity$8 implements View.OnClickListener {
	final SyydjChooseActivity activity;

	SyydjChooseActivity$8(SyydjChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// The codes do not follow the ids one to one: btn_q1 sends "R1", btn_q2cx sends "Z2" and
		// btn_q3cx sends "Z3".
		if (id == R.id.btn_q1) {
			SyydjChooseActivity.access$1900(activity);
			SyydjChooseActivity.access$5400(activity, "R1");
		} else if (id == R.id.btn_rx2) {
			SyydjChooseActivity.access$2000(activity);
			SyydjChooseActivity.access$5400(activity, "R2");
		} else if (id == R.id.btn_rx3) {
			SyydjChooseActivity.access$2100(activity);
			SyydjChooseActivity.access$5400(activity, "R3");
		} else if (id == R.id.btn_rx4) {
			SyydjChooseActivity.access$2200(activity);
			SyydjChooseActivity.access$5400(activity, "R4");
		} else if (id == R.id.btn_rx5) {
			SyydjChooseActivity.access$2300(activity);
			SyydjChooseActivity.access$5400(activity, "R5");
		} else if (id == R.id.btn_rx6) {
			SyydjChooseActivity.access$2400(activity);
			SyydjChooseActivity.access$5400(activity, "R6");
		} else if (id == R.id.btn_rx7) {
			SyydjChooseActivity.access$2500(activity);
			SyydjChooseActivity.access$5400(activity, "R7");
		} else if (id == R.id.btn_rx8) {
			SyydjChooseActivity.access$3300(activity);
			SyydjChooseActivity.access$5400(activity, "R8");
		} else if (id == R.id.btn_q2dx) {
			SyydjChooseActivity.access$3400(activity);
			SyydjChooseActivity.access$5400(activity, "Q2");
		} else if (id == R.id.btn_q2cx) {
			SyydjChooseActivity.access$3500(activity);
			SyydjChooseActivity.access$5400(activity, "Z2");
		} else if (id == R.id.btn_q3dx) {
			SyydjChooseActivity.access$3600(activity);
			SyydjChooseActivity.access$5400(activity, "Q3");
		} else if (id == R.id.btn_q3cx) {
			SyydjChooseActivity.access$3700(activity);
			SyydjChooseActivity.access$5400(activity, "Z3");
		} else if (id == R.id.tv_rand) {
			// Random pick: access$3800 runs first, then selectOneLotty picks the ticket.
			SyydjChooseActivity.access$3800(activity);
			this.activity.selectOneLotty();
		} else {
			// Position tabs; a view id that matches none of the branches does nothing.
			if (id == R.id.btn_first) {
				SyydjChooseActivity.access$3000(activity, this.activity.firstPosBtn);
				// positionIndex is 1, 2 or 3, matching the tab.
				this.activity.positionIndex = 1;
				// The table is rebuilt from mPeroidInfoUpdate's current period info for the key
				// "first", "second" or "third".
				this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
				// Each tab calls randomContainer.setPos with svChoose's current top and true.
				this.activity.randomContainer.setPos(this.activity.svChoose.getTop(), true);
			} else if (id == R.id.btn_second) {
				SyydjChooseActivity.access$3000(activity, this.activity.secondPosBtn);
				this.activity.positionIndex = 2;
				this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "second");
				this.activity.randomContainer.setPos(this.activity.svChoose.getTop(), true);
			} else if (id == R.id.btn_third) {
				SyydjChooseActivity.access$3000(activity, this.activity.thirdPosBtn);
				this.activity.positionIndex = 3;
				this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "third");
				this.activity.randomContainer.setPos(this.activity.svChoose.getTop(), true);
			}
		}
	}
}
