/*
 * Listener for a dialog on the H5 page whose confirm and cancel callbacks are both empty, so
 * either click leaves the page unchanged.
 */
package com.tencent.QQLottery.help.web;

import com.tencent.QQLottery.view.SelfDefineDialog;

/**
 * web页面，消息框的监听器
 */
public final class EmptyDialogListener
  implements SelfDefineDialog.ClickerListener
{
  final JsBridgePage page;

  public EmptyDialogListener(JsBridgePage jsBridgePage)
  {
    this.page = jsBridgePage;
  }

  public final void cancelClicker()
  {
  }

  public final void confirmClicker()
  {
  }
}
