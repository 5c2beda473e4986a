/*
 * Callback that only prints the message's string form to standard output. startPay uses it for
 * direct payments, so their result is not sent to the page.
 */
package com.tencent.QQLottery.help.web;

import com.tencent.QQLottery.util.page.CPJCFactory;

/**
 * 打印类
 */
final class PrintCallback
  implements CPJCFactory.CallBackListener
{
  public final void callBack(CPJCFactory.CallMessage message)
  {
    System.out.println("" + message);
  }
}
