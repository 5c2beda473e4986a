package com.tencent.QQLottery.kpc.k3casino.view;

// Shakes the dice 30 times at 20 ms intervals, then asks for the result.
class K3HzRdmAnimView$DiceTimer extends Thread {
	final K3HzRdmAnimView outerView;
	public int count = 0;

	K3HzRdmAnimView$DiceTimer(K3HzRdmAnimView view) {
		outerView = view;
	}

	@Override
	public void run() {
		// Sends 30 shake messages about 20 ms apart, roughly 600 ms in all, then asks for the
		// result. An exception skips the count increment, which adds one more pass.
		do {
			try {
				outerView.handler.sendEmptyMessage(100);
				sleep(20L);
				this.count += 1;
			} catch (Exception e) {
			}
		} while (this.count < 30);
		outerView.handler.sendEmptyMessage(101);
	}
}
