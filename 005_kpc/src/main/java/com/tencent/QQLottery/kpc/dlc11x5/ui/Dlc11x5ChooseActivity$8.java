/*
 * Click dispatcher, chosen by view id, for the play-mode buttons, the rand view and the three
 * position tabs. Each mode button calls its own activity helper and then access$5400 with a mode
 * code. Each tab marks its button through access$3000, sets currentTab, reloads the KJHM table
 * from the latest period info and passes the current top of svChoose to
 * ballContainerLayout.setPos.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.view.View;
import com.tencent.QQLottery.kpc.R;

class Dlc11x5ChooseActivity$8
  implements View.OnClickListener
{
  final Dlc11x5ChooseActivity activity;

  Dlc11x5ChooseActivity$8(Dlc11x5ChooseActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    int id = view.getId();
    // The mode codes do not follow the ids one to one: btn_q1 gives "R1", btn_q2cx gives "Z2" and
    // btn_q3cx gives "Z3".
    if (id == R.id.btn_q1)
    {
      Dlc11x5ChooseActivity.access$1900(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R1");
    }
    else if (id == R.id.btn_rx2)
    {
      Dlc11x5ChooseActivity.access$2000(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R2");
    }
    else if (id == R.id.btn_rx3)
    {
      Dlc11x5ChooseActivity.access$2100(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R3");
    }
    else if (id == R.id.btn_rx4)
    {
      Dlc11x5ChooseActivity.access$2200(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R4");
    }
    else if (id == R.id.btn_rx5)
    {
      Dlc11x5ChooseActivity.access$2300(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R5");
    }
    else if (id == R.id.btn_rx6)
    {
      Dlc11x5ChooseActivity.access$2400(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R6");
    }
    else if (id == R.id.btn_rx7)
    {
      Dlc11x5ChooseActivity.access$2500(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R7");
    }
    else if (id == R.id.btn_rx8)
    {
      Dlc11x5ChooseActivity.access$3300(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "R8");
    }
    else if (id == R.id.btn_q2dx)
    {
      Dlc11x5ChooseActivity.access$3400(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "Q2");
    }
    else if (id == R.id.btn_q2cx)
    {
      Dlc11x5ChooseActivity.access$3500(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "Z2");
    }
    else if (id == R.id.btn_q3dx)
    {
      Dlc11x5ChooseActivity.access$3600(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "Q3");
    }
    else if (id == R.id.btn_q3cx)
    {
      Dlc11x5ChooseActivity.access$3700(this.activity);
      Dlc11x5ChooseActivity.access$5400(this.activity, "Z3");
    }
    else if (id == R.id.tv_rand)
    {
      // The rand view runs access$3800 before selectOneLotty.
      Dlc11x5ChooseActivity.access$3800(this.activity);
      this.activity.selectOneLotty();
    }
    else if (id == R.id.btn_first)
    {
      Dlc11x5ChooseActivity.access$3000(this.activity, this.activity.firstPosButton);
      // Tabs are numbered from 1: first, second and third set currentTab to 1, 2 and 3. The
      // matching name string goes to setKJHMTable with the period info.
      this.activity.currentTab = 1;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "first");
      // Each tab tap re-sends the current top of svChoose with the flag set to true, so the
      // container's offset follows the scroll view's position at the moment of the tap.
      this.activity.ballContainerLayout.setPos(this.activity.svChoose.getTop(), Boolean.valueOf(true));
    }
    else if (id == R.id.btn_second)
    {
      Dlc11x5ChooseActivity.access$3000(this.activity, this.activity.secondPosButton);
      this.activity.currentTab = 2;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "second");
      this.activity.ballContainerLayout.setPos(this.activity.svChoose.getTop(), Boolean.valueOf(true));
    }
    else if (id == R.id.btn_third)
    {
      Dlc11x5ChooseActivity.access$3000(this.activity, this.activity.thirdPosButton);
      this.activity.currentTab = 3;
      this.activity.setKJHMTable(this.activity.mPeroidInfoUpdate.getFastLotyPeroidInfo(), "third");
      this.activity.ballContainerLayout.setPos(this.activity.svChoose.getTop(), Boolean.valueOf(true));
    }
  }
}
