package com.tencent.other.adapter;

import android.view.View;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.ZqmfPinglunInfo;

/**
 * Praise tap on one comment.
 */
class JczqPinglunAdapter$2
	  implements View.OnClickListener
	{
	  final JczqPinglunAdapter adapter;
	  final ZqmfPinglunInfo.PinglunInfoBean bean;

	  JczqPinglunAdapter$2(JczqPinglunAdapter adapter, ZqmfPinglunInfo.PinglunInfoBean bean)
	  {
	    this.adapter = adapter;
	    this.bean = bean;
	  }

	  public void onClick(View view)
	  {
	    // A locally praised comment is refused before any request.
	    if ("1".equals(this.bean.isPraised))
	    {
	      Tools.showToast(this.adapter.activity, "不能重复点赞");
	      return;
	    }
	    // Stored before the login check so a later login can resume it. If not logged in, only a
	    // toast appears.
	    this.adapter.pendingPraiseId = this.bean.commentId;
	    if (AppLogin.checkLogin())
	    {
	      this.adapter.praise(this.adapter.pendingPraiseId);
	      return;
	    }
	    Tools.showToast(this.adapter.activity, "未登录");
	  }
	}
