/*
 * Callbacks a K3CasinoHZ fires: doDown with the dragged chip's image and screen position, doUp at
 * a drop, doClick on a tap.
 */
package com.tencent.QQLottery.kpc.k3casino.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract interface UpdateView {
	public abstract void doUp(int x, int y, K3CasinoHZ hz);

	public abstract void doClick(int x, int y, K3CasinoHZ hz);

	public abstract void doDown(ImageView imageView,
			LinearLayout.LayoutParams params);
}
