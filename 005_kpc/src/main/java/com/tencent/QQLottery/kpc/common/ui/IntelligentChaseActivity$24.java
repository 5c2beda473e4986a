/*
 * Login listener for the activity's AppLogin. A successful login retries the bet with an empty pay
 * type. A failed login closes any wait dialog and asks CPJCFactory to jump for a result with
 * request code 10; onActivityResult bets again when that request returns RESULT_OK.
 */
package com.tencent.QQLottery.kpc.common.ui;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;

class IntelligentChaseActivity$24
  implements AppLogin.LoginListener
{
  final IntelligentChaseActivity activity;

  IntelligentChaseActivity$24(IntelligentChaseActivity activity)
  {
    this.activity = activity;
  }

  public void loginSucc(int code)
  {
    this.activity.startBet("");
  }

  public void loginFail(int code)
  {
    if (this.activity.waitDialog != null)
      this.activity.waitDialog.dismiss();
    CPJCFactory.getInstance().JumpToForResult(this.activity.context, "loginListener_loginFail", "", 10);
  }

  public void loginStart()
  {
  }
}
