package com.tencent.QQLottery.kpc.common.view;

import android.media.MediaPlayer;

class K3HzRdmAnimView$2 implements MediaPlayer.OnCompletionListener {
	final K3HzRdmAnimView outerView;

	K3HzRdmAnimView$2(K3HzRdmAnimView v) {
		this.outerView = v;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Frees the player when the sound ends and clears the field, so releasePlayer will not
		// stop a released player.
		player.release();
		outerView.mediaPlayer = null;
	}
}
