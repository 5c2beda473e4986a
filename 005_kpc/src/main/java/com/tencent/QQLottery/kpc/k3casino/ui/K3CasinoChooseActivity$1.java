/*
 * Listens to a betting-zone view (K3CasinoHZ) and passes its touch callbacks to the owning
 * activity. doClick tests the touch against the view's on-screen rectangle. It then turns the
 * point the activity returns for the zone into screen coordinates and places the selected chip
 * there. doDown and doUp go straight to the activity.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.graphics.Point;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ;
import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ$UpdateView;
import com.tencent.stat.StatService;

class K3CasinoChooseActivity$1 implements K3CasinoHZ$UpdateView
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$1(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void doClick(int x, int y, K3CasinoHZ hz)
  {
    int width = hz.getWidth();
    int height = hz.getHeight();
    int[] location = new int[2];
    // getLocationOnScreen fills the two-element array with the view's screen x and y. The test
    // below uses inclusive bounds, so with left 100 and width 80 an x of 180 still counts as
    // inside.
    hz.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    // (0, 0) is accepted as a click without a touch position
    if (((x == 0) && (y == 0)) || ((x >= left) && (x <= left + width) && (y >= top) && (y <= top + height)))
    {
      Point point = K3CasinoChooseActivity.access$2800(this.activity, hz);
      // The returned point is treated as relative to the zone and shifted by its screen origin, so
      // (10, 20) in a zone at (100, 300) becomes (110, 320).
      point.x += left;
      point.y += top;
      K3CasinoChooseActivity.access$4500(this.activity, this.activity.selectedChip, hz, point.x, point.y);
      StatService.trackCustomEvent(this.activity.context, "k3_casino", new String[] { "hz_click" });
    }
  }

  @Override
  public void doDown(ImageView view, LinearLayout.LayoutParams params)
  {
    K3CasinoChooseActivity.access$4000(this.activity, view, params);
  }

  @Override
  public void doUp(int x, int y, K3CasinoHZ hz)
  {
    K3CasinoChooseActivity.access$3600(this.activity, x, y, hz);
  }
}
