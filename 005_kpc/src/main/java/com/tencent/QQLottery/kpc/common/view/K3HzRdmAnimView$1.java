package com.tencent.QQLottery.kpc.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Random;

/**
 * 
 * 功能：动画播放的handler，用于抖动骰子头像
 * 
 */
class K3HzRdmAnimView$1 extends Handler {
	/**
	 * Message 100 shakes all dice, 101 draws the result, and 102 stops one die.
	 */
	final K3HzRdmAnimView outerView;

	K3HzRdmAnimView$1(K3HzRdmAnimView v) {
		super();
		this.outerView = v;
	}

	@Override
	public void handleMessage(Message msg) {
		Random random = new Random();
		switch (msg.what) {
		case 100:
			outerView.shakeDice(outerView.dice1View);
			outerView.shakeDice(outerView.dice2View);
			outerView.shakeDice(outerView.dice3View);
			break;
		case 101:
			do {
				// Faces are 0-based. The total adds 3 to give pip values, e.g. faces 0, 2 and 5
				// give 10.
				int dice1 = Math.abs(random.nextInt() + 1) % 6;
				int dice2 = Math.abs(random.nextInt() + 1) % 6;
				int dice3 = Math.abs(random.nextInt() + 1) % 6;
				outerView.total = dice1 + dice2 + dice3 + 3;
				// The loop ends on the first draw whose total falls within 3 to 18.
				if (outerView.total >= 3 && outerView.total <= 18) {
					// Flags are cleared before the resetDice calls, because each call posts a 102
					// message that is handled after this one.
					outerView.stopped1 = false;
					outerView.stopped2 = false;
					outerView.stopped3 = false;
					outerView.resetDice(outerView.dice1View, dice1,
							outerView.dice1Left, outerView.dice1Top);
					outerView.resetDice(outerView.dice2View, dice2,
							outerView.dice2Left, outerView.dice2Top);
					outerView.resetDice(outerView.dice3View, dice3,
							outerView.dice3Left, outerView.dice3Top);
					break;
				}
			} while (true);
			break;
		case 102:
			switch (msg.arg1) {
			case 1:
				outerView.stopped1 = true;
				outerView.diceAnimation1.stop();
				outerView.dice1Result = msg.arg2;
				break;
			case 2:
				outerView.stopped2 = true;
				outerView.diceAnimation2.stop();
				outerView.dice2Result = msg.arg2;
				break;
			case 3:
				outerView.stopped3 = true;
				outerView.diceAnimation3.stop();
				outerView.dice3Result = msg.arg2;
				break;
			default:
				break;
			}
			// The listener must be set before a roll ends; it is called once, only while rolling
			// is still true.
			if (outerView.stopped1 && outerView.stopped2 && outerView.stopped3) {
				outerView.releasePlayer();
				if (outerView.rolling) {
					// Clearing this is what allows the next startDice.
					outerView.rolling = false;
					outerView.diceContainer.setVisibility(View.INVISIBLE);
					outerView.hzPositionListener.selectHz(outerView.total,
							outerView.dice1Result, outerView.dice2Result,
							outerView.dice3Result);
				}
			}
			break;
		default:
			break;
		}
	}
}
