/*
 * Adds a bank data string to the fields Response provides.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;

public class BankDataResponse extends Response {
    public String bankData;
}
