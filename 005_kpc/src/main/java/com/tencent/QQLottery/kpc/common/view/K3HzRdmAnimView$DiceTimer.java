package com.tencent.QQLottery.kpc.common.view;

/**
 * 
 * 功能：控制动画handler的时间器
 */
class K3HzRdmAnimView$DiceTimer extends Thread {
	final K3HzRdmAnimView outerView;

	public int tickCount = 0;

	K3HzRdmAnimView$DiceTimer(K3HzRdmAnimView v) {
		super();
		this.outerView = v;
	}

	@Override
	public void run() {
		// 30 ticks of 20 ms each. The count rises only after a full sleep, so an interrupted sleep
		// repeats that tick.
		do {
			try {
				outerView.handler.sendEmptyMessage(100);
				sleep(20);
				tickCount++;
			} catch (Exception e) {
			}
		} while (tickCount < 30);
		outerView.handler.sendEmptyMessage(101);
	}
}
