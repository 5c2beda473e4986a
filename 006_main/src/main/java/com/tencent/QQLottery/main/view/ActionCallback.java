/*
 * Single no-argument hook that DialogActionClickListener runs after closing the PartyPopDialog.
 */
package com.tencent.QQLottery.main.view;

public interface ActionCallback {
    public void onAction();
}
