/*
 * Touch listener for the draggable chip views (Dice), each tagged with its value as a string. A
 * press plays a select sound when allowed and sets betLocked from that chip's level field. While
 * betLocked is true, each move drags chipMarker under the finger and presses the zone beneath it.
 * Release hides the marker and places the selected chip on that zone. betLocked links the three
 * callbacks and is cleared on release.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.k3casino.view.Dice;
import com.tencent.QQLottery.kpc.k3casino.view.Dice$DiceOnTouch;
import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ;
import com.tencent.cdk.business.Tools;

class K3CasinoChooseActivity$21
  implements Dice$DiceOnTouch
{
  final K3CasinoChooseActivity activity;

  K3CasinoChooseActivity$21(K3CasinoChooseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void doDown(Dice dice)
  {
    if ((Tools.getPhoneRingerMode(this.activity.context) != 0) && (Tools.isOpenAnimationVolume(this.activity.context)))
      K3CasinoChooseActivity.access$7900(this.activity, R.raw.cm_select);
    // dragging is only allowed for the currently selected chip
    if ("2".equals(dice.getTag().toString()))
    {
      // A level of 0 means this chip is not the chosen one, so moves are ignored; the value 1, set
      // by the chip buttons, allows the drag.
      if (this.activity.level2 == 0)
        this.activity.betLocked = false;
      else
        this.activity.betLocked = true;
    }
    else if ("10".equals(dice.getTag().toString()))
    {
      if (this.activity.level10 == 0)
        this.activity.betLocked = false;
      else
        this.activity.betLocked = true;
    }
    else if ("50".equals(dice.getTag().toString()))
    {
      if (this.activity.level50 == 0)
        this.activity.betLocked = false;
      else
        this.activity.betLocked = true;
    }
    else if ("100".equals(dice.getTag().toString()))
    {
      if (this.activity.level100 == 0)
        this.activity.betLocked = false;
      else
        this.activity.betLocked = true;
    }
    // A tag matching none of the four values leaves betLocked as it was. Both activity steps still
    // run with that tag.
    K3CasinoChooseActivity.access$8500(this.activity, dice.getTag().toString());
    K3CasinoChooseActivity.access$8300(this.activity, dice.getTag().toString());
  }

  @Override
  public void doMove(int x, int y)
  {
    if (this.activity.betLocked)
    {
      if (this.activity.chipMarker.getVisibility() == 4)
        this.activity.chipMarker.setVisibility(0);
      // layout centres the marker on the touch point: a 60-pixel-wide marker at x 200 spans 170 to
      // 230.
      this.activity.chipMarker.layout(x - this.activity.chipMarker.getWidth() / 2, y - this.activity.chipMarker.getHeight() / 2, this.activity.chipMarker.getWidth() / 2 + x, this.activity.chipMarker.getHeight() / 2 + y);
      // All zones are released first, so only the zone under the current point stays pressed.
      this.activity.resetZonePressed();
      K3CasinoHZ hz = K3CasinoChooseActivity.access$2900(this.activity, x, y);
      if (hz != null)
        hz.setPressed(true);
    }
  }

  @Override
  public void doUp(int x, int y, Dice dice)
  {
    if (this.activity.betLocked)
    {
      this.activity.betLocked = false;
      // The same activity step as on press runs again with the tag before the marker is hidden.
      K3CasinoChooseActivity.access$8300(this.activity, dice.getTag().toString());
      this.activity.chipMarker.setVisibility(4);
      K3CasinoHZ hz = K3CasinoChooseActivity.access$2900(this.activity, x, y);
      if (hz != null)
      {
        // Dropping outside every zone places nothing and leaves the total unchanged. selectedChip
        // is used rather than the tag, which matches because betLocked is true only for the chip
        // whose level is set.
        K3CasinoChooseActivity.access$4400(this.activity, this.activity.selectedChip, hz);
        this.activity.updateTotal();
      }
    }
  }
}
