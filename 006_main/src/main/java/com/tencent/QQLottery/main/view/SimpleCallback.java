/*
 * No-argument notification; CommonWebViewClient calls it on every page start.
 */
package com.tencent.QQLottery.main.view;

public interface SimpleCallback {
    void onCallback();
}
