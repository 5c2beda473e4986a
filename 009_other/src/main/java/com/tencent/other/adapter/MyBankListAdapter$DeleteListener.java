package com.tencent.other.adapter;

import com.tencent.other.common.model.BindBankBean;

/**
 * Receives the card whose delete button was tapped; removing it is up to the implementer.
 */
public interface MyBankListAdapter$DeleteListener {
    void onDelete(BindBankBean.BankBean bankBean);
}
