package com.tencent.other.adapter;

import android.view.View;

import com.tencent.other.common.model.ZqmfPinglunInfo;

/**
 * Delete tap. There is no confirmation step; the button is visible only on the user's own
 * comments.
 */
class JczqPinglunAdapter$3
	  implements View.OnClickListener
	{
	  final JczqPinglunAdapter adapter;
	  final ZqmfPinglunInfo.PinglunInfoBean bean;

	  JczqPinglunAdapter$3(JczqPinglunAdapter adapter, ZqmfPinglunInfo.PinglunInfoBean bean)
	  {
	    this.adapter = adapter;
	    this.bean = bean;
	  }

	  public void onClick(View view)
	  {
	    JczqPinglunAdapter.deleteComment(this.adapter, this.bean.commentId);
	  }
	}
