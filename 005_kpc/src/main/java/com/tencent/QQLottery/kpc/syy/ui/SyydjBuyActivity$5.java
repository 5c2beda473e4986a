/*
 * Highlights the row background while a finger is down and clears it on up, cancel or outside
 * touch. Press and long-press handling is left to the row's other listeners.
 */
package com.tencent.QQLottery.kpc.syy.ui;

import android.view.MotionEvent;
import android.view.View;
import com.tencent.QQLottery.kpc.R;

class SyydjBuyActivity$5 implements View.OnTouchListener {
	final SyydjBuyActivity activity;
	final View view;

	SyydjBuyActivity$5 (final SyydjBuyActivity activity, final View v) {
		this.activity = activity;
		view = v;
	}
	
	/**
	 * 按下时改变底色, 抬起或取消时恢复
	 * ***/
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				view.setBackgroundColor(activity.getColorFromRes(R.color.item_press));
				break;
			}
			
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
			{
				// Resource 0 removes the background instead of setting a colour.
				view.setBackgroundResource(0);
				break;
			}
		}

		// Returning false leaves the event unconsumed, so the row's click and long-click listeners
		// still fire.
		return false;
	}
}
