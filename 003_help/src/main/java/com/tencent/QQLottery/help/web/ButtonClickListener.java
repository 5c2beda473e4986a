/*
 * Runs up to three steps for a page button click, in this order: it calls the page script's
 * handler through sendToJs with no data, finishes the page when closeAction is "close" (case
 * ignored), and opens schemeUrl through CPJCFactory. An empty string skips its step.
 */
package com.tencent.QQLottery.help.web;

import android.text.TextUtils;
import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;

/**
 * 按钮点击的监听器
 */
public final class ButtonClickListener
  implements View.OnClickListener
{
  final String callbackName;
  final String closeAction;
  final JsBridgePage page;
  final String schemeUrl;

  public ButtonClickListener(JsBridgePage jsBridgePage, String callbackName, String closeAction, String schemeUrl)
  {
    this.page = jsBridgePage;
    this.callbackName = callbackName;
    this.closeAction = closeAction;
    this.schemeUrl = schemeUrl;
  }

  public final void onClick(View view)
  {
    if (!TextUtils.isEmpty(this.callbackName)) {
      this.page.sendToJs(null, this.callbackName);
    }
    // Finishing does not return early, so a scheme jump set on the same button still runs
    // afterwards.
    if ((!TextUtils.isEmpty(this.closeAction)) && ("close".equalsIgnoreCase(this.closeAction))) {
      this.page.finishPage();
    }
    if (!TextUtils.isEmpty(this.schemeUrl))
      CPJCFactory.getInstance().JumpToScheme(page.activity, this.schemeUrl);
  }
}
