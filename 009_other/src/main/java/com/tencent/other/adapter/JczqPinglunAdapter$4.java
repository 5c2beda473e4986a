package com.tencent.other.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Hides the praise label passed in.
 */
class JczqPinglunAdapter$4
	  implements Runnable
	{
	  final JczqPinglunAdapter adapter;
	  final TextView tv;

	  JczqPinglunAdapter$4(JczqPinglunAdapter adapter, TextView tv)
	  {
	    this.adapter = adapter;
	    this.tv = tv;
	  }

	  public void run()
	  {
	    this.tv.setVisibility(View.GONE);
	  }
	}
