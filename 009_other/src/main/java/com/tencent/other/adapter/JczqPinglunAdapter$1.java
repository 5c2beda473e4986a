package com.tencent.other.adapter;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;

/**
 * Login callback for the praise flow.
 */
class JczqPinglunAdapter$1
	  implements AppLogin.LoginListener
	{
	  final JczqPinglunAdapter adapter;

	  JczqPinglunAdapter$1(JczqPinglunAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

	  public void loginStart()
	  {
	  }

	  public void loginFail(int requestCode)
	  {
	    // On failure, opens the login page for a result, passing the failure code as request code.
	    CPJCFactory.getInstance().JumpToForResult(this.adapter.activity, "loginListener_loginFail", "", requestCode);
	  }

	  public void loginSucc(int requestCode)
	  {
	    // Only result 1026 resumes the pending praise; other codes leave it unsent.
	    if (requestCode == BConstants.PRAISE_COMMENT_OK)
	      this.adapter.praise(this.adapter.pendingPraiseId);
	  }
	}
