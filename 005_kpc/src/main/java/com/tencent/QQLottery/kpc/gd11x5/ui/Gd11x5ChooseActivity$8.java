/*
 * One click listener shared by the play-type buttons, the random button and the three position
 * tabs, which dispatches on the clicked view's id. Each play-type button runs its own activity
 * helper and then passes a two-character code to a common helper (access$5400). The random button
 * runs a helper followed by selectOneLotty. Each position tab marks its button, stores
 * currentPosTab, rebuilds the draw table for that position from the latest period info, and
 * scrolls the anchor layout to the top of svChoose.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class Gd11x5ChooseActivity$8
  implements View.OnClickListener
{
  final Gd11x5ChooseActivity activity;

  Gd11x5ChooseActivity$8(Gd11x5ChooseActivity paramGd11x5ChooseActivity)
  {
    this.activity = paramGd11x5ChooseActivity;
  }

  public void onClick(View paramView)
  {
    // An id that matches none of the branches is ignored.
    int i = paramView.getId();
    // The code string does not always echo the button id: btn_q1 sends R1, btn_q2cx sends Z2 and
    // btn_q3cx sends Z3.
    if (i == R.id.btn_q1)
    {
      Gd11x5ChooseActivity.access$1900(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R1");
    }
    else if (i == R.id.btn_rx2)
    {
      Gd11x5ChooseActivity.access$2000(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R2");
    }
    else if (i == R.id.btn_rx3)
    {
      Gd11x5ChooseActivity.access$2100(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R3");
    }
    else if (i == R.id.btn_rx4)
    {
      Gd11x5ChooseActivity.access$2200(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R4");
    }
    else if (i == R.id.btn_rx5)
    {
      Gd11x5ChooseActivity.access$2300(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R5");
    }
    else if (i == R.id.btn_rx6)
    {
      Gd11x5ChooseActivity.access$2400(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R6");
    }
    else if (i == R.id.btn_rx7)
    {
      Gd11x5ChooseActivity.access$2500(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R7");
    }
    else if (i == R.id.btn_rx8)
    {
      Gd11x5ChooseActivity.access$3300(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "R8");
    }
    else if (i == R.id.btn_q2dx)
    {
      Gd11x5ChooseActivity.access$3400(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "Q2");
    }
    else if (i == R.id.btn_q2cx)
    {
      Gd11x5ChooseActivity.access$3500(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "Z2");
    }
    else if (i == R.id.btn_q3dx)
    {
      Gd11x5ChooseActivity.access$3600(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "Q3");
    }
    else if (i == R.id.btn_q3cx)
    {
      Gd11x5ChooseActivity.access$3700(this.activity);
      Gd11x5ChooseActivity.access$5400(this.activity, "Z3");
    }
    else if (i == R.id.tv_rand)
    {
      Gd11x5ChooseActivity.access$3800(this.activity);
      this.activity.selectOneLotty();
    }
    else if (i == R.id.btn_first)
    {
      Gd11x5ChooseActivity.access$3000(this.activity, this.activity.firstPosButton);
      // Tabs use 1, 2 and 3 for first, second and third, the same numbering as the row argument of
      // updateChooseNum in the touch update listener.
      this.activity.currentPosTab = 1;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
      this.activity.scrollAnchorLayout.setPos(this.activity.svChoose.getTop(), true);
    }
    else if (i == R.id.btn_second)
    {
      Gd11x5ChooseActivity.access$3000(this.activity, this.activity.secondPosButton);
      this.activity.currentPosTab = 2;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "second");
      this.activity.scrollAnchorLayout.setPos(this.activity.svChoose.getTop(), true);
    }
    else if (i == R.id.btn_third)
    {
      Gd11x5ChooseActivity.access$3000(this.activity, this.activity.thirdPosButton);
      this.activity.currentPosTab = 3;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "third");
      this.activity.scrollAnchorLayout.setPos(this.activity.svChoose.getTop(), true);
    }
  }
}
