/*
 * Acts as a RelativeLayout that re-lays its second child after the normal layout once setPos has
 * turned the flag on. That child then fills the full width and runs from the stored offset down to
 * the bottom.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KpRelativeLayout extends RelativeLayout
{
  public KpRelativeLayout(Context context)
  {
    super(context);
  }

  public KpRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * These values are read only in onLayout, and setPos stores them without requesting a layout, so
   * a change shows at the next layout pass.
   */
  private Boolean enabled = Boolean.valueOf(false);
  private int pos = 0;

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    if (this.enabled.booleanValue()) {
      // the second child is laid out starting at the stored top position
      if (getChildCount() > 1){
          View childAt = getChildAt(1);
          // Coordinates are local to this view. For example, bounds 1080 wide and 1600 high with
          // pos 200 give child 1 the box (0, 200, 1080, 1600).
          childAt.layout(0,this.pos,right - left, bottom - top);
      }
    }
  }

  public void setPos(int pos, Boolean enabled)
  {
    this.pos = pos;
    this.enabled = enabled;
  }
}
